/*
 * Builds and drives a wizard page where the user picks a disk group and ticks the volumes to
 * replicate, either while creating a replicated data set or while adding volumes to an existing
 * one. The wizard type read from the parent decides the layout: creation gets an editable
 * disk-group combo and a bottom panel for the log-volume choice, while adding volumes shows only
 * the existing group's name. Choosing a disk group fills the volume table and then the log-volume
 * combo, and ticking a row removes that volume from the combo. actOnNext copies the choices into
 * static fields of WizardAdapter and returns the ID of the next page. Several of these fields are
 * static, so they are shared across instances of the page.
 */
package vrts.vvr.ce.gui.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import vrts.common.ui.VScrollPane;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.ce.gui.widgets.ObjectListCellRenderer;
import vrts.vvr.ce.gui.widgets.VVRTableModel;
import vrts.vvr.ce.util.HostUtil;
import vrts.vvr.utils.objects.CERDSObject;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.objects.VmDiskGroup;
import vrts.vvr.utils.objects.VmVolume;

public class VolPage extends DefaultWizardPage implements ItemListener, ActionListener {

	/**
	 * Each entry is a disk-group name whose position matches the same index in dgDataObjects,
	 * which populateVolumes relies on.
	 */
	private JComboBox m_diskGroup;
	private JTable m_table;
	private VVRTableModel model;
	/**
	 * Both check boxes start selected; m_DCMToAll is mirrored into the static DCMToAll field and
	 * m_assocRLog into WizardAdapter.passThro.
	 */
	private JCheckBox m_assocRLog, m_DCMToAll;
	private IData currentNode;
	private boolean flag;
	public static final String PAGE_ID = "VOLPAGE";
	private JComboBox m_srlVolume;
	/**
	 * One constraints object is reused for every component in pageLayout, so each placement must
	 * set every field it needs or it inherits the previous component's values.
	 */
	private GridBagConstraints gbc;
	/**
	 * Holds the disk-group data objects behind the combo entries, in the same order; it is
	 * refilled by populateDGNames or displayDGName.
	 */
	public static Vector dgDataObjects = null;
	private static IData primRVGObject; //Primary RVG
	public static boolean DCMToAll;
	/**
	 * Field initializers run after the superclass constructor, so m_parentHandle must already be
	 * set by it; pageLayout, called from the constructor, depends on this value.
	 */
	private int currentWizard = ((WizardAdapter)m_parentHandle).getCurrentWizard();

	public VolPage(Wizard parent, String id, String en, IData node) {
		super(parent, id, en);
		currentNode = node;
		
		// 2 : adding volumes, otherwise creating the RDS
		if(currentWizard == WizardAdapter.ADDVOLWIZARD)
			setTitle(VVRCommon.resource.getText("VOLPAGE_ADDVOL_TITLE"));
		else
			setTitle(VVRCommon.resource.getText("VOLPAGE_RDSCREATE_TITLE"));
		
		// pageLayout must run before registerKeyboardActions, because it creates the components
		// that the key bindings are attached to.
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setUIPanel(pageLayout());
		registerKeyboardActions();
		flag = false;
		// Resets the shared static flag to match the check box, which pageLayout creates already
		// selected.
		DCMToAll = true;
	}

	public boolean showing() {
		
		super.showing();

		// Sends focus to the first control the user can edit: the disk-group combo when creating,
		// and the table when adding volumes, where the combo is disabled.
		if(currentWizard == WizardAdapter.RDSCREATEWIZARD)
			m_diskGroup.requestFocus();
		else
			m_table.requestFocus();
		return true;
	}


