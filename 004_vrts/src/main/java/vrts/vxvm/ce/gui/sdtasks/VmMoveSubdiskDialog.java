/*
 * Lets the user move one subdisk, either with automatic placement or to a chosen destination disk
 * with an optional disk offset. buildUI lists only the other disks of the subdisk's disk group
 * that have more unallocated space than the subdisk's size. The dialog starts in automatic mode
 * with the disk tree and offset controls disabled, and actionPerformed switches those controls as
 * the radio buttons and the offset check box change. On OK, manual mode requires a chosen disk.
 * performOperation then fills a VmSubdiskMove, stores it in moveSubdiskOp and runs the injected
 * action, which can read it through getMoveSubdiskOp.
 */
package vrts.vxvm.ce.gui.sdtasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VDecIntTextCombo;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.TreeTable2ListPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.ce.gui.widgets.VxVmDiskTreeTable2ListPanel;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmSubdiskMove;

public class VmMoveSubdiskDialog extends VmTaskDialog implements ActionListener{
    private VmSubdisk subdisk;

    /**
     * Offset entry, enabled only in manual mode with chkOffset ticked; performOperation reads it
     * only under the same two conditions.
     */
    private VDecIntTextCombo cmbOffset;
    private VoRadioButton aadRB;
    private VoRadioButton madRB;
    private ButtonGroup groupBG = new ButtonGroup();
    private VoCheckBox chkOffset;
    private TreeTable2ListPanel tree2list;
    private boolean bAutoSelect = true;
    private IAction action;
    /**
     * Null until performOperation runs; it is assigned before action.doOperation is called.
     */
    private VmSubdiskMove moveSubdiskOp;

    public VmMoveSubdiskDialog(VBaseFrame parent, VmSubdisk subdisk,
                               IAction action) {
        super(parent, false, "VmMoveSubdisk_TITLE", subdisk);
        this.action = action;

        this.subdisk = subdisk;
        buildUI();
    }

    private void buildUI() {
        GridBagConstraints c = new GridBagConstraints();
        // Used below only to choose how disks are named; the decision about the offset panel
        // further down asks VxVmLibCommon instead.
        int OSTYPE = VxVmCommon.getOSType(subdisk.getIData());

        aadRB = new VoRadioButton (VxVmCommon.resource.getText
                                   ("VmMoveSubdiskDialog_AUTO"));
	
        madRB = new VoRadioButton (VxVmCommon.resource.getText
                                   ("VmMoveSubdiskDialog_MANUAL"));
	

        Vector disks = new Vector();
        Vector selDiskList = new Vector();

        VmDisk sysDisk = subdisk.getDisk();
        Vector dglist = sysDisk.getDiskGroup().getDisks();
        // Candidates exclude the subdisk's own disk, compared by id, and need unallocated space
        // strictly greater than the subdisk size. With a size of 2048, a disk with exactly 2048
        // unallocated is left out.
        for (int i=0; i<dglist.size(); i++) {
            VmDisk disk = (VmDisk)dglist.elementAt(i);
            long unAllocated = disk.getUnallocated();
            /* Only other disks whose unallocated space is greater
               than the subdisk size are added
            */
            if (!(disk.getId().equals(sysDisk.getId()))  && unAllocated > subdisk.getSize()) {
                if(OSTYPE != ISISSystem.WINDOWS_NT) {
                    // Display the disk by its dm name
                    disk.setDmNameAsDefaultName(true);
                }
                disks.addElement(disk);
            }
        }

        // The subdisk's block size is handed to the offset combo, which performOperation later
        // reads through getSectorValue.
        int sectorsPerBlock  = VxVmCommon.getBlockSize(subdisk.getIData());

        cmbOffset = new VDecIntTextCombo("",8, 0,0);
        cmbOffset.setBlockSize(sectorsPerBlock);

        tree2list = new VxVmDiskTreeTable2ListPanel(disks, true, false);

        // performOperation uses only the first chosen disk as the destination.
        tree2list.setSingleSelectionMode();
        // Automatic mode is selected below with setSelected, which fires no ActionEvent, so the
        // disabled state that actionPerformed would set for that mode is applied here and at
        // chkOffset and cmbOffset directly.
        tree2list.enableAll(false);

        VContentPanel treePanel = new VContentPanel();
        treePanel.setConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.CENTER,
                                 GridBagConstraints.BOTH,
                                 VGuiGlobals.emptyInsets,0,0);
        treePanel.add(tree2list);

        treePanel.setPreferredSize(new Dimension(550,200));

        groupBG.add(aadRB);
        aadRB.setSelected(true);

        groupBG.add(madRB);
        // Both radio buttons, and later chkOffset, report to actionPerformed, which keeps the tree
        // and offset controls in step with the mode.
        aadRB.addActionListener(this);
        madRB.addActionListener(this);
	
