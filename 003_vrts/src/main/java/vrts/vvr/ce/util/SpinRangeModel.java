/*
 * Contract for a bounded double value with extent, minimum, maximum and a wrap flag, plus an
 * adjusting flag and change listeners. SpinModel holds one per field through setRange and
 * getRange.
 */
package vrts.vvr.ce.util;

import javax.swing.event.ChangeListener;

public interface SpinRangeModel {
	public double getValue();

	public double getExtent();

	public double getMinimum();

	public double getMaximum();

	public boolean getWrap();

	public void setValue(double value);

	public void setExtent(double extent);

	public void setMinimum(double minimum);

	public void setMaximum(double maximum);

	public void setWrap(boolean wrap);

	public void setValueIsAdjusting(
			boolean adjusting);

	public boolean getValueIsAdjusting();

	public void addChangeListener(
			ChangeListener listener);

	public void removeChangeListener(
			ChangeListener listener);

}
