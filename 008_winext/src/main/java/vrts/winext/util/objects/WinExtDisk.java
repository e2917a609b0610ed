/*
 * Wraps a disk or CD-ROM data object so the console can read its properties, run disk operations
 * and build its menus. Getters read named properties from the wrapped IData and return an empty or
 * default value when most of them are absent. Free space, partition count and minimum partition
 * size are combined by isDiskAbleToNewPartition, which decides whether Create Partition menu items
 * start enabled. Eject, write signature and create partition each build an ISISOperation with
 * ObjectId, InterfaceId and InputPropertySet values and dispatch it through the wrapped IData. The
 * three static menu item fields are shared by all instances and hold whatever item the latest menu
 * build created.
 */
package vrts.winext.util.objects;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.utils.WaitCursorUtility;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.util.DiskState;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.winext.ce.WinExtCommon;
import vrts.winext.ce.WinExtImages;
import vrts.winext.ce.gui.actions.CreatePartitionAction;
import vrts.winext.ce.gui.actions.EjectCDAction;
import vrts.winext.ce.gui.actions.WriteDiskSignatureAction;
import vrts.winext.util.WinExtCodes;

/**
 * WinExtDisk - Includes the WinExtDisk property
 * data and display information.
 */
public class WinExtDisk extends WinExtObject
{

	/**
	 * Set only by the constructor to one of the two accepted type strings; getIcon and the menu
	 * builders branch on it.
	 */
	private String diskType;

	/**
	 * Set only by createPartition; writeSignature declares a local variable of the same name, so
	 * it never touches this field.
	 */
	private OperationResponse opResp;
	/**
	 * Static, so every instance shares these items, and each menu or popup build overwrites them
	 * with its newest items.
	 */
	private static JMenuItem ejectCD;
	private static JMenuItem createPartition;
	private static JMenuItem writeSignature;

	/**
	 * Constructor
	 * <p>
	 *
	 * @param data is the instance managed data object
	 */
	public WinExtDisk(IData data)
	    throws InvalidTypeException
	{
		super(data);

		// Only the disk and CD-ROM types are accepted and any other type throws, so diskType is
		// never null in a constructed object.
		if (data.getType().equals("vrts_vxvm_disk")) {
			diskType = "vrts_vxvm_disk";
		}
		else if (data.getType().equals("vrts_vxvm_cdrom")) {
			diskType = "vrts_vxvm_cdrom";
		}
		else throw new InvalidTypeException();
	}

	/**
	 * Holds the response of the latest createPartition call, and is null before any call or after
	 * a call whose dispatch threw.
	 */
	public OperationResponse getOperationResponse() {
	    return opResp;
	}


	/**
	 * get the name of the disk
	 */
	public String getName()
	{
		Property p;
		p = data.getProperty("Name");
		// An absent Name property yields an empty string, which toString then returns.
		if (p != null) return(p.getValue().toString());
		return (new String());
	}

	/**
	 * get the published length of the disk
	 */

	public Uint64 getPubLen(){

	    Property p;
	    p=data.getProperty("publen");
	    // An absent publen property yields a default-constructed Uint64 rather than null.
	    if (p!=null) return (Uint64)p.getValue();

	    return new Uint64();

	}



	/**
	 * get the LDM Device Type of the disk
	 */
	public Uint32 getLDMDeviceType( )
	{
		Property p;
		p = data.getProperty("LDM DEVICE TYPE");
		// The menu builders compare this value's intValue with
		// WinExtCodes.LDMDEVICETYPE_FDISK_NOSIG_UL, and an absent property gives a default Uint32.
		if (p != null) return ((Uint32)p.getValue());
		return (new Uint32());
	}

	/**
	 * get the type of the disk
	 */
	public String getType()
	{
		Property p;
		p = data.getProperty("type");
		// Reads the "type" property, which is separate from data.getType(), the value the
		// constructor checks.
		if (p != null) return(p.getValue().toString());
		return (new String());
	}

	/**
	 * get the state of the disk
	 */
	public Int32 getState()
	{
		Property p;
		p = data.getProperty("vxvmstate");
		if (p != null) return ((Int32)p.getValue());

		return (new Int32());
	}

