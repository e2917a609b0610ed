/*
 * Resets a SCSI bus after the user confirms. actionPerformed shows a yes/no confirmation titled
 * from the stored IData. A Yes answer calls resetBus, which builds a VmOperation on the misc
 * object that VmObjectFactory returns for that data and runs it.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmOperation;

public class DGResetSCSIBusAction extends DefaultTaskAction {
    private IData object;

    public DGResetSCSIBusAction(IData obj) {
	super(VxVmCommon.resource.getText("RESET_SCSI_BUS_ID" ));
	object = obj;

    }

    public void actionPerformed(ActionEvent cmd) {
	final VBaseFrame f = (VBaseFrame)Environment.getParentFrame();
	String title = VxVmCommon.getLocalizedDialogTitle("RESET_SCSI_BUS_ID", object);
	String msg = VxVmCommon.resource.getText("RESET_SCSI_BUS_MSG");
	int choice = VOptionPane.showConfirmationDialog(f, 
				title,
				msg,
			 	false,
                                false);
	// Any answer other than YES_ANSWER returns without calling resetBus.
	if(choice == VOptionPane.YES_ANSWER ) {
	    resetBus();
	}
    }

    public void resetBus() {
	// An XError is logged; doOperation has already shown the error the server reported.
	try {
	    VmMisc m = VmObjectFactory.getMiscObject(object);
	    // The operation is configured before setObject binds it to the misc object.
	    VmOperation op = new VmOperation( 0, 6014 );
	    configureOperation(op);
 	    op.setObject(m);
	    op.doOperation();
	}
	catch (XError exc ) {
	    Bug.log(this, exc);
	}
    }

    /**
     * Returns null; the reset runs through resetBus.
     */
    public OperationResponse doOperation() throws XError {
	return null;
    }
}
