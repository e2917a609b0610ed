/*
 * Shows VmImportDiskGroupDialog for a disk group and passes this action to the dialog; doOperation
 * returns null. Although a Vector of groups can be given, actionPerformed uses only its first
 * element.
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
import vrts.vxvm.ce.gui.dgtasks.VmImportDiskGroupDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;

public class DGImportAction extends DefaultTaskAction  {
    private Vector diskgroups = new Vector();

    public DGImportAction(VmDiskGroup dg) {
    	super( VxVmCommon.resource.getText ("IMPORT_DISK_GROUP_ID" ));
	diskgroups.add(dg);
    }
    public DGImportAction(Vector dgs) {
    	super( VxVmCommon.resource.getText ("IMPORT_DISK_GROUP_ID" ));
	// The caller's Vector is kept by reference, so later changes to it are seen here.
	diskgroups = dgs;
    }
    
    public OperationResponse doOperation() throws XError {
	return null;
    }
    
    /** 
     * @param cmd
     */
    public void actionPerformed(ActionEvent cmd) {
	VDialog importDGDialog;
	// An empty Vector makes elementAt(0) throw ArrayIndexOutOfBoundsException before any dialog is
	// built.
	VmDiskGroup dg = (VmDiskGroup)diskgroups.elementAt(0);
	VBaseFrame f = (VBaseFrame)Environment.getParentFrame();
	importDGDialog = new VmImportDiskGroupDialog(
	    f, dg, this );
	importDGDialog.setVisible( true );

    }
}
