/*
 * Shows the last page of three wizard flows: creating a replicated data set, adding secondaries to
 * one, and adding volumes to one. On Finish it sends the matching operations. summary() fills a
 * label grid and a list from selections held in WizardAdapter's static fields. actOnFinish()
 * branches on the wizard kind read in the constructor. Creation dispatches a create operation,
 * polls the primary host until the new data set appears, adds secondaries, polls until their count
 * matches secCount, then applies start, replication-setting and attach operations to each. Each
 * finish path ends by cleaning up and disposing the wizard.
 */
package vrts.vvr.ce.gui.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import vrts.common.ui.VScrollPane;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.StatusBar;
import vrts.ob.gui.core.preferences.PreferenceManager;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.utils.SystemProperties;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.gui.actions.StartandStopAction;
import vrts.vvr.ce.util.ErrorUtil;
import vrts.vvr.utils.objects.CERDSObject;
import vrts.vvr.utils.objects.CERLINKObject;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.objects.CERVObject;
import vrts.vvr.utils.objects.VmDiskGroup;
import vrts.vvr.utils.objects.VmVolume;
import vrts.vvr.utils.VMOpCode;
import vrts.vvr.utils.VVROpCode;

public class SumPage extends DefaultSFWizardPage {

	public static final String PAGE_ID = "SUMPAGE";
	/**
	 * Wizard kind read once from the owning WizardAdapter. It selects the welcome text, the layout
	 * built by summary, the help document, the Back target and the finish actions.
	 */
	private int currentWizard;
	/**
	 * For the add-secondary and add-volume wizards this is the data set node being changed, and
	 * addVolume dispatches on it. createPrimaryRVG replaces it with the first replication network
	 * object on the primary host.
	 */
	private IData currentNode;
	/**
	 * Created fresh by each summary() call, together with gbc.
	 */
	private GridBagLayout gbl;
	/**
	 * Shared by setCons and summary. setCons writes into it, so setCons only works once summary
	 * has created it.
	 */
	private GridBagConstraints gbc;
	private StatusBar vvrStatusBar;
	private JPanel panel;
	private JList m_list;
	private DefaultListModel m_model;
	private VScrollPane m_scrollPane;
	/**
	 * Status bar pane that every status message from this page is written to and later cleared on.
	 */
	private final int STATUSBAR_PANE = 1;
	/**
	 * Number of secondaries the data set should report once the pending adds settle;
	 * searchNewlyAddedSecs returns a result only when the live count equals it. It starts at 0,
	 * the add-secondary finish path resets it to the existing count, and each successful
	 * addSecondary adds one.
	 */
	private int secCount;
	/**
	 * May be null; both high-contrast checks test for that before reading it.
	 */
	private SystemProperties sysPro;
	//H Contrast chnages
	private Color blackColor = Color.black;

	public SumPage(Wizard owner, String id, IData currentNode) {
		super(owner, id, 2);
		// The cast requires the page's parent handle to be a WizardAdapter, and later methods cast
		// it the same way; any other owner type fails here with a ClassCastException.
		currentWizard = ((WizardAdapter) m_parentHandle).getCurrentWizard();
		this.currentNode = currentNode;
		vvrStatusBar = StatusBar.getStatusBar();
		// Only the three known wizard kinds get a welcome message; any other value leaves it
		// unset.
		if (currentWizard == WizardAdapter.RDSCREATEWIZARD)
			setWelcomeMsg(VVRCommon.resource.getText("SUMPAGE_WELMSG1"));
		else if (currentWizard == WizardAdapter.ADDSECWIZARD)
			setWelcomeMsg(VVRCommon.resource.getText("SUMPAGE_WELMSG2"));
		else if (currentWizard == WizardAdapter.ADDVOLWIZARD)
			setWelcomeMsg(VVRCommon.resource.getText("SUMPAGE_WELMSG3"));

		sysPro = PreferenceManager.getPreferenceManager().getSystemProperties();

		panel = new JPanel();
		//H Contrast chnages		
		panel.setBackground(pageBackground);
		// In high-contrast mode, a window background whose red, green and blue are each below 20
		// counts as black. For example (10, 10, 10) turns the panel pure black, while (30, 0, 0)
		// keeps pageBackground.
		if(sysPro != null && sysPro.isHighConstrastFlagSet()){
			Color temp = sysPro.getWindowBkColor();
			if(temp.getRed() < 20 &&
				temp.getBlue() < 20 &&
				temp.getGreen() < 20 ){			
				panel.setBackground(blackColor);
			}
		}

		panel.setLayout(new BorderLayout());
		setUIPanel(panel);

		// Model, list and scroll pane are built once and reused by every summary() call, which
		// clears the model before refilling it so entries never pile up.
		m_model = new DefaultListModel();
		m_list = new JList(m_model);
		m_scrollPane = new VScrollPane(m_list);
		secCount = 0;
	}

	/**
	 * Picks the page Back returns to, from static flags that other pages set when they were added.
	 * For example, in the create wizard with no secondaries selected and a volume-info page added,
	 * Back goes to VOLINFOPAGE. With secondaries selected it goes to STARTREPPAGE if that page was
	 * added, otherwise REPSETPAGE. Any other wizard kind, including add-secondary, follows that
	 * last rule.
	 */
	public String actOnPrevious() {

		if (currentWizard == WizardAdapter.ADDVOLWIZARD) {
			if (VolInfoPage.volInfoAdded)
				return "VOLINFOPAGE";
			else
				return "VOLPAGE";
		}

		else if (currentWizard == WizardAdapter.RDSCREATEWIZARD) {
			// With no secondaries selected, the replication-setting pages are not in the path, so
			// the fallback is the secondary selection page.
			if (WizardAdapter.selSecList.isEmpty()) {
				if (VolInfoPage.volInfoAdded)
					return "VOLINFOPAGE";
				else if (StartRepPage.startRepAdded)
					return "STARTREPPAGE";
				else
					return "SECPAGE";
			} else {
				if (StartRepPage.startRepAdded)
					return "STARTREPPAGE";
				else
					return "REPSETPAGE";
			}

		} else {
			if (StartRepPage.startRepAdded)
				return "STARTREPPAGE";
			else
				return "REPSETPAGE";
		}
	}

	/**
	 * Sets only position and span on the shared gbc. Insets, fill and weighty keep whatever was
	 * set before, so each caller sets insets right after calling this.
	 */
	private void setCons(int gridx, int gridy, int gridwidth, int gridheight) {
		gbc.gridx = gridx;
		gbc.gridy = gridy;
		gbc.gridwidth = gridwidth;
		gbc.gridheight = gridheight;
	}
	/**
	 * Gives the Finish button keyboard focus whenever the page is shown, and reports true whatever
	 * the superclass returned.
	 */
	public boolean showing() {
		super.showing();
		m_parentHandle.getControlBar().getFinishButton().requestFocus();
		return true;
	}

