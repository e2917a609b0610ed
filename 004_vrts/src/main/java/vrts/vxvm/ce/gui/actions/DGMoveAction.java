/*
 * Moves disk groups with VmMoveDiskGroupDialog. actionPerformed builds the dialog for the first
 * group and keeps it in dialog. doOperation gets the move operation from that dialog, configures
 * it, runs it with asynchronous mode off and passes any progress task to setTask.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmMoveDiskGroupDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmProgress;

public class DGMoveAction extends DefaultTaskAction {
    private Vector diskgroups = new Vector();
    private VmMoveDiskGroupDialog dialog;
    
    public DGMoveAction(VmDiskGroup dg) {
	super( VxVmCommon.resource.getText ("DISK_GROUP_MOVE_ID" ));
        diskgroups.add(dg);
    }
    public DGMoveAction(Vector dgs) {
	super( VxVmCommon.resource.getText ("DISK_GROUP_MOVE_ID" ));
	diskgroups = dgs;
    }
    
    public void actionPerformed( ActionEvent cmd ) {
	VmDiskGroup dg = (VmDiskGroup)diskgroups.elementAt(0);
	// A null first element skips creating the dialog and leaves the field at its previous value,
	// null if it was never set.
	if (dg != null) {
	    VBaseFrame f = (VBaseFrame)Environment.getParentFrame();
	    dialog = new VmMoveDiskGroupDialog( f, dg, this );
	}
	
    }
    
    public OperationResponse doOperation() throws XError {
	// Reads the dialog created by actionPerformed, so this must run after it.
	VmOperation op = dialog.getDiskGroupMoveOp();
        configureOperation( op );
        op.setAsynchronous(false);
        OperationResponse response = op.doOperation();
        VmProgress task = op.getTask();
        if (task != null)
            setTask( task );
	return response;
    }
   
}
