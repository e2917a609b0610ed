/*
 * Asks QueryConfirmation which of the given volumes to change. breakMirrors then takes each chosen
 * volume's non-snapshot plexes and, when there are two or more, runs operation 4005 on the last of
 * them. The heading comes from the first volume, so the list must not be empty, and a null
 * makeQuery result changes nothing.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Breaks a mirror off each volume the user confirms: the volume's last data plex that is not a
 * snapshot is dissociated from it and kept.
 */
public class VolBreakMirrorAction extends DefaultTaskAction {

    private Vector volumes = new Vector();

    public VolBreakMirrorAction(Vector vollist) {
	super(VxVmCommon.resource.getText("BREAK_ID"));
	volumes = vollist;
    }

    public void actionPerformed(ActionEvent evt) {
	String heading = VxVmCommon.getLocalizedDialogTitle("BREAK_ID",
                ((VmVolume)volumes.elementAt(0)).getIData());
	String confirmationStr = VxVmCommon.resource.getText("BREAK_MIRROR_MSG_ID");
	String multiConfirmationStr =
	    VxVmCommon.resource.getText("MULTI_BREAK_MIRROR_MSG_ID");
	QueryConfirmation q_conf =
            new QueryConfirmation(heading, confirmationStr,
		multiConfirmationStr, volumes);
	Vector selVols = q_conf.makeQuery();
        if (selVols != null)
            breakMirrors(selVols);
    }

    public void breakMirrors(Vector selVols) {
        // One try covers the whole loop, so the first XError is logged and ends it, and later
        // volumes keep all their plexes.
        try {
            for (int i=0; i < selVols.size(); i++) {
                VmVolume v = (VmVolume)selVols.elementAt(i);
                Vector plexes = v.getNonSnapPlexes();
                // A volume with one data plex keeps it.
                if (plexes.size() < 2)
                    continue;
                // The last plex in getNonSnapPlexes order is chosen; with plexes A and B, B is
                // broken off and A stays with the volume.
                VmPlex mirror = (VmPlex)plexes.lastElement();
                // 4005: dissociate mirror plex
                VmOperation op = new VmOperation(0, 4005);
                op.setObject(mirror);
                configureOperation(op);
                op.doOperation();
            }
        } catch (XError e) {
            Bug.log(this, e);
        }
    }
}
