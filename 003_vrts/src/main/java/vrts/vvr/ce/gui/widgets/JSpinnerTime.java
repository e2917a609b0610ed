/*
 * Builds a time spinner from a TimeSpinModel, a seven-column renderer and the medium time format,
 * then loads the given Calendar and shows its time in spinField.
 */
package vrts.vvr.ce.gui.widgets;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

public class JSpinnerTime extends JSpinnerField {
	public JSpinnerTime() {
		this(Calendar.getInstance());
	}

	public JSpinnerTime(Calendar time) {
		super(new TimeSpinModel(), new DefaultSpinRenderer(7), DateFormat
				.getTimeInstance(DateFormat.MEDIUM), true);

	getTimeModel().setTime(time);
	refreshSpinView();
	}

	public void setLocale(Locale locale) {
		// The formatter is swapped first, so updateFieldOrder sees the new locale's time pattern.
		formatter = DateFormat.getTimeInstance(DateFormat.MEDIUM, locale);

		updateFieldOrder();
	}

	public TimeSpinModel getTimeModel() {
		return (TimeSpinModel) model;
	}

	protected void refreshSpinView() {
		spinField.setValue(getTimeModel().getTime().getTime());
	}
}
