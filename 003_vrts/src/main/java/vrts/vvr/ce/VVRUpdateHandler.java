/*
 * Tells the framework to refresh a table view only when a notification has a parent container and
 * concerns a replicated data set, volume group, volume or link; every other case returns false.
 */
package vrts.vvr.ce;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.extension.UpdateHandlerAdapter;
import vrts.ob.gui.views.table.ObTableView;

/**
 * VVRUpdateHandler updates the Table view if events affecting the view occur.
 */
class VVRUpdateHandler
    extends UpdateHandlerAdapter
{
    public boolean shouldUpdate(ChangeNotification cn,
                                IView view,
                                Object customizer)
    {
        // A null notification is rejected before any of its getters are called.
        if (cn == null)
        {
            return false;
        }
        
        if (view instanceof ObTableView) {
            IContainer parContainer = cn.getParentContainer();
            cn.getNotificationId();
            String objType = cn.getObjectType();
            
            if (parContainer == null)
            {
                return false;
            }
            
            if (objType.equals("vrts_vvr_replicateddataset") ||
                objType.equals("vrts_vvr_replicatedvolumegroup") ||
                objType.equals("vrts_vvr_replicatedvolume") ||
                objType.equals("vrts_vvr_replicalink")){
                    return true;
                }
        }
        // Any view that is not an ObTableView falls through to here, so tree and other views are
        // never refreshed by this handler.
        return false;
    }
}
