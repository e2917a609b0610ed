/*
 * Asks the user which of the given disks to merge through QueryConfirmation. It then builds one
 * merge operation on the server's misc object for the chosen disks and sends it to the imported
 * group matched from the first chosen disk. Operation errors are logged, not shown.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMiscDiskMerge;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Merges a foreign disk into the imported disk group whose id it carries, after the user
 * confirms.
 */
public class DiskMergeAction extends DefaultTaskAction {

	private Vector disks = new Vector();

	public DiskMergeAction(Vector dsks) {
		super(VxVmCommon.resource.getText("DISK_MERGE_ID"));
		disks = dsks;
	}

	public void actionPerformed(ActionEvent ae) {
		// The title comes from the first disk's IData, so an empty disks vector throws
		// ArrayIndexOutOfBoundsException here, before any dialog appears.
		String title = VxVmCommon.getLocalizedDialogTitle(
				"DISK_MERGE_ID", ((VmDisk)disks.elementAt(0)).getIData());
		String msg = VxVmCommon.resource.getText("DISKMERGE_MSG_ID") ;
		String multiMsg = VxVmCommon.resource.getText("MULTI_DISKMERGE_MSG_ID") ;
		QueryConfirmation qc = new QueryConfirmation(title, msg, multiMsg, disks) ;
		Vector choice = qc.makeQuery() ;
		// A null or empty choice means the user declined, so nothing is merged.
		if(choice != null && choice.size() > 0)
			mergeDisks(choice) ;
	}

	public void mergeDisks(Vector choice) {
		VmDisk disk = (VmDisk)choice.elementAt(0);
		// The target is the imported group with the disk's group id, as DiskOpValidator.canMerge
		// finds it.
		Vector groups = VxVmCommon.removeNTBasicGroup(
				VmObjectFactory.getImportedDiskGroups(disk.getIData()));
		VmDiskGroup target = null;
		// The loop does not stop at a match, so if several groups carry the same id, the last one
		// wins.
		for (int i = 0; groups != null && i < groups.size(); i++) {
			VmDiskGroup dg = (VmDiskGroup)groups.elementAt(i);
			if (dg.getDgid().equalsIgnoreCase(disk.getDgid()))
				target = dg;
		}
		// With no matching imported group, the merge is dropped without a message.
		if (target == null)
			return;
		try {
			VmMiscDiskMerge op = new VmMiscDiskMerge(
					VmObjectFactory.getMiscObject(disk.getIData()));
			// All chosen disks travel in this one operation, while the target was picked from the
			// first disk's group id alone.
			op.setDaids(choice);
			op.setTargetID(target);
			configureOperation(op);
			op.doOperation();
		} catch (XError e) {
			Bug.log(this, e);
		}
	}
}
