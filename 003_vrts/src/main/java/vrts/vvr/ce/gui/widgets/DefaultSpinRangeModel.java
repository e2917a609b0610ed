/*
 * Holds a spin model's value, bounds, step extent, wrap flag and adjusting flag, and tells
 * registered ChangeListeners after each setter. Every setter stores its argument as given and then
 * calls fireStateChanged, even when the value did not change.
 */
package vrts.vvr.ce.gui.widgets;

import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.vvr.ce.util.SpinRangeModel;

/**
 * Plain SpinRangeModel: value, bounds, step and wrap flag, firing a change event on every change.
 */
public class DefaultSpinRangeModel implements SpinRangeModel {
	protected double value;
	protected double minimum;
	protected double maximum;
	/**
	 * Starts at 1 when the no-argument constructor is used; the other constructor sets it.
	 */
	protected double extent = 1;
	protected boolean wrap;
	protected boolean isAdjusting;

	protected Vector listeners = new Vector();

	public DefaultSpinRangeModel() {
	}

	public DefaultSpinRangeModel(double value, double minimum, double maximum,
			double extent, boolean wrap) {
		this.value = value;
		this.minimum = minimum;
		this.maximum = maximum;
		this.extent = extent;
		this.wrap = wrap;
	}

	public double getValue() {
		return value;
	}

	public double getExtent() {
		return extent;
	}

	public double getMinimum() {
		return minimum;
	}

	public double getMaximum() {
		return maximum;
	}

	public boolean getWrap() {
		return wrap;
	}

	public void setValue(double value) {
		this.value = value;
		fireStateChanged();
	}

	public void setExtent(double extent) {
		this.extent = extent;
		fireStateChanged();
	}

	public void setMinimum(double minimum) {
		this.minimum = minimum;
		fireStateChanged();
	}

	public void setMaximum(double maximum) {
		this.maximum = maximum;
		fireStateChanged();
	}

	public void setWrap(boolean wrap) {
		this.wrap = wrap;
		fireStateChanged();
	}

	/**
	 * The adjusting flag fires a change event too, so listeners see both the start and the end of
	 * an adjustment.
	 */
	public void setValueIsAdjusting(boolean adjusting) {
		isAdjusting = adjusting;
		fireStateChanged();
	}

	public boolean getValueIsAdjusting() {
		return isAdjusting;
	}

	public void addChangeListener(ChangeListener l) {
		listeners.addElement(l);
	}

	public void removeChangeListener(ChangeListener l) {
		listeners.removeElement(l);
	}

	public void fireStateChanged() {
		// The listeners are copied first, so a listener that adds or removes listeners during
		// stateChanged does not change this loop; all of them share a single event.
		Vector temp = (Vector) listeners.clone();
		ChangeEvent event = new ChangeEvent(this);

		for (int i = 0; i < temp.size(); ++i) {
			((ChangeListener) temp.elementAt(i)).stateChanged(event);
		}
	}
}
