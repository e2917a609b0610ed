/*
 * Records disk layout numbers on a VmOperation bound to one VmObject: lengths and offsets for the
 * "pub" and "priv" keys, plus config and log counts and lengths. Each value goes under its own key
 * via setParameter.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.utils.XError;

public class VmDiskInit extends VmOperation {

    public VmDiskInit (VmObject obj) {
	super (0, 1009);
	setObject (obj);
    }

    public void setConfiglen (long val) throws XError {
	setParameter ("configlen", val);
    }

    public void setLoglen (long val) throws XError {
	setParameter ("loglen", val);
    }

    public void setNconfig (long val) throws XError {
	setParameter ("nconfig", val);
    }

    public void setNlogs (long val) throws XError {
	setParameter ("nlogs", val);
    }

    /**
     * Every setter here takes a long, so the long form of setParameter is used rather than the int
     * form used elsewhere.
     */
    public void setPrivlen (long val) throws XError {
	setParameter ("privlen", val);
    }

    public void setPrivoffset (long val) throws XError {
	setParameter ("privoffset", val);
    }

    public void setPublen (long val) throws XError {
	setParameter ("publen", val);
    }

    public void setPuboffset (long val) throws XError {
	setParameter ("puboffset", val);
    }
}
