/*
 * Wraps a volume object of type vrts_vxvm_containervolume or vrts_vxvm_volume and reads its
 * properties, resolves its mount point paths, sends volume operations to the server and fills
 * Swing menus with volume actions. getMountPoints and getDriveLetter share the instance fields
 * objectIData and sMount: getDriveLetter writes both and getMountPoints reads them right after
 * each call, so any other getDriveLetter call in between changes the result. Every operation
 * method builds an ISISOperation with ObjectId, InterfaceId and an input PropertySet, calls
 * callDispatch, and on XError passes any returned property set to VxVmLibCommon.handleTaskError.
 * The four menu builders choose which items to add and enable from the LDM volume type, a related
 * disk, the vxvm state and the State bit mask, and keep the created items in static fields.
 */
package vrts.winext.util.objects;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import vrts.vxfs.util.objects.VxFileSystem;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.VolState;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.winext.ce.WinExtCommon;
import vrts.winext.ce.WinExtImages;
import vrts.winext.ce.gui.actions.BreakFtMirrorAction;
import vrts.winext.ce.gui.actions.CreatePartitionAction;
import vrts.winext.ce.gui.actions.EjectCDAction;
import vrts.winext.ce.gui.actions.ExploreAction;
import vrts.winext.ce.gui.actions.FTVolDeleteAction;
import vrts.winext.ce.gui.actions.MarkFtVolumeActiveAction;
import vrts.winext.ce.gui.actions.RepairVolumeAction;
import vrts.winext.ce.gui.actions.ResyncFTvolumeAction;
import vrts.winext.util.WinExtCodes;

/**
 * The wrapper class for the ODM CV object. This class
 * provides access to the volume specific properties.
 */
public class WinExtVolume extends WinExtObject {

  /**
   * Static, so all instances share one set of menu items. Each menu builder overwrites only the
   * items it creates, and the closing formatting checks test these fields for null, so an item
   * left over from an earlier call, possibly made for another volume, is disabled as well.
   */
  private static JMenuItem ejectCD, explore, createPartition, delete, markFtVolumeActive, breakFtMirror, resyncFTvolume, repairFTvolume;

	/**
	 * Cursor for the mount point walk: getDriveLetter moves it to each mounted child it inspects,
	 * and getMountPoints records its final value as the object behind each path.
	 */
	private IData objectIData;
	/**
	 * Output of getDriveLetter: the path prefix that getMountPoints puts in front of a mount path.
	 * It is reset to an empty string at the start of every getDriveLetter call that receives a
	 * non-null object.
	 */
	private String sMount;
	/**
	 * Parallel to the vector that getMountPoints returns, so element i is the object recorded for
	 * path i. It is created lazily and cleared on each getMountPoints call, so it only reflects
	 * the latest call.
	 */
	private Vector vMountID = null;
/**
 * Constructor. though public, this constructor
 * should be called through the WinExtObjectFactory methods.
 * @param in_data IData
 */
	public WinExtVolume(IData in_data) throws InvalidTypeException{
		// The superclass receives in_data before the type check, so super.data holds it for every
		// accessor below.
		super(in_data);
		in_data.getType();
		// Only these two type strings are accepted. Any other type throws InvalidTypeException, so
		// every constructed instance wraps either a volume or a container volume.
		if (!in_data.getType().equals("vrts_vxvm_containervolume") &&
		        !in_data.getType().equals("vrts_vxvm_volume")){
			throw new InvalidTypeException();
		}
	}

/*
 * Get the name of the object from the object properties
 * @return String
 */
	public String getName(){
		// Returns an empty string when the Name property is absent, and toString passes that value
		// on unchanged.
		Property prop = super.data.getProperty("Name");
		String name = "";
		if(prop !=null){
			name= prop.getValue().toString();
		}
		return name;
	}
/*
 * Get the number of mirrors for the volume
 * @ return int 
 */

	public int getNmirrors(){
		// The value is cast to Int32, so the property must hold that type. An absent property
		// gives 0 rather than an error, unlike getNumMirrors, which reads the property without a
		// check.
		Property prop = super.data.getProperty("nummirrors");
		if (prop !=null){
			Int32 nmir = (Int32)prop.getValue();
			return nmir.intValue();
		}
		return 0;
	}
/*
 * Get the number of columns for the volume
 * @ return int 
 */

	public int getNcol(){
		// Same pattern for the column count: 0 when ncol is absent. The RAID5 branches of the menu
		// builders compare this count with the number of partition children.
		Property prop = super.data.getProperty("ncol");
		if (prop !=null){
			Int32 nmir = (Int32)prop.getValue();
			return nmir.intValue();
		}
		return 0;
	}

	//Mount Points
	public Vector getMountPoints(){
		Vector vector= null;
		Vector vAllChilds = null;
		Property MPart= null;
		String mount="";
		IData Child = null;
		// The parent container turns the member ids into objects.
		IContainer vol_cont = super.data.getParentContainer();
		// The three properties line up by index. The count limits the loop, path i is the mount
		// path relative to its host, and member id i names the object mounted there.
		Property PropNoMounts = super.data.getProperty("NUMBER OF MOUNT POINTS");
		Property PropAllpart = super.data.getProperty("ALL MOUNT POINTS ARRAY");
		Property PropPropAlldisk = super.data.getProperty("MEMBERIDZ");
		int cnt=0;
		Uint32 cnt1 = null;

		// Cleared on every call so its indices match the vector built below, even when that vector
		// ends up empty.
		if (vMountID==null){
			vMountID = new Vector();
		}
		else
			vMountID.removeAllElements();

		// An absent count leaves cnt at 0, so the loop never runs and an empty vector comes back
		// when both arrays exist.
		if (PropNoMounts != null)
		{
			cnt1 = (Uint32)PropNoMounts.getValue();
			cnt = cnt1.intValue();
		}

		if ((PropAllpart != null) && (PropPropAlldisk != null)){
			Vector allMounts = (Vector)PropAllpart.getValue();
			Vector vIdAllChilds = (Vector)PropPropAlldisk.getValue();
			vector = new Vector();

			try{
				// On XError the empty vector is returned and vMountID stays empty, so
				// getMountPointObject then matches nothing.
				vAllChilds = vol_cont.getObjects(vIdAllChilds);
			}
			catch(XError ex)
			{
				Bug.log(ex);
				return vector;
			}
			// cnt must not exceed the size of the path array or of the resolved object list, since
			// elementAt throws for an index past the end.
			for (int i=0 ; i<cnt; i++)
			{
				Child=(IData)vAllChilds.elementAt(i);
				// The walk below starts from the mounted child itself. Whatever objectIData holds
				// after the walk is what vMountID records for this path.
				objectIData = Child;
				mount = allMounts.elementAt(i).toString();

				MPart = Child.getProperty("DRIVE LETTER");
				if (MPart != null)
				{
					if (MPart.getValue().toString().length() == 0) // if drive letter is empty
					{
						// Prefix the hosting mount path until a drive letter is found
						boolean flag = false;
						while (flag == false)
						{
							// getDriveLetter sets sMount to the hosting prefix and moves
							// objectIData to the child it visited, so each pass starts from the
							// object the previous pass reached. An object with no letter and no
							// mount point of its own leads nowhere, and ends the search.
							IData visited = objectIData;
							// Worked case: if the child has no letter but hosts a mount at path P
							// on an object with letter F, getDriveLetter returns F and leaves
							// sMount as F\P, so the new mount is F\P followed directly by the old
							// mount text. Any separator between the two has to be part of the
							// stored strings.
							String strDriveLetter = getDriveLetter (objectIData);
							if (strDriveLetter.length() != 0)
							{
								mount = sMount+mount;
								flag = true;
							}
							else
							{
								// A pass that finds no letter still prepends whatever sMount
								// holds. That is the empty string when the visited object had no
								// mount points of its own and no letter.
								mount = sMount+mount;
								flag = (objectIData == visited);
							}
						}
					}
					else
					{
						String strdrv=MPart.getValue().toString();
						// The child's own letter is used directly: letter E with path Data gives
						// E\Data, because the Java literal "\\" is a single backslash.
						mount = strdrv+"\\"+mount;
					}
				}
				// Both vectors grow together on every pass, including when DRIVE LETTER is absent
				// and the raw relative path is kept, so their indices stay aligned.
				vector.addElement(mount);
				// After a walk this is the last object visited, which can differ from the child
				// named by member id i.
				vMountID.addElement(objectIData);
			}
		}
		return vector;
	}

