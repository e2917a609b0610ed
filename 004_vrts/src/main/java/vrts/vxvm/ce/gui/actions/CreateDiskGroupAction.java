package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.dgtasks.VmCreateDiskGroupDialog;
import vrts.vxvm.ce.gui.wizards.CreateDiskGroupWizard;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskencap;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * Creates a disk group from disks with the wizard or the dialog, as the wizardMode preference
 * says. doOperation runs the add (or encapsulate) operation the wizard or dialog built.
 */
public class CreateDiskGroupAction extends DefaultTaskAction {

	// The disks offered for the new group.
	protected Vector disks = new Vector();

	// True when the given disks are the user's selection, so they start out chosen.
	protected boolean preSelect = true;

	protected VmCreateDiskGroupDialog dialog;

	protected boolean wizardmode = true;

	public CreateDiskGroupAction(Vector diskvec) {
		super(VxVmCommon.resource.getText("CREATE_DISK_GROUP_ID"));
		disks = diskvec;
	}

	public CreateDiskGroupAction(Vector diskvec, boolean preSelect) {
		this(diskvec);
		this.preSelect = preSelect;
	}

	public CreateDiskGroupAction(Vector diskvec, ImageIcon icon, boolean preSelect) {
		super(VxVmCommon.resource.getText("CREATE_DISK_GROUP_ID"), icon);
		disks = diskvec;
		this.preSelect = preSelect;
	}

	public void actionPerformed(ActionEvent ae) {
		// A tool bar button without disks is disabled; nothing to build a group from.
		if (disks.size() == 0)
			return;
		wizardmode = ((Boolean)VxVmCommon.vup.get("wizardMode")).booleanValue();
		if (wizardmode) {
			wizard = new CreateDiskGroupWizard(disks, this, preSelect);
			wizard.setVisible(true);
		} else {
			VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
			dialog = new VmCreateDiskGroupDialog(frame, disks, this, preSelect);
			dialog.setVisible(true);
		}
	}

	public OperationResponse doOperation() throws XError {
		VmMiscDiskadd da;
		VmMiscDiskencap de;
		OperationResponse rsp = null;

		if (wizardmode) {
			CreateDiskGroupWizard w = (CreateDiskGroupWizard)wizard;
			da = w.getEncap() ? null : w.getCreateDiskGroupOp();
			de = w.getEncap() ? w.getDiskEncapOp() : null;
		} else {
			da = dialog.getDiskAddOp();
			de = dialog.getDiskEncapOp();
		}

		// Only one operation runs: the add if there is one, else the encapsulation.
		if (da != null) {
			configureOperation(da);
			da.setAsynchronous(false);
			rsp = da.doOperation();
			// The dialog sets the activation mode of the new group from its id.
			if (!wizardmode && rsp != null && rsp.getResult() == 0L)
				dialog.setNewDGObjectID(da.getObjectid());
			VmProgress task = da.getTask();
			if (task != null)
				setTask(task);
		} else if (de != null) {
			configureOperation(de);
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