	/**
	 * Rebuilds the page content from scratch. It lays out a grid of bold, right-aligned captions
	 * beside left-aligned values, then a list spanning both columns, with a centered closing
	 * message in the south. Calling it again replaces everything, because the panel is emptied and
	 * the model is cleared first.
	 */
	public void summary() {
		panel.removeAll();
		JLabel rdsLabel = new JLabel(VVRCommon.resource.getText("SUMPAGE_RDS"));

		Font f = rdsLabel.getFont();
		// Bold is OR-ed into the existing style, so an italic default font becomes bold italic
		// instead of losing the italic.
		Font fnew = new Font(f.getName(), f.getStyle() | Font.BOLD, f.getSize());
		rdsLabel.setFont(fnew);
		rdsLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		// Gives the list a 200 by 100 pixel starting area; the weighty set on its cell lets it
		// grow into spare height.
		m_scrollPane.setPreferredSize(new Dimension(200, 100));
		gbl = new GridBagLayout();
		gbc = new GridBagConstraints();
		// BOTH is set once and stays for every cell, so each label stretches to fill its grid
		// cell.
		gbc.fill = GridBagConstraints.BOTH;

		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(gbl);

		// The create wizard shows the data set, RVG and primary host names typed on earlier pages,
		// then the selected secondary hosts.
		if (currentWizard == WizardAdapter.RDSCREATEWIZARD) {

			JLabel rvgLabel = new JLabel(VVRCommon.resource.getText("SUMPAGE_RVG"));
			JLabel primaryLabel = new JLabel(VVRCommon.resource.getText("SUMPAGE_PRIMARY"));
			JLabel secLabel = new JLabel(VVRCommon.resource.getText("SUMPAGE_SECS"));

			rvgLabel.setFont(fnew);
			primaryLabel.setFont(fnew);
			secLabel.setFont(fnew);

			JLabel rdsNameLabel = new JLabel(WizardAdapter.strRDSName);
			JLabel rvgNameLabel = new JLabel(WizardAdapter.strRVGName);
			JLabel primaryHostLabel = new JLabel(WizardAdapter.strPrimaryHost);

			JLabel msgLabel = new JLabel(VVRCommon.resource.getText("SUMPAGE_MSG1"));
			rvgLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			primaryLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			secLabel.setHorizontalAlignment(SwingConstants.RIGHT);

			rdsNameLabel.setHorizontalAlignment(SwingConstants.LEFT);
			rvgNameLabel.setHorizontalAlignment(SwingConstants.LEFT);
			primaryHostLabel.setHorizontalAlignment(SwingConstants.LEFT);

			msgLabel.setHorizontalAlignment(SwingConstants.CENTER);

			m_model.clear();
			// Each selected secondary is shown by its toString(), the same text addSecondary later
			// sends as the secondary host name.
			for (int i = 0; i < WizardAdapter.selSecList.size(); i++) {
				m_model.addElement(WizardAdapter.selSecList.elementAt(i).toString());
			}

			// Adding components to top to down order
			setCons(0, 1, 1, 1); 
			// Only the first row gets the larger top inset; the rows after it use 5 pixels.
			gbc.insets = new Insets(20, 5, 0, 0);
			gbl.setConstraints(rdsLabel, gbc);
			centerPanel.add(rdsLabel); 

			setCons(1, 1, 1, 1); 
			gbc.insets = new Insets(20, 5, 0, 5);
			gbl.setConstraints(rdsNameLabel, gbc);
			centerPanel.add(rdsNameLabel); 

			setCons(0, 2, 1, 1);
			gbc.insets = new Insets(5, 5, 0, 0);
			gbl.setConstraints(rvgLabel, gbc);
			centerPanel.add(rvgLabel);

			setCons(1, 2, 1, 1);
			gbc.insets = new Insets(5, 5, 0, 5);
			gbl.setConstraints(rvgNameLabel, gbc);
			centerPanel.add(rvgNameLabel); 

			setCons(0, 3, 1, 1);
			gbc.insets = new Insets(5, 5, 0, 0);
			gbl.setConstraints(primaryLabel, gbc); 
			centerPanel.add(primaryLabel); 

			setCons(1, 3, 1, 1); 
			gbc.insets = new Insets(5, 5, 0, 5); 
			gbl.setConstraints(primaryHostLabel, gbc); 
			centerPanel.add(primaryHostLabel); 

			setCons(0, 4, 1, 1);
			gbc.insets = new Insets(5, 5, 0, 0);
			gbl.setConstraints(secLabel, gbc); 
			centerPanel.add(secLabel);

			// The list starts in column 0 and spans both columns on the row below its caption. Its
			// bottom inset of 25 leaves room above the south message.
			setCons(0, 5, 2, 1);
			gbc.insets = new Insets(5, 5, 25, 0);
			// weighty is set only for the list, the last component added, so the list alone takes
			// the extra vertical space.
			gbc.weighty = 2;
			gbl.setConstraints(m_scrollPane, gbc); 
			centerPanel.add(m_scrollPane);

			panel.add(msgLabel, "South");

		} else if (currentWizard == WizardAdapter.ADDVOLWIZARD) {
			JLabel volLabel = new JLabel(VVRCommon.resource.getText("SUMPAGE_ADDEDVOLUMES"));
			volLabel.setFont(fnew);
			volLabel.setHorizontalAlignment(SwingConstants.RIGHT);

			// Here the data set name comes from the node the wizard was opened on, not from typed
			// input.
			CERDSObject rdsObj = new CERDSObject(currentNode);
			JLabel rdsNameLabel = new JLabel(rdsObj.getName());
			rdsNameLabel.setHorizontalAlignment(SwingConstants.LEFT);

			JLabel msgLabel = new JLabel(VVRCommon.resource.getText("SUMPAGE_MSG2"));
			msgLabel.setHorizontalAlignment(SwingConstants.CENTER);

			m_model.clear();
			// Each entry joins getNamefromDeviceName() and getName() with " : ", so a volume whose
			// two names are a and b shows as "a : b".
			for (int i = 0; i < WizardAdapter.priVolumeList.size(); i++) {
				VmVolume vm = (VmVolume) WizardAdapter.priVolumeList.elementAt(i);
				String newName = vm.getNamefromDeviceName().concat(" : ").concat(
						vm.getName());
				m_model.addElement(newName);
			}

			// Adding components to top to down order
			setCons(0, 1, 1, 1); 
			gbc.insets = new Insets(25, 5, 0, 0);
			gbl.setConstraints(rdsLabel, gbc);
			centerPanel.add(rdsLabel); 

			setCons(1, 1, 1, 1);
			gbc.insets = new Insets(25, 5, 0, 5);
			gbl.setConstraints(rdsNameLabel, gbc);
			centerPanel.add(rdsNameLabel); 

			setCons(0, 2, 1, 1);
			gbc.insets = new Insets(5, 5, 0, 0);
			gbl.setConstraints(volLabel, gbc);
			centerPanel.add(volLabel); 

			setCons(0, 3, 2, 1); 
			gbc.insets = new Insets(5, 5, 25, 5); 
			gbc.weighty = 2; 
			gbl.setConstraints(m_scrollPane, gbc); 
			centerPanel.add(m_scrollPane); 

			panel.add(msgLabel, "South");
		} else if (currentWizard == WizardAdapter.ADDSECWIZARD) {
			// The add-secondary layout matches the add-volume one, with the selected hosts in the
			// list instead of volumes.
			JLabel secLabel = new JLabel(VVRCommon.resource.getText("SUMPAGE_ADDEDSECS"));
			secLabel.setFont(fnew);
			secLabel.setHorizontalAlignment(SwingConstants.RIGHT);

			CERDSObject rdsObj = new CERDSObject(currentNode);
			JLabel rdsNameLabel = new JLabel(rdsObj.getName());
			rdsNameLabel.setHorizontalAlignment(SwingConstants.LEFT);

			JLabel msgLabel = new JLabel(VVRCommon.resource.getText("SUMPAGE_MSG3"));
			msgLabel.setHorizontalAlignment(SwingConstants.CENTER);

			m_model.clear();
			for (int i = 0; i < WizardAdapter.selSecList.size(); i++) {
				m_model.addElement(WizardAdapter.selSecList.elementAt(i).toString());
			}

			// Adding components to top to down order
			setCons(0, 1, 1, 1); 
			gbc.insets = new Insets(25, 5, 0, 0);
			gbl.setConstraints(rdsLabel, gbc);
			centerPanel.add(rdsLabel);

			setCons(1, 1, 1, 1);
			gbc.insets = new Insets(25, 5, 0, 5); 
			gbl.setConstraints(rdsNameLabel, gbc); 
			centerPanel.add(rdsNameLabel); 

			setCons(0, 2, 1, 1);
			gbc.insets = new Insets(5, 5, 0, 0);
			gbl.setConstraints(secLabel, gbc);
			centerPanel.add(secLabel);

			setCons(0, 3, 2, 1);
			gbc.insets = new Insets(5, 5, 25, 0);
			gbc.weighty = 2;
			gbl.setConstraints(m_scrollPane, gbc);
			centerPanel.add(m_scrollPane);

			panel.add(msgLabel, "South");

		}
//		H Contrast chnages		
		centerPanel.setBackground(pageBackground);
		// The same near-black rule as in the constructor, applied to the center panel that summary
		// recreates each time.
		if(sysPro != null && sysPro.isHighConstrastFlagSet()){
			Color temp = sysPro.getWindowBkColor();
			if(temp.getRed() < 20 &&
				temp.getBlue() < 20 &&
				temp.getGreen() < 20 ){			
				centerPanel.setBackground(blackColor);
			}
		}

		panel.add(centerPanel, "Center");

	}

