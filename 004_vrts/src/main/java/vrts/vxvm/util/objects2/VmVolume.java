/*
 * Wraps a volume data object, accepted only when it is of the base volume type, and reads its
 * properties into Java values. Each getter returns an empty string, false, zero or null when its
 * property is missing. The rest of the class is factory methods, each building a new operation
 * object bound to this volume for the caller to fill in. Other shared volume behaviour comes from
 * VmVolumeAbs.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

public class VmVolume extends VmVolumeAbs {

    /**
     * Constructor
     */
    public VmVolume(IData data) throws InvalidTypeException {
        super(data);

        // The check runs after super(data), so a data object of another type fails construction
        // with InvalidTypeException and no instance reaches the caller.
        if (!data.isA(Codes.vrts_vxvm_base_volume)) {
            throw new InvalidTypeException();
        }
    }

    public String toString() {
        // return the name, for now
        return new String(getName());
    }

    /**
     * @return VmVolume's name.
     */
    public String getName() {
        Property ret;

        // Name is converted with toString, so any value type is accepted. A missing name gives an
        // empty string, and toString then returns that as well.
        ret = data.getProperty("Name");
        if (ret != null)
            return ret.getValue().toString();
        else
            return "";
    }

    /**
     * @return VmVolume's alert flags.
     */
    public int getAlertflags() {
        Property ret;

        ret = data.getProperty("alertflags");
        // alertflags must be an Int32.
        if (ret != null)
            return ((Int32) ret.getValue()).intValue();
        else
            return 0;
    }

    /**
     * @return true if volume has a DCO attached, false
     * otherwise.
     */
    public boolean getHasdco() {
        Property ret;

        ret = data.getProperty("hasdco");
        // hasdco, haslog and hassnap share one pattern: a Bool unwrapped with booleanValue, or
        // false when absent. A missing flag therefore reads the same as a stored false.
        if (ret != null) {
            return ((Bool) ret.getValue()).booleanValue();
        } else {
            return false;
        }
    }

    /**
     * @return true if volume has a log attached, false
     * otherwise.
     */
    public boolean getHaslog() {
        Property ret;

        ret = data.getProperty("haslog");
        if (ret != null) {
            return ((Bool) ret.getValue()).booleanValue();
        } else {
            return false;
        }
    }

    /**
     * @return true if volume has a snapshot, false otherwise.
     */
    public boolean getHassnap() {
        Property ret;

        ret = data.getProperty("hassnap");
        if (ret != null) {
            return ((Bool) ret.getValue()).booleanValue();
        } else {
            return false;
        }
    }

    /**
     * @return # of columns for volume.
     */
    public int getNcol() {
        Property ret;

        ret = data.getProperty("ncol");
        // ncol, nummirrors, stripe_size and type are Int32 values. A return of 0 can mean either a
        // stored zero or a missing property, and callers cannot tell the two apart.
        if (ret != null) {
            return ((Int32) ret.getValue()).intValue();
        } else {
            return 0;
        }
    }

    /**
     * @return Number of mirrors.
     */
    public int getNummirrors() {
        Property ret;

        ret = data.getProperty("nummirrors");
        if (ret != null) {
            return ((Int32) ret.getValue()).intValue();
        } else {
            return 0;
        }
    }

    /**
     * @return Size of volume
     */
    public long getSize() {
        Property ret;

        ret = data.getProperty("size");
        // size is a Uint64 narrowed with longValue, and 0L when absent.
        if (ret != null) {
            return ((Uint64) ret.getValue()).longValue();
        } else {
            return 0L;
        }
    }

    /**
     * @return volume's stripe size
     */
    public int getStripe_size() {
        Property ret;

        ret = data.getProperty("stripe_size");
        if (ret != null) {
            return ((Int32) ret.getValue()).intValue();
        } else {
            return 0;
        }
    }

    /**
     * @return volume's type
     */
    public int getType() {
        Property ret;

        ret = data.getProperty("type");
        if (ret != null) {
            return ((Int32) ret.getValue()).intValue();
        } else {
            return 0;
        }
    }

    /**
     * @return volume's GUID
     */
    public GUID getVolguid() {
        Property ret;

        ret = data.getProperty("volguid");
        if (ret != null) {
            // Unlike the numeric getters, a missing volguid gives null, so callers must check the
            // result before using it.
            return (GUID) ret.getValue();
        } else {
            return null;
        }
    }

    /**
     * @return volume's state
     */
    public int getVxvmstate() {
        Property ret;

        ret = data.getProperty("vxvmstate");
        // vxvmstate is returned as the raw Int32 code with no translation; absence gives 0.
        if (ret != null) {
            return ((Int32) ret.getValue()).intValue();
        } else {
            return 0;
        }
    }


    /**
     * @return VmVolumeAddlogOp
     */
    public VmVolumeAddlog addlogOp()
    {
        // Every factory here creates a new operation on each call with this volume as its target.
        // Parameters set on one returned object do not appear on another.
        return new VmVolumeAddlog(this);
    }
    /**
     * @return VmVolumeAddmirrorOp
     */
    public VmVolumeAddmirror addmirrorOp(){
        return new VmVolumeAddmirror(this);
    }

    /**
     * @return VmVolumeChangelayoutOp
     */
    public VmVolumeChangelayout changelayoutOp()
    {
        return new VmVolumeChangelayout(this);
    }

    /**
     * @return VmVolumePrepforrestoreOp
     */
    public VmVolumePrepforrestore prepforrestoreOp()
    {
        return new VmVolumePrepforrestore(this);
    }

    /**
     * @return VmVolumeRemovemirrorOp
     */
    public VmVolumeRemovemirror removemirrorOp()
    {
        return new VmVolumeRemovemirror(this);
    }

    /**
     * @return VmVolumeRemovelogOp
     */
    public VmVolumeRemovelog removelogOp()
    {
        return new VmVolumeRemovelog(this);
    }

    /**
     * @return VmVolumeRenameOp
     */
    public VmVolumeRename renameOp()
    {
        return new VmVolumeRename(this);
    }


    /**
     * @return VmVolumeResizeOp
     */
    public VmVolumeResize resizeOp()
    {
        return new VmVolumeResize(this);
    }


    /**
     * @return VmVolumeReverserelayoutOp
     */
    public VmVolumeReverserelayout reverserelayoutOp()
    {
        return new VmVolumeReverserelayout(this);
    }


    /**
     * @return VmVolumeSetcommentOp
     */
    public VmVolumeSetcomment setcommentOp()
    {
        return new VmVolumeSetcomment(this);
    }


    /**
     * @return VmVolumeSetrdpolOp
     */
    public VmVolumeSetrdpol setrdpolOp()
    {
        return new VmVolumeSetrdpol(this);
    }


    /**
     * @return VmVolumeSnapabortOp
     */
    public VmVolumeSnapabort snapabortOp()
    {
        return new VmVolumeSnapabort(this);
    }


    /**
     * @return VmVolumeSnapbackOp
     */
    public VmVolumeSnapback snapbackOp()
    {
        return new VmVolumeSnapback(this);
    }

  	/**
     * @return VmVolumeSnapclearOp
     */
	public VmVolumeSnapclear snapclearOp(){
		return new VmVolumeSnapclear(this);
	}

  	/**
     * @return VmVolumeSnapshotOp
     */
	public VmVolumeSnapshot snapshotOp()
    {
		return new VmVolumeSnapshot(this);
	}

  	/**
     * @return VmVolumeSnapstartOp
     */
	public VmVolumeSnapstart snapstartOp()
    {
		return new VmVolumeSnapstart(this);
	}

    /**
     * start, startrelayout and stop follow the same pattern; no operation object is cached or
     * reused.
     */
    public VmVolumeStart startOp() {
        return new VmVolumeStart(this);
    }

    public VmVolumeStartrelayout startrelayoutOp() {
        return new VmVolumeStartrelayout(this);
    }


    public VmVolumeStop stopOp() {
        return new VmVolumeStop(this);
    }



    /**
     * The getdevpaths, getfields, getstructure, isopen, maxgrow and relayoutstatus factories
     * likewise pass this volume to a fresh operation each time they are called.
     */
    public VmVolumeGetdevpaths getdevpathsOp() {
        return new VmVolumeGetdevpaths(this);
    }


    public VmVolumeGetfields getfieldsOp() {
        return new VmVolumeGetfields(this);
    }


    public VmVolumeGetstructure getstructureOp() {
        return new VmVolumeGetstructure(this);
    }


    public VmVolumeIsopen isopenOp() {
        return new VmVolumeIsopen(this);
    }


    public VmVolumeMaxgrow maxgrowOp() {
        return new VmVolumeMaxgrow(this);
    }


    public VmVolumeRelayoutstatus relayoutstatusOp() {
        return new VmVolumeRelayoutstatus(this);
    }
}
