package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;

/**
 * VmOperation() implementation for Volume class.
 *
 */

public class VmVolumeRemovelog extends VmOperation {
    
    /**
     * disks is a Vector and ncopies an int, while override and verify are plain flags. None of
     * them is checked here.
     */
    public VmVolumeRemovelog(VmObject volObj) {
        super(0, 3009);
        setObject(volObj);
    }
    
    //volume removelog specific
    public void setDisks(Vector disks) throws XError{
	setParameter("disks", disks);
    }

    //volume removelog specific
    public void setNcopies(int ncopies) throws XError{
	setParameter("ncopies", ncopies);
    }

    //volume removelog specific
    public void setOverride(boolean override) throws XError{
	setParameter("override", override);
    }
    
    //volume removelog specific
    public void setVerify(boolean verify) throws XError{
	setParameter("verify", verify);
    }
    
}
