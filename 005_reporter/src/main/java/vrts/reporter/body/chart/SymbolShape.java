/*
 * Defines a fixed set of named chart symbol shapes, each with a numeric shape value. Every
 * instance registers itself in a shared table under its lower-cased name, so `decode` can turn a
 * name back into its shape.
 */
package vrts.reporter.body.chart;

import java.util.Hashtable;

public class SymbolShape 
{
	/**
	 * This table must be declared before the constants, because static initializers run top to
	 * bottom and each constructor below writes into it.
	 */
	private static Hashtable table = new Hashtable(11);
	public static SymbolShape BOX = new SymbolShape("Box", 2);
	public static SymbolShape CIRCLE = new SymbolShape("Circle", 9);
	public static SymbolShape CROSS = new SymbolShape("Cross", 8);
	public static SymbolShape DIAMOND = new SymbolShape("Diamond", 4);
	public static SymbolShape DOT = new SymbolShape("Dot", 1);
	public static SymbolShape HLINE = new SymbolShape("HLine", 7);
	public static SymbolShape NONE = new SymbolShape("None", 0);
	public static SymbolShape SQUARE = new SymbolShape("Square", 10);
	public static SymbolShape STAR = new SymbolShape("Star", 5);
	public static SymbolShape TRIANGLE = new SymbolShape("Triangle", 3);
	public static SymbolShape VLINE = new SymbolShape("VLine", 6);
	int shape;
	String string;
	
	protected SymbolShape(String s, int shape) 
	{
		this.shape = shape;
		string = s;
		table.put(s.toLowerCase(), this);
	}
	public static SymbolShape decode(String s) 
	{
		// Lookup ignores case, so "circle" and "CIRCLE" both give `CIRCLE`. An unknown name
		// returns null.
		return (SymbolShape)table.get(s.toLowerCase());
	}
	public SymbolShape getCanonical() 
	{
		return this;
	}
	public int getShapeValue() 
	{
		return shape;
	}
	public String toString() 
	{
		return string;
	}
}
