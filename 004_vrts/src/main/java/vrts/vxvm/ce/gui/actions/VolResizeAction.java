/*
 * Opens VmResizeVolumeDialog on the volume given at construction and stores it in the dialog
 * field. doOperation takes the dialog's resize operation, configures it, runs it and hands any
 * task it returns to setTask. A doOperation call before actionPerformed finds the dialog field
 * null.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmResizeVolumeDialog;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Resizes one volume through VmResizeVolumeDialog, which calls back into doOperation.
 */
public class VolResizeAction extends DefaultTaskAction {

    private VmVolume volume;
    protected VmResizeVolumeDialog dialog;

    public VolResizeAction(VmVolume vol) {
	super(VxVmCommon.resource.getText("RESIZE_ID"));
	volume = vol;
    }

    public void actionPerformed(ActionEvent e) {
        VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();
        dialog = new VmResizeVolumeDialog(parentFrame, volume, this);
        dialog.setVisible(true);
    }

    /**
     * The operation is taken from the dialog created by actionPerformed.
     */
    public OperationResponse doOperation() throws XError {
        // An XError from getting, configuring or running the operation is not caught here and
        // reaches the caller.
        VmOperation vop = dialog.getVolumeResizeOp();
        configureOperation(vop);
        OperationResponse response = vop.doOperation();
        VmProgress task = vop.getTask();
        if (task != null)
            setTask(task);
        return response;
    }
}