	/**
	 * get the state of the disk as text
	 */
	public String getStateStr()
	{
		// Maps the vxvmstate code to a label through the DiskState constants; any code not listed
		// gives "-".
		switch (((Int32)data.getProperty("vxvmstate").getValue()).intValue())
		{
			case DiskState.disconnected:
				return "Disconnected";
			case DiskState.offline:
				return "Offline";
			case DiskState.notsetup:
				return "Notsetup";
			case DiskState.notinitialized:
				return "Notinitialized";
			case DiskState.imported:
				return "Imported";
			case DiskState.noattrs:
				return "Noattrs";
			case DiskState.free:
				return "Free";
			case DiskState.deported:
				return "Deported";
			case DiskState.locked:
				return "Locked";
			case DiskState.inactive:
				return "Inactive";
			case DiskState.importfailed:
				return "Importfailed";
			case DiskState.foreignowned:
				return "Foreignowned";
			default:
				return "-";
		}
	}

	public String getDaName()
	{
		// The daname, dgname and dmname getters all follow the same pattern and return an empty
		// string when the property is absent.
		Property p = null;
		p = data.getProperty("daname");
		if (p != null) return(p.getValue().toString());
		return (new String());
	}

	public String getDgName()
	{
		Property p = null;
		p = data.getProperty("dgname");
		if (p != null) return(p.getValue().toString());
		return (new String());
	}

	public String getDmName()
	{
		Property p = null;
		p = data.getProperty("dmname");
		if (p != null) return(p.getValue().toString());
		return (new String());
	}

	public Bool isReserved()
	{
		return ((Bool)data.getProperty("reserved").getValue());
	}

	public Bool isSpare()
	{
		return ((Bool)data.getProperty("spare").getValue());
	}

	public Uint64 getUnallocated()
	{
		return ((Uint64)data.getProperty("unallocated").getValue());
	}

	public boolean isClusterResource()
	{
		// A missing "cluster resource" property is treated as false.
		Property p = null;
		p = data.getProperty("cluster resource");
		if (p != null)
			return(((Bool)p.getValue()).booleanValue());
		return false;
	}


	  public long getFreeSpace() {


	  	// The returned total counts bytes only if getBlockSize reports bytes, since the result is
	  	// gap blocks times block size.
	  	Vector v=null; long free=0;
		long pubLen=0;

		// A null child list means no gaps, so the method returns 0. For example, gaps of 100 and
		// 300 blocks with a block size of 512 give 400 * 512 = 204800.
		if ((v=WinExtCommon.getChildren(data, "vrts_vxvm_gap") )==null)
		    return free;
		else
		    for (int i=0; i< v.size(); i++) {

		    	IData dataGap=(IData)v.elementAt(i);

			dataGap.getType();

			    try {
			    	// Each gap is wrapped by the factory to read its size; a type failure is
			    	// logged and the loop goes on to the next gap.
			    	pubLen= WinExtObjectFactory.createFreeSpace(dataGap).getSize();
			    } catch (InvalidTypeException ibe) {
				Bug.log(ibe);
			    }

			    free+=pubLen;
		    }

     		return (free*WinExtCommon.getBlockSize(data));

	  }


	/**
	 * get the Min Partition Size.
	 */
	public long getMinPartitionSize() {
	    Property p=null;

	    // The value is in blocks; isDiskAbleToNewPartition multiplies it by the block size.
	    p=data.getProperty("MIN PARTITION SIZE");

	    if (p!=null)
		return ((Uint64)p.getValue()).longValue();

	    // When the property is absent this logs and returns 0, so the size test in
	    // isDiskAbleToNewPartition passes for any non-negative free space.
	    Bug.elenag("************ No MinPartitionSize", true);

	    return 0;
	}


	  public int getPartitionCount() {

	    	Vector        v    = null;
	    	// This local data hides the field, which is why the child lookup below uses this.data.
	    	IData         data = null;
		String type = null;

		int count=0;

	    	if ((v=WinExtCommon.getChildren(this.data,
						"VRTS_Object") )==null)
		    return count;
		else
		    for (int i=0; i< v.size(); i++) {

			data=(IData)v.elementAt(i);
			type=data.getType();

			// Both partitions and container volumes count toward the total compared with the limit
			// of 4 in isDiskAbleToNewPartition.
			if ( (type.equals("vrts_vxvm_partition")) ||
			     (type.equals("vrts_vxvm_containervolume"))

			) {
			    count++;
			}
		    }
		return count;

	  }


