/*
 * Wraps a replicated-volume IData record and reads its properties for display: name, size, used
 * space, mount point, and the bit flags in RV_FLAG that mark SRL, DCM, remote and layout. Parent
 * lookups through the data's container find the owning replicated volume group, which
 * getDiskGroup, getRVG and getPrimaryVolName build on. getVMVolume links the record to its
 * underlying VxVM volume, either in the same container or, for a remote volume, by searching the
 * container of the group's host. Most property readers fall back to an empty string, zero or null
 * when data or a property is missing, while the RV_FLAG readers and the parent lookups assume data
 * is present.
 */
package vrts.vvr.utils.objects;

import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.ce.gui.wizard.VVRContainer;

/**
 * The class definition for Volume Object that is related to RDS Node
 * 
 */

public class CERVObject extends VISISObject {
    public CERVObject(IData RV) {
        super(RV);
    }

    /**
     * Falls back to a fresh VxObjID when there is no data object.
     */
    public VxObjID getId() {
        if (data != null)
            return data.getId();
        else
            return new VxObjID();
    }

    /**
     * Returns the Name property as text, or an empty string when data or the property is absent.
     */
    public String getName() {
        Property p;
        if (data != null) {
            p = data.getProperty("Name");
            if (p != null) {
                return p.getValue().toString();
            }
        }

        return "";
    }

    /**
     * Chooses the SRL image when IsSRL reports the SRL bit, otherwise the plain volume image, so
     * it needs the RV_FLAG property just as IsSRL does.
     */
    public ImageIcon getIcon() {
        if (IsSRL() == true)
            return VVRImages.VVR_SRL;
        else
            return VVRImages.VVR_RV;
    }

    public int getOverlay() {
        return 0;
    }

    /**
     * Function to check if a volume is SRL or not
     */
    public boolean IsSRL() {
        // Reads RV_FLAG as a Uint32 and tests bit 0x4; neither data nor RV_FLAG is checked for
        // null first, so both must be present. For example, a flag value of 0x6 has bit 0x4 set
        // and gives true.
        int FLAG_SRL = 0x4;
        Uint32 uintMask = new Uint32();
        Uint32 flagprop = (Uint32) data.getProperty("RV_FLAG").getValue();
        // When debug testing is on, the flag is traced as text, as a long and as an int before the
        // bit test.
        if (Bug.DEBUGTEST) {
            String arg = new String("String ");
            arg = arg + flagprop.toString();
            Bug.test(arg);
            arg = new String("Long Value : ");
            arg = arg + flagprop.longValue();
            Bug.test(arg);
            arg = new String("Int Value : ");
            arg = arg + flagprop.intValue();
            Bug.test(arg);
        }
        if ((flagprop.intValue() & FLAG_SRL) != 0)
            return true;
        else
            return false;
    }

    /**
     * Function to check if a volume is DCM or not
     */
    public boolean IsDCM() {
        // Same scheme as IsSRL with bit 0x2: a flag value of 0x6 gives true, 0x4 gives false.
        int FLAG_DCM = 0x2;
        Uint32 uintMask = new Uint32();
        Uint32 flagprop = (Uint32) data.getProperty("RV_FLAG").getValue();
        if ((flagprop.intValue() & FLAG_DCM) != 0)
            return true;
        else
            return false;
    }

    /**
     * Function to check if a volume is Remote or not
     */
    public boolean IsRemote() {
        // Same scheme with bit 0x1, which decides which branch getVMVolume takes.
        int FLAG_RMT = 0x1;
        Uint32 uintMask = new Uint32();
        Uint32 flagprop = (Uint32) data.getProperty("RV_FLAG").getValue();
        if ((flagprop.intValue() & FLAG_RMT) != 0)
            return true;
        else
            return false;
    }

    public String getDiskGroup() {
        IData dg = null;
        Vector vc = new Vector();
        // Looks up the replicated volume group parents in the data's container; a thrown exception
        // is logged and leaves the empty vector, so the method then returns an empty string.
        try {
            vc = data.getParentContainer().getObjects(data
                    .getParents("vrts_vvr_replicatedvolumegroup"));
        } catch (Exception e) {
            Bug.log(this, "getDiskGroup Exception");
            Bug.log(this, e.toString());
        }

        // Only the first parent group is used, and its DG_NAME property supplies the result.
        if (vc.size() > 0) {
            if ((dg = (IData) vc.elementAt(0)) != null) {
                Property p = dg.getProperty("DG_NAME");
                if (p != null) {
                    return p.getValue().toString();
                }
            }
        }

        return "";
    }

    public Uint32 getVolumeSize() {

        // Returns zero when there is no data or no RV_SIZE property, otherwise the stored value as
        // it is.
        if (data == null)
            return new Uint32(0);

        Property prop = data.getProperty("RV_SIZE");

        if (prop != null) {
            return (Uint32) prop.getValue();
        } else {
            return new Uint32(0);
        }

    }

