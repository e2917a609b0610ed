package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/**
 * VmOperation() implementation for Volume class.  The following
 * properties are handled by this class.  (property name would be as
 * mentioned in Vm volume DISK OBJECT DOCUMENT) (For other
 * properties, see VmOperation)
 */

public class VmVolumeChangelayout extends VmOperation {
	
	/**
	 * Builds a changelayout request for the given volume. Each setter stores one parameter, and
	 * none of them checks its value.
	 */
	public VmVolumeChangelayout(VmObject volObj) {
		super(0, 3012);
		setObject(volObj);
	}

	    //volume changelayout specific
    public void setDest_layout(int dest_layout) throws XError{
        setParameter("dest_layout", dest_layout);
    }
	    //volume changelayout specific
    public void setDest_ncol(int dest_ncol) throws XError{
        setParameter("dest_ncol", dest_ncol);
    }
	    //volume changelayout specific
    public void setDest_stwidth(int dest_stwidth) throws XError{
        setParameter("dest_stwidth", dest_stwidth);
    }
	    //volume changelayout specific
    public void setDisks(Vector disks) throws XError{
        setParameter("disks", disks);
    }
	    //volume changelayout specific
    public void setKeepsize(boolean keepsize) throws XError{
        setParameter("keepsize", keepsize);
    }
	    //volume changelayout specific
    public void setPlexname(String plexname) throws XError{
        // The plex is named by a string here, not passed as a VmObject.
        setParameter("plexname", plexname);
    }
	    //volume changelayout specific
    public void setTmpdisks(Vector tmpdisks) throws XError{
        setParameter("tmpdisks", tmpdisks);
    }
	    //volume changelayout specific
    public void setTmpsize(String tmpsize) throws XError{
        // tmpsize is a String, unlike the int dest_ settings, so its format is not checked here.
        setParameter("tmpsize", tmpsize);
    }
	

}
