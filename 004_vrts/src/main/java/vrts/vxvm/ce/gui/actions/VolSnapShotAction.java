package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmSnapshotVolumeDialog;

/**
 * Breaks off a snapshot of the first selected volume. VmSnapshotVolumeDialog builds the operation,
 * has this action configure it and runs it.
 */
public class VolSnapShotAction extends DefaultTaskAction {

    private Vector volumes = new Vector();
    protected VmSnapshotVolumeDialog dialog;

    public VolSnapShotAction(Vector vollist) {
	super(VxVmCommon.resource.getText("SNAPSHOT_ID"));
	volumes = vollist;
    }

    public void actionPerformed(ActionEvent e) {
        VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();
        dialog = new VmSnapshotVolumeDialog(parentFrame, volumes, this);
        dialog.setVisible(true);
    }
}
