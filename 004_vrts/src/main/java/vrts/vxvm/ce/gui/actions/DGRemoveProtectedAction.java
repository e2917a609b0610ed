/*
 * Removes protection from disk groups the user confirms. actionPerformed asks through a
 * QueryConfirmation titled from the first group and hands the confirmed groups to
 * removeDGProtection. removeDGProtection runs one VmOperation per group. doOperation returns null.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmOperation;

public class DGRemoveProtectedAction extends DefaultTaskAction  {
    private Vector diskgroups = new Vector();

    
    public DGRemoveProtectedAction(VmDiskGroup dg) {
    	super( VxVmCommon.resource.getText ("REMOVE_PROTECTED_GROUP_ID" ));
	diskgroups.add(dg);
    }
    public DGRemoveProtectedAction(Vector dgs) {
    	super( VxVmCommon.resource.getText ("REMOVE_PROTECTED_GROUP_ID" ));
	// The caller's Vector is kept by reference rather than copied.
	diskgroups = dgs;
    }
    
    /** 
     * @param e
     */
    public void actionPerformed(ActionEvent e) {
	final VBaseFrame frame = (vrts.common.ui.frame.VBaseFrame)Environment.getParentFrame();

	// The title is built from the REMOVE_PROTECTED_GROUP_ID key and the first disk group.
	String dgTitle = 
	    VxVmCommon.getLocalizedDialogTitle(
		   "REMOVE_PROTECTED_GROUP_ID", ((VmDiskGroup)diskgroups.elementAt(0)).getIData());
	String askMsg = 
	    VxVmCommon.resource.getText ("REMOVE_PROTECTED_MSG" );
	String multiAskMsg = 
	    VxVmCommon.resource.getText ("MULTI_REMOVE_PROTECTED_MSG" );
	Vector queryVectors = new Vector();

        QueryConfirmation choice = 
		new QueryConfirmation (dgTitle, askMsg, multiAskMsg, diskgroups);
	Vector dgResponse = choice.makeQuery();
	// A null reply leaves every group unchanged.
	if ( dgResponse != null ) {
	    removeDGProtection(dgResponse);
	}
    }
    
    /** 
     * @param dgResponse
     */
    public void removeDGProtection(Vector dgResponse) {

	// Each group has its own try. An XError on one group is logged and the remaining groups are
	// still processed.
	for (int i = 0; i < dgResponse.size(); i++ ) {
	    VmDiskGroup dg = (VmDiskGroup)dgResponse.elementAt(i);
	    try {
		// A fresh operation is built for each group, configured, and then bound to that group with
		// setObject before it runs.
		VmOperation op = 
		    new VmOperation( 0, 2017 );
		configureOperation( op );

		op.setObject( dg );
		op.doOperation();
	    }
	    catch (XError e) {
		Bug.log(this, e);
	    }
	}
    }
    
    
    /**
     * Returns null; the work is done in removeDGProtection.
     */
    public OperationResponse doOperation() throws XError {
	return null;
    }
    
    
}
