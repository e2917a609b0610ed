/*
 * Opens VmRenameVolumeDialog for the first held volume, passing its current name and the volume
 * itself. No operation is run here; everything after the dialog opens is left to it.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmRenameVolumeDialog;
import vrts.vxvm.util.objects2.VmVolume;

public class VolRenameAction extends AbstractAction {

    private Vector volumes = new Vector();
    
    public VolRenameAction(VmVolume v) {
	super(VxVmCommon.resource.getText("VOL_RENAME_ID"));
	volumes.add(v);
    }

    public VolRenameAction(Vector vollist) {
	super(VxVmCommon.resource.getText("VOL_RENAME_ID"));
	volumes = vollist;
    }

    public void actionPerformed(ActionEvent e) {
	// Only the first element is used, so other volumes in the vector have no effect, and an empty
	// vector fails here.
	VmVolume v = (VmVolume)volumes.elementAt(0);
	String volumeName = v.getName();

	VBaseFrame parentFrame = (VBaseFrame)Environment.getParentFrame();
	VmRenameVolumeDialog diag = new VmRenameVolumeDialog(parentFrame,volumeName,v);
        diag.setVisible(true);
    }
}
