/*
 * Opens VmAddMirrorDialog on the volume given at construction and stores it in the dialog field.
 * doOperation takes the dialog's add-mirror operation, configures it, runs it and hands any task
 * it returns to setTask. A doOperation call before actionPerformed finds the dialog field null.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmAddMirrorDialog;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Adds mirrors to one volume through VmAddMirrorDialog, which calls back into doOperation.
 */
public class VolAddMirrorAction extends DefaultTaskAction {

    private VmVolume volume;
    protected VmAddMirrorDialog dialog;

    public VolAddMirrorAction(VmVolume vol) {
	super(VxVmCommon.resource.getText("ADD_ID"));
	volume = vol;
    }

    public void actionPerformed(ActionEvent e) {
        VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();
        dialog = new VmAddMirrorDialog(parentFrame, volume, this);
        dialog.setVisible(true);
    }

    /**
     * The operation is taken from the dialog created by actionPerformed.
     */
    public OperationResponse doOperation() throws XError {
        VmOperation vop = dialog.getAddMirrorOp();
        configureOperation(vop);
        OperationResponse response = vop.doOperation();
        VmProgress task = vop.getTask();
        // Only a non-null task is passed on, so an operation that starts no task leaves any task
        // set earlier in place.
        if (task != null)
            setTask(task);
        return response;
    }
}