	/**
	 * Finds a drive letter for obj. If obj has no mount points, its own letter is returned;
	 * otherwise the first mounted child with a non-empty letter wins. As side effects sMount
	 * receives the prefix and objectIData the last child inspected, and getMountPoints relies on
	 * both. A null obj or a failed child lookup gives an empty string.
	 */
	public String getDriveLetter(IData obj)
	{
		Vector vAllChilds = null;
		Property MPart= null;
		String mount="";
		String driveltr = "";
		Property PropNoMounts = null;
		Property PropAllpart = null;
		Property PropPropAlldisk = null;

		if(obj == null)
			return driveltr;

		PropNoMounts = obj.getProperty("NUMBER OF MOUNT POINTS");
		PropAllpart = obj.getProperty("ALL MOUNT POINTS ARRAY");
		PropPropAlldisk = obj.getProperty("MEMBERIDZ");
		IContainer vol_cont = obj.getParentContainer();
		int cnt=0;
		Uint32 cnt1 = null;
		// Reset here so a prefix from an earlier call cannot leak into this result.
		sMount = "";

		if (PropNoMounts != null)
		{
			cnt1 = (Uint32)PropNoMounts.getValue();
			cnt = cnt1.intValue();
		}

		// No mount points: use the object's own drive letter
		if (cnt == 0)
		{
			// With no mount points, sMount gets the bare letter with no path after it. The child
			// loop below cannot run because cnt is 0, so this letter is the return value.
			MPart = obj.getProperty("DRIVE LETTER");
			if (MPart != null)
			{
				driveltr = MPart.getValue().toString();
				if(driveltr.length() != 0)
				{
					sMount = driveltr;
				}
			}
		}

		if ((PropAllpart != null) && (PropPropAlldisk != null))
		{
			Vector allMounts = (Vector)PropAllpart.getValue();
			Vector vIdAllChilds = (Vector)PropPropAlldisk.getValue();

			try{
				vAllChilds = vol_cont.getObjects(vIdAllChilds);
			}
			catch(XError ex)
			{
				Bug.log(ex);
				return driveltr;
			}
			// Each child without a letter overwrites sMount with its own relative path. When no
			// child has a letter, sMount ends as the last child's path, objectIData as the last
			// child, and the return value is empty.
			for (int i=0 ; i<cnt; i++)
			{
				mount = allMounts.elementAt(i).toString();
				IData Child=(IData)vAllChilds.elementAt(i);
				objectIData = Child;
				// GetDrive Letter for this volume
				MPart = Child.getProperty("DRIVE LETTER");
				if (MPart != null)
				{
					driveltr = MPart.getValue().toString();
					if(driveltr.length() != 0)
					{
						// The first child with a letter ends the search: letter G at path Mnt
						// yields sMount G\Mnt and returns G.
						sMount = driveltr+"\\"+mount;
						return driveltr;
					}
					else
						sMount = mount;
				}
				else
					sMount = mount;
			}
		}

		return driveltr;
	}

	/**
	 * Maps a full mount path back to its object. It rebuilds the path list through getMountPoints
	 * and returns the vMountID entry at the first index whose path equals sPath exactly, case
	 * included. It returns null when nothing matches, when there are no mount points or when the
	 * lookup failed.
	 */
	public IData getMountPointObject(String sPath)
	{
			IData ChildObjData = null;
			Vector vector = getMountPoints();
			// getMountPoints has just refilled vMountID, so an empty vector here means no path can
			// match.
			if ((vMountID == null) || (vMountID.size() == 0))
			   return ChildObjData;
				if ((vector != null) && (vector.size() > 0))
				{
					for(int i=0; i<vector.size(); i++)
					{
						if(((String)vector.elementAt(i)).equals(sPath))
						{
							// Guards the parallel index. Both vectors are filled in step, so a
							// matching path normally has an entry.
							if(i < vMountID.size())
							{
								ChildObjData = (IData)vMountID.elementAt(i);
								break;
							}
						}
					}
				}
			return ChildObjData;
	}


	/**
	 * The type string of the wrapped object, which the constructor limits to the two volume types.
	 */
	public String getType(){
		return super.data.getType();
	}

	public Uint32 getLDMType(){
		// Null when LDM VOLUME TYPE is absent. getIcon, getDisks and all four menu builders call
		// intValue or longValue on the result without a check, so they need the property to be
		// present.
		Property prop = super.data.getProperty("LDM VOLUME TYPE");
		if (prop !=null){
			return (Uint32)prop.getValue();
		}
		return null;
	}

	public Int32 getVxvmState(){
		// Boxed form of the vxvm state, or null when absent. getVxvmstate gives the primitive form
		// with 0 instead.
		Property prop = super.data.getProperty("vxvmstate");
		if (prop !=null) return (Int32)prop.getValue();
		return null;
	}

	public int getState(){
		int state = 0;
		// State is read as a bit mask: the menu builders test it against VolState.formatting. An
		// absent property gives 0, which clears every bit.
		Property prop = super.data.getProperty("State");
		if (prop !=null) state = (((Uint32)prop.getValue()).intValue());
		return state;
	}

	public int getVxvmstate(){
		Property prop = super.data.getProperty("vxvmstate");
		// The mirror and RAID5 menu logic compares this value with VolState.degraded. An absent
		// property reads as 0.
		if (prop !=null) return (((Int32)prop.getValue()).intValue());
		return 0;
	}

	public boolean isOEMPartition(){
		// Only the presence of OEM PARTITION TYPE counts; its value is never read.
		Property prop = super.data.getProperty("OEM PARTITION TYPE");
		if (prop !=null) return true;
		return false;
	}
/*
 * Get Volume Size
 * @return long 
 */

	public long getSize(){
		// 0 when size is absent. getExtendedPartitionFreeSpace multiplies this value by the block
		// size to get bytes.
		Property prop = super.data.getProperty("size");

		if (prop !=null){
			return (((Uint64)prop.getValue()).longValue());
		}
		return 0l;
	}

 public Uint64 getLength(){
   // Unlike getSize, this reports an absent property as null.
   Property prop = super.data.getProperty("LENGTH LL");
   if (prop !=null) return (Uint64)prop.getValue();
   return null;
}

	public VxFileSystem getFS(){
		IData child = null;
		// The loop keeps overwriting child, so the last child of type vrts_fs_nt is chosen. With
		// no such child, null is handed to the VxFileSystem constructor, and an
		// InvalidTypeException from it yields null.
		Vector children = WinExtCommon.getChildren(super.getIData(),"vrts_fs_nt");
		Enumeration e = children.elements();
		IData childTemp = null;
		while (e.hasMoreElements()){
			childTemp = (IData)e.nextElement();
			if (childTemp.getType().equals("vrts_fs_nt")){
				child = childTemp;
			}
		}
		try{
			return new VxFileSystem(child);
		} catch (InvalidTypeException e1 ){
			if (Bug.DEBUGWARN) Bug.warn("Error: "+e1);
			return null;
		}
	}

	public Int32 getNumMirrors(){
		// There is no null check here. An absent nummirrors property throws NullPointerException,
		// as an absent key does in getNumColumns, getStripeSize, hasSnap, hasLog and
		// getAlertFlags.
		Int32 mirror = (Int32)(super.data.getProperty("nummirrors").getValue());
		mirror = (Int32)(super.data.getProperty("nummirrors").getValue());
		return mirror;
	}

	public Int32 getNumColumns(){
		return (Int32)(super.data.getProperty("ncol").getValue());
	}

	public Int32 getStripeSize(){
		return (Int32)(super.data.getProperty("stripe_size").getValue());
	}
/*
 * Check if the volume does have a snapshot
 * @return Bool
 */
	public Bool hasSnap(){
		return (Bool)super.data.getProperty("hassnap").getValue();
	}
/*
 * Check if the volume does have a log
 * @return Bool
 */

	public Bool hasLog(){
		return (Bool)super.data.getProperty("haslog").getValue();
	}

	public boolean isActive(){
		WinExtPartition part = null;
		IData disk=null;
		Vector parts=null;
		// Reads the ACTIVE flag of the first partition child only. It returns false when there is
		// no partition child, when that child is not a partition type or when the flag is absent.
		parts = WinExtCommon.getChildren(super.getIData(), "vrts_vxvm_partition");
		if (parts == null || parts.size() == 0) return false;
		disk = (IData)parts.elementAt(0);

		try{
			part = new WinExtPartition(disk);
		}
		catch (InvalidTypeException e){
			return false;
		}
		if (part == null) return false;
		Property active = (part.getIData()).getProperty("ACTIVE");
		if (active != null) return ((Bool)(active.getValue())).booleanValue();
		return false;
	}

