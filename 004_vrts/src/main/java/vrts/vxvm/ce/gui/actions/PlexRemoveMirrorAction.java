package vrts.vxvm.ce.gui.actions;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmPlex;

/**
 * Removes each confirmed mirror plex, with its subdisks, from its volume.
 */
public class PlexRemoveMirrorAction extends PlexQueryAction {

    public PlexRemoveMirrorAction(Vector plexlist) {
	super(plexlist, "REMOVE_MIRROR_ID", "PLEX_REMOVE_MIRROR_MSG_ID");
    }

    protected VmOperation plexOp(VmPlex plex) throws XError {
	return plex.removemirrorOp();
    }

}
