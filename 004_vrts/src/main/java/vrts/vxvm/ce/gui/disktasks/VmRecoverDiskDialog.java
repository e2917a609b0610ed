/*
 * Shows the disk name in a read-only field and, on OK or Apply, runs a VmDiskRecover on the disk.
 * doTask returns true only for a zero result code, and OK closes the dialog only then. An XError
 * is logged with its stack trace through the private debug helper.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.util.Bug;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.Debug;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskRecover;

public class VmRecoverDiskDialog extends VmTaskDialog {

    private VoTextField diskName;
    private VmDisk disk;
    private String dName;

    private VLabel lblDisk = new VLabel(vrts.vxvm.ce.VxVmCommon.resource.getText("VmRecoverDisk_NAME"));

    public VmRecoverDiskDialog(VBaseFrame parent, String name, VmDisk disk) {

        super(parent, false, "VmRecoverDisk_TITLE", disk);

        this.disk = disk;
        dName = name;
        VContentPanel panel = new VContentPanel();
        diskName = panel.placeCaption(lblDisk, 0, 0, 1, 0, 25, dName, VGuiGlobals.insets_5_0_0_0);
        // Read-only because the disk is fixed by the constructor and the name is only displayed.
        diskName.setEditable(false);
        lblDisk.setLabelFor(diskName);
        lblDisk.setDisplayedMnemonic(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("VmRecoverDisk_NAME"));
        setVContentPanel(panel);
        pack();
    }

    public void helpAction(ActionEvent evt) {
        showHelpDocument("StatSelectDialogScreen");
    }

    protected void okAction(ActionEvent evt) {
        setWaitCursor(true);
        if (doTask()) {
            super.okAction(evt);
        }
        setWaitCursor(false);
    }

    /**
     * Apply runs the base handling whatever doTask returns.
     */
    protected void applyAction(ActionEvent evt) {
        setWaitCursor(true);
        doTask();
        super.applyAction(evt);
        setWaitCursor(false);
    }

    public boolean doTask() {
        // Starts false, so both a non-zero result code and an XError report failure.
        boolean result = false;
        try {
            VmDiskRecover op = new VmDiskRecover(disk);

            if (op.doOperation().getResult() == 0L) {
                result = true;
            }

        } catch (XError e) {
            debug(e);
        }
        return result;
    }

    /**
     * Prefixes the class name so the entry can be found among other Debug output.
     */
    private void debug(Exception e) {
        Debug.log("VmRecoverDiskDialog: \n" + Bug.getStackTrace(e));
    }

    private void debug(String string) {
        Debug.log("VmRecoverDiskDialog: " + string);
    }

}