	/**
	 * Opens the help document tied to the current wizard kind; a kind that matches none of the
	 * three opens nothing.
	 */
	public void actOnHelp() {
		if (currentWizard == WizardAdapter.RDSCREATEWIZARD)
			VRTSHelp.showDocument("408", m_parentHandle);
		if (currentWizard == WizardAdapter.ADDSECWIZARD)
			VRTSHelp.showDocument("506", m_parentHandle);
		if (currentWizard == WizardAdapter.ADDVOLWIZARD)
			VRTSHelp.showDocument("511", m_parentHandle);
	}

	/**
	 * Runs the finish actions for the current wizard kind. Status bar updates, wait cursors and
	 * one-second pauses surround the remote operations, and each branch closes the wizard when
	 * done.
	 */
	public void actOnFinish() {
		if (currentWizard == WizardAdapter.RDSCREATEWIZARD) {

			vvrStatusBar.setStatus(STATUSBAR_PANE, VVRCommon.resource.getText("SUMPAGE_STATUS1"));
			// createPrimaryRVG shows its own message on failure, so the failure branch only clears
			// the status and closes the wizard.
			boolean bCreationSuccess = createPrimaryRVG();
			if (bCreationSuccess) {
				vvrStatusBar.setStatus(STATUSBAR_PANE, VVRCommon.resource.getText("SUMPAGE_STATUS2"));
				((Window) m_parentHandle).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				// Waits up to 30 tries, one second apart, for the new data set to show up on the
				// primary host. The owner window keeps the wait cursor for that time.
				Vector rdsVect = pollForObjectUpdation("vrts_vvr_replicateddataset", null, 1000, 30);
				((Window) m_parentHandle).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				// A timeout gives null. actAfterDelay then shows an error dialog instead of adding
				// secondaries.
				IData rdsNode = rdsVect != null ? (IData) rdsVect.elementAt(0) : null;
				actAfterDelay(rdsNode);
			} else {
				vvrStatusBar.setStatus(STATUSBAR_PANE, "");
				((WizardAdapter) m_parentHandle).cleanup();
				m_parentHandle.dispose();
			}

		} else if (currentWizard == WizardAdapter.ADDSECWIZARD) {
			vvrStatusBar.setStatus(STATUSBAR_PANE, VVRCommon.resource.getText("SUMPAGE_STATUS2"));
			CERDSObject rdsObj = new CERDSObject(currentNode);
			// getSecondaries fills the vector passed in and returns a count. Only the count is
			// kept here, as the baseline that secCount grows from.
			int initialSecCount = rdsObj.getSecondaries(new Vector());
			secCount = initialSecCount;
			for (int i = 0; i < WizardAdapter.selSecList.size(); i++) {
				// Secondaries are added one at a time, in selection order, with a one-second pause
				// between adds but not after the last. A failed add shows its own message and
				// leaves secCount unchanged.
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				boolean bAdd = addSecondary(i, currentNode);
				if (bAdd)
					secCount++;

				if (i != WizardAdapter.selSecList.size() - 1) {
					try {
						Thread.currentThread().sleep(1000);
					} catch (Exception e) {}
				}
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}

			// Polls whenever at least one add succeeded, until the RDS reports the secondaries
			// secCount expects, which is the existing count plus the successful adds.
			if(secCount > initialSecCount) {
				setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				Vector secVgVector = pollForObjectUpdation(
					"vrts_vvr_replicatedvolumegroup", currentNode, 1000, 30);
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				// The poll result holds every secondary RVG of the data set, including ones that
				// existed before. It is filtered to the hosts selected in this wizard, keeping the
				// poll's order, before start, setting and attach work.
				if (secVgVector != null) {
					Vector secFinalVgOpsVector = new Vector();
					for (int i = 0; i < secVgVector.size(); i++) {
						CERVGObject vgObject = new CERVGObject((IData) secVgVector.elementAt(i));
						if (WizardAdapter.selSecList.contains(vgObject.getHost()))
							secFinalVgOpsVector.add((IData) secVgVector.elementAt(i));
					}
					performSecOperations(secFinalVgOpsVector);
				}
			}
			// Status, cleanup and dispose run whether or not the adds or the poll succeeded.
			vvrStatusBar.setStatus(STATUSBAR_PANE, "");
			((WizardAdapter) m_parentHandle).cleanup();
			m_parentHandle.dispose();
		} else if (currentWizard == WizardAdapter.ADDVOLWIZARD) {
			// Collects the disk group of the primary and of each secondary, so that DCM logs can
			// be added to the same-named volume on every host before the volume joins the data
			// set.
			CERDSObject rdsObj = new CERDSObject(currentNode);

			Vector secVector = new Vector();
			// This local count hides the secCount field and is used only to walk secVector.
			int secCount = rdsObj.getSecondaries(secVector);

			IData primaryNode = rdsObj.getPrimary();
			IData pridg = null;
			// Without a primary RVG, pridg stays null and only the secondary volumes get DCM logs.
			if (primaryNode != null) {
				CERVGObject pvgobj = new CERVGObject(primaryNode);
				pridg = pvgobj.getDGData(pvgobj.getHost());
			}

			Vector secDGList = new Vector();
			for (int i = 0; i < secCount; i++) {
				IData secNode = (IData) secVector.elementAt(i);
				CERVGObject vgObject = new CERVGObject(secNode);
				Bug.log(this, "Sec host" + vgObject.getHost());
				IData secdg = vgObject.getDGData(vgObject.getHost());
				Bug.log(this, "Sec dg Data" + secdg);
				// Secondaries whose disk group cannot be resolved are skipped.
				if (secdg != null)
					secDGList.add(secdg);
			}
			for (int i = 0; i < WizardAdapter.priVolumeList.size(); i++) {
				VmVolume vm = (VmVolume) WizardAdapter.priVolumeList.elementAt(i);
				// The device-derived short name is used both to find the matching volume in each
				// disk group and as the name sent to addVolume.
				String volName = vm.getNamefromDeviceName();
				//make dcm to remaining volumes
				if (WizardAdapter.DCMToAll) {
					//primary
					if (pridg != null) {
						VmDiskGroup vmdg = new VmDiskGroup(pridg);
						IData privolData = vmdg.getVolumeByName(volName);
						if (privolData != null) {
							VmVolume privol = new VmVolume(privolData);
							// A volume that already has a DCM is left alone, so each volume gets
							// at most one DCM from this path.
							if (!privol.hasDCM()) {
								Bug.log(this, "add dcm" + privol.getNamefromDeviceName());
								addDCMLog(privolData);
							}
						}
					}
					//secondary
					for (int j = 0; j < secDGList.size(); j++) {
						IData secdg = (IData) secDGList.elementAt(j);
						VmDiskGroup vmdg = new VmDiskGroup(secdg);
						IData secvolData = vmdg.getVolumeByName(volName);
						if (secvolData != null) {
							VmVolume secvol = new VmVolume(secvolData);
							if (!secvol.hasDCM()) {
								Bug.log(this, "add dcm" + secvol.getNamefromDeviceName());
								addDCMLog(secvolData);
							}
						}
					}
				}
				// The result of addVolume is not checked. A failure shows its own dialog and the
				// loop moves on, pausing one second first unless this was the last volume.
				addVolume(volName);
				if (i != WizardAdapter.priVolumeList.size() - 1) {
					try {
						Thread.currentThread().sleep(1000);
					} catch (Exception e) {}
				}
			}
			((WizardAdapter) m_parentHandle).cleanup();
			m_parentHandle.dispose();
		}
	}

