/*
 * Removes the volume held in obj from its RVG after a Yes/No confirmation. When that RVG is a
 * primary with no secondaries, each attached RLINK of the RVG is first detached through
 * localDetach, and then DissociateSRL runs. In every other case DissociateSRL runs directly.
 * DissociateSRL sends an RVG volume-dissociate command on the owning RVG and names the volume in
 * DATA_VOLUME_NAMES. The parent frame shows a wait cursor for the whole sequence.
 */
package vrts.vvr.ce.gui.actions;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.Vector;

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
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.ce.util.ErrorUtil;
import vrts.vvr.utils.objects.CERLINKObject;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.objects.CERVObject;
import vrts.vvr.utils.VVROpCode;

public class DissociateSRLAction extends AbstractAction {
    /**
     * The volume object; its RVG is looked up from it in actionPerformed and again in
     * DissociateSRL.
     */
    private IData obj; 
    
    public DissociateSRLAction(IData obj) {
        super("");
        this.obj = obj;
        putValue(Action.NAME, VVRCommon.resource.getText("MENU_DISSOC_SRL"));
	putValue(Action.SMALL_ICON, VVRImages.SRL_DISSOC);
    }
    
    public void actionPerformed(ActionEvent evt) {
          JFrame parentFrame =  (JFrame)Environment.getParentFrame();
          if((JOptionPane.showConfirmDialog(parentFrame,
              VVRCommon.resource.getText("DISSOCSRL_CONFIRM_MSG"),
                      VVRCommon.resource.getText("DISSOCSRL_CONFIRM_TITLE"),
                          JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)){
                  // If yes, then go ahead confirms
				// The Cursor is a watch now.
                parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		CERVObject vObj = new CERVObject(obj);
                CERVGObject rvg = new CERVGObject(vObj.getRVG());
		// Example: a primary RVG with 2 secondaries goes straight to DissociateSRL, a primary with
		// none has its attached RLINKs detached first, and a non-primary RVG always goes straight
		// to DissociateSRL.
		if(rvg.IsPrimary()){
		    Vector sec = new Vector();
		    int numOfSec = rvg.getSecondaries(sec);
		    if(numOfSec == 0)
		        // no secondaries: detach the attached RLINKs first
		        detachAllRlinksAndDissociateSRL(rvg);
		    else 
                	DissociateSRL();	//Dissociates the SRL
		}
		else
                	DissociateSRL();
              // Reached after either path even when a dispatch raised XError, because the helpers
              // catch it themselves.
              parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	  }
	}
    /**
     * Dispatches on the owning RVG rather than on the volume; the volume is identified only by its
     * name.
     */
    void DissociateSRL() {
        try {
            ISISOperation iso; 
            iso = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_RVG, VVROpCode.VVR_CONTROL_MN_RVG_VOL_DISSOC);
        
            Bug.log(this, "After Major & Minor Code");
	    CERVObject vObj = new CERVObject(obj);
	    IData rvgObj = vObj.getRVG();
            iso.setOperationValue("ObjectId", rvgObj.getId());
            Bug.log(this, "Setting Object Id");
            iso.setOperationValue("InterfaceId",
                            (GUID)(rvgObj.queryInterfaces()).
                            elementAt(0));
            Bug.log(this, "Setting GUID");
            PropertySet prop = new PropertySet();
            Property schedule = new Property();
            schedule.setKey("DATA_VOLUME_NAMES");
            // Property type 7 with a UnicodeString value, matching the string-valued properties in
            // the delete actions.
            schedule.setPropertyType(7);
            schedule.setValue(new UnicodeString(vObj.getName()));
            prop.insert(schedule);
            iso.setOperationValue("InputPropertySet", prop);
            Bug.log(this, "Setting Property Set");
            OperationResponse op = rvgObj.callDispatch(iso);
            Bug.log(this, "After Dispatch");
            // Only success is logged; a failed response shows nothing to the user.
            if (op.isOperationSuccess()) {
                Bug.log(this, "Sucess in Dissociating SRL");
            }
        }catch(XError xerror) {
	    ErrorUtil.displayErrorMessage(ErrorUtil.getHostName(xerror), xerror);
        } 
    }

    /**
     * Detaches only the RLINKs that report isAttached and skips the rest. localDetach swallows its
     * errors, so the dissociation is attempted whatever the detaches return.
     */
    void detachAllRlinksAndDissociateSRL(CERVGObject rvg) {
	Vector rlink = new Vector();
	// The return value of getRlink is ignored; the loop bound is the size of the filled vector.
	rvg.getRlink(rlink);
	for(int i = 0; i< rlink.size(); i++){
	    CERLINKObject cerlink = new CERLINKObject((IData)rlink.elementAt(i));
	    if(cerlink.isAttached())
		localDetach((IData)rlink.elementAt(i));
	}

	DissociateSRL();
    }
    
    /**
     * Sends a detach command on the RLINK itself with an empty input property set.
     */
    void localDetach(IData rlinkObj) {
        try {
            ISISOperation iso;
            iso = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_REP, VVROpCode.VVR_CONTROL_MN_REP_DETACH);
            
            Bug.log(this, "After Major & Minor Code");
    	    
            iso.setOperationValue("ObjectId", rlinkObj.getId());
            Bug.log(this, "Setting Object Id");
            iso.setOperationValue("InterfaceId",
                            (GUID)(rlinkObj.queryInterfaces()).elementAt(0));
            Bug.log(this, "Setting GUID");
            PropertySet prop = new PropertySet(); 
            iso.setOperationValue("InputPropertySet", prop);
            Bug.log(this, "Setting Property Set");
            OperationResponse op = rlinkObj.callDispatch(iso);
            Bug.log(this, "After Dispatch");
            // A failed response is neither logged nor reported.
            if (op.isOperationSuccess()) {
                Bug.log(this, "Sucess in Dettaching Secondary");
            }
        } catch (XError xerror) {
            // ignore the exception
	}
    }

}
