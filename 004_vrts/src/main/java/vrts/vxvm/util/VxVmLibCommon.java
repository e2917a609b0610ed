/*
 * Static helpers for the volume manager GUI that share a little class-wide state: a localized
 * resource, a lazily created ISISSystem and a cached OS type that decides whether objects are
 * treated as Windows ones. Object properties drive the rest: allocation strings for commands are
 * built from included and excluded enclosures, controllers and disks, mount points and file system
 * types are read from properties and child objects, and a task's result property set becomes a log
 * entry plus an error dialog or an XErrorHelper call. cleanup releases the resource and system but
 * keeps the cached OS type.
 */
package vrts.vxvm.util;

import java.net.InetAddress;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JOptionPane;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.SimpleString;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.CatalogRegistry;
import vrts.ob.ci.utils.IntegerBasedResourceBundle;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.connection.IConnectionInfo;
import vrts.ob.gui.isis.ISISUtility;
import vrts.ob.gui.utils.I18NUtility;
import vrts.ob.gui.utils.XErrorHelper;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.util.resource.VLocalizedResource;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmMisc;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;

public
class VxVmLibCommon {

  private static boolean svmRunning = false;
  /**
   * Used by the toString methods of VolState and VolType and for the error dialog title; the only
   * assignment in this class is the null set by cleanup.
   */
  public static VLocalizedResource resource;
  public static ISISSystem system;
  /**
   * -1 means not fetched yet; once a non-negative value is cached it is returned for every later
   * object, whichever server that object belongs to.
   */
  private static int OSType = -1;
  private static String hostname;
  /**
   * Codes returned by getFileSysType, which uses -1 for anything unrecognized and has no branch
   * returning FSYS_VRTS_VXFS.
   */
  public static int
    FSYS_RAW   = 0,
    FSYS_NT_FAT   = 1,
    FSYS_NT_FAT32 = 2,
    FSYS_NT_NTFS  = 3,
    FSYS_VRTS_VXFS = 4,
    FSYS_NT_CDFS = 5;
  
  /**
   * Falls back to 512 when the factory gives no misc object for the disk.
   */
  public static int getBlockSize(IData disk) {
    int blksize = 512;
    VmMisc misc = VmObjectFactory.getMiscObject( disk);
    if (misc != null) 
      blksize = misc.getBlocksize();
    return blksize;
  }

  /**
   * The system object is built only from the first object that arrives while system is null. If
   * its constructor throws InvalidTypeException the error is logged, system stays null so the next
   * call retries, and -1 is returned unless a value was cached earlier.
   */
  public static int getOSType(IData object) {
    try {      
      if (system == null)
	system = new ISISSystem( object);

      if (OSType < 0)      
	OSType = system.getServerVersion(); 
    } catch( InvalidTypeException e) {
      Bug.log("Unable to create System Object");
      Bug.log(e);
    }
    return(OSType);
  }
  
  
  /**
   * Returns the empty string when the object is null or its container yields no connection info.
   */
  public static String getHostName(IData object) {
    String retval="";
    if (object != null) {
      IConnectionInfo info = 
	ISISUtility.getConnectionData( object.getParentContainer());
      if (info != null) 
	retval = info.getServerName();
    }
    return( retval);
  }

  
  /**
   * False unless the cached OS type is Windows. The LDM property checked depends on object type,
   * and a missing property gives false.
   */
  public static  boolean isWinNTObject( IData object ) {
    int type = getOSType( object);
    if( type != ISISSystem.WINDOWS_NT )
      return false;
   
    boolean val = false;
    long os = 0;
    // Only the first matching type is examined; a disk group counts when its LDM DG TYPE is 0, a
    // volume when LDM VOLUME TYPE is anything but 10, and a disk when LDM DEVICE TYPE is anything
    // but 1.
    if( object.isA( Codes.vrts_vxvm_diskgroup))	{
      //  Check for LDM DG type;
      Property value = object.getProperty( "LDM DG TYPE");
      if( value != null) {
	os = ((Uint32)value.getValue()).longValue();
	if( os == 0)
	  val = true;
      }
    }
    else if( object.isA( Codes.vrts_vxvm_volume))
      {
	Property value = object.getProperty( "LDM VOLUME TYPE");
	if( value != null) {
	  os = ((Uint32)value.getValue()).longValue();
	  if( os != 10)
	    val = true;
	}
      }
    else if( object.isA( Codes.vrts_vxvm_disk))	{
      Property value = object.getProperty( "LDM DEVICE TYPE");
      if( value != null) {
	os = ((Uint32)value.getValue()).longValue();
	if(os != 1)
	  val = true;
      }
    }
    return val;
  }

