/*
 * The constructor lays out a read-only name field and a force check box; okAction shows the wait
 * cursor around doTask, which builds a VmDiskDisconnect for the disk, copies the check box into
 * its override flag and reports success from the operation's result code.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskDisconnect;

/**
 * Dialog that shows the disk to disconnect and disconnects it on OK, forced when asked.
 */
public class VmDisconnectDiskDialog extends VmTaskDialog
{

    private VmDisk object;
    private VoTextField diskName;
    private VoCheckBox cbForce;

    public VmDisconnectDiskDialog(VBaseFrame frame, String name, VmDisk object)
    {
        super(frame, false, "VmDisconnectDiskDialog_TITLE", object);

        this.object = object;
        VContentPanel panel = new VContentPanel();

        VLabel l1 = new VLabel(VxVmCommon.resource.getText("VmDisconnectDiskDialog_DISK"));
        diskName = panel.placeCaption(l1, 0, 0, 1, 0, 25, name, VGuiGlobals.insets_5_0_0_0);
        // The name is only shown; the disk acted on is the VmDisk passed in, not this text.
        diskName.setEditable(false);

        cbForce = new VoCheckBox(VxVmCommon.resource.getText("VmDisconnectDiskDialog_FORCE"));
        cbForce.setMnemonic(VxVmCommon.resource.getMnemonic("VmDisconnectDiskDialog_FORCE"));
        panel.placeComponent(cbForce, 1, 1, 1, 1);

        setVContentPanel(panel);

        // Binding the label to the field lets the label's mnemonic move focus to the name field.
        l1.setLabelFor(diskName);
        l1.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("VmDisconnectDiskDialog_DISK"));

        pack();
    }

    protected void okAction(ActionEvent event)
    {
        setWaitCursor(true);
        // The dialog closes only when the disconnect succeeds.
        if (doTask()) {
            super.okAction(event);
        }
        // The cursor is reset whether or not the disconnect succeeded.
        setWaitCursor(false);
    }

    protected void helpAction(ActionEvent event)
    {
        showHelpDocument("DisconnectDiskDialog");
    }

    /**
     * Task - disconnects the disk. Returns true only when the result code is 0.
     */
    public boolean doTask()
    {
        try {
            VmDiskDisconnect op = new VmDiskDisconnect(object);
            // The check box is read when OK is pressed, so its last state decides the override.
            op.setOverride(cbForce.isSelected());
            if (op.doOperation().getResult() == 0) return true;
        } catch (XError e) {
            // An XError is only logged and counts as failure, so the dialog stays open.
            Bug.log(e);
        }
        return false;
    }
}
