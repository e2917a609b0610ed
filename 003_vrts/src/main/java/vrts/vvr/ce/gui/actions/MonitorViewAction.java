/*
 * Brings up the shared monitor frame held by VVRCommon, creating it on first use.
 */
package vrts.vvr.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import vrts.ob.ci.dom.IData;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;

public class MonitorViewAction extends AbstractAction {
    private IData obj;
    
    public MonitorViewAction(IData obj) {
        super("");
        this.obj = obj;
        putValue(Action.NAME, VVRCommon.resource.getText("MENU_MONITOR_VIEW")); //menu and button text
        putValue(Action.SMALL_ICON, VVRImages.MONITOR_VIEW);
    }
    
    public void actionPerformed(ActionEvent evt) {
        // The frame is created only while no reference exists; after that the same frame is made
        // visible again.
        if(VVRCommon.getFrameReference() == null)
            VVRCommon.createNewFrameReference();
        else
            VVRCommon.getFrameReference().setVisible(true);           
    }
}
