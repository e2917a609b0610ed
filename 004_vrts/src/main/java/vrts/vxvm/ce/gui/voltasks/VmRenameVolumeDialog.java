/*
 * Renames a volume through its rename operation. The constructor lays out a read-only field
 * holding the current name and an editable field for the new one. Both OK and Apply first check
 * the new name with validateName. Only then does doTask take a rename operation from the volume,
 * set the new name and run it. OK closes the dialog only when the rename succeeded.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VxGuiUtil;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRename;

/**
 * Dialog that shows a volume's current name and takes a new one.
 */
public class VmRenameVolumeDialog extends VmTaskDialog {

    /**
     * Starts as the name shown. doTask overwrites it with the trimmed new name on every attempt,
     * including one that fails.
     */
    private String volumeName;
    private VmVolume object;
    private VoTextField m_oldName;
    private VoTextField m_newName;
    private VLabel lblOld = new VLabel(VxVmCommon.resource.getText("VOLUME_NAME_ID"));
    private VLabel lblNew = new VLabel(VxVmCommon.resource.getText("VmRenameVolumeDialog_NEWNAME"));

    /**
     * volumeName fills the read-only current-name field. The rename acts on object.
     */
    public VmRenameVolumeDialog(VBaseFrame parent, String volumeName, VmVolume object) {
	super(parent, false, "VmRenameVolumeDialog_TITLE", object);
	this.volumeName = volumeName;
	this.object = object;

	VContentPanel vcp = new VContentPanel();
	m_oldName = vcp.placeCaption(lblOld, 0, 0, 1, 0, 25, volumeName, VGuiGlobals.insets_5_0_0_0);
	m_oldName.setEditable(false);
	m_newName = vcp.placeCaption(lblNew, 0, 1, 1, 0, 25, null, VGuiGlobals.insets_5_0_0_0);
	lblOld.setLabelFor(m_oldName);
	lblOld.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("VOLUME_NAME_ID"));
	lblNew.setLabelFor(m_newName);
	lblNew.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("VmRenameVolumeDialog_NEWNAME"));
	setVContentPanel(vcp);
	pack();
    }

    protected void okAction(ActionEvent event) {
	// An invalid new name leaves the dialog open for correction.
	if (!validateName()) {
	    return;
	}
	setWaitCursor(true);
	// A failed rename keeps the dialog open. The wait cursor is reset before the early return so
	// it does not stay on.
	if (!doTask()) {
	    setWaitCursor(false);
	    return;
	}
	super.okAction(event);
	setWaitCursor(false);
    }

    protected void applyAction(ActionEvent event) {
	if (!validateName()) {
	    return;
	}
	setWaitCursor(true);
	// The result is not looked at, so Apply goes on to the base action whether or not the rename
	// succeeded.
	doTask();
	super.applyAction(event);
	setWaitCursor(false);
    }

    public void helpAction(ActionEvent event) {
	showHelpDocument("RenameVolumeDialog");
    }

    /**
     * An empty name, a name used by another volume or one with characters the server refuses is
     * reported and refused.
     */
    private boolean validateName() {
	String title = VxVmCommon.resource.getText("VmRenameVolumeDialog_TITLE");
	String newName = m_newName.getText().trim();
	if (newName.length() == 0) {
	    VOptionPane.showErrorDialog(this, title,
		VxVmCommon.resource.getText("VmRenameVolumeDialog_NONAME"), true);
	    return false;
	}
	// These checks run only after the empty check. && stops at the first one that refuses. No
	// message is shown here for these two, unlike for the empty name.
	return VxVmCommon.isVolumeNameValid(title, newName, object.getIData())
	    && VxGuiUtil.validateObjectName(VxVmCommon.resource.getText("VxGuiUtil_VOLUME"),
					    newName, object.getIData());
    }

    /**
     * Renames the volume; true when the server answers 0.
     */
    public boolean doTask() {
	boolean success = false;
	volumeName = m_newName.getText().trim();

	try {
	    VmVolumeRename op = object.renameOp();
	    op.setNewname(volumeName);

	    OperationResponse or = op.doOperation();
	    // A null response counts as failure. So does an XError, which is only logged, leaving
	    // success false.
	    if (or != null && or.getResult() == 0) {
		success = true;
	    }
	}
	catch (XError xe) {
	    Bug.log(xe);
	}
	return success;
    }
}
