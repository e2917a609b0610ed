/*
 * Asks QueryConfirmation which of the given volumes to stop. It then builds a VmVolumeStop
 * operation for each chosen volume in list order, configures it and runs it. The heading comes
 * from the first volume, so an empty list throws before any dialog is shown.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeStop;

/**
 * Stops the selected volumes the user confirms.
 */
public class VolStopAction extends DefaultTaskAction {

    private Vector volumes = new Vector();

    public VolStopAction(Vector vollist) {
	super(VxVmCommon.resource.getText("STOP_ID"));
	volumes = vollist;
    }

    public void actionPerformed(ActionEvent evt) {
	String heading = VxVmCommon.getLocalizedDialogTitle("STOP_ID",
                ((VmVolume)volumes.elementAt(0)).getIData());
	String confirmationStr = VxVmCommon.resource.getText("VOL_STOP_MSG_ID");
	String multiConfirmationStr =
	    VxVmCommon.resource.getText("MULTI_VOL_STOP_MSG_ID");
	QueryConfirmation q_conf =
            new QueryConfirmation(heading, confirmationStr,
		multiConfirmationStr, volumes);
	// When makeQuery returns null, nothing is stopped.
	Vector selVols = q_conf.makeQuery();
        if (selVols != null) stopVolumes(selVols);
    }

    public void stopVolumes(Vector selVols) {
	// The first XError ends the loop, so the remaining volumes keep running.
	try  {
	    for(int i = 0; i < selVols.size(); i++) {
		VmVolume vol = (VmVolume)selVols.elementAt(i);
		VmOperation volOp = new VmVolumeStop(vol);
		configureOperation(volOp);
		// Volumes before a failing one have already been stopped: with A, B and C and a failure on
		// B, A is stopped, B's error is logged and C is not touched.
		volOp.doOperation();
	    }
	} catch (XError e) {
	    Bug.log(this, e);
	}
    }
}
