package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voltasks.VmCreateVolumeDialog;
import vrts.vxvm.ce.gui.wizards.CreateVolumeWizard;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * Creates a volume in a disk group with the wizard or the dialog, as the wizardMode preference
 * says. doOperation reads the create operation back from whichever one was shown.
 */
public class DGCreateVolAction extends DefaultTaskAction {

	protected VmDiskGroup diskgroup;
	protected VmCreateVolumeDialog dialog;
	protected boolean wizardmode = true;

	public DGCreateVolAction(VmDiskGroup dg) {
		super(VxVmCommon.resource.getText("CREATE_VOLUME_ID"));
		diskgroup = dg;
	}

	public DGCreateVolAction(VmDiskGroup dg, ImageIcon icon) {
		super(VxVmCommon.resource.getText("CREATE_VOLUME_ID"), icon);
		diskgroup = dg;
	}

	public void actionPerformed(ActionEvent ae) {
		// A tool bar button without a disk group is disabled; nothing to create in.
		if (diskgroup == null)
			return;
		wizardmode = ((Boolean)VxVmCommon.vup.get("wizardMode")).booleanValue();
		if (wizardmode) {
			wizard = new CreateVolumeWizard(diskgroup, this);
			wizard.setVisible(true);
		} else {
			VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
			dialog = new VmCreateVolumeDialog(frame, diskgroup, this);
			dialog.setVisible(true);
		}
	}

	public OperationResponse doOperation() throws XError {
		VmOperation op;
		if (wizardmode)
			op = ((CreateVolumeWizard)wizard).getCreateVolumeOp();
		else
			op = dialog.getCreateVolumeOp();
		configureOperation(op);
		OperationResponse rsp = op.doOperation();
		VmProgress task = op.getTask();
		if (task != null)
			setTask(task);
		return rsp;
	}
}
