/*
 * Opens VmRecoverDiskGroupDialog for the first disk group in the list, passing its name, the group
 * and this action; doOperation returns null.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmRecoverDiskGroupDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;

public class DGRecoverAction extends DefaultTaskAction  {
    private Vector diskgroups = new Vector();
    
    public DGRecoverAction(VmDiskGroup dg) {
	super( VxVmCommon.resource.getText ("DISK_GROUP_RECOVER_ID" ));
	diskgroups.add(dg);
    }

    public DGRecoverAction(Vector dgs) {
    	super( VxVmCommon.resource.getText ("DISK_GROUP_RECOVER_ID" ));
	diskgroups = dgs;
    }

    public OperationResponse doOperation() throws XError {
	return null;
    }
    
	public void actionPerformed(ActionEvent cmd) {
	    // An empty Vector throws ArrayIndexOutOfBoundsException here.
	    VmDiskGroup dg = (VmDiskGroup)diskgroups.elementAt(0);
	    // The name is read here and passed to the dialog constructor alongside the group itself.
	    String dgName = dg.getName();

	    VBaseFrame f = (VBaseFrame)Environment.getParentFrame();
	    VDialog recoverDialog = new VmRecoverDiskGroupDialog( 
		f, dgName, dg, this );
	    recoverDialog.setVisible( true );
        }
    

	
	
}
