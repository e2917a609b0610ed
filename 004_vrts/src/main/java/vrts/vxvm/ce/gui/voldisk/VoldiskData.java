package vrts.vxvm.ce.gui.voldisk;

import java.awt.Image;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.widgets.DmItem;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Data representation for VoldiskGrid
  */
public class VoldiskData {

    public VoldVector volumes_tab;
    public VoldVector disks_tab;

    public VoldiskGrid grid;

    private Hashtable sdid_to_dmnode;
    private Vector dmSDItems;
    private Vector dmDiskItems;
    private Hashtable volSdCache;
    private Hashtable diskSdCache;

    /**
     * Create an empty data structure
     */
    public VoldiskData( VoldiskGrid grid ) {
	volumes_tab = new VoldVector();
	disks_tab = new VoldVector();
	sdid_to_dmnode = new Hashtable();
	dmSDItems = new Vector();
	dmDiskItems = new Vector();
	volSdCache = new Hashtable();
	diskSdCache = new Hashtable();
	this.grid = grid;
    }

    // Methods to the controlling VoldiskView to manipulate data table

    /**
     * Add a volume to the data structure.
     */
    public void addVolume( VmVolume props ) {
	VoldNode vn;

	// An existing volume with the same name is left alone; a renamed one is removed and re-added
	// so its column moves to its new sorted place.
	int i = volumes_tab.indexOfId( props.getId() );

	if ( i > -1 ) {
	    // in table
	    vn = (VolNode) volumes_tab.elementAt(i);
	    if ( props.getName().compareTo( vn.name ) == 0 )
		return; // if no change
	    vn.name = props.getName();
	    delVolTab( props.getId() );
	}

	addVolTab( props );

    }

    public void changeVolume( VmVolume props ) {

	int i = volumes_tab.indexOfId( props.getId() );
	
	if ( i > -1 ) {
	    // in table
	    VoldNode vn = (VolNode) volumes_tab.elementAt(i);
	    if ( props.getName().compareTo( vn.name ) == 0 )
		return; // if no change
	    String m = vn.name;
	    vn.name = props.getName();
	    delVolTab( props.getId() );

	}

	addVolTab( props );

    }

    /**
     * Delete a volume from data
     *
     * IMP to do: If id is currently selected then
     * unselect it. How to cleanly separate this from table?
     */
    public void deleteVolume( VxObjID id ) {

	if ( volumes_tab.containsId( id ) )
	    delVolTab( id );
	else {
	    //%WARN Deleting volume not in table
	    System.out.println("Warn: deleting volume not in table");
	}
    }


    /**
     * Delete all volumes from data
     */
    public void deleteAllVolumes( ) {
	delAllVolsTab();
    }
    

    /**
     * Add a disk to the data structure.
     */
    public void addDisk( VmDisk disk ) {

	// Adds or updates, whichever the table needs, so a repeated add acts as a change.
	if ( disks_tab.containsId( disk.getId() ) ) {
	    chgDiskTab( disk );
	} else
	    addDiskTab( disk );
    }

    /**
     * Make change to an existing disk in the data structure.
     */
    public void changeDisk( VmDisk disk ) {
	if ( disks_tab.containsId( disk.getId() ) ) {
	    chgDiskTab( disk );
	}
	else
	    addDiskTab( disk );
    }


    /**
     * Delete a disk from data
     *
     * IMP to do: If id is currently selected then
     * unselect it. How to cleanly separate this from table?
     *
     * The disk is collapsed first if it is expanded.
     */
    public void deleteDisk( VxObjID id ) {
	DmNode dn;
	int i;

	i = disks_tab.indexOfId( id );

	// delDiskTab removes only the disk's own row, so an expanded disk is collapsed first to take
	// its subdisk rows out.
	if ( i > -1 ) {
	    dn = (DmNode) disks_tab.elementAt(i);
	    
	    if ( dn.expanded )
		dn.collapse(i);
		
	    delDiskTab( id );
	} else {
	    Bug.log(" Warn: deleting disk not in table ");
	}
    }