	public WinExtDiskGroup getDiskGroup()
	{
		try {
			// Takes the first disk group parent, resolves it through the parent container and
			// wraps it; a type error or XError is logged and the method returns null.
			return(new WinExtDiskGroup(((IData)data.getParentContainer().getObjects(data.getParents(
								 "vrts_vxvm_diskgroup")).elementAt(0))));
		} catch (InvalidTypeException ibe) {
            Bug.log(ibe);
		} catch (XError e) {
			Bug.log(e);
        }
        return (null);
    }



	public Vector getPartitions()
	{
	    // Delegates to the factory, keyed on this disk's data and its name (empty if unnamed).
	    return WinExtObjectFactory.getPartitionsOnDisk(data, getName().toString());
	}

	public ImageIcon getIcon()
	{
		ImageIcon icon;

		// Only CD-ROMs get the CDROM icon; every other accepted type shows the DISK icon.
		if (diskType.equals("vrts_vxvm_cdrom"))
			icon = WinExtImages.CDROM;
		else {
			icon = WinExtImages.DISK;
		}
		return icon;
	}

	public IData GetVolumeByID(VxObjID id)
	{
		Vector v;
		IData ld;
		// Searches the volumes of this disk's disk group, not children of the disk itself.
		v = WinExtCommon.getChildren(
		    getDiskGroup().getIData(),"vrts_vxvm_volume");

		if (v != null) {
			for (int i = 0; i < v.size(); i++) {
				ld = (IData)v.elementAt(i);
				try {
					VISISObject vo = WinExtObjectFactory.createVolume((IData)v.elementAt(i));
					// The first volume whose id matches is returned as its IData, and the first
					// type failure ends the search with null.
					if (vo.getId().equals(id))
					    return vo.getIData();
				} catch (InvalidTypeException ibe) {
			      		Bug.log(ibe);
			      		return (null);
			    	}
			}
		}
		return (null);
	}

	public void eject() throws XError
	{
	    // The operation carries the EJECT_DISK code, this disk's id, a GUID-derived interface
	    // object and an empty input property set.
	    ISISOperation eject = new ISISOperation(0,
							WinExtCodes.EJECT_DISK);
		eject.setOperationValue("ObjectId",getId());
		eject.setOperationValue("InterfaceId",WinExtCommon.getGUIDObject(
								this.getIData(),"{b2a432b9-a074-4bf7-8ee0-a13ab13328dc}"));
		eject.setOperationValue("InputPropertySet",new PropertySet());

		// Dispatch failures are passed on to the caller.
		try {
			getIData().callDispatch(eject);
		}
		catch (XError xe) {
		    // Any dispatch failure reaches the caller unchanged.
		    throw xe;
		}
	}

	public void writeSignature() throws XError
	{
		ISISOperation writeSignature =
		    new ISISOperation(0,WinExtCodes.WRITE_SIGNATURE);

		writeSignature.setOperationValue("ObjectId",getId());
		writeSignature.setOperationValue("InterfaceId",WinExtCommon.getGUIDObject(
			  this.getIData(),"{b2a432b9-a074-4bf7-8ee0-a13ab13328dc}"));
		writeSignature.setOperationValue("InputPropertySet",new PropertySet());

        OperationResponse opResp = null;

		try {
		    // A successful response is not kept; only failures are examined.
		    opResp = getIData().callDispatch(writeSignature);
		}
		catch (XError xe) {
            // The first error parameter is taken to be an OperationResponse, and its property set,
            // when present, is passed to handleTaskError before the error is rethrown.
            Vector errors = xe.getErrorParameters();
            if ((errors != null) && (errors.size() > 0)) {
                opResp = (OperationResponse)errors.elementAt(0);
                if (opResp == null) {
                    // A null first parameter makes the method return normally, so the caller sees
                    // no error in that case.
                    return;
                }
                PropertySet ps = opResp.getPropertySet(); 
                if (ps != null) {
                    VxVmLibCommon.handleTaskError(getIData(), xe, ps);    
                }
            }
            throw xe;
		}
	}

