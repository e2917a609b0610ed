/*
 * Asks QueryConfirmation which of the given volumes to change. For each chosen volume, in list
 * order, it then builds a VmVolumeAddlog operation with the "fmr" parameter set to true,
 * configures it and runs it. The dialog heading is built from the first volume, so the list must
 * hold at least one.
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
import vrts.vxvm.util.objects2.VmVolumeAddlog;

/**
 * Adds the FMR log to each volume the user confirms.
 */
public class VolAddFMRAction extends DefaultTaskAction {

    /**
     * Replaced by the constructor's list; elements are cast to VmVolume, so any other element type
     * throws ClassCastException.
     */
    private Vector volumes = new Vector();

    public VolAddFMRAction(Vector vollist) {
	super(VxVmCommon.resource.getText("FMR_Add_ID"));
	volumes = vollist;
    }

    public void actionPerformed(ActionEvent evt) {
	String heading = VxVmCommon.getLocalizedDialogTitle("FMR_Add_ID",
                ((VmVolume)volumes.elementAt(0)).getIData());
	String confirmationStr = VxVmCommon.resource.getText("FMR_Add_MSG_ID");
	String multiConfirmationStr =
	    VxVmCommon.resource.getText("FMR_MULTI_ADD_MSG_ID");
	QueryConfirmation q_conf =
            new QueryConfirmation(heading, confirmationStr,
		multiConfirmationStr, volumes);
	// makeQuery yields the volumes that go ahead, or null; only a non-null result reaches addFmr,
	// so null changes no volume.
	Vector selVols = q_conf.makeQuery();
        if (selVols != null)
            addFmr(selVols);
    }

    public void addFmr(Vector selVols) {
        // An XError on one volume is logged, and later volumes still get the log.
        for (int i=0; i < selVols.size(); i++) {
            VmVolume v = (VmVolume)selVols.elementAt(i);
            try {
		VmOperation volOp = new VmVolumeAddlog(v);
		volOp.setParameter("fmr", true);
                configureOperation(volOp);
		volOp.doOperation();
            } catch ( XError e) {
                Bug.log(this, e);
            }
        }
    }
}
