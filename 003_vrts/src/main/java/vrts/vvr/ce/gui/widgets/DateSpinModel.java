/*
 * Keeps a Calendar behind a three-field date spinner of month, day and year, keyed by DateFormat
 * field constants. setRange writes a range model's value into the Calendar, and getRange copies
 * the Calendar's value and limits back. Edits therefore follow a read, change, write cycle.
 */
package vrts.vvr.ce.gui.widgets;

import java.text.DateFormat;
import java.util.Calendar;

import vrts.vvr.ce.util.SpinRangeModel;

public class DateSpinModel extends DefaultSpinModel {
	protected Calendar date = Calendar.getInstance();

	public DateSpinModel() {
		setRange(DateFormat.MONTH_FIELD, new DefaultSpinRangeModel());
		setRange(DateFormat.DATE_FIELD, new DefaultSpinRangeModel());
		setRange(DateFormat.YEAR_FIELD, new DefaultSpinRangeModel());

		setActiveField(DateFormat.MONTH_FIELD);
	}

	/**
	 * super.setRange runs first so the model is stored before its value, truncated to int, is
	 * written into the matching Calendar field.
	 */
	public void setRange(int field, SpinRangeModel model) {
		super.setRange(field, model);

		if (field == DateFormat.DATE_FIELD)
			date.set(Calendar.DATE, (int) model.getValue());

		if (field == DateFormat.MONTH_FIELD)
			date.set(Calendar.MONTH, (int) model.getValue());

		if (field == DateFormat.YEAR_FIELD)
			date.set(Calendar.YEAR, (int) model.getValue());
	}

	/**
	 * Every read overwrites the stored range from the Calendar, so limits follow it: with February
	 * in a non-leap year selected, the day range becomes 1 to 28.
	 */
	public SpinRangeModel getRange(int field) {
		SpinRangeModel model = super.getRange(field);

		if (field == DateFormat.DATE_FIELD) {
			model.setExtent(1);
			model.setValue(date.get(Calendar.DATE));
			model.setMinimum(date.getActualMinimum(Calendar.DATE));
			model.setMaximum(date.getActualMaximum(Calendar.DATE));
		}

		if (field == DateFormat.MONTH_FIELD) {
			model.setExtent(1);
			model.setValue(date.get(Calendar.MONTH));
			model.setMinimum(date.getActualMinimum(Calendar.MONTH));
			model.setMaximum(date.getActualMaximum(Calendar.MONTH));
		}

		if (field == DateFormat.YEAR_FIELD) {
			model.setExtent(1);
			model.setValue(date.get(Calendar.YEAR));
			model.setMinimum(date.getActualMinimum(Calendar.YEAR));
			model.setMaximum(date.getActualMaximum(Calendar.YEAR));
		}

		return model;
	}

	/**
	 * The Calendar is kept by reference, so edits made through this model also change the caller's
	 * object.
	 */
	public void setDate(Calendar date) {
		this.date = date;

		// update with any new min/max
		getRange(DateFormat.DATE_FIELD);
		getRange(DateFormat.MONTH_FIELD);
		getRange(DateFormat.YEAR_FIELD);

		fireStateChanged();
	}

	public Calendar getDate() {
		return date;
	}
}
