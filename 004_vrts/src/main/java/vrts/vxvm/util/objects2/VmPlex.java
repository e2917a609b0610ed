package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

/**
 * A plex (mirror or log) of a volume, or a dissociated plex of a disk group. Every getter falls
 * back to 0 or "" when its property is absent.
 */
public class VmPlex extends VmPlexAbs {

    public VmPlex(IData data) throws InvalidTypeException {
        super(data);
        if (!data.isA(Codes.vrts_vxvm_plex))
            throw new InvalidTypeException();
    }

    public String toString() {
        return getName();
    }

    public String getName() {
        Property p = data.getProperty("Name");
        if (p != null)
            return p.getValue().toString();
        return "";
    }

    private int getInt(String name) {
        Property p = data.getProperty(name);
        if (p != null)
            return ((Int32) p.getValue()).intValue();
        return 0;
    }

    /**
     * 0, 1 and 6 (DCM) are log plexes; 2 to 5 data plexes, 5 a snapshot plex.
     */
    public int getType() {
        return getInt("type");
    }

    /**
     * 13 when the plex is dissociated.
     */
    public int getVxvmstate() {
        return getInt("vxvmstate");
    }

    public int getNcol() {
        return getInt("ncol");
    }

    public int getStripe_size() {
        return getInt("stripe_size");
    }

    public long getSize() {
        Property p = data.getProperty("size");
        if (p != null)
            return ((Uint64) p.getValue()).longValue();
        return 0L;
    }

    public VmPlexRemovemirror removemirrorOp() {
        return new VmPlexRemovemirror(this);
    }

    public VmPlexRemovelog removelogOp() {
        return new VmPlexRemovelog(this);
    }
}
