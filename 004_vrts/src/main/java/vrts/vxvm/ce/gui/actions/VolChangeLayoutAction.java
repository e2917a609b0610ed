package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.ChangeVolLayoutDialog;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmProgress;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Changes the layout of one volume. ChangeVolLayoutDialog shows itself and starts the relayout on
 * OK; doOperation runs the dialog's operation again when a caller asks for it.
 */
public class VolChangeLayoutAction extends DefaultTaskAction {

    private VmVolume volume;
    protected ChangeVolLayoutDialog dialog;

    public VolChangeLayoutAction(VmVolume vol) {
	super(VxVmCommon.resource.getText("VolChangeLayoutAction_CHANGE_LAYOUT_ID"));
	volume = vol;
    }

    public void actionPerformed(ActionEvent e) {
        VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();
        dialog = new ChangeVolLayoutDialog(parentFrame, volume);
    }

    public OperationResponse doOperation() throws XError {
        VmOperation vop = dialog.getChangeLayoutOp();
        configureOperation(vop);
        OperationResponse response = vop.doOperation();
        VmProgress task = vop.getTask();
        if (task != null)
            setTask(task);
        return response;
    }
}
