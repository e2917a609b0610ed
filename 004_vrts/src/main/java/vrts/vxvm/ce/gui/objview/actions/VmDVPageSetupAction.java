package vrts.vxvm.ce.gui.objview.actions;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;

import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.VmDiskFrame;

/**
 * Page setup of the disk view: the page format chosen in the print system's page dialog becomes
 * the default format of every disk view's printing, whichever view the menu belongs to.
 */
public class VmDVPageSetupAction extends AbstractAction {

    public VmDVPageSetupAction(Component parent, Printable printable) {
	super(VxVmCommon.resource.getText("PAGE_SETUP_MENU_ITEM"));
    }

    public void actionPerformed(ActionEvent e) {
	PrinterJob job = PrinterJob.getPrinterJob();
	PageFormat pf = VmDiskFrame.getDefaultPageFormat();
	if (pf == null)
	    pf = job.defaultPage();
	VmDiskFrame.setDefaultPageFormat(job.pageDialog(pf));
    }
}
