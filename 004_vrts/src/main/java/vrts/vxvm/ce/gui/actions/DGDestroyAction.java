/*
 * Opens the destroy dialog for one disk group: actionPerformed wraps the stored IData in a
 * VmObject and shows VmDestroyDiskGroupDialog with this action, while doOperation itself returns
 * null.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmDestroyDiskGroupDialog;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class DGDestroyAction extends DefaultTaskAction  {
    
    public DGDestroyAction(IData dg) {
	super( VxVmCommon.resource.getText ("DESTROY_DISK_GROUP_ID" ));
	object = dg;

    }
    IData  object;
    
    /**
     * @param cmd
     */
    public void actionPerformed(ActionEvent cmd) {
	// VmObjectFactory builds the VmObject from the IData given to the constructor; the dialog
	// receives that object, not the raw IData.
	VmObject dg = VmObjectFactory.createVmObject(object);
	VBaseFrame f = (VBaseFrame)Environment.getParentFrame();
	VDialog destroyDGDialog = new VmDestroyDiskGroupDialog(
	f, dg, this );
	destroyDGDialog.setVisible( true );
    }
    
    public OperationResponse doOperation() throws XError {
	return null;
    }
}
