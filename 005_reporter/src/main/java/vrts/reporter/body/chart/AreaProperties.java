/*
 * Property set for a chart area that holds indexed lists of X and Y axis properties. Its getters
 * cast the raw indexed values to AxisProperties, either as a whole array or one entry by index.
 */
package vrts.reporter.body.chart;

import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.RestrictedPropertySet;

public class AreaProperties extends RestrictedPropertySet {
public static final String XAXIS = "XAxis";
public static final String YAXIS = "YAxis";

	/* Class loader for Class.forName calls */
	static Class loadClass(String name) {
  		// A missing class surfaces as NoClassDefFoundError carrying the original message, so
  		// callers handle no checked exception.
  		try {
			  return Class.forName(name);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
public AxisProperties[] getXAxesProperties() {
	// The array cast expects the indexed XAXIS values as an AxisProperties[]; Area.setProperities
	// passes this result to setAxes.
	return (AxisProperties[])super.getIndexedPropertyArray(XAXIS);
}
public AxisProperties getXAxisProperties(int index) {
	return (AxisProperties)getIndexedProperty(XAXIS, index);
}		
public AxisProperties[] getYAxesProperties() {
	return (AxisProperties[])super.getIndexedPropertyArray(YAXIS);
}
public AxisProperties getYAxisProperties(int index) {
	return (AxisProperties)getIndexedProperty(YAXIS, index);
}		
protected DefaultPropertySet newInstance() {
	return new AreaProperties();
}
/**
 * XAXIS and YAXIS are both restricted to AxisProperties and flagged required, indexed and
 * auto-created. The class is loaded once and cached in classAxisProperties.
 */
public void setRestrictions() {
	setRestrictions(XAXIS, classAxisProperties == null ? classAxisProperties = loadClass("vrts.reporter.body.chart.AxisProperties") : classAxisProperties,  REQUIRED | INDEXED | AUTOCREATE);
	setRestrictions(YAXIS, classAxisProperties == null ? classAxisProperties = loadClass("vrts.reporter.body.chart.AxisProperties") : classAxisProperties,  REQUIRED | INDEXED | AUTOCREATE);
}
static Class classAxisProperties;
}
