package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeStart;

/**
 * Recovers the selected volumes by starting each one.
 */
public class VolRecoverAction extends DefaultTaskAction {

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
	// When makeQuery returns null, nothing is started.
	selVols = q_conf.makeQuery();
        if (selVols != null) startVolumes(selVols);
    } 

    public void startVolumes(Vector selVols) {
	// The first XError ends the loop, so the remaining volumes are not started. These operations
	// are not passed through configureOperation.
	try  {
	    for(int i = 0; i < selVols.size(); i++) {
		VmVolume vol = (VmVolume)selVols.elementAt(i);
		VmOperation volOp = new VmVolumeStart(vol);
		volOp.doOperation();
	    }
	} catch (XError e) {
	}
    } 
}
