package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmSnapstartVolumeDialog;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * Prepares a snapshot of the first selected volume through VmSnapstartVolumeDialog, which calls
 * back into doOperation.
 */
public class VolSnapStartAction extends DefaultTaskAction {

    private Vector volumes = new Vector();
    protected VmSnapstartVolumeDialog dialog;

    public VolSnapStartAction(Vector vollist) {
	super(VxVmCommon.resource.getText("SNAPSTART_ID"));
	volumes = vollist;
    }

    public void actionPerformed(ActionEvent e) {
        VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();
        dialog = new VmSnapstartVolumeDialog(parentFrame, volumes, this);
        dialog.setVisible(true);
    }

    /**
     * The dialog built by actionPerformed has filled the operation before it calls back here.
     */
    public OperationResponse doOperation() throws XError {
        VmOperation vop = dialog.getVolumeSnapstartOp();
        configureOperation(vop);
        OperationResponse response = vop.doOperation();
        VmProgress task = vop.getTask();
        if (task != null)
            setTask(task);
        return response;
    }
}
