/*
 * Defines a closed set of four axis placements, each registered under its lowercased name at class
 * initialization. decode finds one case-insensitively and rejects other names with
 * IllegalArgumentException.
 */
package vrts.reporter.body.chart;

import java.util.Hashtable;

public class AxisPlacement 
{
	/**
	 * Declared ahead of the constants so it exists when their constructors add to it.
	 */
	private static Hashtable table = new Hashtable ();
	public static final AxisPlacement ORIGIN= new AxisPlacement("Origin");
	public static final AxisPlacement MIN = new AxisPlacement("Min");
	public static final AxisPlacement MAX = new AxisPlacement("Max");
	public static final AxisPlacement AUTOMATIC = new AxisPlacement("Automatic");
	private String name;

	protected AxisPlacement(String name)
	{
		table.put(name.toLowerCase (), this);
		this.name = name;
	}
	//--------------------------- AxisPlacement.AxisPlacement() ------------
	public static AxisPlacement decode(String name)
	{
		// "ORIGIN" and "origin" both return ORIGIN.
		AxisPlacement placement = (AxisPlacement)table.get (name.toLowerCase());
		if (placement == null) 
			throw new IllegalArgumentException (name  + " is not not a recognized axis placement type");
		return placement;
	}
	//--------------------------- AxisPlacement.decode() ------------
	public String toString() { return name; }
	//--------------------------- AxisPlacement.toString() ------------
}
