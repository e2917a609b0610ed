/*
 * Every choice made on the pages is kept in this wizard's fields, and the pages and the summary
 * read and write those fields through the getters and setters. addPages, run at the end of the
 * constructor, registers each page under a name and links it to its neighbour pages by those
 * names, so the registration strings must match exactly. Setters for disks and storage also pass
 * the value to the second page (sp.cvp1), so sp must exist before they are called. getMaxSize
 * builds a maxsize volcreate request from the current fields and sends it. setSpecification turns
 * the fields into the text lines shown on the final page.
 */
package vrts.vxvm.ce.gui.wizards;

import java.util.Vector;

import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.widgets.wizard.IPageShowing;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VolType;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupVolcreate;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * Wizard that gathers the settings for a new volume in one disk group across several pages and
 * shows them on a summary page. OSType selects the page flow: Windows uses the disk, drive
 * letter/path and file system pages, while any other value uses the single storage page.
 */
public class CreateVolumeWizard extends Wizard implements IPageShowing
{
	/**
	 * Set from the constructor argument and replaced only by setDiskGroup, which also resets the
	 * storage choices.
	 */
	private VmDiskGroup	diskGroup;				// disk group
	private CreateVolumePage3	thirdPage;			//final page
	private String		volumeName;
	private String		volumeLabel;
	private String		volumeSize;
	private String		volumeSizeForSpecifications;		// size text for the summary page
	private String		mountPoint;
	private String		fsType;
	private String		cmds;			// pass the cmd to finish
	private String		allocationUnitSize;
	private long		volumeByteSize;		// PROPERTY: byte unit size
	private int	m_nAssignOption;		// drive letter or path
	private String		m_DriveLetter;
	private boolean		bCreateFS = false;	// create FS or not
	private boolean		bQuickFormat = false;
	private boolean		bCompression = false;
	private boolean		bFormatEnable = true;   // enable format button
	private boolean		bLog = false;
	private boolean		bInitZero = false;
	private boolean		bNoLayeredVolume = false;
	private boolean		bMirrored = false;
	private boolean		bOverride =	false;	// PROPERTY: Override
	private String		volumeComment;
	private int		volumeLayout;		// PROPERTY: maps to volume layout string
	/**
	 * Mirror count, column count and stripe unit size all start at 1 until a page sets them.
	 */
	private int		mirrorNumber = 1;
	private int		columnNumber = 1;
	private int		stripeUnitSize = 1;
	private boolean		bCapacityMonEnabl = false;	// PROPERTY: monitoring enabled
	private String      	sPollingInterval;	// PROPERTY: polling interval
	private String      	sTriggerInterval;	// PROPERTY: trigger interval
	private String      	sErrThreshold;	    // PROPERTY: err threshold
	private String      	sWarnThreshold;     // PROPERTY: warning threshold
	/**
	 * Size in sectors, kept apart from the string size that getMaxSize sends.
	 */
	private long		volumeSizeSectors;
	/**
	 * Disk list shown in the Windows summary and sent by getMaxSize only when it is not empty.
	 */
	private Vector		disks = new Vector();
    /**
     * Elements are cast to VmObject in setSpecification, so both storage lists must hold only
     * VmObject instances.
     */
    private Vector      includedStorage = new Vector();
    private Vector      excludedStorage = new Vector();

    /**
     * Package-private so the pages can read it. setOrdered also passes the value to the second
     * page.
     */
    boolean               ordered = false;

    // 200 and 100 mean no mirror-across / stripe-across selection
    int                   mirrorAcross = 200;
    int                   stripeAcross =  100;

	private VxObjID fsId;
	private IAction action;
	private VmDiskGroupVolcreate createVolumeOp;	// object for createvolume operation
	public		CreateFSysPage		fs;
	/**
	 * Every storage setter calls sp.cvp1, so this page must be built before any of them is used.
	 */
	private		CreateVolumePage2	sp;	// second page, property page
	public      ChangeDriveLetterPathPage dlPathPage; // next-next page after sp
	public	CreateCapacityMonitoringPage  cm;
	public		AssignDiskPage			assignPage;	// next page after sp
	public      AssignStoragePage       assignStoragePage;
    /**
     * Read once in the constructor. It picks the dialog size, the page chain and which parts go
     * into the summary.
     */
    private int OSType;

