/*
 * Deports one disk group. The dialog shows the group's current name read-only and offers optional
 * new-name and new-host fields. OK builds a deport operation from the non-empty fields, lets the
 * action configure it, and runs it. The dialog closes only when that completes without an
 * exception.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupDeport;

public class VmDeportDiskGroupDialog extends VmTaskDialog {

    private VLabel diskGroupNameLabel = new VLabel(VxVmCommon.resource.getString("DISK_GROUP_ID"));
    private VoTextField diskGroupNameTextField;
    private VoTextField newNameTextField;
    private VoTextField newHostTextField;
    private VLabel newNameLabel = new VLabel(VxVmCommon.resource.getString("NEW_NAME_ID"));
    private VLabel newHostLabel = new VLabel(VxVmCommon.resource.getString("VmDeportDiskGroupDialog_NEW_HOST_ID"));
    private String dgName;
    private String hostName;
    private VmDiskGroup object;
    private GridBagConstraints gbc;
    private IAction action;

    public VmDeportDiskGroupDialog(VBaseFrame parent, VmDiskGroup object,IAction action) {
	// Parent frame, pass true for modal, resource.

	super(parent, false, "VmDeportDiskGroupDialog_TITLE", object);

	this.action = action;
	this.object = object;

	// dgName first holds the current name for display; performOperation later overwrites it with
	// the new-name text.
	dgName = this.object.getName();

	VContentPanel vcp = new VContentPanel();
	diskGroupNameTextField = vcp.placeCaption(diskGroupNameLabel, 0, 0, 1, 0,
						  25, dgName, null);
	// The current name is display-only; only the two fields below feed the operation.
	diskGroupNameTextField.setEditable(false);
	diskGroupNameLabel.setLabelFor(diskGroupNameTextField);
	diskGroupNameLabel.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("DISK_GROUP_ID"));

	newNameTextField = vcp.placeCaption(newNameLabel, 0, 1, 1, 0, 25, "", null);
	newNameLabel.setLabelFor(newNameTextField);
	newNameLabel.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("NEW_NAME_ID"));

	newHostTextField = vcp.placeCaption(newHostLabel, 0, 2, 1, 0, 25, "", null);
	newHostLabel.setLabelFor(newHostTextField);
	newHostLabel.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("VmDeportDiskGroupDialog_NEW_HOST_ID"));

	setVContentPanel(vcp);
	pack();
    }

    protected void okAction(ActionEvent evt) {
	setWaitCursor(true);
	try{
	    performOperation();
	}
	catch(Exception e){
	    // Any exception, including an XError rethrown by performOperation, is only printed to
	    // standard error; no message is shown to the user here.
	    e.printStackTrace();
	    setWaitCursor(false);
	    return;
	}
	// The dialog stays open when the operation fails.
	super.okAction(evt);
	setWaitCursor(false);
    }

    protected void cancelAction(ActionEvent evt) {
	super.cancelAction(evt);
    }

    public void helpAction(ActionEvent evt) {
        showHelpDocument("DeportDGDialog");
    }

    private void performOperation() throws Exception{
	dgName = newNameTextField.getText();
	hostName = newHostTextField.getText();
	try{
	    VmDiskGroupDeport deport = new VmDiskGroupDeport(object);
	    // Only non-empty fields are passed on; for example, a blank host field leaves setNewhost
	    // uncalled while a typed name still sets the new name.
	    if(dgName.length() > 0) {
		deport.setNewname(dgName);
	    }
	    if(hostName.length() > 0) {
		deport.setNewhost(hostName);
	    }
	    // The action configures the operation before it runs. An XError from either step is
	    // passed on to the caller.
	    action.configureOperation(deport);
	    deport.doOperation();
	} catch(XError error){
	    // Rethrown so okAction skips closing the dialog.
	    throw error;
	}
    }
}