        VContentPanel radioPanel = new VContentPanel();
        radioPanel.setConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.SOUTHWEST,
                                  GridBagConstraints.NONE,VGuiGlobals.emptyInsets,0,0);
        radioPanel.add(aadRB);
        radioPanel.setConstraints(0,1,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,
                                  GridBagConstraints.NONE,VGuiGlobals.emptyInsets,0,0);
        radioPanel.add(madRB);

        // Place components vertically
        int row = 0, col = 0;

        //Add disk offset fields
        VContentPanel mainPanel = new VContentPanel();
        VContentPanel diskOffsetPanel = new VContentPanel();
        VContentPanel contentPanel = new VContentPanel();
        VLabel subCaption = new VLabel(VxVmCommon.resource.getText("SUBDISK"));
        VLabel subTextVal = new VLabel(subdisk.getName());
        chkOffset = new VoCheckBox(VxVmCommon.resource.getText
                                   ("VmMoveSubdisk_DISK_OFFSET"));

        chkOffset.addActionListener(this);
        
        cmbOffset.setEnabled(false);
        chkOffset.setEnabled(false);
        
        mainPanel.placeComponentCaption(subCaption, subTextVal, col, row++, 1 ,0);

        //Place blank row
        contentPanel.setConstraints(col,row++,1,1,0.0,0.0,GridBagConstraints.WEST,
                                    GridBagConstraints.NONE,VGuiGlobals.insets_10_0_0_0,0,0);

        contentPanel.setConstraints(col,row++,1,1,0.0,0.0,GridBagConstraints.WEST,
                                    GridBagConstraints.NONE,new Insets(15,0,0,0),0,0);
        contentPanel.add(radioPanel);

        contentPanel.setConstraints(col,row++,1,1,1.0,1.0,GridBagConstraints.WEST,
                                    GridBagConstraints.BOTH,VGuiGlobals.emptyInsets,0,0);
        contentPanel.add(treePanel);

        // On Windows NT the offset controls are created and toggled but never placed in the
        // dialog.
        if (VxVmLibCommon.getOSType(subdisk.getIData())!=ISISSystem.WINDOWS_NT) {
            diskOffsetPanel.placeComponent(chkOffset, 0,row,1 ,0);
            diskOffsetPanel.placeComponent(cmbOffset, 1,row++,1 ,0);
            contentPanel.setConstraints(col,row++,1,1,0.0,0.0,GridBagConstraints.WEST,
                                        GridBagConstraints.NONE,VGuiGlobals.insets_10_0_0_0,0,0);
            contentPanel.add(diskOffsetPanel);
        }
	
        setVContentPanel(contentPanel);

        aadRB.setMnemonic(VxVmCommon.resource.getMnemonic("VmMoveSubdiskDialog_AUTO"));
        madRB.setMnemonic(VxVmCommon.resource.getMnemonic("VmMoveSubdiskDialog_MANUAL"));
        chkOffset.setMnemonic(VxVmCommon.resource.getMnemonic("VmMoveSubdisk_DISK_OFFSET"));
	
    }

    protected void okAction(ActionEvent e) {
        // Only manual mode needs a chosen disk; in automatic mode the move is built with no
        // destination set. An empty list shows a warning and returns before super.okAction.
        if (madRB.isSelected()) {
            Vector dlist = tree2list.getAllListObjects();
            if ( (dlist == null) || (dlist.size() == 0)) {
                JOptionPane.showMessageDialog(this,
                                              VxVmCommon.resource.getText("VmMoveSubdisk_ERROR"),
                                              VxVmCommon.resource.getText("ERROR_ID"),
                                              JOptionPane.WARNING_MESSAGE);
                return;
            }
        }
        setWaitCursor(true);
        try {
            // Failures are logged, the wait cursor is reset, and super.okAction still runs.
            performOperation();
        } catch(Exception ex) {
            Bug.log(ex);
        }
        setWaitCursor(false);
        super.okAction(e);
    }

    public void helpAction(ActionEvent e) {
        showHelpDocument("SubdiskMoveHeader");
    }

    /**
     * Auto disables the tree and both offset controls. Manual enables the tree and check box, and
     * it re-enables the combo only if the box is still ticked, so a tick kept from earlier manual
     * use brings the offset back. Toggling the box enables or disables the combo to match.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(aadRB)) {
            tree2list.enableAll(false);
            chkOffset.setEnabled(false);
            cmbOffset.setEnabled(false);
        } else if (e.getSource().equals(madRB)) {
            tree2list.enableAll(true);
            chkOffset.setEnabled(true);
            if (chkOffset.isSelected()) {
                cmbOffset.setEnabled(true);
            }
        } else if (e.getSource().equals(chkOffset)) {

            if (chkOffset.isSelected()) {
                cmbOffset.setEnabled(true);
            } else {
                cmbOffset.setEnabled(false);
            }
        }
    }

    public VmSubdiskMove getMoveSubdiskOp() {
        return moveSubdiskOp;
    }

    private void performOperation() throws Exception {

        try {
            // A new VmSubdiskMove is built on each OK, replacing any earlier one.
            moveSubdiskOp = new VmSubdiskMove(subdisk);
            if (madRB.isSelected()) {
                // Get all selected disks
                Vector dlist = tree2list.getAllListObjects();
                if ( (dlist != null) && (dlist.size() != 0)) {
                    VmDisk disk =(VmDisk) dlist.elementAt(0);
                    moveSubdiskOp.setDest_diskid(disk);
                }
            }
            // The offset is sent only in manual mode with the box ticked; a tick left over from
            // before switching to automatic is ignored here.
            if (madRB.isSelected() && chkOffset.isSelected()) {  // check for disk offset spinner
                long offset = cmbOffset.getSectorValue();
                moveSubdiskOp.setDmoffset(offset);
            }
            // An XError from the move object or the action is logged here; other exceptions go to
            // okAction.
            action.doOperation();
        } catch (XError e) {
            Bug.log(e);
        }
    }

}
