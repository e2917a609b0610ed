/*
 * Unrelocates disks of one disk group through VmUnrelocateDiskDialog. actionPerformed builds the
 * dialog and shows it centred unless bNoOp is set, in which case it is hidden and disposed.
 * doOperation takes the operation from that dialog and runs it synchronously on Windows hosts and
 * asynchronously on others, then registers any progress task.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmUnrelocateDiskDialog;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmProgress;

public class DGUnrelocateDiskAction extends DefaultTaskAction {
    protected VmDiskGroup diskGroup;
    /**
     * Set by actionPerformed and read by doOperation, so doOperation needs actionPerformed to have
     * run.
     */
    protected VmUnrelocateDiskDialog dialog;

    public DGUnrelocateDiskAction( VmDiskGroup dg ) {
	super(VxVmCommon.resource.getText ("UNRELOCATE_DISK_ID"));
	diskGroup = dg;
    }

    public void actionPerformed( ActionEvent cmd ) {
        VBaseFrame f = (VBaseFrame)Environment.getParentFrame();
        dialog = new VmUnrelocateDiskDialog( f, diskGroup, this );
        if ( ! dialog.bNoOp ) {
            ( (JDialog) dialog).setLocationRelativeTo(null);
            ( (VDialog) dialog).setVisible( true );
            
        }
        else {
            ( (VDialog) dialog).setVisible( false );
            ( (VmTaskDialog) dialog).dispose();
        }
    }

    public OperationResponse doOperation() throws XError {
	VmOperation op = dialog.getUnrelocateDiskOp();
        configureOperation( op );
        // The host's OS type picks the mode: WINDOWS_NT sets asynchronous to false and every other
        // type sets it to true.
        if (VxVmLibCommon.getOSType(diskGroup.getIData()) == ISISSystem.WINDOWS_NT) {
    	    op.setAsynchronous(false);
        }
        else {
    	    op.setAsynchronous(true);
	}
	OperationResponse response =op.doOperation();
    	// setTask receives the task whenever one exists, in either mode.
    	VmProgress task = op.getTask();
    	if(task != null)
	    setTask(task);
        return response;
    }

}
