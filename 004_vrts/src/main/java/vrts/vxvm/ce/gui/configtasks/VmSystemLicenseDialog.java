package vrts.vxvm.ce.gui.configtasks;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmConfigDialog;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmSystemLicenseGet;
import vrts.vxvm.util.objects2.VmSystemLicenseUpgrade;

/**
 * Lists the licences the server reports for the system and sends a licence key the user types as
 * an upgrade (Apply). The server decides whether the key is taken; the list is read again after
 * each upgrade.
 */
public class VmSystemLicenseDialog extends VmConfigDialog {

	private VmObject object;
	private JList lstLicenses = new JList();
	private VoTextField txtKey = new VoTextField();

	public VmSystemLicenseDialog(VBaseFrame parent, VmObject object) {
		super(parent, true, "VmSystemLicenseDialog_TITLE", object);
		this.object = object;

		VContentPanel panel = new VContentPanel();
		panel.setLayout(new BorderLayout());
		panel.add(new VLabel(VxVmCommon.resource.getText("VmSystemLicenseDialog_LICENSES")),
			BorderLayout.NORTH);
		panel.add(new JScrollPane(lstLicenses), BorderLayout.CENTER);
		JPanel keyPanel = new JPanel(new BorderLayout());
		keyPanel.add(new VLabel(VxVmCommon.resource.getText("VmSystemLicenseDialog_NEW_KEY")),
			BorderLayout.WEST);
		keyPanel.add(txtKey, BorderLayout.CENTER);
		panel.add(keyPanel, BorderLayout.SOUTH);
		setVContentPanel(panel);
		readLicenses();
		pack();
	}

	/**
	 * Shows the "LICENSES" the server answers; none when it reports none or refuses.
	 */
	private void readLicenses() {
		Vector licenses = null;
		try {
			VmSystemLicenseGet op = new VmSystemLicenseGet(object);
			op.setAsynchronous(false);
			op.doOperation();
			licenses = op.getParameterVector("LICENSES");
		} catch (XError e) {
			Bug.log(this, e);
		}
		lstLicenses.setListData(licenses == null ? new Vector() : licenses);
	}

	/**
	 * Sends the typed key; an empty key is refused here without asking the server.
	 */
	protected void applyAction(ActionEvent e) {
		String key = txtKey.getText().trim();
		if (key.length() == 0) {
			setInfoMessage(VxVmCommon.resource.getText("VmSystemLicenseDialog_NO_KEY"));
			return;
		}
		clearMessage();
		setWaitCursor(true);
		try {
			VmSystemLicenseUpgrade op = new VmSystemLicenseUpgrade(object);
			op.setReplaceable(false);
			op.setNewLicense(key);
			op.setAsynchronous(false);
			op.doOperation();
			txtKey.setText("");
		} catch (XError ex) {
			Bug.log(this, ex);
		}
		readLicenses();
		super.applyAction(e);
		setWaitCursor(false);
	}

	public void helpAction(ActionEvent evt) {
		showHelpDocument("SystemLicenseDialog");
	}
}
