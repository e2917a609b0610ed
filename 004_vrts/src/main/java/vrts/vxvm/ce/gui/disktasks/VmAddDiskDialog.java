package vrts.vxvm.ce.gui.disktasks;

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

/**
 * Dialog that adds disks to an existing disk group or to a new one named in it. It also serves as
 * the activation and add-disk implementer for AddDiskCP, and most getters and setters just pass
 * through to cp.
 */
public class VmAddDiskDialog extends VmTaskDialog implements ActivateDGImplementer, NewDGAddDiskImplementer {

    private IAction action;
    private IData dataObj;
    private AddDiskCP cp;
    private VmMiscDiskadd diskAddOP = null;
    private VmMiscDiskencap diskEncapOP = null;
    private boolean showErrors = true;
    private Object newDGObjectID = null;

    /**
     * Starts with the given disks selected. disks must hold at least one VmDisk, which supplies
     * the IData for the title, the OS type and the object lookups.
     */
    public VmAddDiskDialog(VBaseFrame parent, Vector disks, IAction action) {
	super( parent, false, "VmAddDiskDialog_TITLE", (VmDisk)disks.elementAt(0) );

	this.action = action;
	dataObj = ((VmDisk)disks.elementAt(0)).getIData();
	cp = new AddDiskCP(parent, this, disks);

	setVContentPanel(cp);
	center();
    }

    /**
     * Starts with no disk selected and the given disk group chosen.
     */
    public VmAddDiskDialog(VBaseFrame parent, VmDiskGroup dg, IAction action) {
	super( parent, false, "VmAddDiskDialog_TITLE", dg );

	this.action = action;
	dataObj = dg.getIData();
	cp = new AddDiskCP(parent, this, dg);

	setVContentPanel(cp);
	center();
    }

    protected void okAction(ActionEvent evt) {
    	setWaitCursor(true);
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
               cp.resetFields();
            }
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

    protected boolean doTask() {
        OperationResponse response = null;
        try {
            response = action.doOperation();

            // The action reports the new group's id when an activation mode was chosen.
            if (newDGObjectID != null) {
                doNewDGActivationMode();
            }

            newDGObjectID = null;
            cp.resetNewDGParams();
            return true;
        } catch(XError error) {
            if(response != null) {
                PropertySet result = response.getPropertySet();
                if(result != null && showErrors) {
                    VxVmLibCommon.handleTaskError(dataObj, error, result);
                }
            }
            newDGObjectID = null;
            cp.setActivationMode(null);
            return false;
        }
    }

    /**
     * Sets the activation mode chosen for the new shared disk group.
     */
    protected boolean doNewDGActivationMode() {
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
           Bug.log(getID()+exInvalidType);
           return false;
       }
       OperationResponse response = null;
       try {
           //do DG operation
           VmDiskGroupSetactivation dgop = new VmDiskGroupSetactivation(dgObj);
           dgop.setMode(getActivationMode());
           response = dgop.doOperation();
           return true;
       } catch(XError error) {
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
        return "VmAddDiskDialog";
    }

    public IAction getAction(){
    	return action;
    }

    public IData getDataObject(){
    	return dataObj;
    }

    public Vector getSelectedDisks() {
	return cp.getSelectedDisks();
    }

    /**
     * The disk group the disks are added to; on a new group, the group chosen before it.
     */
    public VmDiskGroup getDiskGroup() {
	return cp.getDiskGroup();
    }

    public String getNewDGName() {
    	return cp.getNewDGName();
    }

    public Vector getDGList() {
	return cp.getDGList();
    }

    public void setEncapInfoFlag(int flag) {
	cp.setEncapInfoFlag(flag);
    }

    public int getEncapInfoFlag() {
	return cp.getEncapInfoFlag();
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

    /**
     * True while the disks go to a new group named in this dialog.
     */
    public boolean getNewDGFlag() {
    	return cp.getNewDGFlag();
    }

    public void cleanup(){
    	cp = null;
    	dataObj = null;
    	action = null;
    	diskAddOP = null;
    	diskEncapOP = null;
    }

    public void dispose() {
    	if (Bug.DEBUGFINALIZE) {
    		Bug.finalize("Dispose: "+getID());
    	}
    	// cp.cleanup must run before cleanup(), because cleanup() sets cp to null.
    	if(cp != null)
    		cp.cleanup();
    	cleanup();
    	super.dispose();
    }
}
