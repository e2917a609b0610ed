package vrts.vxvm.ce.gui.actions;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmPlex;

/**
 * Dissociates each confirmed mirror plex from its volume; the plex is kept.
 */
public class PlexDissocMirrorAction extends PlexQueryAction {

    public PlexDissocMirrorAction(Vector plexlist) {
	super(plexlist, "DISSOCIATE_MIRROR_ID", "PLEX_DISSOC_MIRROR_MSG_ID");
    }

    protected VmOperation plexOp(VmPlex plex) throws XError {
	// 4005: dissociate mirror plex
	VmOperation op = new VmOperation(0, 4005);
	op.setObject(plex);
	return op;
    }

}
