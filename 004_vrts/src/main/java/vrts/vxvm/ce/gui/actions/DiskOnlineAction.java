/*
 * Confirms the selected disks through QueryConfirmation, then sends one online operation for each
 * chosen disk, in the order the query returned them. This action configures each operation before
 * it is sent.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskOnline;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * Brings the disks chosen in the confirmation query online. A null choice changes nothing.
 */
public class DiskOnlineAction extends DefaultTaskAction {

	private Vector disks = new Vector();

	public DiskOnlineAction(Vector dsks) {
		super(VxVmCommon.resource.getText("ONLINE_ID"));
		disks = dsks;
	}

	public void actionPerformed(ActionEvent ae) {
		// Only the first disk names the title, so an empty vector throws before the query is
		// shown.
		String title = VxVmCommon.getLocalizedDialogTitle(
				"ONLINE_ID", ((VmDisk)disks.elementAt(0)).getIData());
		String msg = VxVmCommon.resource.getText("DISKONLINE_MSG_ID") ;
		String multiMsg = VxVmCommon.resource.getText("MULTI_DISKONLINE_MSG_ID") ;
		QueryConfirmation qc = new QueryConfirmation(title, msg, multiMsg, disks) ;
		Vector choice = qc.makeQuery() ;
		// An empty choice still passes through, and the loop below then runs zero times.
		if(choice != null)
			onlineDisk(choice) ;
	}

	public void onlineDisk(Vector choice) {
		// The first XError ends the loop, so later disks stay offline.
		try {
			for(int i=0; i < choice.size(); i++) {
				// Each disk gets its own operation, so disks handled before a failure stay online.
				VmDisk disk = (VmDisk)choice.elementAt(i) ;
				VmOperation op = new VmDiskOnline(disk);
				configureOperation(op);
				op.doOperation();
			}
		} catch (XError e) {
			Bug.log(this, e);
		}
	}
}
