package vrts.vxvm.ce.gui.voldisk;

import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;

import vrts.vxvm.ce.VxVmCommon;

/**
 * Page setup of the volume to disk view: the page format chosen in the print system's page dialog
 * becomes the default format of every such view's printing.
 */
public class VmVDVPageSetupAction extends AbstractAction {

    public VmVDVPageSetupAction( VoldiskView view ) {
	super( VxVmCommon.resource.getText( "PAGE_SETUP_MENU_ITEM" ) );
    }

    public void actionPerformed( ActionEvent e ) {
	PrinterJob job = PrinterJob.getPrinterJob();
	PageFormat pf = VoldiskView.getDefaultPageFormat();
	if ( pf == null )
	    pf = job.defaultPage();
	VoldiskView.setDefaultPageFormat( job.pageDialog( pf ) );
    }
}