	/**
	 * Finishes the create flow once the new data set node is known, or is null after a timeout. It
	 * adds DCM logs to the primary volumes, starts the primary if asked, adds each selected
	 * secondary, polls for them, configures them and adds DCM logs on their volumes. Whatever
	 * happens, it then clears the status and closes the wizard.
	 */
	private void actAfterDelay(IData node) {

		if (node != null) {
			CERDSObject rdsObj = new CERDSObject(node);
			// With no primary RVG, no operations are sent but the wizard still closes.
			if (rdsObj.getPrimary() != null) {
				// Primary volumes get DCM logs before replication starts and before secondaries
				// are added, and only when the DCM-to-all option is on.
				addLogToVols();
				StartandStopAction obj = new StartandStopAction();
				if (WizardAdapter.startPrimary) {
					setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					obj.StartReplication(rdsObj.getPrimary());
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}
				// Unlike the add-secondary path, the one-second pause comes before each add,
				// including the first.
				for (int i = 0; i < WizardAdapter.selSecList.size(); i++) {
					setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					try {
						Thread.currentThread().sleep(1000);
					} catch (Exception e) {}
					boolean bAdd = addSecondary(i, node);
					if (bAdd)
						secCount++;
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}

				// secCount started at 0 in this wizard, so a positive value means at least one add
				// succeeded. The poll then waits until the data set reports exactly that many
				// secondaries.
				if (secCount > 0) {
					Vector secVector = null;
					if (WizardAdapter.selSecList.size() > 0) {

						setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
						secVector = pollForObjectUpdation(
							"vrts_vvr_replicatedvolumegroup", node, 1000, 30);
						setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					}
					// The whole poll result is passed on unfiltered, so position i pairs with the
					// i-th per-secondary settings entry.
					if (secVector != null)
						performSecOperations(secVector);

					//make dcm to remaining volumes
					if (WizardAdapter.DCMToAll && secVector != null) {
						for (int i = 0; i < secVector.size(); i++) {
							CERVGObject cervgObj = new CERVGObject((IData) secVector.elementAt(i));
							Vector volList = new Vector();
							int count = cervgObj.getVolumes(volList);
							for (int j = 0; j < count; j++) {
								IData cervObj = (IData) volList.elementAt(j);
								CERVObject vobj = new CERVObject(cervObj);
								IData pdataobj = vobj.getVMVolume();
								if (pdataobj != null) {
									VmVolume vm = new VmVolume(pdataobj);
									if (!vm.hasDCM()) {
										Bug.log(this, "add dcm" + vm.getNamefromDeviceName());
										addDCMLog(pdataobj);
									}
								}
							}
						}
					}

				}

			}
			((Window) m_parentHandle).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		} else {
			((Window) m_parentHandle).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			// Null here means the poll timed out without finding the new data set, so an error
			// dialog takes the place of all secondary work.
			JOptionPane.showMessageDialog(m_parentHandle, VVRCommon.resource
					.getText("ERROR_017"), VVRCommon.resource
					.getText("ERROR_TITLE"), JOptionPane.ERROR_MESSAGE);
		}

		// Runs on both branches, so the create flow always ends with the wizard closed.
		vvrStatusBar.setStatus(STATUSBAR_PANE, "");
		((WizardAdapter) m_parentHandle).cleanup();
		m_parentHandle.dispose();
	}

