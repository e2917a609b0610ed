/*
 * Collects the mirrors to repair in a two-list panel whose left list starts with the volume's
 * non-snapshot plexes. okAction refuses an empty right list. Otherwise it creates a VmMirrorRepair
 * carrying the chosen plexes before it asks the action to run.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmMirrorRepair;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Repairs the mirrors of a mirrored volume that the user moves to the right-hand list. OK builds
 * the mirror repair operation and runs it through the action, which takes it from
 * getVolumeRepairOp.
 */
public class VmRepairMirroredVolumeDialog extends VmTaskDialog {

    private IAction action;
    private VmVolume volume;
    private List2ListPanel list2list;
    private VmMirrorRepair repairOp;

    public VmRepairMirroredVolumeDialog(VBaseFrame parent, VmVolume volume, IAction action) {
	super(parent, false, "VmRepairMirroredVolumeDialog_TITLE", volume);
	this.volume = volume;
	this.action = action;

	list2list = new List2ListPanel();
	list2list.setList1Title(VxVmCommon.resource.getText("RemoveMirrorDialog_AVAILABLE_MIRRORS"));
	list2list.setList2Title(VxVmCommon.resource.getText("VmRepairMirroredVolumeDialog_SELECTED_MIRRORS"));
	list2list.addList1Objects(volume.getNonSnapPlexes());
	list2list.setPreferredSize(new Dimension(500, 200));

	VContentPanel c = new VContentPanel();
	c.setConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
			 GridBagConstraints.BOTH, VGuiGlobals.emptyInsets, 0, 0);
	c.add(list2list);
	setVContentPanel(c);
	center();
    }

    /**
     * Needs at least one mirror; the dialog stays open otherwise.
     */
    protected void okAction(ActionEvent evt) {
	Vector mirrors = list2list.getAllList2Objects();
	if (mirrors == null || mirrors.size() == 0) {
	    JOptionPane.showMessageDialog(this,
		VxVmCommon.resource.getText("RemoveMirrorDialog_NO_MIRROR"),
		VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
	    return;
	}
	setWaitCursor(true);
	try {
	    // repairOp must be set before doOperation, since the action fetches the operation from
	    // this dialog. A new one replaces it on each OK.
	    repairOp = new VmMirrorRepair(volume);
	    repairOp.setPlexids(mirrors);
	    // Only an XError keeps the dialog open. The operation's response is not examined, so any
	    // return from doOperation leads to super.okAction.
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

    /**
     * Null until an OK has passed the empty-list check and reached the operation's creation.
     */
    public VmMirrorRepair getVolumeRepairOp() {
	return repairOp;
    }
}