  public static boolean isSANVmRunning() {
    return svmRunning;
  }

  public static void setSANVmRunning(boolean state) {
    svmRunning = state;
  }

  private static Vector getObjects(IData object, String type){
    try {
      return object.getParentContainer().getObjects(type);
    }
    catch(XError xe) {
      return null;
    }
  }

  /**
   * Groups the chosen objects by kind and writes enclosures first, then controllers, then disks,
   * each group followed by a comma that is trimmed at the end. For includes of enclosures e1 and
   * e2, controller c0 and disk dm1, with disk dm2 excluded, the result is
   * enclr:e1,e2,ctrl:c0,dm1,!dm2; empty vectors give the empty string.
   */
  public static String createAllocString(Vector includes, Vector excludes){


    StringBuffer str = new StringBuffer();

    Vector inc_enclr = new Vector();
    Vector inc_ctrl  = new Vector();
    Vector inc_disks = new Vector();

    Vector exc_enclr = new Vector();
    Vector exc_ctrl  = new Vector();
    Vector exc_disks = new Vector();

    for(int i=0; i<includes.size(); i++) {
      // Every element must be a VmObject. An object matching several type tests lands in each
      // matching list, and a disk that createDisk rejects is left out.
      VISISObject inc = (VmObject)includes.elementAt(i);
      IData iData = inc.getIData();

      //need to convert the disk name to dm name
      if(iData.isA(Codes.vrts_vxvm_disk)) {
	try {
	  // Disks are wrapped as VmDisk so their dm name, not the object name, goes into the string.
	  VmDisk disk = VmObjectFactory.createDisk(iData);
	  inc_disks.add(disk);
	} catch( InvalidTypeException itex) {
	  // XXX command line will not contain the disk
	}
      }
      if(iData.isA("vrts_dmp_controller"))
	inc_ctrl.add(inc);

      if(iData.isA("vrts_dmp_enclosure"))
	inc_enclr.add(inc);
    }


    for(int i=0; i<excludes.size(); i++) {
      VISISObject exc = (VmObject)excludes.elementAt(i);
      IData iData = exc.getIData();

      //need to convert the disk name to dm name
      if(iData.isA(Codes.vrts_vxvm_disk)) {
	try {
	  VmDisk disk = VmObjectFactory.createDisk(iData);
	  exc_disks.add(disk);
	} catch( InvalidTypeException itex) {
	  //command line will not contain this disk
	}
      }

      if(iData.isA("vrts_dmp_controller"))
	exc_ctrl.add(exc);
    
      if(iData.isA("vrts_dmp_enclosure"))
	exc_enclr.add(exc);
    }

    // Each kind is written as one list with a single prefix, so excluded enclosures x and y become
    // !enclr:x,y rather than one prefix per name.
    if(inc_enclr.size()>0 || exc_enclr.size()>0) {
      StringBuffer enclist = null; 
      StringBuffer noenclist = null;
    
      for(int i=0; i<inc_enclr.size(); i++) {
	VISISObject encl = (VmObject)inc_enclr.elementAt(i);
	if(enclist==null) {
	  enclist = new StringBuffer("enclr:");
	  enclist.append(encl.getName());
	} else {
	  enclist.append(",");
	  enclist.append(encl.getName());
	}
      }
    
      for(int i=0; i<exc_enclr.size(); i++) {
	VISISObject encl = (VmObject)exc_enclr.elementAt(i);
	if(noenclist==null) {
	  noenclist = new StringBuffer("!enclr:");
	  noenclist.append(encl.getName());
	} else {
	  noenclist.append(",");
	  noenclist.append(encl.getName());
	}
      }
      if(enclist!=null) {
	str.append(enclist);
	str.append(",");
      }
      if(noenclist!=null) {
	str.append(noenclist);
	str.append(",");
      }
    }

    if(inc_ctrl.size()>0 || exc_ctrl.size()>0) {
      StringBuffer ctlist = null; 
      StringBuffer noctlist = null;

      for(int i=0; i<inc_ctrl.size(); i++) {
	VISISObject ctrl = (VmObject)inc_ctrl.elementAt(i);
	if(ctlist==null) {
	  ctlist = new StringBuffer("ctrl:");
	  ctlist.append(ctrl.getName());
	} else {
	  ctlist.append(",");
	  ctlist.append(ctrl.getName());
	}
      }
    
      for(int i=0; i<exc_ctrl.size(); i++) {
	VISISObject ctrl = (VmObject)exc_ctrl.elementAt(i);
	if(noctlist==null) {
	  noctlist = new StringBuffer("!ctrl:");
	  noctlist.append(ctrl.getName());
	} else {
	  noctlist.append(",");
	  noctlist.append(ctrl.getName());
	}
      }

      if(ctlist!=null) {
	str.append(ctlist);
	str.append(",");
      }
      if(noctlist!=null) {
	str.append(noctlist);
	str.append(",");
      }
    }

    // Disks take no prefix; included names come first, then excluded names each marked with its
    // own !, all in one list.
    if(inc_disks.size()>0 || exc_disks.size()>0) {
      StringBuffer dklist = null; 

      for(int i=0; i<inc_disks.size(); i++) {
	VmDisk disk = (VmDisk)inc_disks.elementAt(i);
	if(dklist==null) {
      
	  dklist = new StringBuffer();
	  dklist.append(disk.getDmname());
	} else {
	  dklist.append(",");
	  dklist.append(disk.getDmname());
	}
      }
    
      for(int i=0; i<exc_disks.size(); i++) {
	VmDisk disk = (VmDisk)exc_disks.elementAt(i);
	if(dklist==null) {

	  dklist = new StringBuffer();
	  dklist.append("!");
	  dklist.append(disk.getDmname());
	} else {
	  dklist.append(",");
	  dklist.append("!");
	  dklist.append(disk.getDmname());
	}
      }

      if(dklist!=null) {
	str.append(dklist);
	str.append(",");
      }
    }

    // At most one trailing comma can be present, since each group's lists are joined by commas and
    // only the last append leaves one dangling.
    String cmd = str.toString();
    if(cmd.endsWith(",")) 
      return cmd.substring(0, cmd.length()-1);
    return cmd;
  }
  /**
   * Throws NullPointerException if resource is already null, so it can run only once per
   * assignment of resource. OSType and the SAN flag are not reset, so the cached OS type outlives
   * cleanup.
   */
  public static void cleanup() {
    resource.cleanup();
    resource = null;
    system = null;
    VmObjectFactory.cleanup();
  }

