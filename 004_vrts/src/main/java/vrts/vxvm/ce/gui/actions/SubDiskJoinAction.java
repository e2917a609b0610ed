/*
 * Opens a join dialog for the selected subdisks. When the dialog calls back, it configures and
 * sends the join operation the dialog built, and records any progress task that operation returns.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.sdtasks.VmJoinSubdiskDialog;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * Joins subdisks through VmJoinSubdiskDialog, which calls back into doOperation.
 */
public class SubDiskJoinAction extends DefaultTaskAction {

    private Vector subdisks = new Vector();
    protected VmJoinSubdiskDialog dialog;

    public SubDiskJoinAction(Vector sdlist) {
	super(VxVmCommon.resource.getText("JOIN_ID"));
	subdisks = sdlist;
    }

    public void actionPerformed(ActionEvent e) {
        VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();
        // The dialog is kept in a field because doOperation reads its operation later. A second
        // click replaces it, and doOperation then uses the newest dialog.
        dialog = new VmJoinSubdiskDialog(parentFrame, subdisks, this);
        dialog.setVisible(true);
    }

    /**
     * The dialog built by actionPerformed has filled the operation before it calls back here.
     */
    public OperationResponse doOperation() throws XError {
        VmOperation vop = dialog.getJoinSubdiskOp();
        // Configuring before sending puts this action's interface, dispatch object and extra
        // parameters on the dialog's operation.
        configureOperation(vop);
        OperationResponse response = vop.doOperation();
        VmProgress task = vop.getTask();
        // A null task means the operation gave no progress to follow, and the action's current
        // task is left as it is.
        if (task != null)
            setTask(task);
        return response;
    }
}