    /**
     * RVSize is taken as a count of 512-byte sectors; the byte total picks the largest unit it
     * reaches and is scaled to two decimals by setPrecision. For example, 2097152 sectors make
     * 1073741824 bytes, exactly one GByte, giving 1.0 with the GB text, and 3 sectors make 1536
     * bytes, giving 1.5 with the KB text.
     */
    public String getSizeDisplayString(long RVSize) {
        long KByte = 1024, MByte = KByte * 1024, GByte = MByte * 1024, TByte = GByte * 1024;
        long size = 0;
        int EACHSECTORBYTE = 512;

        // Without data the size is reported as zero bytes whatever RVSize holds.
        if (data == null) {
            return new String(size + " " + VVRCommon.resource.getText("BYTES_ID"));
        }

        size = (RVSize * ((long) EACHSECTORBYTE));

        if (size >= TByte) {
            Float f = new Float((float) size / TByte);
            return new String(setPrecision(f.floatValue(), 2) + " "
                    + VVRCommon.resource.getText("TB_ID"));
        } else if (size >= GByte) {
            Float f = new Float((float) size / GByte);
            return new String(setPrecision(f.floatValue(), 2) + " "
                    + VVRCommon.resource.getText("GB_ID"));
        } else if (size >= MByte) {
            Float f = new Float((float) size / MByte);
            return new String(setPrecision(f.floatValue(), 2) + " "
                    + VVRCommon.resource.getText("MB_ID"));
        } else if (size >= KByte) {
            Float f = new Float((float) size / KByte);
            return new String(setPrecision(f.floatValue(), 2) + " "
                    + VVRCommon.resource.getText("KB_ID"));
        } else {
            return new String(size + " " + VVRCommon.resource.getText("BYTES_ID"));
        }
    }

    /**
     * Rounds num to the given number of decimals by scaling with 10 to that power, rounding to an
     * int and dividing back; for 1.23456 with precision 2 the scale is 100, Math.round(123.456)
     * gives 123, and the result is 1.23.
     */
    public static final float setPrecision(float num, int precision) {
        float temp = 1;
        int multiply;

        for (int i = 0; i < precision; i++) {
            temp *= 10;
        }

        multiply = Math.round(temp * num);
        temp = (float) multiply / temp;
        return temp;
    }

    /**
     * Both paths return a default Uint32, so the state is not read from data.
     */
    public Uint32 getVolumeState() {
        Uint32 state = new Uint32();
        if (data == null)
            return (state);

        return state;
    }

    /**
     * Only a default branch exists, so every state maps to an empty string.
     */
    public static String getVolumeStateString(Uint32 state) {
        switch (state.intValue()) {
        default: {
            return new String("");
        }
        }
    }

    /**
     * Only a default branch exists, so every state maps to the pause image.
     */
    public static ImageIcon getVolumeStateIcon(Uint32 state) {
        switch (state.intValue()) {
        default: {
            return (VVRImages.RVG_PAUSE);
        }
        }
    }

    /**
     * Returns zero when data or the RV_USED property is missing.
     */
    public Uint32 getVolumeUsed() {
        if (data == null)
            return new Uint32(0);

        Property prop = data.getProperty("RV_USED");
        if (prop == null)
            return new Uint32(0);
        return (Uint32) prop.getValue();
    }

    /**
     * Tests the layout bits of RV_FLAG in a fixed order, concat, mirror, RAID, stripe, and returns
     * the first one set, or 0 when none is. For example, flags 0x48 carry both the concat and
     * mirror bits and give 0x8. Like IsSRL, it needs data and RV_FLAG to be present.
     */
    public int getVolumeLayout() {
        int RV_CONCAT = 0x8;
        int RV_STRIPE = 0x10;
        int RV_RAID = 0x20;
        int RV_MIRROR = 0x40;
        Uint32 layout = new Uint32();
        layout = (Uint32) data.getProperty("RV_FLAG").getValue();
        if ((layout.intValue() & RV_CONCAT) == RV_CONCAT)
            return (RV_CONCAT);
        else if ((layout.intValue() & RV_MIRROR) == RV_MIRROR)
            return (RV_MIRROR);
        else if ((layout.intValue() & RV_RAID) == RV_RAID)
            return (RV_RAID);
        else if ((layout.intValue() & RV_STRIPE) == RV_STRIPE)
            return (RV_STRIPE);

        return (0);
    }

