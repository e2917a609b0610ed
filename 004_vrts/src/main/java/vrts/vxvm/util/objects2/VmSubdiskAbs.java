/*
 * Holds behaviour shared by subdisk wrappers: walking parent links in the data container to reach
 * the owning disk, disk group, plex and volume; listing relocated children; managing subdisk
 * listeners through one watcher; and testing flag and usage bits. The lookups catch XError and
 * InvalidTypeException and return null or an empty Vector instead of throwing. The watcher is
 * created on the first addSubdiskListener call and released through cleanup when the last listener
 * is removed or the object is finalized.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.AlertState;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.event.VmSubdiskListener;
import vrts.vxvm.util.event.VmSubdiskWatcher;

abstract class VmSubdiskAbs extends VmObject implements VmSubdiskListener
{

    /**
     * Non-null only while at least one subdisk listener is registered; cleanup sets it back to
     * null.
     */
    protected VmSubdiskWatcher sdwatcher;
    /**
     * Its size alone decides when the watcher is created and when cleanup runs. Each entry is also
     * added to the inherited listeners list.
     */
    protected Vector sdlisteners = new Vector();

    VmSubdiskAbs(IData data) throws InvalidTypeException
    {
        super(data);
    }

    /**
     * Supplied by subclasses; getAlertflagsString passes the value to AlertState.toString.
     */
    abstract int getAlertflags();

    public String getAlertflagsString()
    {
        return (AlertState.toString(getAlertflags()));
    }

    public VmDisk getDisk()
    {
        try {
            IContainer container = data.getParentContainer();
                                                                                
            // Only the first disk parent is used, and it is turned into a VmDisk. Either caught
            // exception makes the method return null.
            Vector dpids = data.getParents(Codes.vrts_vxvm_disk);
            Vector dskids = container.getObjects(dpids);
            return VmObjectFactory.createDisk((IData) dskids.elementAt(0));
        } catch (InvalidTypeException e) {
            return null;
        } catch (XError e) {
            return null;
        }
    }

    public VmDiskGroup getDiskGroup()
    {
        VmDiskAbs d;

        // Goes through getDisk, so a subdisk whose disk cannot be resolved yields null instead of
        // an exception.
        d = getDisk();
        if (d == null)
            return null;
        return d.getDiskGroup();
    }

    public VmPlex getPlex()
    {
        VmPlex ret = null;
        try {
            IContainer container = data.getParentContainer();
            Vector pids = data.getParents(Codes.vrts_vxvm_plex);
            Vector dskids = container.getObjects(pids);
            // A null or empty parent list leaves ret null, as does any caught exception.
            if (dskids != null && dskids.size() > 0)
                ret = VmObjectFactory.createPlex((IData)dskids.elementAt(0));
                                                                                
        } catch (InvalidTypeException e) {
        } catch (XError e) {
        }
                                                                                
        return ret;
    }
                                                                                
    public VmVolume getVolume()
    {
        VmVolume ret = null;
        VmPlexAbs pl = null;
                                                                                
        // Walks in two steps, subdisk to plex and then plex to volume; a null at either step gives
        // null.
        pl = getPlex();
        if (pl != null)
            ret = pl.getVolume();
        return ret;
    }


    /**
     * Returns the relocated-subdisk children of this subdisk.
     */
    public Vector getUnallocatedSD() {
        IContainer container = data.getParentContainer();
        Vector childids = new Vector();
        Vector dskids = new Vector();
        // Both Vectors start empty, so a failed getChildren or getObjects returns an empty Vector,
        // not null. getObjects runs only when child ids exist, and the elements are raw IData, not
        // wrapped objects.
        try {
            childids = data.getChildren("vrts_vxvm_subdisk_relocated");
        } catch (XError e) {
            ;
        }
        if((childids != null) && (childids.size() > 0)) {
            try {
                dskids = container.getObjects(childids);
           } catch (XError e) {
               ;
           }
        }
        return dskids;
    }

    /**
     * Add an ObjectListener to get updated informations.
     */

    public void addSubdiskListener(VmSubdiskListener vol)
    {
        // The subdisk watcher delivers the object events too.
        listeners.add(vol);
        // The size is tested before the add, so only the first subdisk listener creates the
        // watcher. This object registers itself with the watcher once, however many listeners
        // follow.
        if(sdlisteners.size() == 0) {
            sdwatcher = new VmSubdiskWatcher( (VmSubdisk) this);
            sdwatcher.addSubdiskListener(this);
        }
        sdlisteners.add(vol);
    }

    /**
     * Remove an ObjectListener.
     */
    public void removeSubdiskListener(VmSubdiskListener vol)
    {
        // The listener is taken out of both lists before the size test. Once the list is empty,
        // every further removal, even of a listener never added, calls cleanup again.
        sdlisteners.remove(vol);
        listeners.remove(vol);
        if(sdlisteners.size() == 0)
            cleanup();
    }

    /**
     * Stops the watcher when the object is collected.
     * @exception Throwable
     */
    protected void finalize() throws Throwable
    {
        cleanup();
    }

    /**
     * Stop watcher.
     */
    public void cleanup()
    {
        // The null check lets cleanup run more than once without touching a released watcher, but
        // super.cleanup runs on every call.
        if(sdwatcher != null) {
            sdwatcher.cleanup();
            sdwatcher = null;
        }
        super.cleanup();
    }

	public boolean isInstantStatOn()
    {
		boolean ret = false;

		// A missing instant_stat_flag counts as false; a present value must be a Bool.
		Property p	= data.getProperty("instant_stat_flag");
		if(p != null)
		{
			ret = ((Bool) p.getValue()).booleanValue();
        }

		return ret;
	}

	public boolean isHistoricalStatOn()
    {
		boolean ret = false;

		Property p	= data.getProperty("historical_stat_flag");
		if(p != null)
		{
			ret = ((Bool) p.getValue()).booleanValue();
        }

		return ret;
	}

    public boolean isDRL()
    {
		boolean ret = false;
		
		// usage bit 0x1: log
		Property p	= data.getProperty("usage");
		// The Uint32 usage value is masked with 0x1. For example, usage 0x9 holds bits 0x1 and
		// 0x8, so isDRL and isStripedData both return true.
		if(p != null && (((Uint32) p.getValue()).longValue() & 1L) != 0)
			ret = true;
		
		return ret;
	}
	
	public boolean isRaid5Log()
    {
		boolean ret = false;
		
		// usage bit 0x2: RAID-5 log
		Property p	= data.getProperty("usage");
		if(p != null && (((Uint32) p.getValue()).longValue() & 2L) != 0)
			ret = true;
		
		return ret;
	}
	
	public boolean isConcatData()
    {
		// Concat is defined by exclusion: usage without 0x8 and without 0x10 counts as concat, and
		// so does a missing usage property. For example, usage 0x1 makes both isDRL and
		// isConcatData return true.
		if(isStripedData() || isRaid5Data())
			return false;
		else
			return true;
	}
	
	public boolean isStripedData()
    {
		boolean ret = false;

		// usage bit 0x8: striped data
		Property p	= data.getProperty("usage");
		if(p != null && (((Uint32) p.getValue()).longValue() & 8L) != 0)
			ret = true;
		
		return ret;
	}
	
	public boolean isRaid5Data()
    {
		boolean ret = false;

		// usage bit 0x10: RAID-5 data
		Property p	= data.getProperty("usage");
		// For example, usage 0x12 holds bits 0x10 and 0x2, so isRaid5Data and isRaid5Log both
		// return true and isConcatData returns false.
		if(p != null && (((Uint32) p.getValue()).longValue() & 0x10L) != 0)
			ret = true;
		
		return ret;
	}
	
	public boolean isDCO()
    {	
		boolean ret = false;

		// usage bit 0x4: DCO
		Property p	= data.getProperty("usage");
		if(p != null && (((Uint32) p.getValue()).longValue() & 4L) != 0)
			ret = true;

		return ret;					
	}

	public boolean isSnapshot()
    {	
		boolean ret = false;

		// usage bit 0x20: snapshot
		Property p	= data.getProperty("usage");
		// Same mask pattern with 0x20; for example, usage 0x24 makes both isDCO and isSnapshot
		// return true.
		if(p != null && (((Uint32) p.getValue()).longValue() & 0x20L) != 0)
			ret = true;

		return ret;					
	}
}
