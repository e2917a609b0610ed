/*
 * Lists the volumes of the first plex's disk group by name in a choice dialog, then sends an
 * attach operation for that plex to the chosen volume. A group with no volumes gets a warning
 * instead, and an operation error is logged.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Attaches a dissociated plex as a mirror of a volume of its disk group, which the user picks.
 */
public class PlexAttachMirrorAction extends DefaultTaskAction {

    private Vector plexes = new Vector();

    public PlexAttachMirrorAction(Vector plexlist) {
	super(VxVmCommon.resource.getText("ATTACH_MIRROR_ID"));
	plexes = plexlist;
    }

    public void actionPerformed(ActionEvent evt) {
	VmPlex plex = (VmPlex)plexes.elementAt(0);
	String heading = VxVmCommon.getLocalizedDialogTitle("ATTACH_MIRROR_ID",
                plex.getIData());
	// Only the first selected plex is attached, and the others in the vector are ignored.
	Vector volumes = plex.getDiskGroup().getVolumes();
	if (volumes.size() == 0) {
	    JOptionPane.showMessageDialog(Environment.getParentFrame(),
		VxVmCommon.resource.getText("PLEX_ATTACH_NO_VOLUME_ID"), heading,
		JOptionPane.WARNING_MESSAGE);
	    return;
	}
	// Each name sits at the same index as its volume, so the chosen string maps back to that
	// volume below.
	String[] names = new String[volumes.size()];
	for (int i = 0; i < names.length; i++)
	    names[i] = ((VmVolume)volumes.elementAt(i)).getName();
	// The first volume name is preselected, and the dialog returns one of the names array's own
	// strings or null.
	Object choice = JOptionPane.showInputDialog(Environment.getParentFrame(),
		VxVmCommon.resource.getText("PLEX_ATTACH_MSG_ID"), heading,
		JOptionPane.QUESTION_MESSAGE, null, names, names[0]);
	// Cancel attaches nothing.
	if (choice == null)
	    return;
	// The loop keeps going after a match, so every volume whose name equals the choice gets an
	// attach.
	for (int i = 0; i < names.length; i++) {
	    if (names[i].equals(choice))
		attachPlex(plex, (VmVolume)volumes.elementAt(i));
	}
    }

    public void attachPlex(VmPlex plex, VmVolume volume) {
	try {
	    // 4001: attach mirror plex, to the volume given
	    VmOperation op = new VmOperation(0, 4001);
	    op.setObject(plex);
	    // The plex is the object acted on, and the target volume travels as the operation's volume
	    // parameter.
	    op.setParameter("volume", volume);
	    configureOperation(op);
	    op.doOperation();
	} catch (XError e) {
	    Bug.log(this, e);
	}
    }
}