    /**
     * Maps the values returned by getVolumeLayout to their resource text; 0 or any other value
     * gives an empty string.
     */
    public String getVolumeLayoutString(int layout) {
        switch (layout) {
        case (8): {
            return (new String(VVRCommon.resource.getText("RV_CONCAT")));
        }
        case (0x10): {
            return (new String(VVRCommon.resource.getText("RV_STRIPE")));
        }
        case (0x20): {
            return (new String(VVRCommon.resource.getText("RV_RAID")));
        }
        case (0x40): {
            return (new String(VVRCommon.resource.getText("RV_MIRROR")));
        }
        }
        return (new String(""));
    }

    /**
     * Returns the first replicated volume group parent, or null when none is found or the lookup
     * throws, in which case the exception is logged.
     */
    public IData getRVG() {
        Vector vector = new Vector();
        IData child = null;

        try {
            vector = data.getParentContainer().getObjects(data
                    .getParents("vrts_vvr_replicatedvolumegroup"));
        } catch (Exception e) {
            Bug.log(this, "getRVG : Exception");
            Bug.log(this, e.toString());
        }

        if (vector.size() <= 0)
            return null;

        child = (IData) vector.elementAt(0);

        return child;
    }

    public boolean IsFaultTolerant() {
        return true;
    }

    /**
     * Returns null when the volume has no group, an empty string when the group is primary, and
     * otherwise the RV_PRI_VOL_NAME property, or an empty string when that property is missing.
     */
    public String getPrimaryVolName() {

        IData m_rvg = getRVG();
        if (m_rvg == null) {
            return null;
        }
        CERVGObject m_rvgObj = new CERVGObject(m_rvg);
        if (m_rvgObj.IsPrimary()) {
            return "";
        }
        Property p;
        if (data != null) {
            p = data.getProperty("RV_PRI_VOL_NAME");
            if (p != null) {
                return p.getValue().toString();
            }
        }

        return "";
    }

    /**
     * Returns the first VxVM volume found for this record, or null when none is found; lookup
     * exceptions are swallowed in both branches.
     */
    public IData getVMVolume() {

        Vector vc = null;
        CERVGObject rvgobj = null;
        String hostname = null;
        String diskgroup_name = null;

        if (!IsRemote()) {
            // A local volume's VxVM volume is a parent of the record in its own container.
            IContainer container = data.getParentContainer();
            if (container != null) {
                try {
                    vc = container.getObjects(data.getParents("vrts_vxvm_volume"));
                } catch (Exception e) {
                }
            }
        } else {
            // Find the single RVG of the same host and disk group on the remote
            // container, then the VxVM volume behind its volume of the same name
            IData rvg = getRVG();
            // The group's host names the container to search, and its disk group narrows the
            // groups found there.
            rvgobj = new CERVGObject(rvg);
            hostname = rvgobj.getHost();
            diskgroup_name = rvgobj.getDG();
            IContainer container = VVRContainer.getContainer(hostname);
            if (container != null) {
                try {
                    Vector rvgs = container.getObjects("vrts_vvr_replicatedvolumegroup");
                    IData longval = null;
                    // Walks the list backwards so that removeElementAt does not shift elements not
                    // yet visited; a group stays only when both host and disk group match,
                    // ignoring case.
                    for (int i = rvgs.size() - 1; i >= 0; i--) {
                        longval = (IData) rvgs.elementAt(i);
                        rvgobj = new CERVGObject(longval);
                        if (hostname.equalsIgnoreCase(rvgobj.getHost())) {
                            if (!diskgroup_name.equalsIgnoreCase(rvgobj.getDG())) {
                                rvgs.removeElementAt(i);
                            }
                        } else {
                            rvgs.removeElementAt(i);
                        }
                    }
                    // Proceeds only when exactly one group remains; zero or several matches leave
                    // vc null and the method returns null.
                    if (rvgs.size() == 1) {
                        longval = (IData) rvgs.elementAt(0);
                        rvgobj = new CERVGObject(longval);
                        Vector volumes = new Vector();
                        rvgobj.getVolumes(volumes);
                        for (int i = 0; i < volumes.size(); i++) {
                            longval = (IData) volumes.elementAt(i);
                            CERVObject volume = new CERVObject(longval);
                            // Matches volumes by name, ignoring case, and takes the VxVM volume
                            // parents of the first match.
                            if (getName().equalsIgnoreCase(volume.getName())) {
                                vc = container
                                        .getObjects(longval
                                                .getParents("vrts_vxvm_volume"));
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }

        if (vc != null && vc.size() > 0) {
            return ((IData) vc.elementAt(0));
        } else {
            return null;
        }
    }

    /**
     * Returns the MOUNT_POINT property as text, or an empty string when data or the property is
     * missing.
     */
    public String getDriveLetter() {
        if (data != null) {
            Property p;
            p = data.getProperty("MOUNT_POINT");
            if (p != null)
                return p.getValue().toString();
            else
                return "";
        } else
            return "";
    }

}
