/*
 * Dialog that removes logs from a volume, with a RemoveLogCP for input. The method field picks the
 * path: 0 runs the single operation held by the IAction, and any other value runs each per-plex
 * VmPlexRemovelog operation set through setPlexRemoveLogOps. OK and Apply both validate the panel
 * first and only then run the chosen path and hand over to the base class. The info area switches
 * between the by-mirror and by-disk messages through setMessageInInfoArea.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmPlexRemovelog;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRemovelog;

public class VmRemoveLogDialog extends VmTaskDialog {

    private VBaseFrame parent;
    private IAction action;
    private VmVolume volume;
    private RemoveLogCP cp;
    private VmVolumeRemovelog volRemoveLogOP;
    private Vector plexRemoveLogOPs;

    /**
     * Defaults to 0, so doTask is the path until setMethod gives another value.
     */
    private int method;

    public VmRemoveLogDialog(VBaseFrame parent,
    		                    VmVolume volume,
    		                    IAction action) {
        super(parent, true, "RemoveLogDialog_TITLE", volume);
        this.parent = parent;
        this.volume = volume;
        this.action = action;

        cp = new RemoveLogCP(parent, this, this.volume);
        setVContentPanel(cp);

        //we want to show the info area
        setInfoMessage(VxVmCommon.resource.getText("RemoveLogDialog_BY_MIRROR"));
        center();

    }

    /**
     * Only 1 selects the by-mirror message; every other value shows the by-disk one.
     */
    public void setMessageInInfoArea(int method) {
        if (method == 1) {
            setInfoMessage(VxVmCommon.resource.getText("RemoveLogDialog_BY_MIRROR"));
        }
        else {
            setInfoMessage(VxVmCommon.resource.getText("RemoveLogDialog_BY_DISK"));
        }
    }


    /*********************
    *  Overridden methods
    **********************/

    protected void okAction(ActionEvent evt) {
    	
    	setWaitCursor(true);
	// When validation fails, neither path runs and the base OK handling is skipped, but the wait
	// cursor is still cleared below.
	if (cp.validateData()) {
			
	    	if (method == 0) {
	    	    doTask();
	    	}
	    	else {
	    	    doLog();
	    	}
	    	super.okAction(evt);

		}
	setWaitCursor(false);
    }


    protected void applyAction(ActionEvent evt) {

    	setWaitCursor(true);
	if (cp.validateData()) {
    	    if (method == 0) {
        	    doTask();
            }
    	    else {
                doLog();
            }
    		super.applyAction(evt);
	}
	setWaitCursor(false);
    }


    protected void helpAction(ActionEvent event)
    {
    	showHelpDocument("RemoveLogDialog");
        return;
    }


   /**
    * Enables or disables OK and Apply together; does nothing while actionPanel is null.
    */
   protected void enableOkApply(boolean state) {
        if (actionPanel != null) {
            actionPanel.okEnabled(state);
            actionPanel.applyEnabled(state);
        }
    }

    /**
     * True only when the action returns a response whose result is 0; a null response, a non-zero
     * result, or an XError (logged with the dialog ID) gives false.
     */
    protected boolean doTask() {
        boolean result = true;

        try {
            OperationResponse response = action.doOperation();
            if (response == null) {
                result = false;
            }
            else if (response.getResult() != 0) {
                result = false;
            }
 		} catch (XError e) {
			Bug.log(getID() + e);
			result = false;
		}

		return result;
    }

    /**
     * Runs every plex operation in order and returns false if any gives no response or a non-zero
     * result; a later success does not turn the result back to true. An XError stops the loop at
     * that operation. plexRemoveLogOPs must be set before this runs.
     */
    protected boolean doLog() {
        boolean result = true;
        try {
            OperationResponse response = null;
            for (int i = 0; i < plexRemoveLogOPs.size(); i++) {
                response = ((VmPlexRemovelog)plexRemoveLogOPs.elementAt(i)).doOperation();
                if (response == null) {
                    result = false;
                }
                else if (response.getResult() != 0) {
                    result = false;
                }
            }
 		} catch (XError e) {
			Bug.log(getID() + e);
			result = false;
		}

		return result;
    }

   /*************
    * Accessors
    **************/

    public VmVolumeRemovelog getVolRemoveLogOp() {
        return volRemoveLogOP;
    }

    public void setVolRemoveLogOp(VmVolumeRemovelog op) {
        volRemoveLogOP = op;
    }

    public Vector getPlexRemoveLogOps() {
        return plexRemoveLogOPs;
    }

    public void setPlexRemoveLogOps(Vector ops) {
        this.plexRemoveLogOPs = ops;
    }

    public String getID() {
    	return "RemoveLogDialog1";
    }

    public void setMethod(int method) {
        this.method = method;
    }
    public void cleanup() {
        cp=null;
        volume=null;
        action=null;
        volRemoveLogOP=null;
        plexRemoveLogOPs=null;
    }


	/**
	 * cp.cleanup runs before cleanup because cleanup sets cp to null.
	 */
	public void dispose() {
		if (Bug.DEBUGFINALIZE) Bug.finalize("Dispose: " +getID());
		if (cp != null) {
			cp.cleanup();
		}
		cleanup();
		super.dispose();
	}
}
