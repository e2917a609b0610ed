package vrts.vxvm.ce.gui.configtasks;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmConfigDialog;
import vrts.vxvm.util.PreferencesAnalysis;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Chooses the columns each kind of table shows. The choice is stored in the column preference of
 * the kind ("name=true,name=false,..."), which the table views read and follow.
 */
public class VmColumnSettingDialog extends VmConfigDialog implements ActionListener {

	/**
	 * Each kind: the resource key of its column preference, then the columns its views show
	 * while nothing is stored.
	 */
	private static final String[][] KINDS = {
		{"VolumeColumns", "VOL_NAME_ID", "VOL_DG_NAME_ID", "VOL_LAYOUT_ID", "VOL_STATUS_ID",
			"VOL_SIZE_ID"},
		{"DiskColumns", "DISK_DEVICE_ID", "DISK_GROUP_NAME_ID", "DISK_SIZE_ID", "DISK_TYPE_ID",
			"DISK_STATUS_ID"},
		{"DiskGroupColumns", "DG_NAME_ID", "DG_TYPE_ID", "DG_STATUS_ID", "DG_SIZE_ID",
			"DG_FREE_ID"},
		{"PlexColumns", "PLEX_NAME_ID", "PLEX_TYPE_ID", "PLEX_STATE_ID", "PLEX_COLUMN_ID",
			"PLEX_STRIPE_SIZE_ID"},
		{"SubdiskColumns", "SD_NAME_ID", "SD_SIZE_ID", "SD_OFFSET_ID", "SD_PLEX_NAME_ID"},
		{"ControllerColumns", "CTRL_NAME_ID", "CTRL_PHYSNAME_ID", "CTRL_ENABLED_ID"},
		{"EnclosureColumns", "ENCL_NAME_ID", "ENCL_TYPE_ID", "ENCL_CONNECTED_ID"},
		{"PathColumns", "PATH_NAME_ID", "PATH_ENABLED_ID", "PATH_PRIMARY_ID"},
		{"CDRomColumns", "DISK_DEVICE_ID", "DISK_GROUP_NAME_ID", "DISK_SIZE_ID", "DISK_TYPE_ID",
			"DISK_STATUS_ID"},
		{"AlertColumns", "ALERT_NAME_ID", "ALERT_SEVERITY_ID", "ALERT_TIME_ID"}
	};

	private VoComboBox cmbKind = new VoComboBox();
	private JPanel columnsPanel = new JPanel(new GridLayout(0, 1));
	private Vector checkBoxes = new Vector();

	public VmColumnSettingDialog(VBaseFrame parent, VmObject object) {
		super(parent, "VmColumnSettingDialog_TITLE", object);

		for (int i = 0; i < KINDS.length; i++)
			cmbKind.addItem(VxVmCommon.resource.getText(KINDS[i][0]));
		cmbKind.addActionListener(this);

		VContentPanel panel = new VContentPanel();
		panel.setLayout(new BorderLayout());
		JPanel top = new JPanel(new BorderLayout());
		top.add(new VLabel(VxVmCommon.resource.getText("VmColumnSettingDialog_TABLE")),
			BorderLayout.WEST);
		top.add(cmbKind, BorderLayout.CENTER);
		panel.add(top, BorderLayout.NORTH);
		panel.add(columnsPanel, BorderLayout.CENTER);
		setVContentPanel(panel);
		showColumns();
		pack();
	}

	/**
	 * Fills the check boxes from the chosen kind's stored preference, in stored order, or with its
	 * default columns, all shown, when nothing is stored.
	 */
	private void showColumns() {
		String[] kind = KINDS[cmbKind.getSelectedIndex()];
		Vector stored = PreferencesAnalysis.getParameters(
			VxVmCommon.resource.getText(kind[0]), VxVmCommon.vup);
		columnsPanel.removeAll();
		checkBoxes.removeAllElements();
		if (stored.size() == 0) {
			for (int i = 1; i < kind.length; i++)
				checkBoxes.add(new VoCheckBox(VxVmCommon.resource.getText(kind[i]), true));
		} else {
			for (int i = 0; i < stored.size(); i++) {
				String param = (String)stored.elementAt(i);
				checkBoxes.add(new VoCheckBox(PreferencesAnalysis.getParamName(param),
					PreferencesAnalysis.booleanAnalysis(param)));
			}
		}
		for (int i = 0; i < checkBoxes.size(); i++)
			columnsPanel.add((VoCheckBox)checkBoxes.elementAt(i));
		columnsPanel.revalidate();
		columnsPanel.repaint();
	}

	public void actionPerformed(ActionEvent e) {
		clearMessage();
		showColumns();
	}

	/**
	 * Stores the shown columns first, then the hidden ones. A table needs one column at least: with
	 * none chosen the dialog says so and stays open.
	 */
	protected void okAction(ActionEvent e) {
		String shown = "";
		String hidden = "";
		for (int i = 0; i < checkBoxes.size(); i++) {
			VoCheckBox box = (VoCheckBox)checkBoxes.elementAt(i);
			if (box.isSelected())
				shown = shown + (shown.length() > 0 ? "," : "") + box.getText() + "=true";
			else
				hidden = hidden + "," + box.getText() + "=false";
		}
		if (shown.length() == 0) {
			setInfoMessage(VxVmCommon.resource.getText("VmColumnSettingDialog_NO_COLUMN"));
			return;
		}
		VxVmCommon.vup.put(VxVmCommon.resource.getText(KINDS[cmbKind.getSelectedIndex()][0]),
			shown + hidden);
		super.okAction(e);
	}

	public void helpAction(ActionEvent evt) {
		showHelpDocument("ColumnSettingDialog");
	}
}
