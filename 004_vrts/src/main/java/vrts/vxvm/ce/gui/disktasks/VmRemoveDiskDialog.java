/*
 * Builds a dialog that lets the user move disks without subdisks from an available list to a
 * selected list, within one imported disk group chosen in a combo box, and turns that choice into
 * disk-removal operations. Either constructor stores the starting group and its disks, then
 * build() fills both widgets, and changing the combo reloads the lists through actionPerformed. On
 * OK or Apply, doTask checks the selection, rebuilds diskRemoveOps and dgDestroyOp, and calls
 * action.doOperation, which can read those fields back through the public getters. When
 * VxVmCommon.isEMCRunning reports true, a single batched removal through a separate interface runs
 * before the per-disk path.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import vrts.common.ui.VLabel;
import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupDestroy;
import vrts.vxvm.util.objects2.VmDiskRemove;
import vrts.vxvm.util.objects2.VmObjectFactory;

public class VmRemoveDiskDialog extends VmTaskDialog implements ActionListener {
    
    
    /**
     * disks holds every disk of the group on show; selectedDisks starts as the caller's
     * preselection and is replaced in doTask by the user's final choice.
     */
    private Vector disks, selectedDisks;
    
    
    private VmDiskGroup diskGroup;
    
    
    private List2ListPanel list2list;
    
    
    private VoComboBox cmbDiskGroups;
    
    
    private IData object;
    
    
    private IAction action;
    
    
    /**
     * Emptied at the start of each doTask run, so a repeated Apply does not carry operations over
     * from an earlier attempt.
     */
    private Vector diskRemoveOps = new Vector();
    
    
    /**
     * Stays null unless every disk of the group is being removed, and is reset to null at the
     * start of each doTask.
     */
    private VmDiskGroupDestroy dgDestroyOp ;
    
    private VBaseFrame frame;
    
    
    public VmRemoveDiskDialog(VBaseFrame frame, Vector selectedDisks, IAction tmpAction) {
	super(frame, false, "RemoveDisk_TITLE", (VmDisk) selectedDisks.elementAt(0));
        
        this.frame = frame;
        this.action = tmpAction;
	this.selectedDisks = selectedDisks;
	this.diskGroup = ((VmDisk) this.selectedDisks.elementAt(0)).getDiskGroup();
	disks = diskGroup.getAllDisks();
	// A group that reports no disks falls back to the caller's selection, so the available list
	// still has entries.
	if(disks == null || disks.size() == 0)
	    this.disks = selectedDisks;
        build();
    }
    
    public VmRemoveDiskDialog(VBaseFrame frame, VmDiskGroup diskGroup, IAction tmpAction) {
	super(frame, false, "RemoveDisk_TITLE", diskGroup);
        this.frame = frame;
        this.action = tmpAction;
	this.diskGroup = diskGroup;
	disks = this.diskGroup.getAllDisks();
        build();
    }
    
    private void build() {
        VContentPanel main = new VContentPanel();
	VmDisk obj;
	Vector availableDisks = new Vector();
	// Only disks with no subdisks are offered. For example, of disk A with no subdisks and disk B
	// with two, only A appears in the available list.
	for(int i = 0; i < disks.size(); i++) {
	    obj = (VmDisk) disks.elementAt(i);
	    Vector subdisks = obj.getSubdisks();
	    if(subdisks == null || subdisks.size() == 0)
		availableDisks.addElement(obj);
	}
	list2list = new List2ListPanel();
	list2list.addList1Objects(availableDisks);
	if(selectedDisks != null && selectedDisks.size() > 0)
	    list2list.setSelectedList(selectedDisks);
	list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
	list2list.setList2Title(VxVmCommon.resource.getText("SELECTED_DISK_LIST_BORDER_TITLE"));
	
        Container probeDummy = new VPanel();
        probeDummy.setLayout(new BorderLayout());
	
	Vector allDiskGroups = null;
	// Disk groups are looked up through the first disk's data, or the group's for a group without
	// disks.
	if(disks.size() > 0)
	    allDiskGroups = VmObjectFactory.getDiskGroups(((VmDisk) disks.elementAt(0)).getIData());
	else
	    allDiskGroups = VmObjectFactory.getDiskGroups(diskGroup.getIData());
	Vector importedDiskGroupsVector = new Vector();
	for(int i = 0; i < allDiskGroups.size(); i++) {
	    if(((VmDiskGroup) allDiskGroups.elementAt(i)).getImported())
		importedDiskGroupsVector.addElement(allDiskGroups.elementAt(i));
	}
	cmbDiskGroups = new VoComboBox(importedDiskGroupsVector, 10);
	cmbDiskGroups.addActionListener(this);
	// The group passed in may be a different instance from the one the factory returns. The entry
	// with the same name is used instead, so setSelectedItem picks an item that is actually in the
	// combo's list.
	for(int j = 0; j < importedDiskGroupsVector.size(); j++) {
	    VmDiskGroup tmpDg = (VmDiskGroup) importedDiskGroupsVector.elementAt(j);
	    if(tmpDg.getName().equals(diskGroup.getName()))
		diskGroup = tmpDg;
	}
	cmbDiskGroups.setSelectedItem(diskGroup);
	JLabel dgNameLabel = new VLabel(VxVmCommon.resource.getText("RemoveDiskWizard_DGNAME"));
	dgNameLabel.setLabelFor(cmbDiskGroups);
        dgNameLabel.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("RemoveDiskWizard_DGNAME"))	;
	probeDummy.add(dgNameLabel, BorderLayout.WEST);
	probeDummy.add(cmbDiskGroups, BorderLayout.CENTER);
	
        list2list.setPreferredSize(new Dimension(550, 300));
	
	main.setConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.WEST,
                                                  GridBagConstraints.HORIZONTAL,
                                                  new Insets(0,0,8,0),0,0);
	main.add(probeDummy);
        main.setConstraints(0,1,1,1,1.0,1.0,GridBagConstraints.WEST,
                                                 GridBagConstraints.BOTH,
                                                 VGuiGlobals.emptyInsets, 0,0);
	main.add(list2list);
	setVContentPanel(main);
        
    }
    
    public void actionPerformed(ActionEvent actionEvent) {
	Object event = actionEvent.getSource();
	// Switching groups reloads both lists with that group's subdisk-free disks. The local
	// diskGroup shadows the field, so this.diskGroup still names the starting group. The
	// preselection is restored only for a group with that name; any other group discards it, so
	// switching away and back leaves the selected list empty.
	if(event.equals(cmbDiskGroups)) {
	    enableOkApply(true);
	    VmDiskGroup diskGroup = (VmDiskGroup) cmbDiskGroups.getSelectedItem();
	    disks = diskGroup.getAllDisks();
	    Vector availableDisks = new Vector();
	    for(int i = 0; i < disks.size(); i++) {
		Vector subdisks = ((VmDisk) disks.elementAt(i)).getSubdisks();
		if(subdisks == null || subdisks.size() == 0)
		    availableDisks.addElement(disks.elementAt(i));
	    }
	    list2list.removeList1Objects();
	    list2list.removeList2Objects();
	    list2list.addList1Objects(availableDisks);
	    if(diskGroup.getName().equals(this.diskGroup.getName())) {
		if(selectedDisks != null)
		    list2list.setSelectedList(selectedDisks);
	    }
	    else selectedDisks = new Vector();
	}
    }
    
    
    
    protected boolean doTask() {
	// An empty selection is reported before a missing group, and either failure returns false
	// before any operation is built.
	diskGroup = (VmDiskGroup) cmbDiskGroups.getSelectedItem();
	selectedDisks = list2list.getAllList2Objects();
	if( selectedDisks.size() < 1) {
	    String msg = VxVmCommon.resource.getText("RemoveDisk_NODISKS_ERROR");
	    String title = VxVmCommon.resource.getText("ERROR_ID");
            JOptionPane.showMessageDialog(this, msg, title, JOptionPane.WARNING_MESSAGE);
            return false;
	}
	if(diskGroup == null) {
	    String msg = VxVmCommon.resource.getText("RemoveDisk_NODG_ERROR");
	    String title = VxVmCommon.resource.getText("ERROR_ID");
	    JOptionPane.showMessageDialog(this, msg, title, JOptionPane.WARNING_MESSAGE);
            return false;
	}

        // Both collections are cleared first, so each run starts from no pending operations.
        diskRemoveOps.removeAllElements();
        dgDestroyOp = null;

        boolean EMC_YES = VxVmCommon.isEMCRunning(diskGroup.getIData());

	if( EMC_YES ) {
	    // route to EMC Query code
	    Bug.log( ">>> Enter EMC Query code <<<" );

	    // A nonzero result from the batched call aborts the task; zero lets execution continue
	    // into the per-disk path below.
	    if( performOperation( EMC_YES ) != 0 ) {
		return false;
	    }

	}
	// Any exception, including a rethrown XError, is printed and becomes false, so okAction and
	// applyAction re-enable the buttons instead of finishing.
	try {
	    performOperation();
	}
	catch(Exception e) {
	    e.printStackTrace();
	    return false;
	}

	return true;
    }
    
    
    protected void okAction(ActionEvent event) {
	setWaitCursor(true);
	// On success the base OK handling runs; on failure the wait cursor is cleared and OK and Apply
	// are re-enabled so the user can correct the input and retry.
	if(doTask())
	    super.okAction(event);
	else {
	    setWaitCursor(false);
	    enableOkApply(true);
	}
    }
    
    
    protected void applyAction(ActionEvent event) {
	setWaitCursor(true);
	if(doTask())
	    super.applyAction(event);
	else {
	    // Unlike okAction, the wait cursor is cleared after both outcomes.
	    enableOkApply(true);
	}
	setWaitCursor(false);
    }
    
    
    protected void cancelAction(ActionEvent event) {
	super.cancelAction(event);
    }
    
    
    protected void enableOkApply(boolean b) {
	// The action panel may not exist yet, in which case there is nothing to enable.
	if (actionPanel == null)
	    return;
	actionPanel.okEnabled(b);
	actionPanel.applyEnabled(b);
    }
    
    public void helpAction(ActionEvent event) {
        showHelpDocument("RemoveDiskDialog");
    }
    
    
    private void performOperation() throws Exception {
        Vector dmss = this.selectedDisks;
	try {
	    // Each selected disk gets its own removal operation, with fdp off and both override and
	    // verify on.
	    for(int i = 0; i < dmss.size(); i++) {
		VmDiskRemove diskRemoveOp = new VmDiskRemove((VmDisk) dmss.elementAt(i));
		diskRemoveOp.setFdp(false);
		diskRemoveOp.setOverride(true);
		diskRemoveOp.setVerify(true);
		diskRemoveOps.addElement(diskRemoveOp);
	    }
	} catch(XError e) {
	    throw e;
	}
        // For example, a group of three disks with all three selected also gets a group-destroy
        // operation. With two of them selected, dgDestroyOp stays null. The count compares against
        // all disks, including those with subdisks that were never offered.
        if(diskGroup.getAllDisks().size() == dmss.size())
	    dgDestroyOp = new VmDiskGroupDestroy(diskGroup);
	try {
	    action.doOperation();
	} catch(XError e) {
	    throw e;
	}
    }
    
    public VmDiskGroupDestroy getDiskGroupDestroyOp() {
	return dgDestroyOp;
    }
    
    public Vector getDiskRemoveOps() {
	return diskRemoveOps;
    }
    
    public VmDiskGroup getDiskGroup() { return diskGroup;}

//######################################################
//	EMC Query
//######################################################
    public int performOperation( boolean EMC_YES ) {
        Vector dmss = this.selectedDisks;
	int ret_val = 0;
	try {
	    VmDisk dm = ((VmDisk) dmss.elementAt(0));
	    VmDiskRemove diskRemoveOp = new VmDiskRemove(dm);
	    diskRemoveOp.setFdp(false);
	    diskRemoveOp.setOverride(true);
	    diskRemoveOp.setVerify(true);
            diskRemoveOp.setParameter("daids", dmss);

	    if( EMC_YES ) {
		Bug.log( ">>> Set EMC Query Interface <<<" );
		diskRemoveOp.setInterface( "{5cf67087-9b63-4eaa-ac8e-ebca6fb4940f}" );
	    }

	    diskRemoveOps.add(diskRemoveOp);

	} catch(XError e) {
		return 1;
	}

	try {
	    action.doOperation();
	} catch(XError e) {
        	ret_val = VxVmCommon.isProceedOKwithEMCErrors( e, frame );
	}

    	return ret_val;
    }
}