    /**
     * Delete all disks from data
     */
    public void deleteAllDisks( ) {
	delAllDisksTab();
    }
    



    /**
     * Set the disk I/O stats images for subdisks
     */
    public void setSDItems(Vector items) {

	dmSDItems = items;
    }

    /**
     * Set the disk I/O stats images for disks
     */
    public void setDiskItems(Vector items) {

	dmDiskItems = items;
    }

    // gets image for given VxObjID and option
    // displIO option 0 = disk 
    // displIO option 1 = subdisk
    private Image getImageForObject(VxObjID id, int displIO) {
	if ( !(grid.isStatMonitoring()) ) {
	    return grid.getDefaultImage();
	}

	if (displIO == 0) {
	    for (int i=0; i<dmDiskItems.size(); i++) {
		DmItem itm = (DmItem)dmDiskItems.elementAt(i);
		if (itm.getDataObject().equals((id).toString()))
		    return itm.getImage();
	    }
	} else {
	    for (int i=0; i<dmSDItems.size(); i++) {
		DmItem itm = (DmItem)dmSDItems.elementAt(i);
		if (itm.getDataObject().equals((id).toString()))
		    return itm.getImage();
	    }
	}
	return ((VxVmImages.LOW_IO).getImage());
    }
 
    /**
     * Add a subdisk with given properties to the data structure.
     */
    public void addSubdisk( VmSubdisk props) {
	DmNode dn = null;
	int i;
	SdNode sn;

	i = disks_tab.indexOfId( props.getDisk().getId() );
	// A subdisk whose disk is not in the table yet is cached by disk id and replayed when
	// addDiskTab(VmDisk) inserts that disk.
	if (i == -1) {
	    // Disk for this subdisk does not exist
	    // the Add command was issued before Add Disk command
	    addToDiskCache(props.getDisk().getId(), props);
	    return;
	}
	Image image = getImageForObject(props.getDisk().getId(), 0);

	dn = (DmNode) disks_tab.elementAt(i);
	dn.setSDItems(dmSDItems);
	
	// A null plex or volume raises a NullPointerException that ends the call; that subdisk is
	// neither added nor cached.
	try {
	    if ( props.getPlex().getVolume().getId() != null ) {

		// A subdisk whose volume has no column yet is cached by volume id and replayed when
		// addVolTab adds that column.
		if ( volumes_tab.indexOfId( props.getPlex().getVolume().getId()) == -1 )  {
		    // volume does not exist
		    // the Add command was issued before create vol command
		    addToVolCache(props.getPlex().getVolume().getId(), props);
		}
		else {
		    sn = dn.addSdTab( props, i, image );
		    
		    // The mapping lets deleteSubdisk find the disk node from the subdisk id alone.
		    sdid_to_dmnode.put(props.getId(), dn);
		    dn.rescan(sn);
		    
		    dn.checkList();
		}
	    }
	    
	}
	
	catch (NullPointerException e) {
	}
	
    }

    /**
     * One vector per id collects every subdisk waiting for that id; duplicates are not filtered
     * here but are skipped on replay.
     */
    private void addToDiskCache(VxObjID id, VmSubdisk props) {
	Vector vVector = null;
	
	Object o = diskSdCache.get(id);
	if( o == null ) {
	    vVector = new Vector();
	    diskSdCache.put(id, vVector);
	}
	else
	    vVector = (Vector) o;
	
	vVector.addElement(props);
    }

    private void addToVolCache(VxObjID id, VmSubdisk props) {
	Vector vVector = null;

	Object o = volSdCache.get(id);
	if( o == null ) {
	    vVector = new Vector();
	    volSdCache.put(id, vVector);
	}
	else
	    vVector = (Vector) o;

	vVector.addElement(props);
    }

    /**
     * Make change to an existing subdisk in the data structure.
     */
    public void changeSubdisk( VmSubdisk props, Image image) {

	DmNode dn = null;
	int i = -1;

	i = disks_tab.indexOfId( props.getDisk().getId() );

	if (i > -1) {
	    dn = (DmNode) disks_tab.elementAt(i);
	    dn.chgSdTab( props.getId(), props );
	}
	else {
	    dn = addDiskTab( props.getDisk().getId() );
	    SdNode sn = dn.addSdTab( props, i, image );
	    
	    sdid_to_dmnode.put(props.getId(), dn);
	    dn.rescan(sn);
	}
		
	dn.checkList();
    }

