package vrts.reporter.body;

import java.util.Hashtable;

/**
 * An enumeration of the Body Component Display Types.
 */
public class DisplayType {


/**
 * This Table will hold the mapping from Strings to DisplayType constants...
 */
private static Hashtable table = new Hashtable();


/**
 * Chart display type.
 */
public static final DisplayType CHART = new DisplayType("chart");


/**
 * Table display type.
 */
public static final DisplayType TABLE = new DisplayType("table"); 


/**
 * Grid display type.
 */
public static final DisplayType GRID = new DisplayType("grid");


/**
 * The name of the display type.
 */
private String name;


/**
 * Private constructor that keeps track of the mapping...
 */
private DisplayType(String name) {
  // The table field is declared above the constants because static fields initialize in textual
  // order; each constructor below needs it to exist already.
  table.put(name.toLowerCase(),this);
  this.name = name;
}


/**
 * Returns the DisplayType that maps to the passed in String, NOT case sensitive.
 *
 * @throws IllegalArgumentException if this DisplayType can not be resolved.
 */
public static DisplayType decode(String name) {
  // Lookup lowercases the argument to match the keys stored by the constructor, so "Chart" and
  // "CHART" both decode to CHART; a null name throws NullPointerException.
  DisplayType q = (DisplayType)table.get(name.toLowerCase());
  if (q == null) throw new IllegalArgumentException(name+" is not not a recognized display type");
  return q;
}
public String toString() {
  return this.name;
}
}
