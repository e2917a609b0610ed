/*
 * A chart area that accepts only Axis instances as axes and builds its X and Y axes from an
 * AreaProperties. setProperities reads the X and Y axis property arrays and rebuilds each axis
 * list through setAxes. Existing Axis objects are reused by position, and new ones are created
 * where needed. getXAxis and getYAxis look an axis up by title and otherwise append a new axis
 * captioned "?".
 */
package vrts.reporter.body.chart;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartArea;

import java.util.ArrayList;
import java.util.List;

class Area extends JCChartArea {
private AreaProperties properties;
private AxisProperties xAxisProperties[];
private AxisProperties yAxisProperties[];
private AxisProperties defaultAxisProperties = new AxisProperties();
private static IllegalArgumentException notAnAxis = new IllegalArgumentException("this method requires the JCAxis to be an instance of Axis");
public Area() {
	super();
}
/**
 * Axis is in the X direction. If one is not found with a matching title, then
 * we will create one.
 */
public Axis getXAxis(String title) {
	Axis result = (Axis)findAxisByName(title, true);
	if(result != null) return result;
	AxisProperties props = new AxisProperties();
	props.setProperty("caption","?");

	result = new Axis(false, props);
	result.setProperties(props);

	// The new axis goes at index xaxes.size(), one past the last X axis, so with two X axes it
	// lands at index 2.
	setXAxis(xaxes.size(), result);
	return result;
}
/**
 * Axis is in the Y direction.  If one is not found with a matching title, then
 * we will create one.
 */
protected Axis getYAxis(String title) {
	Axis result = (Axis)findAxisByName(title, false);
	if(result != null) return result;
	AxisProperties props = new AxisProperties();
	props.setProperty("caption","?");

	result = new Axis(true);
	result.setProperties(props);
	setYAxis(yaxes.size(), result);
	return result;
}
protected void recycle() {
}
/**
 * With null or empty properties the list holds one fresh Axis. Otherwise entry i reuses the
 * current axis at position i and then gets properties i. Current axes past the end of the
 * properties array are left out of the list.
 */
private void setAxes(AxisProperties axesProperties[], boolean isYAxis) {
	List axes = new ArrayList();
	if(axesProperties == null || axesProperties.length == 0) {
		axes = new ArrayList(1);
		axes.add(new Axis(isYAxis));
	} else {
		List tempAxes = (isYAxis) ? getYAxes() : getXAxes();
		int tempAxesSize = tempAxes.size();
		
		for(int i = 0; i < axesProperties.length; i++) {
			JCAxis axis; 
			if(i < tempAxesSize)
				axis = (JCAxis)tempAxes.get(i);
			else
				axis = null;
			// A position past the end of the current list, or a JCAxis that is not an Axis, gets a
			// new Axis so the cast below holds.
			if(axis == null || !(axis instanceof Axis) ) {
				axis = new Axis(isYAxis);
			}
			axes.add(axis);
			((Axis)axis).setProperties(axesProperties[i]);
		}
	}
	if(isYAxis)
		setYAxes(axes);
	else
		setXAxes(axes);
}
public void setProperities(AreaProperties props) {
	// Only a previously set property set triggers recycle, whose body is empty in this class.
	if(properties != null)
		recycle();
	properties = props;
	// props must be non-null; X axes are rebuilt before Y axes.
	xAxisProperties = properties.getXAxesProperties();
	yAxisProperties = properties.getYAxesProperties();
	setAxes(xAxisProperties, false);
	setAxes(yAxisProperties, true);
}
public void setXAxes(ArrayList list) {
	throw new Error("Unsupported opertion");
}
/**
 * Any JCAxis that is not an Axis is rejected with the shared notAnAxis exception.
 */
public void setXAxis(int n, JCAxis axis) {
	if(axis instanceof Axis)
		super.setXAxis(n,axis);
	else
		throw notAnAxis;
}
public void setYAxes(ArrayList list) {
	throw new Error("Unsupported opertion");
}
public void setYAxis(int n, JCAxis axis) {
	if(axis instanceof Axis)
		super.setYAxis(n,axis);
	else
		throw notAnAxis;
}
}