	/**
	 * Gets the primary host's container and scans its replicated data sets for one whose primary
	 * RVG has the wizard's RVG name and disk group, compared case-insensitively. It returns a
	 * one-element vector holding the match, or null when nothing matches or the query raised
	 * XError. The container is fetched afresh and disconnected on every call.
	 */
	private Vector searchNewlyCreatedRDS() {
		IContainer vvr = VVRContainer.getContainer(WizardAdapter.strPrimaryHost);

		IData rdsData = null;
		Vector rdsVector = null;
		try {
			rdsVector = vvr.getObjects("vrts_vvr_replicateddataset");

		} catch (XError e) {
			Bug.log("Exception in sumpage" + e.getErrorDescription());
		}
		if (rdsVector != null) {
			for (int i = 0; i < rdsVector.size(); i++) {
				IData cervObj = (IData) rdsVector.elementAt(i);
				CERDSObject rdscervObj = new CERDSObject(cervObj);

				IData primData = rdscervObj.getPrimary();
				// Data sets without a primary RVG are skipped, and the first match ends the scan.
				if (primData != null) {
					CERVGObject rvgOb = new CERVGObject(primData);
					String rvgName = null;
					String rvgDG = null;
					rvgName = rvgOb.getName();
					rvgDG = rvgOb.getDG();
					if (rvgDG.equalsIgnoreCase(WizardAdapter.strDiskGroup) && rvgName.equalsIgnoreCase(WizardAdapter.strRVGName)) {
						rdsData = cervObj;
						Bug.log(this, "In rds search " + rdscervObj.getName() + " " + rvgOb.getName() + " " + rvgOb.getDG());
						break;
					}

				}
			}
		}
		VVRContainer.disconnect();

		Vector retVect = null;
		if (rdsData != null) {
			retVect = new Vector();
			retVect.add(rdsData);
		}
		return retVect;

	}

	/**
	 * Returns the data set's secondaries only when their count equals the secCount field exactly.
	 * For example, with secCount at 3 and two secondaries visible it returns null and the poll
	 * keeps waiting. When secCount is 0 and none exist, it returns an empty vector.
	 */
	private Vector searchNewlyAddedSecs(IData rds) {
		CERDSObject rdsObj = new CERDSObject(rds);
		Vector vect = new Vector();
		int secCurrentCount = rdsObj.getSecondaries(vect);
		if (secCurrentCount == secCount) {
			Bug.log(this, "Secondaries found " + secCurrentCount);
			return vect;
		} else
			return null;
	}

	/**
	 * Repeats the search chosen by type up to maxAttempts times, sleeping timeInterval
	 * milliseconds after each miss; with the 1000 and 30 used here that is about 30 seconds at
	 * most. It returns the first non-null search result, or null on timeout or for any other type.
	 * rds is used only by the volume-group search, and the sleeps run on the calling thread.
	 */
	private Vector pollForObjectUpdation(String type, IData rds,
		int timeInterval, int maxAttempts) {
		Vector retVector = null;
		for (int i = 0; i < maxAttempts; i++) {

			if (type == "vrts_vvr_replicateddataset") {
				retVector = searchNewlyCreatedRDS();
				if (retVector != null) {
					Bug.log(this, "++++RDS found ");
					return retVector;
				} else {
					try {
						Thread.currentThread().sleep(timeInterval);
					} catch (Exception e) {}
				}
			}
			if (type == "vrts_vvr_replicatedvolumegroup") {
				retVector = searchNewlyAddedSecs(rds);
				if (retVector != null) {
					Bug.log(this, "++++secs found " + retVector.size());
					return retVector;
				} else {
					try {
						Thread.currentThread().sleep(timeInterval);
					} catch (Exception e) {}
				}
			}
		}
		return null;
	}

	/**
	 * When DCM-to-all is set, adds a DCM log to each selected primary volume that reports none;
	 * otherwise does nothing.
	 */
	private void addLogToVols() {
		if (WizardAdapter.DCMToAll) {
			for (int i = 0; i < WizardAdapter.priVolumeList.size(); i++) {
				VmVolume vm = (VmVolume) WizardAdapter.priVolumeList.elementAt(i);
				if (!vm.hasDCM()) {
					Bug.log(this, "add dcm" + vm.getNamefromDeviceName());
					addDCMLog(vm.getIData());
				}
			}
		} else
			return;
	}

