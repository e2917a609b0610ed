/*
 * Collects the inputs for splitting a disk group: the name of the new group, the disks to move,
 * and the manual-mode flag. The constructor loads the source group's disks and volumes once. The
 * two radio buttons then swap which of those lists fills the list-to-list panel. getSelecteddisks
 * turns the panel's selected side into a set of disks, expanding volumes to their disks when
 * needed. actOnNext validates the selection and the name, asks about open volumes, and stores the
 * results on the wizard. DiskGroupSplitPage3 later reads them from the wizard to build the split
 * operation.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.voldisk.VoldiskView;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * This class, via its UI panel, provides input for : <BR>
 * - Name of Disk Group to receive disks / volumes in split operaion <BR>
 * - Disk group / volume selection - from list2list panel <BR>
 * - Value of flag for manual / automatic mode in Dg split operaton
 * 
 */

public class DiskGroupSplitPage2 extends DefaultWizardPage implements ActionListener {
    /**
     * Returned from actOnNext to keep the wizard on this page after a failed check, and used by
     * the wizard as this page's registration key.
     */
    public static final String PAGE_ID = "DiskGroupSplitPage2";

    /**
     * Receives the results through setDisks, setManual, setDGName and setFlag, and gives access to
     * the final page for the EMC case.
     */
    private DiskGroupSplitWizard m_parentHandle;

    /**
     * List 1 holds the candidates and list 2 holds the user's picks; both hold disks or both hold
     * volumes, depending on the selected radio button.
     */
    private List2ListPanel list2list;

    private String dgName;

    private VLabel dgText = new VLabel(VxVmCommon.resource.getText("DiskGroupSplitWizard_DGNAME"));

    private VoTextField dgNameField;

    /**
     * Shows the source group's name; layoutUIPanel fills it in only when dg was built.
     */
    private VLabel dgForSplit = new VLabel();

    private VLabel dgForSplitLbl = new VLabel(VxVmCommon.resource
            .getText("DiskGroupSplitWizard_DG_FOR_SPLIT"));

    /**
     * Selected at start to match the constructor, which loads disks, not volumes, into list 1.
     */
    VoRadioButton byDiskRB = new VoRadioButton(VxVmCommon.resource
            .getText("DiskGroupSplitWizard_BYDISK"), true);

    VoRadioButton byVolRB = new VoRadioButton(VxVmCommon.resource
            .getText("DiskGroupSplitWizard_BYVOLUMES"), false);

    /**
     * Makes the two radio buttons exclusive, so getSelecteddisks sees exactly one mode at a time.
     */
    ButtonGroup splitMethodBG = new ButtonGroup();

    private IData node;

    /**
     * Stays null if building it from the node throws InvalidTypeException.
     */
    VmDiskGroup dg;

    /**
     * Candidate disks and volumes, loaded once in the constructor and reused each time the mode
     * changes.
     */
    Vector disks;

    Vector volumes;

    /**
     * Rebuilt in place by every getSelecteddisks call; the same Vector object is handed to the
     * wizard.
     */
    Vector selecteddisks;

    private VoCheckBox cbManualMode;

    private boolean manual;

    private VButton dependency;

    /**
     * The open dependency window, if any; it is disposed before a new one opens, so at most one is
     * shown.
     */
    private VoldiskView voldiskPanel;

    /**
     * constructor
     * 
     * @param handle
     *            refrence of the parent
     * @param b_pageID
     *            the back button page ID
     * @param n_pageID
     *            the next button page ID
     * @param node
     *            the source disk group
     */

    public DiskGroupSplitPage2(DiskGroupSplitWizard handle, String b_pageID, String n_pageID,
            IData node) {
        super(handle, b_pageID, n_pageID);

        m_parentHandle = handle;
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.SPLIT_DG_BANNER);

        this.node = node;

        // Empty vectors are created before the try so that a failed load leaves the panel with
        // empty lists rather than nulls.
        disks = new Vector();
        volumes = new Vector();
        selecteddisks = new Vector();
        try {
            dg = new VmDiskGroup(this.node);
            disks = dg.getDisks();
            // Volumes are built from the group's child objects of the volume type, not from the
            // disks.
            volumes = VmObjectFactory
                    .createVolumes(VxVmCommon.getChildren(dg.getIData(), Codes.vrts_vxvm_volume));
        } catch (InvalidTypeException e) {

            // After a failure, dg may be null and the disk and volume lists stay empty, but the
            // page is still laid out.
            Bug.log(e);
        }

        list2list = new List2ListPanel();
        list2list.addList1Objects(disks);
        list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
        list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_DISK_LIST_BORDER_TITLE"));

