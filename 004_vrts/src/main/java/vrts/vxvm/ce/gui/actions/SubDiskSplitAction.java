/*
 * Opens a split dialog for the subdisk given at construction and keeps it in the dialog field.
 * doOperation takes the split operation from that dialog, lets configureOperation prepare it, runs
 * it and passes any resulting task to setTask before returning the response. A call to doOperation
 * before actionPerformed finds the dialog field still null.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.sdtasks.VmSplitSubdiskDialog;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmSubdisk;

/**
 * Splits one subdisk through VmSplitSubdiskDialog, which calls back into doOperation.
 */
public class SubDiskSplitAction extends DefaultTaskAction {

    private VmSubdisk subdisk;
    protected VmSplitSubdiskDialog dialog;

    public SubDiskSplitAction(VmSubdisk sd) {
	super(VxVmCommon.resource.getText("SPLIT_ID"));
	subdisk = sd;
    }

    public void actionPerformed(ActionEvent e) {
        VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();
        dialog = new VmSplitSubdiskDialog(parentFrame, subdisk, this);
        dialog.setVisible(true);
    }

    /**
     * The dialog built by actionPerformed has filled the operation before it calls back here.
     */
    public OperationResponse doOperation() throws XError {
        // An XError from getting, configuring or running the operation is not caught here and
        // propagates to the caller.
        VmOperation vop = dialog.getSplitSubdiskOp();
        configureOperation(vop);
        OperationResponse response = vop.doOperation();
        VmProgress task = vop.getTask();
        if (task != null)
            setTask(task);
        return response;
    }
}
