package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmAddLogDialog;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Adds a log to the first selected volume. VmAddLogDialog builds the operation, has this action
 * configure it and runs it.
 */
public class VolAddLogAction extends DefaultTaskAction {

    private Vector volumes = new Vector();
    protected VmAddLogDialog dialog;

    public VolAddLogAction(Vector vollist) {
	super(VxVmCommon.resource.getText("ADD_ID"));
	volumes = vollist;
    }

    public void actionPerformed(ActionEvent e) {
        VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();
        dialog = new VmAddLogDialog(parentFrame, (VmVolume)volumes.elementAt(0), this);
        dialog.setVisible(true);
    }
}
