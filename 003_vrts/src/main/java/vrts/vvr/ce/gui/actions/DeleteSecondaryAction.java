/*
 * Deletes one or more selected secondary RVGs after a confirmation whose message depends on how
 * much of the setup the selection covers. actionPerformed reads the primary and the secondary
 * count from the first selected RVG, picks one of three messages and, on Yes, handles each
 * selection in order, pausing one second before every item after the first. An item goes to
 * deleteLocalRVG, an RVG delete on the item itself, when there is no primary or when the primary's
 * and the item's volume-plus-SRL counts differ. When the counts match it goes to deleteSecondary,
 * which removes the secondary through its RDS. DeleteRDSAction calls deleteLocalRVG directly
 * through the no-argument constructor.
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
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.ce.util.ErrorUtil;
import vrts.vvr.utils.objects.CERDSObject;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.VVROpCode;

public class DeleteSecondaryAction extends AbstractAction {
    /**
     * Selected RVG objects; stays null with the no-argument constructor, so actionPerformed, which
     * reads element 0, needs the Vector constructor.
     */
    private Vector objects; 

    /**
     * Creates an instance with no name, icon or selection, for callers that only use
     * deleteLocalRVG or deleteSecondary.
     */
    public DeleteSecondaryAction() {
	super("");
    }

    public DeleteSecondaryAction(Vector objects) {
        super("");
        this.objects = objects; 
        putValue(Action.NAME, VVRCommon.resource.getText("MENU_DELETE_SECONDARY")); //menu and button text
        putValue(Action.SMALL_ICON, VVRImages.RVG_DELSECONDARY);
    }

    public void actionPerformed(ActionEvent evt) {
        int yesno = 0;
        JFrame parentFrame =  (JFrame)Environment.getParentFrame();
	CERVGObject cervg = new CERVGObject((IData)objects.elementAt(0));
	Vector vol = new Vector();
	// The secondary count is taken from the return value of getSecondaries.
	int numOfSecondaries = cervg.getSecondaries(vol); 
	// Read from the first selection only and reused for every item; null means no primary volume
	// counts are compared below.
	IData primary = cervg.getPrimary();

	if(objects.size() == 1) {
	    // MSG2 is chosen only when a primary exists and the single selected RVG is its only
	    // secondary; a primary with 3 secondaries and 1 selected gets MSG1.
	    if(primary == null || numOfSecondaries != 1) { //local rvg or more than one secondary exists
		yesno = JOptionPane.showConfirmDialog(parentFrame,
			    VVRCommon.resource.getText("DELSEC_CONFIRM_MSG1"),
			    VVRCommon.resource.getText("DELSEC_CONFIRM_TITLE"),
			    JOptionPane.YES_NO_OPTION);
	    }
	    else {
		yesno = JOptionPane.showConfirmDialog(parentFrame,
			    VVRCommon.resource.getText("DELSEC_CONFIRM_MSG2"),
			    VVRCommon.resource.getText("DELSEC_CONFIRM_TITLE"),
			    JOptionPane.YES_NO_OPTION);
	    }
	}
	else {
	    // MSG3 is chosen only when a primary exists and the selection count equals the secondary
	    // count: with 3 secondaries, selecting all 3 gives MSG3 and selecting 2 gives MSG1.
	    if(primary == null || numOfSecondaries != objects.size()) {
		yesno = JOptionPane.showConfirmDialog(parentFrame,
			    VVRCommon.resource.getText("DELSEC_CONFIRM_MSG1"),
			    VVRCommon.resource.getText("DELSEC_CONFIRM_TITLE"),
			    JOptionPane.YES_NO_OPTION);
	    }
	    else {
		yesno = JOptionPane.showConfirmDialog(parentFrame,
			    VVRCommon.resource.getText("DELSEC_CONFIRM_MSG3"),
			    VVRCommon.resource.getText("DELSEC_CONFIRM_TITLE"),
			    JOptionPane.YES_NO_OPTION);
	    }
	}

        // No or closing the dialog deletes nothing.
        if(yesno == JOptionPane.YES_OPTION) {
             // The Cursor is a watch now.
             parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
             /* Finally calls the deleteSecondary method 
                 for every secondary selected*/
	     if(primary == null) {
		// Without a primary the item is deleted with the RVG delete command on itself.
		deleteLocalRVG((IData)objects.elementAt(0));
	     }
	     else {
                CERVGObject pri = new CERVGObject(primary); 
		Vector v = new Vector();
		CERVGObject sec =
		new CERVGObject((IData)objects.elementAt(0));

		// The shared vector is emptied between the two getVolumes calls; only the returned counts
		// are compared.
		int priVolCount = pri.getVolumes(v);
		v.removeAllElements();
		int secVolCount = sec.getVolumes(v);

		if(pri.getSRL() != null) // If there is SRL, increase the count by 1
		    priVolCount++;
		if(sec.getSRL() != null) // If there is SRL, increase the count by 1
		    secVolCount++;

		// Example: a primary with 2 volumes plus an SRL counts 3; a secondary with 2 volumes plus
		// an SRL also counts 3 and goes to deleteSecondary, while one with 1 volume plus an SRL
		// counts 2 and is deleted locally.
		if(secVolCount != priVolCount) // VSET configuration is not same
		    deleteLocalRVG((IData)objects.elementAt(0));
		else
		    deleteSecondary((IData)objects.elementAt(0));
	     }
             parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
             // Items from index 1 on repeat the same choice, still against the primary read from
             // the first selection.
             for (int i=1; i< objects.size(); i++) {
                 /* The Cursor is a watch now.*/
                 parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                 /* Finally calls the deleteSecondary method  * for every secondary selected*/
                 try {
                     // Pauses one second before each further item; any exception from the sleep is
                     // ignored.
                     Thread.currentThread().sleep(1000);
                 } catch (Exception e) {
                         // ignore
                 }
	         if(primary == null) {
		    deleteLocalRVG((IData)objects.elementAt(i));
		 }
		 else {
                    CERVGObject pri = new CERVGObject(primary); 
		    Vector v = new Vector();
		    CERVGObject sec =
		    new CERVGObject((IData)objects.elementAt(i));

		    int priVolCount = pri.getVolumes(v);
		    v.removeAllElements();
		    int secVolCount = sec.getVolumes(v);

		    if(pri.getSRL() != null) // If there is SRL, increase the count by 1
			priVolCount++;
		    if(sec.getSRL() != null) // If there is SRL, increase the count by 1
			secVolCount++;

		    if(secVolCount != priVolCount) // VSET configuration is not same
			deleteLocalRVG((IData)objects.elementAt(i));
		    else
			deleteSecondary((IData)objects.elementAt(i));
		 }
                 parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
             }
             parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }
	
    /**
     * Removes a secondary by dispatching an RDS command on the RDS that owns secObj, not on secObj
     * itself; the secondary is identified only by its host name in RDS_SEC_HOST.
     */
    public void deleteSecondary(IData secObj) {
       try {
            Bug.log(this,"In Deleting Secondary - RDS Command ");
            ISISOperation iso;
            iso = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_RDS, VVROpCode.VVR_CONTROL_MN_RDS_DEL_SEC);
        
            Bug.log(this, "After Major & Minor Code");
	    CERVGObject cervg = new CERVGObject(secObj);
	    IData rdsObj = cervg.getRDS();
	    CERDSObject rds = new CERDSObject(rdsObj);
            iso.setOperationValue("ObjectId", rdsObj.getId());
            Bug.log(this, "Setting Object Id");
            iso.setOperationValue("InterfaceId" ,
			    (GUID)(rdsObj.queryInterfaces()).elementAt(0));
            Bug.log(this, "Setting GUID");
            PropertySet prop = new PropertySet();
	    Property previp = new Property();
	    previp.setKey("RDS_SEC_HOST"); 
	    // Property type 7 goes with a UnicodeString value, as for DATA_VOLUME_NAMES in
	    // DissociateSRLAction.
	    previp.setPropertyType(7);	    
	    previp.setValue(new UnicodeString(cervg.getHost()));
            prop.insert(previp);
	    Property deleteProp = new Property();
	    deleteProp.setKey ("OPT_FLAGS");    
	    deleteProp.setPropertyType(3);	    
	    // OPT_FLAGS is 2 here, unlike the 8 that deleteLocalRVG sends.
	    deleteProp.setValue(new Uint32(2));
	    prop.insert(deleteProp);	    
            iso.setOperationValue("InputPropertySet", prop);
            Bug.log(this, "Setting Property Set");
            OperationResponse op = rdsObj.callDispatch(iso);
            Bug.log(this, "After Dispatch");
            // Only success is logged here; deleteLocalRVG also logs failure.
            if (op.isOperationSuccess()) {
                Bug.log(this, "Sucess in Deleting Secondary");
            }
        } catch (XError xerror) {
	    ErrorUtil.displayErrorMessage(ErrorUtil.getHostName(xerror), xerror);
	}
    }

    /**
     * Deletes an RVG by dispatching the RVG delete command on the object itself, with OPT_FLAGS 8
     * as in DeletePrimaryAction; used for RVGs without a primary, for mismatched volume counts and
     * by DeleteRDSAction.
     */
    public void deleteLocalRVG(IData secObj) {
        try {
            Bug.log(this, "In Deleting Local RVG - RVG Command");
            ISISOperation iso;
            iso = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_RVG, VVROpCode.VVR_CONTROL_MN_RVG_DELETE);
            Bug.log(this, "After Major & Minor Code");
            CERVGObject cervg = new CERVGObject(secObj);
	    // The name is looked up only when debug logging is on.
	    if(Bug.DEBUGLOG) Bug.log(this, "Object Id" + cervg.getName());
            iso.setOperationValue("ObjectId", secObj.getId());
            Bug.log(this, "Setting Object Id");
            iso.setOperationValue("InterfaceId", (GUID)(secObj.queryInterfaces()).elementAt(0));
            Bug.log(this, "Setting GUID");
            PropertySet prop = new PropertySet();
	    Property deleteProp = new Property();
	    deleteProp.setKey ("OPT_FLAGS");    
	    deleteProp.setPropertyType(3);	    
	    deleteProp.setValue(new Uint32(8));
	    prop.insert(deleteProp);	    
            iso.setOperationValue("InputPropertySet", prop);
            Bug.log(this, "Setting Property Set");
            OperationResponse op = secObj.callDispatch(iso);
            Bug.log(this, "After Dispatch");
            // Both outcomes are only logged; the caller is not told whether the delete succeeded.
            if (op.isOperationSuccess()) {
                Bug.log(this, "Sucess in Deleting Secondary RVG");
            }
            else {
                Bug.log(this, "Failed in Deleting Secondary");
            }
        } catch (XError xerror) {
	    // Unlike the other dispatch methods, this message is not given the host name from the
	    // XError.
	    ErrorUtil.displayErrorMessage(new String() , xerror);
	}
    }
}
