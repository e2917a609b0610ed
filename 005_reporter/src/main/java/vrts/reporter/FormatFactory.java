package vrts.reporter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * 
 * <p>
 * This is a number format factory which produces the appropriate formatters for
 * the given Locale.
 * <p>
 * 
 */

public class FormatFactory {
	/** A shared Canadian decimal formatter. */

	public static DecimalFormat sharedCanadianDecimalFormater = null;

	/**
	 * 
	 * The private constructor.
	 * 
	 */

	private FormatFactory() {
	}

	/**
	 * 
	 * Returns a number formatter for the current locale.
	 * 
	 * This call is equivalent to NumberFormat.getInstance() call except that
	 * for the Canadian locale a shared formatter using ',' as the grouping
	 * separator is returned.
	 * <p>
	 * 
	 * @returns a number formatter for the current locale
	 * 
	 */

	public static NumberFormat getDecimalFormat() {
		// The default locale is checked on every call. Only the Canadian formatter is created once
		// and reused.
		if (Locale.getDefault().getCountry().equals("CA")) {
			if (sharedCanadianDecimalFormater == null) {
				DecimalFormatSymbols dfs = new DecimalFormatSymbols();
				dfs.setGroupingSeparator(',');
				// Forces ',' as the grouping separator with up to two fraction digits, so 1234567
				// formats as "1,234,567". Other symbols follow the default locale.
				sharedCanadianDecimalFormater = new DecimalFormat("###,##0.##", dfs);
			}

			return sharedCanadianDecimalFormater;
		}

		return NumberFormat.getInstance();
	}
}