	/**
	 * The disk group must not be null, because its data is read here for the title and the OS type
	 * before anything else runs.
	 */
	public CreateVolumeWizard(VmDiskGroup diskGroup, IAction controller)
	{
		super(VxVmCommon.getLocalizedDialogTitle("CreateVolumeWizard_TITLE", diskGroup.getIData()), false);
		this.diskGroup = diskGroup;
        // This must be set before addPages runs, because addPages branches on it to choose the
        // page chain.
        this.OSType = VxVmCommon.getOSType(diskGroup.getIData());
        // Kept for getMaxSize, which hands every maxsize request to this controller before sending
        // it.
        this.action = controller;

		if (VxVmCommon.clientSystem.getPlatform() == 0) {
            // In either platform branch, the Windows flow gets 550x430 and any other OS gets
            // 610x570.
            if(OSType == ISISSystem.WINDOWS_NT)
                setSize(550, 430);
            else
                setSize(610, 570);
        }
		else {
           if(OSType == ISISSystem.WINDOWS_NT)
                setSize(550, 430);
            else
                setSize(610, 570);
        }
		setResizable(false);
		// Runs last so that diskGroup, OSType and action are all set when the pages are built.
		addPages();
	}

	protected String getWizardContext() {
        return "";
    }

	/**
	 * Does nothing when the new group equals the current one, so the user's storage choices
	 * survive reselecting the same group.
	 */
	public void setDiskGroup (VmDiskGroup diskGroup) {
        if(! this.diskGroup.equals(diskGroup)) {
            this.diskGroup = diskGroup;
            // Only one of the two storage pages exists, depending on the OS flow, so only that
            // page is pointed at the new group.
            if(assignPage != null) {
                assignPage.panelAssignDisk.resetSelectionObject(diskGroup.getIData());
                assignPage.panelAssignDisk.changeTree();
            } else if(assignStoragePage != null) {
                assignStoragePage.setDiskGroup(diskGroup);
            }
            // Disks and storage chosen in the old group are cleared, and the across and ordered
            // settings go back to their "no selection" values.
            resetStorageSelection();
        }
    }

	public VmDiskGroup getDiskGroup () {
        return diskGroup;
    }

	public void setVolumeSize (long volumeSizeSectors) {
        this.volumeSizeSectors = volumeSizeSectors;
    }

	public long getVolumeSize () {
        return volumeSizeSectors;
    }

	/**
	 * This string, not the sector count, is what getMaxSize passes to the operation as the size.
	 */
	public void setVolumeSizeString (String volumeSize) {
        this.volumeSize = volumeSize;
    }

	public String getVolumeSizeString () {
        return volumeSize;
    }

	public void setVolumeSizeForSpecifications (String volumeSizeForSpecifications) {  this.volumeSizeForSpecifications = volumeSizeForSpecifications; }
	public String getVolumeSizeForSpecifications () {   return volumeSizeForSpecifications;  }

	/**
	 * Only stored here. getMaxSize and setSpecification do not read the byte size.
	 */
	public void setVolumeSizeInByte (long volumeByteSize) {
        this.volumeByteSize = volumeByteSize;
    }

	public long getVolumeSizeInByte () {
        return volumeByteSize;
    }