    public void changeDiskIO(VmDisk props, Image image){
 
	int i = -1;
 
	i = disks_tab.indexOfId( props.getId() );

	if (i > -1) {
	    DmNode dn = (DmNode) disks_tab.elementAt(i);
	    dn.setDiskItems(dmDiskItems);
	    dn.changeDiskIO(props, image);
	    
	} 
    }
 
    public void setDiskIO(VmDisk props, Image image){
 
	int i = -1;
 
	i = disks_tab.indexOfId( props.getId() );

	if (i > -1) {
	    DmNode dn = (DmNode) disks_tab.elementAt(i);
	    dn.setDiskItems(dmDiskItems);
	    dn.setDiskIO(props, image);
	    
	} 
    }

    public void changeSubdiskIO (VmSubdisk props, Image image) {
 
	int i = -1;
	DmNode dn = null;
 
	// A null subdisk or one without a disk is ignored; a disk not in the table changes nothing.
	if (props == null)
	  return;
	if (props.getDisk() == null)
	  return;

	Bug.log(new StringBuffer().append("****** props = ").append(String.valueOf(props)).toString());
	Bug.log(new StringBuffer().append("****** props.getDisk() = ").append(String.valueOf(props.getDisk())).toString());
	Bug.log(new StringBuffer().append("****** disks_tab = ").append(String.valueOf(disks_tab)).toString());
	i = disks_tab.indexOfId( props.getDisk().getId() );

	if (i > -1) {
	    dn = (DmNode) disks_tab.elementAt(i);
	    dn.setSDItems(dmSDItems);
	    dn.chgSdTabIO(props, image);
	}
	if (dn != null)
	    dn.checkList();

    }

    public void setSubdiskIO (VmSubdisk props, Image image) {
 
	int i = -1;
	DmNode dn = null;
 
	i = disks_tab.indexOfId( props.getDisk().getId() );

	if (i > -1) {
	    dn = (DmNode) disks_tab.elementAt(i);
	    dn.setSDItems(dmSDItems);
	    dn.setSdTabIO(props, image);
	} 
	if (dn != null)
	    dn.checkList();

    }

    /**
     * Delete from data all subdisks with given id.
     *
     * First determine the disk node the SD is associated with.
     */
    public void deleteSubdisk( VxObjID id ) {

	DmNode dn = null;

	// The id is removed from the map even when no disk node holds it.
	dn = (DmNode) sdid_to_dmnode.get(id);
	if ( dn != null ) {
	    dn.delSdTab(id);
	    dn.checkList();
	}
	sdid_to_dmnode.remove(id);

    }

    /**
     * Delete from data all subdisks
     */
    public void deleteAllSubdisks( ) {

	VoldNode vn;

	// Only disk rows are visited; each disk node gets its own row index.
	for ( int i =0; i < disks_tab.size() ; i++) {
	    vn = (VoldNode) disks_tab.elementAt(i);
	    if ( vn.type == vn.DM ) {
		DmNode dn = (DmNode) vn;
		dn.delAllSdGapTab(i);
	    }
	}
    }

    // Methods for managing data table structure
    //
    // Tables
    // 1. Disk table
    //    each element is a Disk node or a Subdisk node
    // 2. Column table
    //    each element is a Volume node
    //
    // Hashtable
    //    Hash from Subdisk Id to the Disk node holding it

    // ************* Table ***************************************
    //   add,change,del VolTab
    // *******************************************************

    // called when volume is added to system
    private void addVolTab( VxObjID id ) {
	VolNode vn = new VolNode(id);
	int where;
    
	where = 0;  // add to the beginning not to change the current order

	volumes_tab.insertElementAt(vn,where);  // insert volume name in table

	// Grid
	// create a new column for the volume passed 
	grid.addCol("", where);


	// check subdisk cache for this volume id.
	replaySdCache(volSdCache, id);

	updateSdMappings(id, where);
    }

