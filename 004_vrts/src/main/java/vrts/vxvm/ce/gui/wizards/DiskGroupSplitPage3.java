package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import javax.swing.JFrame;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupSplit;

/**
 * This class, via its UI panel, provides for displays the end/congratulations
 * screen and can optionally perform the operation.
 * 
 */

public class DiskGroupSplitPage3 extends DefaultSFWizardPage {

    /**
     * The page ID for this page
     */
    public static final String PAGE_ID = "DiskGroupSplitPage3";

    DiskGroupSplitWizard m_parentHandle;

    Vector disks;

    String dgName;

    boolean manual;

    IData object;

    /**
     * constructor
     * 
     * @param handle
     *            refrence of the parent
     * @param b_pageID
     *            the Back button page ID
     * @param node
     *            the source disk group
     */

    public DiskGroupSplitPage3(DiskGroupSplitWizard handle, String b_pageID, IData node) {
        super(handle, b_pageID, 2);

        object = node;
        setWelcomeMsg(VxVmCommon.resource.getText("DiskGroupSplitWizard_CLOSING"));
        setWatermarkOverlayImage(VxVmImages.SPLIT_DG_WATERMARK);

        m_parentHandle = handle;
    }

    /**
     * Method that executes the operation, given now all the info has been
     * gathered.
     */
    private void performOperation() throws Exception {

        // DiskGroupSplitPage2 stores disks only after checking that at least one is selected, so
        // element 0 exists.
        disks = m_parentHandle.getDisks();
        VmDisk disk = (VmDisk) disks.elementAt(0);

        dgName = m_parentHandle.getDGName();
        manual = m_parentHandle.getManual();

        disks = m_parentHandle.getDisks();

        try {
           
            VmDiskGroup dg = new VmDiskGroup(object);
            VmDiskGroupSplit dgSplit = new VmDiskGroupSplit(dg);

            dgSplit.setDGname(dg.getName());
            dgSplit.setNewname(dgName);
            dgSplit.setDaids(disks);
            dgSplit.setExpand(manual);

            // check if flag is enabled or not ....
            int nFlag = m_parentHandle.getFlag();
            // nFlags starts at 0 and only DiskGroupSplitPage2 adds bits, ORing in 32 when a forced
            // split was confirmed.
            if (nFlag == 32) {
                dgSplit.setFlags(32);
            }

            // For a shared group, 2 is ORed in and replaces the flags set above. Example: 32
            // becomes 34, and 0 becomes 2.
            if (dg.getShared() == true) {
                // shared disk group
                nFlag |= 2;

                dgSplit.setFlags(nFlag);
            }

            // Stored on the wizard before doOperation, so the split object is in place when the
            // action runs.
            m_parentHandle.setDiskGroupSplitOp(dgSplit);

            /* ************* "Attempt" Splitting ********************* */

            m_parentHandle.getAction().doOperation();
        

        } catch (XError e) {

            // Failures are only logged; the page is hidden regardless.
            Bug.log(e);

        } catch (InvalidTypeException e) {

            Bug.log(e);
        }

        /*
         * Finally hide this page.
         */

        setVisible(false);
    }

    /**
     * Perform the operation
     */

    public int performOperation(boolean bIsEMCRunning, JFrame parentFrame) {

        // EMC path: no force or shared flags are set. The return value is what DiskGroupSplitPage2
        // checks for 1 or 2.
        String msg = "";
        disks = m_parentHandle.getDisks();
        VmDisk disk = (VmDisk) disks.elementAt(0);

        dgName = m_parentHandle.getDGName();
        manual = m_parentHandle.getManual();

        disks = m_parentHandle.getDisks();
        try {

            VmDiskGroup dg = new VmDiskGroup(object);
            VmDiskGroupSplit dgSplit = new VmDiskGroupSplit(dg);

            dgSplit.setDGname(dg.getName());
            dgSplit.setNewname(dgName);
            dgSplit.setDaids(disks);
            dgSplit.setExpand(manual);
            m_parentHandle.setDiskGroupSplitOp(dgSplit);

            m_parentHandle.getAction().doOperation();
        

        } catch (XError e) {

            // An XError is turned into the result of the EMC error prompt instead of being logged.
            return (VxVmCommon.isProceedOKwithEMCErrors(e, parentFrame));

        } catch (InvalidTypeException e) {

            Bug.log(e);
        }

        return 0;
    }

    /**
     * Perform the operation
     */

    public void actOnFinish() {

        setFinishButtonFlags(2);

        try {
            // Any exception is only printed; nothing here reports it in the UI.
            performOperation();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs whether or not performOperation threw.
        actOnCancel();

    }

    /**
     * Overidden to just do the Help
     */

    public void actOnHelp() {
        // Shows the help document
        VxVmCommon.showDocument("DGSplitEndScreen");
    }

}
