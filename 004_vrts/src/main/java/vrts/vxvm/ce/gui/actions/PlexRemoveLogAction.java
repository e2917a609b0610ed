/*
 * Gives PlexQueryAction the remove-log keys and, for each confirmed plex, the operation that plex
 * builds.
 */
package vrts.vxvm.ce.gui.actions;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmPlex;

/**
 * Removes each confirmed log plex from its volume.
 */
public class PlexRemoveLogAction extends PlexQueryAction {

    public PlexRemoveLogAction(Vector plexlist) {
	super(plexlist, "REMOVE_LOG_ID", "PLEX_REMOVE_LOG_MSG_ID");
    }

    protected VmOperation plexOp(VmPlex plex) throws XError {
	// The plex builds the operation, while PlexQueryAction configures and sends it.
	return plex.removelogOp();
    }

}
