package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeSnapclear;

/**
 * Clears the snapshot association of each volume the user confirms.
 */
public class VolSnapClearAction extends DefaultTaskAction {

    private Vector volumes = new Vector();

    public VolSnapClearAction(Vector vollist) {
	super(VxVmCommon.resource.getText("SNAPCLEAR_ID"));
	volumes = vollist;
    }

    public void actionPerformed(ActionEvent evt) {
	String heading = VxVmCommon.getLocalizedDialogTitle("SNAPCLEAR_ID",
                ((VmVolume)volumes.elementAt(0)).getIData());
	String confirmationStr = VxVmCommon.resource.getText("VOL_SNAPCLEAR_MSG_ID");
	String multiConfirmationStr =
	    VxVmCommon.resource.getText("MULTI_VOL_SNAPCLEAR_MSG_ID");
	QueryConfirmation q_conf =
            new QueryConfirmation(heading, confirmationStr,
		multiConfirmationStr, volumes);
	// When makeQuery returns null, nothing is cleared.
	Vector selVols = q_conf.makeQuery();
        if (selVols != null) snapclearVolumes(selVols);
    }

    public void snapclearVolumes(Vector selVols) {
	// An XError on one volume is logged and the remaining volumes are still cleared.
	for(int i = 0; i < selVols.size(); i++) {
	    try  {
		VmVolume vol = (VmVolume)selVols.elementAt(i);
		VmOperation volOp = new VmVolumeSnapclear(vol);
		configureOperation(volOp);
		volOp.doOperation();
	    } catch (XError e) {
		Bug.log(this, e);
	    }
	}
    }
}
