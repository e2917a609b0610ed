/*
 * Defines a closed set of four annotation rotations, each registered under its lowercased name at
 * class initialization. decode finds a rotation case-insensitively and throws
 * IllegalArgumentException for any other name.
 */
package vrts.reporter.body.chart;

import java.util.Hashtable;

public class AxisAnnotationRotation 
{
	/**
	 * Must precede the constants, since their constructors run in declaration order and write into
	 * it.
	 */
	private static Hashtable table = new Hashtable ();
	public static final AxisAnnotationRotation ROTATE_NONE = new AxisAnnotationRotation("ROTATE_NONE");	
	public static final AxisAnnotationRotation ROTATE_90 = new AxisAnnotationRotation("ROTATE_90");
	public static final AxisAnnotationRotation ROTATE_180 = new AxisAnnotationRotation("ROTATE_180");
	public static final AxisAnnotationRotation ROTATE_270= new AxisAnnotationRotation("ROTATE_270");
	private String name;

	protected AxisAnnotationRotation(String name)
	{
		table.put(name.toLowerCase (), this);
		this.name = name;
	}
	//--------------------------- AxisAnnotationRotation.AxisAnnotationRotation() ------------
	public static AxisAnnotationRotation decode(String name)
	{
		// For example, "rotate_90" returns ROTATE_90; a null name throws NullPointerException from
		// toLowerCase.
		AxisAnnotationRotation labelRotation = (AxisAnnotationRotation)table.get(name.toLowerCase());
		if (labelRotation == null) 
			throw new IllegalArgumentException (name  + " is not not a recognized axis label type");
		return labelRotation;
	}
	//--------------------------- AxisAnnotationRotation.decode() ------------
	public String toString() { return name; }
	//--------------------------- AxisAnnotationRotation.toString() ------------
}