	/**
	 * For each secondary RVG in dataV, in order, it starts replication if asked, then applies
	 * replication settings to its first rlink. If that succeeds it applies them to the matching
	 * primary rlink too, and it attaches the secondary if asked. Position i in dataV selects entry
	 * i of startSecList, repSettingsList and attachList. An empty dataV shows an error dialog
	 * instead.
	 */
	private void performSecOperations(Vector dataV) {
		Bug.log(this, "Performing operations on secondaries " + secCount + " " + dataV.size());
		if (dataV.size() > 0) {
			for (int i = 0; i < dataV.size(); i++) {
				CERVGObject cervgObject = new CERVGObject((IData) dataV.elementAt(i));

				StartandStopAction obj = new StartandStopAction();
				// startSecList holds Boolean flags; true means replication should be started on
				// this secondary.
				if (WizardAdapter.startSecList.elementAt(i).equals(new Boolean(true))) {
					setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

					try {
						Thread.currentThread().sleep(1000);
					} catch (Exception e) {}

					obj.StartReplication((IData) dataV.elementAt(i));
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				}

				Vector rlinkVector = new Vector();
				int rlinkCount = cervgObject.getRlink(rlinkVector);
				// Only the first rlink of the secondary RVG is configured.
				if (rlinkCount > 0) {
					IData secLinkObj = (IData) rlinkVector.elementAt(0);

					Bug.log(this, "secondary.. rlink IData " + secLinkObj);
					IData priLinkObj = null;

					setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					// The primary-side rlink gets the same settings entry i, after a one-second
					// pause, and only when the secondary-side change succeeded.
					boolean bRet = changeReplicationSettings(i, secLinkObj);
					if (bRet) {
						try {
							Thread.currentThread().sleep(1000);
						} catch (Exception ex) {
							Bug.log(this, "Unexpected interruption by another thread while in sleep.");
						}
						priLinkObj = cervgObject.getPrimaryRlinkforSecRVG();
						Bug.log(this, "Primary rlink IData " + priLinkObj);

						if (priLinkObj != null) {
							changeReplicationSettings(i, priLinkObj);
						}
						setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					}

					// An empty attach list skips attaching for every secondary. Otherwise entry i
					// is a vector whose element 0 is the attach flag; the whole vector is passed
					// to attach.
					if (WizardAdapter.attachList.size() != 0) {
						Vector attachVector = (Vector) WizardAdapter.attachList.elementAt(i);
						if (attachVector.elementAt(0).equals(new Boolean(true))) {
							setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
							try {
								Thread.currentThread().sleep(1000);
							} catch (Exception e) {}

							attach(cervgObject.getRDS(), attachVector, cervgObject
									.getHost());
							setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						}
					}

				} else {
					Bug.log(this, "RLINK cnt is 0");
					// Returns at once, so later RVGs in dataV are not processed and the cursor
					// reset below does not run.
					return;
				}
			}
			((Window) m_parentHandle).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		} else
			JOptionPane.showMessageDialog(m_parentHandle, VVRCommon.resource.getText("ERROR_018"), VVRCommon.resource.getText("ERROR_TITLE"), JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Builds and dispatches the create-RVG operation using the names, volumes, log volume and disk
	 * group gathered by earlier pages. It returns true only when the response reports success. A
	 * failed response shows a dialog and an XError is shown through ErrorUtil; both return false.
	 */
	private boolean createPrimaryRVG() {

		((Window) m_parentHandle).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			IContainer iCont = VVRContainer.getContainer(WizardAdapter.strPrimaryHost);
			Vector iNetVec = iCont.getObjects("vrts_vvr_replicationnetwork");
			// Needs at least one replication network object on the primary host; the first one
			// becomes currentNode and is the target of the dispatch.
			currentNode = (IData) iNetVec.elementAt(0);
			ISISOperation isisOperation = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_RVG, VVROpCode.VVR_CONTROL_MN_RVG_CREATE);
			isisOperation.setOperationValue("ObjectId", currentNode.getId());
			Vector interfaces = currentNode.queryInterfaces();
			// The first queried interface serves as the interface id, as in every other dispatch
			// here except addDCMLog.
			GUID interfaceGuid = (GUID) interfaces.elementAt(0);
			isisOperation.setOperationValue("InterfaceId", interfaceGuid);

			PropertySet rdsProps = new PropertySet();
			Property rvgName = new Property();
			rvgName.setKey("Name");
			// In this file, property type 7 always carries a UnicodeString value and type 3 a
			// Uint32 value.
			rvgName.setPropertyType(7);
			UnicodeString firstName = new UnicodeString(WizardAdapter.strRVGName);
			rvgName.setValue(new UnicodeString(WizardAdapter.strRVGName));
			rdsProps.insert(rvgName);

			Property optFlags = new Property();
			optFlags.setKey("OPT_FLAGS");
			optFlags.setPropertyType(3);
			optFlags.setValue(new Uint32(16));

			rdsProps.insert(optFlags);

			Property rdsName = new Property();
			rdsName.setKey("RDS_NAME");
			rdsName.setPropertyType(7);
			rdsName.setValue(new UnicodeString(WizardAdapter.strRDSName));

			rdsProps.insert(rdsName);

			Property noOfVolumes = new Property();
			noOfVolumes.setKey("DATA_VOLUME_COUNT");
			noOfVolumes.setPropertyType(3);
			noOfVolumes.setValue(new Uint32(WizardAdapter.priVolumeList.size()));

			rdsProps.insert(noOfVolumes);

			// The log volume name is sent only when a log volume was chosen.
			if (WizardAdapter.srlVolume != null) {
				Property srlName = new Property();
				srlName.setKey("SRL_VOL_NAME");
				srlName.setPropertyType(7);
				srlName.setValue(new UnicodeString(WizardAdapter.srlVolume.getNamefromDeviceName()));
				rdsProps.insert(srlName);
			}

			// Joins the volume names with commas and no trailing comma. For volumes a, b and c the
			// loop appends "a," and "b," and leaves i at 2, and the last name gives "a,b,c". With
			// one volume the loop does not run and i stays 0. The list must not be empty, or
			// elementAt(0) throws.
			int i = 0;
			String volNames = "";
			for (i = 0; i < WizardAdapter.priVolumeList.size() - 1; i++) {
				VmVolume vm = (VmVolume) WizardAdapter.priVolumeList.elementAt(i);
				volNames = volNames.concat(vm.getNamefromDeviceName()).concat(",");
			}
			VmVolume vm = (VmVolume) WizardAdapter.priVolumeList.elementAt(i);
			volNames = volNames.concat(vm.getNamefromDeviceName());

			Property volNameProp = new Property();
			volNameProp.setKey("DATA_VOLUME_NAMES");
			volNameProp.setPropertyType(7);
			volNameProp.setValue(new UnicodeString(volNames));

			rdsProps.insert(volNameProp);

			Property diskGroup = new Property();
			diskGroup.setKey("DG_NAME");
			diskGroup.setPropertyType(7);
			diskGroup.setValue(new UnicodeString(WizardAdapter.strDiskGroup));
			rdsProps.insert(diskGroup);

			isisOperation.setOperationValue("InputPropertySet", rdsProps);
			// The container is disconnected before the dispatch, which goes through the
			// currentNode obtained while it was connected.
			VVRContainer.disconnect();
			OperationResponse operationResponse = currentNode.callDispatch(isisOperation);
			((Window) m_parentHandle).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			if(operationResponse.isOperationSuccess()) {
				Bug.log(this, "Primary RVG is created successfully");
				return true;
			} else {
				Bug.log(this, "Failed in Creation of Primary RVG");
				JOptionPane.showMessageDialog(m_parentHandle, "Failed in Creation of Primary RVG", "Error", JOptionPane.INFORMATION_MESSAGE);
				return false;
			}

		} catch(XError e) {
			ErrorUtil.displayErrorMessage(ErrorUtil.getHostName(e), e);
			return false;
		}
	}

	/**
	 * Asks the data set node to add the i-th selected secondary host. It returns true on a success
	 * response. A failed response or an XError shows a message and returns false, and the owner's
	 * cursor is reset on both paths.
	 */
	private boolean addSecondary(int i, IData node) {
		((Window) m_parentHandle).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			ISISOperation isisOperation = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_RDS, VVROpCode.VVR_CONTROL_MN_RDS_ADD_SEC);
			isisOperation.setOperationValue("ObjectId", node.getId());
			Vector interfaces = node.queryInterfaces();
			GUID interfaceGuid = (GUID) interfaces.elementAt(0);
			isisOperation.setOperationValue("InterfaceId", interfaceGuid);
			PropertySet propMap = new PropertySet();

			CERDSObject rdsObj = new CERDSObject(node);
			IData primaryNode = rdsObj.getPrimary();
			CERVGObject primaryObj = new CERVGObject(primaryNode);

			Property priHost = new Property();
			priHost.setKey("RDS_PRI_HOST");
			priHost.setPropertyType(7);
			// When creating, the primary host is the one typed in the wizard. Otherwise it is the
			// primary RVG's host if the data set already has secondaries.
			if (currentWizard == WizardAdapter.RDSCREATEWIZARD) {
				priHost.setValue(new UnicodeString(WizardAdapter.strPrimaryHost));
			} else {
				Vector secVector = new Vector();
				int secCount = rdsObj.getSecondaries(secVector);
				if (secCount > 0)
					priHost.setValue(new UnicodeString(primaryObj.getHost()));
				else {
					// With no secondaries yet, the primary host is the server name of the node's
					// container. If there is no container, the property is inserted without a
					// value.
					IContainer parentCont = node.getParentContainer();
					if (parentCont != null)
						priHost.setValue(new UnicodeString(parentCont.getServerName()));
				}
			}
			propMap.insert(priHost);

			IData retDG = null;

