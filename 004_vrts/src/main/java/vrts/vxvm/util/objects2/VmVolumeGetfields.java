package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

/**
 * VmOperation() implementation for Volume class.
 */

public class VmVolumeGetfields extends VmOperation {
    
    /**
     * Only reads the volume's fields. Most are boolean flags, while comment and usetype are
     * strings and plex comes back as an untyped Object.
     */
    public VmVolumeGetfields(VmObject volObj) {
        super(0, 3028);
        setObject(volObj);
    }

    //volume getfields specific
    public String getComment() throws XError{
    	return getParameterString("comment");
    }
    //volume getfields specific
    public boolean getFmr() throws XError{
    	return getParameterboolean("fmr");
    }
    //volume getfields specific
    public boolean getLayered() throws XError{
    	return getParameterboolean("layered");
    }
    //volume getfields specific
    public Object getPlex() throws XError {
    	// The plex value is returned as Object, so callers must cast it to the type they expect.
    	return getParameterObject("plex");
    }
    //volume getfields specific
    public boolean getPrefer() throws XError {
    	return getParameterboolean("prefer");
    }
    //volume getfields specific
    public boolean getRaid() throws XError {
    	return getParameterboolean("raid");
    }
    //volume getfields specific
    public boolean getRound() throws XError {
    	return getParameterboolean("round");
    }
    //volume getfields specific
    public boolean getSelect() throws XError {
    	return getParameterboolean("select");
    }
    //volume getfields specific
    public boolean getShared() throws XError {
    	return getParameterboolean("shared");
    }
    //volume getfields specific
    public String getUsetype() throws XError {
    	return getParameterString("usetype");
    }
    
}
