/*
 * Builds a wizard page with two read-only tables, one for the primary's data volumes and one for
 * its SRL, where each row gives the primary's volume and, for each secondary host whose disk group
 * matches, that host's volume of the same name or a not-available text. verifyDGOnConnectedSecs
 * must run first: it narrows the connected hosts through getValidConnectedHosts, sets strPrimary
 * and fills infoHosts with host-to-disk-group data. addColumnsToTables then builds the columns
 * from strPrimary and the keys of infoHosts, and fills both tables through getCorrespondingVolume.
 * The wizard kind and the host and volume lists come from static WizardAdapter fields shared with
 * the other pages.
 */
package vrts.vvr.ce.gui.wizard;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;

import vrts.common.ui.VScrollPane;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.ce.gui.widgets.VVRTableModel;
import vrts.vvr.ce.util.HostUtil;
import vrts.vvr.utils.objects.CERDSObject;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.objects.CERVObject;
import vrts.vvr.utils.objects.VmDiskGroup;
import vrts.vvr.utils.objects.VmVolume;

/**
 * Wizard page showing the volumes and the SRL of the primary and their
 * counterparts on the connected secondary hosts.
 */
public class VolInfoPage extends DefaultWizardPage {
	public final static String PAGE_ID = "VOLINFOPAGE";
	private JTable m_volTable, m_srlTable;
	private JLabel l2;
	private VScrollPane scrollPane3;
	private JPanel pgLayout;
	private VVRTableModel m_volModel, m_srlModel;
	/**
	 * True while the SRL label and table sit in the create-wizard layout, so addOrRemoveSRLTable
	 * adds them only once.
	 */
	private boolean srlAdded;
	/**
	 * Field initializers run after the superclass constructor returns, so this reads the wizard
	 * kind from the parent handle it set; the value is fixed for the page's life and picks the
	 * branch in nearly every method.
	 */
	private int currentWizard = ((WizardAdapter) m_parentHandle).getCurrentWizard();
	private IData currentNode;
	/**
	 * Secondary host name to its matching disk group IData, rebuilt by each
	 * verifyDGOnConnectedSecs call; its keys become the table columns after the first two.
	 */
	private Hashtable infoHosts;
	/**
	 * One constraints object reused for every component; GridBagLayout.setConstraints stores a
	 * copy, so changing it after a call does not move components already placed.
	 */
	private GridBagConstraints gbc;
	private int secCount;
	/**
	 * Primary host name, set in getValidConnectedHosts; used as the second column header, in the
	 * page description and for the primary disk group lookup in the add-volume wizard.
	 */
	private String strPrimary;
	/**
	 * Static, so shared by all instances; true only when the last verifyDGOnConnectedSecs found at
	 * least one host with a matching disk group.
	 */
	static boolean volInfoAdded;

	/**
	 * Constructor
	 */
	public VolInfoPage(Wizard wizard, String pageID, String title, IData node) {
		super(wizard, pageID, title);
		currentNode = node;
		setTitle(VVRCommon.resource.getText("VOLINFOPAGE_TITLE"));
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		// Must run before registerKeyboardActions, which uses the two tables this call creates.
		pgLayout = PageLayout();
		setUIPanel(pgLayout);
		registerKeyboardActions();
		srlAdded = false;
		infoHosts = new Hashtable();
		volInfoAdded = false;
	}

