/*
 * Collects parameters for a VmOperation bound to one VmObject, mostly with one setParameter call
 * per key such as "volname", "size", "layout" or the disk Vectors. Three setters instead build a
 * string with VxVmLibCommon and store it through setSimpleStringParameter. Two getters read
 * "maxsizeout" and "objectid" back from the same parameter store.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.utils.XError;
import vrts.vxvm.util.VxVmLibCommon;

public class VmDiskGroupVolcreate extends VmOperation {

    public VmDiskGroupVolcreate (VmObject obj) {
	super (0, 2006);
	setObject (obj);
    }

    public void setComment (String val) throws XError {
	setParameter ("comment", val);
    }

    public void setDisks (Vector val) throws XError {
	setParameter ("disks", val);
    }

    public void setEnable_logging (boolean val) throws XError {
	setParameter ("enable_logging", val);
    }

    public void setInitzero (boolean val) throws XError {
	setParameter ("initzero", val);
    }

    public void setLayout (int val) throws XError {
	setParameter ("layout", val);
    }

    public void setMaxsize (boolean val) throws XError {
	setParameter ("maxsize", val);
    }

    public void setMirror_disks (Vector val) throws XError {
	setParameter ("mirror_disks", val);
    }

    public void setMirrored (boolean val) throws XError {
	setParameter ("mirrored", val);
    }

    public void setNcolumns (int val) throws XError {
	setParameter ("ncolumns", val);
    }

    public void setNmirrors (int val) throws XError {
	setParameter ("nmirrors", val);
    }

    public void setNotlayered (boolean val) throws XError {
	setParameter ("notlayered", val);
    }

    public void setNstripe_disks (int val) throws XError {
	setParameter ("nstripe_disks", val);
    }

    public void setOverride (boolean val) throws XError {
	setParameter ("override", val);
    }

    public void setSize (String val) throws XError {
	setParameter ("size", val);
    }

    public void setStripe_disks (Vector val) throws XError {
	setParameter ("stripe_disks", val);
    }

    public void setStripeunit (int val) throws XError {
	setParameter ("stripeunit", val);
    }

    public void setVerify (boolean val) throws XError {
	setParameter ("verify", val);
    }

    public void setVolname (String val) throws XError {
	setParameter ("volname", val);
    }

    /*
     * This method will set the 'alloc_priority' property,NOT
     * the 'disks' property.
     */
    public void setAssignedStorage (Vector disks, Vector layoutPieces) throws XError {
	// createAllocString merges the disks and layoutPieces Vectors into one string stored under
	// "alloc_priority". The "disks" key set by setDisks is left as it was, so both keys can be set
	// on one operation.
	String allocations = VxVmLibCommon.createAllocString (disks, layoutPieces);
	setSimpleStringParameter ("alloc_priority", allocations);
    }

   public void setStripeAcross (int disks) throws XError {
	// The disk count becomes a command string via getStripeCommand and is stored under
	// "stripe_priority"; setMirrorAcross does the same with getMirrorCommand and
	// "mirror_priority".
	setSimpleStringParameter ("stripe_priority", VxVmLibCommon.getStripeCommand (disks));
    } 
   public void setMirrorAcross (int disks) throws XError {
	setSimpleStringParameter ("mirror_priority", VxVmLibCommon.getMirrorCommand (disks));
    } 
 
    public void setOrdered (boolean val) throws XError {
	setParameter ("ordered", val);
   }

    /**
     * No setter in this class writes "maxsizeout" or "objectid", so these getters return whatever
     * the parameter store holds under those keys when called.
     */
    public String getMaxsizeout () throws XError {
	return getParameterString ("maxsizeout");
    }

    public Object getObjectid () throws XError {
	return getParameterObject ("objectid");
    }
}
