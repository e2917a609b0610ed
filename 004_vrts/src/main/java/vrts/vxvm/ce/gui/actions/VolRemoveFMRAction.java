/*
 * Removes the FMR log from the volumes the user confirms. Each chosen volume gets a
 * VmVolumeRemovelog with the fmr parameter set to true, which is then configured and run.
 * setInterface and setDispatchObject fill the inherited iinterface and dispatchObject fields.
 * VolRepaireAction reads those same fields when it sets up an operation by hand.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRemovelog;

public class VolRemoveFMRAction extends DefaultTaskAction {

    private Vector volumes = new Vector();

    public VolRemoveFMRAction(VmVolume vol) {
	super(VxVmCommon.resource.getText("FMR_Remove_ID"));
	volumes.add(vol);
    }

    public VolRemoveFMRAction(Vector vollist) {
	super(VxVmCommon.resource.getText("FMR_Remove_ID"));
	volumes = vollist;
    }

    public void actionPerformed(ActionEvent evt) {
	String heading = VxVmCommon.getLocalizedDialogTitle("FMR_Remove_ID", 
                ((VmVolume)volumes.elementAt(0)).getIData());

	String confirmationStr = VxVmCommon.resource.getText("FMR_Remove_MSG_ID");
        
        
	String multiConfirmationStr = 
	    VxVmCommon.resource.getText("FMR_MULTI_REMOVE_MSG_ID");        
        
	Vector selVols = new Vector();
	QueryConfirmation q_conf = 
            new QueryConfirmation(heading, confirmationStr, 
		multiConfirmationStr, volumes);
	selVols = q_conf.makeQuery();
        
        // A null query result skips removal altogether.
        if (selVols != null) {
            Bug.log("*** YO");
            removeFmr(selVols);
        }
    }

    public void removeFmr (Vector selVols) {
        try {
            // One try encloses the loop, so the first XError ends processing. Volumes before the
            // failing one have already been run, and those after it are not.
            for (int i=0; i < selVols.size(); i++) {
                VmVolume v = (VmVolume)selVols.elementAt(i);
		VmOperation volOp = new VmVolumeRemovelog(v);
		// The fmr flag is set before configureOperation and doOperation, so the operation carries
		// it when it runs.
		volOp.setParameter("fmr", true);
                configureOperation(volOp);
		volOp.doOperation();
            }
        } catch ( XError e) {
            Bug.log(this, e);
        }  
    }

    /**
     * Returns null; removal happens in removeFmr instead.
     */
    public OperationResponse doOperation() throws XError {
	return null;
    }

    /**
     * Stores the interface name in the inherited field used by operations this action configures.
     */
    public void setInterface(String iinterface) {
        this.iinterface = iinterface;
    }

    /**
     * Stores the dispatch object in the inherited field. VolRepaireAction shows such a field being
     * passed on through its getIData().
     */
    public void setDispatchObject(VmObject dispatchObject) {
        this.dispatchObject = dispatchObject;
    }

}
