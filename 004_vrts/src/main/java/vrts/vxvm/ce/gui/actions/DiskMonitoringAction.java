/*
 * Reads the first disk's SMART settings with a synchronous get operation and shows them in a check
 * box and text field inside an OK/Cancel pane. A set operation then sends the edited values. The
 * pane repeats until the user cancels or enters a valid rate. A read failure is logged and no pane
 * is shown.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGetSmartMonitoring;
import vrts.vxvm.util.objects2.VmDiskSetSmartMonitoring;

/**
 * Turns SMART monitoring of the first disk on or off and sets its rate. The current settings are
 * read from the server first.
 */
public class DiskMonitoringAction extends DefaultTaskAction {

	private Vector disks = new Vector();

	public DiskMonitoringAction(Vector dsks) {
		super(VxVmCommon.resource.getText("DISK_MONITORING_ID"));
		disks = dsks;
	}

	public void actionPerformed(ActionEvent ae) {
		VmDisk disk = (VmDisk)disks.elementAt(0);
		String title = VxVmCommon.getLocalizedDialogTitle(
				"DISK_MONITORING_ID", disk.getIData());
		boolean enabled = false;
		// The rate stays empty in the field when the server sends no rate parameter.
		String rate = "";
		try {
			VmDiskGetSmartMonitoring get = new VmDiskGetSmartMonitoring(disk);
			// Synchronous, so the parameters are filled in when doOperation returns and can be
			// read on the next lines.
			get.setAsynchronous(false);
			get.doOperation();
			enabled = get.getParameterboolean("enable smart monitor");
			Object r = get.getParameterObject("smart monitor rate");
			if (r != null)
				rate = r.toString();
		} catch (XError e) {
			Bug.log(this, e);
			return;
		}

		JCheckBox enable = new JCheckBox(
				VxVmCommon.resource.getText("DiskMonitoring_ENABLE_ID"), enabled);
		JTextField rateField = new JTextField(rate, 6);
		JPanel panel = new JPanel(new GridLayout(0, 1));
		panel.add(enable);
		panel.add(new JLabel(VxVmCommon.resource.getText("DiskMonitoring_RATE_ID")));
		panel.add(rateField);
		// The same panel is reused on each pass, so the user's edits survive a rejected rate.
		// Cancel or closing the pane returns something other than OK_OPTION and ends without
		// sending.
		while (JOptionPane.showConfirmDialog(Environment.getParentFrame(), panel, title,
				JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
			int value;
			try {
				value = Integer.parseInt(rateField.getText().trim());
			} catch (NumberFormatException e) {
				// Text that is not a number, or one too large for an int, becomes -1, so the check
				// below rejects it like zero or a negative value.
				value = -1;
			}
			// The rate must be a positive whole number; anything else is asked again.
			if (value <= 0) {
				JOptionPane.showMessageDialog(Environment.getParentFrame(),
						VxVmCommon.resource.getText("DiskMonitoring_RATE_ERROR_ID"), title,
						JOptionPane.WARNING_MESSAGE);
				continue;
			}
			try {
				VmDiskSetSmartMonitoring set = new VmDiskSetSmartMonitoring(disk);
				// The check box state is sent as it stands, even if unchanged from what the server
				// reported.
				set.setEnable(enable.isSelected());
				set.setRate(value);
				configureOperation(set);
				set.doOperation();
			} catch (XError e) {
				Bug.log(this, e);
			}
			// Returns after one send attempt, whether it succeeded or was logged, so a failed set
			// does not reopen the pane.
			return;
		}
	}
}
