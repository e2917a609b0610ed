/*
 * Shows a modal dialog in which the user picks a volume from the RVG's disk group to associate
 * with the RVG as its replication log. The combo box is filled once during construction from the
 * disk group on the RVG's host, keeping only unreplicated volumes that pass the layout checks. OK
 * dispatches the associate operation with the chosen volume's device-derived name and then closes.
 * Escape and Enter are handled through key bindings on the combo box and the shared activated
 * flag. Every close goes through the overridden dispose, which defers the real disposal onto the
 * Swing event queue.
 */
package vrts.vvr.ce.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.help.VRTSHelp;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.gui.widgets.ObjectListCellRenderer;
import vrts.vvr.ce.util.ErrorUtil;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.objects.VmDiskGroup;
import vrts.vvr.utils.objects.VmVolume;
import vrts.vvr.utils.VVROpCode;

public class AssociateSRLDialog extends JDialog implements ActionListener, Runnable {
	private IData object;
	private JLabel m_label;
	private JComboBox m_combo;
	private JButton m_ok;
	private JButton m_cancel;
	private JButton m_help;
	private GridBagLayout gbl;
	private GridBagConstraints gbc;

	/**
	 * Sets only position and span on the shared constraints object; anchor and insets carry over
	 * from the previous use, so callers set them after each call. A height of 0 equals
	 * GridBagConstraints.REMAINDER.
	 */
	private void setCons(int x, int y, int width, int height) {
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
	}

	/**
	 * Cleared by Help. The next Escape release is then swallowed and sets it back, so Escape
	 * cancels again after that. An Escape press in this dialog sets it back first.
	 */
	private boolean activated;

	/**
	 * init must run before registerKeyboardActions, which binds keys on the combo box that init
	 * creates, and pack follows so the size fits the filled combo box.
	 */
	public AssociateSRLDialog(JFrame parent, IData obj) {
		super(parent, true);
		this.object = obj;
		this.setTitle(VVRCommon.resource.getText("ASSSRL_TITLE"));
		init();
		registerKeyboardActions();
		pack();
		activated = true;
		this.setResizable(false);
	}

