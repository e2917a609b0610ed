/*
 * Shows VmRenameDiskGroupDialog for the first disk group, passing its current name and the group.
 * It extends AbstractAction directly, so unlike the other actions here it has no doOperation and
 * gives the dialog no action reference.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmRenameDiskGroupDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;

public class DGRenameAction extends AbstractAction {
    private Vector diskgroups = new Vector();
    
    public DGRenameAction(VmDiskGroup dg) {
	super( VxVmCommon.resource.getText ("DISK_GROUP_RENAME_ID" ));
	diskgroups.add(dg);
    }
    
    public DGRenameAction(Vector dgs) {
	super( VxVmCommon.resource.getText ("DISK_GROUP_RENAME_ID" ));
	diskgroups = dgs;
    }
    
    public void actionPerformed( ActionEvent cmd ) {
		// elementAt(0) throws ArrayIndexOutOfBoundsException on an empty Vector.
		VmDiskGroup dg = (VmDiskGroup)diskgroups.elementAt(0);
		String oldDgName = dg.getName();

		VBaseFrame f = (VBaseFrame)Environment.getParentFrame();
		VDialog renameDGDialog = new VmRenameDiskGroupDialog( 
		f, oldDgName, dg );
		renameDGDialog.setVisible( true );
    }
    	
}
