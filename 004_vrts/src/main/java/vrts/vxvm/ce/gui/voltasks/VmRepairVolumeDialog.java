package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.ce.gui.widgets.VxVmDiskTreeTable2ListPanel;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRepair;

/**
 * Repairs a RAID-5 volume onto disks the user picks among the other disks of its disk group.
 * OK builds the repair operation and runs it through the action, which takes it from
 * getVolumeRepairOp.
 */
public class VmRepairVolumeDialog extends VmTaskDialog {

    private IAction action;
    private VmVolume volume;
    private TreeTable2ListPanel tree2list;
    private VmVolumeRepair repairOp;

    public VmRepairVolumeDialog(VBaseFrame parent, VmVolume volume, IAction action) {
	super(parent, false, "VmRepairVolumeDialog_TITLE", volume);
	this.volume = volume;
	this.action = action;

	// the disks of the disk group that the volume does not use yet
	Vector dgDisks = new Vector();
	VmDiskGroup dg = volume.getDiskGroup();
	if (dg != null)
	    dgDisks = dg.getDisks();
	Vector disks = VxVmCommon.getExcludedDisksLists(dgDisks, volume.getDisksForVolume());

	VContentPanel c = new VContentPanel();
	VLabel info = new VLabel(VxVmCommon.resource.getText("VmRepairVolumeDialog_SELECT_DISKS"));
	c.setConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
			 GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
	c.add(info);

	tree2list = new VxVmDiskTreeTable2ListPanel(disks, true, false);
	tree2list.setPreferredSize(new Dimension(550, 200));
	c.setConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
			 GridBagConstraints.BOTH, VGuiGlobals.emptyInsets, 0, 0);
	c.add(tree2list);
	setVContentPanel(c);
	center();
    }

    /**
     * Needs at least one disk; the dialog stays open otherwise.
     */
    protected void okAction(ActionEvent evt) {
	Vector disks = tree2list.getAllListObjects();
	if (disks == null || disks.size() == 0) {
	    JOptionPane.showMessageDialog(this,
		VxVmCommon.resource.getText("VmRepairVolumeDialog_NODISK"),
		VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
	    return;
	}
	setWaitCursor(true);
	try {
	    repairOp = new VmVolumeRepair(volume);
	    repairOp.setDisks(disks);
	    action.doOperation();
	} catch (XError e) {
	    Bug.log(e);
	    setWaitCursor(false);
	    return;
	}
	super.okAction(evt);
	setWaitCursor(false);
    }

    public void helpAction(ActionEvent evt) {
	showHelpDocument("RepairVolumeDialog");
    }

    public VmVolumeRepair getVolumeRepairOp() {
	return repairOp;
    }
}