	/**
	 * Builds a new volcreate operation from the current fields, marks it as a maxsize query and
	 * sends it. Returns the first output parsed as a long, or -1 if an XError is thrown or no
	 * response comes back. Override and verify are sent as false whatever bOverride holds.
	 */
	public long getMaxSize () {

		long MaxSize = -1;
		OperationResponse	response =	null;
		try
		{
			// prepare the propertySet
			VmDiskGroup diskGroup = getDiskGroup();
			// A separate operation object is built for the query, so the one stored by
			// setCreateVolumeOp is left untouched.
			VmDiskGroupVolcreate op = new VmDiskGroupVolcreate(diskGroup);
			op.setEnable_logging(getLog());
			op.setInitzero(getInitializeZero());
			op.setNotlayered(getNoLayeredVolume());
			op.setMirrored(getMirrored());
			op.setNcolumns(getNumberColumns());
			op.setNmirrors(getNumberMirrors());
			op.setSize(getVolumeSizeString());
			op.setOverride(false);
			op.setVerify(false);
			op.setLayout(getVolumeLayout());
			op.setVolname(getVolumeName());
			Vector disks = getDisks();
			if(disks.size() > 0) op.setDisks(disks);
			op.setMaxsize(true);
			// The controller configures the operation before it is sent, so action must not be
			// null here.
			action.configureOperation(op);
			// send and get return
			response = ((VmOperation)op).doOperation();
		}
		catch(XError e) {
            // A failure while building or sending returns -1, the same value as a null response,
            // so callers cannot tell the two apart.
            return -1;
		}

		if (response != null) {
			PropertySet  retProps = new	PropertySet();
			retProps =  response.getPropertySet();
			// Expects an "outputs" property whose first element is a decimal string, optionally
			// padded with spaces. It is parsed as a Long, so a value outside the long range
			// throws NumberFormatException, and that exception is not caught here.
			Vector	values =	(Vector)retProps.getProperty("outputs").getValue();
			// An empty outputs vector throws ArrayIndexOutOfBoundsException, which is not caught.
			// For example, a reply of " 2048 " is trimmed and returns 2048.
			String maxStr = values.elementAt(  0).toString();
			MaxSize = Long.parseLong(maxStr.trim());
		}
		return MaxSize;
	}

	public void setVolumeName (String volumeName) {
        this.volumeName = volumeName;
    }

	public String getVolumeName () {
        return volumeName;
    }

	public void setVolumeLabel (String volumeLabel) {
        this.volumeLabel = volumeLabel;
    }

	public String getVolumeLabel () {
        return volumeLabel;
    }

	public void setMountPoint (String mountPoint) {
        this.mountPoint = mountPoint;
    }

	public String getMountPoint () {
        return mountPoint;
    }

	public int getAssignOption()	{
        return m_nAssignOption;
    }

	/**
	 * setSpecification adds a drive letter line for 1 and a mount point line for 2. Any other
	 * value adds neither line.
	 */
	public void setAssignOption(int nOption)	{
        m_nAssignOption = nOption;
    }

	public void setDriveLetter (String driveLetter) {
        this.m_DriveLetter = driveLetter;
    }

	public String getDriveLetter () {
        return m_DriveLetter;
    }

	/**
	 * When false, the summary leaves out every file system, label, quick format and compression
	 * line.
	 */
	public void setFormatEnable (boolean bEnable) {
        this.bFormatEnable = bEnable;
    }

	public boolean getFormatEnable () {
        return bFormatEnable;
    }

	public void setFileSystemType (String fsType) {
        this.fsType = fsType;
    }

	public String getFileSystemType () {
        return fsType;
    }

	public void setAllocationUnitSize (String allocationUnitSize) {
        this.allocationUnitSize = allocationUnitSize;
    }

	public String getAllocationUnitSize () {
        return allocationUnitSize;
    }

	public void setQuickFormat (boolean bQuickFormat) {
        this.bQuickFormat = bQuickFormat;
    }

	public boolean getQuickFormat () {
        return bQuickFormat;
    }

	public void setCompression (boolean bCompression) {
        this.bCompression = bCompression;
    }

	public boolean getCompression () {
        return bCompression;
    }

	public void setFileSystemId (VxObjID fsId) {
        this.fsId = fsId;
    }

	public VxObjID getFileSystemId () {
        return fsId;
    }

	public void setVolumeComment (String volumeComment) {
        this.volumeComment = volumeComment;
    }

	public String getVolumeComment () {
        return volumeComment;
    }

	/**
	 * getTypeInfo switches on the raw numbers 1 to 5, while setSpecification compares against
	 * VolType constants. Both must describe the same layout values.
	 */
	public void setVolumeLayout (int layout) {
        this.volumeLayout = layout;
    }

