/*
 * Swing action that initializes disks. actionPerformed builds a localized title from the first
 * disk and lets QueryConfirmation ask which held disks to initialize. It passes the returned
 * choice to initDisk, which runs one VmDiskInit operation per chosen disk, in order.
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
import vrts.vxvm.util.objects2.VmDiskInit;
import vrts.vxvm.util.objects2.VmOperation;

public class DiskInitAction extends AbstractAction {

	private Vector disks = new Vector();

	public DiskInitAction(VmDisk disk) {
		super(VxVmCommon.resource.getText("INIT_ID"));
		disks.add(disk);
	}

	public DiskInitAction(Vector dsks) {
		super(VxVmCommon.resource.getText("INIT_ID"));
		disks = dsks;
	}

	public void actionPerformed(ActionEvent ae) {
		String title = VxVmCommon.getLocalizedDialogTitle(
		    "INIT_ID", ((VmDisk)disks.elementAt(0)).getIData());
		String msg = VxVmCommon.resource.getText("DISKINIT_MSG_ID") ;
		String multiMsg = VxVmCommon.resource.getText("MULTI_DISKINIT_MSG_ID") ;
		Vector choice = new Vector();
		QueryConfirmation qc = new QueryConfirmation(title, msg, multiMsg, disks) ;
		choice = qc.makeQuery() ;
		// A null choice from makeQuery skips initialization.
		if(choice != null)
			initDisk(choice) ;
	}

	public void initDisk(Vector choice) {
		// One try covers the loop, so an XError on any disk stops the rest and is only logged.
		try {
			for(int i=0; i < choice.size(); i++) {
				VmDisk disk = (VmDisk)choice.elementAt(i) ;
				VmOperation op = new VmDiskInit(disk);
				op.doOperation();
			}
		} catch (XError e) {
			Bug.log(getName(), e);
		}
	}
		private String getName() {
		return "DiskInitAction" ;
	}
}
