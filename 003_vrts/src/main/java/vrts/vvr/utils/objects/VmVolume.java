/*
 * Wraps a VxVM volume IData record and answers questions about it. Simple properties supply the
 * name, type, size and the log, DCO, snapshot and RAID flags, while other facts are found by
 * listing child objects in the record's parent container. Plex children give the plex count and,
 * once hasLog is true, the presence of DRL or DCM plexes by type. A file system child gives the
 * file system type, and a replicated volume child marks the volume as replicated. Methods other
 * than getName and getId need data to be non-null.
 */
package vrts.vvr.utils.objects;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.objects.VISISObject;
import vrts.vvr.ce.VVRImages;

/**
 * The class definition for Volume Object that is related to RDS Node
 */

public class VmVolume extends VISISObject {

    public VmVolume(IData vol) {
        super(vol);
    }

    public String getName() {
        Property p = null;
        if (data != null) {
            p = data.getProperty("Name");
            if (p != null)
                return p.getValue().toString();
            return (new String());
        }
        return "";
    }

    public VxObjID getId() {
        if (data != null)
            return data.getId();
        else
            return new VxObjID();
    }

    /**
     * Returns null, not an empty string, when vmvolumename is missing.
     */
    public String getNamefromDeviceName() {
        String name = null;
        Property p = data.getProperty("vmvolumename");
        if (p != null)
            name = (p.getValue().toString());
        return (name);
    }

    /**
     * A missing property yields a default Int32 here and a default Uint64 in getSize.
     */
    public Int32 getType() {
        Property p = data.getProperty("type");
        if (p != null)
            return (Int32) p.getValue();
        return new Int32();
    }

    public Uint64 getSize() {
        Property p = data.getProperty("size");
        if (p != null)
            return (Uint64) p.getValue();
        return new Uint64();
    }

    /**
     * Counts as replicated when the volume has a replicated volume child; a missing container or a
     * thrown exception gives false.
     */
    public boolean isReplicated() {
        IContainer container = data.getParentContainer();
        Vector vc = null;

        if (container != null) {
            try {
                vc = container.getObjects(data.getChildren("vrts_vvr_replicatedvolume"));
            } catch (Exception e) {
            }
        }
        if (vc != null && vc.size() > 0)
            return (true);
        else
            return (false);
    }

    /**
     * Each boolean property reader treats a missing property as false.
     */
    public boolean hasLog() {
        Property p = data.getProperty("haslog");
        if (p != null)
            return ((Bool) p.getValue()).booleanValue();

        return (false);
    }

    public boolean hasDCO() {
        Property p = data.getProperty("hasdco");
        if (p != null)
            return ((Bool) p.getValue()).booleanValue();

        return (false);
    }

    public boolean isDCO() {
        Property p = data.getProperty("isdco");
        if (p != null)
            return ((Bool) p.getValue()).booleanValue();

        return (false);
    }

    public boolean isSnap() {
        Property p = data.getProperty("issnap");
        if (p != null)
            return ((Bool) p.getValue()).booleanValue();

        return (false);
    }

    public boolean isRAID() {
        Property p = data.getProperty("raid");
        if (p != null)
            return ((Bool) p.getValue()).booleanValue();

        return (false);
    }

    /**
     * Checks hasLog first so that plex children are only listed for volumes that report a log; a
     * thrown XError leaves the list null and gives false.
     */
    public boolean hasDRL() {
        Vector vc = null;
        Int32 type = null;
        if (hasLog() == false)
            return (false);

        try {
            vc = data.getParentContainer().getObjects(data
                    .getChildren("vrts_vxvm_plex"));
        } catch (XError e) {
        }
        if (vc == null)
            return (false);

        // Returns true at the first plex whose type is 1; plexes without a type property are
        // skipped.
        for (int i = 0; i < vc.size(); i++) {
            Property p = ((IData) vc.elementAt(i)).getProperty("type");
            if (p != null) {
                type = (Int32) p.getValue();
                // plex type 1: log plex
                if (type.intValue() == 1)
                    return (true);
            }
        }

        return (false);
    }

    /**
     * Same scan as hasDRL, but it looks for a plex of type 6 instead.
     */
    public boolean hasDCM() {
        Vector vc = null;
        Int32 type = null;
        if (hasLog() == false)
            return (false);

        try {
            vc = data.getParentContainer().getObjects(data
                    .getChildren("vrts_vxvm_plex"));
        } catch (XError e) {
        }
        if (vc == null)
            return (false);

        for (int i = 0; i < vc.size(); i++) {
            Property p = ((IData) vc.elementAt(i)).getProperty("type");
            if (p != null) {
                type = (Int32) p.getValue();
                // plex type 6: DCM plex
                if (type.intValue() == 6)
                    return (true);
            }
        }

        return (false);
    }

    /**
     * Reads the type property of the first file system child; no child, no property or an XError
     * gives an empty string.
     */
    public String getFSType() {
        Vector vc = null;
        try {
            vc = data.getParentContainer().getObjects(data
                    .getChildren("vrts_fs_nt"));
        } catch (XError e) {
        }
        if (vc != null && vc.size() > 0) {
            Property p = ((IData) vc.elementAt(0)).getProperty("type");
            if (p != null)
                return p.getValue().toString();
        }
        return (new String());
    }

    public ImageIcon getIcon() {
        return VVRImages.VOLUME;
    }

    /**
     * Counts the plex children; an XError gives 0.
     */
    public int getNumPlexes() {
        Vector vc = null;
        try {
            vc = data.getParentContainer().getObjects(data
                    .getChildren("vrts_vxvm_plex"));
        } catch (XError e) {
        }
        if (vc != null)
            return vc.size();

        return (0);
    }
}
