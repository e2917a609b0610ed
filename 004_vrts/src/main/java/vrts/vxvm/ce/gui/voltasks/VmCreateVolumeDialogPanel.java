/*
 * Builds the create-volume content panel and answers most VolumeDataImplementer calls by
 * delegating to one of three child panels. The info panel handles name, size and disk group, the
 * layout chooser handles layout, columns, mirrors and logging, and the disk/file-system panel
 * handles disk and storage selection and the drive letter and file-system dialogs. The constructor
 * first settles on a disk group object, reads OS type, block size and license flags from it, and
 * only then builds and lays out the children. In wizard mode an info area sits below the layout
 * chooser and the disk/file-system panel is built but not added. Otherwise that panel fills the
 * last row, and messages go to the dialog set through setDialogParent.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.Icon;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.PropertySet;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VInfoArea;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.CheckableItem;
import vrts.vxvm.ce.gui.widgets.VolumeDataImplementer;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObjectFactory;

// panel for components used by create volume wizard, dialog and panel
public class VmCreateVolumeDialogPanel extends VContentPanel
	implements VolumeDataImplementer {

	/**
	 * Starts as the object passed in. It is replaced by the first disk group found under it when
	 * it is not itself a disk group.
	 */
	IData currentObject;
	private int OSType = 1;
	private int blockSize= 512;
	private String sMaxSize = null;
	
    private VmCreateVolumeInfoPanel topPanel;
    private VmLayoutChooser centerPanel;
    private VInfoArea bottomPanel;

	private VmCreateVolumeDiskFsPanel diskFSPanel;
	/**
	 * The owning dialog, set only by setDialogParent. It stays null when the panel is not inside a
	 * dialog, so every message method checks it before use.
	 */
	private VmCreateVolumeDialog cvd;
	private IAction action;
	
	public VmCreateVolumeDialogPanel(IData iData, IAction a) {
		currentObject = iData;
		action = a;

		// not a disk group -- try to get the first disk group
		if (!currentObject.isA(Codes.vrts_vxvm_diskgroup)) {
			// The disk group children of a non-disk-group object are looked up, and the first one
			// wrapped becomes currentObject. If none is found, the original object is kept and
			// still supplies OS type, block size and licenses.
			Vector<IData> v = new Vector<IData>();
			v = VxVmCommon.getObjects(currentObject,
				Codes.vrts_vxvm_diskgroup);
			if (v != null && v.size() > 0) {
				Vector<VmDiskGroup> vv = VmObjectFactory.createDiskGroups(v);
				if (vv != null && vv.size() > 0) {
					currentObject =
						vv.elementAt(0).getIData();
				}
			}
		}

		OSType = VxVmCommon.getOSType(currentObject);
		blockSize = VxVmCommon.getBlockSize(currentObject);

		topPanel = new VmCreateVolumeInfoPanel(currentObject,
			(VolumeDataImplementer)this, OSType, blockSize, action);
		VmMisc vmMisc = VmObjectFactory.getMiscObject(currentObject);
		// These flags reach VmLayoutChooser positionally. hasAggLic carries the RAID-5 license,
		// and hasRaidLic is true when layered volumes are not supported.
		boolean hasAggLic = vmMisc.getLic_raid5();
		boolean hasRaidLic = !vmMisc.isLayeredSupported();
		boolean hasConcatLic = vmMisc.getLic_concat();
		boolean hasStripeLic = vmMisc.getLic_stripe();
		boolean hasMirrorLic = vmMisc.getLic_mirror();
		int numMirrors = vmMisc.getLic_num_mirrors();

		centerPanel = new VmLayoutChooser(currentObject,
			(VolumeDataImplementer)this, blockSize, hasAggLic, hasRaidLic,
			hasConcatLic, hasStripeLic, hasMirrorLic, numMirrors);

		// The "wizardMode" entry is cast and unboxed, so it must be present. bottomPanel exists
		// only in wizard mode and opens showing the chooser's layout info.
		Boolean isWizard = (Boolean)VxVmCommon.vup.get("wizardMode");
		if (isWizard.booleanValue()) {
			bottomPanel = new VInfoArea("");
			bottomPanel.hideSeparator();
			bottomPanel.setInfoMessage(centerPanel.getLayoutInfo());
		}
		diskFSPanel = new VmCreateVolumeDiskFsPanel(currentObject,
			(VolumeDataImplementer)this, OSType, blockSize);

		// A layout failure is only logged, so construction completes even if some children were
		// not added.
		try {
			jbInit();
		}
		catch(Exception e) {
			Bug.warn(e);
		}
	}

	/**
	 * Lays the children in one GridBag column, calling setConstraints before each add so each
	 * child gets its own row.
	 */
	private void jbInit() throws Exception {
		int gridy = 0;
		setConstraints(0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		add(topPanel);
		setConstraints(0, gridy++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
			GridBagConstraints.NONE, VGuiGlobals.emptyInsets, 0, 0);
		add(centerPanel);

		Boolean isWizard = (Boolean)VxVmCommon.vup.get("wizardMode");
		// Row trace in wizard mode: top is on row 0 and center on row 1. gridy is then bumped from
		// 2 to 3 with nothing added here, and the info area lands on row 3.
		if (isWizard.booleanValue()) {
			// add new separator line
			placeSeparator();
			gridy++;
			setConstraints(0, gridy++, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE,
				VGuiGlobals.emptyInsets, 0, 0);
			add(bottomPanel);
		}
		else {
			// In dialog mode the disk/file-system panel takes row 2 with weights 1.0 and BOTH
			// fill, so it absorbs any extra space.
			setConstraints(0, gridy++, 1, 1, 1.0, 1.0, GridBagConstraints.WEST,
				GridBagConstraints.BOTH, VGuiGlobals.emptyInsets, 0, 0);
			add(diskFSPanel);
		}
	}

	/**
	 * Unlike reset(), this also points the layout chooser at the new object and returns the
	 * storage selection to its defaults.
	 */
	public void reset(IData iData) {
		topPanel.reset();
		centerPanel.setCurrentObject(iData);
		centerPanel.reset();
		if (diskFSPanel != null) {
			diskFSPanel.reset();
		}
		resetStorageSelection();
	}

	public void reset() {
		topPanel.reset();
		centerPanel.reset();
		if (diskFSPanel != null) {
			diskFSPanel.reset();
		}
	}

	public String getDiskGroupName() {return topPanel.getDiskGroupName();}

	public void setDiskGroupName(String sName) {topPanel.setDiskGroupName(sName);}

	public IData getDiskGroupObject() {return topPanel.getDiskGroupObject(); }

	public String getVolumeName() {return topPanel.getVolumeName(); }

	public void setVolumeName(String name){topPanel.setVolumeName(name); }

	public String getVolumeComment(){return topPanel.getVolumeComment();}
 
	public void setVolumeComment(String v){topPanel.setVolumeComment(v);}

	public long getMaxSize(){return topPanel.getMaxSize();}
	 
	public String getVolumeSize(){return topPanel.getVolumeSize();}

	public long getVolumeSizeSectors(){return topPanel.getVolumeSizeSectors();}

	public String getVolumeSizeForSpecifications() {
		return topPanel.getVolumeSizeForSpecifications();
	}
	
	public long getVolumeSizeInByte(){return topPanel.getVolumeSizeInByte();}

	public void setVolumeSize(String s){topPanel.setVolumeSize(s,
		2, 5);}

	public void setSelectedDisk(Vector v){diskFSPanel.setSelectedDisk(v);}
	
        public Vector getSelectedDisk(){return diskFSPanel.getSelectedDisk();}

	public boolean getLoggingEnabled(){return centerPanel.isLogged();}

	public boolean getInitializeZero() {return centerPanel.isInitZero();}

	public boolean getNoLayeredVolumes(){return centerPanel.isNoLayered();}

	public boolean getMirrored(){return centerPanel.isMirrored();}

	public int getVolumeLayout(){return centerPanel.getVolumeLayout();}

	public int getNumberColumns(){return centerPanel.getNumberColumns();}

	public void setNumberColumns(int numCol){
		centerPanel.setNumberColumns(numCol);
	}

	public int getStripedSize(){return centerPanel.getStripedSize();}

	public void setStripedSize(int i){centerPanel.setStripedSize(i);}

	public int getNumberMirrors(){return centerPanel.getNumberMirrors();}

	public void setNumberMirrors(int i){centerPanel.setNumberMirrors(i);}

	/**
	 * The icon is not used. Only the wizard info area receives the text, and that area exists only
	 * in wizard mode.
	 */
	public void setInformation(Icon ic, String info){
		bottomPanel.setInfoMessage(info);
	}

	/**
	 * The info area is tried first, then the owning dialog. With neither present, the message is
	 * dropped.
	 */
	public void setInformation(String info) { 
		if (bottomPanel != null) {
			bottomPanel.setInfoMessage(info);
		}
		else if (cvd != null) {
			cvd.setInfoMessage(info);
		}
	}

	public void clearInformation() {
		if (bottomPanel != null) {
			bottomPanel.clearMessage();
		}
		else if (cvd != null) {
			cvd.clearMessage();
		}
	}

	/**
	 * Pushes the layout chooser's description to the owning dialog. Does nothing when there is no
	 * dialog.
	 */
	public void setDialogInformation() {
		if (cvd != null) {
			cvd.setInfoMessage(centerPanel.getLayoutInfo());
		}
	}

	public void setDialogParent(VmCreateVolumeDialog a) {cvd = a;}

	public VDialog getDialogParent() {return (VDialog)cvd;}

	/**
	 * When the maximum size changes, the owning dialog's create-volume arguments are reset. Does
	 * nothing when there is no dialog.
	 */
	public void maxSizeChange() {
	    if (cvd != null) {
		// reset create volume parameters
		cvd.resetCreateVolumeArgs();
	    }
	}

	public CheckableItem getSelectedDiskGroupItem() {
		return topPanel.getSelectedDiskGroupItem();
	}

	public boolean isOKDriveLetterPath() {
		return diskFSPanel.isOKDriveLetterPath();
 	}

	public int getAssignOption() {
		return diskFSPanel.getAssignOption();
	}

	public void setDrivePathParentVolume(IData aVolume) {
		diskFSPanel.setDrivePathParentVolume(aVolume);
	}

	public void doDriveLetterPath() {diskFSPanel.doDriveLetterPath();}

	public boolean isOKCreateFS() {return diskFSPanel.isOKCreateFS();} 

	public boolean getFormatEnable() {return diskFSPanel.getFormatEnable();}

	public void setCreateFSParentVolume(IData aVolume) {
		diskFSPanel.setCreateFSParentVolume(aVolume);
	}

	public void doCreateFS() {diskFSPanel.doCreateFS();}

	/**
	 * Passes straight to VContentPanel. The disk/file-system panel calls this through its parent
	 * after each button action.
	 */
	public void setChangedNotify() {
		super.setChangedNotify();
	}

	public void constructDLPropset() {diskFSPanel.constructDLPropset();}

	public PropertySet getDLPropset() {return diskFSPanel.getDLPropset();}

	public Vector getIncludedStorage() {
		return diskFSPanel.getIncludedStorage(); 
	}

	public Vector getExcludedStorage() {
		return diskFSPanel.getExcludedStorage(); 
	}

	public int getMirrorAcross() {
		return diskFSPanel.getMirrorAcross(); 
	}

	public int getStripeAcross() {
		return diskFSPanel.getStripeAcross(); 
	}

	public boolean getOrdered() {
		return diskFSPanel.getOrdered(); 
	}

	public void setIncludedStorage(Vector s) {
		diskFSPanel.setIncludedStorage(s); 
	}

	public void setExcludedStorage(Vector s) {
		diskFSPanel.setExcludedStorage(s); 
	}

	public void setMirrorAcross(int i) {
		diskFSPanel.setMirrorAcross(i); 
	}

	public void setStripeAcross(int i) {
		diskFSPanel.setStripeAcross(i); 
	}

	public void setOrdered(boolean b) {
		diskFSPanel.setOrdered(b); 
	}

	public void resetSizeTextCombo() {topPanel.resetSizeTextCombo();}

	/**
	 * One empty Vector is handed to the selected-disk, included and excluded setters. The three
	 * lists in the disk/file-system panel therefore share that object until a picker replaces
	 * them. The values 200 and 100 match that panel's field defaults.
	 */
	private void resetStorageSelection() {
		Vector tmpVector = new Vector();
		setSelectedDisk(tmpVector);
		setIncludedStorage(tmpVector);
		setExcludedStorage(tmpVector);
		setOrdered(false);
		setMirrorAcross(200);
		setStripeAcross(100);
	}

	public void constructWindosFSPropset() {
		diskFSPanel.constructWindosFSPropset();
	}

	public PropertySet getFSPropertySet() {
		return diskFSPanel.getFSPropertySet();
	}

}
