package vrts.winext.util.objects;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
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
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.winext.ce.WinExtCommon;
import vrts.winext.ce.WinExtImages;
import vrts.winext.ce.gui.actions.CreatePartitionAction;
import vrts.winext.util.WinExtCodes;

/**
 * Wraps an IData whose type is "vrts_vxvm_diskgroup", reads its properties by key, and dispatches
 * add-disk and create-volume operations against this group.
 */
public class WinExtDiskGroup extends WinExtObject {

    /**
     * Static, so it is shared by every disk group; each call to addMenuItems or addPopupMenuItems
     * replaces it with the item just added.
     */
    private static javax.swing.JMenuItem createPartition;



    public WinExtDiskGroup(IData p_iContext) throws InvalidTypeException {
	super(p_iContext);
	// Checked after super() has already stored the context; any other type is rejected with
	// InvalidTypeException.
	if(!p_iContext.getType().equals("vrts_vxvm_diskgroup")) {
	    throw new vrts.util.exceptions.InvalidTypeException();
	}
    }

    public String getDGID() {
	Property dgid = data.getProperty("dgid");
        String id = "";
	if(dgid != null) {
	    id = dgid.getValue().toString();
	}
	return id;
    }

    /**
     * Returns an empty string when "Name" is absent, so toString and the disk lookups then use "".
     */
    public String getName() {
        Property name = data.getProperty("Name");
        String name_str = "";
        if(name != null) {
            name_str = name.getValue().toString();
        }
        return name_str;
    }

    /**
     * Unlike getLDMType, this and getFreeSpace have no fallback; the property must be present and
     * hold a Uint64.
     */
    public Uint64 getSize()
    {
        Property size = data.getProperty("size");
        return (Uint64) size.getValue();
    }

    public Uint64 getFreeSpace()
    {
        Property freespace = data.getProperty("freespace");
        return (Uint64) freespace.getValue();
    }

    /**
     * Returns null when the property is absent; isCurrent and getNumDisks behave the same way.
     */
    public Uint32 getLDMType()
    {
	Property type =	data.getProperty("LDM DG TYPE");
	if (type != null) {
	    return(Uint32) type.getValue();
	} else {
	    return null;
	}

    }

    public Bool isCurrent() {
	Property current = data.getProperty("current");
	if(current != null) {
	    return (Bool) current.getValue();
	}else {
	    return null;
        }
    }

    public Int32 getNumDisks() {
	Property ndisks = data.getProperty("numdisks");
	if(ndisks != null) {
	    return(Int32) ndisks.getValue();
        } else {
	    return null;
	}
    }

    public Bool hasAlerts()
    {
        Property alerts = data.getProperty("hasalert");
        return (Bool) alerts.getValue();
    }


    public Int32 getActivationMode()
    {
        Property activation_mode =
            data.getProperty("activation_mode");
        return (Int32) activation_mode.getValue();
    }

    public java.util.Vector getDisks() {
        // Disks are looked up by this group's name, so a group without a "Name" property is
        // queried with "".
        return WinExtObjectFactory.getImportedDisks(data,getName().toString());
    }

    /**
     * Returns a new Vector, possibly empty, in the order given by the factory; every element must
     * be a WinExtDisk.
     */
    public java.util.Vector getBasikDisks() {
	java.util.Vector fromLDM
	    = WinExtObjectFactory.getImportedDisks(data,getName().toString());
	java.util.Vector disks
	    = new java.util.Vector();
	for(int i=0;i<fromLDM.size();i++) {
	    // LDM device type 4: physical disk
	    if(((WinExtDisk)fromLDM.elementAt(i))
		    .getLDMDeviceType().intValue()==WinExtCodes.LDMDEVICETYPE_FDISK_UL) {
		disks.addElement(fromLDM.elementAt(i));
	    }
	}
	return disks;
    }
    /**
     * This method returns the physical disks on which a new partition
     * could be created.
     * @return Vector a collection of <c>WinExtDisk</c> disks.
     */
    public java.util.Vector getDisksToCreateVolume() {
	java.util.Vector fromLDM
	    = WinExtObjectFactory.getImportedDisks(data,getName().toString());
	java.util.Vector disks
	    = new java.util.Vector();
	for(int i=0;i<fromLDM.size();i++) {
	    WinExtDisk disktemp=(WinExtDisk)fromLDM.elementAt(i);
	    // A disk qualifies only if it has device type 4 and also reports room for a new partition.
	    if(disktemp.getLDMDeviceType().intValue()==WinExtCodes.LDMDEVICETYPE_FDISK_UL && disktemp.isDiskAbleToNewPartition()) {
		disks.addElement(fromLDM.elementAt(i));
	    }
	}
	return disks;
    }
    
