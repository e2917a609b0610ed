/*
 * Lets the user choose a new size for one volume and, optionally, the disks it may grow onto. The
 * size can be typed directly, derived from the add-by or subtract-by fields relative to the
 * current size, or fetched from the server as a maximum. Key and item listeners keep the new-size
 * field in step with those delta fields, and the radio buttons switch the disk list between
 * disabled (automatic) and enabled (manual). On OK, okAction validates the input and then calls
 * performOperation, which builds a VmVolumeResize from the fields, exposes it through
 * getVolumeResizeOp and runs the action.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VButton;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.util.system.ISISSystem;
import vrts.vxfs.util.objects.VxFileSystem;
import vrts.vxfs.util.objects.VxFileSystemObjectFactory;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.ce.gui.widgets.VxVmDiskTreeTable2ListPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeMaxSize;
import vrts.vxvm.util.objects2.VmVolumeResize;

public class VmResizeVolumeDialog extends VmTaskDialog implements ActionListener, KeyListener, ItemListener {
    private IAction action;
    private VmVolume volume;

    private IData object;
    private TreeTable2ListPanel tree2list;

    private VoRadioButton rbAutoDisk = new VoRadioButton(VxVmCommon.resource.getText("ResizeVolume_AUTO"));
    private VoRadioButton rbManualDisk = new VoRadioButton(VxVmCommon.resource.getText("ResizeVolume_MANUAL"));

    private VDecIntTextCombo cmbCurrentSize;
    private VDecIntTextCombo cmbSize = new VDecIntTextCombo(8);
    private VDecIntTextCombo cmbAddBy = new VDecIntTextCombo(8);
    private VDecIntTextCombo cmbSubtractBy = new VDecIntTextCombo(8);

    private VContentPanel pnlTable = new VContentPanel();

    private VoCheckBox override = new VoCheckBox(VxVmCommon.resource.getText("OVERRIDE_OPTION"));
    private VButton maximizeButton = new VButton(VxVmCommon.resource.getText("MAXSIZE_ID"));


    /**
     * Null until performOperation runs, and replaced by a new object on every OK attempt,
     * including ones that later fail.
     */
    private VmVolumeResize volResizeOp;

    public VmResizeVolumeDialog(VBaseFrame parentFrame, VmVolume volumeIn, IAction actionIn) {
        super(parentFrame, false, "ResizeVolume_TITLE", volumeIn);

        action = actionIn;
        object = volumeIn.getIData();
        volume = volumeIn;

        VContentPanel cp = new VContentPanel();
        GridBagConstraints gbc = new GridBagConstraints();

        ButtonGroup bgRadioButtons = new ButtonGroup();

        // Every size field gets the same block size from the volume's data, so sector-to-unit
        // conversions agree between the current-size, delta and new-size fields.
        int blksize = VxVmCommon.getBlockSize(volume.getIData());

        // We create this here so that the block size of the fields
        // is known while we are creating the current size caption..
        cmbSize.setBlockSize(blksize);
        // The add-by and subtract-by fields also get item listeners so that changing their unit
        // recomputes the new size, while the new-size field only reacts to typing.
        cmbSize.addKeyListener(this);
        cmbAddBy.setBlockSize(blksize);
        cmbAddBy.addKeyListener(this);
        cmbAddBy.addItemListener(this);
        cmbSubtractBy.setBlockSize(blksize);
        cmbSubtractBy.addKeyListener(this);
        cmbSubtractBy.addItemListener(this);

        VLabel volNameCaption = 
            new VLabel(VxVmCommon.resource.getText("ResizeVolume_VOLNAME"));
        VLabel volName = new VLabel(volume.getName());
        VLabel resizeCapt = 
            new VLabel(VxVmCommon.resource.getText("ResizeVolume_CURSIZE"));
        VLabel newSize = 
            new VLabel(VxVmCommon.resource.getText("ResizeVolume_NEWSIZE"));
        VLabel addBy = 
            new VLabel(VxVmCommon.resource.getText("ResizeVolume_ADDBY"));
        VLabel subBy =
            new VLabel(VxVmCommon.resource.getText("ResizeVolume_SUBTRACTBY"));
        // Built from volume.getSize() as a string and made read-only, but conversion stays on so
        // the user can view the current size in other units.
        cmbCurrentSize = new VDecIntTextCombo(
                (new Long(volume.getSize()).toString()), 8, 0, 5);
        cmbCurrentSize.setBlockSize(blksize);
        cmbCurrentSize.enableEdit(false);
        cmbCurrentSize.enableConversion(true);

        VmDiskGroup curDiskGroup = volume.getDiskGroup();

        // display only the disks with unallocated space > 0
        Vector displayDisks = new Vector();
        // With no disk group the list stays empty, so the disk panel shows nothing to pick even in
        // manual mode.
        if (curDiskGroup != null) {
            Vector all_disks = curDiskGroup.getDisks();
            for (int i = 0; i < all_disks.size(); i++) {
                VmDisk disk = (VmDisk)all_disks.elementAt(i);
                // If there is unallocated space
                if (disk.getUnallocated() > 0) {
                    displayDisks.addElement(disk);
                }
            }
        }

        tree2list = new VxVmDiskTreeTable2ListPanel(displayDisks, true, false);

        // Create panel to hold the radio buttons.
        VContentPanel cpRadioButtons = new VContentPanel();

        // Add radio buttons to panel here so that mnemonics can be seen..
        bgRadioButtons.add(rbAutoDisk);
        // Automatic is the default, which matches tree2list.enableAll(false) further down. Both
        // start in the same state because actionPerformed only changes the list when a button
        // fires.
        rbAutoDisk.setSelected(true);
        rbAutoDisk.addActionListener(this);
        cpRadioButtons.setConstraints(
                0, 0,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
                VGuiGlobals.emptyInsets,
                0, 0);
        cpRadioButtons.add(rbAutoDisk);

        bgRadioButtons.add(rbManualDisk);
        rbManualDisk.addActionListener(this);
        cpRadioButtons.setConstraints(
                0, 1,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                VGuiGlobals.emptyInsets,
                0, 0);
        cpRadioButtons.add(rbManualDisk);

        // Create panel to hold the resize info portion of the dialog box.
        VContentPanel cpResize = new VContentPanel(); 
        // gbc_index is the next free row, and each placed caption advances it. This keeps the rows
        // contiguous whichever add/subtract rows are shown: a file system that only grows gives
        // rows 0 to 3, and one with neither field puts new size directly at row 2.
        int gbc_index = 0;
        cpResize.placeComponentCaption(volNameCaption, volName, 0,
                gbc_index++, 1, 1, VGuiGlobals.insets_0_0_10_0);
        cpResize.placeComponentCaption(resizeCapt, cmbCurrentSize, 0,
                gbc_index++, 1, 1, VGuiGlobals.insets_1_0_1_0);
        // Offer the add/subtract fields only where the OS and file system allow it
        VxFileSystem fs = null;
        // Looked up before the OS check but only consulted off Windows.
        fs = VxFileSystemObjectFactory.getFileSystem(volume);
        // On Windows only add-by is offered. Otherwise the file system decides between grow
        // and shrink, and a volume with no file system gets both fields.
        if (VxVmCommon.getOSType(volume.getIData()) != ISISSystem.WINDOWS_NT){
            if (fs != null) {
                if (fs.canGrow()) 
                    cpResize.placeComponentCaption(addBy, cmbAddBy, 0, 
                            gbc_index++, 1, 1, VGuiGlobals.insets_1_0_1_0);
                if (fs.canShrink())
                    cpResize.placeComponentCaption(subBy, cmbSubtractBy, 0,
                            gbc_index++, 1, 1, VGuiGlobals.insets_1_0_1_0);
            } else {
                cpResize.placeComponentCaption(addBy, cmbAddBy, 0,
                        gbc_index++, 1, 1, VGuiGlobals.insets_1_0_1_0);
                cpResize.placeComponentCaption(subBy, cmbSubtractBy, 0,
                        gbc_index++, 1, 1, VGuiGlobals.insets_1_0_1_0);
            }
        } else {
            cpResize.placeComponentCaption(addBy, cmbAddBy, 0,
                    gbc_index++, 1, 1, VGuiGlobals.insets_1_0_1_0);
        }
        // The new-size caption is placed without advancing gbc_index so that the maximize button,
        // at column 2, shares its row. The index is advanced only once the button's constraints
        // are set.
        cpResize.placeComponentCaption(newSize, cmbSize,
                0, gbc_index, 1, 1, VGuiGlobals.insets_1_0_1_0);
        cpResize.setConstraints(2, gbc_index++, 1, 1, 
                0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE, 
                VGuiGlobals.insets_0_2_0_0, 0, 0);
        cpResize.add(maximizeButton);
        maximizeButton.addActionListener(this);

        pnlTable.setConstraints(
                0, 0,
                1, 1,
                0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                VGuiGlobals.emptyInsets,
                0, 0);
        pnlTable.add(cpRadioButtons);
        pnlTable.setConstraints(
                0, 1,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                VGuiGlobals.emptyInsets,
                0, 0);
        pnlTable.add(tree2list);                                                
        pnlTable.setPreferredSize(new Dimension(550, 250));

        // Adding subpanels to content panel..
        gbc_index = 0;
        cp.setConstraints(
                0, gbc_index++,
                1, 1,
                0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0,10,0,10),
                0, 0);
        cp.add(cpResize);

        cp.placeSeparator(8, 0);
        // The index skips a row after the separator so the disk table panel is placed below it, at
        // row 2.
        gbc_index++;

        cp.setConstraints(
                0, gbc_index++,
                1, 1,
                1.0, 1.0,
                GridBagConstraints.WEST, GridBagConstraints.BOTH,
                new Insets(15, 5, 10, 10),
                0, 0);
        cp.add(pnlTable);

        // The override checkbox is only added here. When it is absent it is never selected, so
        // performOperation passes false to setOverride.
        if (VxVmCommon.isEMCRunning(volume.getIData())) {
            cp.setConstraints(0, gbc_index++,
                    1, 1,
                    1.0, 1.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
                    VGuiGlobals.insets_0_10_0_0, 0, 0);
            cp.add(override);
        }

        // Disabled to match the default automatic mode; actionPerformed enables it when manual is
        // chosen.
        tree2list.enableAll(false);

        // Set mnemonics
        rbAutoDisk.setMnemonic(VxVmCommon.resource.getMnemonic("ResizeVolume_AUTO"));
        rbManualDisk.setMnemonic(VxVmCommon.resource.getMnemonic("ResizeVolume_MANUAL"));
        override.setMnemonic(VxVmCommon.resource.getMnemonic("OVERRIDE_OPTION"));
        maximizeButton.setMnemonic(VxVmCommon.resource.getMnemonic("MAXSIZE_ID"));

        // Binding each label to the text field inside its combo makes the label's mnemonic move
        // focus to where the user types.
        newSize.setLabelFor(cmbSize.getTextfield());
        newSize.setDisplayedMnemonic(
                VxVmCommon.resource.getMnemonic("ResizeVolume_NEWSIZE"));

        addBy.setLabelFor(cmbAddBy.getTextfield());
        addBy.setDisplayedMnemonic(
                VxVmCommon.resource.getMnemonic("ResizeVolume_ADDBY"));

        subBy.setLabelFor(cmbSubtractBy.getTextfield());
        subBy.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("ResizeVolume_SUBTRACTBY"));

        setVContentPanel(cp);
    }

    /**
     * Recomputes on key release, so the field text already includes the typed character. For a
     * 1000-sector volume, typing 200 sectors in add-by gives a new size of 1200, and typing 300 in
     * subtract-by gives 700. Typing in the new-size field itself clears both deltas so they no
     * longer describe a different value.
     */
    public void keyReleased(KeyEvent ke) {
        if (ke.getSource().equals(cmbAddBy.getTextFieldObject())) {
            updateAddBy();
        } else if (ke.getSource().equals(cmbSubtractBy.getTextFieldObject())) {
            updateSubtractBy();
        } else if (ke.getSource().equals(cmbSize.getTextFieldObject())) {
            // if typed in directly, clear the add by and subtract by fields
            resetField(cmbAddBy);
            resetField(cmbSubtractBy);
        }
    }

    /**
     * Item events only recompute when the field holds a positive sector value. Switching the unit
     * of an empty or zero field therefore leaves a typed new size untouched.
     */
    public void itemStateChanged(ItemEvent ie) {
        if (ie.getSource().equals(cmbAddBy.getComboBoxObject())) {
            // if valid value then update
            if (cmbAddBy.getSectorValue() > 0) {
                updateAddBy();
            }
        } else if (ie.getSource().equals(cmbSubtractBy.getComboBoxObject())) {
            if (cmbSubtractBy.getSectorValue() > 0) {
                updateSubtractBy();
            }
        }
    }

    /**
     * Clears the text but passes back the field's own selected unit, so the unit the user chose
     * survives the reset.
     */
    private void resetField(VDecIntTextCombo cmbBox) {
        cmbBox.setText("", 0, cmbBox.getSelectedUnit());
    }

    /**
     * Clears subtract-by first so at most one delta field holds a value. The sum is done in
     * sectors and written into the new-size field with its currently selected unit.
     */
    private void updateAddBy() {
        resetField(cmbSubtractBy);
        int unit = cmbSize.getSelectedUnit();
        String temp = Long.toString(cmbAddBy.getSectorValue() + volume.getSize());
        cmbSize.setText(temp, 0, unit);
    }

    /**
     * Clears add-by first, mirroring updateAddBy. A result below zero blanks the new-size field
     * instead of showing a negative size, e.g. 1000 - 1500 = -500 gives an empty field.
     */
    private void updateSubtractBy() {
        resetField(cmbAddBy);
        int unit = cmbSize.getSelectedUnit();
        long newLen = volume.getSize() - cmbSubtractBy.getSectorValue();
        String temp = Long.toString(newLen);
        if (newLen < 0)
            temp = "";
        cmbSize.setText(temp, 0, unit);
    }

    /**
     * Asks the server for the largest size the volume can reach. The query is restricted to disks
     * only when the list panel holds any; otherwise it is left to the operation's defaults. The
     * action configures the operation before it runs. The first element of the response's
     * "outputs" property is parsed as a long after trimming whitespace. If an XError occurs it is
     * logged, no response exists, and the current size is returned instead.
     */
    private long getMaxSize() {
        OperationResponse resp = null;
        String maxvolsz = "";
        try {
            VmVolumeMaxSize maxObj = new VmVolumeMaxSize(volume);
            // First, assign the operation data. Then call the action.
            Vector disks = new Vector();
            Vector treeRet = tree2list.getAllListObjects();
            if ((treeRet != null) && (treeRet.size() > 0)) {
                maxObj.setDisks(treeRet);
            }
            action.configureOperation(maxObj);
            resp = ((VmOperation)maxObj).doOperation();
        } catch (XError err) {
            Bug.log(err);
        }


        long maxLen;
        if (resp != null) {
            PropertySet pSetOut = new PropertySet();
            pSetOut = resp.getPropertySet();

            Vector newPropOut = (Vector)pSetOut.getProperty("outputs").getValue();
            if (Bug.DEBUGLOG) {
                Bug.log(this, "pSetOut.getProperty(outputs) = " +
                        newPropOut.elementAt(0));
            }
            maxvolsz = newPropOut.elementAt(0).toString();
            maxLen = Long.parseLong(maxvolsz.trim());
            if (Bug.DEBUGLOG) {
                Bug.log(this, "long maxLen = " + maxLen);
            }
        }else
            maxLen = volume.getSize();
        

        return maxLen;
    }


    /**
     * Writes the maximum, in sectors, into the new-size field while keeping the unit the user has
     * selected there.
     */
    public void setMaxSize() {

        long retval = getMaxSize();

        int unit = cmbSize.getSelectedUnit();
        String temp = Long.toString(retval);
        cmbSize.setText(temp, 0, unit);
    }

    /**
     * The radio buttons only enable or disable the disk list, and updateUI refreshes the table
     * panel afterwards. Maximize clears both delta fields before filling in the maximum, so no
     * stale add or subtract value contradicts it.
     */
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource().equals(rbAutoDisk)) {
            tree2list.enableAll(false);
            pnlTable.updateUI();
        } else if (ae.getSource().equals(rbManualDisk)) {
            tree2list.enableAll(true);
            pnlTable.updateUI();
        } else if (ae.getSource().equals(maximizeButton)) {
            resetField(cmbAddBy);
            resetField(cmbSubtractBy);
            setMaxSize();
        }
    }

    /**
     * The checks run in order, and each failure returns with the dialog still open. The size must
     * be at least 1 sector, Windows refuses a size below the current one, and manual mode needs
     * at least one disk in the list.
     */
    protected void okAction(ActionEvent ae) {
        long newSize = cmbSize.getSectorValue();

        String tempSize = cmbSize.getText() + " " + cmbSize.getSelectedItem();

        // Check is there any size given ?? if not complain.
        if (newSize < 1) {
            JOptionPane.showMessageDialog(this, VxVmCommon.resource.getText("ResizeVolume_NOVOLSIZE_ERROR"),
                    VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Check if destination is not going to be smaller than orig vol size.
        if ((VxVmCommon.getOSType(volume.getIData()) == ISISSystem.WINDOWS_NT)
                && (newSize < volume.getSize())) {
            JOptionPane.showMessageDialog(this, VxVmCommon.resource.getText("ResizeVolume_NO_SHRINK_ERROR"),
                    VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        // If manual is selected and if no disk is chosen then abort the op.
        if (rbManualDisk.isSelected()) {
            Vector treeRet = new Vector();
            treeRet = tree2list.getAllListObjects();
            if ((treeRet == null) || (treeRet.size() == 0)) {
                JOptionPane.showMessageDialog(this, 
                        VxVmCommon.resource.getText("ResizeVolumeDLG_ERROR"), 
                        VxVmCommon.resource.getText("ERROR_ID"), 
                        JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        // When performOperation throws, the dialog stays open so the user can correct the values.
        setWaitCursor(true);
        try {
            performOperation();
        } catch (Exception ex) {
            ex.printStackTrace();
            setWaitCursor(false);
            return;
        }
        super.okAction(ae);
        setWaitCursor(false);
    }
    protected void cancelAction(ActionEvent ae) {
        super.cancelAction(ae);
    }
    /**
     * Opens the help page for this dialog through the base class's showHelpDocument.
     */
    public void helpAction(ActionEvent ae) {
        showHelpDocument("ResizeVolumeAttributesScreen");
    }

    /**
     * Returns the operation built by the most recent performOperation call, or null before any OK
     * attempt passed validation.
     */
    public VmVolumeResize getVolumeResizeOp() {
        return volResizeOp;
    }

    /**
     * Assigns volResizeOp before filling it in, so the new operation is already reachable through
     * getVolumeResizeOp when action.doOperation runs. The size is passed as the new-size field's
     * sector string. An XError is logged and rethrown so okAction keeps the dialog open.
     */
    private void performOperation() throws Exception {
        volResizeOp = new VmVolumeResize(volume);
        try {
            volResizeOp.setNewsize(cmbSize.getSectorString());
            volResizeOp.setDisks(tree2list.getAllListObjects());
            volResizeOp.setOverride(override.isSelected());
            action.doOperation();
        } catch (XError err) {
            Bug.log(err);
            throw err;
        }
    }
}
