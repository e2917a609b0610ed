/*
 * Builds the content panel of a remove-mirror dialog, where the user picks a volume with more than
 * one mirror in the disk group and removes mirrors in one of two ways: by a count with a list of
 * disks to keep (method 0), or by picking plexes (method 1). The constructor gathers the candidate
 * volumes, builds the widgets, then fits the method combo to the volume's layering. Combo events
 * in actionPerformed switch the current volume or method and refill the list2list panel through
 * enableFields. validateData must run first, because it fills preserveddisks, selectedmirrors and
 * ncopies, which the create methods read before handing operations to the dialog.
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
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmPlexRemovemirror;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeRemovemirror;

class RemoveMirrorCP extends VContentPanel implements ActionListener {
    /**
     * Disks under the current volume's non-snapshot plexes, filled by setDisksToList; validateData
     * compares the preserved-disk count against its size.
     */
    Vector disks;
    private VBaseFrame parent = null;
    private VmRemoveMirrorDialog dialog = null;
    private List2ListPanel list2list = null;
    private VmVolume volume = null;
    /**
     * Keeps the volume passed to the constructor, while volume follows the volume combo.
     */
    private VmVolume origVolume = null;
    Vector mirrors;
    Vector preserveddisks;
    Vector selectedmirrors;
    Vector volumeList;
    private VmDiskGroup dg = null;
    private IData dataObj = null;
    private String volName = null;
    /**
     * Mirror count typed into the quantity field, parsed in validateData and read by
     * createVolRemoveMirrorOperation.
     */
    private int ncopies;
    private int methodIndex = 0; //0 -> removeMirror_by_volume 1-> removemirror_by_plex
    private boolean isLayered = false;
    /**
     * Position of the starting volume within the filtered volumeList, used as the initial combo
     * selection; stays 0 if that volume was filtered out.
     */
    private int nSelIndex = 0;
    private int OSType;

    private VLabel volName_l = null;
    private VLabel removeBy_l = null;
    private VLabel quantity_l = null;

    private VoComboBox volumeCombo = null;
    private VoComboBox removeMethodCombo = null;
    private VIntegerTextField quantity = null;

    public RemoveMirrorCP(VBaseFrame p, VmRemoveMirrorDialog d, VmVolume v) {
	parent = p;
	dialog = d;
	volume = v;
	origVolume = volume;
	dataObj = volume.getIData();
	dg = volume.getDiskGroup();
        OSType = VxVmLibCommon.getOSType(dataObj);
	isLayered = volume.isLayered();
	// Layered volumes start in remove-by-volume mode (0), all others in remove-by-plex mode (1).
	methodIndex = isLayered? 0:1;
	disks = new Vector();
	mirrors = new Vector();
	// Must run before build, which fills the volume combo from volumeList and selects nSelIndex.
	volumeList = getVolumeList();
	build();

	// Runs after build because it needs removeMethodCombo; for a layered volume it drops the plex
	// option.
	resetRemoveMethodCombo();

    }

    /**
     * Lays out three label/field rows and then the list panel on row 4, which spans three columns.
     * One GridBagConstraints is reused throughout, so each add resets the insets and anchor it
     * needs.
     */
    public void build() {
	GridBagLayout gb = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();
	setLayout(gb);

	//volume label & combo box
	volName_l = new VLabel(
		     VxVmCommon.resource.getText("VOLUME_NAME_ID"));
	gbc.gridx = 0;
	gbc.gridy = 0;
	gbc.gridwidth = 1;
	gbc.gridheight = 1;
	gbc.weightx = 0;
	gbc.weighty = 0;
	gbc.anchor = GridBagConstraints.EAST;
	gbc.fill = GridBagConstraints.NONE;
        add(volName_l, gbc);

	volumeCombo = new VoComboBox(10);
	for (int i = 0; i < volumeList.size(); i++) {
	    volumeCombo.addItem((VmVolume) volumeList.elementAt(i));
	}
	volumeCombo.setSelectedIndex(nSelIndex);

	// The listener is attached after the initial selection, so that selection does not pass
	// through actionPerformed.
	volumeCombo.addActionListener(this);

	gbc.gridx = 1;
	gbc.weightx = 1;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new Insets(0, 2, 0, 0);
        add(volumeCombo, gbc);

	//remove by label & combo box
	removeBy_l = new VLabel(
		     VxVmCommon.resource.getText("RemoveMirrorDialog_REMOVE_MIRRORS"));
	gbc.gridx = 0;
	gbc.gridy = 1;
	gbc.weightx = 0;
	gbc.weighty = 0;
	gbc.anchor = GridBagConstraints.EAST;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = new Insets(0, 0, 0, 0);
        add(removeBy_l, gbc);

	// The order must match methodIndex: entry 0 removes by volume and entry 1 removes by plex.
	Vector removeMethods = new Vector();
	removeMethods.addElement(VxVmCommon.resource.getText("RemoveMirrorDialog_REMOVE_METHOD"));
	removeMethods.addElement(VxVmCommon.resource.getText("MIRROR_MENU_ID"));

	removeMethodCombo = new VoComboBox(10);
	for (int i = 0; i < removeMethods.size(); i++) {
	    removeMethodCombo.addItem((String) removeMethods.elementAt(i));
	}
	removeMethodCombo.setSelectedIndex(methodIndex);

	removeMethodCombo.addActionListener(this);

	gbc.gridx = 1;
	gbc.weightx = 1;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new Insets(0, 2, 0, 0);
        add(removeMethodCombo, gbc);

	//quantity label & text box
	quantity_l = new VLabel(
		     VxVmCommon.resource.getText("RemoveMirrorDialog_MIRROR_QUANTITY"));
	gbc.gridx = 0;
	gbc.gridy = 2;
	gbc.weightx = 0;
	gbc.weighty = 0;
	gbc.anchor = GridBagConstraints.EAST;
	gbc.insets = new Insets(0, 0, 0, 0);
        add(quantity_l, gbc);

	quantity = new VIntegerTextField(5);

	// Any insert into or removal from the quantity text re-enables OK/Apply; attribute-only
	// changes are ignored.
	quantity.getDocument().addDocumentListener(new DocumentListener() {
	    public void insertUpdate(DocumentEvent e) {
		dialog.enableOkApply(true);
	    }
	    public void changedUpdate(DocumentEvent e) {
	    }
	    public void removeUpdate(DocumentEvent e) {
	        dialog.enableOkApply(true);
	    }
     	});

	gbc.gridx = 1;
	gbc.weightx = 1;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new Insets(0, 2, 0, 0);
        add(quantity, gbc);

	//create list2list
	list2list = new List2ListPanel();
	// Needs list2list to exist already, because it fills the lists and sets whether the quantity
	// field is enabled.
	enableFields(methodIndex);

	gbc.gridx = 0;
	gbc.gridy = 4;
	gbc.gridwidth = 3;
	gbc.gridheight = 4;
	gbc.anchor = GridBagConstraints.CENTER;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.insets = new Insets(10, 0, 0, 0);
        add(list2list, gbc);
	list2list.setPreferredSize(new Dimension(500,200));

	volName_l.setLabelFor(volumeCombo);
	volName_l.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("VOLUME_NAME_ID"));
	removeBy_l.setLabelFor(removeMethodCombo);
	removeBy_l.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("RemoveMirrorDialog_REMOVE_MIRRORS"));
	quantity_l.setLabelFor(quantity);
	quantity_l.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("RemoveMirrorDialog_MIRROR_QUANTITY"));

    }

    /**
     * Sets the default-name flag on every element; each element must be a VmDisk or the cast
     * fails.
     */
    protected void setDmNameAsDefault(Vector disksList, boolean flag) {
          for (int i=0; i< disksList.size(); i++){
             ((VmDisk)disksList.elementAt(i)).setDmNameAsDefaultName(flag);
          }
    }

    /**
     * Keeps the method combo consistent with layering: a layered volume loses entry 1 and is left
     * with only remove-by-volume, and a non-layered volume gets entry 1 back if it is missing. The
     * item count checks stop the entry from being removed or added twice.
     */
    protected void resetRemoveMethodCombo() {
        if (isLayered && removeMethodCombo.getItemCount() == 2)
            removeMethodCombo.removeItemAt(1);
        else if (!isLayered && removeMethodCombo.getItemCount() == 1)
            removeMethodCombo.insertItemAt(VxVmCommon.resource.getText("MIRROR_MENU_ID"), 1);

        removeMethodCombo.setSelectedIndex(methodIndex);
    }


    /**
     * Wraps each volume child of the disk group as a VmVolume and keeps only those with more than
     * one mirror. n counts kept volumes only, so nSelIndex indexes the filtered list. Example: A(1
     * mirror), B(2), C(3) with the current volume C gives [B, C] and nSelIndex 1.
     */
    private Vector getVolumeList() {
	int n = 0;
	Vector vlist = new Vector();

	Vector iDataList = VxVmCommon.getChildren(volume.getDiskGroup().getIData(), Codes.vrts_vxvm_base_volume);
	Vector tempList = VmObjectFactory.createVolumes(iDataList);

       	for (int i=0; i < tempList.size(); i++) {
	    VmVolume v = (VmVolume) tempList.elementAt(i);

	    if (v.getNummirrors()>1) {
		vlist.addElement(v);

		if (v.getId().equals(volume.getId())) {
		    nSelIndex = n;
		}
		n++;
	    }

	}

	return vlist;
    }

    /**
     * In remove-by-volume mode, list 1 offers the disks under the non-snapshot plexes, and disks
     * the user moves to list 2 are kept. Both lists are emptied first so that switching volume or
     * mode leaves no stale entries.
     */
    private void setDisksToList() {
	Vector nonSnapPlexes;

	nonSnapPlexes = volume.getNonSnapPlexes();
	disks = volume.getDisksForPlexes(nonSnapPlexes);
	// On Solaris the disks are shown by their dm name.
	if (OSType == ISISSystem.SOLARIS) {
	   setDmNameAsDefault(disks,true);
	}

	list2list.setList1Title(VxVmCommon.resource.getText(
				"AVAILABLE_DISK_LIST_BORDER_TITLE"));
	list2list.setList2Title(VxVmCommon.resource.getText(
				"RemoveMirrorDialog_PRESERVED_DISKS"));
	list2list.removeList1Objects();
        list2list.removeList2Objects();
	list2list.addList1Objects(disks);
    }

    /**
     * In remove-by-plex mode, list 1 offers the non-snapshot plexes, and list 2 holds the plexes
     * chosen for removal.
     */
    private void setMirrorsToList() {
	mirrors = volume.getNonSnapPlexes();

	list2list.setList1Title(VxVmCommon.resource.getText(
				"RemoveMirrorDialog_AVAILABLE_MIRRORS"));
	list2list.setList2Title(VxVmCommon.resource.getText(
				"RemoveMirrorDialog_SELECTED_MIRRORS"));
	list2list.removeList1Objects();
        list2list.removeList2Objects();

	list2list.addList1Objects(mirrors);
    }

    /**
     * Any combo event re-enables OK/Apply. Choosing a volume resets the method to that volume's
     * default and rebuilds the lists. Choosing a method reloads the lists and updates the dialog's
     * info text.
     */
    public void actionPerformed(ActionEvent e) {
	dialog.enableOkApply(true);

	if (e.getSource().equals(volumeCombo)) {

	    volume = (VmVolume)(volumeCombo.getSelectedItem());
	    isLayered = volume.isLayered();
	    methodIndex = isLayered? 0:1;
	    resetRemoveMethodCombo();
	    enableFields(methodIndex);
	}

	else if (e.getSource().equals(removeMethodCombo)) {
	    methodIndex = removeMethodCombo.getSelectedIndex();
	    enableFields(methodIndex);
	    dialog.setMessageInInfoArea(methodIndex);
        }

    }

    /**
     * Mode 0 clears and enables the quantity field. Mode 1 disables it but leaves its text. Any
     * other value changes nothing.
     */
    public void enableFields(int i) {

	switch(i) {
	    case 0://remove by volume
		quantity_l.setEnabled(true);
		quantity.setEnabled(true);
		quantity.setText("");
		setDisksToList();

		break;

	    case 1://remove by plex
		quantity_l.setEnabled(false);
		quantity.setEnabled(false);
		setMirrorsToList();

		break;
	}
    }

    /**
     * Returns true only after the volume still exists by name, the mode-specific checks pass, and
     * the user confirms; the matching operation is then set on the dialog. max is the volume's
     * current mirror count.
     */
    public boolean validateData() {
	boolean ans = false;
	volName = volumeCombo.getSelectedItem().toString();
	int max = volume.getNummirrors();

	if (!VxVmCommon.volumeExists(dg.getIData(), volName))	{
	    String msg = VxVmCommon.resource.getText(
		"RemoveMirrorDialog_INVALID_VOLUME") + volName;
	    JOptionPane.showMessageDialog(
		    parent,
		    msg,
            	    VxVmCommon.resource.getText("CreateDiskGroupWizard_TITLE_ERROR"),
		    JOptionPane.WARNING_MESSAGE);

	   return false;
	}

	// List 2 entries whose IData is not a disk throw InvalidTypeException and are skipped without
	// notice.
	if (methodIndex==0) {
	    preserveddisks = new Vector();
	    Vector v = new Vector();
	    v = list2list.getAllList2Objects();
	    for (int i= 0; i < v.size(); i ++) {
		try {
		    VmDisk d= new VmDisk(((VISISObject)v.elementAt(i)).getIData());
		    preserveddisks.addElement(d);
		}
		catch (InvalidTypeException ite) { }
	    }

	    // Keeping every listed disk would leave nothing to remove, so that case is rejected.
	    if (preserveddisks.size()==disks.size()) {
		String msg = VxVmCommon.resource.getText(
					"RemoveMirrorDialog_PRESERVEDALL");
		JOptionPane.showMessageDialog(
		    parent,
		    msg,
		    VxVmCommon.resource.getText("ERROR_ID"),
		    JOptionPane.WARNING_MESSAGE);

	        return false;
	    }

	    String q = quantity.getText();

	    // An empty field counts as 0, which the next check rejects.
	    if (q!=null && !q.equals(""))
	        ncopies = Integer.parseInt(q);
	    else
        	ncopies = 0;

	    if (ncopies==0) {
		String msg = VxVmCommon.resource.getText("RemoveMirrorDialog_ZERO_MIRROR");
		JOptionPane.showMessageDialog(
		    parent,
		    msg,
		    VxVmCommon.resource.getText("ERROR_ID"),
		    JOptionPane.WARNING_MESSAGE);

		return false;
	    }

	    // Only counts from 1 to max-1 get through. Example with max=3: 4 is too many, 3 would
	    // remove every mirror, 2 leaves one copy and gets the named confirmation below, and 1 gets
	    // the generic confirmation.
	    if (ncopies>max) {
		Object p[] = new Object[]{volume.getName(), new Integer(max)};
		String msg = MessageFormat.format(VxVmCommon.resource.getText("RemoveMirrorDialog_TOOMANY_MIRRORS"),p);

		JOptionPane.showMessageDialog(
		    parent,
		    msg,
		    VxVmCommon.resource.getText("ERROR_ID"),
		    JOptionPane.WARNING_MESSAGE);

		return false;
	    }

	    if (ncopies==max) {
		String msg = VxVmCommon.resource.getText("RemoveMirrorDialog_REMOVE_ALL_MIRRORS");
		JOptionPane.showMessageDialog(
		    parent,
		    msg,
		    VxVmCommon.resource.getText("ERROR_ID"),
		    JOptionPane.WARNING_MESSAGE);

		return false;
	    }

	    if (ncopies+1==max) {
		String text = VxVmCommon.resource.getText(
						"RemoveMirrorDialog_CONFIRM");
		String t1 = ncopies+" "+VxVmCommon.resource.getText("RemoveMirrorDialog_DATA_COPY");
		// The singular resource text is used for one copy and the plural for more.
		if (ncopies>1)
		    t1 = ncopies+" "+VxVmCommon.resource.getText("RemoveMirrorDialog_DATA_COPIES");

		Object p[] = new Object[]{t1, volName};
		String t = MessageFormat.format(text, p);
		ans = warningPrompt(
			VxVmCommon.resource.getText("REMOVE_MIRROR_TITLE_ID"), t, true);
	    }
	    else {
		String text = VxVmCommon.resource.getText("RemoveMirrorDialog_CONFIRM1");
		ans = warningPrompt(
			VxVmCommon.resource.getText("REMOVE_MIRROR_TITLE_ID"), text, true);
	    }
	}
	else if (methodIndex==1) {
	    selectedmirrors = new Vector();
	    Vector v = new Vector();
	    v = list2list.getAllList2Objects();
	    for (int i= 0; i < v.size(); i ++) {
		try {
		    VmPlex m = new VmPlex(((VISISObject)v.elementAt(i)).getIData());
		    selectedmirrors.addElement(m);
		}
		catch (InvalidTypeException ite) { }
	    }

	    // No plexes selected, or all max of them, are rejected. A count above max has no separate
	    // check here.
	    int size = selectedmirrors.size();
	    if (size==0) {
		String msg = VxVmCommon.resource.getText(
					       "RemoveMirrorDialog_NO_MIRROR");
		JOptionPane.showMessageDialog(
		    parent,
		    msg,
		    VxVmCommon.resource.getText("ERROR_ID"),
		    JOptionPane.WARNING_MESSAGE);

		return false;
	    }

	    if (size==max) {
		String msg = VxVmCommon.resource.getText("RemoveMirrorDialog_REMOVE_ALL_MIRRORS");
		JOptionPane.showMessageDialog(
		    parent,
		    msg,
		    VxVmCommon.resource.getText("ERROR_ID"),
		    JOptionPane.WARNING_MESSAGE);
		return false;
	    }

	    // Selecting max-1 plexes leaves a single mirror, so the confirmation names the count and
	    // the volume.
	    if (size+1==max) {

		String text = VxVmCommon.resource.getText(
						    "RemoveMirrorDialog_CONFIRM");
		String t1 = size+" "+VxVmCommon.resource.getText(
					        "RemoveMirrorDialog_MIRROR");
		if (size>1)
		    t1 = size+" "+VxVmCommon.resource.getText(
					        "RemoveMirrorDialog_MIRRORS");

		Object p[] = new Object[]{t1, volName};
		String t = MessageFormat.format(text, p);
		ans = warningPrompt(
			VxVmCommon.resource.getText("REMOVE_MIRROR_TITLE_ID"), t, true);
	    }
	    else {
		String text = VxVmCommon.resource.getText("RemoveMirrorDialog_CONFIRM2");
		ans = warningPrompt(
			VxVmCommon.resource.getText("REMOVE_MIRROR_TITLE_ID"), text, true);
	    }
	}


	// A declined prompt returns false with nothing built; otherwise the operation matching
	// methodIndex is built and the dialog is told which method was used.
	if (!ans) {
	    return false;
	}
	else {
	    switch(methodIndex) {
		case 0:
		    createVolRemoveMirrorOperation();

		    break;

		case 1:
		    createPlexRemoveMirrorOperation();

		    break;
	    }

	    dialog.setMethod(methodIndex);
	    return true;

	}
    }

    private void createVolRemoveMirrorOperation() {

	try {
	    VmVolumeRemovemirror volremmirror = new VmVolumeRemovemirror(volume);
	    // Preserved disks are passed only when at least one was chosen.
	    if (preserveddisks.size()!=0)
		volremmirror.setDisks(preserveddisks);
	    // The count is passed as a negative number by prefixing "-": ncopies 2 becomes "-2", which
	    // parses to -2.
	    volremmirror.setNcopies(Integer.parseInt("-"+ ncopies));
	    dialog.setVolRemoveMirrorOp(volremmirror);

	}
	catch(XError e) {
	    // On XError the message is logged with the dialog ID and no volume operation is set on the
	    // dialog.
	    Bug.log(dialog.getID() + e);
	}
    }

    /**
     * Builds one VmPlexRemovemirror per selected plex, in selection order, and hands the dialog
     * the whole Vector.
     */
    private void createPlexRemoveMirrorOperation() {

	Vector v = new Vector();
	 for (int i=0; i < selectedmirrors.size(); i++) {
	    VmPlex m = (VmPlex) (selectedmirrors.elementAt(i));
	    VmPlexRemovemirror removemirror = new VmPlexRemovemirror(m);
	    v.addElement(removemirror);
	}
	dialog.setPlexRemoveMirrorOps(v);
    }

    /**
     * Detaches this listener from both combos and drops the data references; later calls that use
     * volume or dg would then fail.
     */
    public void cleanup() {
	volumeCombo.removeActionListener(this);
	removeMethodCombo.removeActionListener(this);

	volume = null;
	origVolume = null;
	disks = null;
	mirrors= null;
	preserveddisks = null;
	selectedmirrors = null;
	volumeList = null;
	dg = null;
	dataObj = null;
    }

}
