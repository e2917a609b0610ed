/*
 * Wraps a VmAssignDiskPanel in a task dialog so a caller can choose disks from a disk group and
 * then read getOperationOK and getSelectedDisks. OK and cancel set the result flag before handing
 * on to the base class.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;

public class VmSelectDiskDialog extends VmTaskDialog {

    private VmAssignDiskPanel assignDiskPanel;
    /**
     * Starts false and is set by okAction and cancelAction. It is public, so callers can read it
     * directly as well as through getOperationOK.
     */
    public boolean operationOK = false;


    /**
     * Seeds the panel with a starting volume and the base class flag false. The other constructor
     * omits the volume, passes true plus an extra flag to the base class, and packs itself.
     */
    public VmSelectDiskDialog(VBaseFrame parentFrame, VmDiskGroup parentDisksInDG, VmVolume start_vol,
            boolean orderedColumnsCHECKBOX) {
        

        super(parentFrame, false, "SelectDiskDialog_Select_Disk_ID", parentDisksInDG);

        assignDiskPanel = new VmAssignDiskPanel(parentDisksInDG, start_vol, orderedColumnsCHECKBOX, true);

        VContentPanel vContentPanel = new VContentPanel();
        vContentPanel.setConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.WEST,
                GridBagConstraints.BOTH, VGuiGlobals.emptyInsets, 0, 0);
        vContentPanel.add(assignDiskPanel );
        setVContentPanel(vContentPanel );
    }
    
    public VmSelectDiskDialog(VBaseFrame parentFrame, VmDiskGroup parentDisksInDG,
            boolean orderedColumnsCHECKBOX, boolean thisORilogNewMirror) {
        

        super(parentFrame, true, "SelectDiskDialog_Select_Disk_ID", parentDisksInDG, thisORilogNewMirror);

        assignDiskPanel = new VmAssignDiskPanel(parentDisksInDG, orderedColumnsCHECKBOX);

        VContentPanel vContentPanel = new VContentPanel();
        vContentPanel.setConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.WEST,
                GridBagConstraints.BOTH, VGuiGlobals.emptyInsets, 0, 0);
        vContentPanel.add(assignDiskPanel );
        setVContentPanel(vContentPanel );

        pack();
    }

    /**
     * The flag is set before super.okAction so it already reads true when the base class finishes.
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
        VxVmCommon.showDocument("NewPartitionSelectDisksScreen", this);
    }

    /**
     * Delegates to the panel, so the result reflects the panel's state when called, not a copy
     * taken at OK.
     */
    public Vector getSelectedDisks()
    {
        return assignDiskPanel.getSelectedDisks();
    }
    public boolean getOperationOK()
    {
        return operationOK;
    }
}
