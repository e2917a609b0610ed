package vrts.reporter.print;

import com.klg.jclass.page.JCPrinter;
import com.klg.jclass.page.awt.JCAWTPrinter;

import java.text.SimpleDateFormat;

import javax.swing.JFrame;

import vrts.reporter.PrintManager;
import vrts.reporter.PrintingException;
import vrts.reporter.Report;

/**
 *  This class controls the printing system.  It keeps a lazily created system printer and a
 *  current printer, and hands each report to a PrintWorker for printing.  See
 *  {@link #getCurrentPrinter() getCurrentPrinter}
 *  and
 *  {@link #setCurrentPrinter(com.klg.jclass.page.JCPrinter) setCurrentPrinter}.
 */
public class ReportPrinter implements PrintManager {
    /**
     *  The frame shared by all ReportPrinter instances.  If a frame is not specified, this
     *  instance's frame initializes to the sharedFrame.
     *
     *  @see #getSharedFrame
     */
    protected static JFrame sharedFrame;
    /** Specified frame.  This only applies to the particular ReportPrinter instance.
     *  If it is not set, then it defaults to sharedFrame.
     *  @see #getFrame
     *  @see #setFrame
     */
    protected JFrame frame;

    private PrintMode printMode = PrintMode.NORMAL;
    /**
     * Created once, without a dialog, and then kept for the life of this instance.
     */
    private JCPrinter systemPrinter;
    /**
     * Null until the first getCurrentPrinter call, which falls back to the system printer.
     */
    private JCPrinter currentPrinter;

    /**
     *  Creates a PrintWorker instance used to print a report.
     *  @param report  The report to be printed.
     *  @param printer JCPrinter instance to print to.
     *  @param showStatus Passed on to the PrintWorker.
     */
    protected PrintWorker createPrintWorker(Report report, JCPrinter printer, boolean showStatus) {
        return new PrintWorker(this, report, printer, showStatus);
    }

    /**
     *	Creates a new printer, optionally showing the printer dialog to the user.
     *	@exception PrinterJobCancelledException if the user cancels the printer dialog.
     */
    protected JCPrinter createPrinter(boolean showPrinterDialog) throws PrinterCreationException {
        try {
            return new JCAWTPrinter(showPrinterDialog);
        } catch (JCAWTPrinter.PrinterJobCancelledException pjce) {
            // Cancelling gets its own subclass so callers can tell it apart. A catch of
            // PrinterCreationException still covers it.
            throw new PrinterJobCancelledException();
        } catch (Exception ex) {
            // Any other failure is wrapped, and its message text is copied into the new message.
            throw new PrinterCreationException(ex);
        }
    }

    /**
     *	Gets the current printer.  If no current printer has been set, the system printer becomes
     *	the current printer.
     *	@return The active printer instance.
     *	@see #getSystemPrinter
     */
    protected JCPrinter getCurrentPrinter() throws PrinterCreationException {
        // The first call may create the system printer, so it can throw.
        if (currentPrinter == null) {
            setCurrentPrinter(getSystemPrinter());
        }
        return currentPrinter;
    }