	private void init() {
		m_label = new JLabel(VVRCommon.resource.getText("ASSSRL_VOLNAME"));
		m_combo = new JComboBox();
		populateSRLVolumes();
		// Shows the name taken from the device name, and appends the volume name after " : " only
		// when the two differ ignoring case; for example, device-derived "srl1" with name "SRL1"
		// shows "srl1", while "srl1" with name "log" shows "srl1 : log".
		m_combo.setRenderer(new ObjectListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				if (value instanceof VmVolume) {
					String devname = ((VmVolume) value).getNamefromDeviceName();
					if (devname.equalsIgnoreCase(((VmVolume) value).getName())) {
						this.setText(devname);
					} else {
						this.setText(devname.concat(" : ".concat(((VmVolume) value).getName())));
					}
				}
				this.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
				this.setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
				return this;
			}
		});
		// The label and combo box sit side by side in a grid panel at the top, and the three
		// buttons sit in a panel at the bottom, with a 10-pixel vertical gap between the two.
		this.getContentPane().setLayout(new BorderLayout(0, 10));
		gbl = new GridBagLayout();
		gbc = new GridBagConstraints();
		JPanel leftpanel = new JPanel();
		leftpanel.setLayout(gbl);
		setCons(0, 0, 1, 0);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.insets = new Insets(5, 5, 0, 0);
		gbl.setConstraints(m_label, gbc);
		leftpanel.add(m_label);
		setCons(1, 0, 1, 0);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(5, 5, 0, 5);
		gbl.setConstraints(m_combo, gbc);
		leftpanel.add(m_combo);
		m_ok = new JButton(VVRCommon.resource.getText("OK"));
		m_ok.addActionListener(this);
		m_ok.setMnemonic(VVRCommon.resource.getMnemonic("OK"));
		m_cancel = new JButton(VVRCommon.resource.getText("CANCEL"));
		m_cancel.setMnemonic(VVRCommon.resource.getMnemonic("CANCEL"));
		m_cancel.addActionListener(this);
		m_help = new JButton(VVRCommon.resource.getText("HELP"));
		m_help.setMnemonic(VVRCommon.resource.getMnemonic("HELP"));
		m_help.addActionListener(this);
		JPanel rightpanel = new JPanel();
		rightpanel.add(m_ok);
		rightpanel.add(m_cancel);
		rightpanel.add(m_help);
		getContentPane().add(leftpanel, BorderLayout.NORTH);
		getContentPane().add(rightpanel, BorderLayout.SOUTH);
	}

	/**
	 * Escape and Enter are both bound on key release on the combo box. Escape acts anywhere in the
	 * dialog's focused window, but Enter triggers OK only while the combo box has focus.
	 */
	private void registerKeyboardActions() {
		ActionListener alCancel = new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				if (activated) {
					onCancel();
				}
				activated = true;
			}
		};
		// An Escape press in this dialog starts a new keystroke here, so its release is honoured.
		ActionListener alEscapePress = new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				activated = true;
			}
		};
		ActionListener alOK = new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				onOK();
			}
		};
		m_combo.registerKeyboardAction(alCancel, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), JComboBox.WHEN_IN_FOCUSED_WINDOW);
		m_combo.registerKeyboardAction(alEscapePress, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), JComboBox.WHEN_IN_FOCUSED_WINDOW);
		m_combo.registerKeyboardAction(alOK, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true), JComboBox.WHEN_FOCUSED);
	}

	/**
	 * With no selection, the dialog closes without dispatching anything. The associate call runs
	 * synchronously under a wait cursor, and the dialog is disposed whether the call succeeds or
	 * reports an error.
	 */
	private void onOK() {
		VmVolume vol = null;
		int index = m_combo.getSelectedIndex();
		if (index >= 0) {
			vol = (VmVolume) m_combo.getSelectedItem();
		}
		if (vol != null) {
			this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			associateSRL(vol.getNamefromDeviceName());
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		dispose();
	}

	private void onCancel() {
		dispose();
	}

	/**
	 * Called from init before the renderer is set, so the combo box holds VmVolume items in
	 * disk-group order. Volumes that are replicated or fail the checks below are left out, which
	 * can leave the box empty.
	 */
	private void populateSRLVolumes() {
		VmDiskGroup VDg = null;
		CERVGObject cervgobj = new CERVGObject(object);
		IData dgobj = cervgobj.getDGData(cervgobj.getHost());
		VDg = new VmDiskGroup(dgobj);
		Vector vec = VDg.getVolumes();
		for (int i = 0; i < vec.size(); i++) {
			VmVolume vol = new VmVolume((IData) vec.elementAt(i));
			if (vol.isReplicated()) {
				continue;
			}
			// skip volumes whose layout or type makes them unsuitable as a replication log
			if ((vol.isDCO()) || (vol.isRAID()) || (vol.hasLog()) || (vol.hasDCO()) || (vol.getType().equals(new Int32(0)))) {
				continue;
			}
			m_combo.addItem(vol);
		}
	}

	/**
	 * Each button routes through here; only Help leaves the dialog open, and it clears activated
	 * after showing the topic.
	 */
	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource().equals(m_ok)) {
			onOK();
		} else if (ae.getSource().equals(m_cancel)) {
			onCancel();
		} else if (ae.getSource().equals(m_help)) {
			// The help topic shown depends on whether the RVG is primary.
			if ((new CERVGObject(object)).IsPrimary()) {
				VRTSHelp.showDocument("515", this);
			} else {
				VRTSHelp.showDocument("522", this);
			}
			activated = false;
		}
	}

	/**
	 * Builds the associate-log request on the dialog's RVG with one SRL_VOL_NAME string property
	 * holding the given name, and dispatches it through the RVG. Success is only logged, and any
	 * XError is shown in an error dialog with the host taken from the error.
	 */
	private void associateSRL(String name) {
		try {
			// replication service, associate replication log operation
			ISISOperation isisOper = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_RVG, VVROpCode.VVR_CONTROL_MN_RVG_VOL_AS_LOG);
			new CERVGObject(object);
			isisOper.setOperationValue("ObjectId", object.getId());
			isisOper.setOperationValue("InterfaceId", (GUID) object.queryInterfaces().elementAt(0));
			PropertySet propSet = new PropertySet();
			Property prop = new Property();
			prop.setKey("SRL_VOL_NAME");
			prop.setPropertyType(7);
			prop.setValue(new UnicodeString(name));
			propSet.insert(prop);
			isisOper.setOperationValue("InputPropertySet", propSet);
			OperationResponse response = object.callDispatch(isisOper);
			if (response.isOperationSuccess()) {
				Bug.log(this, "Sucess in Associating Replication Log");
			}
		} catch (XError xerr) {
			ErrorUtil.displayErrorMessage(ErrorUtil.getHostName(xerr), xerr);
		}
	}

	/**
	 * Removes this dialog as a listener from the combo box and buttons, and drops the
	 * Escape-release and Enter bindings on the combo box.
	 */
	protected void finalize() {
		m_combo.removeActionListener(this);
		m_ok.removeActionListener(this);
		m_cancel.removeActionListener(this);
		m_help.removeActionListener(this);
		m_combo.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true));
		m_combo.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true));
	}

	/**
	 * Disposal is posted to the event queue with this dialog as the Runnable, so a close from a
	 * button or key handler lets the current event finish first; run then performs the real
	 * dispose.
	 */
	public void dispose() {
		Bug.log(this, "-------------------calling invokelater");
		SwingUtilities.invokeLater(this);
	}

	public void run() {
		Bug.log(this, "--------------------calling super.dispose()");
		super.dispose();
	}
}
