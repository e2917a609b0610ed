/*
 * Drives the disk-selection step of the create disk group wizard. The constructor gathers
 * uninitialized and free disks for the node of the wizard's first disk and loads them into a
 * two-list picker. layoutUIPanel adds the name field and the option check boxes, and
 * actionPerformed keeps the shared and private boxes exclusive on Windows. actOnNext reads the
 * name, options and picked disks, checks them and stores them on the wizard. It then runs the
 * platform steps (EMC query, Windows shared-disk test and info table, Solaris data check) before
 * moving on; any failed check returns PAGE_ID, which keeps the wizard on this page.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import vrts.common.ui.VLabel;
import vrts.common.ui.VTextArea;
import vrts.common.ui.VTextField;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscDiskcheck;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 *     Select desired disks
 */
public class CreateDiskGroupPage2
        extends DefaultWizardPage
        implements ActionListener {

    /**
     * Returned by actOnNext in place of the next page whenever a check fails, so the wizard stays
     * here.
     */
    public final static String PAGE_ID = "CreateDiskGroupPage2";

    /**
     * List 1 holds the candidate disks and list 2 the disks the user picks; actOnNext reads only
     * list 2.
     */
    private List2ListPanel list2list;

    private String dgName;
    private VLabel dgText =
        new VLabel(VxVmCommon.resource.getText("CreateDiskGroupWizard_DGNAME"));
    private VTextField dgNameField;

    private CreateDiskGroupWizard m_parentHandle;
    /**
     * Data node of the wizard's first disk; every OS-type, license and disk query on this page is
     * made against it.
     */
    private IData node;
    private VoCheckBox cbShared;
    /**
     * Snapshot of cbShared taken in actOnNext; like bLDMType and bPrivate it is only written there
     * and then handed to the wizard.
     */
    private boolean shared;

    private VoCheckBox cbLDMType;
    private boolean bLDMType = false;

    private VoCheckBox cbPrivate;
    private boolean bPrivate = false;

    /**
     * Creates the disk selection page of the create disk group wizard.
     *
     * @param wizardHandle the wizard owning this page
     */
    public CreateDiskGroupPage2(CreateDiskGroupWizard wizardHandle,
            String ownerId, String helpId,
            Vector availableDisks, boolean highlight) {
        // ownerId and helpId go straight to the base page; availableDisks and highlight only
        // decide what is passed to setSelectedList.
        super(
                wizardHandle,
                ownerId,
                helpId);

        m_parentHandle = wizardHandle;
        setSkipButtonFlags(1);
        setFinishButtonFlags(1);
        setWaterMark(VxVmImages.NEW_DG_BANNER);

        // Requires the wizard to already hold at least one disk, because elementAt(0) on an empty
        // Vector throws ArrayIndexOutOfBoundsException; that element must also be a VmDisk for the
        // cast.
        VISISObject dgObject =
            (VmDisk) m_parentHandle.getDisks().elementAt(0);
        // Retrieve the node here.
        node = dgObject.getIData();
        // Candidates are the uninitialized disks followed by the free disks of the same node, in
        // that order.
        Vector allDisksList =
            VmObjectFactory.getUninitializedDisks(node);

        // The empty Vector made here is replaced by the factory's result on the next line.
        Vector freeDisks = new Vector();
        freeDisks = VmObjectFactory.getFreeDisks(dgObject.getIData());
        allDisksList.addAll(freeDisks);


        // The table size is one more than the candidate count, e.g. 4 uninitialized plus 2 free
        // disks gives 7.
        m_parentHandle.setTableSize(allDisksList.size() + 1);

        list2list = new List2ListPanel();


        // When the OS type is Windows, disks that report isMSCSResource are left out of the
        // available list. freeDisks is emptied and reused to hold the filtered result.
        if (VxVmCommon.getOSType(node) == ISISSystem.WINDOWS_NT) {
            // Filter the MSCS disks on windows

            freeDisks.removeAllElements();

            for (int i = 0; i < allDisksList.size();
                i++) {
                VmDisk disk =
                    (VmDisk) allDisksList.elementAt(i);
                if (!disk.isMSCSResource()) {
                    freeDisks.add(disk);
                }
            }
            list2list.addList1Objects(freeDisks);
        } else {
            list2list.addList1Objects(allDisksList);
        }

        // Filter MSCS disks from the list2
        if (VxVmCommon.getOSType(node) == ISISSystem.WINDOWS_NT) {
            // availableDisks gets the same MSCS filter as list 1, so no filtered-out disk reaches
            // setSelectedList; the caller's Vector is untouched because only the parameter is
            // repointed at the new one.
            Vector list = new Vector();

            for (int i = 0; i < availableDisks.size();
                i++) {
                VmDisk disk =
                    (VmDisk) availableDisks.elementAt(i);
                if (!disk.isMSCSResource()) {
                    list.add(disk);
                }
            }
            availableDisks = list;
        }


        // Without highlight, setSelectedList is never called and the filtered availableDisks are
        // unused.
        if (highlight)
            list2list.setSelectedList(availableDisks);

        list2list.setList1Title(VxVmCommon.resource.getText(
                "AVAILABLE_DISK_LIST_BORDER_TITLE"));

        list2list.setList2Title(VxVmCommon.resource.getText(
                "SELECTED_DISK_LIST_BORDER_TITLE"));
        setTitle(VxVmCommon.resource.getText("CreateDiskGroupWizard_TITLE"));

        setDescription(VxVmCommon.resource.getText(
                "CreateDiskGroupWizard_DESCRIPTION"));

        // The check boxes and name field are created inside layoutUIPanel, so they stay null until
        // this call; actOnNext and the box handlers depend on it having run.
        JPanel UIPanel = layoutUIPanel();
        setUIPanel(UIPanel);
    }

    /**
     * Rows in cbPanel are the name at 0, shared at 2 when shown, then LDM and private. nextGridy
     * starts at 2 and moves down one per box placed, e.g. with the shared box shown LDM lands on
     * row 3 and private on 4; without it they take rows 2 and 3.
     */
    public JPanel layoutUIPanel() {
        JPanel uiPanel = new JPanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        int nextGridy = 2;
        JPanel cbPanel = new JPanel(new GridBagLayout());
        // All three boxes are created on every platform, even those left out of the layout, so the
        // handlers and actOnNext can read them anywhere.
        cbShared =
                new VoCheckBox(VxVmCommon.resource.getText(
                        "CreateDiskGroupWizard_SHARED"));
        cbShared.setMnemonic(VxVmCommon.resource.getMnemonic(
                "CreateDiskGroupWizard_SHARED"));

        cbLDMType =
                new VoCheckBox(VxVmCommon.resource.getText(
                        "CreateDiskGroupWizard_LDM_DG"));
        cbLDMType.setMnemonic(VxVmCommon.resource.getMnemonic(
                "CreateDiskGroupWizard_LDM_DG"));

        cbPrivate =
                new VoCheckBox(VxVmCommon.resource.getText(
                        "CreateDiskGroupWizard_PRIVATE"));
        cbPrivate.setMnemonic(VxVmCommon.resource.getMnemonic(
                "CreateDiskGroupWizard_PRIVATE"));

        dgNameField = new VTextField(25);
        dgText.setLabelFor(dgNameField);
        dgText.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic(
                "CreateDiskGroupWizard_DGNAME"));
        cbPanel.add(
                dgText,
                new GridBagConstraints(
                        0,
                        0,
                        1,
                        1,
                        1.0,
                        1.0,
                        GridBagConstraints.EAST,
                        GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0),
                        0,
                        0));
        cbPanel.add(
                dgNameField,
                new GridBagConstraints(
                        1,
                        0,
                        1,
                        1,
                        1.0,
                        1.0,
                        GridBagConstraints.WEST,
                        GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0),
                        0,
                        0));

        // The shared box is placed, and given this listener, only when a misc object exists and a
        // CVM license flag is set or getOSType returns 0; otherwise it stays out of the layout and
        // unchecked unless the storage-app test below selects it.
        VmMisc miscObj =
            VmObjectFactory.getMiscObject(node);

        if (miscObj != null) {
            // check if the machine is running Full or Lite CVM
            if (miscObj.getLic_cvm_full() ||
                    miscObj.getLic_cvm_lite() ||
                    VxVmCommon.getOSType(node) == 0) {
                cbPanel.add(
                        cbShared,
                        new GridBagConstraints(
                                1,
                                2,
                                1,
                                1,
                                1.0,
                                1.0,
                                GridBagConstraints.WEST,
                                GridBagConstraints.NONE,
                                new Insets(0, 0, 0, 0),
                                0,
                                0));
                cbShared.addActionListener(this);
                nextGridy++;
            }
        }


        // The LDM and private boxes exist in the layout only for Windows. Elsewhere they stay
        // unchecked, so actOnNext records false for both.
        if (VxVmCommon.getOSType(node) == ISISSystem.WINDOWS_NT) {
            cbPanel.add(
                    cbLDMType,
                    new GridBagConstraints(
                            1,
                            nextGridy,
                            1,
                            1,
                            1.0,
                            1.0,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            new Insets(0, 0, 0, 0),
                            0,
                            0));
            cbLDMType.addActionListener(this);
            nextGridy++;

            cbPanel.add(
                    cbPrivate,
                    new GridBagConstraints(
                            1,
                            nextGridy,
                            1,
                            1,
                            1.0,
                            1.0,
                            GridBagConstraints.WEST,
                            GridBagConstraints.NONE,
                            new Insets(0, 0, 0, 0),
                            0,
                            0));
            cbPrivate.addActionListener(this);
        }

        // With the storage application running, shared is forced on and hidden, so actOnNext
        // records shared as true and the user cannot clear it.
        if (VxVmCommon.isStorAppRunning(node)) {
            cbShared.setSelected(true);
            cbShared.setVisible(false);
        }

        // cbPanel takes row 1 and the picker row 2; the picker fills both ways, so it gets the
        // extra space on resize.
        uiPanel.add(
                cbPanel,
                new GridBagConstraints(
                        1,
                        1,
                        1,
                        1,
                        1.0,
                        1.0,
                        GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(10, 20, 10, 20),
                        0,
                        0));

        uiPanel.add(
                list2list,
                new GridBagConstraints(
                        1,
                        2,
                        1,
                        1,
                        1.0,
                        1.0,
                        GridBagConstraints.WEST,
                        GridBagConstraints.BOTH,
                        new Insets(0, 10, 10, 10),
                        0,
                        0));

        return uiPanel;

    }

    /**
     * This has been implemented mainly for Windows
     **/
    private void clusterCheckBox() {

        // Runs when cbShared is toggled and keeps shared and private exclusive: checking shared
        // clears and disables private, unchecking it re-enables private but leaves it unchecked.
        // LDM is re-enabled either way.
        if (VxVmCommon.getOSType(node) != ISISSystem.WINDOWS_NT) {
            return;
        }

        cbLDMType.setEnabled(true);

        if (!cbShared.isSelected()) {
            cbPrivate.setEnabled(true);
            cbPrivate.setSelected(false);
        } else {
            cbPrivate.setEnabled(false);
            cbPrivate.setSelected(false);
        }
    }

    /**
     * This has been implemented mainly for Windows
     **/
    private void privateCheckBox() {

        // Mirror of the shared handler for cbPrivate: a checked private box clears and disables
        // shared, and an unchecked one re-enables shared, left unchecked.
        if (VxVmCommon.getOSType(node) != ISISSystem.WINDOWS_NT) {
            return;
        }

        cbLDMType.setEnabled(true);

        if (!cbPrivate.isSelected()) {
            cbShared.setEnabled(true);
            cbShared.setSelected(false);
        } else {
            cbShared.setEnabled(false);
            cbShared.setSelected(false);
        }
    }

    /**
     * This has been implemented mainly for Windows
     **/
    private void LDMCheckBox() {


        // Re-derives the pair from their current states when LDM changes: whichever of private or
        // shared is checked disables and clears the other, and with neither checked both are
        // enabled.
        if (VxVmCommon.getOSType(node) != ISISSystem.WINDOWS_NT) {
            return;
        }

        if (cbPrivate.isSelected()) {
            cbShared.setEnabled(false);
            cbShared.setSelected(false);
        } else if (cbShared.isSelected()) {
            cbPrivate.setEnabled(false);
            cbPrivate.setSelected(false);
        } else {
            cbShared.setEnabled(true);
            cbPrivate.setEnabled(true);
        }
    }

    /**
     * Only boxes given this listener in layoutUIPanel can fire here, and each handler returns at
     * once unless the node is Windows.
     */
    public void actionPerformed(ActionEvent ev) {

        if (ev.getSource().equals((cbShared))) {
            clusterCheckBox();
        } else if (ev.getSource().equals(cbLDMType)) {
            LDMCheckBox();
        }
        if (ev.getSource().equals(cbPrivate)) {
            privateCheckBox();
        }
    }

    /**
     * Returns super.m_nextPage only when every check passes. Nothing is stored on the wizard until
     * the disk count and name checks pass, so a rejected name leaves the wizard's earlier values
     * in place.
     */
    public String actOnNext() {

        dgName = dgNameField.getText().trim();
        shared = cbShared.isSelected();
        bLDMType = cbLDMType.isSelected();
        bPrivate = cbPrivate.isSelected();
        JFrame parentFrame = null;
        parentFrame =
            (JFrame) Environment.getParentFrame();

        // Now save the disks selected in the Java collection
        Vector diskvector = new Vector();
        Vector selectedlist = new Vector();
        selectedlist = list2list.getAllList2Objects();
        // Each picked object is rewrapped as a new VmDisk from its IData; one that throws
        // InvalidTypeException is left out, so the count below counts only wrapped disks.
        for (int i = 0; i < selectedlist.size(); i++) {
            try {
                VmDisk currdisk =
                    new VmDisk(
                            ((VISISObject) selectedlist.elementAt(i)).getIData());
                diskvector.addElement(currdisk);
            } catch (InvalidTypeException ex) {
            }
        }
        // With zero disks the page warns and stays. This also keeps the wizard's disk list
        // non-empty for the elementAt(0) calls later here and on the closing page.
        if (diskvector.size() < 1) {
            JOptionPane.showMessageDialog(
                    this,
                    VxVmCommon.resource.getText(
                            "CreateDiskGroupWizard_NODISKS_MESSAGE_ERROR"),
                    VxVmCommon.resource.getText(
                            "CreateDiskGroupWizard_TITLE_ERROR"),
                    JOptionPane.WARNING_MESSAGE);
            return PAGE_ID;
        }

        boolean bCheckAC = true;

        // bCheckAC is passed as true to the name check; if that check fails the page stays and
        // nothing is saved.
        if (VxVmCommon.isDiskgroupNameValid(VxVmCommon.resource.getText(
                "CreateDiskGroupWizard_TITLE_ERROR"),
                dgName, node, bCheckAC) == false) {
            return PAGE_ID;

        }

        // Now save them in the wizard's collection
        m_parentHandle.setDisks(diskvector);
        // The wizard holds this page's choices before the EMC query and the checks below; the
        // Solaris check reads the disks back through getDisks.
        m_parentHandle.setShared(shared);
        m_parentHandle.setDGName(dgName);
        m_parentHandle.setLDMType(bLDMType);
        m_parentHandle.setPrivate(bPrivate);

        String addTitle = "";
        boolean emcRunning = VxVmCommon.isEMCRunning(node);
        if (emcRunning) {
            Bug.log(">>> Enter EMC Query code <<<");
            // A result of 1 or 2 keeps the page; 0 or any other value lets the flow go on.
            int returnValue =
                m_parentHandle.tp.performOperation(
                        emcRunning,
                        parentFrame);
            if (returnValue != 0) {
                if (returnValue == 1) {
                    return PAGE_ID;
                } else if (returnValue == 2) {
                    return PAGE_ID;
                }
            }
        }

        if (VxVmCommon.getOSType(node) == ISISSystem.WINDOWS_NT) {
            // On Windows a shared group needs every picked disk to report getShared. The first
            // that does not ends the loop and shows a wrapped warning, e.g. three disks with the
            // second not shared fail at index 1.
            boolean sharedDisk = false;
            if (shared) {
                sharedDisk = true;
                for (int i = 0; i < diskvector.size(); i++) {
                    VmDisk disk =
                        (VmDisk) diskvector.elementAt(i);
                    if (!disk.getShared()) {
                        sharedDisk = false;
                        break;
                    }
                }
                if (!sharedDisk) {
                    JTextArea ta =
                        new VTextArea(
                                VxVmCommon.resource.getText(
                                        "CreateDiskGroupWizard_CLUSTER_MESSAGE_ERROR"),
                                3,
                                40);

                    ta.setWrapStyleWord(true);
                    ta.setLineWrap(true);

                    JOptionPane.showMessageDialog(this,
                            ta,
                            VxVmCommon.resource.getText(
                                    "CreateDiskGroupWizard_TITLE_ERROR"),
                            JOptionPane.WARNING_MESSAGE);
                    return PAGE_ID;
                }
            }

            // On Windows this runs for shared and non-shared groups alike, and a false result also
            // keeps the page.
            if (m_parentHandle.fillInfoTable() == false) {
                return PAGE_ID;
            }
        }

        // check the selected disks for existing data that can be encapsulated
        int osType =
            VxVmCommon.getOSType(node);
        if (osType == ISISSystem.SOLARIS ||
                osType == ISISSystem.SOLARIS) {
            Vector disks = m_parentHandle.getDisks();
            try {
                VmDisk disk1 = (VmDisk) disks.elementAt(0);
                VmMiscDiskcheck diskop = new VmMiscDiskcheck(disk1);
                diskop.setDisks(disks);
                diskop.doOperation();
                Vector results = diskop.getResults();
                boolean something_found = false;
                Vector encap_disks = new Vector();
                // results is read by index in step with disks, so entry i belongs to disk i. Any
                // nonzero entry marks that disk, e.g. results [0, 1, 0] collects only the second
                // disk.
                for (int i = 0; i < results.size(); i++) {
                    int value = ((Int32) results.elementAt(i)).intValue();
                    if (value != 0) {
                        VmDisk currDisk = (VmDisk) disks.elementAt(i);
                        encap_disks.add(currDisk);
                        something_found = true;
                    }
                }

                if (something_found) {
                    String title = VxVmCommon.
                            resource.getText("CreateDiskGroupWizard_TITLE");

                    // The Vector of marked disks is the single format argument, so it fills the
                    // message's {0} placeholder in its string form.
                    Object[] arguments = {encap_disks};

                    String message = VxVmCommon.resource.getText(
                            "CreateDiskGroupWizard_DATA_FOUND_MSG");
                    String message2 = MessageFormat.format(
                            message,
                            arguments);

                    // Only a yes answer sets the encapsulation flag; any other answer leaves the
                    // flag as it was and still moves on.
                    if (VOptionPane.showConfirmationDialog(
                            parentFrame,
                            title,
                            message2,
                            false,
                            false)
                            == VOptionPane.YES_ANSWER) {
                        m_parentHandle.setEncap(true);
                    }
                }
            } catch (XError ex) {
                // The operation has already shown the server's refusal; the page stays.
                return PAGE_ID;
            }
        }

        // For Windows the info table filled above is used instead of the specification.
        if (VxVmCommon.getOSType(node) != ISISSystem.WINDOWS_NT) {
            // Only non-Windows platforms build the specification here.
            m_parentHandle.setSpecification();
        }
        return super.m_nextPage;
    }

    public void actOnHelp() {
        VxVmCommon.showDocument("NewDynamicGroupSelectDisksScreen");
    }

}   // The End
