/*
 * Swing form inside the remove-log dialog that lets the user pick a volume with logs and choose
 * how logs are removed, then turns the choice into operation objects handed to VmRemoveLogDialog.
 * Method index 0 enables a quantity field and lists the disks holding the volume's log subdisks,
 * so the user can move disks into a preserved list. Method index 1 lists the volume's log plexes
 * so the user can pick which to remove. Layered volumes are offered only method 0. The dialog
 * calls validateData to check input, ask for confirmation and store the operations, and calls
 * cleanup to detach listeners and drop references.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VIntegerTextField;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.List2ListPanel;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VolType;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmPlexRemovelog;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRemovelog;

class RemoveLogCP extends VContentPanel implements ActionListener {
    private VBaseFrame parent;
    private VmRemoveLogDialog dialog;
    private List2ListPanel list2list;
    private VmVolume volume;
    private VmDiskGroup dg;
    private IData dataObj;
    private String volName;
    /**
     * Disks that carry log subdisks of the current volume, filled by setDisksToList; validateData
     * compares the preserved-list size against its size.
     */
    Vector disks; // available disk list
    /**
     * Log plexes of the current volume, shown in the left list when method 1 is active.
     */
    Vector logs;
    /**
     * Disks from the right-hand list, rebuilt on each validateData call for method 0 and passed to
     * the volume remove-log operation.
     */
    Vector preserveddisks;
    /**
     * Plexes from the right-hand list, rebuilt on each validateData call for method 1 and turned
     * into one plex remove-log operation each.
     */
    Vector selectedlogs;
    Vector volumeList; // a list of volume objects for the volume combo box

    // for GUI components

    private VLabel volName_l, removeBy_l, quantity_l;
    private VoComboBox volumeCombo, removeMethodCombo;
    private VIntegerTextField quantity;

    /**
     * Layered volumes get only method 0, so this flag drives both the initial method and the
     * trimming of the method combo.
     */
    private boolean isLayered = false;
    private int nSelIndex = 0, methodIndex = 0; // index of selected item in volume combo and remove method combo
    /**
     * ncopies holds the parsed quantity between validateData and createVolRemoveLogOperation.
     */
    private int OSType, ncopies;

    /**
     * The order matters: getVolumeList must run before build because it sets nSelIndex, which
     * build uses to preselect the combo. resetRemoveMethodCombo must run after build because it
     * needs removeMethodCombo.
     */
    public RemoveLogCP(VBaseFrame parent, VmRemoveLogDialog dialog, VmVolume volume) {
	this.parent = parent;
	this.dialog = dialog;
	this.volume = volume;

	dataObj = this.volume.getIData();
	dg = this.volume.getDiskGroup();
	OSType = VxVmLibCommon.getOSType(dataObj);
	isLayered = this.volume.isLayered();
	// A non-layered volume starts on method 1 (select log plexes); a layered one starts on method
	// 0.
	methodIndex = (isLayered) ? 0 : 1;
	disks = new Vector();
	logs = new Vector();
	volumeList = getVolumeList();
	build();
	resetRemoveMethodCombo();
    }

    /**
     * Builds the GUI.
     */
    public void build() {
	GridBagLayout layout = new GridBagLayout();
	GridBagConstraints constraints = new GridBagConstraints();
	this.setLayout(layout);

	volName_l = new VLabel(vrts.vxvm.ce.VxVmCommon.resource.getText("VOLUME_NAME_ID"));
	constraints.gridx = 0;
	constraints.gridy = 0;
	constraints.gridwidth = 1;
	constraints.gridheight = 1;
	constraints.weightx = 0;
	constraints.weighty = 0;
	constraints.anchor = GridBagConstraints.EAST;
	constraints.fill = GridBagConstraints.NONE;
	this.add(volName_l, constraints);

	volumeCombo = new VoComboBox(10);
	for (int i = 0; i < volumeList.size(); i++)
	    volumeCombo.addItem((VmVolume) volumeList.elementAt(i));
	// The selection is set before this panel is registered as listener, so this preselection does
	// not reach actionPerformed.
	volumeCombo.setSelectedIndex(nSelIndex);
	volumeCombo.addActionListener(this);
	constraints.gridx = 1;
	constraints.weightx = 1.0;
	constraints.anchor = GridBagConstraints.WEST;
	constraints.insets = new Insets(0, 2, 0, 0);
	this.add(volumeCombo, constraints);

	// remove by method/remove quantity
	removeBy_l = new VLabel(vrts.vxvm.ce.VxVmCommon.resource.getText("RemoveLogDialog_REMOVE_LOGS"));
	constraints.gridx = 0;
	constraints.gridy = 1;
	constraints.weightx = 0;
	constraints.weighty = 0;
	constraints.anchor = GridBagConstraints.EAST;
	constraints.fill = GridBagConstraints.NONE;
	constraints.insets = new Insets(0, 0, 0, 0);
	this.add(removeBy_l, constraints);

	Vector removelogMethods = new Vector();
	removelogMethods.addElement(vrts.vxvm.ce.VxVmCommon.resource.getText("RemoveMirrorDialog_REMOVE_METHOD"));
	removelogMethods.addElement(vrts.vxvm.ce.VxVmCommon.resource.getText("LOG_MENU_ID"));
	removeMethodCombo = new VoComboBox(10);

	for (int i = 0; i < removelogMethods.size(); i++)
	    removeMethodCombo.addItem((String) removelogMethods.elementAt(i));
	removeMethodCombo.setSelectedIndex(methodIndex);
	removeMethodCombo.addActionListener(this);
	constraints.gridx = 1;
	constraints.weightx = 1.0;
	constraints.anchor = GridBagConstraints.WEST;
	constraints.insets = new Insets(0, 2, 0, 0);
	this.add(removeMethodCombo, constraints);

	quantity_l = new VLabel(vrts.vxvm.ce.VxVmCommon.resource.getText("RemoveLogDialog_LOG_QUANTITY"));
	constraints.gridx = 0;
	constraints.gridy = 2;
	constraints.weightx = 0;
	constraints.weighty = 0;
	constraints.anchor = GridBagConstraints.EAST;
	constraints.insets = new Insets(0, 0, 0, 0);
	this.add(quantity_l, constraints);

	quantity = new VIntegerTextField(5);
	// Any typing or deletion in the quantity field re-enables OK/Apply; attribute changes are
	// ignored.
	quantity.getDocument().addDocumentListener(new DocumentListener() {
	    public void insertUpdate(DocumentEvent e) {
		dialog.enableOkApply(true);
	    }

	    public void removeUpdate(DocumentEvent e) {
		dialog.enableOkApply(true);
	    }

	    public void changedUpdate(DocumentEvent e) {
	    }
	});
	constraints.gridx = 1;
	constraints.weightx = 1.0;
	constraints.anchor = GridBagConstraints.WEST;
	constraints.insets = new Insets(0, 2, 0, 0);
	this.add(quantity, constraints);

	// List2List Panel for selected disks/plexes list
	list2list = new List2ListPanel();

	// Called only after list2list exists, because both branches of enableFields fill that panel.
	enableFields(methodIndex);

	constraints.gridx = 0;
	constraints.gridy = 4;
	// The list panel spans three columns under the three label/field rows and stretches only
	// horizontally.
	constraints.gridwidth = 3;
	constraints.gridheight = 4;
	constraints.anchor = GridBagConstraints.CENTER;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	constraints.insets = new Insets(10, 0, 0, 0);
	this.add(list2list, constraints);

	list2list.setPreferredSize(new Dimension(500, 200));

	volName_l.setLabelFor(volumeCombo);
	volName_l.setDisplayedMnemonic(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("VOLUME_NAME_ID"));
	removeBy_l.setLabelFor(removeMethodCombo);
	removeBy_l.setDisplayedMnemonic(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("RemoveLogDialog_REMOVE_LOGS"));
	quantity_l.setLabelFor(quantity);
	quantity_l.setDisplayedMnemonic(vrts.vxvm.ce.VxVmCommon.resource.getMnemonic("RemoveLogDialog_LOG_QUANTITY"));
    }

    /**
     * Sets the same flag on every disk in the vector, so their displayed names switch to the dm
     * name when flag is true.
     */
    protected void setDmNameAsDefault(Vector vdDisks, boolean flag) {
	for (int i = 0; i < vdDisks.size(); i++) {
	    VmDisk vdDisk = (VmDisk) (vdDisks.elementAt(i));
	    vdDisk.setDmNameAsDefaultName(flag);
	}
    }

    /**
     * Keeps the combo in step with isLayered: a layered volume loses the second entry, a
     * non-layered one gets it back at index 1. The item-count checks make repeated calls harmless,
     * so switching between two volumes of the same kind changes nothing.
     */
    protected void resetRemoveMethodCombo() {
	if (isLayered && (removeMethodCombo.getItemCount() == 2))
	    removeMethodCombo.removeItemAt(1);
	else if (!(isLayered) && (removeMethodCombo.getItemCount() == 1))
	    removeMethodCombo.insertItemAt(vrts.vxvm.ce.VxVmCommon.resource.getText("LOG_MENU_ID"), 1);
	// methodIndex must be 0 for a layered volume here, since the combo then holds a single item.
	removeMethodCombo.setSelectedIndex(methodIndex);
    }

    // get a list of volume objects
    private Vector getVolumeList() {
	Vector volList = new Vector();
	int nIndex = 0;

	Vector volumes = VmObjectFactory.createVolumes(VxVmCommon.getChildren(volume.getDiskGroup().getIData(), Codes.vrts_vxvm_volume));

	for (int i = 0; i < volumes.size(); i++) {
	    VmVolume vol_ = (VmVolume) volumes.elementAt(i);
	    if (vol_.getHaslog()) {
		volList.addElement(vol_);
		if (vol_.getId().equals(volume.getId()))
		    nSelIndex = nIndex;
		nIndex++;
	    }
	}
	return volList;
    }

    /**
     * Replaces both lists: the left list gets the log disks and the right (preserved) list is
     * emptied. Any earlier preserved choice is lost whenever method 0 is reselected.
     */
    private void setDisksToList() {
	disks = getLogDisksForVolume();
	// On Solaris the disks are shown by their dm name.
	if (OSType == ISISSystem.SOLARIS) {
	    setDmNameAsDefault(disks, true);
	}
	list2list.setList1Title(VxVmCommon.resource.getText("AVAILABLE_DISK_LIST_BORDER_TITLE"));
	list2list.setList2Title(VxVmCommon.resource.getText("RemoveMirrorDialog_PRESERVED_DISKS"));
	list2list.removeList1Objects();
	list2list.removeList2Objects();

	Bug.log("^^^ disk " + disks.size());

	list2list.addList1Objects(disks);
    }

    /**
     * Collects the distinct disks that hold log subdisks of the current volume, in order of first
     * appearance. Duplicates are detected by disk name with a linear scan. For example, two log
     * subdisks on disk01 and one on disk02 give the vector [disk01, disk02].
     */
    private Vector getLogDisksForVolume() {
	Vector disks_ = new Vector();
	boolean found = false;

	Vector subdisks_ = volume.getSubdisksForVolume();
	Bug.log("^^^ getLogDisksForVolume: subdisk " + subdisks_.size());
	for (int i = 0; i < subdisks_.size(); i++) {
	    VmSubdisk sd = (VmSubdisk) subdisks_.elementAt(i);
	    int usagetype = sd.getUsage();
	    // log subdisk usage types
	    if (usagetype == 1 ||
		usagetype == 2 ||
		usagetype == 64) {
		Bug.log("^^^ getLogDisksForVolume: subdisk " + sd.getName() + " has log");
		VmDisk disk = sd.getDisk();
		found = false;
		for (int j = 0; j < disks_.size(); j++) {
		    VmDisk disk_ = (VmDisk) (disks_.elementAt(j));
		    if (disk.getName().equals(disk_.getName())) {
			found = true;
			break;
		    }
		}
		if (!found) {
		    Bug.log("^^^ added getLogDisksForVolume: subdisk " + sd.getName() + " has log");
		    disks_.addElement(disk);
		}
	    }
	}
	return disks_;
    }

    /**
     * Shows the current volume's log plexes on the left and empties the right (selected) list.
     */
    private void setLogsToList() {
	logs = volume.getLogPlexes();
	list2list.setList1Title(VxVmCommon.resource.getText("RemoveLogDialog_AVAILABLE_LOGS"));
	list2list.setList2Title(VxVmCommon.resource.getText("RemoveLogDialog_SELECTED_LOGS"));
	list2list.removeList1Objects();
	list2list.removeList2Objects();
	list2list.addList1Objects(logs);
    }

    /**
     * Action handling for choice list
     */
    public void actionPerformed(ActionEvent e) {
	// Any combo action marks the dialog as changed, even if the same entry is chosen again.
	dialog.enableOkApply(true);
	if (!e.getSource().equals(volumeCombo)) {
	    // Events from any source other than the two combos are ignored.
	    if (!e.getSource().equals(removeMethodCombo))
		;
	    else {
		methodIndex = removeMethodCombo.getSelectedIndex();
		enableFields(methodIndex);
		// The dialog's info text follows the chosen method index.
		dialog.setMessageInInfoArea(methodIndex);
	    }
	} else {
	    // Switching volume replaces the volume field used by the list builders and by
	    // validateData. The method then falls back to the volume's default: 0 if layered, 1
	    // otherwise.
	    volume = (VmVolume) volumeCombo.getSelectedItem();
	    isLayered = volume.isLayered();
	    methodIndex = (isLayered) ? 0 : 1;
	    resetRemoveMethodCombo();
	}
    }

    /**
     * Index 0 enables and clears the quantity field, then loads the disk lists. Index 1 disables
     * the field but keeps its text, which validateData reads only for method 0. Any other index
     * changes nothing.
     */
    public void enableFields(int rmIndex) {
	switch (rmIndex) {
	case 0:
	    quantity_l.setEnabled(true);
	    quantity.setEnabled(true);
	    quantity.setText("");
	    setDisksToList();
	    break;
	case 1:
	    quantity_l.setEnabled(false);
	    quantity.setEnabled(false);
	    setLogsToList();
	    break;
	default:
	    break;
	}
    }

    /**
     * Reads the left list, i.e. the disks not moved to the preserved side, and joins their names
     * with no separator. On Solaris it first switches them to dm names.
     */
    public String getNotPreserveddisksName() {
	StringBuffer sb = new StringBuffer();
	Vector list2objects = new Vector();
	list2objects = list2list.getAllList1Objects();
	if (OSType == ISISSystem.SOLARIS)
	    setDmNameAsDefault(list2objects, true);
	for (int i = 0; i < list2objects.size(); i++) {
	    VmDisk vdDisk = (VmDisk) list2objects.elementAt(i);
	    sb.append(vdDisk.getName());
	}
	return sb.toString();
    }

    /**
     * Returns false after showing a warning at the first failed check, or when the user declines
     * the confirmation. Otherwise it stores the operation on the dialog and returns true.
     */
    public boolean validateData() {
	volName = volumeCombo.getSelectedItem().toString();

	boolean nextConfirm = false;

	// This is the upper bound for the quantity: the number of distinct log disks for a layered
	// volume, or the number of log plexes otherwise.
	int nBigsize_tmp = 0;
	if (volume.isLayered()) {
	    nBigsize_tmp = getLogDisksForVolume().size();
	} else
	    nBigsize_tmp = volume.getLogPlexes().size();

	// only check whether the volume name exists
	if (!VxVmCommon.volumeExists(dg.getIData(), volName)) {
	    String label = vrts.vxvm.ce.VxVmCommon.resource.getText("RemoveMirrorDialog_INVALID_VOLUME") + volName;
	    JOptionPane.showMessageDialog(parent, label, vrts.vxvm.ce.VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
	    return false;
	}

	// The volume's log flag is rechecked here even though the combo lists only volumes that had
	// logs.
	if (!volume.getHaslog()) {
	    String text = MessageFormat.format(vrts.vxvm.ce.VxVmCommon.resource.getText("RemoveLogDialog_HAS_NO_LOG"), volume.getName());
	    JOptionPane.showMessageDialog(parent, text, vrts.vxvm.ce.VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
	    return false;
	}

	// various checks for the two different remove methods, respectively
	if (methodIndex == 0) {// remove logs by quantity
	    preserveddisks = new Vector();
	    Vector list2objects = new Vector();
	    list2objects = list2list.getAllList2Objects();
	    VmDisk vdDisk;
	    for (int i = 0; i < list2objects.size(); i++) {
		try {
		    // Each right-list object is rewrapped as a VmDisk from its IData. An object the VmDisk
		    // constructor rejects with InvalidTypeException is left out of preserveddisks.
		    vdDisk = new VmDisk(((VISISObject) list2objects.elementAt(i)).getIData());
		    preserveddisks.addElement(vdDisk);
		} catch (InvalidTypeException ite) {
		}
	    }

	    // Preserving every listed log disk would leave nothing to remove. With two log disks,
	    // moving both to the right list triggers this warning.
	    if (preserveddisks.size() == disks.size()) {
		String text = vrts.vxvm.ce.VxVmCommon.resource.getText("RemoveLogDialog_PRESERVEDALL");
		JOptionPane.showMessageDialog(parent, text, vrts.vxvm.ce.VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
		return false;
	    }

	    // check for valid remove quantity
	    String s = quantity.getText();
	    // An empty field counts as 0 and is rejected just below.
	    if ((s == null) || (s.equals("")))
		ncopies = 0;
	    else {
		ncopies = Integer.parseInt(s);
	    }

	    if (ncopies == 0) {
		String label = vrts.vxvm.ce.VxVmCommon.resource.getText("RemoveLogDialog_ZERO_LOG");
		JOptionPane.showMessageDialog(parent, label, vrts.vxvm.ce.VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
		return false;
	    }

	    // For example, a layered volume whose log subdisks sit on 2 disks, with a quantity of 3,
	    // is refused and the message reports 2.
	    if (ncopies > nBigsize_tmp) {
		String label = MessageFormat.format(vrts.vxvm.ce.VxVmCommon.resource.getText("RemoveLogDialog_TOOMANY_LOGS"), volume.getName(), new Integer(nBigsize_tmp));
		JOptionPane.showMessageDialog(parent, label, vrts.vxvm.ce.VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);

		return false;
	    } else {
		// RAID-5 volumes get a different confirmation text from other volume types; the prompt's
		// boolean answer decides whether the operation is built.
		if (volume.getType() == VolType.raid5) {
		    if (ncopies == 0) {
			String label = MessageFormat.format(vrts.vxvm.ce.VxVmCommon.resource.getText("RemoveLogDialog_CONFIRM"), getNotPreserveddisksName());
			nextConfirm = warningPrompt(vrts.vxvm.ce.VxVmCommon.resource.getText("RemoveLogDialog_TITLE"), label, true);
		    } else {
			String label = vrts.vxvm.ce.VxVmCommon.resource.getText("RemoveLogDialog_CONFIRM1");
			nextConfirm = warningPrompt(vrts.vxvm.ce.VxVmCommon.resource.getText("RemoveLogDialog_TITLE"), label, true);
		    }
		} else {
		    String label = vrts.vxvm.ce.VxVmCommon.resource.getText("RemoveLogDialog_CONFIRM2");
		    nextConfirm = warningPrompt(vrts.vxvm.ce.VxVmCommon.resource.getText("RemoveLogDialog_TITLE"), label, true);
		}
	    }
	} else if (methodIndex == 1) { // remove selected logs
	    selectedlogs = new Vector();
	    Vector list2objects = new Vector();
	    list2objects = list2list.getAllList2Objects();
	    VmPlex vdPlex;
	    for (int i = 0; i < list2objects.size(); i++) {
		try {
		    // Selected entries are rewrapped as VmPlex from their IData. Those whose constructor
		    // throws InvalidTypeException are left out, so a list of only such entries reaches the
		    // no-log warning.
		    vdPlex = new VmPlex(((VISISObject) list2objects.elementAt(i)).getIData());
		    selectedlogs.addElement(vdPlex);
		} catch (InvalidTypeException ite) {
		}
	    }
	    if (selectedlogs.size() == 0) {
		String label = vrts.vxvm.ce.VxVmCommon.resource.getText("RemoveLogDialog_NO_LOG");
		JOptionPane.showMessageDialog(parent, label, vrts.vxvm.ce.VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
		return false;
	    }

	    if (volume.getType() == VolType.raid5) {
		String label = vrts.vxvm.ce.VxVmCommon.resource.getText("RemoveLogDialog_CONFIRM1");
		nextConfirm = warningPrompt(vrts.vxvm.ce.VxVmCommon.resource.getText("RemoveLogDialog_TITLE"), label, true);
	    } else {
		String label = vrts.vxvm.ce.VxVmCommon.resource.getText("RemoveLogDialog_CONFIRM2");
		nextConfirm = warningPrompt(vrts.vxvm.ce.VxVmCommon.resource.getText("RemoveLogDialog_TITLE"), label, true);
	    }
	}

	// A declined confirmation builds no operation and leaves the dialog's method unchanged.
	if (!nextConfirm)
	    return false;

	// create the remove log operations for the chosen method
	switch (methodIndex) {
	case 0:
	    createVolRemoveLogOperation();
	    break;
	case 1:
	    createPlexRemoveLogOperation();
	    break;
	default:
	    break;
	}
	// The dialog is told which method was used after the matching operation has been stored.
	dialog.setMethod(methodIndex);
	return true;
    }

    /**
     * Preserved disks are set only when the list is non-empty. The count is passed negated, built
     * by prefixing a minus sign, so a quantity of 2 becomes -2. If VmVolumeRemovelog throws
     * XError, the error is logged, no operation reaches the dialog, and validateData still returns
     * true.
     */
    private void createVolRemoveLogOperation() {
	try {
	    VmVolumeRemovelog removelog = new VmVolumeRemovelog(volume);
	    if (preserveddisks.size() != 0)
		removelog.setDisks(preserveddisks);
	    removelog.setNcopies(Integer.parseInt("-" + ncopies));
	    dialog.setVolRemoveLogOp(removelog);
	} catch (XError e) {
	    Bug.log(dialog.getID() + e);
	}
    }

    /**
     * Builds one VmPlexRemovelog per selected plex, in list order, and hands the whole vector to
     * the dialog in one call.
     */
    private void createPlexRemoveLogOperation() {
	Vector vmremovemirors = new Vector();
	VmPlex plex;
	for (int i = 0; i < selectedlogs.size(); i++) {
	    plex = (VmPlex) selectedlogs.elementAt(i);
	    vmremovemirors.addElement(new VmPlexRemovelog(plex));
	}
	dialog.setPlexRemoveLogOps(vmremovemirors);
    }

    // need to free up resources explicitly
    public void cleanup() {
	// Detaching the listeners stops later combo events from reaching this panel. After the fields
	// are nulled, validateData and the list builders must not be called again.
	volumeCombo.removeActionListener(this);
	removeMethodCombo.removeActionListener(this);
	volume = null;
	disks = null;
	logs = null;
	preserveddisks = null;
	selectedlogs = null;
	volumeList = null;
	dg = null;
	dataObj = null;
    }

}
