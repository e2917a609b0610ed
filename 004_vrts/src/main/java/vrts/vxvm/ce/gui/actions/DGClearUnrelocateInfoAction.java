/*
 * Asks for confirmation on one disk group. If the user agrees, it builds a
 * VmDiskGroupClear_unrelocation operation, applies the shared task configuration and runs it.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupClear_unrelocation;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * Clears the hot relocation information kept for the disks of one disk group, after the user
 * confirms.
 */
public class DGClearUnrelocateInfoAction extends DefaultTaskAction {
    protected VmDiskGroup diskGroup;

    public DGClearUnrelocateInfoAction( VmDiskGroup dg ) {
	super(VxVmCommon.resource.getText ("CLEAR_RELOCATE_INFO_ID"));
	diskGroup = dg;
    }

    public void actionPerformed( ActionEvent cmd ) {
	Vector dgs = new Vector();
	// QueryConfirmation works on a list, so the single group is wrapped in a one-element vector.
	dgs.add(diskGroup);
	String title = VxVmCommon.getLocalizedDialogTitle(
		"CLEAR_RELOCATE_INFO_ID", diskGroup.getIData());
	// The same message key is passed for the single and the multiple case, because exactly one
	// group is ever asked about.
	QueryConfirmation choice = new QueryConfirmation(title,
		VxVmCommon.resource.getText("CLEAR_RELOCATE_INFO_MSG_ID"),
		VxVmCommon.resource.getText("CLEAR_RELOCATE_INFO_MSG_ID"), dgs);
	// A null answer means the user declined, so no operation is built or run.
	if (choice.makeQuery() == null)
	    return;
	try {
	    VmOperation op = new VmDiskGroupClear_unrelocation(diskGroup);
	    // Configuration must come before doOperation so that the operation carries the action's
	    // task settings.
	    configureOperation(op);
	    op.doOperation();
	} catch (XError e) {
	    // A failure is only logged and not rethrown, so the user gets no error from this action
	    // itself.
	    Bug.log(this, e);
	}
    }
}