	/**
	 * Create the partition with arguments.
	 *
	 * @param createEx create extended structure or not
     * @param offset offset of created partition
     * @param size size of created partition
     * @param regionTye region type of created partition
     * @param isExt extended of created partition
     * @param drvName drive letter of created partition
	 *
	 */

	public void createPartition(boolean createEx, long offset,
	    long size, int regionTye, Property isExt, Property drvName) throws XError {


        // Each of the three exits from the try/catch below hides the wait cursor again.
        WaitCursorUtility.showWaitCursor(Environment.getParentComponent());

        // Cleared first so that a failed dispatch leaves null rather than an earlier response.
        opResp = null;

		ISISOperation cpCmd = new ISISOperation(0,
							WinExtCodes.CREATE_PARTITION);

		cpCmd.setOperationValue("ObjectId", getId());
		cpCmd.setOperationValue("InterfaceId", WinExtCommon.getGUIDObject(
							getIData(),"{914440ac-cb6c-49fb-8998-00afb9b6f73c}"));


		// Size is turned into a block count by integer division, while offset is sent as given:
		// 1048576 with a block size of 512 gives 2048, and 1000 gives 1.
		long blockcount=size/WinExtCommon.getBlockSize(getIData());

		PropertySet ips=new PropertySet();


		Property extInfo=new Property();
		extInfo.setKey("createex");
		// Each Property pairs a type code with a value wrapper (1 with Bool, 5 with Uint64, 3 with
		// Uint32), and these pairs go together.
		extInfo.setPropertyType(1);
		extInfo.setValue(new Bool(createEx));

		long offVal=offset;

		Property offInfo=new Property();
		offInfo.setKey("offset");
                offInfo.setPropertyType(5);
                offInfo.setValue(new Uint64(offVal));

		Property physInfo=new Property();
                physInfo.setKey("size");
                physInfo.setPropertyType(5);
                physInfo.setValue(new Uint64(blockcount));

		Property regionTypeInfo=new Property();
                regionTypeInfo.setKey("REGION TYPE");
                regionTypeInfo.setPropertyType(3);
                regionTypeInfo.setValue(new Uint32(regionTye));

        try {
            ips.insert(extInfo);
		    ips.insert(offInfo);
		    ips.insert(physInfo);
		    ips.insert(regionTypeInfo);
		    // isExt and drvName are sent only when createEx is true, and a null one is skipped.
		    if (createEx) {
			if (isExt != null) ips.insert(isExt);
			if (drvName != null) ips.insert(drvName);
		    }
		    cpCmd.setOperationValue("InputPropertySet",ips);
            opResp = getIData().callDispatch(cpCmd);

            WaitCursorUtility.hideWaitCursor(Environment.getParentComponent());
            return;
		}
		catch (XError xe) {
            Vector errors = xe.getErrorParameters();
            if ((errors != null) && (errors.size() > 0)) {
                // Failures are handled as in writeSignature: a null first parameter returns
                // quietly, and otherwise the task error is reported and the XError rethrown.
                OperationResponse response = (OperationResponse)errors.elementAt(0);
                if (response == null) {
                    WaitCursorUtility.hideWaitCursor(Environment.getParentComponent());
                    return;
                }
                PropertySet ps = response.getPropertySet(); 
                if (ps != null) {
                    VxVmLibCommon.handleTaskError(getIData(), xe, ps);    
                }
            }
            WaitCursorUtility.hideWaitCursor(Environment.getParentComponent());
			throw xe;
		}
	}

	public  boolean isNoSignature(IData senderData) {
		// Reads the LDM device type of the given data, not of this disk, and is true only when it
		// equals the no-signature constant.
		Uint32 ldmType =(Uint32)senderData.getProperty(
		    "LDM DEVICE TYPE").getValue();
		if (ldmType != null && ldmType.intValue() == WinExtCodes.LDMDEVICETYPE_FDISK_NOSIG_UL)
		    return true;
		else
		    return false;
	}


