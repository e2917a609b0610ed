/*
 * Contract for a spinner with several fields, one of which is active at a time. Each field is
 * identified by an ID and has its own SpinRangeModel, and change listeners can be registered.
 */
package vrts.vvr.ce.util;

import javax.swing.event.ChangeListener;

public interface SpinModel {

	public int getFieldCount();

	public int getActiveField();

	public void setActiveField(int field);

	public void setNextField();

	public void setPrevField();

	public int[] getFieldIDs();

	public void setFieldIDs(int[] fieldIDs);

	public void setRange(int field,
			SpinRangeModel newRangeModel);

	public SpinRangeModel getRange(int field);

	public void addChangeListener(ChangeListener listener);

	public void removeChangeListener(
			ChangeListener listener);
}
