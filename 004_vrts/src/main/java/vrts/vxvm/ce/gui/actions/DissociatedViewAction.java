/*
 * Collects the disks under every plex that the factory reports as dissociated, across all selected
 * disk groups. It then opens a VmDiskFrame listing them, under a title built from the first group.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.VmDiskFrame;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;

/**
 * Opens a disk view of the disks that hold the dissociated plexes of the selected disk groups.
 */
public class DissociatedViewAction extends AbstractAction {

    private Vector diskgroups = new Vector();

    public DissociatedViewAction(Vector dgs) {
	super(VxVmCommon.resource.getText("DISSOCIATED_PLEX_VIEW_ID"));
	diskgroups = dgs;
    }

    public void actionPerformed(ActionEvent ae) {
	// Disks are kept in first-seen order, and the contains check holds each disk once even when
	// several plexes share it. That check relies on the disks' equals.
	Vector disks = new Vector();
	for (int i = 0; i < diskgroups.size(); i++) {
	    Vector plexes = VmObjectFactory.getDissociatedPlexes(
		(VmDiskGroup)diskgroups.elementAt(i));
	    for (int j = 0; j < plexes.size(); j++) {
		Vector pdisks = ((VmPlex)plexes.elementAt(j)).getDisks();
		for (int k = 0; k < pdisks.size(); k++)
		    if (!disks.contains(pdisks.elementAt(k)))
			disks.add(pdisks.elementAt(k));
	    }
	}
	// The first group's IData names the title, so an empty selection throws here. Groups with no
	// dissociated plexes still open the frame, with an empty disk list.
	String title = VxVmCommon.getLocalizedDialogTitle("DISSOCIATED_PLEX_VIEW_ID",
	    ((VmDiskGroup)diskgroups.elementAt(0)).getIData());
	VmDiskFrame frame = new VmDiskFrame((VBaseFrame)Environment.getParentFrame(),
	    disks, title);
	frame.setVisible(true);
    }
}