	public void addGapMenuItems(JMenuBar menuBar)
	{

	    // Menu index 2 of the bar receives the items, so the bar must have at least three menus.
	    JMenu menu1 = menuBar.getMenu(2);

	    menu1.addSeparator();
	    createPartition = menu1.add(new CreatePartitionAction(getIData(),
		WinExtImages.DISK,WinExtCommon.resource.getText("CREATE_PARTITION_ID")));
	    createPartition.setMnemonic(WinExtCommon.resource.getMnemonic("CREATE_PARTITION_ID"));
	    // The item stays enabled only when isDiskAbleToNewPartition holds.
	    if (!isDiskAbleToNewPartition()) createPartition.setEnabled(false) ;

	}


	public void addMenuItems(JMenuBar menuBar)
	{

	    JMenu menu1 = menuBar.getMenu(2);

	    menu1.addSeparator();

	    // A CD-ROM gets only Eject; any other disk gets Create Partition and Write Signature.
	    if (diskType.equals("vrts_vxvm_cdrom"))
	    {
		ejectCD = menu1.add(new EjectCDAction(this.getIData(),WinExtImages.CDROM));
		ejectCD.setMnemonic(WinExtCommon.resource.getMnemonic("EJECT_ID"));
	    }
	    else
	    {
		createPartition = menu1.add(new CreatePartitionAction(getIData(),
		WinExtImages.DISK,WinExtCommon.resource.getText("CREATE_PARTITION_ID")));
		createPartition.setMnemonic(WinExtCommon.resource.getMnemonic(
		    "CREATE_PARTITION_ID"));
		if (!isDiskAbleToNewPartition()) createPartition.setEnabled(false) ;

		menu1.addSeparator();
		writeSignature = menu1.add(new WriteDiskSignatureAction(getIData(), WinExtImages.DISK));
		writeSignature.setMnemonic(WinExtCommon.resource.getMnemonic(
		    "WRITE_SIGNATURE_ID"));
		writeSignature.setEnabled(false);
		menu1.addSeparator();
		// A no-signature disk enables Write Signature and disables Create Partition, whatever the
		// free-space test decided.
		if (getLDMDeviceType().intValue() == WinExtCodes.LDMDEVICETYPE_FDISK_NOSIG_UL)
        {
        	writeSignature.setEnabled(true);
        	createPartition.setEnabled(false);
	    }
	    }
	}

	public void addGapPopupMenuItems(JPopupMenu pop)
	{

	    // Same as addGapMenuItems but in a popup, with no separator or mnemonic.
	    createPartition = pop.add(new CreatePartitionAction(getIData(),
		WinExtImages.DISK,WinExtCommon.resource.getText("CREATE_PARTITION_ID")));
	    if (!isDiskAbleToNewPartition())  createPartition.setEnabled(false);

	}

	public void addPopupMenuItems(JPopupMenu pop)
	{

	    // Same branching as addMenuItems(JMenuBar), without mnemonics.
	    if (diskType.equals("vrts_vxvm_cdrom"))
	    {
		ejectCD = pop.add(new EjectCDAction(this.getIData(),WinExtImages.CDROM));
		pop.addSeparator();
	    }
	    else
	    {
		pop.addSeparator();
		createPartition = pop.add(new CreatePartitionAction(getIData(),
		WinExtImages.DISK,WinExtCommon.resource.getText("CREATE_PARTITION_ID")));
		if (!isDiskAbleToNewPartition())  createPartition.setEnabled(false);

		pop.addSeparator();
		writeSignature = pop.add(new WriteDiskSignatureAction(getIData(), WinExtImages.DISK));
		writeSignature.setEnabled(false);
		pop.addSeparator();
		if (getLDMDeviceType().intValue() == WinExtCodes.LDMDEVICETYPE_FDISK_NOSIG_UL)
        {
        	writeSignature.setEnabled(true);
        	createPartition.setEnabled(false);
	    }

	    }

	}

