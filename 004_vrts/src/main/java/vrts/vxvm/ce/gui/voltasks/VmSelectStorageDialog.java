/*
 * Shows a VmAssignStoragePanel for a disk group so the caller can choose storage to include and
 * exclude, mirror and stripe counts, and ordering. Every getter reads its value live from that
 * panel, and operationOK records whether the user confirmed.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;

public class VmSelectStorageDialog extends VmTaskDialog {

    private VmAssignStoragePanel assignStoragePanel;
    public boolean operationOK = false;
    private IData currentNode;
    private Vector includedStorage = new Vector();
    private Vector excludedStorage = new Vector();

    boolean ordered = false;
    int mirrorAcross = 200;
    int stripeAcross = 100;


    public VmSelectStorageDialog(VBaseFrame parentFrame, VmDiskGroup parentDg,
            boolean _allowModifications, boolean _ordered,
            boolean _reallyDisks)
    {
        super(parentFrame, true,
                "SelectDiskDialog_Select_Disk_ID",
                parentDg, _reallyDisks);

        // The constructor reads parentDg before anything else, so a null disk group fails here.
        currentNode = parentDg.getIData();
        assignStoragePanel = new VmAssignStoragePanel(parentDg,
                true, true);
        // Fixing the panel's preferred size gives the dialog a stable initial layout for the
        // storage lists.
        assignStoragePanel.setPreferredSize(new Dimension(550, 400));
        setVContentPanel(assignStoragePanel);
    }

    /**
     * The flag is set before super.okAction, so callers see true once the base class finishes.
     */
    protected void okAction(ActionEvent ae) {
        operationOK = true;

        super.okAction(ae);
        enableDoAction(true);
    }
    protected void cancelAction(ActionEvent ae) {
        operationOK = false;
        super.cancelAction(ae);
    }
    public void helpAction(ActionEvent ae) {
        showHelpDocument("NewPartitionSelectDisksScreen");
    }

    /**
     * This getter and the four after it delegate to assignStoragePanel, so their results reflect
     * the panel's state when they are called.
     */
    public Vector getIncludedStorage()
    {
        return assignStoragePanel.getIncludedStorage();
    }
    public Vector getExcludedStorage()
    {
        return assignStoragePanel.getExcludedStorage();
    }
    public int getMirrorAcross()
    {
        return assignStoragePanel.getMirrorAcross();
    }
    public int getStripeAcross()
    {
        return assignStoragePanel.getStripeAcross();
    }
    public boolean getOrdered()
    {
        return assignStoragePanel.getOrdered();
    }

    public boolean getOperationOK()
    {
        return operationOK;
    }
}
