/*
 * Imports one disk group. The dialog shows the group's name read-only, an editable new-name field
 * preset to that name, and a clear-host-ID checkbox. A force checkbox is added only when the
 * host's OS type is not Windows NT. OK first checks the new name and returns early if it is
 * rejected. Otherwise it builds an import operation from the fields, lets the action configure it,
 * and runs it. The dialog then closes even if the operation failed, because every exception is
 * caught below it.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupImport;

public class VmImportDiskGroupDialog extends VmTaskDialog {

    private VLabel diskGroupNameLabel = new VLabel(VxVmCommon.resource.getString("DISK_GROUP_ID"));
    private VoTextField diskGroupNameTextField;
    private VoTextField newNameTextField;
    private VLabel newNameLabel = new VLabel(VxVmCommon.resource.getString("NEW_NAME_ID"));
    private VoCheckBox clearHostID = new VoCheckBox(VxVmCommon.resource.getString("VmImportDiskGroupDialog_CLEAR_HOST_ID"));
    /**
     * Stays null on Windows NT hosts, so its only use in performOperation checks for null first.
     */
    private VoCheckBox force = null;
    private String dgName;
    private VmDiskGroup object;
    private GridBagConstraints gbc;
    private IAction action;

    public VmImportDiskGroupDialog(VBaseFrame parent, VmDiskGroup object,IAction action) {
	// Parent frame, pass true for modal, resource.

	super(parent, false, "VmImportDiskGroupDialog_TITLE", object);

	this.action = action;
	this.object = object;

	dgName = this.object.getName();

	VContentPanel vcp = new VContentPanel();
	diskGroupNameTextField = vcp.placeCaption(diskGroupNameLabel, 0, 0, 1, 0,
						  25, dgName, null);
	diskGroupNameTextField.setEditable(false);
	diskGroupNameLabel.setLabelFor(diskGroupNameTextField);
	diskGroupNameLabel.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("DISK_GROUP_ID"));

	// Preset to the current name, so leaving it untouched imports the group under the same name.
	newNameTextField = vcp.placeCaption(newNameLabel, 0, 1, 1, 0, 25, dgName, null);
	newNameLabel.setLabelFor(newNameTextField);
	newNameLabel.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("NEW_NAME_ID"));

	// Constraints are cleared so the checkbox does not inherit settings from the caption rows
	// placed above.
	vcp.clearConstraints();
	vcp.setGridConstraints(1,2);
	vcp.setSizeConstraints(1,-1);
	vcp.setAnchorConstraints(GridBagConstraints.WEST);
	vcp.add(clearHostID);
	clearHostID.setMnemonic(VxVmCommon.resource.getMnemonic("VmImportDiskGroupDialog_CLEAR_HOST_ID"));

	if (VxVmCommon.getOSType(object.getIData())!=ISISSystem.WINDOWS_NT) {
	    force = new VoCheckBox(VxVmCommon.resource.getString("VmImportDiskGroupDialog_FORCE"));
	    vcp.setGridConstraints(1,3);
	    vcp.setSizeConstraints(1,0);
	    vcp.add(force);	    
	    force.setMnemonic(VxVmCommon.resource.getMnemonic("VmImportDiskGroupDialog_FORCE"));
	}

	setVContentPanel(vcp);
	pack();
    }

    protected void okAction(ActionEvent evt) {
	// A rejected name returns before the wait cursor is set, leaving the dialog open for
	// correction.
	dgName = newNameTextField.getText();
	if(!VxVmCommon.isDiskgroupNameValid(VxVmCommon.resource.getString("VmImportDiskGroupDialog_TITLE"),
		dgName, object.getIData(),
		false))
	    return;

	setWaitCursor(true);
	try{
	    performOperation();
	}
	catch(Exception e){
	    e.printStackTrace();
	}
	// Runs whether or not performOperation threw, so the dialog closes after a failed import too.
	super.okAction(evt);
	setWaitCursor(false);
    }

    protected void cancelAction(ActionEvent evt) {
	super.cancelAction(evt);
    }

    public void helpAction(ActionEvent evt) {
        showHelpDocument("ImportDGDialog");
    }

    private void performOperation() throws Exception{
	dgName = newNameTextField.getText();
	try{
	    VmDiskGroupImport vdgi = new VmDiskGroupImport(object);
	    // The new name is always set, even when it equals the current one.
	    vdgi.setNewname(dgName);
	    if(clearHostID.isSelected()) {
		// Each flag is set only when its box is ticked, so an unticked box leaves the setter
		// uncalled.
		vdgi.setClearhostid(clearHostID.isSelected());
	    }
	    if (force != null && force.isSelected()) {
		vdgi.setForce(force.isSelected());
	    }
	    action.configureOperation(vdgi);
	    vdgi.doOperation();
	} catch(XError error){}
    }
}
