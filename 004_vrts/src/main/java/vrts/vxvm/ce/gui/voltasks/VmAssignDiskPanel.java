/*
 * Builds a panel where the user picks between automatic and manual disk selection for a volume
 * task. buildPanel takes the disk group's disks, drops any listed by the volume's exclude-log list
 * when showExcluded is set, and keeps only disks that have at least one gap. Those disks go to a
 * tree/list widget that stays disabled until the manual radio button is chosen. actionPerformed
 * keeps bAutoSelect and the widget's enabled state in step, and getSelectedDisks reads the
 * widget's list side only in manual mode. changeTree reloads the widget from the current IData
 * object, which resetSelectionObject may replace beforehand.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.event.Tree2ListListener;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VxVmDiskTreeTable2ListPanel;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

public class VmAssignDiskPanel extends VContentPanel implements ActionListener
{

    private VoRadioButton rbAutoDisk = new VoRadioButton(VxVmCommon.resource.getText("CreateVolumeWizard_AUTO_DISK_SELECTION"));
    private VoRadioButton rbManualDisk = new VoRadioButton(VxVmCommon.resource.getText("CreateVolumeWizard_MANUAL_DISK_SELECTION"));
    private ButtonGroup bgDiskSelection = new ButtonGroup();
    /**
     * Starts true to match the auto radio button, which buildPanel selects; getSelectedDisks
     * returns disks only while this is false.
     */
    private boolean bAutoSelect = true;
    private VoRadioButton ctrldRB = new VoRadioButton(VxVmCommon.resource.getText("CONFINE_MIRROR_CTRL_OPTION"));
    private VoRadioButton targetRB = new VoRadioButton(VxVmCommon.resource.getText("CONFINE_MIRROR_TARGET_OPTION"));
    private ButtonGroup groupBG = new ButtonGroup();
    private VoCheckBox override = new VoCheckBox(VxVmCommon.resource.getText("OVERRIDE_OPTION"));

    // the tree/list panel for manual disk selection
    private VxVmDiskTreeTable2ListPanel tree2list;
    private VContentPanel tablePane = new VContentPanel();
    boolean bMirror = false;
    boolean showExcluded = false;
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    IData object;
    VmVolume volume;
    VmDiskGroup dg;

    // no volume is given and no disks are excluded
    public VmAssignDiskPanel(VmDiskGroup dg, boolean bMirror)
    {
	// Passing a null volume means the exclude-log filtering in buildPanel never runs, whatever
	// showExcluded would be.
	this(dg, (VmVolume)null, bMirror, false);
    }
    /** Displays the disks of the disk group that have free space.
     * If showExcluded is true and a volume is given, the disks
     * returned by the volume's exclude-log list are filtered out.
     */
    public VmAssignDiskPanel(VmDiskGroup dg, VmVolume volume,
			     boolean bMirror, boolean showExcluded)
    {
	this.bMirror = bMirror;
	// Kept separately from dg because changeTree and the isEMCRunning check read this IData, and
	// resetSelectionObject can swap it.
	this.object = dg.getIData();
	this.dg = dg;
	this.showExcluded = showExcluded;
	this.volume = volume;
	buildPanel();

    }

    public void resetSelectionObject(IData object)
    {
	this.object = object;
    }

    VContentPanel buildPanel()
    {
	// build tables for left and right sides
	int row = 0;
	// Starts empty so that with no disk group the gap loop below runs zero times and the widget is
	// built with no disks.
	Vector disks = new Vector();
	if (dg != null) {
	    disks = dg.getDisks();
	    if (showExcluded && volume != null) {
		// remove the excluded disk
		Vector list1 = volume.getDisksForVolumeExcludeLog();
		// disks is replaced by the result of getExcludedDisksLists, which receives the group's
		// disks and the volume's exclude-log disks.
		disks = VxVmCommon.getExcludedDisksLists(disks, list1);
	    }
	}

	Vector dgDisks = new Vector(); // temp vector for disks with gaps

	// only applicable to toplevel for freespace check
	for (int i=0 ; i < disks.size() ; i++) {
	    VmDisk disk  = (VmDisk)disks.elementAt(i);
	    Vector disksFreespace = disk.getGaps();
	    // A disk whose gap vector is null or empty is left out, so a group of three disks where
	    // one has no gaps shows only two.
	    if (disksFreespace != null && disksFreespace.size() > 0) {
		dgDisks.addElement(disk);
	    }
	}

	tree2list = new VxVmDiskTreeTable2ListPanel(dgDisks, true, false);


	// create button panel
	VContentPanel panel1 = new VContentPanel();
	// wire the button so when one is pressed, the other is 
	// automatically unpressed
	bgDiskSelection.add(rbAutoDisk);
	// Auto is the default choice, consistent with bAutoSelect starting true and the widget being
	// disabled below.
	rbAutoDisk.setSelected(true);
	rbAutoDisk.addActionListener(this);
	panel1.setConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.SOUTHWEST,
			      GridBagConstraints.NONE, VGuiGlobals.emptyInsets,0,0);
	panel1.add(rbAutoDisk);

	bgDiskSelection.add(rbManualDisk);
	rbManualDisk.addActionListener(this);
	panel1.setConstraints(0,1,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,
			      GridBagConstraints.NONE, VGuiGlobals.emptyInsets,0,0);
	panel1.add(rbManualDisk);

	// put the panels into the parent panel
	this.setConstraints(0,row++,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,
			    GridBagConstraints.NONE,
			    VGuiGlobals.emptyInsets,0,0);
	this.add(panel1);
	this.setConstraints(0,row++,1,1,1.0,1.0,GridBagConstraints.CENTER,
			    GridBagConstraints.BOTH, VGuiGlobals.emptyInsets,0,0);
	this.add(tree2list);

	// The override checkbox gets its own row, with vertical weight 100, only when isEMCRunning is
	// true for the object.
	if ((VxVmCommon.isEMCRunning(object)))
	    {
		this.setConstraints(0,row++,1,1,0,100.0,GridBagConstraints.CENTER,
				    GridBagConstraints.BOTH, VGuiGlobals.emptyInsets,0,0);
		this.add(override);
	    }

	// disable the disk selection until manual selection is chosen
	tree2list.enableAll(false);
	tree2list.setPreferredSize(new Dimension(450, 200));

        rbAutoDisk.setMnemonic(VxVmCommon.resource.getMnemonic("CreateVolumeWizard_AUTO_DISK_SELECTION"));
        rbManualDisk.setMnemonic(VxVmCommon.resource.getMnemonic("CreateVolumeWizard_MANUAL_DISK_SELECTION"));

	return this;
    }

    public void resetMirrorOption(boolean bMirror)
    {
	this.bMirror = bMirror;
    }

    public void actionPerformed(ActionEvent event)
    {
	Object object = event.getSource();
	// The source is compared against each radio button; events from any other source change
	// nothing.
	if (object.equals(rbAutoDisk)) {
	    bAutoSelect = true;
	    tree2list.enableAll(false);
	    tablePane.updateUI();
	} else if (object.equals(rbManualDisk)) {
	    bAutoSelect = false;
	    tree2list.enableAll(true);
	    tablePane.updateUI();
	} 
    }
    public boolean getOverride()
    {
	// Returns the checkbox state even when the checkbox was never added to the panel.
	if (override.isSelected() == true)
	    return true;
	else
	    return false;

    }
    public boolean getAutoSelect()
    {
	return bAutoSelect;
    }

    public Vector getSelectedDisks()
    {
	Vector records = new Vector();
	// In auto mode the empty vector is returned, so callers get no disks rather than null.
	if (!bAutoSelect)
	    {
		Vector disks = new Vector();
		Vector list = tree2list.getAllListObjects();
		for(int i = 0; i < list.size(); i++)
		    {
			try {

			    // Each list entry is cast to VISISObject and rewrapped as a VmDisk; an
			    // InvalidTypeException is only warned about and that entry is skipped, so the
			    // result can be shorter than the list.
			    disks.addElement(new VmDisk(((VISISObject)list.
							 elementAt(i)).
							getIData()));
			} catch (InvalidTypeException warn) {
			    Bug.warn(warn);
			}
		    }
		return disks;
	    }
	return records;
    }

    public void changeTree()
    {
	Vector v = new Vector();
	VmDiskGroup objs = null;
	try {
	    // Unlike buildPanel, this builds the group from the stored IData and does not drop disks
	    // without gaps. If creation fails or returns null, v stays empty and the tree is cleared.
	    objs = VmObjectFactory.
		createDiskGroup(object);
	    if (objs != null)
		{
		    v = objs.getDisks();
		    if (showExcluded && volume != null)
			{
			    // remove the excluded disk
			    Vector list1 = volume.getDisksForVolumeExcludeLog();
			    v = VxVmCommon.getExcludedDisksLists(v, list1);
			}
		}
	} catch (InvalidTypeException warn) {
	    Bug.warn(warn);
	}
	tree2list.changeTreeTable(v, true, false);
	// The widget is disabled again whatever radio button is selected, and bAutoSelect is left
	// unchanged.
	tree2list.enableAll(false);
    }

    public void addTree2ListListener(Tree2ListListener listener)
    {
        tree2list.addTree2ListListener(listener); 
    }
}