	public int getVolumeLayout () {
        return volumeLayout;
    }

	public void setLog (boolean bLog) {
        this.bLog = bLog;
    }

	public boolean getLog () {
        return bLog;
    }

	public void setInitializeZero (boolean bInitZero) {
        this.bInitZero = bInitZero;
    }

	public boolean getInitializeZero () {
        return bInitZero;
    }

	public void setNoLayeredVolumes (boolean bNoLayeredVolume) {
        this.bNoLayeredVolume = bNoLayeredVolume;
    }

	public boolean getNoLayeredVolume () {
        return bNoLayeredVolume;
    }

	public void setMirrored (boolean bMirrored) {
        this.bMirrored = bMirrored;
    }

	public boolean getMirrored () {
        return bMirrored;
    }

	/**
	 * Only stored. getMaxSize sends override as false regardless of this flag.
	 */
	public void setOverride (boolean bOverride) {
        this.bOverride = bOverride;
    }

	public boolean getOverride () {
        return bOverride;
    }

	public void setCreateFS (boolean bCreateFS) {
        this.bCreateFS = bCreateFS;
    }

	public boolean getCreateFS () {
        return bCreateFS;
    }

	public void setNumberColumns (int numberColumns) {
        this.columnNumber = numberColumns;
    }

	public int getNumberColumns () {
        return columnNumber;
    }

	public void setStripeUnitSize (int stripeUnitSize) {
        this.stripeUnitSize = stripeUnitSize;
    }

	public int getStripeUnitSize () {
        return stripeUnitSize;
    }

	public void setNumberMirrors (int numberMirrors) {
        this.mirrorNumber = numberMirrors;
    }

	public int getNumberMirrors () {
        return mirrorNumber;
    }

	/**
	 * Stores the caller's Vector itself and passes it on to the second page, so later changes the
	 * caller makes to it show up here.
	 */
	public void setDisks (Vector disks) {
        this.disks = disks;
        sp.cvp1.setSelectedDisk(this.disks);
    }

	public Vector getDisks () {
        return disks;
    }

	public void setCapacityMonEnable (boolean bEnabled)	{
        bCapacityMonEnabl = bEnabled;
    }

	public boolean getCapacityMonEnable () {
        return bCapacityMonEnabl;
    }

  	/**
  	 * These four strings are shown in the summary only when capacity monitoring is enabled. A null
  	 * value is printed as "null".
  	 */
  	public void setPollingInterval (String sInter) {
        sPollingInterval = sInter;
    }

  	public void setTriggerInterval (String sT) {
        sTriggerInterval = sT;
    }

  	public void setErrThreshold (String sErr) {
        sErrThreshold = sErr;
    }

 	public void setWarnThreshold (String sWarn) {
        sWarnThreshold = sWarn;
    }

	public void setCommands (String cmds) {
        this.cmds = cmds;
    }

	public String getCommands () {
        return cmds;
    }

	/**
	 * Kept for callers. getMaxSize builds its own operation and does not read this one.
	 */
	public void setCreateVolumeOp (VmDiskGroupVolcreate createVolumeOp) {
        this.createVolumeOp = createVolumeOp;
    }

	public VmDiskGroupVolcreate getCreateVolumeOp () {
        return createVolumeOp;
    }

    public IAction getAction ()
    {
        return action;
    }

	/**
	 * Null until addPages has run. Both page chains set it.
	 */
	public CreateVolumePage3 getFinalPage ()
	{
	        return thirdPage;
	}

