/*
 * Wraps a volume manager disk. The getters read its naming, size, type, state and flag properties
 * with zero, empty or false defaults, and each ...Op method returns a new operation object bound
 * to this disk. A flag set through setDmNameAsDefaultName switches getName, and so toString, from
 * the Name property to the dmname property.
 */
package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

public
class VmDisk extends VmDiskAbs {

    /**
     * False by default, so getName reads Name until setDmNameAsDefaultName(true) is called; the
     * flag belongs to this instance and is not stored in the data.
     */
    private boolean dmNameAsDefaultName = false;

    /**
     * The disk type check follows super, and data of another type ends in InvalidTypeException.
     */
    public VmDisk(IData data)
            throws InvalidTypeException {
        super(data);

        if(!data.isA(Codes.vrts_vxvm_disk)) {
            throw new InvalidTypeException();
        }
    }

    public String toString() {
        return new String(this.getName());
    }

    public String getName() {
        // With the flag set, a disk with dmname "mydisk" and Name "dev7" shows as "mydisk"; an
        // absent dmname then gives an empty string rather than falling back to Name.
        if (dmNameAsDefaultName) {
            return getDmname();
        }

        Property prop = data.getProperty("Name");
        if (prop != null) {
            return prop.getValue().toString();
        }
        return "";
    }


    /**
     * The integer getters cast to Int32 and the size getters to Uint64, so each property must hold
     * that type; a missing one yields 0.
     */
    public int getAlertflags() {
        Property prop = data.getProperty("alertflags");
        if (prop != null) {
            return ((Int32) prop.getValue()).intValue();
        }
        return 0;
    }


    public String getDaname() {
        Property prop = data.getProperty("daname");
        if (prop != null) {
            return prop.getValue().toString();
        }
        return "";
    }


    public int getDatype() {
        Property prop = data.getProperty("datype");
        if (prop != null) {
            return ((Int32) prop.getValue()).intValue();
        }
        return 0;
    }


    public String getDgname() {
        Property prop = data.getProperty("dgname");
        if (prop != null) {
            return prop.getValue().toString();
        }
        return "";
    }


    public String getDmname() {
        Property prop = data.getProperty("dmname");
        if (prop != null) {
            return prop.getValue().toString();
        }
        return "";
    }


    public long getPublen() {
        Property prop = data.getProperty("publen");
        if (prop != null) {
            return ((Uint64) prop.getValue()).longValue();
        }
        return 0;
    }


    /**
     * The boolean getters cast to Bool and report false when the property is absent, so a missing
     * reserved or spare flag reads the same as false.
     */
    public boolean getReserved() {
        Property prop = data.getProperty("reserved");
        if (prop != null) {
            return ((Bool) prop.getValue()).booleanValue();
        }
        return false;
    }


    public boolean getSpare() {
        Property prop = data.getProperty("spare");
        if (prop != null) {
            return ((Bool) prop.getValue()).booleanValue();
        }
        return false;
    }


    public long getUnallocated() {
        Property prop = data.getProperty("unallocated");
        if (prop != null) {
            return ((Uint64) prop.getValue()).longValue();
        }
        return 0;
    }


    public int getVxvmstate() {
        Property prop = data.getProperty("vxvmstate");
        if (prop != null) {
            return ((Int32) prop.getValue()).intValue();
        }
        return 0;
    }


    public VmDiskDisconnect disconnectOp() {
        return new VmDiskDisconnect(this);
    }

    public VmDiskEvacuate evacuateOp() {
        return new VmDiskEvacuate(this);
    }

    public VmDiskInit initOp() {
        return new VmDiskInit(this);
    }

    public VmDiskMirror mirrorOp() {
        return new VmDiskMirror(this);
    }

    public VmDiskOffline offlineOp() {
        return new VmDiskOffline(this);
    }

    public VmDiskOnline onlineOp() {
        return new VmDiskOnline(this);
    }

    public VmDiskRecover recoverOp() {
        return new VmDiskRecover(this);
    }

    public VmDiskRemove removeOp() {
        return new VmDiskRemove(this);
    }

    public VmDiskRename renameOp() {
        return new VmDiskRename(this);
    }

    public VmDiskSetcomment setcommentOp() {
        return new VmDiskSetcomment(this);
    }

    public VmDiskSetnohotuse setnohotuseOp() {
        return new VmDiskSetnohotuse(this);
    }

    public VmDiskSetreserve setreserveOp() {
        return new VmDiskSetreserve(this);
    }

    public VmDiskSetspare setspareOp() {
        return new VmDiskSetspare(this);
    }

    public VmDiskGetfields getfieldsOp() {
        return new VmDiskGetfields(this);
    }


    /**
     * Changes only how this wrapper names the disk; the other getters keep reading their own
     * properties.
     */
    public void setDmNameAsDefaultName(boolean dmNameAsDefaultName) {
        this.dmNameAsDefaultName = dmNameAsDefaultName;
    }
}