	/**
	 * The multi-selection menu, in which Eject and Create Partition are always disabled.
	 */
	public void addMenuItems(JMenuBar menuBar, Vector v)
	{

	    /* Check its device type and write the signature*/

	    JMenu menu1 = menuBar.getMenu(2);

	    menu1.addSeparator();

	    if (diskType.equals("vrts_vxvm_cdrom"))
	    {
		ejectCD = menu1.add(new EjectCDAction(this.getIData(),WinExtImages.CDROM));
		ejectCD.setMnemonic(WinExtCommon.resource.getMnemonic("EJECT_ID"));
		ejectCD.setEnabled(false);
	    }
	    else
	    {
		/* No need to create the partition if multiple disks are selected*/
		createPartition = menu1.add(new CreatePartitionAction(getIData(),
		WinExtImages.DISK,WinExtCommon.resource.getText("CREATE_PARTITION_ID")));
		createPartition.setMnemonic(WinExtCommon.resource.getMnemonic(
		    "CREATE_PARTITION_ID"));
		createPartition.setEnabled(false) ;

		menu1.addSeparator();
		writeSignature = menu1.add(new WriteDiskSignatureAction(getIData(), WinExtImages.DISK));
		writeSignature.setMnemonic(WinExtCommon.resource.getMnemonic(
		    "WRITE_SIGNATURE_ID"));
		writeSignature.setEnabled(false);
		menu1.addSeparator();
		boolean isAllNoSignatureDisks=true;

		// Write Signature is enabled only if every selected data object has no signature; an empty
		// vector leaves the flag true and enables it.
		for (int i=0;i<v.size();i++) {
		    if (!isNoSignature((IData)v.elementAt(i))) {
			isAllNoSignatureDisks=false;
			break;
		    }
		}

		if (isAllNoSignatureDisks == true) {
		    writeSignature.setEnabled(true);
		} else {
		    writeSignature.setEnabled(false);
		}
	    }
	}

	/**
	 * The popup form of the multi-selection menu, with the same rules as addMenuItems(JMenuBar,
	 * Vector).
	 */
	public void addPopupMenuItems(JPopupMenu pop, Vector v)
	{

	    if (diskType.equals("vrts_vxvm_cdrom"))
	    {
		ejectCD = pop.add(new EjectCDAction(this.getIData(),WinExtImages.CDROM));
		ejectCD.setEnabled(false);
		pop.addSeparator();
	    }
	    else
	    {
		pop.addSeparator();
		createPartition = pop.add(new CreatePartitionAction(getIData(),
		WinExtImages.DISK,WinExtCommon.resource.getText("CREATE_PARTITION_ID")));
		createPartition.setEnabled(false);
		pop.addSeparator();
		writeSignature = pop.add(new WriteDiskSignatureAction(getIData(), WinExtImages.DISK));
		pop.addSeparator();
		boolean isAllNoSignatureDisks = true;
		for (int i=0;i<v.size();i++) {
		    if (!(isNoSignature((IData)v.elementAt(i)))) {
		        isAllNoSignatureDisks = false;
		        break;
		    }
		}
		if (isAllNoSignatureDisks == true) {
		    writeSignature.setEnabled(true);
		} else {
		    writeSignature.setEnabled(false);
		}
	    }
	}




	public String toString() {
	    // Returns the name, or an empty string when the disk has none.
	    return new String(getName());
	}


    public boolean isDiskAbleToNewPartition() {

	// A disk accepts at most 4 partitions or container volumes.
	int mbr=4;

	/*
	  check whether PartitionCount
	   < 4*/

	long minSize=0;

	int blockSize=WinExtCommon.getBlockSize(data);
	long minPartitionBlockSize=getMinPartitionSize();
	// The minimum size in blocks is scaled by the block size so it can be compared with
	// getFreeSpace, which uses the same scaling.
	minSize=minPartitionBlockSize*blockSize;

	/*
	   - check whether freeSpace >= getMinPartitionSize()

	*/

	if ( (getFreeSpace() >= minSize) && (getPartitionCount() < mbr) ) {
	    return true;
	}
	else  {
	    return false;
	}

    }


    public int getPathObjectsNum() {
      int total       = 0;
      Vector allpaths = new Vector();

      // Counts the vrts_dmp_prov_path children, and a null list counts as 0.
      Vector dmpobjs = WinExtCommon.getChildren(data,"vrts_dmp_prov_path");
      if (dmpobjs == null) return total;
      return dmpobjs.size();

    }

}
