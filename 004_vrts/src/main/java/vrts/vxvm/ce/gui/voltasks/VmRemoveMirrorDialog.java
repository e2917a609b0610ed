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
import vrts.vxvm.util.objects2.VmPlexRemovemirror;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRemovemirror;

/**
 * Removes mirrors from a volume. With method 0 (by number of copies) it runs the action's
 * operation; with method 1 it runs every plex removemirror operation set through
 * setPlexRemoveMirrorOps. The panel sets the method when its data is valid.
 */
public class VmRemoveMirrorDialog extends VmTaskDialog {

    private VBaseFrame parent;
    private IAction action;
    private VmVolume volume;
    private RemoveMirrorCP cp;
    private VmVolumeRemovemirror volRemoveMirrorOP;
    private Vector plexRemoveMirrorOPs;

    private int method;

    public VmRemoveMirrorDialog(VBaseFrame parent,
				VmVolume volume,
				IAction action) {
        super(parent, true, "RemoveMirrorDialog_TITLE", volume);
        this.parent = parent;
        this.volume = volume;
        this.action = action;

        cp = new RemoveMirrorCP(parent, this, this.volume);
        setVContentPanel(cp);

        // the panel starts by copies for a layered volume, by mirror otherwise
        setMessageInInfoArea(volume.isLayered() ? 0 : 1);
        center();
    }

    /**
     * 1 shows the by-mirror message; any other value shows the by-copies message.
     */
    public void setMessageInInfoArea(int method) {
        if (method == 1) {
            setInfoMessage(VxVmCommon.resource.getText("RemoveMirrorDialog_BY_MIRROR"));
        }
        else {
            setInfoMessage(VxVmCommon.resource.getText("RemoveMirrorDialog_BY_QUANTITY"));
        }
    }


    /*********************
    *  Overridden methods
    **********************/

    protected void okAction(ActionEvent evt) {
	setWaitCursor(true);
	if (cp.validateData()) {
	    if (doRemove())
		super.okAction(evt);
	}
	setWaitCursor(false);
    }


    protected void applyAction(ActionEvent evt) {
	setWaitCursor(true);
	if (cp.validateData()) {
	    doRemove();
	    super.applyAction(evt);
	}
	setWaitCursor(false);
    }


    protected void helpAction(ActionEvent event)
    {
	showHelpDocument("RemoveMirrorDialog");
    }


   /**
    * OK and Apply are always enabled or disabled together.
    */
   protected void enableOkApply(boolean state) {
        if (actionPanel != null) {
            actionPanel.okEnabled(state);
            actionPanel.applyEnabled(state);
        }
    }

    /**
     * Method 0 removes by number of copies through the action, method 1 the selected mirrors.
     */
    protected boolean doRemove() {
	return (method == 0) ? doTask() : doMirror();
    }

    /**
     * False on a null response, a non-zero result or an XError.
     */
    protected boolean doTask() {
        boolean result = true;

        try {
            OperationResponse response = action.doOperation();
            if (response == null || response.getResult() != 0) {
                result = false;
            }
	} catch (XError e) {
	    Bug.log(getID() + e);
	    result = false;
	}
	return result;
    }

    /**
     * Runs one removemirror a selected plex; false if any fails. An XError stops the rest.
     */
    protected boolean doMirror() {
        boolean result = true;
        try {
            for (int i = 0; i < plexRemoveMirrorOPs.size(); i++) {
                OperationResponse response =
                    ((VmPlexRemovemirror)plexRemoveMirrorOPs.elementAt(i)).doOperation();
                if (response == null || response.getResult() != 0) {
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

    public VmVolumeRemovemirror getVolRemoveMirrorOp() {
        return volRemoveMirrorOP;
    }

    public void setVolRemoveMirrorOp(VmVolumeRemovemirror op) {
        volRemoveMirrorOP = op;
    }

    public void setPlexRemoveMirrorOps(Vector ops) {
        plexRemoveMirrorOPs = ops;
    }

    public String getID() {
	return "RemoveMirrorDialog";
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void cleanup() {
        cp = null;
        volume = null;
        action = null;
        volRemoveMirrorOP = null;
        plexRemoveMirrorOPs = null;
    }

    public void dispose() {
	if (Bug.DEBUGFINALIZE) Bug.finalize("Dispose: " + getID());
	if (cp != null) {
	    cp.cleanup();
	}
	cleanup();
	super.dispose();
    }
}
