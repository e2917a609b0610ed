package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.Database;
import vrts.ob.ci.utils.XError;

/**
 * VmOperation() implementation for Volume class. getstructure Operation
 * has database Parameter
 */

public class VmVolumeGetstructure extends VmOperation {
    
    /**
     * Only reads results: database comes back as a Database and root as an untyped Object.
     */
    public VmVolumeGetstructure(VmObject volObj) {
        super(0, 3026);
        setObject(volObj);
    }

    //volume getstructure specific
    public Database getDatabase() throws XError {
    	return getParameterDatabase("database");
    }
    //volume getstructure specific
    public Object getRoot() throws XError {
    	return getParameterObject("root");
    }
    
}
