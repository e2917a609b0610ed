package vrts.vxvm.ce.gui.wizards;

import java.awt.Dialog;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.util.objects2.VmDiskGroupSplit;

/**
 * Disk Group split wizard object handle <BR>
 * 
 */

public class DiskGroupSplitWizard extends Wizard {

    private Vector disks;

    IData object;

    private String dgName;

    private boolean manual;

    private IAction action;

    private boolean bEmptyDisk;

    private int nEncapInfoFlag;

    private int nFlags;

    private VmDiskGroupSplit splitDiskGroupOp;

    private DiskGroupSplitPage1 fp;
    private DiskGroupSplitPage2 sp;
    private DiskGroupSplitInfoPage ip;
    /**
     * Public because DiskGroupSplitPage2 calls tp.performOperation directly in the EMC case.
     */
    public DiskGroupSplitPage3 tp;

    /**
     * Create a new disk group split wizard
     * 
     * @param node
     *            the disk group to split
     * @param action
     *            the action that performs the split
     */

    public DiskGroupSplitWizard(IData node, IAction action) {
        super(VxVmCommon.getLocalizedDialogTitle("DiskGroupSplitWizard_TITLE", node),
                false);

        object = node;
        this.action = action;
        // Flags start clear; only setFlag adds bits.
        nFlags = 0;
        setSize(600, 500);
        ((Dialog) this).setResizable(false);

        // Must come after object is set: addPages branches on its OS type and passes it to every
        // page.
        addPages();
    }

    /**
     * This method returns the context for help
     * 
     * @return String
     */
    protected String getWizardContext() {
        return "";
    }

    /**
     * Set the disks for the disk group to be splitted for.
     */
    public void setDisks(Vector disks) {
        this.disks = disks;
    }

    /**
     * get the disks for the disk group to be splitted for.
     */
    public Vector getDisks() {
        return disks;
    }

    /**
     * Set the name of the new disk group.
     */
    public void setDGName(String dgName) {
        this.dgName = dgName;
    }

    /**
     * get the name of the new disk group.
     */
    public String getDGName() {
        return dgName;
    }

    /**
     * Set the Manual Mode for disks group to be created.
     */
    public void setManual(boolean manual) {
        this.manual = manual;
    }

    /**
     * get the Manual mode for disks group.
     */
    public boolean getManual() {
        return manual;
    }

    /**
     * Set the disk group Split operation.
     */
    public void setDiskGroupSplitOp(VmDiskGroupSplit dgSplit) {
        splitDiskGroupOp = dgSplit;
    }

    /**
     * ip exists only for Windows, and DiskGroupSplitPage2 calls this only in that case.
     */
    public void fillInfoTable() {
        ip.updateDiskInfo();
    }

    public boolean isVolumeInUse() {

        return ip.isVolumeInUse();
    }

    /**
     * get the disk group Split operation.
     */
    public VmDiskGroupSplit getDiskGroupSplitOp() {
        return splitDiskGroupOp;
    }

    /**
     * return the action performed
     */
    public IAction getAction() {
        return action;
    }

    /**
     * Adds the given bits to the split flags.
     */
    public void setFlag(int flags) {
        // Bits accumulate and are never cleared here. Example: 0 | 32 gives 32.
        nFlags |= flags;
    }

    /**
     * return the flag.
     */
    public int getFlag() {
        return nFlags;
    }

    /**
     * Add pages to the wizard.
     */
    public void addPages() {

        // Windows routes Page1 to Page2 to InfoPage to Page3; other types go Page1 to Page2 to
        // Page3. Back IDs mirror the same chain.
        fp = new DiskGroupSplitPage1(this, DiskGroupSplitPage2.PAGE_ID);

        if (VxVmCommon.getOSType(object) == ISISSystem.WINDOWS_NT) {

            sp = new DiskGroupSplitPage2(this, "DiskGroupSplitPage1",
                    "DiskGroupSplitInfoPage", object);
            ip = new DiskGroupSplitInfoPage(this, DiskGroupSplitPage2.PAGE_ID,
                    DiskGroupSplitPage3.PAGE_ID, object);
            tp = new DiskGroupSplitPage3(this, "DiskGroupSplitInfoPage", object);

        } else {

            sp = new DiskGroupSplitPage2(this, "DiskGroupSplitPage1",
                    DiskGroupSplitPage3.PAGE_ID, object);

            tp = new DiskGroupSplitPage3(this, DiskGroupSplitPage2.PAGE_ID, object);

        }

        addWizardPage(fp, "DiskGroupSplitPage1");
        addWizardPage(sp, DiskGroupSplitPage2.PAGE_ID);
        // The info page is registered only when it was created above.
        if (VxVmCommon.getOSType(object) == ISISSystem.WINDOWS_NT) {
            addWizardPage(ip, "DiskGroupSplitInfoPage");
        }
        addWizardPage(tp, DiskGroupSplitPage3.PAGE_ID);
    }
}
