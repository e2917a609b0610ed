package vrts.reporter.body.chart;

import com.klg.jclass.chart.JCAxis;
import com.klg.jclass.chart.JCChartArea;

import java.util.ArrayList;
import java.util.List;

/**
 * Chart area that accepts only Axis instances as axes, so every axis can be driven by an
 * AxisProperties object.
 */
class Area extends JCChartArea {
	private AreaProperties properties;
	private AxisProperties[] xAxisProperties;
	private AxisProperties[] yAxisProperties;
	private AxisProperties defaultAxisProperties = new AxisProperties();

	/**
	 * One shared instance is thrown each time, so its stack trace is the one captured when the
	 * class was loaded.
	 */
	private static IllegalArgumentException notAnAxis = new IllegalArgumentException("this method requires the JCAxis to be an instance of Axis");

	public Area() {
		super();
	}
	
	public Axis getXAxis(String name) {
		// cycle through and find and axis having name
		Axis axis = (Axis)findAxisByName(name, true);
		if(axis != null) {
			return axis;
		}

		// well, it was not previously created, so we need to create it
		AxisProperties dap = new AxisProperties();
		// A new axis starts with caption "?" so its title is visible until a real caption is set.
		dap.setProperty("caption", "?");
		Axis a = new Axis(false, dap); // XXX false? What are we defaulting to???

		// set the axis properties
		a.setProperties(dap);
		// Index xaxes.size() appends the new axis after all existing ones.
		setXAxis(xaxes.size(), a); 
		return a;
	}

	protected Axis getYAxis(String name) {
		// cycle through and find and axis having name
		Axis axis = (Axis)findAxisByName(name, false);
		if(axis != null) {
			return axis;
		}

		// well, it was not previously created, so we need to create it
		AxisProperties dap = new AxisProperties();
		dap.setProperty("caption", "?");
		axis = new Axis(true);
		axis.setProperties(dap);

		// Index yaxes.size() appends the new axis after all existing ones.
		setYAxis(yaxes.size(), axis);
		return axis;
	}

	protected void recycle() {
		// do nothing
	}

	/**
	 * Null or empty props give a single axis with default properties; otherwise an existing Axis
	 * at the same index is reused and given the new properties.
	 */
	private void setAxes(AxisProperties[] props, boolean vertical) {
		List axes = new ArrayList();
		int numAxes = 0;
		if(props == null || props.length == 0) {
			axes = new ArrayList(1);
			axes.add(new Axis(vertical));
		} else {
			List old = vertical ? getYAxes() : getXAxes();
			numAxes = old.size();
			for(int i = 0; i < props.length; i++) {
				JCAxis a = null;
				if(i < numAxes) {
					a = (JCAxis)old.get(i);
				}
				if(a == null || !(a instanceof Axis)) {
					// we need to create a new axis
					a = new Axis(vertical);
				}
				axes.add(a);
				AxisProperties dap = props[i];
				((Axis)a).setProperties(dap);
			}
		}


		// set the axes with our new list
		if(vertical) {
			setYAxes(axes);
		} else {
			setXAxes(axes);
		}
	}

	/**
	 * props must be non-null; X axes are set up before Y axes.
	 */
	public void setProperities(AreaProperties props) {
		// recycle first, then resuse
		if(this.properties != null) {
			recycle();
		}
		// no need to do comparisons, since we know
		// we are the only one setting our properities in a 1 to 1
		this.properties = props;
		this.xAxisProperties = props.getXAxesProperties();
		this.yAxisProperties = props.getYAxesProperties();

		setAxes(xAxisProperties, false);
		setAxes(yAxisProperties, true);
	}

	/**
	 * Replacing the whole list with an ArrayList always throws; add axes one at a time through
	 * setXAxis.
	 */
	public void setXAxes(java.util.ArrayList axes) {
		throw new Error("Unsupported opertion");
	}
	public void setXAxis(int index, JCAxis axis) {
		if(axis instanceof Axis) {
			super.setXAxis(index, axis);
		} else {
			throw notAnAxis;
		}
	}

	/**
	 * Replacing the whole list with an ArrayList always throws; add axes one at a time through
	 * setYAxis.
	 */
	public void setYAxes(java.util.ArrayList axes) {
		throw new Error("Unsupported opertion");
	}

	public void setYAxis(int index, JCAxis axis) {
		if(axis instanceof Axis) {
			super.setYAxis(index, axis);
		} else {
			throw notAnAxis;
		}
	}
}