	/**
	 * Builds the summary lines in a fixed order: type, storage, disk group, size, name, layout
	 * details, drive or mount, format and monitoring. It then hands them to the final page, so
	 * thirdPage must already exist.
	 */
	public void setSpecification (String s )
	{
	        Vector v = new Vector();

        	String typeString = getTypeInfo();
        	v.addElement( VxVmCommon.resource.getText("TYPE_ID") +  " " + typeString );

            String  disksString = "";
            // On Windows the plain disk list is summarized. Otherwise the included and excluded
            // storage, ordering and across choices are summarized.
            if (OSType == ISISSystem.WINDOWS_NT) {
                // Each disk is written with its toString and followed by a space. For example,
                // disks d1 and d2 give "d1 d2 " after the label.
                int diskSize = disks.size();

                if( diskSize != 0 ) {
                    for(int i = 0; i < diskSize; i++) {
                        disksString = disksString + disks.elementAt(i)+" ";
                    }
                    v.addElement( VxVmCommon.resource.getText("DISKS_ID") + " " + disksString );
                } else {
                    // With no disks chosen, a "select disks" line takes the place of the disk
                    // list.
                    v.addElement(VxVmCommon.resource.getText("VM_DISK_SELECT"));
                }
            } else {
                int includedSize = includedStorage.size();
                int excludedSize = excludedStorage.size();

                // Process included storage
                if(includedSize > 0) {
                    String storageString = new String();
                    for(int i = 0; i < includedSize; i++) {
                        VmObject obj = (VmObject) includedStorage.elementAt(i);
                        String name = "";
                        // Disks are named by their DM name through the factory. If the factory
                        // throws InvalidTypeException, the name stays empty and only a space is
                        // added.
                        if(obj.getIData().isA(Codes.vrts_vxvm_disk)) {
                            try{
                                name = VmObjectFactory.createDisk(obj.getIData()).getDmname();
                            } catch(InvalidTypeException e) {
                            }
                        } else {
                            name = obj.getName();
                        }
                        storageString += name + " ";
                    }

                    v.addElement(VxVmCommon.resource.getText("CreateVolumeWizard_INCLUDED_STORAGE_ID") + " " + storageString);
                }

                // Process excluded storage
                if(excludedSize > 0) {
                    String storageString = new String();
                    String name = "";
                    // name is reset on each pass, so a failed disk lookup does not repeat the
                    // previous object's name.
                    for(int i = 0; i < excludedSize; i++) {
                        VmObject obj = (VmObject) excludedStorage.elementAt(i);
                        name = "";
                        if(obj.getIData().isA(Codes.vrts_vxvm_disk)) {
                            try{
                                name = VmObjectFactory.createDisk(obj.getIData()).getDmname();
                            } catch(InvalidTypeException e) {
                            }
                        } else {
                            name = obj.getName();
                        }
                        storageString += name + " ";
                    }

                    v.addElement(VxVmCommon.resource.getText("CreateVolumeWizard_EXCLUDED_STORAGE_ID") + " " + storageString);
                }


                // A "select disks" line appears only when both storage lists are empty.
                if(includedSize + excludedSize == 0) {
                    v.addElement(VxVmCommon.resource.getText("VM_DISK_SELECT"));
                }

                // Process 'Ordered' flag
                boolean o = ordered;
                v.addElement( VxVmCommon.resource.getText("CreateVolumeWizard_ORDERED_ID") + " " +
                              booleanToYesNo(o));

                // Any value other than 100 adds a line. Values outside 101 to 104 give empty text
                // after the label.
                if(stripeAcross != 100) {
                    // Process 'striped across' flag
                    v.addElement( VxVmCommon.resource.getText("CreateVolumeWizard_STRIPE_ACROSS_ID") + " " +
                                  getStripeAcrossText());
                }

                if(mirrorAcross != 200) {
                    // Process 'Mirrored across' flag
                    v.addElement( VxVmCommon.resource.getText("CreateVolumeWizard_MIRROR_ACROSS_ID") + " " +
                                  getMirrorAcrossText());
                }
            }

            // Process Disk Group flag
            String dgname = getDiskGroup().getName();
            v.addElement(VxVmCommon.resource.getText("DISK_GROUP_ID") + " " + dgname);

            // Process Volume size
            v.addElement( VxVmCommon.resource.getText("SIZE_ID") + " " + volumeSizeForSpecifications );

	        // A null name leaves out the line, but an empty name still adds it.
	        if ( volumeName != null )
		        v.addElement( VxVmCommon.resource.getText("VOLUME_NAME_ID") + " " + volumeName );

	        // Mirror count and logging appear for any mirrored layout. For striped pro, RAID-5 and
	        // concat pro, logging is also added below.
	        if ( getMirrored() )
	        {
		        v.addElement( VxVmCommon.resource.getText("MIRROR_NUM_ID") + " "   + mirrorNumber );
	        	String sYN = booleanToYesNo(bLog);
		        v.addElement( VxVmCommon.resource.getText("ENABLE_LOGGING_ID") + ": " + sYN);
	        }
	        // The plain striped layout lists columns and stripe unit, but no logging line.
	        if ( volumeLayout == VolType.striped )
	        {
		        v.addElement( VxVmCommon.resource.getText("COL_NUM_ID") + " " + columnNumber );
		        v.addElement( VxVmCommon.resource.getText("STRIPE_UNIT_ID") + " " + stripeUnitSize );
	        }
	        else if (volumeLayout == VolType.stripedpro || volumeLayout ==
                     VolType.raid5 )
	        {
		        v.addElement( VxVmCommon.resource.getText("COL_NUM_ID") + " " + columnNumber );
		        v.addElement( VxVmCommon.resource.getText("STRIPE_UNIT_ID") + " " + stripeUnitSize );

                String sYN = booleanToYesNo(bLog);
		        v.addElement( VxVmCommon.resource.getText("ENABLE_LOGGING_ID") + ": " + sYN);
	        }
	        else if (volumeLayout == VolType.concatpro)
	        {
	        	String sYN = booleanToYesNo(bLog);
		        v.addElement( VxVmCommon.resource.getText("ENABLE_LOGGING_ID") + ": " + sYN);
	        }
	        // assign option: 1 drive letter, 2 mount point
	        if (m_nAssignOption == 1)	{
		        v.addElement( VxVmCommon.resource.getText("DRIVE_LETTER_ID") + " " + m_DriveLetter );
            }
	        else if ( m_nAssignOption == 2 )	{
		        v.addElement( VxVmCommon.resource.getText("MOUNT_POINT_ID") + " " + mountPoint );
            }

	        if ( bFormatEnable )
	        {
		    v.addElement( VxVmCommon.resource.getText("FILE_SISTEM_ID") + " "    + fsType );
		    v.addElement( VxVmCommon.resource.getText("ALLOC_UNIT_SIZE_ID") + " " + allocationUnitSize );
                    // A null or empty label is shown as the localized "none" text.
                    String sLabel = volumeLabel;
                    if( sLabel == null ) sLabel = VxVmCommon.resource.getText("NONE_ID");
		    else if( sLabel.length() == 0 )
                        sLabel = VxVmCommon.resource.getText("NONE_ID");
		    v.addElement( VxVmCommon.resource.getText("VOLUME_LABEL_ID") + " " + sLabel );

        	String sYN = booleanToYesNo(bQuickFormat);
		    v.addElement( VxVmCommon.resource.getText("QUICK_FORMAT_ID") + " " + sYN );

        	String sYN1 = booleanToYesNo(bCompression);
		    v.addElement( VxVmCommon.resource.getText("ENABLE_COMPRESS_ID") + " " + sYN1);
		}

	        if(bCapacityMonEnabl)
	        {
		        v.addElement( VxVmCommon.resource.getText("Capacity_POLLING_INTERVAL_ID") + " "
			        + sPollingInterval );
		        v.addElement( VxVmCommon.resource.getText("Capacity_TRIGGER_INTERVAL_ID") + " "
			        + sTriggerInterval );
		        v.addElement( VxVmCommon.resource.getText("Capacity_TRESHOLD_ERROR_ID") + " "
			        + sErrThreshold );
		        v.addElement( VxVmCommon.resource.getText("Capacity_TRESHOLD_WARN_ID") + " "
			        + sWarnThreshold );
	        }

	        // thirdPage is created in addPages in both flows, so this is non-null once the
	        // constructor has finished.
	        thirdPage.setSpecifications (v);
	}

