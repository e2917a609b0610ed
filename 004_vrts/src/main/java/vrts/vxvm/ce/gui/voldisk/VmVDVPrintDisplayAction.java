package vrts.vxvm.ce.gui.voldisk;

import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;

import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;

/**
 * Prints the volume to disk view: the print system's dialog picks the printer, and the view
 * renders the pages in the default page format of these views.
 */
public class VmVDVPrintDisplayAction extends AbstractAction {

    private VoldiskView view;

    public VmVDVPrintDisplayAction( VoldiskView view ) {
	super( VxVmCommon.resource.getText( "PRINT_MENU_ITEM" ) );
	this.view = view;
    }

    public void actionPerformed( ActionEvent e ) {
	PrinterJob job = PrinterJob.getPrinterJob();
	PageFormat pf = VoldiskView.getDefaultPageFormat();
	if ( pf == null )
	    pf = job.defaultPage();
	job.setPrintable( view, pf );
	try {
	    if ( job.printDialog() )
		job.print();
	} catch ( PrinterException ex ) {
	    if ( Bug.DEBUGWARN )
		Bug.warn( ex );
	    VOptionPane.showErrorDialog( view, VxVmCommon.resource.getText( "PRINT_MENU_ITEM" ),
					 ex.getMessage(), true );
	}
    }
}
