package vrts.vxvm.ce.gui.actions;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmPlex;

/**
 * Detaches each confirmed mirror plex: it stays with its volume but takes no more writes.
 */
public class PlexDetachMirrorAction extends PlexQueryAction {

    public PlexDetachMirrorAction(Vector plexlist) {
	super(plexlist, "DETACH_MIRROR_ID", "PLEX_DETACH_MIRROR_MSG_ID");
    }

    protected VmOperation plexOp(VmPlex plex) throws XError {
	// 4002: detach mirror plex
	VmOperation op = new VmOperation(0, 4002);
	op.setObject(plex);
	return op;
    }

}
