/*
 * Adds disks to a disk group, starting either from selected disks or from a target group.
 * actionPerformed reads the wizardMode preference and opens either DiskAddWizard or
 * VmAddDiskDialog, handing it this action. doOperation later reads the disk-add or encapsulation
 * operation from whichever of the two was opened, so it depends on actionPerformed having run
 * first in the same mode. The add runs synchronously. Encapsulation runs asynchronously and is
 * tracked through the inherited task listener.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.disktasks.DiskAddInfoDialog;
import vrts.vxvm.ce.gui.disktasks.VmAddDiskDialog;
import vrts.vxvm.ce.gui.wizards.DiskAddWizard;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskencap;
import vrts.vxvm.util.objects2.VmProgress;

public class DiskAddAction extends DefaultTaskAction {

	// Vector of selected vmdisks, which are added to the disk group
	// selected by the user.
	protected Vector disks = new Vector();

	protected VmDiskGroup diskgroup;

	// Wizard to do the operation graphically, if the operation is
	// supported by a wizard.
	protected DiskAddWizard wizard;

	protected VmAddDiskDialog dialog;

	// Operations to be performed.
	protected VmMiscDiskadd da;
	protected VmMiscDiskencap de;

	/**
	 * Set in actionPerformed and read again in doOperation to choose between wizard and dialog as
	 * the source of the operations.
	 */
	protected boolean wizardmode = true;

	protected VBaseFrame frame;
	
	/**
	 * Compared only against ISISSystem.WINDOWS_NT.
	 */
	protected int OSType;
	
	public DiskAddAction(Vector diskvec) {
		super(VxVmCommon.resource.getText("DiskAddAction_TITLE_ID"));
		disks = diskvec;
		// With an empty vector OSType stays 0, which doOperation treats as Windows.
		if(disks.size() > 0)
			OSType = VxVmCommon.getOSType((VmDisk)disks.elementAt(0));
	}

	public DiskAddAction(VmDiskGroup dg) {
		super(VxVmCommon.resource.getText("DiskAddAction_TITLE_ID"));
		diskgroup = dg;
		// A null group leaves OSType at 0.
		if(diskgroup != null)
			OSType = VxVmCommon.getOSType(diskgroup);
	}

	public void actionPerformed(ActionEvent ae) {
		// The preference must be present as a Boolean; a null value makes booleanValue throw.
		wizardmode = ((Boolean)VxVmCommon.vup.get("wizardMode")).booleanValue();
		frame = (VBaseFrame)Environment.getParentFrame();
		// A non-empty disk vector takes priority over the group. With neither, no window opens.
		if(disks.size() > 0) {
			if (wizardmode == true) {
				wizard = new DiskAddWizard(disks, this);
				wizard.setVisible(true);
			} else {
				dialog = new VmAddDiskDialog(frame, disks, this);
				dialog.setVisible(true);
			}
		} else if(diskgroup != null) {
			if (wizardmode == true) {
				wizard = new DiskAddWizard(diskgroup, this);
				wizard.setVisible(true);
			} else {
				dialog = new VmAddDiskDialog(frame, diskgroup, this);
				dialog.setVisible(true);
			}
		}
	}


	public OperationResponse doOperation() throws XError {
		Vector adddisk = new Vector();
		int encapmask = 0;
		OperationResponse rsp = null;

		// First create, configure and do the disk add operation.
		if(wizardmode == true) {
			da = wizard.getDiskAddOp();
			de = wizard.getDiskEncapOp();
			wizard.getDiskGroup();
			adddisk = wizard.getDisks();
			encapmask = wizard.getEncapInfoFlag();
		} else {
			da = dialog.getDiskAddOp();
			de = dialog.getDiskEncapOp();
			dialog.getDiskGroup();
			adddisk = dialog.getSelectedDisks();
			encapmask = dialog.getEncapInfoFlag();
		}

		// The add operation wins if both are present. If neither exists, rsp stays null and is
		// returned as is.
		if(da != null) {
			configureOperation(da);
			da.setAsynchronous(false);
			rsp = da.doOperation();
			// Any OS type but Windows is UNIX
			if(rsp.getResult() == 0L && OSType != ISISSystem.WINDOWS_NT) {
				if(wizardmode == false) {
					if(dialog.getNewDGFlag() &&
					    dialog.getActivationMode() != null) {
						Object objid = da.getObjectid();
						dialog.setNewDGObjectID(objid);
					}
				} else {
					if(wizard.getNewDGFlag() &&
					    wizard.getActivationMode() != null) {
						Object objid = da.getObjectid();
						wizard.setNewDGObjectID(objid);
					}
				}
			}
			VmProgress task = da.getTask();
			if (task != null) {
				setTask(task);
			}
			// On Windows, a set REBOOT_FLAG bit triggers a warning and then a restart request for
			// the host of the first added disk. If PARTIAL_FLAG is also set, the
			// partial-encapsulation message is chosen.
			if((OSType == ISISSystem.WINDOWS_NT) &&
			    rsp != null && (encapmask & DiskAddInfoDialog.REBOOT_FLAG) != 0) {
				String msg;
				if((encapmask & DiskAddInfoDialog.PARTIAL_FLAG) != 0)
					msg = VxVmCommon.resource.getText(
					    "ENCAP_PART_REBOOT_REQD_ID");
				else
					msg = VxVmCommon.resource.getText(
					    "ENCAP_REBOOT_REQD_ID");
				IData iData = ((VmDisk)adddisk.
				    elementAt(0)).getIData();
				JOptionPane.showMessageDialog(frame, msg,
				    VxVmCommon.resource.getText("WARNING_ID"),
				    JOptionPane.WARNING_MESSAGE);
				VxVmCommon.RestartSystem(iData);
			}
		} else if(de != null) {
			configureOperation(de);
			// The completion message is registered only when a task is returned. change() then
			// shows it once the task reaches state 2, unless handleTaskError reports an error.
			de.setAsynchronous(true);
			rsp = de.doOperation();
			VmProgress task = de.getTask();
			if (task != null) {
				setTask(task);
				setCompletionMessage(VxVmCommon.resource.getText(
				    	"AddDiskWizard_REBOOT_MSG"));
			}
		}
		return rsp;
	}
}
