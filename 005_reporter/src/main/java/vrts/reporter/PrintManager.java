package vrts.reporter;

/**
 * 
 * 
 * <p>
 * This handles printing reports.
 * <p>
 * 
 * @see Report
 * @see Reporter
 * 
 */

public interface PrintManager {
	/** Use system/jre/global printer. */
	public static final int SELECT_SYS_DEFAULT_PRINTER = 0x0;

	/** Use last selected printer. */

	public static final int SELECT_CURRENT_PRINTER = 0x1;

	/** Pop up a new dialog with which user selects a new printer/preferences. */

	public static final int SELECT_NEW_PRINTER = 0x2;

	/**
	 * 
	 * Prints this report.
	 * <p>
	 * 
	 * @exception PrintingException
	 *                if customization or printing fail
	 * 
	 */

	public void print(Report report) throws PrintingException;

	/**
	 * 
	 * Prints this report.
	 * <p>
	 * The meaning of the <code>select</code> parameter depends on the
	 * implementation; it is one of the <code>SELECT_*</code> constants.
	 * <p>
	 * 
	 * @param report
	 *            the report to print
	 * @param select
	 *            sets the printers preference for the printer to use
	 * @param options
	 *            if options should be displayed or not
	 * @exception PrintingException
	 *                if customization or printing fail
	 * 
	 */

	public void print(Report report, int select, boolean options) throws PrintingException;
}