    // called when volume property change
    private void addVolTab( VmVolume props ) {
	VoldNode vn = new VolNode(props);
	int i,where;

	String name = vn.name;
	
	for (i=0 ; i < volumes_tab.size(); i++)
	    if ( name.compareTo ( ((VolNode)volumes_tab.elementAt(i)).name) < 0 ) {
		where = i;
		volumes_tab.insertElementAt(vn,where);

		// Grid
		// create a new column for the volume passed 
		grid.addCol(vn.name, where);

		replaySdCache(volSdCache, vn.id);
		updateSdMappings(vn.id, where);
		return;
	    }

	// append to end of table
	where = i;
	volumes_tab.addElement(vn);
	
	// Grid
	// create a new column for the volume passed 
	grid.addCol(vn.name, where);

	replaySdCache(volSdCache, vn.id);
	updateSdMappings(vn.id, where);
    }

    // adds the subdisks cached for this id, then drops them from the cache
    private void replaySdCache( Hashtable cache, VxObjID id ) {
	Object o = cache.get(id);
	if( o != null ) {
	    Vector vSD = (Vector)o;
	    int size = vSD.size();
	    for( int k = 0 ; k < size ; k++ ) {
		VmSubdisk psd = (VmSubdisk)vSD.elementAt(k);
		if( sdid_to_dmnode.get(psd.getId()) != null )
		    continue;
		addSubdisk(psd);
	    }
	    cache.remove(id);
	}
    }


    // Renames an existing volume column
    public void changeVolTab( VmVolume vnprops, String state ) {
 	Bug.st(new StringBuffer().append("data: changevoltab").append(String.valueOf(vnprops)).toString());
	VoldNode vn;
	int i = volumes_tab.indexOfId( vnprops.getId() );

	vn = (VolNode) volumes_tab.elementAt(i);
	vn.name = vnprops.getName();
 	Bug.st(new StringBuffer().append("changevoltab  ").append(String.valueOf(i)).append("vn.name  ").append(vn.name).toString());
	// Grid
	// changes name of volume
	grid.chgCol(vn.name, i);


    }

    private void delVolTab( VxObjID id ) {
	int i = volumes_tab.indexOfId( id );
	VoldNode vn = (VoldNode) volumes_tab.elementAt(i);
	volumes_tab.removeElementAt(i);
	String name = vn.name;
	vn.cleanup();
	
	// Grid
	// deletes a volume
	grid.deleteColumn(i);
    }

    /**
     * Each pass deletes column 0, because the grid's remaining columns shift left after every
     * delete.
     */
    private void delAllVolsTab() {
	int i,size;
	size = volumes_tab.size();
	for(i = size ; i > 0 ; i--) {
	    String name = ((VoldNode)volumes_tab.elementAt(i - 1)).name;

	    // Grid
	    // deletes a volume
	    grid.deleteColumn(0);
	}
	volumes_tab.removeAllElements();
    }

    // ************* Table ***************************************
    //   add,change,delDiskTab 
    // *******************************************************

    // When disk is added to system name is left empty
  public DmNode addDiskTab( VxObjID id ) {
	DmNode dn = new DmNode(id, this); 
	
	disks_tab.insertElementAt(dn,0);  
	
	// Grid
	// Create a disk row and set the name
	grid.addPrimaryRow("",0);

	return dn;
    }

    public DmNode addDiskTab( VmDisk disk ) {
	DmNode dn = new DmNode(disk,this); 
	String name = dn.name;
	int i;

	// Only disk rows are compared, since subdisk rows of expanded disks sit between them. A new
	// disk goes before the first disk whose name sorts after it.
	for (i=0 ; i < disks_tab.size(); i++)
	    if ( isADisk(i) && name.compareTo ( ((DmNode)disks_tab.elementAt(i)).name) < 0 ) {
		disks_tab.insertElementAt(dn,i);  

		// Grid
		// Create a disk row and set the name
		grid.addPrimaryRow(dn.dispString(),i);

		// check subdisk cache for this disk id.
		replaySdCache(diskSdCache, disk.getId());

		return dn;
	    }

	disks_tab.addElement(dn);
	// Grid
	// create a disk row and set the name
	grid.addPrimaryRow(dn.dispString(),i);
	replaySdCache(diskSdCache, disk.getId());
	
	return dn;
    }