    /**
     * Same filtering as getBasikDisks, but for device type 5.
     */
    public java.util.Vector getNoSignetureDisks() {
	java.util.Vector fromLDM
	    = WinExtObjectFactory.getImportedDisks(data,getName().toString());
	java.util.Vector disks
	    = new java.util.Vector();
	for(int i=0;i<fromLDM.size();i++) {
	    // LDM device type 5: physical disk without signature
	    if(((WinExtDisk)fromLDM.elementAt(i))
	       .getLDMDeviceType().intValue()==WinExtCodes.LDMDEVICETYPE_FDISK_NOSIG_UL) {
		disks.addElement(fromLDM.elementAt(i));
	    }
	}
	return disks;
    }

    /**
     * Dispatches operation 6003 on this group with the ids of p_disks under "daids", the group
     * name, and "fdp" set to false. p_disks must be non-null and hold only WinExtDisk elements.
     */
    public void addDisk(java.util.Vector p_disks) throws XError
    {
	ISISOperation add_disk_operation
	    = new ISISOperation(0, WinExtCodes.MISCOP_DISKADD);
	add_disk_operation.setOperationValue("ObjectId",
					     getId());

	// Set the interface id
	add_disk_operation.setOperationValue("InterfaceId",
					     WinExtCommon.getGUIDObject(this.getIData(),
								    this.WinExtInterface));

	PropertySet input_ps = new PropertySet();

        // Disks array property
	Property disksProp = new Property();
	java.util.Vector diskIds = new java.util.Vector();
        for(int i=0;i<p_disks.size();i++) {
	    diskIds.addElement(((WinExtDisk)p_disks.elementAt(i)).getId());
	}

	disksProp.setKey("daids");
	// Type codes pair with value classes throughout this file: 1 with Bool, 2 with Int32, 7 with
	// strings, 11 with id vectors.
	disksProp.setPropertyType(11);// property type
	disksProp.setValue(diskIds);

	Property dg_name = new Property();
	dg_name.setKey("dgname");
	dg_name.setPropertyType(7);
	dg_name.setValue(this.getName());

	// Fdp property
	Property fdp = new Property();
	fdp.setKey("fdp");
	fdp.setPropertyType(1);
	fdp.setValue(new Bool(false));

	add_disk_operation.
	    setOperationValue("InputPropertySet",input_ps);
	Vector response = null;
	try {
	    input_ps.insert(disksProp);
	    input_ps.insert(dg_name);
	    input_ps.insert(fdp);
	    // If the operation succeeds the method returns without
	    // any exceptions.
	    // Else the execution flows to the catch block.
	    this.getIData().callDispatch(add_disk_operation);
	}catch(XError xerr) {
	    // On failure only the first error parameter is examined; its property set goes to
	    // handleTaskError before the error is rethrown.
	    response = xerr.getErrorParameters();
	    if(null != response && response.size() > 0) {
		OperationResponse tmp_response =
		    (OperationResponse) response.elementAt(0);
		// In this case the XError is not rethrown, so the caller sees a normal return.
		if(tmp_response == null) {
		    //If the response is null we should return from this
		    //method because a null pointer exception
		    //will be raised if we go ahead.
		    return;
		}
		PropertySet out_ps = tmp_response.getPropertySet();
		if(out_ps != null) {
		    VxVmLibCommon.handleTaskError(this.getIData(),xerr,out_ps);
		}
	    }
	    // Rethrown in every other case, including an empty error list or a response without a
	    // property set.
	    throw xerr;
	}
    }

    /**
     * Creates a volume on this diskgroup with the given name, size and layout.
     * @param p_volname The name of the volume.
     * @param p_size Size of the volume.
     * @param p_layout The layout of the volume.
     * @throws XError
     */
    public void createVolume(String p_volname, String p_size, int p_layout) throws XError
    {
	// Convenience form with an empty comment, no disk lists, every flag false and every count 0.
	// Because the lists are empty, no disk properties are sent.
	createVolume
	    ("", new java.util.Vector(), false, false, false,
	     p_layout, false, new java.util.Vector(), false, 0, 0, 0, false, p_size,
	     new java.util.Vector(), 0, false,p_volname);
    }
    

