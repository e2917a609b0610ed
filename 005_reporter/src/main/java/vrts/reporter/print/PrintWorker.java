package vrts.reporter.print;

import com.klg.jclass.page.EndOfFrameException;
import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCFlow;
import com.klg.jclass.page.JCFlowEvent;
import com.klg.jclass.page.JCFlowListener;
import com.klg.jclass.page.JCFrame;
import com.klg.jclass.page.JCPageTable;
import com.klg.jclass.page.JCPageTemplate;
import com.klg.jclass.page.JCPrinter;
import com.klg.jclass.page.JCTextStyle;
import com.klg.jclass.page.JCUnit;
import com.klg.jclass.page.awt.JCAWTPreviewer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;

import org.xml.sax.SAXException;

import vrts.reporter.DisplayManager;
import vrts.reporter.GridGeometry;
import vrts.reporter.Report;
import vrts.reporter.Reporter;
import vrts.reporter.body.BodyManager;
import vrts.reporter.body.BodyModel;
import vrts.reporter.body.BodyRenderer;
import vrts.reporter.body.SidebarRenderer;
import vrts.reporter.title.TitleModel;

/**
 * Creates, lays out, and prints a report.
 */
public class PrintWorker
{
	// class lookup for older JDKs
	static Class reportPrinterClass;

	/**
	 * Runs once at class load. If defaultTemplate.xml is missing or unreadable, the blank 8.5x11
	 * list stays and the error is only logged.
	 */
	static
	{
		List tmplt = JCDocument.BLANK_8p5X11;
		//try to load a default template
		InputStream templateStream = null;
		try
		{
			// The resource is looked up next to ReportPrinter. classForName throws
			// NoClassDefFoundError, an Error, which escapes this catch (Exception).
			templateStream = (reportPrinterClass != null ? reportPrinterClass : (reportPrinterClass = classForName("vrts.reporter.print.ReportPrinter")))
                .getResourceAsStream("defaultTemplate.xml");
		} catch (Exception ex)
		{}

		if (templateStream != null)
		{
			try
			{
				tmplt = JCPageTemplate.loadTemplates(new InputStreamReader(templateStream));
			} catch (IOException ex2)
			{
				System.err.println("Error loading default printer page templates");
				ex2.printStackTrace();
			} catch (SAXException ex3)
			{
				System.err.println("Error parsing default printer page templates");
				ex3.printStackTrace();
			}
		}
		else
		{
			System.err.println("Error locating default printer page templates");
		}
		// This works only because the defaultTemplate declaration below has no initializer. Adding
		// "= null" there would run after this block and wipe the value.
		defaultTemplate = tmplt;
	}


	// a wrapper for the Report
	private ReportDocument document;
	private JCPrinter printer;



	/**
	 * the <code>Report</code> being printed
	 */
	protected Report report;

	/**
	 * the <code>PrintProperties</code> associated with this print process
	 */
	protected PrintProperties printProperties;

	/**
	 * <code>printDate</code> indicates the date/time that this print process was started
	 */
	protected Date printDate;

	/**
	 * <code>preview</code> indicates whether the report is to be
	 * displayed in preview mode.
	 */
	private boolean preview = false;

	/**
	 * the parent object
	 */
	protected ReportPrinter parent;

	/**
	 * the default template for printing
	 */
	protected static List defaultTemplate;

	private static final String PAGE_NO_PROP = "print.pageNo";
	private static final String PRINT_DATE_PROP = "print.date";
	/**
	 * No-op listener, so subclasses override only the events they need.
	 */
	public class JCFlowListenerAdapter implements JCFlowListener
	{
		public void frameBegin(JCFlowEvent e)
		{
		}

		public void frameComplete(JCFlowEvent je)
		{
		}

		public void frameEnd(JCFlowEvent e)
		{
		}

		public void pageBegin(JCFlowEvent e)
		{
		}

		public void pageComplete(JCFlowEvent je)
		{
		}

		public void pageEnd(JCFlowEvent e)
		{
		}
	}

	//--------------------------------------------------------------
	//
	// Constructors
	//

	/**
	 * Creates a printWorker object to create, lay out, and
	 * print a report.
	 * @param	parent	The parent object
	 * @param	report	The report to print
	 * @param	printer	The JCPrinter printer to be used (optional)
	 * @param	isPreview	True if the report is to be displayed in Preview mode
	 */
	public PrintWorker(ReportPrinter parent, Report report, JCPrinter printer, boolean isPreview)
	{
		super();

		setParent(parent);
		setReport(report);
		setPrinter(printer);
		setPreview(isPreview);
	}

