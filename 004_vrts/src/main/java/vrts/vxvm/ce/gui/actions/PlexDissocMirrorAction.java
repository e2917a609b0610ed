package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmPlex;

/**
 * Dissociates each confirmed mirror plex from its volume; the plex is kept.
 */
public class PlexDissocMirrorAction extends DefaultTaskAction {

    private Vector plexes = new Vector();

    public PlexDissocMirrorAction(Vector plexlist) {
	super(VxVmCommon.resource.getText("DISSOCIATE_MIRROR_ID"));
	plexes = plexlist;
    }

    public void actionPerformed(ActionEvent evt) {
	String heading = VxVmCommon.getLocalizedDialogTitle("DISSOCIATE_MIRROR_ID",
                ((VmPlex)plexes.elementAt(0)).getIData());
	QueryConfirmation q_conf =
            new QueryConfirmation(heading,
		VxVmCommon.resource.getText("PLEX_DISSOC_MIRROR_MSG_ID"),
		VxVmCommon.resource.getText("MULTI_PLEX_DISSOC_MIRROR_MSG_ID"), plexes);
	// When makeQuery returns null, nothing is changed.
	Vector selPlexes = q_conf.makeQuery();
        if (selPlexes != null)
            doPlexes(selPlexes);
    }

    public void doPlexes(Vector selPlexes) {
	// The first XError ends the loop, and the remaining plexes are left as they are.
	try  {
	    for(int i = 0; i < selPlexes.size(); i++) {
		VmPlex plex = (VmPlex)selPlexes.elementAt(i);
		// 4005: dissociate mirror plex
		VmOperation op = new VmOperation(0, 4005);
		op.setObject(plex);
		configureOperation(op);
		op.doOperation();
	    }
	} catch (XError e) {
	}
    }

}
