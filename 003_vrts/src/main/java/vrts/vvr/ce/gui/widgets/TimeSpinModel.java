/*
 * Keeps a Calendar behind a four-field time spinner of hour, minute, second and AM/PM, keyed by
 * DateFormat field constants. setRange writes a range model's value into the Calendar, and
 * getRange reads the Calendar's value and actual limits back into the range model, so edits go
 * through a read, change, write cycle. setTime swaps in a Calendar, refreshes all four ranges and
 * notifies listeners.
 */
package vrts.vvr.ce.gui.widgets;

import java.text.DateFormat;
import java.util.Calendar;

import vrts.vvr.ce.util.SpinRangeModel;

public class TimeSpinModel extends DefaultSpinModel {
	protected Calendar time = Calendar.getInstance();

	public TimeSpinModel() {
		setRange(DateFormat.HOUR1_FIELD, new DefaultSpinRangeModel());
		setRange(DateFormat.MINUTE_FIELD, new DefaultSpinRangeModel());
		setRange(DateFormat.SECOND_FIELD, new DefaultSpinRangeModel());
		setRange(DateFormat.AM_PM_FIELD, new DefaultSpinRangeModel());

		setActiveField(DateFormat.HOUR1_FIELD);
		setTime(time);
	}

	public void setRange(int field, SpinRangeModel model) {
		super.setRange(field, model);

		if (field == DateFormat.HOUR1_FIELD)
			time.set(Calendar.HOUR, (int) model.getValue());

		if (field == DateFormat.MINUTE_FIELD)
			time.set(Calendar.MINUTE, (int) model.getValue());

		if (field == DateFormat.SECOND_FIELD)
			time.set(Calendar.SECOND, (int) model.getValue());

		// AM/PM is applied through HOUR_OF_DAY: hour 3 with AM/PM value 1 sets HOUR_OF_DAY to 3 +
		// 12 = 15, and value 0 sets it to 3.
		if (field == DateFormat.AM_PM_FIELD)
			time.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR)
					+ (12 * (int) model.getValue()));
	}

	/**
	 * Every read resets extent to 1 and copies the limits from the Calendar, so hour runs 0 to 11
	 * and AM/PM 0 to 1, as Calendar reports them.
	 */
	public SpinRangeModel getRange(int field) {
		SpinRangeModel model = super.getRange(field);

		if (field == DateFormat.HOUR1_FIELD) {
			model.setExtent(1);
			model.setValue(time.get(Calendar.HOUR));
			model.setMinimum(time.getActualMinimum(Calendar.HOUR));
			model.setMaximum(time.getActualMaximum(Calendar.HOUR));
		}

		if (field == DateFormat.MINUTE_FIELD) {
			model.setExtent(1);
			model.setValue(time.get(Calendar.MINUTE));
			model.setMinimum(time.getActualMinimum(Calendar.MINUTE));
			model.setMaximum(time.getActualMaximum(Calendar.MINUTE));
		}

		if (field == DateFormat.SECOND_FIELD) {
			model.setExtent(1);
			model.setValue(time.get(Calendar.SECOND));
			model.setMinimum(time.getActualMinimum(Calendar.SECOND));
			model.setMaximum(time.getActualMaximum(Calendar.SECOND));
		}

		if (field == DateFormat.AM_PM_FIELD) {
			model.setExtent(1);
			model.setValue(time.get(Calendar.AM_PM));
			model.setMinimum(time.getActualMinimum(Calendar.AM_PM));
			model.setMaximum(time.getActualMaximum(Calendar.AM_PM));
		}

		return model;
	}

	public void setTime(Calendar time) {
		this.time = time;

		// update with any new min/max
		getRange(DateFormat.HOUR1_FIELD);
		getRange(DateFormat.MINUTE_FIELD);
		getRange(DateFormat.SECOND_FIELD);
		getRange(DateFormat.AM_PM_FIELD);

		fireStateChanged();
	}

	public Calendar getTime() {
		return time;
	}
}