    /**
     * Maps 201 to 204 to the controller, tray, target and enclosure resource text. Any other
     * value, including 200, returns "".
     */
    public String getMirrorAcrossText()
    {
        switch(mirrorAcross) {
        case 201:
            return VxVmCommon.resource.getText("CreateVolumeWizard_CONTROLLER") ;

        case 202:
            return VxVmCommon.resource.getText("CreateVolumeWizard_TRAY");

        case 203:
            return VxVmCommon.resource.getText("CreateVolumeWizard_TARGET");

        case 204:
            return VxVmCommon.resource.getText("CreateVolumeWizard_ENCLOSURE");

        default:
            return "";
        }
    }

    /**
     * Same mapping as getMirrorAcrossText but for 101 to 104. Any other value, including 100,
     * returns "".
     */
    public String getStripeAcrossText()
    {
        switch(stripeAcross) {
        case 101:
            return VxVmCommon.resource.getText("CreateVolumeWizard_CONTROLLER") ;

        case 102:
            return VxVmCommon.resource.getText("CreateVolumeWizard_TRAY");

        case 103:
            return VxVmCommon.resource.getText("CreateVolumeWizard_TARGET");

        case 104:
            return VxVmCommon.resource.getText("CreateVolumeWizard_ENCLOSURE");

        default:
            return "";
        }
    }


