/*
 * Closing page of the create disk group wizard: it shows a six-row specification table and, on
 * Finish, turns the choices stored on the wizard into one disk operation and runs it. The wizard's
 * encapsulation flag picks between a group-creating disk-add operation and a disk-encapsulation
 * one, and whichever is built is stored on the wizard before getAction().doOperation() runs. The
 * public performOperation(boolean, JFrame) builds and runs its own disk-add operation at once and
 * reports an EMC error outcome as an int. Every builder reads the first disk, so the wizard's disk
 * list must not be empty.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.border.VThinBevelBorder;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VTable;
import vrts.util.Bug;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.SpecTableModel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmMiscDiskadd;
import vrts.vxvm.util.objects2.VmMiscDiskencap;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 *  Shows a final list of specifications for the disk group creation.
 *
 */
public class CreateDiskGroupPage3
        extends DefaultSFWizardPage {

    public final static String PAGE_ID = "CreateDiskGroupPage3";

    private CreateDiskGroupWizard m_parentHandle;
    /**
     * Only a sample label; its preferred height sets the table row height in buildUI.
     */
    private javax.swing.JLabel label = new JLabel("A");
    private TableColumn column;
    private VLabel spcText = new VLabel();
    private VTable specTable;

    /**
     * These copies of wizard state are filled only by the public performOperation(boolean,
     * JFrame).
     */
    private Vector disks;
    private String dgName;
    private boolean shared;
    private boolean bLDMType;
    private boolean bPrivate;

    /**
     * Creates the closing page of the create disk group wizard.
     *
     * @param wizardHandle the wizard owning this page
     */
    public CreateDiskGroupPage3(CreateDiskGroupWizard wizardHandle,
            String ownerId) {
        super(wizardHandle,
                ownerId,
                2);

        setWelcomeMsg(VxVmCommon.resource.getText(
                "CreateDiskGroupWizard_CLOSING"));
        VPanel UIPanel = buildUI();
        setUIPanel(UIPanel);

        setWatermarkOverlayImage(
                VxVmImages.NEW_DG_WATERMARK);

        // The handle is set after buildUI, which does not use it; the operation builders do.
        m_parentHandle = wizardHandle;
    }

    public VPanel buildUI() {
        VPanel ui = new VPanel();
        ui.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        // Six one-column rows; setSpecifications writes into these same six rows.
        specTable =
                new VTable(
                        new SpecTableModel(
                                6));
        // row height follows the height of a label's text

        Dimension preferredSize = label.getPreferredSize();
        specTable.setRowHeight((int)(preferredSize.getHeight()));
        specTable.setRowSelectionAllowed(false);
        specTable.setPreferredScrollableViewportSize(new Dimension(200, 300));
        specTable.setShowGrid(false);
        ((DefaultTableCellRenderer) specTable.getTableHeader().
                getDefaultRenderer()).setHorizontalAlignment(
                SwingConstants.LEFT);
        // With auto-resize off the column keeps its own width, and the horizontal scroll bar
        // appears when it is wider than the view.
        specTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        VScrollPane sp =  new VScrollPane(specTable,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        sp.setBorder(new VThinBevelBorder());
        sp.getViewport().setBackground(
                UIManager.getColor("Table.background"));
        sp.setPreferredSize(new Dimension(250, 300));
        sp.setMinimumSize(new Dimension(250, 300));

        spcText.setEnabled(true);
        spcText.setText(VxVmCommon.resource.getText(
                "CreateDiskGroupWizard_SPECIFICATION_TITLE"));
        ui.setBackground(
                UIManager.getColor("Table.background"));

        ui.add(
                spcText,
                new GridBagConstraints(
                        0,
                        1,
                        1,
                        1,
                        1.0,
                        1.0,
                        GridBagConstraints.SOUTHWEST,
                        GridBagConstraints.BOTH,
                        new Insets(30, 10, 0, 10),
                        0,
                        0));
        ui.add(sp,
                new GridBagConstraints(
                        0,
                        2,
                        1,
                        1,
                        5.0,
                        5.0,
                        GridBagConstraints.NORTHWEST,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(5, 50, 50, 50),
                        0,
                        0));

        return ui;
    }

    /**
     * Sets the values in the specifications table
     */
    public void setSpecifications(Vector specifications) {
        // Blanks all six rows first, so a shorter list leaves no text from an earlier call; entry
        // i then goes to row i, e.g. four entries fill rows 0 to 3 and leave rows 4 and 5 blank.
        SpecTableModel specTableModel =
                (SpecTableModel) specTable.getModel();
        int numSpecs =
                6;
        for (int i = 0; i < numSpecs; i++) {
            specTableModel.setValueAt("", i, 0);
        }
        int numItems =
                specifications.size();
        for (int i = 0; i < numItems; i++) {
            if (Bug.DEBUGLOG) {
                Bug.log(
                        this,
                        "set " + i + ": " +
                        specifications.elementAt(i));
            }
            specTableModel.setValueAt(specifications.elementAt(i), i, 0);
        }
        specTable.setColumnWidths();
    }

    private void performOperation()
            throws Exception {

        // The encapsulation flag is set on the previous page only when the user agreed to keep
        // found data. An XError from running the operation is caught, and the page hides either
        // way.
        if (m_parentHandle.getEncap()) {
            createEncapDiskAction();
        } else {
            createAddDiskAction();
        }

        try {
            m_parentHandle.getAction().doOperation();
        } catch (XError error) {
        }
        setVisible(false);
    }

    /**
     * Reads disks, name and options back from the wizard and builds a disk-add operation that
     * creates the group, anchored on the first disk, which also decides the OS test. Returns true
     * once the operation is stored on the wizard, false on XError.
     */
    public boolean createAddDiskAction() {
        Vector selectedDisks;
        selectedDisks = m_parentHandle.getDisks();
        VmDisk firstDisk =
            (VmDisk) selectedDisks.elementAt(0);


        String dgname =
            m_parentHandle.getDGName();

        boolean shared =
            m_parentHandle.getShared();

        boolean LDM =
            m_parentHandle.getLDMType();

        boolean privateF =
            m_parentHandle.getPrivate();

        try {
            VmDisk currentDisk =
                (VmDisk) selectedDisks.elementAt(0);

            VmMiscDiskadd vmCreateReal =
                new VmMiscDiskadd(currentDisk);

            vmCreateReal.setDaids(selectedDisks);
            vmCreateReal.setDgname(dgname);

            vmCreateReal.setCreatedg(true);
            vmCreateReal.setDgname(dgname);

            vmCreateReal.setShared(shared);

            // only for windows
            if (VxVmCommon.getOSType(firstDisk) == ISISSystem.WINDOWS_NT) {
                // The LDM and private flags are sent only for Windows, as named parameters.
                vmCreateReal.setParameter("createldm", LDM);
                vmCreateReal.setParameter("private", privateF);
            }

            m_parentHandle.setCreateDiskGroupOp(vmCreateReal);
            return true;
        } catch (XError error) {
            return false;
        }

    }

    /**
     * Like createAddDiskAction but builds an encapsulation operation from only the disks and the
     * name; the shared, LDM and private choices are not passed.
     */
    public boolean createEncapDiskAction() {
        Vector selectedDisks;
        selectedDisks = m_parentHandle.getDisks();
        VmDisk firstDisk =
            (VmDisk) selectedDisks.elementAt(0);

        String dgname =
            m_parentHandle.getDGName();

        try {
            VmDisk currentDisk =
                (VmDisk) selectedDisks.elementAt(0);
            VmMiscDiskencap vmEncap =
                new VmMiscDiskencap(currentDisk);

            vmEncap.setDaids(selectedDisks);
            vmEncap.setDgname(dgname);

            vmEncap.setCreatedg(true);
            vmEncap.setDgname(dgname);
            m_parentHandle.setDiskEncapOp(vmEncap);
            return true;
        } catch (XError error) {
            return false;
        }

    }

    /**
     * Builds a group-creating disk-add operation on the misc object of the first disk's node and
     * runs it at once, adding an interface identifier when emcRunning is set. Returns 0 on
     * success, or on XError whatever isProceedOKwithEMCErrors returns for that error.
     */
    public int performOperation(boolean emcRunning, JFrame parentFrame) {
        int ret = 0;
        String addTitle = "";
        disks = m_parentHandle.getDisks();
        VmDisk firstDisk =
            (VmDisk) disks.elementAt(0);
        dgName = m_parentHandle.getDGName();
        shared = m_parentHandle.getShared();
        try {
            VmMisc vmMisc =
                VmObjectFactory.getMiscObject(((VmDisk) disks.elementAt(0)).getIData());

            VmMiscDiskadd vmCreateReal =
                new VmMiscDiskadd(vmMisc);
            vmCreateReal.setCreatedg(true);
            vmCreateReal.setDaids(disks);
            vmCreateReal.setDgname(dgName);
            vmCreateReal.setShared(shared);

            if (emcRunning == true) {
                Bug.log(
                        ">>> Set EMC Query Interface <<<");
                vmCreateReal.setInterface(
                        "{5cf67087-9b63-4eaa-ac8e-ebca6fb4940f}");
            }
            m_parentHandle.setCreateDiskGroupOp(vmCreateReal);
            m_parentHandle.getAction().doOperation();
        } catch (XError error) {
            // check if the error is EMC error and user asks for proceeding
            ret =
                    VxVmCommon.isProceedOKwithEMCErrors(error, parentFrame);
            return ret;
        }
        return 0;
    }

    public void actOnFinish() {
        setFinishButtonFlags(2);
        try {
            performOperation();
        } catch (Exception re) {
            re.printStackTrace();
        }

        // actOnCancel runs after the operation whether it succeeded or threw, so Finish always
        // ends through the cancel path.
        actOnCancel();
    }

    public void actOnHelp() {
        VxVmCommon.showDocument("NewDynamicGroupEndScreen");
    }

} // end of CreateDiskGroupPage3
