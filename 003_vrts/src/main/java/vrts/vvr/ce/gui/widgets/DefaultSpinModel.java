package vrts.vvr.ce.gui.widgets;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.vvr.ce.util.SpinModel;
import vrts.vvr.ce.util.SpinRangeModel;

/**
 * Holds one SpinRangeModel per field ID plus the field order used for left/right navigation, and
 * re-fires every range change as its own change event.
 */
public class DefaultSpinModel implements SpinModel, ChangeListener {
	protected int activeField;
	/**
	 * Navigation order; after setFieldIDs it can differ from the keys in the table.
	 */
	protected Vector fieldIDs = new Vector();

	protected Hashtable table = new Hashtable();
	protected Vector listeners = new Vector();

	public DefaultSpinModel() {
	}

	/**
	* Use case For simple one field spinners
	* 
	* @param value
	*            current value
	* @param minimum
	*            minimum field value
	* @param maximum
	*            maximum field value
	* @param extent
	*            increment per field value
	* @param wrap
	*            wrap values at minimum/maximum
	*/
	public DefaultSpinModel(double value, double minimum, double maximum,
			double extent, boolean wrap) {
		this();

		setRange(0, new DefaultSpinRangeModel(value, minimum, maximum, extent,
				wrap));

		setActiveField(0);
	}

	/**
	* Use case For simple two field spinners
	* 
	* @param value
	*            current value
	* @param minimum
	*            minimum field value
	* @param maximum
	*            maximum field value
	* @param extent
	*            increment per field value
	* @param wrap
	*            wrap values at minimum/maximum
	* @param value2
	*            current value
	* @param minimum2
	*            minimum field value
	* @param maximum2
	*            maximum field value
	* @param extent2
	*            increment per field value
	* @param wrap2
	*            wrap values at minimum/maximum
	*/
	public DefaultSpinModel(double value, double minimum, double maximum,
			double extent, boolean wrap, double value2, double minimum2,
			double maximum2, double extent2, boolean wrap2) {
		this();

		setRange(0, new DefaultSpinRangeModel(value, minimum, maximum, extent,
				wrap));

		setRange(1, new DefaultSpinRangeModel(value2, minimum2, maximum2,
				extent2, wrap2));

		setActiveField(0);
	}

	public int getFieldCount() {
		return fieldIDs.size();
	}

	public int getActiveField() {
		return activeField;
	}

	public void setActiveField(int fieldID) {
		activeField = fieldID;

		fireStateChanged();
	}

	public void setNextField() {
		int[] ids = getFieldIDs();

		for (int i = 0; i < ids.length; ++i) {
			if (ids[i] == activeField) {
				// Stops at the last field instead of wrapping; if the active field is not in the
				// list nothing changes.
				setActiveField(ids[Math.min(i + 1, ids.length - 1)]);
				return;
			}
		}
	}

	public void setPrevField() {
		int[] ids = getFieldIDs();

		for (int i = 0; i < ids.length; ++i) {
			if (ids[i] == activeField) {
				// Stops at the first field instead of wrapping; an unknown active field leaves it
				// unchanged.
				setActiveField(ids[Math.max(i - 1, 0)]);
				return;
			}
		}
	}

	/**
	 * A new field ID is appended to the order and this model starts listening to its range.
	 * Replacing an existing field keeps its position but does not listen to the new range.
	 */
	public void setRange(int field, SpinRangeModel model) {
		Integer fieldID = new Integer(field);

		if (!table.containsKey(fieldID)) {
			fieldIDs.addElement(fieldID);

			model.addChangeListener(this);
		}

		table.put(fieldID, model);
	}

	/**
	 * Returns null for a field that has no range.
	 */
	public SpinRangeModel getRange(int field) {
		Integer fieldID = new Integer(field);

		return (SpinRangeModel) table.get(fieldID);
	}

	public int[] getFieldIDs() {
		int[] ids = new int[fieldIDs.size()];

		for (int i = 0; i < ids.length; ++i)
			ids[i] = ((Integer) fieldIDs.elementAt(i)).intValue();

		return ids;
	}

	/**
	 * Changes only the navigation order; ranges are untouched, and an ID given here without a
	 * range makes getRange return null.
	 */
	public void setFieldIDs(int[] fields) {
		fieldIDs.removeAllElements();

		for (int i = 0; i < fields.length; ++i)
			fieldIDs.addElement(new Integer(fields[i]));
	}

	public void stateChanged(ChangeEvent e) {
		fireStateChanged();
	}

	public void addChangeListener(ChangeListener l) {
		listeners.addElement(l);
	}

	public void removeChangeListener(ChangeListener l) {
		listeners.removeElement(l);
	}

	public void fireStateChanged() {
		// Iterates a copy so listeners may add or remove themselves while being notified.
		Vector temp = (Vector) listeners.clone();
		ChangeEvent event = new ChangeEvent(this);

		for (int i = 0; i < temp.size(); ++i) {
			((ChangeListener) temp.elementAt(i)).stateChanged(event);
		}
	}
}
