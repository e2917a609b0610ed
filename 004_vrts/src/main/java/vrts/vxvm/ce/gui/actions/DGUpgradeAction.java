/*
 * Swing action that asks for confirmation and then upgrades a disk group. Both constructors fill
 * the vector, but actionPerformed reads only element zero: for the dialog title, for the group
 * name in the message, and for the VmDiskGroupUpgrade operation it runs when the answer is yes. An
 * XError from the operation goes to Bug.warn and is not shown to the user.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupUpgrade;
import vrts.vxvm.util.objects2.VmOperation;

public class DGUpgradeAction extends AbstractAction {

	private Vector diskgroups = new Vector();

	public DGUpgradeAction(VmDiskGroup dg) {
		super(VxVmCommon.resource.getText("UPGRADE_DISK_GROUP_ID"));
		diskgroups.add(dg);
	}

	public DGUpgradeAction(Vector dgs) {
		super(VxVmCommon.resource.getText("UPGRADE_DISK_GROUP_ID"));
		// The caller's vector is stored by reference. It must hold at least one VmDiskGroup before
		// actionPerformed runs, or elementAt(0) throws.
		diskgroups = dgs;
	}

	public void actionPerformed(ActionEvent ae) {
		VBaseFrame frame = (VBaseFrame)Environment.getParentFrame();
		String title = VxVmCommon.getLocalizedDialogTitle(
			"UPGRADE_DISK_GROUP_ID", ((VmDiskGroup)diskgroups.elementAt(0)).getIData());
		String msg = VxVmCommon.resource.getText("UpgradeDiskGroup_Message");
		VmDiskGroup dg = (VmDiskGroup)diskgroups.elementAt(0);
		// MessageFormat puts the group name into the message's first placeholder, {0}.
		msg = MessageFormat.format(msg, new Object[]{dg.getName()});
		int answer = VOptionPane.showConfirmationDialog(frame,title,msg, false, false);
		// Any answer other than YES_ANSWER leaves the group untouched.
		if (answer == VOptionPane.YES_ANSWER) {
			try {
				VmDiskGroup tmpdg = (VmDiskGroup)diskgroups.elementAt(0);
				VmOperation dup = new VmDiskGroupUpgrade(tmpdg);
				dup.doOperation();
			} catch (XError e) {
				Bug.warn(e);
			}
		}
	}
}