	public boolean isActive(IData volume){
		WinExtPartition part = null;
		// The volume must have at least one partition child, because element 0 is read without a
		// size check. The multi-volume menu builders call this once for each selected volume.
		IData disk = (IData)WinExtCommon.getChildren(volume, "vrts_vxvm_partition").elementAt(0);

		try{
			part = new WinExtPartition(disk);
		}
		catch (InvalidTypeException e){
			return false;
		}
		if (part == null) return false;
		Property active = (part.getIData()).getProperty("ACTIVE");
		if (active != null) return ((Bool)(active.getValue())).booleanValue();
		return false;
	}
/*
 * Check for the alert flags for the volume
 * @return Int32
 */

	public Int32 getAlertFlags(){
		return (Int32)super.data.getProperty("alertflags").getValue();
	}
/*
 * Get the disk group for the volume
 * @return WinExtDiskGroup
 */

	public WinExtDiskGroup getDiskGroup(){
		IData dgData;
		try {
			// Only the first diskgroup parent is used. XError or a wrong type yields null, but an
			// empty parent list makes elementAt(0) throw.
			Vector parentVector = super.data.getParentContainer().getObjects(super.data.getParents("vrts_vxvm_diskgroup"));
			dgData = (IData)parentVector.elementAt(0);
			return new WinExtDiskGroup(dgData);
		} catch (InvalidTypeException e1 ){
			return null;
		}
		catch (XError e2){
			return null;
		}
	}
/*
 * Get the disk for the volume
 * @return WinExtDisk
 */
	public WinExtDisk getDisk(){
		WinExtDisk disk = null;
		IData child=null;
		Bug.DEBUGELENAG = true;
		WinExtPartition partition = null;
		// A container volume reaches its disk through its first parent of disk type. Any other
		// volume reaches its disk through its first partition child.
		if (super.data.getType().equals("vrts_vxvm_containervolume")) {
			try{
				child =  (IData)super.data.getParentContainer().getObjects(super.data.getParents("vrts_vxvm_disk")).elementAt(0);
			}
			catch(XError e){
				return null;
			}

			try {
				disk = WinExtObjectFactory.createDisk(child);
			} catch (InvalidTypeException e1) {return null;}
		}
		else {
			Vector children = WinExtCommon.getChildren(this.getIData(), "vrts_vxvm_partition");
			if(children != null && children.size() > 0) {
				child = (IData)children.elementAt(0);
				try{
					partition = new WinExtPartition(child);
				}
				catch(InvalidTypeException ex)
				{
					// After a logged failure, partition stays null and the method returns null.
					Bug.warn("Error: "+ex);
				}
				if (partition == null)
					return disk;
				disk = partition.getDisk();
			}
		}

		return disk;
	}

/*
 * Get the disks holding the partitions of the volume
 * @return Vector
 */

