/*
 * Swing action that brings disks online. actionPerformed builds a localized title from the first
 * disk and lets QueryConfirmation ask which of the held disks to act on. It passes the returned
 * choice to activateDisk, which runs one VmDiskOnline operation per chosen disk, in vector order.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskOnline;
import vrts.vxvm.util.objects2.VmOperation;

public class DiskActivateAction extends AbstractAction {

	private Vector disks = new Vector();

	public DiskActivateAction(VmDisk disk) {
		super(VxVmCommon.resource.getText("ACTIVATE_ID"));
		disks.add(disk);
	}

	public DiskActivateAction(Vector dsks) {
		super(VxVmCommon.resource.getText("ACTIVATE_ID"));
		disks = dsks;
	}

	public void actionPerformed(ActionEvent ae) {
		String title = VxVmCommon.getLocalizedDialogTitle(
				"ACTIVATE_ID", ((VmDisk)disks.elementAt(0)).getIData());
		String msg = VxVmCommon.resource.getText("DISKACTIVATE_MSG_ID") ;
		String multiMsg = VxVmCommon.resource.getText("MULTI_DISKACTIVATE_MSG_ID") ;
		Vector choice = new Vector();
		QueryConfirmation qc = new QueryConfirmation(title, msg, multiMsg, disks) ;
		choice = qc.makeQuery() ;
		// A null choice from makeQuery skips activation entirely.
		if(choice != null)
			activateDisk(choice) ;
	}

	public void activateDisk(Vector choice) {
		// The try surrounds the whole loop, so the first XError stops the remaining disks and is
		// only logged. Disks handled before it stay online.
		try {
			for(int i=0; i < choice.size(); i++) {
				VmDisk disk = (VmDisk)choice.elementAt(i) ;
				VmOperation op = new VmDiskOnline(disk);
				op.doOperation();
			}
		} catch (XError e) {
			Bug.log(getName(), e);
		}
	}
		private String getName() {
		return "DiskActivateAction" ;
	}
}