			Property secHost = new Property();
			secHost.setKey("RDS_SEC_HOST");
			secHost.setPropertyType(7);
			String strSecHost = WizardAdapter.selSecList.elementAt(i).toString();
			secHost.setValue(new UnicodeString(strSecHost));
			propMap.insert(secHost);

			Property secName = new Property();
			secName.setKey("DG_NAME");
			secName.setPropertyType(7);
			String secDGName = "";
			// In custom mode, entry i of secDGList names the secondary disk group, or the name is
			// empty when that list is empty. Otherwise the secondary uses the primary's disk
			// group: the typed value when creating, and the primary RVG's group in the other
			// wizards.
			if (((WizardAdapter) m_parentHandle).getCurrentMode() == WizardAdapter.CUSTOM_MODE) {
				if (WizardAdapter.secDGList.size() != 0)
					secDGName = (String) WizardAdapter.secDGList.elementAt(i);
				secName.setValue(new UnicodeString(secDGName));
			} else {
				if (currentWizard == WizardAdapter.RDSCREATEWIZARD)
					secName.setValue(new UnicodeString(WizardAdapter.strDiskGroup));
				else
					secName.setValue(new UnicodeString(primaryObj.getDG()));
			}
			propMap.insert(secName);

			Property srl_Property = new Property();
			srl_Property.setKey("OPT_FLAGS");
			srl_Property.setPropertyType(3);
			srl_Property.setValue(new Uint32(1));

			propMap.insert(srl_Property);