	private void registerKeyboardActions() {
		// Enter, on key release, on any of the page's input controls forwards to the wizard's
		// doClick.
		ActionListener actionListener = new ActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				m_parentHandle.doClick();
			}
		};

		m_diskGroup.registerKeyboardAction(actionListener, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
				JComponent.WHEN_FOCUSED);
		m_table.registerKeyboardAction(actionListener, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
				JComponent.WHEN_FOCUSED);
		m_DCMToAll.registerKeyboardAction(actionListener, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
				JComponent.WHEN_FOCUSED);
		m_assocRLog.registerKeyboardAction(actionListener, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
				JComponent.WHEN_FOCUSED);
		m_srlVolume.registerKeyboardAction(actionListener, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
				JComponent.WHEN_FOCUSED);
	}

	// ActionListener for combo box
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(m_diskGroup)) {
			// Clearing the combo can fire an event with index -1, which is why the index is
			// checked; adding the first item to an empty combo selects it and also lands here.
			int selectedIndex = ((JComboBox) e.getSource()).getSelectedIndex();
			if (selectedIndex >= 0) {
				populateVolumes(selectedIndex);
				// This must follow populateVolumes, because the log-volume combo is built from the
				// table rows just added.
				populateSRLVolumes();
			}
		}
	}

	// Item changed in m_assocRLog or m_DCMToAll
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource().equals(m_assocRLog)) {
			// Unticking the box clears any chosen log volume and disables its combo, so actOnNext
			// then skips the log-volume check.
			if (e.getStateChange() == ItemEvent.DESELECTED) {
				JOptionPane.showMessageDialog(m_parentHandle, VVRCommon.resource.getText("WARNING_001"), VVRCommon.resource
						.getText("WARNING_TITLE"), JOptionPane.WARNING_MESSAGE);
				WizardAdapter.passThro = true;
				WizardAdapter.srlVolume = null;
				m_srlVolume.setEnabled(false);
			} else {
				WizardAdapter.passThro = false;
				m_srlVolume.setEnabled(true);
			}
		}
		if (e.getSource().equals(m_DCMToAll)) {
			if (e.getStateChange() == ItemEvent.SELECTED) {
				DCMToAll = true;
			} else {
				DCMToAll = false;
			}
		}
	}

	public JPanel pageLayout() {
		JPanel jpanel = new JPanel();
		m_diskGroup = new JComboBox();
		// Only the third column, the tick box, can be edited; the icon and volume columns are read
		// only.
		model = new VVRTableModel() {
			public boolean isCellEditable(int rowIndex, int colIndex) {
				if (colIndex == 0 || colIndex == 1)
					return false;
				else
					return true;
			}
		};

		m_table = new JTable(model);
		FontMetrics volFontMetrics = m_table.getFontMetrics(m_table.getFont());
		m_table.setRowHeight(volFontMetrics.getHeight());
		addColumnsToVolTable();
		m_assocRLog = new JCheckBox(VVRCommon.resource.getText("VOLPAGE_PASSTHRO"));
		m_DCMToAll = new JCheckBox(VVRCommon.resource.getText("VOLPAGE_DCMTOALL"));
		m_srlVolume = new JComboBox();
		m_DCMToAll.setMnemonic(VVRCommon.resource.getMnemonic("VOLPAGE_DCMTOALL"));
		m_assocRLog.setMnemonic(VVRCommon.resource.getMnemonic("VOLPAGE_PASSTHRO"));
		m_DCMToAll.setSelected(true);
		m_assocRLog.setSelected(true);
		m_assocRLog.setHorizontalAlignment(SwingConstants.CENTER);
		m_assocRLog.setMargin(new Insets(0, 0, 0, 0));
		m_DCMToAll.setHorizontalAlignment(SwingConstants.CENTER);
		m_DCMToAll.setMargin(new Insets(0, 0, 0, 0));

		m_DCMToAll.setHorizontalTextPosition(SwingConstants.LEFT);
		m_assocRLog.setHorizontalTextPosition(SwingConstants.LEFT);
		Dimension dimension = m_diskGroup.getPreferredSize();
		// Widens both combos by 30 pixels over their empty preferred width, because they are sized
		// before any items are added.
		dimension.setSize(dimension.getWidth() + 30.0D, dimension.getHeight());
		m_diskGroup.setPreferredSize(dimension);
		dimension = m_srlVolume.getPreferredSize();
		dimension.setSize(dimension.getWidth() + 30.0D, dimension.getHeight());
		m_srlVolume.setPreferredSize(dimension);

		m_diskGroup.addActionListener(this);
		m_assocRLog.addItemListener(this);
		m_DCMToAll.addItemListener(this);

		// The renderer shows the device-derived name, adding " : " and the volume name only when
		// the two differ regardless of case, so two names that differ only in case show as one.
		m_srlVolume.setRenderer(new ObjectListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				if (value instanceof VmVolume) {
					// Show the device name, followed by the volume name if they differ.
					String shortName = ((VmVolume) value).getNamefromDeviceName();
					if (!shortName.equalsIgnoreCase(((VmVolume) value).getName()))
						shortName = shortName.concat(" : ").concat(((VmVolume) value).getName());
					setText(shortName);
				}
				setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
				setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
				return this;
			}
		});
		
		//If the operation is Adding Volumes, display the DG name.
		if(currentWizard == WizardAdapter.ADDVOLWIZARD)
			displayDGName();
		
		JLabel jlabel = new JLabel(VVRCommon.resource.getText("VOLPAGE_DG"));
		JLabel jlabel1 = new JLabel(VVRCommon.resource.getText("VOLPAGE_VOLUME"));
		JLabel jlabel2 = new JLabel(VVRCommon.resource.getText("VOLPAGE_SRL"));
		jlabel.setHorizontalAlignment(SwingConstants.RIGHT);
		jlabel1.setHorizontalAlignment(SwingConstants.LEFT);
		jlabel2.setHorizontalAlignment(SwingConstants.RIGHT);

		JComponent js1 = new VScrollPane(m_table);
		// Sets the table viewport to seven rows of the table font's height.
		js1.setPreferredSize(new Dimension(js1.getPreferredSize().width, volFontMetrics.getHeight() * 7));
		//Panel : jp
		GridBagLayout gridbaglayout1 = new GridBagLayout();
		gbc = new GridBagConstraints();
		JPanel jp = new JPanel();
		jp.setLayout(gridbaglayout1);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		setCons(0, 1, 1, 1);
		gbc.insets = new Insets(15, 5, 0, 0);
		gridbaglayout1.setConstraints(jlabel, gbc);
		jp.add(jlabel);
		setCons(1, 1, 1, 1);
		gbc.insets = new Insets(15, 5, 0, 5);
		gridbaglayout1.setConstraints(m_diskGroup, gbc);
		jp.add(m_diskGroup);
		setCons(0, 2, 2, 1);
		gbc.insets = new Insets(5, 5, 0, 5);
		gridbaglayout1.setConstraints(m_DCMToAll, gbc);
		jp.add(m_DCMToAll);

		//Panel : jpc
		GridBagLayout gridbaglayout2 = new GridBagLayout();
		JPanel jpc = new JPanel();
		jpc.setLayout(gridbaglayout2);
		gbc.fill = GridBagConstraints.BOTH;
		// A grid width of 0 is GridBagConstraints.REMAINDER, so the label and then the table span
		// to the end of their rows.
		setCons(0, 0, 0, 1);
		gbc.insets = new Insets(5, 45, 0, 0);
		gridbaglayout2.setConstraints(jlabel1, gbc);
		jpc.add(jlabel1);
		setCons(0, 1, 0, 3);
		gbc.weightx = 2.0D;
		gbc.weighty = 3.0D;
		gbc.insets = new Insets(5, 45, 5, 54);
		gridbaglayout2.setConstraints(js1, gbc);
		jpc.add(js1);
		// Weights are reset so that the bottom panel's components do not inherit the table's
		// stretch.
		gbc.weightx = 0.0D;
		gbc.weighty = 0.0D;

		//Panel bottom : jps
		JPanel jps = new JPanel();
		// The log-volume controls appear only when creating, because actOnNext reads them only on
		// that path.
		if(currentWizard == WizardAdapter.RDSCREATEWIZARD) {	
			GridBagLayout gridbaglayout3 = new GridBagLayout();
			jps.setLayout(gridbaglayout3);
			gbc.fill = GridBagConstraints.HORIZONTAL;
			setCons(0, 1, 2, 1);
			gbc.insets = new Insets(5, 1, 0, 120);
			gridbaglayout3.setConstraints(m_assocRLog, gbc);
			jps.add(m_assocRLog);
			setCons(0, 2, 1, 1);
			gbc.insets = new Insets(5, 5, 15, 0);
			gridbaglayout3.setConstraints(jlabel2, gbc);
			jps.add(jlabel2);
			setCons(1, 2, 1, 1);
			gbc.insets = new Insets(5, 5, 15, 5);
			gridbaglayout3.setConstraints(m_srlVolume, gbc);
			jps.add(m_srlVolume);
		}
		jpanel.setLayout(new BorderLayout());
		jpanel.add(jp, BorderLayout.NORTH);
		jpanel.add(jpc, BorderLayout.CENTER);
		if(currentWizard == WizardAdapter.RDSCREATEWIZARD)
			jpanel.add(jps, BorderLayout.SOUTH);
		return jpanel;
	}

	/**
	 * Mutates the shared gbc in place; callers set fill and insets separately before handing it to
	 * the layout.
	 */
	private void setCons(int gX, int gY, int gW, int gH) {
		gbc.gridx = gX;
		gbc.gridy = gY;
		gbc.gridwidth = gW;
		gbc.gridheight = gH;
	}

	void addColumnsToVolTable() {
		((VVRTableModel) m_table.getModel()).addColumn("*");
		((VVRTableModel) m_table.getModel()).addColumn(VVRCommon.resource.getText("VOLPAGE_VOLNAME"));
		((VVRTableModel) m_table.getModel()).addColumn(VVRCommon.resource.getText("VOLPAGE_ADDVOL"));
		m_table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		FontMetrics fontmetrics2 = m_table.getFontMetrics(m_table.getFont());
		m_table.getColumnModel().getColumn(0).setPreferredWidth(25);
		m_table.getColumnModel().getColumn(0).setMaxWidth(25);
		m_table.getColumnModel().getColumn(0).setMinWidth(25);
		int k = fontmetrics2.stringWidth(VVRCommon.resource.getText("VOLPAGE_ADDVOL")) + 2 * fontmetrics2.charWidth('0');
		m_table.getColumnModel().getColumn(2).setPreferredWidth(k);
		// The volume column takes the viewport width left after the fixed 25-pixel icon column,
		// the tick column and 16 more pixels; with JTable's default viewport width of 450 and k =
		// 60, it gets 450 - 101 = 349.
		int j = m_table.getPreferredScrollableViewportSize().width - (25 + k + 16);
		m_table.getColumnModel().getColumn(1).setPreferredWidth(j);
		m_table.getColumnModel().getColumn(1).setCellRenderer(new VolTableCellRenderer());
		m_table.setCellSelectionEnabled(true);
		m_table.getTableHeader().setReorderingAllowed(false);
		final JCheckBox checkBoxEditor = new JCheckBox();
		//Item listener
		checkBoxEditor.addItemListener(new ItemListener() { 
			//if item Checked  : Remove it from the m_srlVolume combo and if UnChecked Add it.
			public void itemStateChanged(ItemEvent itemevent) {
				// The editing row shows which row's volume changed; with no row being edited the
				// event is ignored.
				int row = m_table.getEditingRow();
				int itemState = itemevent.getStateChange();
				if (row >= 0) {
					// A ticked volume is taken out of the log-volume choices and an unticked one
					// is put back, so one volume can't be both replicated and the log volume.
					if (itemState == ItemEvent.SELECTED)
						m_srlVolume.removeItem((VmVolume) m_table.getValueAt(row, 1));
					if (itemState == ItemEvent.DESELECTED)
						m_srlVolume.addItem((VmVolume) m_table.getValueAt(row, 1));
				}
			}
		});
		//Keyboard action listener 
		checkBoxEditor.registerKeyboardAction(new ActionListener() {
				// Space, on key release, toggles the editor box and then ends editing so the new
				// value is stored in the model.
				public void actionPerformed(ActionEvent actionevent) {
					int col = m_table.getEditingColumn();
					JCheckBox checkbox = (JCheckBox) actionevent.getSource();
					if (checkbox.isSelected() == true) {
						checkbox.setSelected(false);
					} else {
						checkbox.setSelected(true);
					}
					((VolTableCellEditor) m_table.getColumnModel().getColumn(col).getCellEditor()).stopCellEditing();
				}
			}, KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, true), JComponent.WHEN_IN_FOCUSED_WINDOW);

		checkBoxEditor.setBackground(Color.white);
		checkBoxEditor.setHorizontalAlignment(SwingConstants.CENTER);
		//Use the check box as the cell editor of the add column
		m_table.getColumnModel().getColumn(2).setCellEditor(new VolTableCellEditor(checkBoxEditor));
	}

	public void actOnHelp() {
		// The help document is chosen by wizard type; for any other wizard type nothing is shown.
		if(currentWizard == WizardAdapter.RDSCREATEWIZARD)
			VRTSHelp.showDocument("403", m_parentHandle);
		if(currentWizard == WizardAdapter.ADDVOLWIZARD)
			VRTSHelp.showDocument("509", m_parentHandle);
	}

	public String actOnNext() {
		// The selected combo item is cast to String, which holds because only group names are
		// added to the combo.
		WizardAdapter.strDiskGroup = (String) m_diskGroup.getSelectedItem();
		WizardAdapter.priVolumeList.clear();
		boolean oneGoodHost = true;
		for (int row = 0; row < model.getRowCount(); row++) {
			// A row is selected when its third column equals Boolean.TRUE; DCMToAll is copied only
			// inside the loop, so it reaches WizardAdapter only when at least one row is ticked.
			if ((model.getValueAt(row, 2)).equals(new Boolean(true))) {
				VmVolume volObj = (VmVolume) model.getValueAt(row, 1);
				WizardAdapter.priVolumeList.add(volObj);
				WizardAdapter.DCMToAll = DCMToAll;
			}
		}

		// With no volume ticked the user stays on this page, because returning this page's ID
		// keeps the wizard here.
		if (WizardAdapter.priVolumeList.isEmpty()) {
			JOptionPane.showMessageDialog(m_parentHandle, 
					VVRCommon.resource.getText("ERROR_007"), 
					VVRCommon.resource.getText("ERROR_TITLE"), 
					JOptionPane.ERROR_MESSAGE);
			return "VOLPAGE";
		}
		
		if (currentWizard == WizardAdapter.ADDVOLWIZARD) {
			Vector oldConHosts = new Vector();
			CERDSObject cerRDS = new CERDSObject(currentNode);
			Vector secs = new Vector();
			int secCount = cerRDS.getSecondaries(secs);

			// A secondary host counts as unavailable only when the inner loop reaches the end
			// without breaking, that is when compareHosts returns true for every connected host;
			// with two connected hosts and no break, j ends at 2 and the host is listed.
			for (int i = 0; i < secCount; i++) {
				CERVGObject tempSec = new CERVGObject((IData)secs.elementAt(i));
				String hostName = tempSec.getHost();
				int secSize = WizardAdapter.connectedHosts.size();
				int j = 0;
				for (; j < WizardAdapter.connectedHosts.size(); j++) {
					if (!HostUtil.compareHosts(hostName, WizardAdapter.connectedHosts.elementAt(j).toString()))
						break;
				}
				if (j == secSize)
					oldConHosts.add(hostName);

			}
			// The primary host is checked the same way; if it is missing, oneGoodHost becomes
			// false and the page goes straight to the summary.
			String priHostName = (new CERDSObject(currentNode)).getPrimaryHost();
			int k = 0;
			for (; k < WizardAdapter.connectedHosts.size(); k++) {
				if (!HostUtil.compareHosts(priHostName, WizardAdapter.connectedHosts.elementAt(k).toString()))
					break;
			}
			if (k == WizardAdapter.connectedHosts.size()) {
				oldConHosts.add(priHostName);
				oneGoodHost = false;
			}

			// All unavailable hosts are listed, one per line, after the warning text.
			if (oldConHosts.size() > 0) {
				String msg = VVRCommon.resource.getText("WARNING_002");
				for (int l = 0; l < oldConHosts.size(); l++) {
					msg = msg.concat("\n").concat((oldConHosts.elementAt(l)).toString());
				}
				JOptionPane.showMessageDialog(m_parentHandle, msg, VVRCommon.resource.getText("WARNING_TITLE"), JOptionPane.WARNING_MESSAGE); // Display warning about not available hosts.
			}

			try {
				VolInfoPage viPage = (VolInfoPage) m_parentHandle.getPage("VOLINFOPAGE");
				// Moves to the volume-info page only when the primary is connected and that page's
				// check of the secondaries passes, preparing its tables first; otherwise the
				// summary is built and shown.
				if (oneGoodHost && viPage.verifyDGOnConnectedSecs()) {
					viPage.addOrRemoveSRLTable();
					viPage.addColumnsToTables();
					return "VOLINFOPAGE";
				} else {
					SumPage sPage = (SumPage) m_parentHandle.getPage("SUMPAGE");
					sPage.summary();
					return "SUMPAGE";
				}
			} catch (Exception e) {
				Bug.log("Exception in VolSecPage " + e.toString());
				return "SUMPAGE";
			}
		}

		// An SRL volume is needed unless the pass-through box is unticked; an empty, still-enabled
		// combo keeps the user on this page.
		if (!WizardAdapter.passThro) {
			if (m_srlVolume.getSelectedIndex() != -1)
				WizardAdapter.srlVolume = (VmVolume) m_srlVolume.getSelectedItem();
			else if (m_srlVolume.isEnabled()) {
				JOptionPane.showMessageDialog(m_parentHandle, VVRCommon.resource.getText("ERROR_008"), VVRCommon.resource
						.getText("ERROR_TITLE"), JOptionPane.ERROR_MESSAGE);
				return "VOLPAGE";
			}
		}
		
		try {
			SecPage sPage = (SecPage) m_parentHandle.getPage("SECPAGE");
			// If the background thread is still running, the wizard shows a wait cursor and blocks
			// on join until it ends, so the secondaries are filled only after that thread
			// finishes.
			if (VVRCommon.hdThread.isAlive()) {
				((Window) m_parentHandle).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				VVRCommon.hdThread.join();
				sPage.populateSecs();
				((Window) m_parentHandle).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			} else
				sPage.populateSecs();
		} catch (Exception ex) {
			// Errors while preparing the secondaries page are logged and the wizard still moves on
			// to it.
			Bug.test("Exception in VolPage" + ex.toString());
		}
		return "SECPAGE";
	}

	void populateDGNames() {
		IContainer host = null;
		// A host container is looked up only when creating; otherwise host stays null and the
		// combo is just emptied.
		if(currentWizard == WizardAdapter.RDSCREATEWIZARD) // When Creating RDS i.e. Not Adding Volumes
			host = VVRContainer.getContainer(WizardAdapter.strPrimaryHost);
		m_diskGroup.removeAllItems();
		try {
			if (host != null) {
				dgDataObjects = host.getObjects("vrts_vxvm_diskgroup");
				//removing diskgroups of types 0, 5 and 3 and those not current or not imported.
				for (int i = dgDataObjects.size() - 1; i >= 0; i--) {
					IData cvm = (IData) dgDataObjects.elementAt(i);
					VmDiskGroup vmdg = new VmDiskGroup(cvm);
					if(vmdg.getType() == null)
						continue;
					if (vmdg.getType().equals(new Uint32(0)) 
							|| vmdg.getType().equals(new Uint32(5))
							|| vmdg.getType().equals(new Uint32(3)) 
							|| !vmdg.isCurrent() 
							|| !vmdg.isImported()) {
						dgDataObjects.removeElementAt(i);
					}
				}

				for (int i = 0; i < dgDataObjects.size(); i++) {
					IData mydg = (IData) dgDataObjects.elementAt(i);
					VmDiskGroup vmdg = new VmDiskGroup(mydg);
					// Adding the first name selects it, which fires actionPerformed and fills the
					// table from index 0, so dgDataObjects must already be filtered here.
					m_diskGroup.addItem(vmdg.getName());
				}
			}
		} catch (XError ex) {
			Bug.test("Exception in VolPage" + ex.toString());
		}
		// Disconnects after the lookup even when an XError was caught.
		VVRContainer.disconnect();
	}

	//Displays the Diskgroup info if the operation is Adding Volumes.
	public void displayDGName() {
		CERDSObject rds = new CERDSObject(currentNode);
		IData primaryNode = null;
		IData dgData = null;
		
		// The primary RVG is stored in a static field shared by all instances of the page.
		primRVGObject = rds.getPrimary();
		if(primRVGObject != null) {
			CERVGObject rvgObject = new CERVGObject(primRVGObject);
			
			// Populating only DG name in the screen.(DG combo box is disabled)
			String myDGName = rvgObject.getDG();
			m_diskGroup.removeAllItems();
			dgDataObjects = new Vector();
			// The group data is looked up by the RVG's host first, and then by its parent
			// container's server name if that gives null.
			dgData = rvgObject.getDGData(rvgObject.getHost());
			if(dgData == null)
				dgData = rvgObject.getDGData(primRVGObject.getParentContainer().getServerName());
			if(dgData != null) {
				// The data object is added before the name because adding the name fires the
				// combo's action listener, which reads index 0 of dgDataObjects.
				dgDataObjects.add(dgData);				
				m_diskGroup.addItem(myDGName);
				// If no group data is found, the combo stays empty and enabled, and the table
				// stays empty.
				m_diskGroup.setEnabled(false);
			}
		}
	}

	public void populateVolumes(int index) {
		VmDiskGroup vmdg = null;
		IData mydg = null;
		// index must be valid in dgDataObjects, which holds because combo entries and data objects
		// are added in the same order.
		mydg = (IData) dgDataObjects.elementAt(index);
		vmdg = new VmDiskGroup(mydg);
		// Clear the table so that a newly selected DG starts with no volumes checked.
		for (int rows = model.getRowCount(); rows > 0; rows--) {
			model.removeRow(rows - 1);
		}
		//Getting volume info from DG object and populating the table. 
		Vector volumes = vmdg.getVolumes();
		if (volumes != null) {
			for (int i = 0; i < volumes.size(); i++) {
				IData tempVolArrayData = (IData) volumes.elementAt(i);
				VmVolume tempVolArrayVol = new VmVolume(tempVolArrayData);
				//Skipping replicated, DCO, RAID, DRL, type 0 and snapshot volumes
				if (!tempVolArrayVol.isReplicated() && !tempVolArrayVol.isDCO() && !tempVolArrayVol.isRAID() && !tempVolArrayVol.hasDRL() 
						&& !tempVolArrayVol.getType().equals(new Int32(0)) && !tempVolArrayVol.isSnap()) {
					ImageIcon volIcon = VVRImages.VOLUME;
					// Each row holds an icon, the volume object and an unticked Boolean, matching
					// the three columns set up in addColumnsToVolTable.
					Object[] data = { volIcon, tempVolArrayVol, new Boolean(false) };
					model.addRow(data);
				}
			}
		}
	}

	// Getting the volumes from table for srlVolume combo box
	void populateSRLVolumes() {
		// Only unticked rows are offered, which matches how the tick editor removes ticked volumes
		// from this combo.
		m_srlVolume.removeAllItems();
		for (int i = 0; i < m_table.getModel().getRowCount(); i++) {
			if ((m_table.getValueAt(i, 2)).equals(new Boolean(false))) {
				VmVolume vol = ((VmVolume) (m_table.getModel().getValueAt(i, 1)));
				m_srlVolume.addItem(vol);
			}
		}
	}

	/**
	 * Takes off the listeners and Enter key bindings that the constructor and pageLayout attached.
	 */
	protected void finalize() {
		// Removing listeners
		m_diskGroup.removeActionListener(this);
		m_assocRLog.removeItemListener(this);
		m_DCMToAll.removeItemListener(this);

		// Removing Registered Key actions
		m_diskGroup.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true));
		m_table.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true));
		m_DCMToAll.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true));
		m_assocRLog.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true));
		m_srlVolume.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true));
	}

}
