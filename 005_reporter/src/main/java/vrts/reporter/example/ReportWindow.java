/*
 * Builds the example's main window and sends every report selection to the display. The selection
 * adapter is built on the catalog, and the hyperlink selector is added to it as a further source,
 * so menu, tree and link picks all reach reportSelected and the toolbar's history widget. The
 * history widget also calls reportSelected on its own when the user steps back or forward.
 * reportSelected loads the report's data before handing it to the DisplayManager. The Copy, Print
 * Preview and Data Here actions then act on whatever report the display holds.
 */
package vrts.reporter.example;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import vrts.reporter.DisplayManager;
import vrts.reporter.PrintingException;
import vrts.reporter.Report;
import vrts.reporter.ReportHyperlinkSelector;
import vrts.reporter.Reporter;
import vrts.reporter.Toolbar;
import vrts.reporter.body.DataPick;
import vrts.reporter.event.DefaultReportSelectionAdapter;
import vrts.reporter.event.ReportSelectionEvent;
import vrts.reporter.event.ReportSelectionListener;

/**
 * Example window of the report library: the catalog as a menu and a tree, the
 * report in a DisplayManager, and a Toolbar with the report history, copy and
 * print preview. Links of the "report" scheme open catalog reports.
 * Run it with: java vrts.reporter.example.ReportWindow
 */
public class ReportWindow extends JFrame implements ReportSelectionListener
{
  /**
   * Shared by the three actions and by reportSelected; it holds the report last passed to
   * setReport.
   */
  protected DisplayManager display = Reporter.createDisplayManager();
  protected StorageCatalog catalog = new StorageCatalog();
  protected Toolbar toolbar = new Toolbar();
  /**
   * Listeners registered on this adapter in the constructor hear selections made through the
   * catalog and through the link selector added to it.
   */
  protected DefaultReportSelectionAdapter selection = new DefaultReportSelectionAdapter( catalog );

  protected Action copyAction = new AbstractAction( "Copy" ) {
      public void actionPerformed( ActionEvent e )
      {
	display.copyToSystemClipboard();
      }
    };

  protected Action previewAction = new AbstractAction( "Print Preview" ) {
      public void actionPerformed( ActionEvent e )
      {
	// The two true arguments are passed as they stand; a PrintingException is shown in a dialog
	// over this window and not thrown out of the action.
	try {
	  display.printReport( true, true );
	} catch ( PrintingException ex ) {
	  JOptionPane.showMessageDialog( ReportWindow.this, ex.getMessage() );
	}
      }
    };

  protected Action picksAction = new AbstractAction( "Data Here" ) {
      public void actionPerformed( ActionEvent e )
      {
	// Reads the picks recorded at the last popup, not the current mouse position, so this action
	// only makes sense from the display's popup menu. When getNearestDataPick returns null the
	// dialog says there is no data.
	DataPick pick = DisplayManager.getNearestDataPick( display.getDataPicksAtLastPopup() );
	JOptionPane.showMessageDialog( ReportWindow.this, pick == null ? "No data here" :
	  "Value: " + pick.getCoordinates().getDataSet().getValueAt( pick.getCoordinates().getRow(),
	                                                            pick.getCoordinates().getColumn() ) );
      }
    };

  public ReportWindow()
  {
    super( "Reports" );
    // Links with the "report" scheme go to this selector, which resolves them against the catalog.
    // Adding it to the adapter makes a followed link select a report the same way a catalog pick
    // does.
    ReportHyperlinkSelector links = new ReportHyperlinkSelector( catalog );
    Reporter.setHyperlinkListener( "report", links );
    selection.addReportSelector( links );
    selection.addReportSelectionListener( this );
    // The history widget both hears selections and produces them: its previous and next steps
    // reach reportSelected directly, not through the adapter.
    selection.addReportSelectionListener( toolbar.getHistoryWidget() );
    toolbar.getHistoryWidget().addReportSelectionListener( this );
    toolbar.add( copyAction );
    toolbar.add( previewAction );
    // Copy is offered on both the toolbar and the popup. Data Here is offered only on the popup,
    // since it reads the popup's picks.
    display.addActionToPopup( copyAction );
    display.addActionToPopup( picksAction );

    JMenuBar menuBar = new JMenuBar();
    menuBar.add( catalog.getCatalogMenu( "Reports" ) );
    setJMenuBar( menuBar );
    getContentPane().add( toolbar, BorderLayout.NORTH );
    JSplitPane split = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT,
                                       new JScrollPane( catalog.getCatalogTree( "Reports" ) ), display );
    split.setDividerLocation( 160 );
    getContentPane().add( split, BorderLayout.CENTER );
    setDefaultCloseOperation( DISPOSE_ON_CLOSE );
    setSize( 1000, 700 );
    // Runs after every listener is wired, so the usage report is shown, and the history widget
    // hears it, as soon as the window is built.
    catalog.selectReport( "usage" );
  }

  public DisplayManager getDisplayManager()
  {
    return display;
  }

  /**
   * Loads and shows the selected report.
   */
  public void reportSelected( ReportSelectionEvent e )
  {
    // The cast expects each selection to carry a Report. loadData runs before setReport so that
    // the display receives filled bodies.
    Report report = ( Report ) e.getObject();
    report.loadData();
    display.setReport( report );
    setTitle( "Reports - " + report );
  }

  public static void main( String[] args )
  {
    // Builds the window on the event thread. EXIT_ON_CLOSE replaces the constructor's
    // DISPOSE_ON_CLOSE so closing this stand-alone window ends the program, while windows built
    // elsewhere, as in the tests, are only disposed.
    SwingUtilities.invokeLater( new Runnable() {
	public void run()
	{
	  ReportWindow window = new ReportWindow();
	  window.setDefaultCloseOperation( EXIT_ON_CLOSE );
	  window.setVisible( true );
	}
      } );
  }
}
