package vrts.vxvm.ce.gui.voltasks;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.util.VxGuiUtil;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.VolType;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupVolcreate;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Dialog form of the create volume wizard: one VmCreateVolumeDialogPanel takes the disk group,
 * name, size, layout and storage, and on Windows the drive letter or path and the file system.
 * OK checks the values, builds the volcreate operation and runs it through the action, which
 * takes it from getCreateVolumeOp. Drive letter and file system are then set on the new volume.
 */
public class VmCreateVolumeDialog extends VmTaskDialog {

    private IAction action;
    private VmDiskGroup diskGroup;
    private VmCreateVolumeDialogPanel cp;
    private VmDiskGroupVolcreate createVolumeOp;

    public VmCreateVolumeDialog(VBaseFrame parent, VmDiskGroup diskGroup, IAction action) {
	super(parent, true, "VmCreateVolumeDialog_TITLE", diskGroup);
	this.diskGroup = diskGroup;
	this.action = action;

	cp = new VmCreateVolumeDialogPanel(diskGroup.getIData(), action);
	cp.setDialogParent(this);
	setVContentPanel(cp);
	// the info area explains the layout chosen
	cp.setDialogInformation();
	center();
    }

    protected void okAction(ActionEvent evt) {
	setWaitCursor(true);
	if (validateData()) {
	    doTask();
	    super.okAction(evt);
	}
	setWaitCursor(false);
    }

    protected void applyAction(ActionEvent evt) {
	setWaitCursor(true);
	if (validateData()) {
	    if (doTask()) {
		cp.reset(cp.getDiskGroupObject());
	    }
	    super.applyAction(evt);
	}
	setWaitCursor(false);
    }

    protected void helpAction(ActionEvent evt) {
	showHelpDocument("NewVolumeSelectAttributesScreen");
    }