    /**
     *  This helps eliminate try/catch block for most developers, when we know a PrinterCreationException
     *  should not occur.  Returns null if it does occur.
     */
    protected JCPrinter getCurrentPrinterWithoutException() {
        // On failure the caller gets null and must check for it. The stack trace goes to standard
        // error.
        try {
            return getCurrentPrinter();
        } catch (PrinterCreationException pce) {
            System.err.println("Unexpected PrinterCreationExeption");
            pce.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the default print date format for all ReportPrinters.
     *
     * @return The default print date format.
     * @see #setDefaultPrintDateFormat
     */
    public static SimpleDateFormat getDefaultPrintDateFormat() {
        return PrintProperties.getDefaultPrintDateFormat();
    }

    /**
     *	Get the frame defined or shared by the ReportPrinter
     *  @return The frame to be used by the ReportPrinter.
     *  @see #setFrame
     */
    public JFrame getFrame() {
        // Once filled from the shared frame, the field keeps it. A later setFrame(null) makes the
        // next call fall back again.
        if (frame == null) frame = getSharedFrame();
        return frame;
    }

    /**
     *  Get the method used to print reports.
     *  @see #setPrintMode
     *  @see PrintMode
     */
    public PrintMode getPrintMode() {
        return printMode;
    }

    /**
     *  Gets the shared Frame instance
     *  @see #frame
     */
    protected static JFrame getSharedFrame() {
        // Created once per class and shared by every instance that has no frame of its own.
        if (sharedFrame == null) {
            sharedFrame = new JFrame();
            // addNotify makes the frame displayable without showing it.
            sharedFrame.addNotify();
        }
        return sharedFrame;
    }

    /**
     *	Get the system printer.  It is initialized on first use, without a printer dialog.
     *	@return The system printer.
     *	@see #getCurrentPrinter
     */
    protected JCPrinter getSystemPrinter() throws PrinterCreationException {
        if (systemPrinter == null) {
            setSystemPrinter(createPrinter(false));
        }
        return systemPrinter;
    }

    /**
     *  Prints the report to the current printer without a job dialog box.
     *  @param report The report to be printed.
     *  @see #getCurrentPrinter
     *  @see #print(Report report, int printerSelection, boolean appIsBusy)
     */
    public void print(Report report) throws PrintingException {
        // The current printer is used, so the first call creates the system printer without a
        // dialog.
        print(report, SELECT_CURRENT_PRINTER, false);
    }

    /**
     *  Selects a printer and prints the report through a PrintWorker.
     *
     *  @param appIsBusy Passed on to the PrintWorker.
     *
     *  @exception vrts.reporter.PrintingException if the printer cannot be created or printing fails
     *
     *  @see #createPrintWorker
     *  @see #createPrinter
     *  @see #getCurrentPrinter
     *  @see #getSystemPrinter
     *  @see #setCurrentPrinter
     *  @see #setSystemPrinter
     *  @see #selectPrinter
     */
    public synchronized void print(Report report, int printerSelection, boolean appIsBusy) throws PrintingException {
        // Synchronized, so two threads cannot select or create a printer on the same instance at
        // the same time.
        JCPrinter printer = selectPrinter(printerSelection, true);

        createPrintWorker(report, printer, appIsBusy).print();
    }

    /**
     *  Selects a printer for a specific print session: SELECT_CURRENT_PRINTER uses the current
     *  printer, SELECT_NEW_PRINTER prompts the user for a new printer and
     *  SELECT_SYS_DEFAULT_PRINTER uses the system printer.
     *  <p>
     *  The selected printer is only remembered as the current printer if remembering is enabled.
     */
    protected JCPrinter selectPrinter(int printerSelection, boolean autoRemember) throws PrinterCreationException {
        JCPrinter selectedPrinter = null;
        // A new printer selection opens the printer dialog on every call and throws
        // PrinterJobCancelledException if the user cancels. The current and system selections
        // reuse cached printers. Any other value throws an unchecked IllegalArgumentException,
        // not a PrintingException.
        if (printerSelection == SELECT_CURRENT_PRINTER)
            selectedPrinter = getCurrentPrinter();
        else if (printerSelection == SELECT_NEW_PRINTER)
            selectedPrinter = createPrinter(true);
        else if (printerSelection == SELECT_SYS_DEFAULT_PRINTER)
            selectedPrinter = getSystemPrinter();
        else
            throw new IllegalArgumentException("invalid printer selection");

        // rememberCurrentPrinterEnabled is a constant false, so this block never runs. A printer
        // chosen in the dialog applies to this print only.
        if (rememberCurrentPrinterEnabled) {
            setCurrentPrinter(selectedPrinter);
        }

        return selectedPrinter;
    }

    /**
     *	Sets the current printer for the application.  This supports the UI concept of a
     *	remembered printer.
     */
    protected void setCurrentPrinter(JCPrinter printer) {
        // Null is rejected, so once set the field stays non-null and getCurrentPrinter does not
        // fall back again.
        if (printer == null) {
            throw new IllegalArgumentException("printer is null");
        } else
            currentPrinter = printer;
    }

    /**
     *  Set the default print date format for all ReportPrinters.
     *  @param dateFormat The new default date format.
     *  @see #getDefaultPrintDateFormat
     */
    public static void setDefaultPrintDateFormat(SimpleDateFormat dateFormat) {
        PrintProperties.setDefaultPrintDateFormat(dateFormat);
    }

    /**
     *  Sets the frame used by the program for printing.
     *  @see #createPrintWorker
     */
    public void setFrame(JFrame frame) {
        this.frame = frame;
    }

    /**
     *  Set the method used to print reports
     *  @see #getPrintMode
     *  @see PrintMode
     */
    public void setPrintMode(PrintMode printMode) {
        this.printMode = printMode;
    }

    protected void setSystemPrinter(JCPrinter printer) {
        if (printer == null) {
            throw new IllegalArgumentException("printer is null");
        } else
            systemPrinter = printer;
    }

    protected static class PrinterCreationException extends PrintingException {
        protected boolean canceled = false;

        protected PrinterCreationException(String msg) {
            // Messages created here carry no cause.
            super(msg, null);
        }

        public PrinterCreationException(Exception ex) {
            super("Exception while creating printer: " + ex.getMessage(), ex);
        }
    }

    protected static class PrinterJobCancelledException extends PrinterCreationException {
        public PrinterJobCancelledException() {
            super("user elected to cancel");
        }
    }

    /**
     * Constant false. See selectPrinter.
     */
    private static final boolean rememberCurrentPrinterEnabled = false;
}
