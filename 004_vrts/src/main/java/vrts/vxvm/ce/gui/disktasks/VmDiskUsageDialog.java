/*
 * Shows three checkboxes (spare, reserve, no-hot-use) preset from the first disk in the given
 * vector. On OK or Apply, it issues one set operation per changed checkbox for every disk in the
 * vector. Spare and no-hot-use exclude each other: checking one clears and disables the other. The
 * flag values captured in the constructor are the baseline that setDiskUsageOps compares against,
 * and bOpsFailed carries that loop's outcome to okAction. The info message under the boxes is
 * recomputed after each checkbox change.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.util.Bug;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskSetnohotuse;
import vrts.vxvm.util.objects2.VmDiskSetreserve;
import vrts.vxvm.util.objects2.VmDiskSetspare;

/**
 * A dialog showing options to set the disk usage.
 * 
 */
public class VmDiskUsageDialog extends VmTaskDialog {

    /**
     * Creates a disk usage dialog.
     */
    public VmDiskUsageDialog(VBaseFrame frame, Vector disks, IAction action) {
        // The first disk becomes the dialog's object, so an empty vector throws here before any
        // other setup runs.
        super(frame, true, "DISK_USAGE_ID", (VmDisk) disks.elementAt(0));
        this.disks = disks;
        this.action = action;

        VContentPanel c = new VContentPanel(); // content
        gbc = new GridBagConstraints(); // create gridbag

        VmDisk disk = (VmDisk) disks.elementAt(0);
        // Only the first disk's flags seed the checkboxes and the baseline, so other disks in a
        // multi-disk selection may start with different values; a checkbox left unchanged issues
        // no operation for any disk.
        bSpareOrig = disk.getSpare();
        bReserveOrig = disk.getReserved();
        bNoHotUseOrig = disk.getNoHotUse();

        int y = 0;
        c.setConstraints(0, y++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, VGuiGlobals.insets_0_10_0_0, 0, 0);
        c.add(spareBox);
        // These setSelected calls run before any listener is attached, so they trigger neither the
        // mutual exclusion nor a message update.
        spareBox.setSelected(bSpareOrig);

        c.setConstraints(0, y++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, VGuiGlobals.insets_0_10_0_0, 0, 0);
        c.add(reserveBox);
        reserveBox.setSelected(bReserveOrig);

        c.setConstraints(0, y++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, VGuiGlobals.insets_0_10_0_0, 0, 0);
        c.add(noHotUseBox);
        noHotUseBox.setSelected(bNoHotUseOrig);

        // Clearing noHotUseBox here fires its own listener, which re-enables spareBox and updates
        // the message; the disable comes after the clear so that noHotUseBox ends up greyed out
        // while spare is checked.
        spareBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (spareBox.isSelected()) {
                    if (noHotUseBox.isSelected())
                        noHotUseBox.setSelected(false);
                    noHotUseBox.setEnabled(false);
                } else {
                    noHotUseBox.setEnabled(true);
                }
                updateInfoMessage();
            }
        });

        reserveBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                updateInfoMessage();
            }
        });

        noHotUseBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (noHotUseBox.isSelected()) {
                    if (spareBox.isSelected())
                        spareBox.setSelected(false);
                    spareBox.setEnabled(false);
                } else {
                    spareBox.setEnabled(true);
                }
                updateInfoMessage();
            }
        });
        // Sets the message for the starting checkbox state, because the initial setSelected calls
        // ran before the listeners existed.
        updateInfoMessage();

        spareBox
                .setMnemonic(vrts.vxvm.ce.VxVmCommon.resource
                        .getMnemonic("DiskUsageDialog_SPARE_ID"));
        reserveBox
                .setMnemonic(vrts.vxvm.ce.VxVmCommon.resource
                        .getMnemonic("DiskUsageDialog_RESERVE_ID"));
        noHotUseBox
                .setMnemonic(vrts.vxvm.ce.VxVmCommon.resource
                        .getMnemonic("DiskUsageDialog_NOHOTUSE_ID"));

        setVContentPanel(c);

    }

    /**
     * The checks run in the order spare, no-hot-use, reserve, and each later match overwrites the
     * earlier one, so reserve wins whenever it is selected. For example, spare and reserve both
     * checked shows RESERVE_INFO. With nothing checked, info stays empty and the general usage
     * text is used.
     */
    private void updateInfoMessage() {
        String info = "";
        clearMessage();
        if (spareBox.isSelected()) {
            info = vrts.vxvm.ce.VxVmCommon.resource
                    .getText("DiskUsageDialog_SPARE_INFO");
        }
        if (noHotUseBox.isSelected()) {
            info = vrts.vxvm.ce.VxVmCommon.resource
                    .getText("DiskUsageDialog_NOHOTUSE_INFO");
        }
        if (reserveBox.isSelected()) {
            info = vrts.vxvm.ce.VxVmCommon.resource
                    .getText("DiskUsageDialog_RESERVE_INFO");
        }
        if (info.equals(""))
            info = vrts.vxvm.ce.VxVmCommon.resource
                    .getText("DiskUsageDialog_USAGE_INFO");
        setInfoMessage(info);
    }

    protected void okAction(ActionEvent evt) {
        setWaitCursor(true);
        // Perform the operation - click of OK is an implied performAction
        setDiskUsageOps();
        if (!bOpsFailed)
            super.okAction(evt);
        setWaitCursor(false);
    }

    /**
     * Provides callback method for help action
     * 
     * @param evt
     *            An event object describing the event.
     */
    public void helpAction(ActionEvent evt) {
        showHelpDocument("SetDiskUsageDialog");
    }

    public vrts.vxvm.ce.gui.actions.IAction getAction() {
        return action;
    }

    /**
     * Unlike okAction, this does not check bOpsFailed, so the base apply handling runs even after
     * a failed operation.
     */
    protected void applyAction(ActionEvent evt) {
        setWaitCursor(true);
        // Perform the operation
        setDiskUsageOps();
        super.applyAction(evt);
        setWaitCursor(false);
    }

    public Vector getDiskUsageOps() {
        return diskUsageOps;
    }

    /**
     * Each checkbox is compared with its baseline from the first disk, and the value sent is the
     * checkbox's current state. For example, with baseline spare=false and reserve=true, checking
     * spare and unchecking reserve on two disks issues four operations in disk order: setspare
     * true and setreserve false for disk 0, then the same for disk 1. The baseline fields are not
     * updated here, so a second Apply reissues the same operations.
     */
    public void setDiskUsageOps() {

        if (Bug.DEBUGLOG) {
            Bug.log(this, "Disk Size " + disks.size());
        }
        // Apply every setting whose checkbox differs from its original
        // state to each of the disks
        bOpsFailed = false;
        try {
            for (int i = 0; i < disks.size(); i++) {
                VmDisk disk = (VmDisk) disks.elementAt(i);
                if (spareBox.isSelected() != bSpareOrig) {
                    VmDiskSetspare op = new VmDiskSetspare(disk);
                    if (spareBox.isSelected())
                        op.setValue(true);
                    else
                        op.setValue(false);
                    op.doOperation();
                }
                if (reserveBox.isSelected() != bReserveOrig) {
                    VmDiskSetreserve op = new VmDiskSetreserve(disk);
                    if (reserveBox.isSelected())
                        op.setValue(true);
                    else
                        op.setValue(false);
                    op.doOperation();
                }
                if (noHotUseBox.isSelected() != bNoHotUseOrig) {
                    VmDiskSetnohotuse op = new VmDiskSetnohotuse(disk);
                    if (noHotUseBox.isSelected())
                        op.setValue(true);
                    else
                        op.setValue(false);
                    op.doOperation();
                }
            }
        } catch (XError e) {
            // An XError ends the whole loop. Settings already applied to earlier disks stay, and
            // later disks and settings are skipped. The error is logged, and OK keeps the dialog
            // open.
            Bug.log(this, "Operation failed");
            Bug.log(e);
            bOpsFailed = true;
        }

    }

    /**
     * Holds VmDisk elements and must not be empty; element 0 seeds the checkboxes.
     */
    private Vector disks; // disk (objects)
    private IAction action; // action that raised this dialog
    private Vector diskUsageOps = new Vector(); // vector of diskusageop objects
    private GridBagLayout gbl;
    private GridBagConstraints gbc;

    private VoCheckBox spareBox = new VoCheckBox(vrts.vxvm.ce.VxVmCommon.resource.getText("DiskUsageDialog_SPARE_ID"));
    private VoCheckBox reserveBox = new VoCheckBox(vrts.vxvm.ce.VxVmCommon.resource.getText("DiskUsageDialog_RESERVE_ID"));
    private VoCheckBox noHotUseBox = new VoCheckBox(vrts.vxvm.ce.VxVmCommon.resource.getText("DiskUsageDialog_NOHOTUSE_ID"));

    /**
     * These are the flag values read from the first disk in the constructor; each checkbox is
     * compared against its own baseline when the operations are built.
     */
    private boolean bSpareOrig = false;
    private boolean bReserveOrig = false;
    private boolean bNoHotUseOrig = false;
    /**
     * Holds the outcome of the last setDiskUsageOps run and is read by okAction.
     */
    private boolean bOpsFailed = false;
}
