/*
 * Creates a disk group from a vector of disks by putting a NewDiskGroupCP panel in the dialog and
 * routing OK and Apply through panel validation and then doTask. doTask runs the supplied action's
 * operation. If an id was recorded through setNewDGObjectID by then, it also applies the panel's
 * activation mode to that group with a set-activation operation. Most getters and setters forward
 * to the panel, so the panel holds the shared state. The disk add and encapsulation operations are
 * only stored here and handed back. dispose has the panel clean up before this dialog drops its
 * own references.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.ActivateDGImplementer;
import vrts.vxvm.ce.gui.widgets.NewDGAddDiskImplementer;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupSetactivation;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskencap;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class VmCreateDiskGroupDialog extends VmTaskDialog implements ActivateDGImplementer, NewDGAddDiskImplementer {

    private IAction action;
    private Vector disks;
    private IData dataObj;
    private NewDiskGroupCP cp;
    private VmMiscDiskadd diskAddOP = null;
    private VmMiscDiskencap diskEncapOP = null;
    private int OSType;
    private boolean doEncap = false;
    private boolean doEncapReboot = false;
    private boolean doInit = false;
    private boolean showErrors = true;
    private Object newDGObjectID = null;
    private VBaseFrame parent;
    private boolean preSelect;

    /**
     * disks must hold at least one VmDisk, because element 0 is cast and used both as the dialog's
     * object and as the source of dataObj; an empty vector makes Vector.elementAt throw.
     */
    public VmCreateDiskGroupDialog(VBaseFrame parent, Vector disks, IAction action, boolean preSelect) {
	// Parent frame, pass true for modal, resource.

	super( parent, false, "VmCreateDiskGroupDialog_TITLE", (VmDisk)disks.elementAt(0) );

	this.parent = parent;
	this.disks = disks;
	this.action = action;
	dataObj = ((VmDisk)disks.elementAt(0)).getIData();
	OSType  = VxVmCommon.getOSType(dataObj);
	this.preSelect = preSelect;

	cp = new NewDiskGroupCP(parent, this, disks, preSelect);

	setVContentPanel(cp);
	center();
    }

    protected void okAction(ActionEvent evt) {
    	// The wait cursor is cleared at the end on every path, whether validation fails, the task
    	// fails, or both succeed.
    	setWaitCursor(true);
	// The dialog closes only when validation passes and doTask succeeds, so after a failure the
	// user can correct the entries and try again.
	if (cp.validateData()) {
	    if (doTask()) {
	        super.okAction(evt);
	    }
	}
	setWaitCursor(false);
    }

    protected void applyAction(ActionEvent evt) {
    	setWaitCursor(true);
    	if (cp.validateData()) {
    	    if (doTask()) {
               // After a successful Apply the panel fields are reset so another group can be
               // entered while the dialog stays open.
               cp.resetFields();
            }
	    // This runs whenever validation passes, even if doTask returned false.
	    super.applyAction(evt);
	}
	setWaitCursor(false);
    }

    protected void helpAction(ActionEvent evt) {
    	showHelpDocument("AddDiskSelectDiskScreen");
    }

    protected void enableOkApply(boolean enabled) {
      if (actionPanel != null) {
        actionPanel.okEnabled(enabled);
        actionPanel.applyEnabled(enabled);
      }
    }

    /**
     * Returns true when the action's operation returns normally and false on XError. The boolean
     * from doNewDGActivationMode is ignored, so a failed activation change still counts as
     * success.
     */
    protected boolean doTask() {
        OperationResponse response = null;
        try {
            response = action.doOperation();

            if (newDGObjectID != null) {
                doNewDGActivationMode();
            }

            //clean up after the task is complete
            newDGObjectID = null;
            cp.resetNewDGParams();
            return true;
        } catch(XError error) {
            // response is only assigned when action.doOperation returns, so an XError thrown by
            // that call leaves it null and no error dialog is shown here.
            if(response != null) {
                PropertySet result = response.getPropertySet();
                if(result != null && showErrors) {
                    VxVmLibCommon.handleTaskError(dataObj, error, result);
                }
            }
            //clean up after the task is complete
            newDGObjectID = null;
            // The id is cleared on both paths so a later run does not act on an old group; on
            // failure only the activation mode is cleared, not the full new-group parameters.
            cp.setActivationMode(null);
            return false;
        }
    }

    /**
     * If shared DG cap is specified in task (DG creation)
     * then change DG activation mode.
     */
    protected boolean doNewDGActivationMode() {
       // The recorded id must be a VxObjID, or the cast throws ClassCastException; a null lookup
       // result ends the method with false.
       IData dgdata = VmObjectFactory.getIDataFromId(dataObj, (VxObjID)newDGObjectID);
       if(dgdata == null) {
           return false;
       }

       // if no activation mode is set no action required
       if(getActivationMode() == null || getActivationMode().length() == 0) {
           return false;
       }
       VmDiskGroup dgObj = null;
       try {
           dgObj = VmObjectFactory.createDiskGroup(dgdata);
       } catch(InvalidTypeException exInvalidType) {
           // The log line is prefixed with this dialog's id, "VmCreateDiskGroupDialog".
           Bug.log(getID()+exInvalidType);
           return false;
       }
       OperationResponse response = null;
       try {
           //do DG operation
           VmDiskGroupSetactivation dgop = new VmDiskGroupSetactivation(dgObj);
           dgop.setMode(getActivationMode());
           response = dgop.doOperation();
           // Reaching here means the operation returned without an XError.
           return true;
       } catch(XError error) {
           // As in doTask, response is null if dgop.doOperation throws, so that case shows no
           // error dialog.
           if(response != null) {
               PropertySet result = response.getPropertySet();
               if(result != null && showErrors) {
                   VxVmLibCommon.handleTaskError(dgObj.getIData(), error, result);
               }
           }
           return false;
       }
    }

    public void setNewDGObjectID(Object obj) {
        newDGObjectID = obj;
    }

    public VmMiscDiskadd getDiskAddOp() {
        return diskAddOP;
    }

    public void setDiskAddOp(VmMiscDiskadd op) {
        diskAddOP = op;
    }

    public VmMiscDiskencap getDiskEncapOp() {
        return diskEncapOP;
    }

    public void setDiskEncapOp(VmMiscDiskencap op) {
        diskEncapOP = op;
    }

    public String getID() {
        return "VmCreateDiskGroupDialog";
    }

    public IAction getAction(){
    	return action;
    }

    public IData getDataObject(){
    	return dataObj;
    }

    public int getTableSize() {
	// Counts the panel's uninitialized disks plus its free disks plus one; for example 3
	// uninitialized and 2 free give 6.
	return (cp.getUninitDisksList().size() + cp.getFreeDisksList().size()) + 1;
    }

    public Vector getSelectedDisks() {
	return cp.getSelectedDisks();
    }
    public void setSelectedDisks(Vector selectedDisks) {
        cp.setSelectedDisks(selectedDisks);
    }
    public String getDGName() {
    	return cp.getDGName();
    }

    public String getNewDGName() {
    	return cp.getNewDGName();
    }

    public Vector getDGList() {
	return cp.getDGList();
    }

    public boolean getLDMType() {
	return cp.getLDMType();
    }

    public boolean getPrivate() {
	return cp.getPrivate();
    }

    public boolean getShared() {
	return cp.getShared();
    }

    public void setEncapInfoFlag(int flag) {
	cp.setEncapInfoFlag(flag);
    }

    public int getEncapInfoFlag() {
	return cp.getEncapInfoFlag();
    }

    public void setEmptyDiskFlag(boolean value) {
	cp.setEmptyDiskFlag(value);
    }

    public void setDiskCheck(boolean value) {
	cp.setDiskCheck(value);
    }

    public void setParams(boolean isSelected, boolean isPrivate, boolean isLDMType){
        cp.setParams(isSelected, isPrivate, isLDMType);
    }

    public void setAction(boolean isOk) {
        cp.setAction(isOk);
    }

    /**
     * Set activation mode specified for DG creation.
     */
    public void setActivationMode(String mode) {
        cp.setActivationMode(mode);
    }

    /**
     * Get activation mode specified for DG creation.
     */
    public String getActivationMode() {
        return cp.getActivationMode();
    }

    public boolean getNewDGFlag() {
    	// Always true, since this dialog only ever creates a new group.
    	return true;
    }

    public void cleanup(){
    	// After cleanup, every method that forwards to cp throws NullPointerException.
    	cp = null;
    	disks = null;
    	dataObj = null;
    	action = null;
    	diskAddOP = null;
    	diskEncapOP = null;
    }

    public void dispose() {
    	if (Bug.DEBUGFINALIZE) {
    		Bug.finalize("Dispose: "+getID());
    	}
    	// cleanup is public and may already have nulled cp, so the check lets dispose still run.
    	if(cp != null)
    		cp.cleanup();
    	cleanup();
    	super.dispose();
    }
}