	/**
	 * Turns the checked ClassNotFoundException into an Error for the static initializer.
	 */
	static Class classForName(String fullName)
	{
		try
		{
			return Class.forName(fullName);
		} catch (ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	//-----------------------------------------------------------------
	//
	// Methods to get instance  variables
	//
	
	protected ReportDocument getDocument()
	{
		return document;
	}

	/**
	 * Method to retrieve the Flow
	 * @return	JCFlow
	 */
	protected JCFlow getFlow()
	{
		// Valid only after setDocument. Before print() creates the document, this throws
		// NullPointerException.
		return ((JCDocument) getDocument()).getFlow();
	}

	/**
	 * Gets a JCPageTable object holding the contents of the given JTable.
	 *
	 * @param   doc the document the table belongs to.
	 * @param   t   the JTable to convert.
	 * @return  				the JCPageTable object to be printed.
	 */
	protected JCPageTable getPageTable(JCDocument doc, JTable t)
	{
		return JCPageTableFromJTable.createTable(doc, t, true, getParent().getPrintMode());
	}

	/**
	 * Method to get the parent
	 * @return	ReportPrinter
	 */
	protected ReportPrinter getParent()
	{
		return parent;
	}

	/**
	 * Retrieves the preview flag for this report.
	 * @return  		true if the report is to be previewed.
	 */
	protected boolean getPreview()
	{
		return preview;
	}

	/**
	 * Gets the JCPrinter printer to be used
	 * @return	JCPrinter
	 */
	protected JCPrinter getPrinter()
	{
		return printer;
	}

	/**
	 * Method to retrieve the report
	 * @return	Report
	 */
	protected Report getReport()
	{
		return report;
	}

	//-----------------------------------------------------------------
	//
	// Methods to do the printing
	//
	
	private void insertComponentIntoFlow(Component comp, double scale, JCFlow flow)
	{
		// If the component is a table, print it as a page table.
		// otherwise, resize the component and embed it.

		if (comp instanceof JTable)
		{
			flow.print(getPageTable(getDocument(), (JTable) comp));
		}
		else
		{
			if (comp instanceof JComponent)
			{
				// Double buffering is turned off so the component paints straight onto the print
				// graphics instead of an offscreen buffer.
				if (((JComponent) comp).isDoubleBuffered())
				{
					((JComponent) comp).setDoubleBuffered(false);
				}
			}

			double resizeWidth = (comp.getSize().width * scale);
			double resizeHeight = (comp.getSize().height * scale);
			// Truncates toward zero, so 199.7 becomes 199. This resizes the live component itself.
			comp.setSize(new Double(resizeWidth).intValue(), new Double(resizeHeight).intValue());
			flow.embedComponent(comp, 6);
		}

	}

	/**
	 * Method to print the report.  The method creates all necessary components
	 * which will be printed on the Flow and takes care of generating the
	 * components.
	 */
	protected void print()
	{

		// Check the requirements
		if (report == null)
		{
			// print(...) clears the report on both success and failure, so a worker prints only
			// once. A second call ends here.
			throw new IllegalArgumentException();
		}

		// Define a document
		List tmplt = defaultTemplate;
		// Template XML in the print properties replaces the default. A read or parse failure stops
		// the print with only a log message.
		String tmpltStr = (String) printProperties.getProperty(PrintProperties.TEMPLATE);
		if (tmpltStr != null)
		{
			try
			{
				tmplt = JCPageTemplate.loadTemplates(new StringReader(tmpltStr));
			}
			catch (IOException ex1)
			{
				System.err.println("I/O error reading printer template");
				ex1.printStackTrace();
				return;
			}
			catch (SAXException ex2)
			{
				System.err.println("error parsing XML printer template definition");
				ex2.printStackTrace();
				return;
			}
		}

		// Create a display manager
		boolean disposeDisplayManager = false;
		// The report's own display manager is borrowed. Only one created here is freed at the end.
		DisplayManager displayManager = null;
		displayManager = report.getDisplayManager();
		if (displayManager == null)
		{
			disposeDisplayManager = true;
			displayManager = Reporter.createDisplayManager();
			displayManager.addNotify();
			displayManager.setReport(report);

		}

		// The document must exist before getFlow(); setDocument also creates the flow.
		setDocument(new ReportDocument(getReport().getProperties(), getPrinter(), tmplt));

		// Layout the body components
		double fWidth = getFlow().getCurrentFrame().getColumnWidth().getAs(JCUnit.POINTS);
		int width = new Double(fWidth).intValue();
		fWidth = getFlow().getCurrentPage().getSize().getHeight().getAs(JCUnit.POINTS);
		int height = new Double(fWidth).intValue();
		ReportBodyLayout container = new ReportBodyLayout(report, width, height);
		BodyManager[] bodyManagers = container.getBodyManagers();

		print(displayManager.getTitleComponent(), bodyManagers, preview);
		container.printFrame.dispose();


		// release the display manager instance
		if (disposeDisplayManager)
		{
			Reporter.freeDisplayManager(displayManager);
		}

	}

	/**
	 * Method to print the report
	 * @param	title	The title component
	 * @param	bodyManagers	The body managers to be printed
	 * @param	isPreview	Whether the report is to be displayed in Preview mode
	 */
	synchronized protected void print(Component title, BodyManager[] bodyManagers, boolean isPreview)
	{
		// Synchronized, so one worker runs one print at a time. Only RuntimeException is caught;
		// an Error leaves the report set.
		try
		{
			// First print the title
			ReportTitle t = new ReportTitle(getReport().getTitleModel());
			t.print(getFlow().getCurrentFrame());
			int index = 0;
			int cnt = 0;
			// For each body manager, print the parts that take part in it.
			for (int i = 0; i < bodyManagers.length; i++)
			{

				// Two blank lines separate consecutive body managers.
				if (i != 0)
				{
					getFlow().newLine();
					getFlow().newLine();
				}

				double fWidth = getFlow().getCurrentFrame().getColumnWidth().getAs(JCUnit.POINTS);

				// Print components
				Component leftSidebar = null;
				Component rightSidebar = null;

				BodyManager bodyManager = bodyManagers[i];

				if (bodyManager != null)
				{
					// Resize child components which are to be printed

					double scale = fWidth / bodyManager.getSize().width;

					SidebarRenderer leftSidebarRenderer = bodyManager.getLeftSidebarRenderer();
					if (leftSidebarRenderer != null)
					{
						leftSidebar = leftSidebarRenderer.getPrintableSidebarRendererComponent();
						insertComponentIntoFlow(leftSidebar, scale, getFlow());
					}
					BodyRenderer bodyRenderer = bodyManager.getBodyRenderer();
					if (bodyRenderer != null)
					{
						insertComponentIntoFlow(bodyRenderer.getPrintableBodyRendererComponent(), scale, getFlow());
					}
					SidebarRenderer rightSidebarRenderer = bodyManager.getRightSidebarRenderer();
					if (rightSidebarRenderer != null)
					{
						insertComponentIntoFlow(rightSidebarRenderer.getPrintableSidebarRendererComponent(), scale, getFlow());
					}
				}

			}

			// The flow must end before headers and footers, because the total page count is only
			// final then.
			getFlow().endFlow();

			// print headers/footers

			getDocument().PrintHeadersAndFooters();

			JCAWTPreviewer previewDialog = null;
			// display the Preview dialog

			if (isPreview)
			{
				JFrame frame = parent.getFrame();
				if (frame == null)
				{
					// Preview needs the parent's frame. This Error is not caught below.
					throw new Error("Can't print preview dialog - frame is not set");
				}


				previewDialog = new JCAWTPreviewer("Print Preview", frame, document);

				previewDialog.setVisible(true);
				previewDialog.dispose();

			}
			else
			{
				// print the document
				((JCDocument) getDocument()).print();
			}
		}
		catch (RuntimeException ex)
		{
			System.err.println("Exception encounted while printing report");
			ex.printStackTrace();
			setReport(null);
			return;
		}

		setReport(null); // we are done with it

	}

	private JCUnit.Dimension scaleComponentToFrame(Component frameToScale, JCFrame frame, boolean scaleUp)
	{
		return PrintUtil.scaleToFrame(frameToScale.getSize(), frame, scaleUp);
	}

	/**
	 * Method to set the document
	 * @param	document
	 */
	protected void setDocument(ReportDocument document)
	{
		// The flow is created once per document. Page 1 is numbered here, and pageBegin numbers
		// later pages from the flow's counter. ReportDocument stamps these numbers as PAGE_NO.
		this.document = document;

		// Create a Flow if there isn't one
		if (((JCDocument) document).getFlow() == null)
		{
			JCFlow flow = new JCFlow(document);
			flow.getCurrentPage().setPageNumber(1);
			flow.addFlowListener(new JCFlowListener()
			{
				public void frameBegin(JCFlowEvent ev)
				{
				}

				public void frameComplete(JCFlowEvent ev)
				{
				}

				public void frameEnd(JCFlowEvent ev)
				{
				}

				public void pageBegin(JCFlowEvent ev)
				{
					JCFlow f = (JCFlow) ev.getSource();
					f.getCurrentPage().setPageNumber(f.getCurrentPageNumber());
				}

				public void pageComplete(JCFlowEvent ev)
				{
				}

				public void pageEnd(JCFlowEvent ev)
				{
				}
			});
		}

	}

	/**
	 * Method to set the parent
	 * @param	output
	 */
	protected void setParent(ReportPrinter output)
	{
		this.parent = output;
	}

	/**
	 * Sets the preview flag for this report.
	 * @param   preview true if the report is to be previewed
	 */
	protected void setPreview(boolean preview)
	{
		this.preview = preview;
	}

	/**
	 * sets the print date/time for the report.
	 * @param 	n	The print date to set
	 */
	protected void setPrintDate(Date n)
	{
		printDate = n;
		// Needs printProperties, i.e. a report with a "print" property set through setReport.
		// Otherwise this throws NullPointerException.
		SimpleDateFormat fmt = printProperties.getPrintDateFormat();
		String dateStr = fmt.format(printDate);
		getReport().setProperty(PRINT_DATE_PROP, dateStr);
	}

	/**
	 * Method to set the JCPrinter printer to be used
	 * @param	printer
	 */
	protected void setPrinter(JCPrinter printer)
	{
		this.printer = printer;
	}

	/**
	 * Method to set the report
	 * @param	report
	 */
	protected void setReport(Report report)
	{
		if (report != null)
		{
			this.report = report;
			// This is null when the report has no "print" property, and print() then fails when it
			// reads the template.
			this.printProperties = (PrintProperties) report.getProperty("print");
		} // report
		else
		{
			this.report = null;
			this.printProperties = null;
		}

	}

	private class ReportBodyLayout
	{
		// Lays out BodyManagers on the bodyContainer JPanel
		private JPanel bodyContainer = new JPanel();
		/**
		 * An offscreen frame that is never shown. pack() lays out the body managers so their
		 * getSize() values are real before scaling.
		 */
		private JFrame printFrame = new JFrame();
		private Report report = null;

		public ReportBodyLayout(Report reportModel, int width, int height)
		{
			super();
			this.report = reportModel;
			initialize(width, height);
			printFrame.getContentPane().setLayout(new BorderLayout());
			printFrame.getContentPane().add(bodyContainer, BorderLayout.CENTER);
			printFrame.pack();
		}

		/**
		 * Every child is a BodyManager, since initialize adds nothing else.
		 */
		public BodyManager[] getBodyManagers()
		{
			int count = bodyContainer.getComponentCount();
			BodyManager[] bodyManagers = new BodyManager[count];
			for (int i = 0; i < count; i++)
			{
				bodyManagers[i] = (BodyManager) bodyContainer.getComponent(i);
			}
			return bodyManagers;
		}

		private void initialize(int width, int height)
		{
			// Initialize container based on report
			// - use report to create a new container

			// Get layout manager
			GridGeometry gridGeometry = (GridGeometry) report.getProperties().getProperty("bodyLayout");

			// - gridGeometry defines the columns/rows for the container
			LayoutManager layoutManager = bodyContainer.getLayout();
			// A JPanel starts with a FlowLayout, so it is replaced by a GridLayout.
			if (!(layoutManager instanceof GridLayout))
			{
				layoutManager = null;
			}

			if (layoutManager == null)
			{
				layoutManager = new GridLayout();
			}

			GridLayout gridLayout = (GridLayout) layoutManager;
			// Columns must be set before rows. A new GridLayout has 1 row and 0 columns, so
			// setRows(0) first would throw IllegalArgumentException.
			gridLayout.setColumns(gridGeometry.getColumns());
			gridLayout.setRows(gridGeometry.getRows());
			bodyContainer.setLayout(gridLayout);

			bodyContainer.setPreferredSize(new Dimension(width, height));

			// - initialize bodyContainer contents using report bodyModels
			int num = report.getBodyModelCount();
			for (int i = 0; i < num; i++)
			{
				BodyModel model = report.getBodyModel(i);
				// Null models are skipped, so a manager's index may not match its model's index.
				if (model != null)
				{
					BodyManager manager = new BodyManager(model, null);
					bodyContainer.add(manager);
				}

			}

		}

	}

	private class ReportTitle
	{
		private TitleModel model;
		private JCTextStyle[] style;

		public ReportTitle(TitleModel model)
		{
			this.model = model;
			style = new JCTextStyle[model.getRowCount()];
			for (int i = 0; i < model.getRowCount(); i++)
			{
				style[i] = new JCTextStyle();
				style[i].setAlignment(4);
				style[i].setFont(model.getFont(i));
				style[i].setColor(model.getColor(i));
			}
		}

		/**
		 * A title taller than the frame is cut off silently at the first EndOfFrameException.
		 */
		public void print(JCFrame frame)
		{
			try
			{
				for (int i = 0; i < model.getRowCount(); i++)
				{
					frame.print(style[i], model.getText(i).toString());
					frame.newLine(style[i]);
				}
			}
			catch (EndOfFrameException ex)
			{
				//no more room for title on the current frame, so just ignore
			}
		}
	}
}