    private void chgDiskTab( VmDisk props ) {
	DmNode dn;
	int i;

	i = disks_tab.indexOfId( props.getId() );
	if ( i > -1 ) {
	    dn = (DmNode) disks_tab.elementAt(i);
	    dn.change(props);
	    
	    // Grid
	    // change disk row information names
	    grid.chgRow1(dn.dispString(), i );
	}
    }
    private void delDiskTab(VxObjID id ) {
	int i;
	i = disks_tab.indexOfId( id );
	if ( i > -1 ) {
	    disks_tab.removeElementAt(i);
	    
	    // Grid
	    // delete disk row disk
	    grid.delRow(i);
	}
    }

    /**
     * Each pass deletes row 0, because the grid's remaining rows shift up after every delete.
     */
    private void delAllDisksTab() {
	int i, size;
	
	size = disks_tab.size();
	for(i = size ; i > 0 ; i--){
	    // Grid
	    // delete all disk rows
	    grid.delRow(0);
	}
	disks_tab.removeAllElements();
    }

    // *************************************
    //  methog to call on user events  
    //
    //   expandDisk, isDiskExpanded, collapseDisk
    // *************************************

    public boolean expandDisk(int select) {

	if ( isADisk(select) ) { 
	    ((DmNode) disks_tab.elementAt(select)).expand(select);
	    return true;
	} else
	    return false;
    }

    public boolean isDiskExpanded(int select) {
	if ( isADisk(select) ) { 
	    return ((DmNode) disks_tab.elementAt(select)).isDiskExpanded(select);
	}
	return false;
    }

    public boolean collapseDisk(int select) {
	if ( isADisk(select) ) { 
	    ((DmNode) disks_tab.elementAt(select)).collapse(select);
	    return true;
	} else
	    return false;

    }

    // to determine selection
    public boolean isADisk(int select) {
	if (disks_tab.elementAt(select) instanceof DmNode )
	    return true;
	return false;
    }
    public boolean isASubdisk(int select) {
	if (disks_tab.elementAt(select) instanceof SdNode )
	    return true;
	return false;
    }


   
    // to get info for popup
    public VmObject getPropsFromRow(int select) {
	return ((VoldNode)disks_tab.elementAt(select)).props;
    }
    /**
     * Returns the volume object for the given column
     */
    public VmObject getPropsFromColumn(int select) {
	return ((VoldNode)volumes_tab.elementAt(select)).props;
    }

    /**
       Update SD to VOL mappings for SD in all disks for given volume
     */
    private void updateSdMappings(VxObjID volid, int volindex) {
	int i, size;

	size = disks_tab.size();
	for (i=0; i < size ; i++) {
	    if ( isADisk(i) ) {
		// set the sd data element
		if (((DmNode)disks_tab.elementAt(i)).volid_maps_to_vol(volid)) {
		    grid.setContent(0, i, volindex);
		}
	    } else if ( isASubdisk(i)) {
		SdNode ln = (SdNode) disks_tab.elementAt(i);
		if ( ln.volid != null && ln.volid.equals(volid))
		    grid.setContent(0, i, volindex);
	    }
	}
	
    }

    /**
     * Afterwards the grid and tables are null, so this object cannot be used again.
     */
    public void cleanup() {
	grid = null;

	for( int i = 0 ; i < volumes_tab.size() ; i++ ) {
	    ((VoldNode)volumes_tab.elementAt(i)).cleanup();
	}
	volumes_tab.removeAllElements();
	volumes_tab = null;

	for (Enumeration e = sdid_to_dmnode.elements(); e.hasMoreElements();) {
	    ((DmNode)e.nextElement()).cleanup();
	}
	sdid_to_dmnode.clear();
	sdid_to_dmnode = null;
    }
}