  public Vector getDisks()
	{
		long lType;
		IContainer con;
		Vector relationships, vPartition, vDisks, vResult;

		// getLDMType must be present. The type chooses the route from each partition child to its
		// disks: a primary partition uses its disk parents; a logical drive goes through its
		// container volume parent to that parent's disks; the simple-to-span range uses direct
		// disk parents, or the container volume route when getParents returns null.
		lType = getLDMType().longValue();
		vResult =  new Vector();
		con = super.data.getParentContainer();

		try{
			 vDisks = new Vector () ;
			 vPartition = con.getObjects(super.data.getChildren("vrts_vxvm_partition"));

       if (vPartition != null && vPartition.size() > 0) 
       {
  			 for (int j=0; j<vPartition.size(); j++)
  			 {
     			 IData partData = (IData)vPartition.elementAt(j);

	        if (lType == WinExtCodes.VOLUME_BASIC_PRIMARY_UL) 
					{
	  				relationships = partData.getParents("vrts_vxvm_disk");
						vDisks = con.getObjects(relationships);
	        } 
					else if (lType == WinExtCodes.VOLUME_BASIC_LOGICAL_UL) 
					{
						relationships = partData.getParents("vrts_vxvm_containervolume");
	  	      vDisks = con.getObjects(relationships);
						if ((relationships != null) && (relationships.size() > 0))
	  	      {
	    		  vDisks = con.getObjects(((IData)vDisks.elementAt(0)).getParents(Codes.vrts_vxvm_disk));
	    	  } 
					}
	        	else if (lType >= WinExtCodes.VOLUME_BASIC_SIMPLE_UL && lType <= WinExtCodes.VOLUME_BASIC_SPAN_UL) 
					{
						relationships = partData.getParents("vrts_vxvm_disk");
						if(relationships==null)
						{
	    		    relationships = partData.getParents("vrts_vxvm_containervolume");
		          vDisks = con.getObjects(relationships);
	    		    if ((relationships != null) && (relationships.size() > 0))
							{
		 		          vDisks = con.getObjects(((IData)vDisks.elementAt(0)).getParents("vrts_vxvm_disk"));
	    		    }
	  				} 
						else
						{
						 vDisks = con.getObjects(relationships);
						}
	        }

		      // Disks are collected per partition without removing repeats, so a disk holding two
		      // of the volume's partitions appears twice. A disk that cannot be wrapped is logged
		      // and skipped.
		      if (vDisks != null && vDisks.size() > 0) 
					{
		    		for (int i=0; i<vDisks.size(); ++i) 
						{
		        	try {
			    		  IData disk = (IData)vDisks.elementAt(i);
	              vResult.addElement(new WinExtDisk(disk));
		        	} catch (InvalidTypeException e) { Bug.log(this,"Unable to create WinExtDisk"); }
		      	}
		    	}
		  	}
			 return vResult;
		  }
		} 
		catch (XError e) { Bug.log(this,"Unable to get children"); }

		// Reached with an empty vector when the partition lookup throws XError.
		return vResult;
	}


/*
 * Call the eject operation on the cdrom 
 * @ return void
 */
	public void eject() throws XError
	{
		// The InterfaceId comes from a fixed GUID string here, while the other operations use
		// super.WinExtInterface. The input property set is empty.
		ISISOperation isosEject = new ISISOperation(0, WinExtCodes.EJECT_DISK);
		isosEject.setOperationValue("ObjectId", super.getId());
		isosEject.setOperationValue("InterfaceId", WinExtCommon.getGUIDObject(super.getIData(),"{b2a432b9-a074-4bf7-8ee0-a13ab13328dc}"));
		isosEject.setOperationValue("InputPropertySet",  new PropertySet());
		try{
			super.getIData().callDispatch(isosEject);
		}
		catch (XError xex){
				// Error handling used by every operation method: with no error parameters the
				// XError is rethrown unchanged. If the first parameter is null, the method returns
				// normally and the caller sees no failure. Otherwise a returned property set goes
				// to VxVmLibCommon.handleTaskError, and then the XError is rethrown.
				Vector errparams = xex.getErrorParameters();

				 if (errparams == null || errparams.size() <= 0)
						throw xex;
				 OperationResponse errres = (OperationResponse)errparams.elementAt(0);
				 if (errres == null)
								 return;
				 PropertySet resPropSet = errres.getPropertySet();
				 if (resPropSet != null)
				 {
						VxVmLibCommon.handleTaskError(super.getIData(), xex, resPropSet);
				 }
			throw xex;
		}
		return;
	}

/*
 * Call the delete partition operation on fault tolerant volume
 * @ return void
 */
	public void deleteFTVolume() throws XError {

	 ISISOperation isosDeletePart;
	 PropertySet inPropSet = null;

	  isosDeletePart = new ISISOperation(0, WinExtCodes.DELETE_PARTITION);
		isosDeletePart.setOperationValue("ObjectId", super.getId());
		isosDeletePart.setOperationValue("InterfaceId", WinExtCommon.getGUIDObject(super.getIData(),super.WinExtInterface));
    inPropSet = new PropertySet();
    // isVolumeOpened makes its own server call before the delete. When it reports the volume open,
    // the user must confirm first, and declining returns without sending anything.
    if (isVolumeOpened() == true)
		{
        Object[] args = new Object [1];
        args[0] = getName();
        String strMsg  = MessageFormat.format(WinExtCommon.resource.getText("FORCE_OPERATION_ID"), args);
        // JOptionPane.YES_OPTION and OK_OPTION share the value 0, so pressing Yes passes the check
        // below. Choosing No or closing the dialog returns early.
        int intResp = JOptionPane.showConfirmDialog((JFrame) Environment.getParentFrame() ,
                strMsg, WinExtCommon.getLocalizedDialogTitle("VOL_DELETE_ID", super.data),
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

        /* If the user does not confirm */
        if (intResp != JOptionPane.OK_OPTION)
				{
              return;
        }

				// The force request travels as a Bool property with key FORCE OPERATION in the
				// input set. The property type code 1 is passed as given.
				Property prop = new Property();
				prop.setKey("FORCE OPERATION");
				prop.setPropertyType(1);
				prop.setValue(new Bool(true));
				inPropSet.insert(prop);
		}

		isosDeletePart.setOperationValue("InputPropertySet",  inPropSet);

		try{
			super.getIData().callDispatch(isosDeletePart);
		}
		catch (XError ex){
				// Same error handling as eject: rethrow, return quietly, or report through
				// handleTaskError and then rethrow.
				Vector errparams = ex.getErrorParameters();

  		 if (errparams == null || errparams.size() <= 0)
			 		throw ex;
       OperationResponse errres = (OperationResponse)errparams.elementAt(0);
       if (errres == null)
 					return;
       PropertySet resPropSet = errres.getPropertySet();
       if (resPropSet != null)
       {
          VxVmLibCommon.handleTaskError(super.getIData(), ex, resPropSet);
       }
			throw ex;
		}
		return;
 }

	/*
	 * Call the break mirror operation on volume
	 * @ return void
	 */
	public void breakFTmirror() throws XError {

		// Same request shape and error handling as eject, but with the BREAK_FT_MIRROR code and
		// the interface from super.WinExtInterface.
		ISISOperation DiscAndReconnect = new ISISOperation(0, WinExtCodes.BREAK_FT_MIRROR);
		DiscAndReconnect.setOperationValue("ObjectId", super.getId());
		DiscAndReconnect.setOperationValue("InterfaceId", WinExtCommon.getGUIDObject(super.getIData(),super.WinExtInterface));
		DiscAndReconnect.setOperationValue("InputPropertySet",  new PropertySet());
		try{
			super.getIData().callDispatch(DiscAndReconnect);
		}
		catch(XError ex){

       Vector errparams = ex.getErrorParameters();
       if (errparams == null || errparams.size() <= 0)
            throw ex;
       OperationResponse errres = (OperationResponse)errparams.elementAt(0);
       if (errres == null)
           return;
       PropertySet resPropSet = errres.getPropertySet();
       if (resPropSet != null)
       {
          VxVmLibCommon.handleTaskError(super.getIData(), ex, resPropSet);
       }
			throw ex;
		} 
		return;

	}


  /*
   * Call the resynchronisation operation on volume
   * @ return void
   */
  public void resyncFTvolume() throws XError
	{

		// Same request shape and error handling as breakFTmirror, using the RESYNC_FT_VOLUME code
		// and an empty input set.
		ISISOperation ResyncVolume = new ISISOperation(0, WinExtCodes.RESYNC_FT_VOLUME);
		ResyncVolume.setOperationValue("ObjectId", super.getId());
		ResyncVolume.setOperationValue("InterfaceId", WinExtCommon.getGUIDObject(super.getIData(),super.WinExtInterface));
		ResyncVolume.setOperationValue("InputPropertySet",  new PropertySet());
    try{
        super.getIData().callDispatch(ResyncVolume);
    }
    catch(XError ex){

       Vector errparams = ex.getErrorParameters();
       if (errparams == null || errparams.size() <= 0)
        	throw ex;
         OperationResponse errres = (OperationResponse)errparams.elementAt(0);
         if (errres == null)
            return;
         PropertySet resPropSet = errres.getPropertySet();
         if (resPropSet != null)
         {
            VxVmLibCommon.handleTaskError(super.getIData(), ex, resPropSet);
         }
      throw ex;
     }
    return;

}

	/*
	 * Call the make ft active operation on volume
	 * @ return void
	 */
	public void markFtActive() throws XError
	{

		// Same request shape and error handling as breakFTmirror, using the MARK_ACTIVE code and
		// an empty input set.
		ISISOperation markFtAct= new ISISOperation(0, WinExtCodes.MARK_ACTIVE);
		markFtAct.setOperationValue("ObjectId", super.getId());
		markFtAct.setOperationValue("InterfaceId", WinExtCommon.getGUIDObject(super.getIData(),super.WinExtInterface));
		markFtAct.setOperationValue("InputPropertySet",  new PropertySet());
    try{
        super.getIData().callDispatch(markFtAct);
    }
    catch(XError ex){

       Vector errparams = ex.getErrorParameters();
       if (errparams == null || errparams.size() <= 0)
          throw ex;
         OperationResponse errres = (OperationResponse)errparams.elementAt(0);
         if (errres == null)
            return;
         PropertySet resPropSet = errres.getPropertySet();
         if (resPropSet != null)
         {
            VxVmLibCommon.handleTaskError(super.getIData(), ex, resPropSet);
         }
      throw ex;
    }
    return;

	}

	//Icon related methods
	public ImageIcon getIcon() {
		// The CD-ROM type gets the CD-ROM icon, and every other type gets the generic volume icon.
		// getLDMType must be non-null here.
		if(getLDMType().intValue()==WinExtCodes.VOLUME_BASIC_CDROM_UL)
                  return WinExtImages.CDROM;
		return WinExtImages.VOLUME;
	}

	public String getVxvmstateString() {
		// Maps the primitive state, which is 0 when absent, through VolState.toString.
		return VolState.toString(getVxvmstate());
  }

	/**
	 * No partition children, or a failed lookup (null), counts as empty.
	 */
	public boolean isExtendedPartitionEnpty ()
	{
	 return isExtendedPartitionEnpty(super.getIData());
	}

	public boolean isExtendedPartitionEnpty (IData objData)
	{
		// The multi-volume menu builders call this form once per selected volume to decide whether
		// delete can be enabled.
		Vector parts = WinExtCommon.getChildren(objData, "vrts_vxvm_partition");
		if (parts == null || parts.size() == 0)
                    return true;
		return false;
	}

	public Vector getLogicalDrives()
	{
			Vector LogicalDrives;
			WinExtPartition partition;

			LogicalDrives = new Vector();
			// Only a container volume has logical drives. Other types get null, which the menu
			// builders check for before reading the size.
			if(!super.data.getType().equals("vrts_vxvm_containervolume"))
				  return null;

			Vector children = WinExtCommon.getChildren(super.getIData(), "vrts_vxvm_partition");
			if( children != null && children.size() > 0 )
			{
					for (int i=0; i<children.size(); ++i)
					{
						try {
						  // Each partition child is wrapped and its volume's IData collected. A
						  // child of the wrong type is logged and skipped, so the count can be
						  // lower than the number of partition children.
						  partition = WinExtObjectFactory.createPartition((IData)children.elementAt(i));
				  LogicalDrives.addElement(partition.getVolume().getIData());
						} catch (InvalidTypeException e) { Bug.log(super.data, "Unable to create VmWinPartition"); }
				  }
			}
			return LogicalDrives;
	}

	public long getExtendedPartitionFreeSpace()
	{
      long fSize, lSize=0l, partSize=0l;
			int bytePerSect;
			IData child;
			WinExtPartition partition;
      // Free space is the volume size minus every child partition's size, times the block size.
      // Example: size 2,000,000 with partitions of 1,500,000 and 400,000 and a block size of 512
      // gives 100,000 × 512 = 51,200,000 bytes. A child that cannot be wrapped subtracts 0.
      bytePerSect = WinExtCommon.getBlockSize(super.data);

      lSize = getSize();
			Vector children = WinExtCommon.getChildren(super.getIData(), "vrts_vxvm_partition");
			if( children!=null )
			{
					for (int i=0; i < children.size(); i++)
					{
		     			 child = (IData)children.elementAt(i);
						 child.getType();
						 partSize = 0l;
						 try {
							partition = WinExtObjectFactory.createPartition(child);
							partSize = partition.getSize();
						 } catch (InvalidTypeException e) { Bug.log(e); }
						 lSize = lSize - partSize;
				  }
			}
    fSize = lSize * bytePerSect;
    return fSize; // in bytes.
	}


	/**
	 * Adds single-volume actions to the menu bar. A container volume gets create partition and
	 * delete. An OEM partition gets delete only. Any other volume gets explore plus either eject
	 * or the mark active, delete and mirror actions, each enabled or disabled by the checks below.
	 */
	public void addMenuItems(JMenuBar menubar)
	{
		int nLDMType;
    nLDMType = getLDMType().intValue();

		// Index 2 is the third menu, so the menu bar must hold at least three menus.
		JMenu submenu = menubar.getMenu(2);
    WinExtDisk disk = null;

		// Only the first disk from getDisks feeds the cluster and removable checks.
		Vector vDisks = getDisks();

		if (vDisks != null && vDisks.size() > 0)
		{
			disk = (WinExtDisk)vDisks.elementAt(0); // Take only first disk into consideration.
	  }

		if (super.data.getType().equals("vrts_vxvm_containervolume")) {
			submenu.addSeparator();
      createPartition = submenu.add(new CreatePartitionAction(super.getIData(),WinExtImages.DISK, WinExtCommon.resource.getText("CREATE_LOGDRIVE_ID")));
      createPartition.setMnemonic(WinExtCommon.resource.getMnemonic("CREATE_LOGDRIVE_ID"));

			// 8 * 1024 * 1024 is 8,388,608 bytes. With less free space than that in the extended
			// partition, create partition is disabled.
			if(getExtendedPartitionFreeSpace() < 8 * 1024 *1024)
			{
				createPartition.setEnabled(false);
      }

			Vector vLDrives = new Vector();
			vLDrives = getLogicalDrives();
			// 32 or more logical drives also disable creation, whatever the free space.
			if(vLDrives != null && vLDrives.size() >= 32) // Maximum Number of Drive letters reached
			{
				createPartition.setEnabled(false);
			}

            delete = submenu.add(new FTVolDeleteAction(super.getIData(),WinExtImages.VOLUME, WinExtCommon.resource.getText("DELETE_EXT_PARTITION_ID")));
            delete.setMnemonic(WinExtCommon.resource.getMnemonic("DELETE_EXT_PARTITION_ID"));
			// Deleting the extended partition stays enabled only when it holds no partition
			// children and the first disk is neither a cluster resource nor removable.
			if(isExtendedPartitionEnpty() == false)
			 	delete.setEnabled(false);
			if (disk != null)
			{
				 if (disk.isClusterResource() == true)
				    	delete.setEnabled(false);
				 if (disk.getLDMDeviceType().intValue() == WinExtCodes.LDMDEVICETYPE_REMOVABLE_UL)
				        delete.setEnabled(false);
			}

		   submenu.addSeparator();
		}

		else {

			// An OEM partition gets only a delete item. It is disabled for a cluster resource, a
			// removable disk or a disk group with a non-zero LDM type, and the early return skips
			// the formatting check at the end.
			if (isOEMPartition() == true)
      {
		    delete = submenu.add(new FTVolDeleteAction(super.getIData(),WinExtImages.VOLUME,
                                        WinExtCommon.resource.getText("PART_DELETE_ID")));
        delete.setMnemonic(WinExtCommon.resource.getMnemonic("PART_DELETE_ID"));

				if (disk != null)
				{
						if (disk.isClusterResource() == true)
				    	delete.setEnabled(false);

				 		if (disk.getLDMDeviceType().intValue() == WinExtCodes.LDMDEVICETYPE_REMOVABLE_UL)
				        delete.setEnabled(false);

				 		WinExtDiskGroup parent = disk.getDiskGroup() ;
               if (parent != null)
               {
				 			 	if (parent.getLDMType().longValue() != 0L )
				    		  delete.setEnabled(false);
							}
				}

				return;
			}

			explore = submenu.add(new ExploreAction(super.getIData(),
					                        WinExtImages.CDROM));
			explore.setMnemonic(WinExtCommon.resource.getMnemonic("EXPLORE_ID"));

			// Explore stays enabled only on the local host and only with a non-empty DRIVE LETTER.
			if (WinExtCommon.IsLocalHost(super.getIData()) == false)
					explore.setEnabled(false);


      Property MPart = (super.data).getProperty("DRIVE LETTER");
      if( MPart == null)
					explore.setEnabled(false);
			else
			{
					if (MPart.getValue().toString().length() == 0) // if drive letter is empty
					{
           	explore.setEnabled(false);
					}
			}
			// A CD-ROM gets an always-enabled eject item, and no mark active, delete or mirror
			// items are added.
			if (nLDMType == WinExtCodes.VOLUME_BASIC_CDROM_UL)
				{
        	ejectCD = submenu.add(new EjectCDAction(super.getIData(), WinExtImages.VOLUME));
					ejectCD.setMnemonic(WinExtCommon.resource.getMnemonic("EJECT_ID"));
					ejectCD.setEnabled(true);
				}
			else
			{
			   submenu.addSeparator();

 	      markFtVolumeActive = submenu.add(new MarkFtVolumeActiveAction(super.getIData(), WinExtImages.VOLUME));
 	      markFtVolumeActive.setMnemonic(WinExtCommon.resource.getMnemonic("MARK_ACTIVE_ID"));
	  	  submenu.addSeparator();

	  	  // Below VOLUME_BASIC_SIMPLE_UL only delete is added. Mark active follows the active flag
	  	  // only for the primary type; for other types it keeps the state it was created with.
	  	  if (nLDMType < WinExtCodes.VOLUME_BASIC_SIMPLE_UL) 
				{
			        delete = submenu.add(new FTVolDeleteAction(super.getIData(), WinExtImages.VOLUME,
                                               WinExtCommon.resource.getText("PART_DELETE_ID")));
              delete.setMnemonic(WinExtCommon.resource.getMnemonic("PART_DELETE_ID"));
	  	      	if (nLDMType == WinExtCodes.VOLUME_BASIC_PRIMARY_UL) 
						{
	  	        	if (isActive() == false) {
								 markFtVolumeActive.setEnabled(true);
								 }
	  	        	else 
								{
			           	markFtVolumeActive.setEnabled(false);
	  	       		}
				    }

				    // A cluster resource disables delete. A removable disk disables both delete
				    // and mark active.
				    if (disk != null)
				    {
			        if (disk.isClusterResource() == true)
			        	delete.setEnabled(false);

				      if (disk.getLDMDeviceType().intValue() == WinExtCodes.LDMDEVICETYPE_REMOVABLE_UL)
				      {
				        delete.setEnabled(false);
				      	markFtVolumeActive.setEnabled(false);
							}
						}
	  	  } 
				else if (nLDMType >= WinExtCodes.VOLUME_BASIC_SIMPLE_UL) 
				{
	  	  		// At VOLUME_BASIC_SIMPLE_UL and above, break mirror, resync, repair and delete are
	  	  		// added, and mark active is enabled only while the volume is not active.
	  	  		breakFtMirror = submenu.add(new BreakFtMirrorAction(super.getIData(),WinExtImages.VOLUME));
   				breakFtMirror.setMnemonic(WinExtCommon.resource.getMnemonic("REMOVE_MIRROR_ID"));

   				resyncFTvolume = submenu.add(new ResyncFTvolumeAction(super.getIData(), WinExtImages.VOLUME));
      			resyncFTvolume.setMnemonic(WinExtCommon.resource.getMnemonic("RESYNC_VOLUME_ID"));

   				repairFTvolume = submenu.add(new RepairVolumeAction(super.getIData(), WinExtImages.VOLUME));
      			repairFTvolume.setMnemonic(WinExtCommon.resource.getMnemonic("REPAIR_VOLUME_ID"));

	  	     	submenu.addSeparator();
	  	     	delete = submenu.add(new FTVolDeleteAction(super.getIData(), WinExtImages.VOLUME,
                                                   WinExtCommon.resource.getText("VOL_DELETE_ID")));
          	delete.setMnemonic(WinExtCommon.resource.getMnemonic("VOL_DELETE_ID"));

	  	     	if (isActive() == false)
			        	markFtVolumeActive.setEnabled(true);
			     	else
			        markFtVolumeActive.setEnabled(false);

			     	// Same cluster and removable rules as the lower types: a cluster resource
			     	// disables delete, and a removable disk disables delete and mark active.
			     	if (disk != null)
				    {
			     		if (disk.isClusterResource() == true) 
							{
			        		delete.setEnabled(false);
			        	}

			        	if (disk.getLDMDeviceType().intValue() == WinExtCodes.LDMDEVICETYPE_REMOVABLE_UL)
			        	{
			     			delete.setEnabled(false);
			          	markFtVolumeActive.setEnabled(false);
								}
			      }

	  	      // Only the mirror and RAID5 types, the ends of this range, get state-based resync
	  	      // and repair. Types above the range get all three mirror actions disabled in the
	  	      // else branch.
	  	      if (nLDMType >= WinExtCodes.VOLUME_BASIC_MIRROR_UL && nLDMType <= WinExtCodes.VOLUME_BASIC_RAID5_UL)
				 {
						if( nLDMType == WinExtCodes.VOLUME_BASIC_MIRROR_UL ) // Mirrored
						{
						  // For a degraded mirror, break mirror is disabled. Example: nummirrors 2
						  // with 2 partition children enables resync; nummirrors 1 with 2 children
						  // enables repair; nummirrors 0, or more mirrors than children, disables
						  // both. A mirror that is not degraded disables resync and repair but
						  // leaves break mirror as created.
						  if( getVxvmstate() == VolState.degraded )
							{
				        breakFtMirror.setEnabled(false);
              	Vector children = WinExtCommon.getChildren(this.getIData(), "vrts_vxvm_partition");
					  			if( children != null )
								{
									 if(getNmirrors() == children.size())
									 {
										 resyncFTvolume.setEnabled(true);
   			  						 repairFTvolume.setEnabled(false);
										}
										else if(getNmirrors() < children.size() && getNmirrors() > 0) 
										{
		   							   resyncFTvolume.setEnabled(false);
									 	   repairFTvolume.setEnabled(true);
				       				}
									  else
       						  {
         						   resyncFTvolume.setEnabled(false);
     									 repairFTvolume.setEnabled(false);
       						  }
        					}
					  	} 
							else 
							{
   			  				resyncFTvolume.setEnabled(false);
   			  				repairFTvolume.setEnabled(false);
       				}
						} 
						else if( nLDMType == WinExtCodes.VOLUME_BASIC_RAID5_UL )                         	//RAID5
						{
      			  breakFtMirror.setEnabled(false);
     					 // For RAID5, break mirror is always disabled. When degraded, ncol 4 with
     					 // 4 partition children enables resync, 3 children enables repair, and any
     					 // other count disables both.
     					 if( getVxvmstate() == VolState.degraded )	     //RAID5 in degraded state
     						{
       						 Vector children = WinExtCommon.getChildren(this.getIData(), 
																												 "vrts_vxvm_partition");
       						 if( children != null )
       						 {
								   if( getNcol() == children.size() )
									 {
     				         resyncFTvolume.setEnabled(true);    //since #columns are equal to
     				         repairFTvolume.setEnabled(false);   //valid columns resync is
       							}																			   //enabled.
								else if( children.size() == getNcol() -1 )
								{
									resyncFTvolume.setEnabled(false);
									repairFTvolume.setEnabled(true);
								}
								else
								{
								 resyncFTvolume.setEnabled(false);
								 repairFTvolume.setEnabled(false);
								}
					  	}
					  }
					  else
					  {
   			  	  resyncFTvolume.setEnabled(false);
   			  	  repairFTvolume.setEnabled(false);
       		 }
				 }
		        }
    			else
    			{
      			   breakFtMirror.setEnabled(false);
      			   resyncFTvolume.setEnabled(false);
      			   repairFTvolume.setEnabled(false);
    			}
				}
			}

			// In the Formatting State - Disable all the volume ops
			 if((getState() & VolState.formatting) != 0) {
					if(explore != null)
				      explore.setEnabled(false);
					if(delete != null)
				      delete.setEnabled(false);
					if(markFtVolumeActive != null)
				      markFtVolumeActive.setEnabled(false);
					if(breakFtMirror != null)
				      breakFtMirror.setEnabled(false);
					if(resyncFTvolume != null)
		 			   resyncFTvolume.setEnabled(false);
					if(repairFTvolume != null)
		 		     repairFTvolume.setEnabled(false);

			 }
     }
  }

  /**
   * Makes the same choices as the menu bar version, for a popup. The disk comes from getDisk
   * rather than from the first entry of getDisks, no mnemonics are set, and explore has a
   * different rule when the drive letter is empty.
   */
  public void addPopupMenuItems(JPopupMenu popup) {

		 WinExtDisk disk;

     int nLDMType=0;
     nLDMType = getLDMType().intValue();

     // Get the disk associated with this volume
		 disk = getDisk();

     if (super.data.getType().equals("vrts_vxvm_containervolume"))
		 {
        createPartition = popup.add(new CreatePartitionAction(super.getIData(),
                                                   WinExtImages.DISK, 
                                                   WinExtCommon.resource.getText("CREATE_LOGDRIVE_ID")));
    		// The same 8,388,608-byte free space limit and 32-drive limit disable create partition
    		// as in the menu bar version.
    		if(getExtendedPartitionFreeSpace() < 8 * 1024 *1024)
    		{
            createPartition.setEnabled(false);
    		}
    		Vector vLDrives = new Vector();
     		vLDrives = getLogicalDrives();
    		if(vLDrives != null && vLDrives.size() >= 32)
    		{
            createPartition.setEnabled(false);
    		}

		    delete = popup.add(new FTVolDeleteAction(super.getIData(), WinExtImages.VOLUME,
                                           WinExtCommon.resource.getText("DELETE_EXT_PARTITION_ID")));

    		// Delete is disabled when the extended partition still holds partition children, and
    		// also for a cluster resource or a removable disk.
    		if(isExtendedPartitionEnpty() == false)
    			delete.setEnabled(false);

    		popup.addSeparator();
    		if (disk != null)
    		{
       			if (disk.isClusterResource() == true)
	      		{
				    		delete.setEnabled(false);
            }

    			if (disk.getLDMDeviceType().intValue() == WinExtCodes.LDMDEVICETYPE_REMOVABLE_UL)
    			{
    			  	delete.setEnabled(false);
    			}
    		}
    }
    else
		{
		if (isOEMPartition() == true)
		{
         		 // An OEM partition gets only delete, with the same three disabling rules as the
         		 // menu bar version, and returns early.
         		 delete = popup.add(new FTVolDeleteAction(super.getIData(),WinExtImages.VOLUME, 
                                                  WinExtCommon.resource.getText("PART_DELETE_ID")));
				if(disk != null)
				{
					 if(disk.isClusterResource() == true)
				    	delete.setEnabled(false);
         if(disk.getLDMDeviceType().intValue() == WinExtCodes.LDMDEVICETYPE_REMOVABLE_UL)
              delete.setEnabled(false);

         WinExtDiskGroup parent = disk.getDiskGroup() ;
         if(parent != null)
         {
          	if(parent.getLDMType().longValue() != 0L )
           	delete.setEnabled(false);
         }

         			}
         			return;
      	}
      	explore = popup.add(new ExploreAction(super.getIData(), WinExtImages.CDROM));
				if(WinExtCommon.IsLocalHost(super.getIData()) == false)
	   				explore.setEnabled(false);
     		Property MPart = (super.data).getProperty("DRIVE LETTER");
      		if( MPart == null)
         			explore.setEnabled(false);
     		else
     		{
				  // With an empty DRIVE LETTER, explore stays enabled if
				  // WinExtCommon.getMountPoint finds at least one mount point. This differs from
				  // the menu bar version, which disables it outright.
				  if (MPart.getValue().toString().length() == 0) 
					{
              Vector mpout = WinExtCommon.getMountPoint(super.data); 
              if (mpout == null || mpout.size() == 0)
                explore.setEnabled(false);
           }
     		}

      if (nLDMType == WinExtCodes.VOLUME_BASIC_CDROM_UL)
      {
      		ejectCD = popup.add(new EjectCDAction(super.getIData(),WinExtImages.CDROM));
      		ejectCD.setEnabled(true);
      }
  		else
			{

   			popup.addSeparator();

      	markFtVolumeActive = popup.add(new MarkFtVolumeActiveAction(super.getIData(), WinExtImages.VOLUME));
   			popup.addSeparator();
   			if (nLDMType < WinExtCodes.VOLUME_BASIC_SIMPLE_UL)
				{
        			// Mark active starts disabled here. Only the primary type can turn it on, when
        			// the volume is not active, and VOLUME_UNKNOWN_UL disables delete.
        			markFtVolumeActive.setEnabled(false);
        			delete = popup.add(new FTVolDeleteAction(super.getIData(),WinExtImages.VOLUME, 
                                                     WinExtCommon.resource.getText("PART_DELETE_ID")));
        			if (nLDMType == WinExtCodes.VOLUME_BASIC_PRIMARY_UL)
        			{
          			if (isActive() == false)
          			{
            				markFtVolumeActive.setEnabled(true);
          			}
          			else
          			{
            				markFtVolumeActive.setEnabled(false);
          			}
						} 
						else if(nLDMType == WinExtCodes.VOLUME_UNKNOWN_UL)
						{
          			delete.setEnabled(false);
        		}
						if(disk != null)
						{
				   		  if(disk.isClusterResource() == true) 
								{
				        		delete.setEnabled(false);
				      	}
        						if(disk.getLDMDeviceType().intValue() == WinExtCodes.LDMDEVICETYPE_REMOVABLE_UL)
				      	{
               				    delete.setEnabled(false);
				        	markFtVolumeActive.setEnabled(false);
				      	}
			      	}
		    	}
				 else if (nLDMType >= WinExtCodes.VOLUME_BASIC_SIMPLE_UL)
				{
      			breakFtMirror = popup.add(new BreakFtMirrorAction(super.getIData(),
					   WinExtImages.VOLUME));
      			resyncFTvolume = popup.add(new ResyncFTvolumeAction(super.getIData(),WinExtImages.VOLUME));
      			repairFTvolume = popup.add(new RepairVolumeAction(super.getIData(), WinExtImages.VOLUME));
      			popup.addSeparator();
      			delete = popup.add(new FTVolDeleteAction(super.getIData(), WinExtImages.VOLUME,WinExtCommon.resource.getText("VOL_DELETE_ID")));
					// At VOLUME_BASIC_SIMPLE_UL and above, mark active is enabled only for the
					// mirror type when the volume is not active.
					if ( nLDMType == WinExtCodes.VOLUME_BASIC_MIRROR_UL && isActive() == false)
					{
	       		     markFtVolumeActive.setEnabled(true);
					}
					else
       		   {
          		  markFtVolumeActive.setEnabled(false);
        		}
				if(disk != null)
				{
			    	if(disk.isClusterResource() == true)
			    	{
			      			delete.setEnabled(false);
			      }
    					if(disk.getLDMDeviceType().intValue() == WinExtCodes.LDMDEVICETYPE_REMOVABLE_UL)
			      {
			        		delete.setEnabled(false);
			        	markFtVolumeActive.setEnabled(false);
			      }
			   }
    			if (nLDMType >= WinExtCodes.VOLUME_BASIC_MIRROR_UL && nLDMType <= WinExtCodes.VOLUME_BASIC_RAID5_UL)
				{
			if( nLDMType == WinExtCodes.VOLUME_BASIC_MIRROR_UL ) // Mirrored
			{
        		// Same degraded-mirror counts as the menu bar version: equal mirrors and partition
        		// children enable resync, and fewer but non-zero mirrors enable repair.
        		if(getVxvmstate() == VolState.degraded)
					{
           		  breakFtMirror.setEnabled(false);
           		  Vector children = WinExtCommon.getChildren(this.getIData(), "vrts_vxvm_partition");
           		  if(children != null)
					 	{
           			if(getNmirrors() == children.size())
	       			{
                		     resyncFTvolume.setEnabled(true);
               				 repairFTvolume.setEnabled(false);
           			}
					 else if(getNmirrors() < children.size() && getNmirrors() > 0) 
					 {
             			 resyncFTvolume.setEnabled(false);
               			 repairFTvolume.setEnabled(true);
           				}
           	else 
					{
              		 resyncFTvolume.setEnabled(false);
               		 repairFTvolume.setEnabled(false);
           }
        }
       }
       else
		{
   			  resyncFTvolume.setEnabled(false);
   			  repairFTvolume.setEnabled(false);
       }
     }
     else if( nLDMType == WinExtCodes.VOLUME_BASIC_RAID5_UL )                           //RAID5
     {
       breakFtMirror.setEnabled(false);
       // Same RAID5 rule: partition children equal to ncol enable resync, and one fewer enables
       // repair.
       if( getVxvmstate() == VolState.degraded )          //RAID5 in degraded state
       {
          Vector children = WinExtCommon.getChildren(this.getIData(), "vrts_vxvm_partition");
			    if( children != null )
			  	{
             if( getNcol() == children.size() )
				 {
                resyncFTvolume.setEnabled(true);    //since #columns are equal to
                repairFTvolume.setEnabled(false);   //valid columns resync is
       }                                //enabled.
       else if( children.size() == getNcol() -1 )
       {
         resyncFTvolume.setEnabled(false);
         repairFTvolume.setEnabled(true);
       } 
       else
       {
         resyncFTvolume.setEnabled(false);
         repairFTvolume.setEnabled(false);
       }
     }
   }
   else
   {
     resyncFTvolume.setEnabled(false);
     repairFTvolume.setEnabled(false);
   }
  }
}
else
{
  breakFtMirror.setEnabled(false);
  resyncFTvolume.setEnabled(false);
  repairFTvolume.setEnabled(false);
}
}
}
   // In the Formatting State - Disable all the volume ops
	if((getState() & VolState.formatting) != 0) {
 		if(explore != null)
   		explore.setEnabled(false);
 		if(delete != null)
   		delete.setEnabled(false);
 		if(markFtVolumeActive != null)
   		markFtVolumeActive.setEnabled(false);
 		if(breakFtMirror != null)
  		    breakFtMirror.setEnabled(false);
 		if(resyncFTvolume != null)
		    resyncFTvolume.setEnabled(false);
		if(repairFTvolume != null)
 	 	    repairFTvolume.setEnabled(false);
    }
  }
}

	/**
	 * Multi-selection version. Delete and mark active act on the whole Volumes vector, while
	 * create partition, explore, eject and the mirror actions are built for this volume and always
	 * disabled. This volume's LDM type decides which items appear for the whole selection.
	 */
	public void addMenuItems(JMenuBar menubar, Vector Volumes){

		boolean enable;
		int nldmType;

		nldmType = getLDMType().intValue();
		JMenu submenu = menubar.getMenu(2);
		if (super.data.getType().equals("vrts_vxvm_containervolume")) {
			 submenu.addSeparator();
    			 createPartition = submenu.add(new CreatePartitionAction(this.getIData(),WinExtImages.DISK,
                                                                     WinExtCommon.resource.getText("CREATE_LOGDRIVE_ID")));
    			 createPartition.setMnemonic(WinExtCommon.resource.getMnemonic("CREATE_LOGDRIVE_ID"));
    			 createPartition.setEnabled(false);
    			 delete = submenu.add(new FTVolDeleteAction(Volumes, 
                                                   WinExtCommon.resource.getText("DELETE_EXT_PARTITION_ID")));
    			 delete.setMnemonic(WinExtCommon.resource.getMnemonic("DELETE_EXT_PARTITION_ID"));
			enable = true;
			// Delete stays enabled only if no selected volume has partition children. The first
			// volume that has them stops the scan.
			for (int i=0 ; i<Volumes.size(); i++)
			{
				 if (isExtendedPartitionEnpty((IData)Volumes.elementAt(i)) == false) 
				 {
					 enable = false;
					 break;
      			 }
    	}
    	if( enable == false )
     	   delete.setEnabled(false);
    	submenu.addSeparator();
    }
  	else {
				explore = submenu.add(new ExploreAction(this.getIData(),
						                                    WinExtImages.CDROM));
     	 	explore.setMnemonic(WinExtCommon.resource.getMnemonic("EXPLORE_ID"));
     	 	explore.setEnabled(false);

    	if(nldmType == WinExtCodes.VOLUME_BASIC_CDROM_UL)
   			{
      	  ejectCD = submenu.add(new EjectCDAction(this.getIData(),
						                                 WinExtImages.VOLUME));
      	 ejectCD.setMnemonic(WinExtCommon.resource.getMnemonic("EJECT_ID"));
      	 ejectCD.setEnabled(false);
    }
    	else {
 			 submenu.addSeparator();

      	 markFtVolumeActive = submenu.add(new MarkFtVolumeActiveAction(Volumes));
      	 markFtVolumeActive.setMnemonic(WinExtCommon.resource.getMnemonic("MARK_ACTIVE_ID"));
 			 submenu.addSeparator();

   			 // Below VOLUME_BASIC_SIMPLE_UL delete is added. VOLUME_UNKNOWN_UL disables it, and
   			 // the primary type decides mark active from the selection.
   			 if (nldmType < WinExtCodes.VOLUME_BASIC_SIMPLE_UL) {
         			 delete = submenu.add(new FTVolDeleteAction(Volumes, 
                                                       WinExtCommon.resource.getText("PART_DELETE_ID")));
         			 delete.setMnemonic(WinExtCommon.resource.getMnemonic("PART_DELETE_ID"));
  	   	 		if (nldmType == WinExtCodes.VOLUME_BASIC_PRIMARY_UL) {
					// Any already active volume disables marking active
					int active = 0;
					// Each selected volume must have a partition child, since isActive(IData)
					// reads the first one without a check. One active volume is enough to disable
					// mark active.
					for(int k=0; k<Volumes.size(); k++)
						if (isActive((IData)Volumes.elementAt(k)) != false)
						{
             				active = 1;
             				break;
						}
       	 			if (active != 0) {
					markFtVolumeActive.setEnabled(false);
				} 
				else{ 
  	       				markFtVolumeActive.setEnabled(true);
          		  	 }
       }
       else if(nldmType == WinExtCodes.VOLUME_UNKNOWN_UL)
       {
           delete.setEnabled(false);
       }
		} else if (nldmType >= WinExtCodes.VOLUME_BASIC_SIMPLE_UL) {
      			 breakFtMirror = submenu.add(new BreakFtMirrorAction(this.getIData(),
					   WinExtImages.VOLUME));
       			breakFtMirror.setMnemonic(WinExtCommon.resource.getMnemonic("REMOVE_MIRROR_ID"));

       			resyncFTvolume = submenu.add(new ResyncFTvolumeAction(this.getIData(),
                                                          WinExtImages.VOLUME));
       			resyncFTvolume.setMnemonic(WinExtCommon.resource.getMnemonic("RESYNC_VOLUME_ID"));

       			repairFTvolume = submenu.add(new RepairVolumeAction(this.getIData(),
                                                         WinExtImages.VOLUME));
       			repairFTvolume.setMnemonic(WinExtCommon.resource.getMnemonic("REPAIR_VOLUME_ID"));

      			submenu.addSeparator();

       			delete = submenu.add(new FTVolDeleteAction(Volumes, 
                                                 WinExtCommon.resource.getText("VOL_DELETE_ID")));
       			delete.setMnemonic(WinExtCommon.resource.getMnemonic("VOL_DELETE_ID"));

       			breakFtMirror.setEnabled(false);
       			resyncFTvolume.setEnabled(false);
       			repairFTvolume.setEnabled(false);
   			 }
 		}

		// The formatting bit of this volume alone disables every non-null item for the whole
		// selection.
		if((getState() & VolState.formatting) != 0) {
 			if(explore != null)
		    	explore.setEnabled(false);
			if(delete != null)
		   	delete.setEnabled(false);
			if(markFtVolumeActive != null)
		    	markFtVolumeActive.setEnabled(false);
			if(breakFtMirror != null)
 			   breakFtMirror.setEnabled(false);
			if(resyncFTvolume != null)
 			   resyncFTvolume.setEnabled(false);
			if(repairFTvolume != null)
 			   repairFTvolume.setEnabled(false);

	 }
  }
}
			/**
			 * Popup form of the multi-selection version, with the same rules and no mnemonics.
			 * Create partition is always disabled, and delete stays enabled only when no selected
			 * volume has partition children.
			 */
			public void addPopupMenuItems(JPopupMenu popup, Vector Volumes) {
				boolean enable;
				int nldmType;
				nldmType = getLDMType().intValue();
				if (super.data.getType().equals("vrts_vxvm_containervolume"))
				{
			  	 	createPartition = popup.add(new CreatePartitionAction(this.getIData(),WinExtImages.DISK, 
                                                                       WinExtCommon.resource.getText("CREATE_LOGDRIVE_ID")));
			 		long extPartFreeSpace = 8 * 1024 * 1024;
			extPartFreeSpace = getExtendedPartitionFreeSpace();
			createPartition.setEnabled(false);
    			 delete = popup.add(new FTVolDeleteAction(Volumes, WinExtCommon.resource.getText("DELETE_EXT_PARTITION_ID")));
    			enable = true;
			for (int i=0 ; i<Volumes.size(); i++)
			{
				 if ( isExtendedPartitionEnpty((IData)Volumes.elementAt(i)) == false)
				 {
					 enable = false;
					 break;
    			 }
			}
    	      if( enable == false )
                delete.setEnabled(false);
              popup.addSeparator();
    	}
    	else
		{
				explore = popup.add(new ExploreAction(this.getIData(), WinExtImages.CDROM));
		explore.setEnabled(false);

    	if(nldmType == WinExtCodes.VOLUME_BASIC_CDROM_UL)
   			{
          	ejectCD = popup.add(new EjectCDAction(this.getIData(), WinExtImages.CDROM));
          	ejectCD.setEnabled(false);
  	 }
 	 else
	 {
	 	popup.addSeparator();

    	markFtVolumeActive = popup.add(new MarkFtVolumeActiveAction(Volumes));
 	 		popup.addSeparator();

   			 if(nldmType < WinExtCodes.VOLUME_BASIC_SIMPLE_UL) {
         			 delete = popup.add(new FTVolDeleteAction(Volumes,
                                                      WinExtCommon.resource.getText("PART_DELETE_ID")));
  	   	 		if(nldmType == WinExtCodes.VOLUME_BASIC_PRIMARY_UL)
					{
					// Any already active volume disables marking active
					int active = 0;
					// As in the menu bar version, every selected volume needs a partition child,
					// and any active one disables mark active.
					for(int k=0; k<Volumes.size(); k++)
						if (isActive((IData)Volumes.elementAt(k)) != false)
						{
       	   		active = 1;
       	   		break;
						}
       	 			if (active != 0) {
					markFtVolumeActive.setEnabled(false);
				}
			 	else{ 
  	       			markFtVolumeActive.setEnabled(true);
          		  	       }
       }
       else if(nldmType == WinExtCodes.VOLUME_UNKNOWN_UL)
       {
           delete.setEnabled(false);
       }
		} else if(nldmType >= WinExtCodes.VOLUME_BASIC_SIMPLE_UL) {
      			 breakFtMirror = popup.add(new BreakFtMirrorAction(this.getIData(),WinExtImages.VOLUME));

       			resyncFTvolume = popup.add(new ResyncFTvolumeAction(this.getIData(),
                                                      WinExtImages.VOLUME));

       			repairFTvolume = popup.add(new RepairVolumeAction(this.getIData(),
                                                     WinExtImages.VOLUME));

       			popup.addSeparator();

       			delete = popup.add(new FTVolDeleteAction(Volumes, WinExtCommon.resource.getText("VOL_DELETE_ID")));

       			breakFtMirror.setEnabled(false);
       			resyncFTvolume.setEnabled(false);
       			repairFTvolume.setEnabled(false);
   			 }
 		}

		// The formatting bit disables every non-null item, including items created by earlier
		// calls.
		if((getState() & VolState.formatting) != 0) {
      			if(explore != null)
         			explore.setEnabled(false);
 			if(delete != null)
		    	delete.setEnabled(false);
			if(markFtVolumeActive != null)
   		 	markFtVolumeActive.setEnabled(false);
 			if(breakFtMirror != null)
		    	breakFtMirror.setEnabled(false);
			if(resyncFTvolume != null)
		   	resyncFTvolume.setEnabled(false);
			if(repairFTvolume != null)
 	 		   repairFTvolume.setEnabled(false);
 	 }
  }
}

  /**
   * Shows the volume name, or an empty string when Name is absent.
   */
  public String toString(){
    return getName();
  }

	/**
	 * Asks the server whether the volume is open with a VOLREQ_ISOPEN request. Every XError from
	 * the dispatch ends in false, after handleTaskError when a property set came back, so
	 * deleteFTVolume then goes ahead without asking about force.
	 */
	public boolean isVolumeOpened() throws XError {

    OperationResponse response = null;
    ISISOperation op;

		op = new ISISOperation(0, WinExtCodes.VOLREQ_ISOPEN);
		Bug.log(" *****************************");
    op.setOperationValue("ObjectId", super.getId());
		Bug.log(" ******* 1 ");
 		op.setOperationValue("InterfaceId", WinExtCommon.getGUIDObject(super.getIData(),super.WinExtInterface));
		Bug.log(" ******* 2 ");
    op.setOperationValue("InputPropertySet", new PropertySet());

    try{
      response = super.getIData().callDispatch(op);
    }
    catch (XError xex)
    {
       Vector errparams = xex.getErrorParameters();

       if (errparams == null || errparams.size() <= 0)
       {
					 return false;
			 }
			 OperationResponse errres = (OperationResponse)errparams.elementAt(0);
			 if (errres == null)
				 return false;
       PropertySet resPropSet = errres.getPropertySet();
       if (resPropSet != null)
       {
            VxVmLibCommon.handleTaskError(super.getIData(), xex, resPropSet);
       }
			 return false;
    }

    if(response != null) {
       PropertySet resultPropSet = response.getPropertySet();
       // The response set must contain open, or getValue is called on null and throws.
       Property open = resultPropSet.getProperty("open");
       return (((Bool)open.getValue()).booleanValue());
    }
    return false;
  }
}