    /**
     * The checks of the wizard's attribute page; each failure is shown and returns false.
     */
    private boolean validateData() {
	try {
	    diskGroup = VmObjectFactory.createDiskGroup(cp.getDiskGroupObject());
	} catch (InvalidTypeException ie) {
	    Bug.warn(ie);
	}
	IData dgData = diskGroup.getIData();
	int osType = VxVmCommon.getOSType(dgData);
	String volName = cp.getVolumeName().trim();

	if (osType != ISISSystem.WINDOWS_NT) {
	    if (volName.length() > 0 && VxVmCommon.volumeExists(dgData, volName))
		return warn(volName + VxVmCommon.resource.getText("CreateVolumeWizard_VOLEXISTS_MESSAGE_ERROR"));
	    if (volName.length() < 1)
		return warn(VxVmCommon.resource.getText("CreateVolumeWizard_NOVOLNAME_MESSAGE_ERROR"));
	}
	if (cp.getVolumeSizeSectors() < 1)
	    return warn(VxVmCommon.resource.getText("CreateVolumeWizard_NOSIZE_MESSAGE_ERROR"));

	if (osType == ISISSystem.WINDOWS_NT && !VxVmCommon.isVolumeNameValid(
		VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"), volName, dgData))
	    return false;
	if (volName.length() > 0 && !VxGuiUtil.validateObjectName(
		VxVmCommon.resource.getText("VxGuiUtil_VOLUME"), volName, dgData))
	    return false;
	if (cp.getLoggingEnabled() && !VxVmCommon.isLoggingSupportOK(dgData))
	    return false;

	if (cp.getStripedSize() == -1)
	    return warn(VxVmCommon.resource.getText("CreateVolumeWizard_INVALID_STRIPE_ERROR"));
	if (cp.getNumberMirrors() == -1)
	    return warn(VxVmCommon.resource.getText("CreateVolumeWizard_INVALID_MIRROR_ERROR"));
	if (cp.getNumberColumns() == -1)
	    return warn(VxVmCommon.resource.getText("CreateVolumeWizard_INVALID_COLUMN_ERROR"));
	// striped needs 2 columns, raid-5 needs 3
	if (cp.getVolumeLayout() == VolType.striped && cp.getNumberColumns() < 2)
	    return warn(VxVmCommon.resource.getText("CreateVolumeWizard_NCOLUMN_MESSAGE_ERROR"));
	if (cp.getVolumeLayout() == VolType.raid5 && cp.getNumberColumns() < 3)
	    return warn(VxVmCommon.resource.getText("CreateVolumeWizard_RAID5_NCOLUMN_MESSAGE_ERROR"));
	if (cp.getMirrored() && cp.getNumberMirrors() < 2)
	    return warn(VxVmCommon.resource.getText("CreateVolumeWizard_NMIRROR_MESSAGE_ERROR"));
	return true;
    }

    private boolean warn(String msg) {
	JOptionPane.showMessageDialog(this, msg,
	    VxVmCommon.resource.getText("CreateVolumeWizard_TITLE_ERROR"), JOptionPane.WARNING_MESSAGE);
	return false;
    }

    /**
     * Builds the operation from the panel, runs it through the action and, on success, gives the
     * new volume its drive letter or path and its file system.
     */
    protected boolean doTask() {
	int osType = VxVmCommon.getOSType(diskGroup.getIData());
	try {
	    VmDiskGroupVolcreate op = new VmDiskGroupVolcreate(diskGroup);
	    op.setVolname(cp.getVolumeName().trim());
	    op.setSize(cp.getVolumeSize());
	    op.setLayout(cp.getVolumeLayout());
	    op.setMirrored(cp.getMirrored());
	    op.setNmirrors(cp.getNumberMirrors());
	    op.setNcolumns(cp.getNumberColumns());
	    op.setStripeunit(cp.getStripedSize());
	    op.setEnable_logging(cp.getLoggingEnabled());
	    op.setInitzero(cp.getInitializeZero());
	    op.setNotlayered(cp.getNoLayeredVolumes());
	    op.setOverride(false);
	    op.setVerify(false);
	    // Windows takes a plain disk list, the others the assigned storage
	    if (osType != ISISSystem.WINDOWS_NT) {
		String comment = cp.getVolumeComment();
		if (comment != null && comment.length() > 0)
		    op.setComment(comment);
		op.setAssignedStorage(cp.getIncludedStorage(), cp.getExcludedStorage());
		if (cp.getStripeAcross() != 100)
		    op.setStripeAcross(cp.getStripeAcross());
		if (cp.getMirrorAcross() != 200)
		    op.setMirrorAcross(cp.getMirrorAcross());
		if (cp.getOrdered())
		    op.setOrdered(true);
	    }
	    else {
		Vector disks = cp.getSelectedDisk();
		if (disks.size() > 0)
		    op.setDisks(disks);
	    }
	    createVolumeOp = op;

	    OperationResponse response = action.doOperation();
	    if (response == null || response.getResult() != 0)
		return false;
	    if (osType == ISISSystem.WINDOWS_NT)
		setDriveLetterAndFS(op);
	    return true;
	} catch (XError e) {
	    Bug.log(getID() + e);
	    return false;
	}
    }

    /**
     * The new volume comes from the operation's objectid; without it nothing more is done.
     */
    private void setDriveLetterAndFS(VmDiskGroupVolcreate op) throws XError {
	Object id = op.getObjectid();
	if (!(id instanceof VxObjID))
	    return;
	IData volume = VmObjectFactory.getIDataFromId(diskGroup.getIData(), (VxObjID)id);
	if (volume == null)
	    return;
	if (cp.isOKDriveLetterPath()) {
	    cp.setDrivePathParentVolume(volume);
	    cp.doDriveLetterPath();
	}
	if (cp.isOKCreateFS() && cp.getFormatEnable()) {
	    cp.setCreateFSParentVolume(volume);
	    cp.doCreateFS();
	}
    }

    /**
     * A new maximum size was asked for: an operation built before no longer holds.
     */
    public void resetCreateVolumeArgs() {
	createVolumeOp = null;
    }

    public VmDiskGroupVolcreate getCreateVolumeOp() {
	return createVolumeOp;
    }

    public String getID() {
	return "VmCreateVolumeDialog";
    }

    public void dispose() {
	if (Bug.DEBUGFINALIZE) Bug.finalize("Dispose: " + getID());
	cp = null;
	action = null;
	createVolumeOp = null;
	super.dispose();
    }
}