        setTitle(VxVmCommon.resource.getText("DiskGroupSplitWizard_TITLE"));
        setDescription(VxVmCommon.resource.getText("DiskGroupSplitWizard_DESCRIPTION"));

        // Must come after dg and list2list exist, because layoutUIPanel reads dg's name and places
        // list2list.
        setUIPanel(layoutUIPanel());
    }

    /**
     * Method that lays out the UI panel
     * 
     * @return the panel
     */

    public JPanel layoutUIPanel() {

        JPanel p = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        Container tmpPanel = new JPanel(new GridBagLayout());

        // Guards against a dg left null by a failed load in the constructor.
        if (dg != null) {
            dgForSplit.setText(dg.getName());
        }

        cbManualMode = new VoCheckBox(VxVmCommon.resource.getText("DiskGroupSplitWizard_MANUAL"));
        dependency = new VButton(VxVmCommon.resource.getText("DiskGroupSplitWizard_DEPENDENCY"));

        dgNameField = new VoTextField(25);

        Container methodPanel = new JPanel(new GridBagLayout());
        VLabel splitLBL = new VLabel();

        methodPanel.add(byDiskRB, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        methodPanel.add(byVolRB, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        splitMethodBG.add(byDiskRB);
        splitMethodBG.add(byVolRB);

        byDiskRB.addActionListener(this);
        byVolRB.addActionListener(this);

        tmpPanel.add(dgForSplitLbl, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        tmpPanel.add(dgForSplit, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 2, 0, 0), 0, 0));

        tmpPanel.add(dgText, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(2, 0, 0, 0), 0, 0));

        tmpPanel.add(dgNameField, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(2, 0, 0, 0), 0, 0));

        /*
         * SFW : Adding two more components - manual checkbox and display
         * dependency button.
         */

        tmpPanel.add(cbManualMode, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(2, 0, 0, 0), 0, 0));
        cbManualMode.setEnabled(true);

        tmpPanel.add(dependency, new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(2, 0, 0, 0), 0, 0));
        dependency.addActionListener(this);

        tmpPanel.add(methodPanel, new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(2, 0, 0, 0), 0, 0));

        /*
         * 1. For Windows manual mode is always selected, and the manual
         * checkbox and dependency button are hidden. 2. If StorApp is running
         * the manual checkbox is hidden and manual mode is always selected.
         */

        if (VxVmCommon.getOSType(node) == ISISSystem.WINDOWS_NT) {
            cbManualMode.setSelected(true);
            cbManualMode.setVisible(false);

            dependency.setVisible(false);
        }

        // Unlike the Windows case, the dependency button stays visible here.
        if (VxVmCommon.isStorAppRunning(node)) {
            cbManualMode.setSelected(true);
            cbManualMode.setVisible(false);
        }

        JPanel centralPanel = new JPanel(new GridBagLayout());
        centralPanel.add(list2list, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        centralPanel.setPreferredSize(new Dimension(550, 200));

        p.add(tmpPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 20, 2, 20), 0, 0));

        // The large weights, against 1.0 for the header panel, give the list panel nearly all the
        // spare space.
        p.add(list2list, new GridBagConstraints(0, 1, 1, 1, 100, 100, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // Lets the name label's mnemonic move focus to the text field.
        dgText.setLabelFor(dgNameField);
        dgText.setDisplayedMnemonic(VxVmCommon.resource
                .getMnemonic("DiskGroupSplitWizard_DGNAME"));
        byDiskRB.setMnemonic(VxVmCommon.resource.getMnemonic("DiskGroupSplitWizard_BYDISK"));
        byVolRB.setMnemonic(VxVmCommon.resource.getMnemonic("DiskGroupSplitWizard_BYVOLUMES"));
        dependency.setMnemonic(VxVmCommon.resource
                .getMnemonic("DiskGroupSplitWizard_DEPENDENCY"));
        cbManualMode.setMnemonic(VxVmCommon.resource.getMnemonic("DiskGroupSplitWizard_MANUAL"));

        return p;
    }

    /**
     * The method to set the disk list to the list2list panel
     */
    private void setDisksToList() {
        list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
        list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_DISK_LIST_BORDER_TITLE"));
        // Both lists are cleared, so switching mode drops earlier picks and never mixes disks with
        // volumes; getSelecteddisks casts every picked item to the current mode's type.
        list2list.removeList1Objects();
        list2list.removeList2Objects();
        list2list.addList1Objects(disks);
    }

    /**
     * The method to set the volume list to the list2list panel
     */
    private void setVolumesToList() {

        list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_VOLUME_LIST_BORDER_TITLE"));
        list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_VOLUME_LIST_BORDER_TITLE"));
        list2list.removeList1Objects();
        list2list.removeList2Objects();
        list2list.addList1Objects(volumes);
    }

    /**
     * The performed method of the action listener.
     * 
     * @param ae
     *            <code>ActionEvent </code> object upon receipt of which the
     *            operation is performed
     */

    public void actionPerformed(ActionEvent ae) {

        // Three sources arrive here: the two radio buttons, which reload the panel, and the
        // dependency button.
        if (ae.getSource().equals(byDiskRB)) {
            setDisksToList();

        } else if (ae.getSource().equals(byVolRB)) {
            setVolumesToList();

        } else if (ae.getSource().equals(dependency)) {

            if (voldiskPanel != null) {
                voldiskPanel.dispose();
            }
            // This local shadows the dependency button field. It holds the disks picked so far,
            // already expanded from volumes in volume mode.
            Vector dependency = getSelecteddisks();

            VBaseFrame parentFrame = (VBaseFrame) Environment.getParentFrame();
            // When nothing is picked, null is passed to VoldiskView rather than an empty vector.
            if (dependency.size() > 0) {
                voldiskPanel = new VoldiskView(parentFrame, dg, dependency);
            } else {
                voldiskPanel = new VoldiskView(parentFrame, dg, null);

            }
            voldiskPanel.setVisible(true);
        }
    }

    /**
     * The method to add new list of disks to the selected disk list.
     */

    public void addToSelectDiskList(Vector disks) {
        // Appends each given disk not already in selecteddisks, compared with equals. New items go
        // to temp first, so the check looks only at selecteddisks as it was on entry. Example:
        // with selecteddisks [A, B] and disks [B, C], temp is [C] and the result is [A, B, C].
        Vector temp = new Vector();
        for (int i = 0; i < disks.size(); i++) {
            int newelement = 1;
            for (int j = 0; j < selecteddisks.size(); j++) {
                if (disks.elementAt(i).equals(selecteddisks.elementAt(j))) {
                    newelement = 0;
                }
            }
            if (newelement == 1) {
                temp.addElement(disks.elementAt(i));
            }
        }

        for (int i = 0; i < temp.size(); i++) {
            selecteddisks.addElement(temp.elementAt(i));
        }
    }

    /**
     * The method to get the list of selected disks.
     */

    public Vector getSelecteddisks() {

        Vector temp = new Vector();

        // Clears and refills the field itself, so any earlier reference to the returned Vector
        // sees the new contents.
        selecteddisks.removeAllElements();

        // In disk mode, list 2 holds VmDisk objects, which are copied across directly.
        if (byDiskRB.isSelected()) {
            Vector disks = list2list.getAllList2Objects();
            for (int i = 0; i < disks.size(); i++) {
                selecteddisks.addElement((VmDisk) disks.elementAt(i));
            }
        } else if (byVolRB.isSelected()) {
            // In volume mode, each picked volume is expanded to its disks and merged without
            // repeats. Example: if vol1 is on d1 and d2 and vol2 is on d2 and d3, the result is
            // [d1, d2, d3].
            Vector volumes = new Vector();
            Vector disks = list2list.getAllList2Objects();
            for (int i = 0; i < disks.size(); i++) {
                volumes.addElement((VmVolume) disks.elementAt(i));

            }
            for (int i = 0; i < volumes.size(); i++) {
                VmVolume vol = (VmVolume) volumes.elementAt(i);
                Vector volumeDisks = vol.getDisksForVolume();

                addToSelectDiskList(volumeDisks);
            }
        }
        return selecteddisks;

    }

    /**
     * Perform the validation.
     * 
     * @return the String
     */

    public String actOnNext() {

        String msg;
        // The name is trimmed before validation and before it is stored on the wizard.
        dgName = (dgNameField.getText()).trim();
        manual = cbManualMode.isSelected();

        JFrame parentFrame = (JFrame) Environment.getParentFrame();

        selecteddisks = getSelecteddisks();
        // An empty selection keeps the user on this page, with a warning worded for the current
        // mode.
        if (selecteddisks.size() < 1) {
            msg = "";
            if (byVolRB.isSelected()) {
                msg = VxVmCommon.resource.getText("DiskGroupSplitWizard_NOVOLS_MESSAGE_ERROR");

            } else {
                msg = VxVmCommon.resource.getText("CreateDiskGroupWizard_NODISKS_MESSAGE_ERROR");
            }
            JOptionPane.showMessageDialog(this, msg, VxVmCommon.resource
                    .getText("CreateDiskGroupWizard_TITLE_ERROR"), JOptionPane.WARNING_MESSAGE);
            return DiskGroupSplitPage2.PAGE_ID;
        }

        Vector dgAll = new Vector();

        // List 1 holds what was not picked. In disk mode, an empty list 1 means every disk was
        // picked, which is rejected; in volume mode it is allowed.
        dgAll = list2list.getAllList1Objects();

        if (dgAll.size() < 1) {
            msg = "";
            if (byDiskRB.isSelected()) {
                JOptionPane.showMessageDialog(this, VxVmCommon.resource
                        .getText("DiskGroupSplitWizard_DGSOURCE_MESSAGE_ERROR"), VxVmCommon.resource
                        .getText("CreateDiskGroupWizard_TITLE_ERROR"), JOptionPane.WARNING_MESSAGE);

                return DiskGroupSplitPage2.PAGE_ID;
            }

        }

        // When the name check fails, the wizard stays on this page.
        if (!VxVmCommon.isDiskgroupNameValid(
                VxVmCommon.resource.getText("CreateDiskGroupWizard_TITLE_ERROR"), dgName, node,
                true))
            return DiskGroupSplitPage2.PAGE_ID;

        /*
         * Check whether any selected disk holds an open non-DCO volume.
         */

        boolean hasOpenVolume = false;
        // Stops at the first opened volume that is not a DCO volume on any picked disk. The inner
        // break ends the volume loop and the outer check ends the disk loop.
        for (int i = 0; i < selecteddisks.size(); i++) {
            VmDisk disk = (VmDisk) selecteddisks.elementAt(i);
            Vector disksOnVol = disk.getVolumesOnDisk();
            for (int j = 0; j < disksOnVol.size(); j++) {
                VmVolume vol = (VmVolume) disksOnVol.elementAt(j);
                if (!vol.isdco()) {
                    if (true == vol.isVolumeOpened()) {
                        hasOpenVolume = true;
                        break;
                    }
                }
            }

            if (true == hasOpenVolume) {
                break;
            }

        }

        if (true == hasOpenVolume) {
            String sMsg = "";
            sMsg = VxVmCommon.resource.getText("DiskGroupSplitWizard_FORCE_SPLIT");

            // Only an explicit No keeps the page. Yes, or closing the dialog (CLOSED_OPTION),
            // falls through and adds flag bit 32.
            int iRetVal = JOptionPane.showConfirmDialog(this, sMsg, VxVmCommon.resource
                    .getText("CreateDiskGroupWizard_TITLE_ERROR"), JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);

            Bug.log(" retval : " + iRetVal);
            if (iRetVal == JOptionPane.NO_OPTION) {
                return DiskGroupSplitPage2.PAGE_ID;

            } else {
                // setFlag ORs the bit into the wizard's flags. The final page passes 32 to the
                // split only when getFlag() equals exactly 32.
                m_parentHandle.setFlag(32);
            }

        }
        Bug.log("Reached out of code ");
        // These three values are what DiskGroupSplitPage3 reads back when it builds the split.
        m_parentHandle.setDisks(selecteddisks);
        m_parentHandle.setManual(manual);

        m_parentHandle.setDGName(dgName);

        // With EMC running, the split is performed here through the final page's performOperation.
        // That returns 0 on success, or the result of isProceedOKwithEMCErrors on an XError. The
        // results 1 and 2 keep this page; 0 and any other value continue.
        boolean bIsEMCRunning = VxVmCommon.isEMCRunning(node);
        msg = "";
        if (bIsEMCRunning) {
            int ferrno = 0;
            ferrno = m_parentHandle.tp.performOperation(bIsEMCRunning, parentFrame);

            if (ferrno != 0) {
                if (ferrno == 1) {
                    return DiskGroupSplitPage2.PAGE_ID;
                } else if (ferrno == 2) {
                    return DiskGroupSplitPage2.PAGE_ID;
                }
            }
        }

        // The MSCS notice is only a warning and does not stop the wizard from moving on.
        if (dg.isMSCSResource()) {
            JOptionPane.showMessageDialog(this, VxVmCommon.resource
                    .getText("DiskGroupSplitWizard_MSCS_WARNING_ID"), VxVmCommon.resource
                    .getText("WARNING_ID"), JOptionPane.WARNING_MESSAGE);
        }

        Bug.log(" ****************************************");
        // Only Windows has the info page, so its table is filled here. If a volume is in use,
        // the wizard is cancelled.
        if (VxVmCommon.getOSType(node) == ISISSystem.WINDOWS_NT) {

            // The info page exists only on Windows, which is why this call sits inside the Windows
            // check.
            m_parentHandle.fillInfoTable();

            if (true == m_parentHandle.isVolumeInUse()) {

                actOnCancel();
            }

        }

        // This is the constructor's n_pageID: the info page for Windows, otherwise
        // DiskGroupSplitPage3.
        return super.m_nextPage;

    }

    /**
     * Overidden to just do the Help
     */
    public void actOnHelp() {

        // Shows the help document
        VxVmCommon.showDocument("DGSplitSelectDisksScreen");
    }
}