    /**
     * Returns the localized yes or no text used in every yes/no line of the summary.
     */
    private String booleanToYesNo(boolean b)
    {
        if(b)
            return VxVmCommon.resource.getText("YES_ID");
        else
            return VxVmCommon.resource.getText("NO_ID");
    }

	/**
	 * Adds the mirrored prefix only for layouts 2 and 3. For example, mirrored with layout 2 gives
	 * stripe text + " " + mirrored text + " " + volume text. Layouts 4, 1 and 5 ignore the
	 * mirrored flag.
	 */
	private String getTypeInfo()
	{
		String mir_typeInfo = ""; 	// mirrored or not
		// An unknown layout returns this single space without the volume word, so the type line
		// then shows only the label and spaces.
		String lay_typeInfo = " "; 	// any layout
		String long_typeInfo = VxVmCommon.resource.getText("LCVOLUME_ID");	// .volume

		if(getMirrored())
		{
			mir_typeInfo = VxVmCommon.resource.getText("MIRRORED_ID") + " ";
		}

		switch ( getVolumeLayout() )
		{
			 case 2:
			 	lay_typeInfo = VxVmCommon.resource.getText("VOLUME_STRIPE_ID") + " " + mir_typeInfo;
			 	break;

			 case 4:
			 	lay_typeInfo = VxVmCommon.resource.getText("VOLUME_STRIPE_PRO_ID") + " ";
			 	break;

			 case 1:
			 	lay_typeInfo = VxVmCommon.resource.getText("VOLUME_RAID5_ID") + " ";
			 	break;

			 case 3:
			 	lay_typeInfo = VxVmCommon.resource.getText("VOLUME_CONCAT_ID") + " " + mir_typeInfo;
			 	break;

			 case 5:
			 	lay_typeInfo = VxVmCommon.resource.getText("VOLUME_CONCAT_PRO_ID") + " ";
			 	break;

			 default:
			 	return lay_typeInfo;
		}

		return lay_typeInfo + long_typeInfo;
	}

