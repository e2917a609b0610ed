package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmSnapbackVolumeDialog;

/**
 * Joins a snapshot back to its volume. VmSnapbackVolumeDialog builds the operation, has this action
 * configure it and runs it.
 */
public class VolSnapBackAction extends DefaultTaskAction {

    private Vector volumes = new Vector();
    protected VmSnapbackVolumeDialog dialog;

    public VolSnapBackAction(Vector vollist) {
	super(VxVmCommon.resource.getText("SNAPBACK_ID"));
	volumes = vollist;
    }

    public void actionPerformed(ActionEvent e) {
        VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();
        dialog = new VmSnapbackVolumeDialog(parentFrame, volumes, this);
        dialog.setVisible(true);
    }
}