    /**
     * Creates a volume on this diskgroup
     * @param p_comment The comment for the volume.
     * @param p_disks The list of <c>WinExtDisk</c> disks.
     * @param p_enable_logging The volume enable logging status flag.
     * @param p_initzero The init zero flag.
     * @param p_layered The volume layered status flag.
     * @param p_layout The layout of the volume.
     * @param p_maxsize The volume maximum size status flag.
     * @param p_mirrordisks The list of <c>WinExtDisk</c> mirror disks.
     * @param p_mirrored The mirrored status flag.
     * @param p_ncols The number of columns.
     * @param p_nmirrors The number of mirrors.
     * @param p_nstripe_disks The number of stripe disks.
     * @param p_override The override flag.
     * @param p_size Size of the volume.
     * @param p_stripedisks The list of <c>WinExtDisk</c> stripe disks.
     * @param p_stripeunit The stripe units.
     * @param p_verify The verify status flag.
     * @param p_volname The name of the volume.
     * @throws XError
     */
    public void createVolume
	(String p_comment, java.util.Vector p_disks,
	 boolean p_enable_logging, boolean p_initzero, boolean p_layered,
	 int p_layout, boolean p_maxsize, java.util.Vector p_mirrordisks,
	 boolean p_mirrored, int p_ncols, int p_nmirrors,
	 int p_nstripe_disks, boolean p_override, String p_size,
	 java.util.Vector p_stripedisks, int p_stripeunit, boolean p_verify,
	 String p_volname) throws XError
    {
	// Dispatches operation 2006 on this group. All three Vector arguments must be non-null, even
	// when empty, because their sizes are read.
	ISISOperation create_volume = new ISISOperation
	    (0, WinExtCodes.DGOP_VOLCREATE);
	create_volume.setOperationValue("ObjectId", getId());
	create_volume.setOperationValue
	    ("InterfaceId",
	     WinExtCommon.getGUIDObject(this.getIData(), this.WinExtInterface));
	PropertySet input_ps = new PropertySet();

	Property p_stripeunitProp = new Property();
	p_stripeunitProp.setKey("stripeunit");
	p_stripeunitProp.setPropertyType(2);
	p_stripeunitProp.setValue(new Int32(p_stripeunit));

	Property p_overrideProp = new Property();
	p_overrideProp.setKey("override");
	p_overrideProp.setPropertyType(1);
	p_overrideProp.setValue(new Bool(p_override));

	Property p_verifyProp = new Property();
	p_verifyProp.setKey("verify");
	p_verifyProp.setPropertyType(1);
	p_verifyProp.setValue(new Bool(p_verify));

	Property p_ncolsProp = new Property();
	p_ncolsProp.setKey("ncols");
	p_ncolsProp.setPropertyType(2);
	p_ncolsProp.setValue(new Int32(p_ncols));

	Property p_nmirrorsProp = new Property();
	p_nmirrorsProp.setKey("nmirrors");
	p_nmirrorsProp.setPropertyType(2);
	p_nmirrorsProp.setValue(new Int32(p_nmirrors));

	Property p_nstripedisksProp = new Property();
	p_nstripedisksProp.setKey("nstripe_disks");
	p_nstripedisksProp.setPropertyType(2);
	p_nstripedisksProp.setValue(new Int32(p_nstripe_disks));

	Property p_initzeroProp = new Property();
	p_initzeroProp.setKey("initzero");
	p_initzeroProp.setPropertyType(1);
	p_initzeroProp.setValue(new Bool(p_initzero));

	Property p_layeredProp = new Property();
	p_layeredProp.setKey("layered");
	p_layeredProp.setPropertyType(1);
	p_layeredProp.setValue(new Bool(p_layered));

	Property p_enable_loggingProp = new Property();
	p_enable_loggingProp.setKey("enable_logging");
	p_enable_loggingProp.setPropertyType(1);
	p_enable_loggingProp.setValue(new Bool(p_enable_logging));

	Property p_maxsizeProp = new Property();
	p_maxsizeProp.setKey("maxsize");
	p_maxsizeProp.setPropertyType(1);
	p_maxsizeProp.setValue(new Bool(p_maxsize));

	Property p_mirroredProp = new Property();
	p_mirroredProp.setKey("mirrored");
	p_mirroredProp.setPropertyType(1);
	p_mirroredProp.setValue(new Bool(p_mirrored));

	Property p_disksProp = new Property();
	java.util.Vector diskIds = new java.util.Vector();
	for(int i=0;i<p_disks.size();i++) {
	    diskIds.addElement(((WinExtDisk)p_disks.elementAt(i)).getId());
	}
	p_disksProp.setKey("disks");
	p_disksProp.setPropertyType(11);
	p_disksProp.setValue(diskIds);

	Property p_mirrordisksProp = new Property();
	// A fresh Vector for each list keeps each disk property holding its own ids instead of sharing
	// one list.
	diskIds = new java.util.Vector();
	for(int i=0;i<p_mirrordisks.size();i++) {
	    diskIds.addElement(((WinExtDisk)p_mirrordisks.elementAt(i)).getId());
	}
	p_mirrordisksProp.setKey("mirror_disks");
	p_mirrordisksProp.setPropertyType(11);
	p_mirrordisksProp.setValue(diskIds);

	Property p_stripediskProp = new Property();
	diskIds = new java.util.Vector();
	for(int i=0;i<p_stripedisks.size();i++) {
	    diskIds.addElement(((WinExtDisk)p_stripedisks.elementAt(i)).getId());
	}
	p_stripediskProp.setKey("stripe_disks");
	p_stripediskProp.setPropertyType(11);
	p_stripediskProp.setValue(diskIds);

	Property p_commentProp = new Property();
	p_commentProp.setKey("comment");
	p_commentProp.setPropertyType(7);
	p_commentProp.setValue(new UnicodeString(p_comment));

	Property p_volnameProp = new Property();
	p_volnameProp.setKey("volname");
	p_volnameProp.setPropertyType(7);
	p_volnameProp.setValue(new UnicodeString(p_volname));

	Property p_sizeProp = new Property();
	p_sizeProp.setKey("size");
	// The size is passed on as text exactly as given; nothing here parses or checks it.
	p_sizeProp.setPropertyType(7);
        p_sizeProp.setValue(new UnicodeString(p_size));

	Property p_layoutProp = new Property();
	p_layoutProp.setKey("layout");
	p_layoutProp.setPropertyType(2);
	p_layoutProp.setValue(new Int32(p_layout));

	Vector response = null;
	try {
	    input_ps.insert(p_volnameProp);
	    input_ps.insert(p_sizeProp);
	    input_ps.insert(p_layoutProp);
	    input_ps.insert(p_commentProp);
	    // Empty disk lists are left out of the input set, while every flag and count is always
	    // sent, even when zero or false.
	    if(p_disks.size()>0){
		input_ps.insert(p_disksProp);
	    }
	    if(p_stripedisks.size()>0){
		input_ps.insert(p_stripediskProp);
	    }
	    if(p_mirrordisks.size()>0){
		input_ps.insert(p_mirrordisksProp);
	    }
	    input_ps.insert(p_enable_loggingProp);
	    input_ps.insert(p_maxsizeProp);
	    input_ps.insert(p_mirroredProp);
	    input_ps.insert(p_initzeroProp);
	    input_ps.insert(p_nstripedisksProp);
	    input_ps.insert(p_nmirrorsProp);
	    input_ps.insert(p_ncolsProp);
	    input_ps.insert(p_verifyProp);
	    input_ps.insert(p_overrideProp);
	    input_ps.insert(p_stripeunitProp);
	    create_volume.setOperationValue
		("InputPropertySet", input_ps);
	    this.getIData().callDispatch(create_volume);
	} catch(XError xerr) {
	    response = xerr.getErrorParameters();
	    if(null != response && response.size() > 0) {
		OperationResponse tmp_response = (OperationResponse) response.elementAt(0);
                //If the response is null return from this method
                // otherwise a null pointer exception would be thrown
                if(tmp_response == null) {
                    return;
                }
		PropertySet out_ps = tmp_response.getPropertySet();
		if(out_ps != null) {
		    VxVmLibCommon.handleTaskError(this.getIData(),xerr,out_ps);
		}
	    }
	    throw xerr;
	}
    }

    public ImageIcon getIcon() {
        return WinExtImages.DISK_GROUP;
    }

    public void addMenuItems(JMenuBar p_mbar) {
	// Assumes the menu bar already holds at least three menus; the item goes into the one at index
	// 2, after a separator.
	javax.swing.JMenu defaultMenu =  p_mbar.getMenu(2);
        defaultMenu.addSeparator();
	createPartition = defaultMenu.add(new CreatePartitionAction(getIData(),
					     WinExtImages.DISK_GROUP,
                     WinExtCommon.resource.getText("CREATE_PARTITION_ID")));
	createPartition.setMnemonic(WinExtCommon.resource.getMnemonic("CREATE_PARTITION_ID"));
    }

    public void addPopupMenuItems(JPopupMenu p_pmenu) {
        // Unlike the menu bar, the popup gets a separator both before and after the item.
        p_pmenu.addSeparator();
	createPartition = p_pmenu.add(new CreatePartitionAction(getIData(),
					     WinExtImages.DISK_GROUP,
                            WinExtCommon.resource.getText("CREATE_PARTITION_ID")));
        p_pmenu.addSeparator();
    }

    public String toString() {
        return new String(getName());
    }
}
