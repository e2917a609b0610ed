/*
 * Menu and toolbar action that deletes the RVG held in obj after the user confirms a Yes/No
 * prompt. actionPerformed shows the prompt, sets a wait cursor on the parent frame and calls
 * DeletePrimary. DeletePrimary builds an RVG delete operation for obj and sends it through obj's
 * own callDispatch. An XError is reported through ErrorUtil, while a failed response is only
 * noticed if it reaches the log.
 */
package vrts.vvr.ce.gui.actions;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.ce.util.ErrorUtil;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.VVROpCode;

public class DeletePrimaryAction extends AbstractAction {
    /**
     * The object the delete targets; its id and its first interface GUID address the dispatched
     * operation.
     */
    private IData obj;

    public DeletePrimaryAction(IData obj) {
        super("");
        this.obj = obj;
        putValue(Action.NAME, VVRCommon.resource.getText("MENU_DELETE_PRIMARY")); //menu and button text
        putValue(Action.SMALL_ICON, VVRImages.RVG_DELPRIMARY);	
    }
    public void actionPerformed(ActionEvent evt) {
        JFrame parentFrame =  (JFrame)Environment.getParentFrame();
        // showConfirmDialog returns YES_OPTION only for Yes; choosing No or closing the dialog
        // skips the delete.
        if((JOptionPane.showConfirmDialog(parentFrame,
                VVRCommon.resource.getText("DELPRIM_CONFIRM_MSG"),
                VVRCommon.resource.getText("DELPRIM_CONFIRM_TITLE"),
                JOptionPane.YES_NO_OPTION)) == JOptionPane.YES_OPTION){
            // If yes, then go ahead confirms
            // The Cursor is a watch now.
            parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // Runs synchronously, so the wait cursor stays until the dispatch returns;
            // DeletePrimary catches XError itself, so the cursor is reset after a failed dispatch
            // as well.
            DeletePrimary();
            parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    void DeletePrimary() {
        try {
            ISISOperation iso;
            // Major/minor codes select the RVG delete command, the same pair
            // DeleteSecondaryAction.deleteLocalRVG sends.
            iso = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_RVG, VVROpCode.VVR_CONTROL_MN_RVG_DELETE);

            Bug.log(this, "After Major & Minor Code");
            CERVGObject rvgObj = new CERVGObject(obj);
            iso.setOperationValue("ObjectId", obj.getId());
            Bug.log(this, "Setting Object Id");
            // The operation is addressed through the first GUID that queryInterfaces returns.
            iso.setOperationValue("InterfaceId",
                    (GUID)(obj.queryInterfaces()).elementAt(0));
            Bug.log(this, "Setting GUID");
            PropertySet prop = new PropertySet();
            Property deleteProp = new Property();
            deleteProp.setKey("OPT_FLAGS");
            deleteProp.setPropertyType(3);
            // OPT_FLAGS is sent as Uint32 8 with property type 3, the same flag value
            // deleteLocalRVG uses for its RVG delete.
            deleteProp.setValue(new Uint32(8));
            prop.insert(deleteProp);
            iso.setOperationValue("InputPropertySet", prop);
            Bug.log(this, "Setting Property Set");
            OperationResponse op = obj.callDispatch(iso);
            Bug.log(this, "After Dispatch");
            // Only success is logged; a failed response shows nothing to the user.
            if (op.isOperationSuccess()) {
                Bug.log(this, "Sucess in Deleting Primary");
            }
        } catch (XError xerror) {
	    // The error is shown against the host name taken from the XError.
	    ErrorUtil.displayErrorMessage(ErrorUtil.getHostName(xerror), xerror);
	}
    }    
}
