package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * VmOperation() implementation for Volume class.
 */

public class VmVolumeGetdevpaths extends VmOperation {
    
    /**
     * Only reads values. Each getter returns one path string stored under its parameter name, in
     * plain and _w forms, with prev_ values only for the two _w block paths.
     */
    public VmVolumeGetdevpaths(VmObject volObj) {
        super(0, 3019);
        setObject(volObj);
    }

    // volume getdevpaths specific
    public String getAltblockpath() throws XError{
    	// Every getter declares XError, and each path is read on its own, so one failed read does
    	// not affect the others.
    	return getParameterString("altblockpath");
    }

    // volume getdevpaths specific
    public String getAltblockpath_w() throws XError {
    	return getParameterString("altblockpath_w");
    }

    // volume getdevpaths specific
    public String getAltrawpath() throws XError {
    	return getParameterString("altrawpath");
    }

    // volume getdevpaths specific
    public String getAltrawpath_w() throws XError{
    	return getParameterString("altrawpath_w");
    }

    // volume getdevpaths specific
    public String getBlockpath() throws XError {
    	return getParameterString("blockpath");
    }

    // volume getdevpaths specific
    public String getBlockpath_w() throws XError {
    	return getParameterString("blockpath_w");
    }

    // volume getdevpaths specific
    public String getPrev_altblockpath_w() throws XError {
    	return getParameterString("prev_altblockpath_w");
    }

    // volume getdevpaths specific
    public String getPrev_blockpath_w() throws XError {
    	return getParameterString("prev_blockpath_w");
    }

    // volume getdevpaths specific
    public String getRawpath() throws XError {
    	return getParameterString("rawpath");
    }

    // volume getdevpaths specific
    public String getRawpath_w() throws XError {
    	return getParameterString("rawpath_w");
    }
    
}