	/**
	 * Each page gets the name of its previous page and, where it has one, its next page. Those
	 * names must match the strings passed to addWizardPage, or navigation cannot find the page.
	 */
	public	void	addPages () {
		addWizardPage( new CreateVolumePage1(this, "CreateVolumePage2"), "CreateVolumePage1" );
        // Only sp's next page name differs between the flows, and that is what sends the user down
        // the Windows chain or the storage chain.
        if (OSType == ISISSystem.WINDOWS_NT)
		    sp = new CreateVolumePage2 (this,  "CreateVolumePage1", "AssignDiskPage", diskGroup);
        else
    		sp = new CreateVolumePage2 (this,  "CreateVolumePage1", "AssignStoragePage", diskGroup);

		addWizardPage (sp, "CreateVolumePage2");

		// The wizard registers itself to hear page changes, and showingPage takes no action on
		// them.
		addPageShowingListener(this);
		VxVmCommon.getObjects(diskGroup.getIData(), "vrts_fs_type");

        if (OSType == ISISSystem.WINDOWS_NT) {
            // Windows chain: CreateVolumePage2, then AssignDiskPage, then
            // ChangeDriveLetterPathPage, then CreateFSYSPage, then CreateVolumePage3.
            assignPage = new AssignDiskPage(this, "CreateVolumePage2", "ChangeDriveLetterPathPage", diskGroup.getIData());
            addWizardPage(assignPage, "AssignDiskPage");

            dlPathPage = new ChangeDriveLetterPathPage(this, "AssignDiskPage", "CreateFSYSPage",  diskGroup.getIData());
            addWizardPage(dlPathPage, "ChangeDriveLetterPathPage");

            fs = new CreateFSysPage(this, "ChangeDriveLetterPathPage", "CreateVolumePage3", diskGroup.getIData());
            addWizardPage(fs, "CreateFSYSPage");
            thirdPage = new CreateVolumePage3(this, "CreateFSYSPage");
    		addWizardPage(thirdPage, "CreateVolumePage3");
        }
        else {
            // Non-Windows chain: CreateVolumePage2, then AssignStoragePage, then
            // CreateVolumePage3. assignPage, dlPathPage and fs stay null in this flow.
            assignStoragePage = new AssignStoragePage(this, "CreateVolumePage2", "CreateVolumePage3", diskGroup.getIData());
            addWizardPage(assignStoragePage, "AssignStoragePage");
            thirdPage = new CreateVolumePage3(this, "AssignStoragePage");
            addWizardPage(thirdPage, "CreateVolumePage3");
        }
	}

	/**
	 * No page needs special handling when it is shown.
	 */
	public void showingPage (String pageName) {
	}

    /**
     * Stores the given Vector and passes it to the second page, which must already exist.
     */
    public void setIncludedStorage(Vector storage)
    {
        includedStorage = storage;
        sp.cvp1.setIncludedStorage(includedStorage);
    }

    public Vector getIncludedStorage()
    {
        return includedStorage;
    }

    /**
     * Same contract as setIncludedStorage, for the storage to exclude.
     */
    public void setExcludedStorage(Vector storage)
    {
        excludedStorage = storage;
        sp.cvp1.setExcludedStorage(excludedStorage);
    }

    public Vector getExcludedStorage()
    {
        return excludedStorage;
    }

    /**
     * 200 is the "no selection" value. The value is also passed to the second page.
     */
    public void setMirrorAcross(int across)
    {
        mirrorAcross = across;
        sp.cvp1.setMirrorAcross(mirrorAcross);
    }

    public int getMirrorAcross()
    {
        return mirrorAcross;
    }

    /**
     * 100 is the "no selection" value. The value is also passed to the second page.
     */
    public void setStripeAcross(int across)
    {
        stripeAcross = across;
        sp.cvp1.setStripeAcross(stripeAcross);
    }

    public int getStripeAcross()
    {
        return stripeAcross;
    }

    public boolean getOrdered()
    {
        return ordered;
    }

    /**
     * Also passes the flag to the second page, so it stays in sync with the summary.
     */
    public void setOrdered(boolean o)
    {
        ordered = o;
        sp.cvp1.setOrdered(ordered);
     }

    /**
     * Goes through the public setters so the second page is updated too. It therefore needs sp to
     * exist.
     */
    private void resetStorageSelection()
    {
        // This one Vector is stored as all three lists, so they share a single object until a
        // setter replaces one of them.
        final Vector emptyVector = new Vector();

        setDisks(emptyVector);
        setIncludedStorage(emptyVector);
        setExcludedStorage(emptyVector);
        setOrdered(false);
        // 200 and 100 bring back the "no selection" values that setSpecification and the text
        // lookups check for.
        setMirrorAcross(200);
        setStripeAcross(100);
    }
}
