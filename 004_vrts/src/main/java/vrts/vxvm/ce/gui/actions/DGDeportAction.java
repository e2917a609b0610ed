/*
 * Deports one or more disk groups after the user confirms them. actionPerformed titles a
 * QueryConfirmation with the first group's data and passes the groups the user keeps to deportDg.
 * For each group, deportDg stores the host's OS type in the OSType field. On a non-Windows host it
 * hands the group to VmDeportDiskGroupDialog; on Windows it builds and configures a
 * VmDiskGroupDeport and calls checkOpenVolumes. checkOpenVolumes reads OSType, so it depends on
 * deportDg having set it for the same group.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmDeportDiskGroupDialog;
import vrts.vxvm.ce.gui.widgets.QueryConfirmation;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupDeport;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmVolume;

public class DGDeportAction extends DefaultTaskAction  {
    /**
     * The Vector constructor replaces this list with the caller's Vector by reference; it is not
     * copied.
     */
    private Vector diskgroups = new Vector();
    int OSType = 0;

    public DGDeportAction(VmDiskGroup dg) {
    	super( VxVmCommon.resource.getText ("DEPORT_DISK_GROUP_ID" ));
	diskgroups.add(dg);
    }
    public DGDeportAction(Vector dgs) {
    	super( VxVmCommon.resource.getText ("DEPORT_DISK_GROUP_ID" ));
	diskgroups = dgs;
    }
    /**
     * Fetched when the action is constructed and used as the parent of the force and warning
     * dialogs in checkOpenVolumes.
     */
    VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();;
    
    /** 
     * @param e
     */
    public void actionPerformed(ActionEvent e) {

	// The title comes from elementAt(0), so an empty group list throws
	// ArrayIndexOutOfBoundsException here.
	String dgTitle = 
	    VxVmCommon.getLocalizedDialogTitle(
		   "DEPORT_DISK_GROUP_ID", ((VmDiskGroup)diskgroups.elementAt(0)).getIData());
	String askMsg = 
	    VxVmCommon.resource.getText ("DGDEPORTE_MSG_ID" );
	String multiAskMsg = 
	    VxVmCommon.resource.getText ("MULTI_DGDEPORTE_MSG_ID" );
	Vector queryVectors = new Vector();

        QueryConfirmation choice = 
		new QueryConfirmation (dgTitle, askMsg, multiAskMsg, diskgroups);
	Vector dgResponse = choice.makeQuery();
	// On a null reply no group is deported.
	if ( dgResponse != null ) {
	    deportDg(dgResponse);
	}
    }
    
    /** 
     * @param dgResponse
     */
    public void deportDg(Vector dgResponse) {

	for (int i = 0; i < dgResponse.size(); i++ ) {
	    VmDiskGroup dg = (VmDiskGroup)dgResponse.elementAt(i);
	    OSType = VxVmCommon.getOSType(dg.getIData());
	    if ( OSType != ISISSystem.WINDOWS_NT ) {
		VBaseFrame f = (VBaseFrame)Environment.getParentFrame();
		VDialog importDGDialog = new VmDeportDiskGroupDialog(
		    f, dg, this );
		importDGDialog.setVisible( true );
	    }
	    else {
		VmDiskGroupDeport op = new VmDiskGroupDeport(dg);
		
		configureOperation( op );
		checkOpenVolumes(dg, op);
	    }
	}
    }

    public void checkOpenVolumes(VmDiskGroup dg, VmDiskGroupDeport op) {
	Vector volumes = dg.getVolumes();
	String volumesInAWrongState = "";
	// index counts open volumes. The first name is stored bare and each later one gets a leading
	// comma, so open vol1 and vol2 give "vol1,vol2".
	int index=0;
	for ( int i=0; i < volumes.size(); i++ ) {
	    // collect the names of the volumes that are still open
	    VmVolume volume = (VmVolume)volumes.elementAt(i);
	    if( volume.isVolumeOpened() ) {
		if (index == 0)
		    volumesInAWrongState = volume.getName();
		else 
		    volumesInAWrongState += ("," + volume.getName());
		index++;
	    }
	}
	try {
	    // With no open volume the deport runs at once; otherwise the comma list becomes the single
	    // MessageFormat argument.
	    if (index > 0) {
		Object args[] = {volumesInAWrongState};
		if (OSType == ISISSystem.WINDOWS_NT) {
		    String warningMsg = java.text.MessageFormat.format(
				 VxVmCommon.resource.getText ("DG_FORCE_OPERATION_ID"), args);
		    String forceQueryDialogTitle = VxVmCommon.getLocalizedDialogTitle(
				 "DEPORT_DISK_GROUP_ID", dg.getIData());

		    // Only a Yes answer sets FORCE OPERATION and runs the deport; No returns without
		    // running it.
		    if(JOptionPane.showConfirmDialog(frame, warningMsg, 
						forceQueryDialogTitle,
						 JOptionPane.YES_NO_OPTION, 
						 JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
	       
			((VmOperation)op).setParameter("FORCE OPERATION", true );
			((VmOperation)op).doOperation();
		    }
		} else {
		    // Off Windows nothing is run here; the user only gets a warning listing the open
		    // volumes.
		    String warningMsg = java.text.MessageFormat.format(
				 VxVmCommon.resource.getText ("VOLUME_INUSE_ID"), args);
		    String forceQueryDialogTitle = VxVmCommon.getLocalizedDialogTitle(
				 "DEPORT_DISK_GROUP_ID", dg.getIData());
		    vrts.onegui.vm.dialogs.VOptionPane.showWarningDialog(frame,
			warningMsg, forceQueryDialogTitle);

		}
	    }
	    else {
		((VmOperation)op).doOperation();
	    }
	} catch (XError xerror ) {
	    // An XError from either doOperation call is logged, not rethrown.
	    Bug.log(this, xerror);
	}
    }
    
    /**
     * Returns null; deports run through deportDg and checkOpenVolumes instead.
     */
    public OperationResponse doOperation() throws XError {
	return null;
    }
    
    
}