  /**
   * Maps 201 to 204 onto ctrl, tray, target and enclr; any other value gives the empty string.
   */
  public static String getMirrorCommand(int dmpValue) {
	  switch (dmpValue) {
	  case 201:
		  return "ctrl";
	  case 202:
		  return "tray";
	  case 203:
		  return "target";
	  case 204:
		  return "enclr";
	  default:
		  return "";
	  }
  }
  /**
   * Same keywords as getMirrorCommand, taken from 101 to 104 instead.
   */
  public static String getStripeCommand(int dmpValue) {
	  switch (dmpValue) {
	  case 101:
		  return "ctrl";
	  case 102:
		  return "tray";
	  case 103:
		  return "target";
	  case 104:
		  return "enclr";
	  default:
		  return "";
	  }
  }

  /**
   * Builds a new vector holding the groups isWinNTObject rejects, in their original order; the
   * input is left unchanged and every element must be a VmDiskGroup.
   */
  public static Vector removeNTBasicGroup( Vector groups)
  {
    Vector vdgroups = new Vector();

    for( int i=0; i< groups.size(); i++){
      VmDiskGroup dg = (VmDiskGroup)groups.elementAt(i);

      if( !isWinNTObject( dg.getIData()))
	vdgroups.addElement(dg);
    }

    return vdgroups;
  }
  
  
  /**
   * Compares the connection's host name, ignoring case, first with the localized LOCAL_HOST text,
   * then with the local machine's name.
   */
  public static boolean IsLocalHost( IData object)
  {
    InetAddress i_add=null;
    
    String hname = getHostName(object);
    if( hname.equalsIgnoreCase( VxVmCommon.resource.getText("LOCAL_HOST")))
    return true;

    try
    {
      i_add=InetAddress.getLocalHost();
    }
    catch( Exception e)
    {
      try
      {
	i_add=InetAddress.getByName("localhost");
      }
      catch( Exception e1)
      {    
      }      
    }
    
    // InetAddress.toString gives name/address, so the part before the slash is the host name; a
    // slash at index 0 means no name, leaving hostname empty.
    String fullname = i_add.toString();
    String hostname ="";
    int slash = fullname.indexOf("/");
    if( slash > 0)
      hostname = fullname.substring(0,slash);

    if(hostname.equalsIgnoreCase(hname))
      return true;
    return false;
  }