	private void registerKeyboardActions() {
		// Pressing Enter in either table, on key release, calls the wizard's doClick instead of
		// acting only inside the table.
		ActionListener al = new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				m_parentHandle.doClick();
			}
		};
		m_volTable.registerKeyboardAction(al, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true), JComponent.WHEN_FOCUSED);

		m_srlTable.registerKeyboardAction(al, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true), JComponent.WHEN_FOCUSED);
	}

	/**
	 * Removes the same Enter-release bindings that registerKeyboardActions set on both tables.
	 */
	protected void finalize() {
		m_volTable.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true));
		m_srlTable.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true));
	}

	/**
	 * Sets the components on the panel.
	 */

	JPanel PageLayout() {
		JPanel iPanel = new JPanel();

		// Both models refuse edits, so the tables only display values.
		m_volModel = new VVRTableModel() {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};
		m_volTable = new JTable(m_volModel);
		// Row height follows the table font height.
		FontMetrics fm = m_volTable.getFontMetrics(m_volTable.getFont());
		int height = fm.getHeight();
		m_volTable.setRowHeight(height);
		VScrollPane scrollPane2 = new VScrollPane(m_volTable);

		m_srlModel = new VVRTableModel() {
			public boolean isCellEditable(int row, int col) {
				return false;
			}
		};
		m_srlTable = new JTable(m_srlModel);
		FontMetrics fm2 = m_srlTable.getFontMetrics(m_srlTable.getFont());
		int height2 = fm2.getHeight();
		m_srlTable.setRowHeight(height2);
		// Kept in a field because addOrRemoveSRLTable adds and removes this pane after
		// construction.
		scrollPane3 = new VScrollPane(m_srlTable);

		// Labels
		JLabel l1 = new JLabel(VVRCommon.resource.getText("VOLINFOPAGE_VOLINFO"));
		l2 = new JLabel(VVRCommon.resource.getText("VOLINFOPAGE_LOGINFO"));

		// Y0:Layout
		GridBagLayout gb = new GridBagLayout();
		gbc = new GridBagConstraints();
		iPanel.setLayout(gb);
		gbc.fill = GridBagConstraints.BOTH;

		// Y0:sec1: volume info label
		setCons(0, 1, 1, 1);
		gbc.insets = new Insets(10, 20, 5, 20);
		gb.setConstraints(l1, gbc);
		iPanel.add(l1);

		// Y0:table1 : volume info table
		setCons(0, 2, 1, 1);
		gbc.insets = new Insets(5, 20, 5, 20);
		gbc.weightx = 2.0;
		gbc.weighty = 3.0;
		gb.setConstraints(scrollPane2, gbc);
		iPanel.add(scrollPane2);

		// Y0:sec2: log info labels
		if (currentWizard == WizardAdapter.ADDSECWIZARD) {
			setCons(0, 3, 1, 1);
			gbc.insets = new Insets(5, 20, 5, 20);
			gbc.weightx = 0;
			gbc.weighty = 0;
			gb.setConstraints(l2, gbc);
			iPanel.add(l2);
			// Y0:table2: Log info table
			setCons(0, 4, 1, 1);
			gbc.insets = new Insets(5, 20, 20, 20);
			gbc.weightx = 2.0;
			gbc.weighty = 1.0;
			gb.setConstraints(scrollPane3, gbc);
			iPanel.add(scrollPane3);
		}
		// Both panes start at a preferred height of 50; extra height then splits by weighty, 3 for
		// the volume table against 1 for the SRL table, about three quarters to the volumes.
		scrollPane2.setPreferredSize(new Dimension(scrollPane2
				.getPreferredSize().width, 50));
		scrollPane3.setPreferredSize(new Dimension(scrollPane3
				.getPreferredSize().width, 50));

		return iPanel;
	}

	/**
	 * Sets only the grid cell and span; insets and weights keep whatever the last caller left, so
	 * each caller sets them again afterwards.
	 */
	private void setCons(int x, int y, int nx, int ny) {
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = nx;
		gbc.gridheight = ny;
	}

	/**
	 * Acts only in the create wizard: without pass-through, the SRL label and table go into rows 3
	 * and 4 once; with pass-through they are removed, and Container.remove ignores a component
	 * that was never added.
	 */
	public void addOrRemoveSRLTable() {
		if (!srlAdded && (currentWizard == WizardAdapter.RDSCREATEWIZARD) && !WizardAdapter.passThro) {
			// Y0:sec2: log info labels
			setCons(0, 3, 1, 1);
			gbc.insets = new Insets(5, 20, 5, 20);
			gbc.weightx = 0;
			gbc.weighty = 0;
			((GridBagLayout) pgLayout.getLayout()).setConstraints(l2, gbc);
			pgLayout.add(l2);

			// Y0:table2: Log info table
			setCons(0, 4, 1, 1);
			gbc.insets = new Insets(5, 20, 15, 20);
			gbc.weightx = 2.0;
			gbc.weighty = 1.0;
			((GridBagLayout) pgLayout.getLayout())
					.setConstraints(scrollPane3, gbc);
			pgLayout.add(scrollPane3);

			srlAdded = true;
			pgLayout.revalidate();
			pgLayout.repaint();
		} else if ((currentWizard == WizardAdapter.RDSCREATEWIZARD) && WizardAdapter.passThro) {
			pgLayout.remove(l2);
			pgLayout.remove(scrollPane3);
			srlAdded = false;
		}
	}

	/**
	 * Columns are "*" (the icon column), the primary, then the infoHosts keys in Hashtable order,
	 * which is not the insertion order; the row builders read host names back from the column
	 * headers, so cells always line up with their headers.
	 */
	public void addColumnsToTables() {
         Vector hostCols = new Vector();
		try {
			Enumeration itr = infoHosts.keys();
			while (itr.hasMoreElements()) {
				String host = (String) itr.nextElement();
				hostCols.add(host);
			}

			if (hostCols != null) {
				hostCols.insertElementAt("*", 0);
				hostCols.insertElementAt(strPrimary, 1);
				m_volModel.setColumnIdentifiers(hostCols);
				m_srlModel.setColumnIdentifiers(hostCols);
				m_volTable.getColumnModel().getColumn(0).setPreferredWidth(25);
				m_volTable.getColumnModel().getColumn(0).setMinWidth(25);
				m_volTable.getColumnModel().getColumn(0).setMaxWidth(25);

				m_srlTable.getColumnModel().getColumn(0).setPreferredWidth(25);
				m_srlTable.getColumnModel().getColumn(0).setMinWidth(25);
				m_srlTable.getColumnModel().getColumn(0).setMaxWidth(25);

				m_volTable.getColumnModel().getColumn(1).setPreferredWidth(160);
				m_volTable.getColumnModel().getColumn(1).setMinWidth(160);
				m_srlTable.getColumnModel().getColumn(1).setPreferredWidth(160);
				m_srlTable.getColumnModel().getColumn(1).setMinWidth(160);
				// fix the col width of the server name columns
				if (m_volModel.getColumnCount() > 3) {
					for (int i = 2; i < m_volModel.getColumnCount(); i++) {
						m_volTable.getColumnModel().getColumn(i).setPreferredWidth(160);
						m_volTable.getColumnModel().getColumn(i).setMinWidth(160);

						m_srlTable.getColumnModel().getColumn(i).setPreferredWidth(160);
						m_srlTable.getColumnModel().getColumn(i).setMinWidth(160);
					}
					m_volTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
					m_srlTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
				} else {
					m_volTable.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);

					m_srlTable.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
				}
			}
		} catch (Exception e) {
			Bug.test("Exception in VolInfopage " + e.toString());
		}

		// Rows are rebuilt even if setting the columns failed; the SRL table is not filled in the
		// add-volume wizard.
		addRowsToVolTable();
		if (currentWizard != WizardAdapter.ADDVOLWIZARD) {
			addRowsToSRLTable();
		}

	}

	/**
	 * Looks up the disk group name (from the wizard in the create case, else from the primary RVG)
	 * on each valid host, stores the first current disk group with that name, case-insensitive, in
	 * infoHosts, warns about the hosts without one, and returns whether any host matched.
	 */
	public boolean verifyDGOnConnectedSecs() {
		infoHosts.clear();
		IData dg = null;
		Vector v = new Vector();
		String strDG = "";

		// getting the DG name
		if (currentWizard == WizardAdapter.RDSCREATEWIZARD) {
			strDG = WizardAdapter.strDiskGroup;
		} else {
			CERDSObject rds = new CERDSObject(currentNode);
			dg = rds.getPrimary();
			if (dg != null) {
				CERVGObject rvg = new CERVGObject(dg);
				strDG = rvg.getDG();
			}
		}
		Vector hosts = getValidConnectedHosts();
		for (int k = 0; k < hosts.size(); k++) {
			Object obj = null;
			IData data = null;
			try {
				String host = hosts.elementAt(k).toString();
				obj = VVRContainer.getContainer(host);

				if ((IContainer) obj != null) {
					int j = 0;
					Vector objs = ((IContainer) obj)
							.getObjects("vrts_vxvm_diskgroup");
					for (; j < objs.size(); j++) {
						data = (IData) objs.elementAt(j);
						VmDiskGroup dgObj = new VmDiskGroup(data);
						// Disk groups with no type or with type value 0 or 5 are skipped and never
						// matched.
						if ((dgObj.getType() == null)
								|| dgObj.getType().equals(
										new Uint32(0))
								|| dgObj.getType().equals(
										new Uint32(5))) {
							continue;
						}

						if (dgObj.isCurrent()
								&& dgObj.getName().equalsIgnoreCase(strDG)) {
							// adding to host,IData hastable
							infoHosts.put(host, dgObj.getIData());
							break;
						}
					}
					// The loop ran to the end without a match, including when the host has no disk
					// groups, so the host goes into the warning list, as does a host whose lookup
					// throws or whose container is null.
					if (j == objs.size()) {
						v.add(host);
					}
				} else {
					v.add(host);
				}
			} catch (Exception e) {
				v.add(hosts.elementAt(k).toString());
			}
		}

		// Runs once, after every host has been examined.
		VVRContainer.disconnect();

		// The warning lists each unmatched host on its own line; it is shown even when other hosts
		// matched, and those hosts still become columns.
		if (v.size() > 0) {
			String strMsg = VVRCommon.resource.getText("WARNING_003");

			for (int l = 0; l < v.size(); l++) {
				strMsg += ("\n" + v.elementAt(l).toString());
			}

			JOptionPane.showMessageDialog(m_parentHandle, strMsg, VVRCommon.resource.getText("WARNING_TITLE"), JOptionPane.WARNING_MESSAGE);
		}

		if (infoHosts.size() > 0) {
			volInfoAdded = true;
			System.out.println("**** VolInfoPage.volInfoAdded" + volInfoAdded);
			return true;
		} else {
			volInfoAdded = false;
			System.out.println("**** VolInfoPage.volInfoAdded" + volInfoAdded);
			return false;
		}

	}

	/**
	 * Starts from a copy of WizardAdapter.connectedHosts and only removes hosts; a false result
	 * from HostUtil.compareHosts is treated as the two names being the same host.
	 */
	private Vector getValidConnectedHosts() {
		IData primary = null;
		Vector connectedHosts = new Vector();
		connectedHosts.addAll(WizardAdapter.connectedHosts);

		if (currentWizard != WizardAdapter.RDSCREATEWIZARD) {
			// Add-secondary: removes the primary and each host that is already a secondary, so
			// only new hosts remain, e.g. connected P, S1, S2 with existing secondary S1 leaves
			// S2.
			if (currentWizard == WizardAdapter.ADDSECWIZARD) {
				CERDSObject cerds = new CERDSObject(currentNode);
				Vector v = new Vector();

				// getSecondaries fills v with the secondary RVGs and returns their count.
				int sec = cerds.getSecondaries(v);
				primary = cerds.getPrimary();
				if (primary != null) {
					CERVGObject prim = new CERVGObject(primary);
					String primaryHost = prim.getHost();
					for (int k = 0; k < WizardAdapter.connectedHosts.size(); k++) {
						String hostname = WizardAdapter.connectedHosts.elementAt(k).toString();
						if (!HostUtil.compareHosts(primaryHost, hostname)) {
							if (connectedHosts != null) {
								connectedHosts.remove(hostname);
							}
							// Stops at the first match, so only one entry for the primary is
							// removed.
							break;
						}
					}
					strPrimary = primaryHost;
				}
				// No break here, so every connected host matching an existing secondary is
				// removed.
				for (int j = 0; j < sec; j++) {
					CERVGObject cervg = new CERVGObject((IData) v.elementAt(j));
					String host = cervg.getHost();
					for (int m = 0; m < WizardAdapter.connectedHosts.size(); m++) {
						String hostName = WizardAdapter.connectedHosts.elementAt(m).toString();
						if (!HostUtil.compareHosts(host, hostName)) {
							if (connectedHosts != null) {
								connectedHosts.remove(hostName);

							}
						}

					}
				}

			} else {
				// Other non-create wizards, such as add-volume, keep only the existing
				// secondaries: the primary is removed, then each host that matches no secondary.
				CERDSObject cerds = new CERDSObject(currentNode);
				primary = cerds.getPrimary();
				String primaryHost = "";
				String strHostName = null;
				if (primary != null) {
					CERVGObject prim = new CERVGObject(primary);
					primaryHost = prim.getHost();
					for (int k = 0; k < WizardAdapter.connectedHosts.size(); k++) {
						strHostName = WizardAdapter.connectedHosts.elementAt(k).toString();
						if (!HostUtil.compareHosts(primaryHost, strHostName)) {
							if (connectedHosts != null) {
								connectedHosts.remove(strHostName);
							}
							break;
						}
					}
					strPrimary = primaryHost;

				}
				Vector v = new Vector();
				int sec = cerds.getSecondaries(v);
				String host = "";
				// drop connected hosts that match none of the secondaries
				for (int j = 0; j < WizardAdapter.connectedHosts.size(); j++) {
					host = WizardAdapter.connectedHosts.elementAt(j).toString();
					int m = 0;
					for (; m < sec; m++) {
						CERVGObject cervg = new CERVGObject((IData) v.elementAt(m));
						String secHost = cervg.getHost();
						if (!HostUtil.compareHosts(secHost, host)) {
							break;
						}
					}
					// m equals sec only when the inner loop ran out without a break, i.e. the host
					// matched no secondary.
					if (m == sec) {
						if (connectedHosts != null) {
							connectedHosts.remove(host);
						}
					}
				}
			}
		} else {
			// Vector.remove uses equals, so this drops only an exact string match for the primary,
			// unlike the compareHosts checks above.
			connectedHosts.remove(WizardAdapter.strPrimaryHost);
			strPrimary = WizardAdapter.strPrimaryHost;
		}

		setDescription(VVRCommon.resource.getText("RDSRVGPAGE_HOST") + " "
				+ strPrimary);
		// Outside the add-volume wizard, hosts also have to appear in the user's selected
		// secondary list.
		if (currentWizard != WizardAdapter.ADDVOLWIZARD) {
			String host = "";
			int size = WizardAdapter.selSecList.size();
			// drop connected hosts that match none of the selected secondaries
			for (int j = 0; j < WizardAdapter.connectedHosts.size(); j++) {
				host = WizardAdapter.connectedHosts.elementAt(j).toString();
				int m = 0;
				for (; m < size; m++) {
					String hostAddr = WizardAdapter.selSecList.elementAt(m).toString();
					if (!HostUtil.compareHosts(hostAddr, host)) {
						break;
					}
				}
				if (m == size) {
					if (connectedHosts != null) {
						connectedHosts.remove(host);
					}
				}
			}
			return connectedHosts;
		}
		return connectedHosts;
	}

	/**
	 * Clears the volume table and adds one row per primary volume: icon, primary display name,
	 * then one cell per infoHosts column from getCorrespondingVolume, matched by device-derived
	 * name and size.
	 */
	public void addRowsToVolTable() {
		int infoHostSize = infoHosts.size();

		int volTableRows = m_volModel.getRowCount();

		// Rows are removed from the end so the remaining indexes stay valid.
		for (; volTableRows > 0; volTableRows--) {
			int row = volTableRows - 1;
			m_volModel.removeRow(row);
		}
		try {
			if (currentWizard == WizardAdapter.ADDSECWIZARD) {
				IData node = null;
				CERDSObject cerds = new CERDSObject(currentNode);
				node = cerds.getPrimary();
				CERVGObject cervg = new CERVGObject(node);
				Vector volumes = new Vector();
				int iTotalVolCount = cervg.getVolumes(volumes);
				for (int k = 0; k < iTotalVolCount; k++) {
					Vector v1 = new Vector();
					v1.add(VVRImages.VOLUME);
					IData volNode = (IData) volumes.elementAt(k);
					CERVObject cerv = new CERVObject(volNode);
					Uint32 volSize = cerv.getVolumeSize();
					// Widened to Uint64 so getCorrespondingVolume can compare it with the size of
					// each secondary volume.
					Uint64 volSize64 = new Uint64(volSize.longValue());

					String displayColName = "";

					String originalName = "";

					// With an underlying VM volume the name is "device name : volume name";
					// otherwise the replicated volume name is resolved in the primary's disk
					// group, or shown with its drive letter when no disk group is found.
					IData vxvmVolume = cerv.getVMVolume();
					if (vxvmVolume != null) {
						VmVolume vmVolumeObj = new VmVolume(vxvmVolume);
						originalName = vmVolumeObj.getNamefromDeviceName();
						displayColName = originalName.concat(" : ")
								.concat(vmVolumeObj.getName());
					} else {
						displayColName = cerv.getName();
						originalName = displayColName;

						IData dg = cervg.getDGData(cervg.getHost());
						if (dg != null) {
							displayColName = getCorrespondingVolume(
									displayColName, dg, volSize64);
						} else {
							if (!cerv.getDriveLetter().equals("")) {
								displayColName = displayColName.concat(" : (")
										.concat(cerv.getDriveLetter()).concat(" )");
							} else {
								// The drive letter is empty in this branch, so the name stays the
								// same.
								displayColName = displayColName
										.concat(cerv.getDriveLetter());
							}
						}
					}

					v1.add(displayColName);
					// Index starts at 2 to skip the icon and primary columns; each header names a
					// host in infoHosts, so addColumnsToTables must have set the columns first.
					for (int l = 2; l < (infoHostSize + 2); l++) {
						String secHost = m_volModel.getColumnName(l);
						IData secDGData = (IData) infoHosts.get(secHost);
						v1.add(getCorrespondingVolume(originalName, secDGData,
								volSize64));
					}
					m_volModel.addRow(v1);
				}
			} else if (currentWizard == WizardAdapter.ADDVOLWIZARD) {
				IData node = null;
				CERDSObject cerds = new CERDSObject(currentNode);
				node = cerds.getPrimary();
				CERVGObject cervg = null;
				IData rvgData = null;
				if (node != null) {
					cervg = new CERVGObject(node);
					rvgData = cervg.getDGData(strPrimary);
				}
				for (int i = 0; i < WizardAdapter.priVolumeList.size(); i++) {
					Vector rowValues = new Vector();
					rowValues.add(VVRImages.VOLUME);
					VmVolume volObj = (VmVolume) WizardAdapter.priVolumeList.elementAt(i);
					String name = volObj.getNamefromDeviceName();

					Uint64 slaveVolSize = volObj.getSize();

					// In the add-volume wizard the volume name is added only when the primary's
					// disk group is found for strPrimary.
					if (rvgData != null) {
						name = name.concat(" : ").concat(volObj.getName());
					}

					rowValues.add(name);
					for (int l = 2; l < (infoHostSize + 2); l++) {
						String secHost = m_volModel.getColumnName(l);
						IData secDGData = (IData) infoHosts.get(secHost);
						rowValues.add(getCorrespondingVolume(volObj.getNamefromDeviceName(), secDGData, slaveVolSize));
					}
					m_volModel.addRow(rowValues);
				}
			} else {
				for (int i = 0; i < WizardAdapter.priVolumeList.size(); i++) {
					Vector rowValues = new Vector();
					rowValues.add(VVRImages.VOLUME);
					VmVolume volObj = (VmVolume) WizardAdapter.priVolumeList.elementAt(i);
					String originalName = volObj.getNamefromDeviceName();
					Uint64 slaveVolSize = volObj.getSize();
					String name = originalName.concat(" : ")
							.concat(volObj.getName());
					rowValues.add(name);
					for (int l = 2; l < (infoHostSize + 2); l++) {
						String secHost = m_volModel.getColumnName(l);
						IData secDGData = (IData) infoHosts.get(secHost);
						rowValues.add(getCorrespondingVolume(volObj.getNamefromDeviceName(), secDGData, slaveVolSize));
					}
					m_volModel.addRow(rowValues);
				}
			}

		} catch (Exception e) {
			// Rows added before the exception stay in the table.
			System.out.println("Exception in VolSecPage " + e.toString());
		}
	}

	/**
	 * Finds the first volume in the disk group whose device-derived name equals vol, ignoring
	 * case, and returns "device name : name"; a size mismatch, no match or no volume list all
	 * return the not-available text. Example: vol "data1" of size 1024 against a "data1" of size
	 * 2048 gives not-available.
	 */
	private String getCorrespondingVolume(String vol, IData data,
			Uint64 slaveVolSize) {
		VmDiskGroup tempDgObj = new VmDiskGroup(data);
		Vector vlist = tempDgObj.getVolumes();
		String colValue = "";
		if (vlist != null) {
			int n = 0;
			for (; n < vlist.size(); n++) {
				data = (IData) vlist.elementAt(n);
				VmVolume secVolObj = new VmVolume(data);
				Bug.log(this, "volSize" + slaveVolSize);
				Bug.log(this, "volObj.getSize" + secVolObj.getSize());
				if (secVolObj.getNamefromDeviceName().equalsIgnoreCase(vol)) {
					// A null size skips the size check, so SRL rows are matched by name only.
					if ((slaveVolSize != null)
							&& (!secVolObj.getSize().equals(slaveVolSize))) {

						colValue = VVRCommon.resource.getText("VOLINFOPAGE_NOTAVAILABLE");
					} else {
						colValue = secVolObj.getNamefromDeviceName().concat(" : ")
								.concat(secVolObj.getName());

						Bug.log(this, "volume size" + secVolObj.getSize());
					}
					break;
				}
			}
			// n reaches the list size only when no name matched and the loop did not break.
			if (n == vlist.size()) {
				colValue = VVRCommon.resource.getText("VOLINFOPAGE_NOTAVAILABLE");
			}
		} else {
			colValue = VVRCommon.resource.getText("VOLINFOPAGE_NOTAVAILABLE");
		}
		return colValue;
	}

	/**
	 * Builds the SRL table's one row: from the wizard's chosen SRL in the create wizard, or from
	 * the primary RVG's SRL in the add-secondary wizard, named the same way as the volume rows.
	 */
	public void addRowsToSRLTable() {
		int infoHostSize = infoHosts.size();
		IData node = null;

		try {
			Vector rowValues = new Vector();
			if (currentWizard == WizardAdapter.RDSCREATEWIZARD) {
				String srlVolume = WizardAdapter.srlVolume.getName();
				rowValues.add(VVRImages.VOLUME);

				rowValues.add(WizardAdapter.srlVolume.getNamefromDeviceName()
						.concat(" : ").concat(srlVolume)); // adding SRL vol to table
				for (int l = 2; l < (infoHostSize + 2); l++) {
					// Host names come from the volume model's headers, which addColumnsToTables
					// sets identically on both models.
					String secHost = m_volModel.getColumnName(l);
					IData secDGData = (IData) infoHosts.get(secHost);
					rowValues.add(getCorrespondingVolume(WizardAdapter.srlVolume.getNamefromDeviceName(), secDGData, null));
				}
			}
			if (currentWizard == WizardAdapter.ADDSECWIZARD) {
				CERDSObject cerds = new CERDSObject(currentNode);
				node = cerds.getPrimary();

				CERVGObject cervg = new CERVGObject(node);
				node = cervg.getSRL();

				CERVObject cerv = new CERVObject(node);

				String displayColName = "";

				String originalName = "";

				IData vxvmVolume = cerv.getVMVolume();

				if (vxvmVolume != null) {
					VmVolume vmVolumeObj = new VmVolume(vxvmVolume);
					originalName = vmVolumeObj.getNamefromDeviceName();
					displayColName = originalName.concat(" : ").concat(vmVolumeObj.getName());
				} else {
					displayColName = cerv.getName();
					originalName = displayColName;

					IData dg = cervg.getDGData(cervg.getHost());
					if (dg != null) {
						displayColName = getCorrespondingVolume(displayColName,
								dg, null);
					} else {
						if (!cerv.getDriveLetter().equals("")) {
							displayColName = displayColName.concat(" : (")
									.concat(cerv.getDriveLetter()).concat(" )");
						} else {
							displayColName = displayColName.concat(cerv.getDriveLetter());
						}
					}
				}

				rowValues.add(VVRImages.VOLUME);
				rowValues.add(displayColName); // adding SRL vol to table

				for (int l = 2; l < (infoHostSize + 2); l++) {
					String secHost = m_volModel.getColumnName(l);
					IData secDGData = (IData) infoHosts.get(secHost);
					rowValues.add(getCorrespondingVolume(originalName, secDGData, null));
				}
			}
			// Only one row is kept: the old row goes before the new one is added.
			if (m_srlModel.getRowCount() > 0) {
				m_srlModel.removeRow(0);
			}
			m_srlModel.addRow(rowValues);
		} catch (Exception e) {
			System.out.println("Exception in VolSecPage " + e.toString());
		}
	}

	/**
	 * Opens the help topic matching the wizard kind; other kinds open nothing.
	 */
	public void actOnHelp() {
		if (currentWizard == WizardAdapter.RDSCREATEWIZARD) {
			VRTSHelp.showDocument("405", m_parentHandle);
		}
		if (currentWizard == WizardAdapter.ADDSECWIZARD) {
			VRTSHelp.showDocument("503", m_parentHandle);
		}
		if (currentWizard == WizardAdapter.ADDVOLWIZARD) {
			VRTSHelp.showDocument("510", m_parentHandle);
		}
	}

	/**
	 * Each time the page is shown, focus moves to the Next button, so Enter there moves the wizard
	 * on.
	 */
	public boolean showing() {
		super.showing();
		m_parentHandle.getControlBar().getNextButton().requestFocus();
		return true;
	}

	/**
	 * Add-volume goes to the summary page after building its summary; the other wizards fill the
	 * replication settings table and go there. A failure is only logged, and the next page id is
	 * still returned.
	 */
	public String actOnNext() {
		if (currentWizard == WizardAdapter.ADDVOLWIZARD) {
			try {
				SumPage pgSumPage = (SumPage) m_parentHandle.getPage("SUMPAGE");
				pgSumPage.summary(); // initialize summary
			} catch (Exception e) {
				Bug.test("Exception in VolSecPage " + e.toString());
			}
			return "SUMPAGE";
		}

		try {
			RepSetPage pgRepSetPage = (RepSetPage) m_parentHandle.getPage("REPSETPAGE");
			pgRepSetPage.addDataInTable();
		} catch (Exception e) {
			Bug.test("Exception in VolSecPage " + e.toString());
		}

		return "REPSETPAGE";
	}
}
