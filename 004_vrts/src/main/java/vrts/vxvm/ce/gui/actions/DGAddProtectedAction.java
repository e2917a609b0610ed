/*
 * Asks the user which of the given disk groups to protect and runs one server operation for each
 * confirmed group. actionPerformed titles a QueryConfirmation from the first group's data, then
 * passes the groups it returns to addDGProtection, which builds, configures and runs a fresh
 * operation for each in list order.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * Adds protection to each disk group the user confirms in a QueryConfirmation; the twin of
 * DGRemoveProtectedAction.
 */
public class DGAddProtectedAction extends DefaultTaskAction  {
    private Vector diskgroups = new Vector();

    public DGAddProtectedAction(Vector dgs) {
    	super( VxVmCommon.resource.getText ("ADD_PROTECTED_GROUP_ID" ));
	diskgroups = dgs;
    }

    public void actionPerformed(ActionEvent e) {
	// diskgroups must not be empty, since elementAt(0) throws on an empty vector.
	String dgTitle =
	    VxVmCommon.getLocalizedDialogTitle(
		   "ADD_PROTECTED_GROUP_ID", ((VmDiskGroup)diskgroups.elementAt(0)).getIData());
	String askMsg =
	    VxVmCommon.resource.getText ("ADD_PROTECTED_MSG" );
	String multiAskMsg =
	    VxVmCommon.resource.getText ("MULTI_ADD_PROTECTED_MSG" );

        QueryConfirmation choice =
		new QueryConfirmation (dgTitle, askMsg, multiAskMsg, diskgroups);
	Vector dgResponse = choice.makeQuery();
	// A null reply from makeQuery leaves every group unchanged.
	if ( dgResponse != null ) {
	    addDGProtection(dgResponse);
	}
    }

    public void addDGProtection(Vector dgResponse) {
	// An XError on one group skips all remaining groups.
	try {
	    for (int i = 0; i < dgResponse.size(); i++ ) {
		VmDiskGroup dg = (VmDiskGroup)dgResponse.elementAt(i);
		// 2016 adds the protection that 2017 removes.
		VmOperation op =
		    new VmOperation( 0, 2016 );
		configureOperation( op );

		op.setObject( dg );
		op.doOperation();
	    }
	}
        catch (XError e) {
	    // The error is only logged, so the caller gets no sign that groups were skipped.
	    Bug.log(this, e);
	}
    }
}