  /**
   * MEMBERIDZ holds object ids parallel to ALL MOUNT POINTS ARRAY; each id is resolved and, when
   * its object has a DRIVE LETTER, that value and a backslash go in front, so letter X and mount
   * point data give X\data. Missing array properties, or an XError while resolving, give an empty
   * vector.
   */
  public static Vector getMountPoint( IData object) {
    
    Property p = object.getProperty("ALL MOUNT POINTS ARRAY");
    Property pids = object.getProperty("MEMBERIDZ");
    int number_of = 0;
    Vector mountpoints = new Vector();
    
    Property pnum = object.getProperty("NUMBER OF MOUNT POINTS");
    if( pnum != null)
      number_of = ((Uint32) pnum.getValue()).intValue();
    
    IContainer container = object.getParentContainer();
    Vector vitems = new Vector();

    if( p != null && pids != null ) {
      Vector values = (Vector) p.getValue();
      Vector pointers = (Vector) pids.getValue();
      try {
	vitems = container.getObjects( pointers);
      }
      catch( XError er ) {
	Bug.log(er);
	return mountpoints;
      }
      Property value = null;
      // The count comes from NUMBER OF MOUNT POINTS, not from the vectors, so both must hold at
      // least that many entries; a missing count gives no mount points.
      for( int index = 0; index < number_of; index++) {
	String mountpoint = values.elementAt(index).toString();
	value = ((IData) vitems.elementAt( index)).getProperty( "DRIVE LETTER");
	if( value != null )
	  mountpoint = value.getValue().toString() + "\\" + mountpoint;
	mountpoints.addElement( mountpoint);
      } // for
      return mountpoints;
    }
    return mountpoints;
  }
  
  public static int getFileSysType( IData object) {
    
    try {

      // Only the first vrts_fs_nt child is looked at, and its type string is compared ignoring
      // case.
      Vector vfs = object.getParentContainer().getObjects( object.getChildren("vrts_fs_nt"));
      if( (vfs != null) && (vfs.size() > 0)) {
	Property p = ((IData) vfs.elementAt(0)).getProperty("type of file system");
	if( p == null )
	  return -1;
	String type = p.getValue().toString();
	if( type.equalsIgnoreCase("FAT"))
	  return FSYS_NT_FAT;
	if( type.equalsIgnoreCase("FAT32"))
	  return FSYS_NT_FAT32;
	if( type.equalsIgnoreCase("NTFS"))
	  return FSYS_NT_NTFS;
	if( type.equalsIgnoreCase("CDFS"))
	  return FSYS_NT_CDFS;
	if( type.equalsIgnoreCase("RAW"))
	  return FSYS_RAW;
      } // if
    } // try
    catch( XError e ) {
      return -1;
    } // catch
    // Reached when there is no such child or its type matches none of the names, so unrecognized
    // file systems also give -1.
    return -1;
  }

  
  /**   Looks up the message for the error code in the provider's message catalog
    */  
  public static String getMessageForResult(IData object, Uint32 errorcode) {
    String msg = new String();
    String txt=null;
    // A null code gives the empty string without touching the catalog.
    if(errorcode==null) 
      return msg;
    // Hex text of the code, used only in the fallback message; 255 becomes ff.
    String errCode = Long.toHexString(errorcode.longValue());
    try {
      //need to get the catalog id 
      String catalogId = object.getCreatorProvider().getMessageCatalogId();
      IntegerBasedResourceBundle rs = (IntegerBasedResourceBundle) CatalogRegistry.getInstance().getResourceBundle( object.getParentContainer(), catalogId, Locale.getDefault(), null, 0);
    
      txt = rs.lookUp(errorcode.intValue());
    }
    
    catch( Throwable e) {
      // Any Throwable from the catalog lookup, a cast failure included, falls back to the generic
      // unknown-error text followed by the hex code.
      txt = I18NUtility.getLocalString("UNKNOWNERROR.MSG.STR")+errCode;
    }

    return txt;
  }
  
