/*
 * Recovers volumes by starting each one the user confirms. actionPerformed builds the heading from
 * the first volume and passes the single-volume and multi-volume messages to QueryConfirmation,
 * which returns the chosen subset. startVolumes then runs a VmVolumeStart on each chosen volume.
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
import vrts.vxvm.util.objects2.VmVolumeStart;

public class VolRecoverAction extends DefaultTaskAction {

    /**
     * Must hold at least one VmVolume, since the first one's IData sets the dialog heading.
     */
    private Vector volumes = new Vector();

    public VolRecoverAction(VmVolume vol) {
	super(VxVmCommon.resource.getText("VOLUME_RECOVER_ID"));
	volumes.add(vol);
    }

    public VolRecoverAction(Vector vollist) {
	super(VxVmCommon.resource.getText("VOLUME_RECOVER_ID"));
	volumes = vollist;
    }
    
    public void actionPerformed(ActionEvent evt) {
	String heading = VxVmCommon.getLocalizedDialogTitle("VOLUME_RECOVER_ID", 
                ((VmVolume)volumes.elementAt(0)).getIData());
	String confirmationStr = VxVmCommon.resource.getText("VOL_RECOVER_MSG_ID");
	String multiConfirmationStr = 
	    VxVmCommon.resource.getText("MULTI_VOL_RECOVER_MSG_ID");
	Vector selVols = new Vector();
	QueryConfirmation q_conf = 
            new QueryConfirmation(heading, confirmationStr, 
		multiConfirmationStr, volumes);
	// A null result from the query means no volume is started.
	selVols = q_conf.makeQuery();
        if (selVols != null) startVolumes(selVols);
    } 

    public void startVolumes(Vector selVols) {
	// An XError on one volume does not stop the remaining volumes from being started. These operations
	// are not passed through configureOperation.
	for(int i = 0; i < selVols.size(); i++) {
	    try  {
		VmVolume vol = (VmVolume)selVols.elementAt(i);
		VmOperation volOp = new VmVolumeStart(vol);
		// Runs directly, with no interface or dispatch settings applied.
		volOp.doOperation();
	    } catch (XError e) {
		Bug.log(this, e);
	    }
	}
    } 
}