			isisOperation.setOperationValue("InputPropertySet", propMap);
			OperationResponse operationResponse = node.callDispatch(isisOperation);
			((Window) m_parentHandle).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			if(operationResponse.isOperationSuccess()) {
				Bug.log(this, "Sucess in Addition of Secondary");
				return true;
			} else {
				Bug.log(this, "Failed in Addition of Secondary");
				JOptionPane.showMessageDialog(m_parentHandle, "Failed to add Secondary", "Error", JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (XError e) {
			ErrorUtil.displayErrorMessage(ErrorUtil.getHostName(e), e);
			((Window) m_parentHandle).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		return false;
	}

	/**
	 * Sends one replication-change operation to the given rlink using entry i of repSettingsList.
	 * That entry is a vector of strings: synchronous mode, log overflow protection, latency
	 * protection, high mark, low mark and packet size in kilobytes. It returns true only for a
	 * success response. An object with no interfaces, a failed response or an XError all give
	 * false; only the XError shows a message.
	 */
	private boolean changeReplicationSettings(int i, IData Obj) {
		Vector replicationVector = (Vector) WizardAdapter.repSettingsList.elementAt(i);

		Bug.log(this, "changeReplicationSettings : Obj = " + Obj);
		try {
			ISISOperation isisOperation = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_REP, VVROpCode.VVR_CONTROL_MN_REP_CHANGE);

			CERLINKObject rLinkObj = new CERLINKObject(Obj);
			isisOperation.setOperationValue("ObjectId", Obj.getId());

			Vector interfaces = Obj.queryInterfaces();
			if (interfaces.size() > 0) {
				GUID interfaceGuid = (GUID) interfaces.elementAt(0);
				isisOperation.setOperationValue("InterfaceId", interfaceGuid);
			} else {
				// An object exposing no interfaces is skipped without any message.
				return false;
			}

			PropertySet propMap = new PropertySet();

			String strSynch = (String) replicationVector.elementAt(0);

			Property replicaProperty = new Property();
			replicaProperty.setKey("RLINK_SYNCHRONOUS");
			replicaProperty.setPropertyType(7);
			replicaProperty.setValue(new UnicodeString(strSynch));

			propMap.insert(replicaProperty);

			String strLog = (String) replicationVector.elementAt(1);
			// The "dcm" log choice is sent only when the rlink's parent RVG already has DCM logs;
			// any other choice is sent as given.
			if (strLog.equals("dcm")) {
				IData parentRvg = rLinkObj.getParentRVG();
				CERVGObject vgObject = new CERVGObject(parentRvg);
				if (vgObject.hasDCMLogs()) {
					Property logProperty = new Property();
					logProperty.setKey("RLINK_LOG_OVERFLOW_PROTECTION");
					logProperty.setPropertyType(7);
					logProperty.setValue(new UnicodeString(strLog));
					propMap.insert(logProperty);
				} else {
					// Without DCM logs, the dcm choice is dropped with an error for a primary RVG
					// and a warning for a secondary, but the other settings are still sent.
					if (vgObject.IsPrimary()) {
						String msg = VVRCommon.resource.getText("ERROR_HOSTMSG").concat(" " + vgObject.getHost() + "\n\n");
						msg = msg.concat(VVRCommon.resource.getText("ERROR_019"));
						JOptionPane.showMessageDialog(m_parentHandle, msg, VVRCommon.resource.getText("ERROR_TITLE"), JOptionPane.ERROR_MESSAGE);
					} else {
						String msg = VVRCommon.resource.getText("WARNING_HOSTMSG").concat(" " + vgObject.getHost() + "\n\n");
						msg = msg.concat(VVRCommon.resource.getText("WARNING_006"));
						JOptionPane.showMessageDialog(m_parentHandle, msg, VVRCommon.resource.getText("WARNING_TITLE"), JOptionPane.WARNING_MESSAGE);
					}
				}
			} else {
				Property logProperty = new Property();
				logProperty.setKey("RLINK_LOG_OVERFLOW_PROTECTION");
				logProperty.setPropertyType(7);
				logProperty.setValue(new UnicodeString(strLog));
				propMap.insert(logProperty);
			}

			String strLatency = (String) replicationVector.elementAt(2);

			Property latencyProperty = new Property();
			latencyProperty.setKey("RLINK_LATENCY_PROTECTION");
			latencyProperty.setPropertyType(7);
			latencyProperty.setValue(new UnicodeString(strLatency));

			propMap.insert(latencyProperty);

			// The high and low marks are read and sent only when latency protection is not "off".
			// They must parse as integers, because only XError is caught here.
			if (!strLatency.equals("off")) {
				String strHV = (String) replicationVector.elementAt(3);
				Property highProperty = new Property();
				highProperty.setKey("RLINK_LATENCY_HIGH_MARK");
				highProperty.setPropertyType(3);
				highProperty.setValue(new Uint32(Integer.parseInt(strHV)));

				propMap.insert(highProperty);

				String strLV = (String) replicationVector.elementAt(4);
				Property lowProperty = new Property();
				lowProperty.setKey("RLINK_LATENCY_LOW_MARK");
				lowProperty.setPropertyType(3);
				lowProperty.setValue(new Uint32(Integer.parseInt(strLV)));
				propMap.insert(lowProperty);
			}

			String strPacket = (String) replicationVector.elementAt(5);
			Property packetProperty = new Property();
			packetProperty.setKey("RLINK_PACKET_SIZE");
			packetProperty.setPropertyType(3);
			// Packet size is entered in kilobytes and sent in bytes, so "8" becomes 8192.
			packetProperty.setValue(new Uint32(Integer.parseInt(strPacket) * 1024));
			propMap.insert(packetProperty);

			isisOperation.setOperationValue("InputPropertySet", propMap);

			OperationResponse operationResponse = Obj.callDispatch(isisOperation);
			((Window) m_parentHandle).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

			if(operationResponse.isOperationSuccess()) {
				Bug.log(this, "Sucess in Changing Replication Settings");
				return true;
			}
		} catch (XError e) {
			ErrorUtil.displayErrorMessage(ErrorUtil.getHostName(e), e);
		}
		return false;
	}

	/**
	 * Asks the data set held in currentNode to add one volume, given by name. It returns true only
	 * on a success response; a failed response shows a dialog and an XError goes through
	 * ErrorUtil.
	 */
	private boolean addVolume(String volname) {
		((Window) m_parentHandle).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			ISISOperation isisOperation = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_RDS, VVROpCode.VVR_CONTROL_MN_RDS_ADD_VOL);
			isisOperation.setOperationValue("ObjectId", currentNode.getId());

			Vector interfaces = currentNode.queryInterfaces();
			GUID interfaceGuid = (GUID) interfaces.elementAt(0);
			isisOperation.setOperationValue("InterfaceId", interfaceGuid);

			PropertySet volumeProps = new PropertySet();
			Property volProperty = new Property();
			volProperty.setKey("DATA_VOLUME_NAMES");
			volProperty.setPropertyType(7);
			volProperty.setValue(new UnicodeString(volname));
			volumeProps.insert(volProperty);
			isisOperation.setOperationValue("InputPropertySet", volumeProps);
			OperationResponse operationResponse = currentNode.callDispatch(isisOperation);
			((Window) m_parentHandle).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			if(operationResponse.isOperationSuccess()) {
				Bug.log(this, "Sucess in Adding Volume");
				return true;
			} else {
				Bug.log(this, "Failed in Adding Volumes");
				JOptionPane.showMessageDialog(m_parentHandle, "Failed in Adding Volume", "Error", JOptionPane.INFORMATION_MESSAGE);
			}
		} catch (XError e) {
			ErrorUtil.displayErrorMessage(ErrorUtil.getHostName(e), e);
		}
		return false;
	}

	/**
	 * Dispatches an add-DCM operation on a volume-manager volume, using the fixed volume interface
	 * id rather than the first queried interface. It returns true only on success; a failed
	 * response is only logged, with no dialog.
	 */
	private boolean addDCMLog(IData pnode) {
		((Window) m_parentHandle).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			ISISOperation isisOperation = new ISISOperation(VMOpCode.VM_CONTROL_MJ_VMOBJECT, VMOpCode.VM_CONTROL_MN_VOL_ADDDCM);
			isisOperation.setOperationValue("ObjectId", pnode.getId());
			Vector interfaces = pnode.queryInterfaces();
			GUID interfaceGuid = null;
			try {
				interfaceGuid = new GUID(VMOpCode.VXVM_VOLUME_INTERFACE);
			} catch (Exception vglEx) {
				// If the fixed id cannot be built, the error is only logged and the operation goes
				// out with a null interface id.
				Bug.log(this, "Exception in getting interface ID" + vglEx.toString());
			}
			isisOperation.setOperationValue("InterfaceId", interfaceGuid);

			PropertySet diskMap = new PropertySet();
			Property logProperty = new Property();
			logProperty.setKey("logtype");
			logProperty.setPropertyType(3);
			logProperty.setValue(new Uint32(3));

			diskMap.insert(logProperty);
			isisOperation.setOperationValue("InputPropertySet", diskMap);
			OperationResponse operationResponse = pnode.callDispatch(isisOperation);
			((Window) m_parentHandle).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			if(operationResponse.isOperationSuccess()) {
				Bug.log(this, "Sucess in Adding DCM");
				return true;
			} else
				Bug.log(this, "Failed in Adding DCM");
		} catch (XError e) {
			ErrorUtil.displayErrorMessage(ErrorUtil.getHostName(e), e);
		}
		return false;
	}

	/**
	 * Starts replication to one secondary host through the data set object, using the attach
	 * option chosen on the start-replication page. Element 1 of attachVector is the option and
	 * element 2 the checkpoint name when one is used. It returns true only on a success response.
	 */
	public boolean attach(IData rdsObj, Vector attachVector,
		String sec_host) {
		int startCount = 0;
		String strAttachOpt = attachVector.elementAt(1).toString();
		Bug.log(this, "Attach option" + strAttachOpt);
		try {
			ISISOperation isisOp = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_RDS, VVROpCode.VVR_CONTROL_MN_RDS_STARTREP);
			isisOp.setOperationValue("ObjectId", rdsObj.getId());
			Vector interfaces = rdsObj.queryInterfaces();
			GUID interfaceGuid = (GUID) interfaces.elementAt(0);
			isisOp.setOperationValue("InterfaceId", interfaceGuid);

			PropertySet joinProps = new PropertySet();
			// Option 1 sends OPT_FLAGS 64 and option 2 sends 256. Option 0, or any unknown option,
			// sends no flags property.
			if (strAttachOpt.equals(StartRepPage.attachOptions[1]) || strAttachOpt.equals(StartRepPage.attachOptions[2])) {
				Property slaveProperty = new Property();
				slaveProperty.setKey("OPT_FLAGS");
				slaveProperty.setPropertyType(3);
				if (strAttachOpt.equals(StartRepPage.attachOptions[2]))
					slaveProperty.setValue(new Uint32(256));
				if (strAttachOpt.equals(StartRepPage.attachOptions[1]))
					slaveProperty.setValue(new Uint32(64));

				joinProps.insert(slaveProperty);
			}
			// Option 3 sends the checkpoint name from element 2 instead of flags.
			if (strAttachOpt.equals(StartRepPage.attachOptions[3])) {
				Property checkProperty = new Property();
				checkProperty.setKey("RVG_CHECKPOINT");
				checkProperty.setPropertyType(7);
				UnicodeString checkValue = new UnicodeString(attachVector.elementAt(2).toString());
				checkProperty.setValue(checkValue);
				joinProps.insert(checkProperty);
			}

			// The secondary host is sent with every option, so it is the only property when no
			// option-specific one applies.
			Property hostProperty = new Property();
			hostProperty.setKey("RDS_SEC_HOST");
			hostProperty.setPropertyType(7);
			hostProperty.setValue(new UnicodeString(sec_host));

			joinProps.insert(hostProperty);

			isisOp.setOperationValue("InputPropertySet", joinProps);
			OperationResponse operationResponse = rdsObj.callDispatch(isisOp);
			if(operationResponse.isOperationSuccess()) {
				Bug.log(this, "Sucess in Attaching Secondary");
				return true;
			}
		} catch (XError e) {
			ErrorUtil.displayErrorMessage(ErrorUtil.getHostName(e), e);
		}
		return false;
	}
}
