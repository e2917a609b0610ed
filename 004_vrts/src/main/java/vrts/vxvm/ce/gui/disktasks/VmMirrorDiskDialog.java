/*
 * Shows the source disk name and a field for the target disk name. On OK or Apply, doTask looks up
 * the typed name among the disks of the source disk's group and runs a VmDiskMirror for the source
 * with that disk as target. A zero result code counts as success; OK closes only then, while Apply
 * proceeds regardless.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskMirror;

public class VmMirrorDiskDialog extends VmTaskDialog {

	private VoTextField diskName;
	private VoTextField targetdiskName;
	private VmDisk object;
	private String dName;

	private VLabel lblDisk = new VLabel(vrts.vxvm.ce.VxVmCommon.resource
			.getText("VmMirrorDiskDialog_DISKNAME"));
	private VLabel lblTargetDisk = new VLabel(
			vrts.vxvm.ce.VxVmCommon.resource.getText("VmMirrorDiskDialog_TARGETDISK"));

	public VmMirrorDiskDialog(VBaseFrame parent, String name, VmDisk disk) {

		super(parent, false, "VmMirrorDiskDialog_TITLE", disk);

		object = disk;
		dName = name;
		VContentPanel panel = new VContentPanel();
		diskName = panel.placeCaption(lblDisk, 0, 0, 1, 0,
				25, dName, VGuiGlobals.insets_5_0_0_0);
		targetdiskName = panel.placeCaption(lblTargetDisk, 0, 1, 1,
				0, 25, null, VGuiGlobals.insets_5_0_0_0);
		lblDisk.setLabelFor(diskName);
		lblDisk
				.setDisplayedMnemonic(vrts.vxvm.ce.VxVmCommon.resource
						.getMnemonic("VmMirrorDiskDialog_DISKNAME"));
		lblTargetDisk.setLabelFor(targetdiskName);
		lblTargetDisk
				.setDisplayedMnemonic(vrts.vxvm.ce.VxVmCommon.resource
						.getMnemonic("VmMirrorDiskDialog_TARGETDISK"));
		setVContentPanel(panel);
		pack();
	}

	public void helpAction(ActionEvent evt) {
		showHelpDocument("StatSelectDialogScreen");
	}

	protected void okAction(ActionEvent evt) {
		setWaitCursor(true);
		if (doTask())
			super.okAction(evt);
		setWaitCursor(false);
	}

	protected void applyAction(ActionEvent evt) {
		setWaitCursor(true);
		doTask();
		super.applyAction(evt);
		setWaitCursor(false);
	}

	/**
	 * Names are matched exactly with equals. If no disk matches, setTargets is never called and
	 * the operation runs without targets. If several disks share the name, each is appended and
	 * setTargets is called again with the growing vector.
	 */
	public boolean doTask() {
		Vector disk = new Vector();
		String tdName = targetdiskName.getText();
		Vector target = new Vector();

		try {
			Vector temp1 = object.getDiskGroup().getDisks();
			VmDiskMirror diskop = new VmDiskMirror(object);
			for (int i = 0; i < temp1.size(); i++) {

				if (((VmDisk) temp1.elementAt(i)).getName().equals(tdName)) {
					target.add(temp1.elementAt(i));
					diskop.setTargets(target);
				}

			}

			// Any non-zero result, like an XError, makes doTask return false.
			if (diskop.doOperation().getResult() == 0L)
				return true;
			else
				return false;

		} catch (XError e) {
			Bug.log(e);
		}
		return false;
	}
}
