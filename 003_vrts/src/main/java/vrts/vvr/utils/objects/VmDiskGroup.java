/*
 * Wraps a disk group IData record, reading its name, id, volume count, type and its current and
 * imported flags from properties. getVolumes collects the VxVM volume children through the
 * record's parent container. getVolumeByName searches that list by wrapping each entry in VmVolume
 * and comparing its device-derived name.
 */
package vrts.vvr.utils.objects;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.vvr.ce.VVRImages;

/**
 * The class definition for DG Object that is related to RDS Node
 */

public class VmDiskGroup extends VISISObject {

    /**
     * Constructor for a DG object that uses IData object
     * 
     * @param dg
     *            the underlying data object
     */

    public VmDiskGroup(IData dg) {
        super(dg);
    }

    /**
     * A function to get the DG ID of a DG Object
     * 
     * @return Returns a String that represents the ID
     */

    public String getDGID() {
        // Returns an empty string both when data is missing and when the dgid property is absent.
        Property p = null;

        if (data != null) {
            p = data.getProperty("dgid");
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
     * A function to get the DG name of a DG Object
     * 
     * @return Returns a String that represents the name
     */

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

    /**
     * Returns a default Int32 when numvolumes is missing; data itself must be non-null.
     */
    public Int32 getNumVolumes() {
        Property p = data.getProperty("numvolumes");
        if (p != null)
            return (Int32) p.getValue();
        return new Int32();
    }

    /**
     * Returns null when there is no container, no volume children, or the lookup throws XError,
     * which is logged only when debug logging is on, so callers must check for null.
     */
    public Vector getVolumes() {
        IContainer container = data.getParentContainer();
        Vector devices = null;

        if (container != null) {
            try {
                if (data.getChildren("vrts_vxvm_volume") != null)
                    devices = container.getObjects(data
                            .getChildren("vrts_vxvm_volume"));
            } catch (XError e) {
                if (Bug.DEBUGLOG)
                    Bug.log(this, "VmDiskGroup :" + e.toString());
            }
        }
        return devices;
    }

    /**
     * Returns null rather than a default value when the property is missing.
     */
    public Uint32 getType() {
        Property p = data.getProperty("LDM DG TYPE");
        if (p != null)
            return (Uint32) p.getValue();
        return null;
    }

    public ImageIcon getIcon() {
        return VVRImages.DISKGROUP;
    }

    /**
     * A missing current property counts as false, as does a missing imported property in
     * isImported.
     */
    public boolean isCurrent() {
        Property p = data.getProperty("current");
        if (p != null)
            return ((Bool) p.getValue()).booleanValue();
        else
            return (false);
    }

    public boolean isImported() {
        Property p = data.getProperty("imported");
        if (p != null)
            return ((Bool) p.getValue()).booleanValue();
        else
            return (false);
    }

    /**
     * Compares each volume's vmvolumename property with vmdevicename, ignoring case, and returns
     * the first match's data object, or null when there is no data, no volume list or no match.
     */
    public IData getVolumeByName(String vmdevicename) {
        if (data == null)
            return null;
        VmVolume fs;
        Vector vol_vec = getVolumes();
        if (vol_vec == null)
            return null;
        for (int i = 0; i < vol_vec.size(); i++) {
            IData iData = (IData) vol_vec.elementAt(i);
            fs = new VmVolume(iData);
            if ((fs.getNamefromDeviceName()).equalsIgnoreCase(vmdevicename)) {
                return (fs.getIData());
            }
        }
        return null;
    }
}
