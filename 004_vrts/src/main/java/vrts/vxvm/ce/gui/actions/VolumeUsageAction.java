package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmVolumeUsageDialog;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * Sets the read policy of the first selected volume through VmVolumeUsageDialog, which calls back
 * into doOperation.
 */
public class VolumeUsageAction extends DefaultTaskAction {

    private Vector volumes = new Vector();
    protected VmVolumeUsageDialog dialog;

    public VolumeUsageAction(Vector vollist) {
	super(VxVmCommon.resource.getText("VOLUME_USAGE_ID"));
	volumes = vollist;
    }

    public void actionPerformed(ActionEvent e) {
        VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();
        dialog = new VmVolumeUsageDialog(parentFrame, volumes, this);
        dialog.setVisible(true);
    }

    /**
     * The dialog built by actionPerformed has filled the operation before it calls back here.
     */
    public OperationResponse doOperation() throws XError {
        VmOperation vop = dialog.getVolumeSetrdpolOp();
        configureOperation(vop);
        OperationResponse response = vop.doOperation();
        VmProgress task = vop.getTask();
        if (task != null)
            setTask(task);
        return response;
    }
}