  /**
   * Passes no XError, so a detected failure is reported through the dialog branch.
   */
  public static boolean handleTaskError(IData object,
					PropertySet ps) {
    return handleTaskError(object, null, ps);    
  }

  /**
   * Returns true when Result is non-zero or, for a non-Windows OS type, when an executed command
   * exited non-zero.
   */
  public static boolean handleTaskError( IData object, XError xe, 
					 PropertySet ps) {
    boolean returnval = false;
    
    // With no property set nothing is logged or shown and false is returned.
    if( ps == null )
      return returnval;

    Property p = ps.getProperty("Result");
    String resultAsString = new String();

    if( p != null )      {
      Uint32 value = ( Uint32)p.getValue();      
      // A non-zero Result marks failure and is turned into catalog text through
      // getMessageForResult.
      if( value.longValue() != 0L)      {
	resultAsString = getMessageForResult(object,value);
	returnval = true;
      }
    }

    
    p = ps.getProperty("exception");
    String exceptionAsString = new String();
    if( p != null )
      exceptionAsString = ((I18N)p.getValue()).getMessageString();

    int os = getOSType( object);

    p = ps.getProperty("outputs");
    String out = new String();

    if( p != null )
      {
	Vector v = (Vector)p.getValue();
	for( int i = 0; i< v.size(); i++) {
	  SimpleString str = (SimpleString)v.elementAt(i);
	  out = out+str.toString();
	}
      }

    // Command details are logged and exit codes checked only when the OS type is not Windows.
    if( os != ISISSystem.WINDOWS_NT)      {
      // Both counts are only logged, except numres, which also limits how many exit codes are
      // checked below.
      int nums = 0, numres = 0;
      p = ps.getProperty("ncmds");
      if( p != null) 
	nums = p.getValue().hashCode();

      p = ps.getProperty("ncmds_execd");
      if( p != null)
	numres = p.getValue().hashCode();
      
      
      StringBuffer cmsgs = new StringBuffer();      
      cmsgs.append("\n");
      cmsgs.append("=========================== " +
		   "Operation Output Start " +
		   "===========================");
      cmsgs.append("\nexception messages: " + exceptionAsString);
      cmsgs.append("\nvxassist messages: " + out);
      cmsgs.append("\nresult messages: " + resultAsString);
      cmsgs.append("\nnumber of commands: "+nums);
      cmsgs.append("\nnumber of command executed: " + numres);
      
      p = ps.getProperty("commands");
      if (p != null) {
	Vector cmds  = (Vector) p.getValue();	
	p = ps.getProperty("exitcodes");
	if (p != null) {
	  Vector exitcodes = (Vector) p.getValue();	
	  // Commands at index numres or later are logged without an exit code; earlier ones need a
	  // matching exitcodes entry, and any non-zero one marks failure.
	  for( int i=0; i<cmds.size(); i++) {
	    SimpleString simobj = (SimpleString)cmds.elementAt(i);
	    cmsgs.append("\ncommand "+i+" = "+simobj.toString());
	    if(i<numres) {
	      Int32 exit = (Int32)exitcodes.elementAt(i);
	      if(exit.intValue()!=0)
		returnval = true;
	      cmsgs.append("\nexitcode "+i+" = "+exit.toString());
	    }
	  } 
	}
      }
      
      cmsgs.append("\n============================ " +
		   "Operation Output End " +
		   "============================");
      
      Bug.log(object, cmsgs.toString());
    }

    // The message lists exception text, then the outputs, then the result text.
    StringBuffer msg = new StringBuffer();
    if( exceptionAsString.length() > 0)
      msg.append( exceptionAsString + "\n");
    if( out.length() > 0)
      msg.append( out);
    if( resultAsString.length() > 0)
      msg.append( resultAsString + "\n");

    // With an XError the message always goes to XErrorHelper, failed or not; without one, the
    // dialog appears only on failure with a non-empty message.
    if( xe != null) {
	new XErrorHelper();
	XErrorHelper.processXError( msg.toString(), xe);
    } else {
      if( returnval && msg.length() > 0)
	JOptionPane.showMessageDialog( Environment.getParentFrame(),
				       msg.toString(),
				       resource.getText("VxVmLibCommon_ERROR"), 
				       JOptionPane.ERROR_MESSAGE);
    }

    return returnval;
  }
}
