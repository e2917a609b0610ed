/*
 * Describes one searchable attribute: its display name, the parameter name used in query text, a
 * value kind taken from the int constants, and optional size-unit data, allowed array values and a
 * custom query template. getComparators maps the value kind to the comparators offered for it.
 * toString returns the display name, so instances can be put straight into combo boxes.
 * SearchStatement reads the param, type and query when it builds query text.
 */
package vrts.search;

import java.util.Vector;

public class SearchProperty {
    
    /**
     * Template for the CUSTOM kinds; SearchStatement replaces its REPLACE_STATEMENT token with the
     * built condition.
     */
    private String query;
    private String name;
    private String param;
    private int type;
    /**
     * Base unit size and unit label for size values; constructors that don't take them leave 0 and
     * null.
     */
    private double unitSize;
    private String unitName;
    /**
     * Allowed values for the array kinds; null when a constructor doesn't set it.
     */
    private Vector arrayValues;
    
    /**
     * Value-kind codes held in type; getComparators has a branch for each of the nine.
     */
    public static final int STRING = 0;
    public static final int SIZE = 1;
    public static final int INTEGER = 2;
    public static final int BOOLEAN = 3;
    public static final int BITMASK_ARRAY = 4;
    public static final int STRING_ARRAY = 5;
    public static final int CUSTOM_STRING = 6; //custom generated string
    public static final int CUSTOM_STRING_ARRAY = 7; //custom generated string array
    public static final int CUSTOM_SIZE = 8; //custom generated size
    
    /**
     * Each constructor sets only its own arguments, and the other fields keep their Java defaults.
     */
    public SearchProperty(String name, String param, int type){
        this.name=name;
        this.param=param;
        this.type=type;
    }

    public SearchProperty(String name, String param, double unitSize, String unitName, int type){
        this.name=name;
        this.param=param;
        this.type=type;
        this.unitSize=unitSize;
        this.unitName=unitName;
    }

    public SearchProperty(String name, String param, double unitSize, String unitName, String query, int type){
        this.name=name;
        this.param=param;
        this.type=type;
        this.query=query;
        this.unitSize=unitSize;
        this.unitName=unitName;
    }

    public SearchProperty(String name, String param, Vector arrayValues, int type){
        this.name=name;
        this.param=param;
        this.arrayValues=arrayValues;
        this.type=type;
    }

    public SearchProperty(String name, String param, String query, int type){
        this.name=name;
        this.param=param;
        this.query=query;
        this.type=type;
    }

    public SearchProperty(String name, String param, Vector arrayValues, String query, int type){
        this.name=name;
        this.param=param;
        this.arrayValues=arrayValues;
        this.query=query;
        this.type=type;
    }


    public void setName(String name){
        this.name=name;
    }

    public String getName(){
        return this.name;
    }

    public void setUnitName(String unitName){
        this.unitName=unitName;
    }

    public String getUnitName(){
        return this.unitName;
    }

    public void setUnitSize(double unitSize){
        this.unitSize=unitSize;
    }

    public double getUnitSize(){
        return this.unitSize;
    }

    public void setParam(String param){
        this.param=param;
    }

    public String getParam(){
        return this.param;
    }

    public int getType(){
        return this.type;
    }

    public void setType(int type){
        this.type=type;
    }

    public Vector getArrayValues(){
        return this.arrayValues;
    }

    public void setArrayValues(Vector arrayValues){
        this.arrayValues=arrayValues;
    }

    public String getQuery(){
        return this.query;
    }

    public void setQuery(String query){
        this.query=query;
    }

    /**
     * Lets a combo box show the display name.
     */
    public String toString(){
        return this.name;
    }

    /**
     * Builds a new vector on each call, in display order. String kinds get ANY, CONTAINS, IS and
     * IS_NOT. Size and integer kinds get ANY, GREATER, LESS and EQUAL. BOOLEAN gets ANY, TRUE and
     * FALSE. Array kinds get only IS and IS_NOT, with no ANY. A type outside the constants gives
     * an empty vector.
     */
    public Vector getComparators(){
        Vector comps=new Vector();
        if(type==STRING || type==CUSTOM_STRING){
            comps.addElement(ComparatorFactory.ANY);
            comps.addElement(ComparatorFactory.CONTAINS);
            comps.addElement(ComparatorFactory.IS);
            comps.addElement(ComparatorFactory.IS_NOT);
        }

        if(type==SIZE || type==CUSTOM_SIZE){
            comps.addElement(ComparatorFactory.ANY);
            comps.addElement(ComparatorFactory.GREATER);
            comps.addElement(ComparatorFactory.LESS);
            comps.addElement(ComparatorFactory.EQUAL);
        }

        if(type==INTEGER){
            comps.addElement(ComparatorFactory.ANY);
            comps.addElement(ComparatorFactory.GREATER);
            comps.addElement(ComparatorFactory.LESS);
            comps.addElement(ComparatorFactory.EQUAL);
        }

        if(type==BOOLEAN){
            comps.addElement(ComparatorFactory.ANY);
            comps.addElement(ComparatorFactory.TRUE);
            comps.addElement(ComparatorFactory.FALSE);
        }

        if(type==BITMASK_ARRAY || type==STRING_ARRAY || type == CUSTOM_STRING_ARRAY) {
            comps.addElement(ComparatorFactory.IS);
            comps.addElement(ComparatorFactory.IS_NOT);
        }

        return comps;
    }

}
