/*
 * Deletes each selected RDS after a single Yes/No confirmation, or deletes just the local
 * secondary RVG when the RDS reports no primary. The Vector given at construction is handled in
 * order. For each item getOnlySec decides between an RDS delete through DeleteRDS and a local RVG
 * delete delegated to DeleteSecondaryAction.deleteLocalRVG. Every item after the first waits one
 * second, and the parent frame shows a wait cursor while each item runs. Dispatch errors are
 * caught and shown per item, so one failure does not stop the remaining items.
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
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.ce.util.ErrorUtil;
import vrts.vvr.utils.objects.CERDSObject;
import vrts.vvr.utils.VVROpCode;

public class DeleteRDSAction extends AbstractAction {
    /**
     * Selected RDS objects as IData; element 0 is read unconditionally, so the Vector must hold at
     * least one item when the action fires.
     */
    private Vector objects;

    public DeleteRDSAction(Vector objects) {
        super("");
        this.objects = objects;
        putValue(Action.NAME, VVRCommon.resource.getText("MENU_DELETE_RDS")); //menu and button text
        putValue(Action.SMALL_ICON, VVRImages.RDS_DEL);
    }

    public void actionPerformed(ActionEvent evt) {
        JFrame parentFrame =  (JFrame)Environment.getParentFrame();
        if((JOptionPane.showConfirmDialog(parentFrame,
                VVRCommon.resource.getText("DELRDS_CONFIRM_MSG"),
                VVRCommon.resource.getText("DELRDS_CONFIRM_TITLE"),
                JOptionPane.YES_NO_OPTION)) == JOptionPane.YES_OPTION){
            // Built with the no-argument constructor, which sets no name, icon or selection; only
            // its deleteLocalRVG method is used here.
            DeleteSecondaryAction dsAction = new DeleteSecondaryAction();
            // If yes, then go ahead confirms
            // The Cursor is a watch now.
            parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            IData rds = (IData)objects.elementAt(0);
            // Example: an RDS that reports a primary gives null and is deleted whole; one with no
            // primary and secondaries A and B gives A, and only A's RVG is deleted.
            IData onlySec = getOnlySec(rds);
            if(onlySec == null){
                //no single local secondary to delete - delete the RDS
                DeleteRDS(rds);
            } else {
                dsAction.deleteLocalRVG(onlySec);
            }
            parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            // Items from index 1 on go through the same decision; index 0 was handled above.
            for (int i=1; i< objects.size(); i++) {
                /* The Cursor is a watch now.*/
                parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                try {
                    // Pauses one second before each further item; an exception from the sleep is
                    // ignored and processing continues.
                    Thread.currentThread().sleep(1000);
                } catch (Exception e) {
                    // ignore
                }
                rds = (IData)objects.elementAt(i);
                onlySec = getOnlySec(rds);
                if(onlySec == null){
                    //no single local secondary to delete - delete the RDS
                    DeleteRDS(rds);
                } else {
                    dsAction.deleteLocalRVG(onlySec);
                }
                parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
            parentFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }
    
    /**
     * Returns the secondary to delete locally, or null meaning the whole RDS is deleted; null
     * comes back both when the RDS reports a primary and when it reports no secondaries.
     */
    private IData getOnlySec(IData rds) {
        CERDSObject rdsObj = new CERDSObject(rds);
        IData primary = rdsObj.getPrimary();
        if(primary != null){
            //its primary is local
            return null;
        }
        Vector secondaries = new Vector();
        // The count comes from the return value; only the first collected secondary is used, even
        // when there are several.
        int n = rdsObj.getSecondaries(secondaries);
        if(n > 0){
            return (IData)secondaries.elementAt(0);
        }
        return null;
    }
    
    void DeleteRDS(IData rds) {
        try {
            ISISOperation iso;
            // RDS delete command, sent with an empty input property set, so no flags accompany it.
            iso = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_RDS, VVROpCode.VVR_CONTROL_MN_RDS_DELETE);
                
                iso.setOperationValue("ObjectId", rds.getId());
                iso.setOperationValue("InterfaceId",
                        (GUID)(rds.queryInterfaces()).elementAt(0));
                PropertySet prop = new PropertySet();
                iso.setOperationValue("InputPropertySet", prop);
                OperationResponse op = rds.callDispatch(iso);
                Bug.log(this, "After Dispatch");
                // Only success is logged; a failed response is not shown to the user.
                if (op.isOperationSuccess()) {
                    Bug.log(this, "Sucess in Deleting RDS");
                }
        } catch (XError xerror) {
	    ErrorUtil.displayErrorMessage(ErrorUtil.getHostName(xerror), xerror);
    	}
    }    
}
