package vrts.vxvm.ce.gui.objview.actions;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.VmDiskFrame;

/**
 * Prints the disk view: the print system's dialog picks the printer, and the pages are rendered
 * by the given Printable in the default page format of the disk views.
 */
public class VmDVPrintDisplayAction extends AbstractAction {

    private Component parent;
    private Printable printable;

    public VmDVPrintDisplayAction(Component parent, Printable printable) {
	super(VxVmCommon.resource.getText("PRINT_MENU_ITEM"));
	putValue(SHORT_DESCRIPTION, VxVmCommon.resource.getText("PRINT_MENU_ITEM"));
	this.parent = parent;
	this.printable = printable;
    }

    public void actionPerformed(ActionEvent e) {
	PrinterJob job = PrinterJob.getPrinterJob();
	PageFormat pf = VmDiskFrame.getDefaultPageFormat();
	if (pf == null)
	    pf = job.defaultPage();
	job.setPrintable(printable, pf);
	try {
	    if (job.printDialog())
		job.print();
	} catch (PrinterException ex) {
	    if (Bug.DEBUGWARN)
		Bug.warn(ex);
	    JFrame frame = VGuiUtil.getJFrameParent(parent, true);
	    VOptionPane.showErrorDialog(frame,
		VxVmCommon.resource.getText("PRINT_MENU_ITEM"), ex.getMessage(), true);
	}
    }
}
