/*
 * Builds a date spinner from a DateSpinModel, a seven-column renderer and the medium date format,
 * then loads the given Calendar and shows its time in spinField.
 */
package vrts.vvr.ce.gui.widgets;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

public class JSpinnerDate extends JSpinnerField {
	public JSpinnerDate() {
		this(Calendar.getInstance());
	}

	public JSpinnerDate(Calendar date) {
		super(new DateSpinModel(), new DefaultSpinRenderer(7), DateFormat
				.getDateInstance(DateFormat.MEDIUM), true);

		getDateModel().setDate(date);
		refreshSpinView();
	}

	public void setLocale(Locale locale) {
		// The formatter is replaced before updateFieldOrder runs, so that call works from the new
		// locale's pattern.
		formatter = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);

		updateFieldOrder();
	}

	public DateSpinModel getDateModel() {
		return (DateSpinModel) model;
	}

	protected void refreshSpinView() {
		spinField.setValue(getDateModel().getDate().getTime());
	}
}
