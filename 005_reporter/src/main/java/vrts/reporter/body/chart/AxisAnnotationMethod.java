/*
 * Defines a closed set of four axis annotation methods. Each constant registers itself under its
 * lowercased name when the class initializes. This lets decode look names up case-insensitively,
 * and an unknown name raises IllegalArgumentException.
 */
package vrts.reporter.body.chart;

import java.util.Hashtable;

public class AxisAnnotationMethod 
{
	/**
	 * Declared before the constants because static initializers run in order, and each constructor
	 * puts into this table.
	 */
	private static Hashtable table = new Hashtable ();
	public static final AxisAnnotationMethod VALUE = new AxisAnnotationMethod("Value");
	public static final AxisAnnotationMethod POINT_LABELS = new AxisAnnotationMethod("PointLabels");
	public static final AxisAnnotationMethod VALUE_LABELS = new AxisAnnotationMethod("ValueLabels");
	public static final AxisAnnotationMethod TIME_LABELS = new AxisAnnotationMethod("TimeLabels");	
	private String name;

	protected AxisAnnotationMethod (String name)
	{
		table.put(name.toLowerCase (), this);
		this.name = name;
	}
	//--------------------------- AxisAnnotationMethod.AxisAnnotationMethod() ------------
	public static AxisAnnotationMethod decode(String name)
	{
		// Lookup ignores case, so "timelabels" and "TIMELABELS" both return TIME_LABELS; a null
		// name fails in toLowerCase with NullPointerException.
		AxisAnnotationMethod labelType = (AxisAnnotationMethod)table.get (name.toLowerCase());
		if (labelType == null) 
			throw new IllegalArgumentException (name  + " is not not a recognized axis label type");
		return labelType;
	}
	//--------------------------- AxisAnnotationMethod.decode() ------------
	public String toString() { return name; }
	//--------------------------- AxisAnnotationMethod.toString() ------------
}
