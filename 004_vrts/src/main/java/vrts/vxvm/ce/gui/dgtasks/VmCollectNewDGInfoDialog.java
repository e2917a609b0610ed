package vrts.vxvm.ce.gui.dgtasks;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VxGuiUtil;
import vrts.vxvm.ce.gui.widgets.NewDGInfoImplementer;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Dialog that collects the name and the options of a new disk group and hands them to the
 * implementer, which offers the new group as the target of the disks being added. The object
 * (a disk group or a disk) gives the host.
 */
public class VmCollectNewDGInfoDialog extends VmTaskDialog
{
    private NewDGInfoImplementer implementer;
    private IData dataObj;
    private int OSType;

    private VoTextField dgName;
    private VoCheckBox cbShared;
    private VoCheckBox cbLDMType;
    private VoCheckBox cbPrivate;

    public VmCollectNewDGInfoDialog(VBaseFrame parent, NewDGInfoImplementer implementer, VmObject object)
    {
	super(parent, false, "NEW_DGDLG_TITLE", object);

	this.implementer = implementer;
	dataObj = object.getIData();
	OSType = VxVmLibCommon.getOSType(dataObj);

	VContentPanel panel = new VContentPanel();
	VLabel l1 = new VLabel(VxVmCommon.resource.getText("CreateDiskGroupWizard_DGNAME"));
	dgName = panel.placeCaption(l1, 0, 0, 1, 0, 20, null, VGuiGlobals.insets_5_0_0_0);
	l1.setLabelFor(dgName);
	l1.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("CreateDiskGroupWizard_DGNAME"));

	cbShared = new VoCheckBox(VxVmCommon.resource.getText("CreateDiskGroupWizard_SHARED"));
	cbShared.setMnemonic(VxVmCommon.resource.getMnemonic("CreateDiskGroupWizard_SHARED"));
	cbLDMType = new VoCheckBox(VxVmCommon.resource.getText("CreateDiskGroupWizard_LDM_DG"));
	cbLDMType.setMnemonic(VxVmCommon.resource.getMnemonic("CreateDiskGroupWizard_LDM_DG"));
	cbPrivate = new VoCheckBox(VxVmCommon.resource.getText("CreateDiskGroupWizard_PRIVATE"));
	cbPrivate.setMnemonic(VxVmCommon.resource.getMnemonic("CreateDiskGroupWizard_PRIVATE"));

	int cury = 1;
	// As in the create disk group dialog: "shared" only with a CVM licence or on OS type 0, the
	// LDM and private options only on OS type 0.
	VmMisc misc = VmObjectFactory.getMiscObject(dataObj);
	if ((misc != null && (misc.getLic_cvm_full() || misc.getLic_cvm_lite())) || OSType == 0) {
	    panel.placeComponent(cbShared, 1, cury++, 1, 1);
	}
	if (OSType == ISISSystem.WINDOWS_NT) {
	    panel.placeComponent(cbLDMType, 1, cury++, 1, 1);
	    panel.placeComponent(cbPrivate, 1, cury++, 1, 1);
	}
	// With StorApp running, the group is forced to shared and the user cannot change it.
	if (VxVmCommon.isStorAppRunning(dataObj)) {
	    cbShared.setSelected(true);
	    cbShared.setVisible(false);
	}

	setVContentPanel(panel);
	pack();
	center();
    }

    protected void okAction(ActionEvent e)
    {
	// The dialog stays open until the name is accepted.
	if (checkNewDGName(dgName.getText().trim())) {
	    implementer.setShared(cbShared.isSelected());
	    implementer.setLDMType(cbLDMType.isSelected());
	    implementer.setPrivate(cbPrivate.isSelected());
	    // Set last: the implementer offers the new group as soon as it has the name.
	    implementer.setNewDGName(dgName.getText().trim());
	    super.okAction(e);
	}
    }

    protected void helpAction(ActionEvent e)
    {
	showHelpDocument("NewDiskGroupDialog");
    }

    /**
     * The name must be given, must not name an existing group, and must be a valid object name.
     */
    private boolean checkNewDGName(String name)
    {
	if (name.length() <= 0) {
	    JOptionPane.showMessageDialog(this,
		    VxVmCommon.resource.getText("CreateDiskGroupWizard_NODG_MESSAGE_ERROR"),
		    VxVmCommon.resource.getText("NEW_DGDLG_TITLE"), JOptionPane.WARNING_MESSAGE);
	    return false;
	}
	if (VxVmCommon.diskGroupExists(dataObj, name)) {
	    JOptionPane.showMessageDialog(this,
		    name + VxVmCommon.resource.getText("CreateDiskGroupWizard_DGEXISTS_MESSAGE_ERROR"),
		    VxVmCommon.resource.getText("NEW_DGDLG_TITLE"), JOptionPane.WARNING_MESSAGE);
	    return false;
	}
	return VxGuiUtil.validateObjectName(
		VxVmCommon.resource.getText("VxGuiUtil_DYNAMIC_DISK_GROUP"), name, dataObj);
    }
}
