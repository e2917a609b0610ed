/*
 * Opens the primary pause dialog for an RVG. The constructor sets the enabled state once, enabling
 * the action only when the RVG and at least one of its secondaries can be paused. actionPerformed
 * opens the dialog only when the RVG is primary.
 */
package vrts.vvr.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.ce.gui.dialogs.PrimaryInitPauseDialog;
import vrts.vvr.utils.objects.CERLINKObject;
import vrts.vvr.utils.objects.CERVGObject;

public class PrimaryInitPauseAction extends AbstractAction {
    private IData obj; 
    
    public PrimaryInitPauseAction(IData obj) {
        super("");
        this.obj = obj;         
        CERVGObject rvgObj = new CERVGObject(obj);       
        putValue(Action.NAME, VVRCommon.resource.getText("MENU_PRI_PAUSE"));
	putValue(Action.SMALL_ICON, VVRImages.RVG_PAUSE);
        
	// State 24 is required here, and again for each secondary below.
	if(rvgObj.getState() != 24){ // RVG not active
            setEnabled(false);
            return;
	}
        Vector rlinks = new Vector();
        int numOfSecondaries = rvgObj.getSecondaries(rlinks);
        // Enabling needs one secondary in state 24 whose primary-side RLINK is attached and paused
        // neither at the primary nor at the secondary. With secondaries A (paused) and B
        // (qualifying) the action stays enabled, with A alone it is disabled.
        for(int i = 0 ; i < numOfSecondaries ; i++) {
            CERVGObject secRVG = new CERVGObject((IData)rlinks.elementAt(i)); 
            IData priRlinkObj = secRVG.getPrimaryRlinkforSecRVG();
            if(priRlinkObj != null) {
                CERLINKObject priRlink = (new CERLINKObject(priRlinkObj)); 
	        	
                if((rvgObj.getState() == 24) &&
                   (secRVG.getState() == 24) &&
                   !priRlink.isPrimaryPause() && !priRlink.isSecondaryPause() &&
                   priRlink.isAttached())
                    return;
            }
        }
        // Reached only when no secondary qualifies.
        setEnabled(false);
    }
    
    public void actionPerformed(ActionEvent evt) {
        CERVGObject rvgObj = new CERVGObject(obj);
        // A non-primary RVG makes the action do nothing.
        if (rvgObj.IsPrimary()){
            JFrame parentFrame =  (JFrame)Environment.getParentFrame();
	    PrimaryInitPauseDialog dlg = new PrimaryInitPauseDialog(parentFrame, obj); 
            dlg.setLocationRelativeTo(null);
	    dlg.setVisible(true);
        }
    }
}
