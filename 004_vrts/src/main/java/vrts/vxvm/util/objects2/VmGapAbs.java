package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

abstract class VmGapAbs
                                   extends VmObject
{

    VmGapAbs (IData obj) throws InvalidTypeException {
	super (obj);
    }

    /**
    * Retrieve the disk (object) that this gap is located on.
    * @return the disk object
    */

    public VmDisk getDisk () {
	// Only the first disk parent is used. Lookup errors and a null vector both give null, so
	// callers must check.
	IContainer con = data.getParentContainer ();
	String type = Codes.vrts_vxvm_disk;
	IData disk1 = null;
	try {
	    Vector diskvec = con.getObjects (data.getParents (type));
	    if (diskvec != null) {
		disk1 = (IData)diskvec.elementAt (0);
		return new VmDisk (disk1);
	    }
	} catch (XError err) {
	} catch (InvalidTypeException ite) {
	}
	return null;
    }

    /**
    * Retrieve the diskgroup object of the disk that this gap is
    * located on.
    * @return the diskgroup object
    */

    public VmDiskGroup getDiskGroup () {
	// Null when no disk is found, so callers must check before using the result.
	VmDisk vd = getDisk();
	if (vd == null) return null;
	return vd.getDiskGroup();
    }

    /**
    * Retrieve the name of the disk that this gap is located on.
    * @return the disk name
    */

    public String getDiskName () {
	// Each of these queries the disk again; the name lookups fall back to an empty string rather
	// than null.
	VmDisk vd = getDisk();
	if (vd != null) return vd.getName();
	return "";
    }

    /**
    * Retrieve the name of the diskgroup of the disk that this gap is
    * located on.
    * @return the diskgroup name
    */

    public String getDGName () {
	VmDisk vd = getDisk();
	if (vd != null) return vd.getDgname();
	return "";
    }
}
