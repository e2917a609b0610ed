/*
 * Operation built with arguments 0 and 6008 on the given object, whose setters each store one
 * parameter before it runs. Three setters pass a whole Property unchanged, so the Property's own
 * name becomes the key.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.Property;
import vrts.ob.ci.utils.XError;

public class VmMiscDiskMerge extends VmOperation {
    public VmMiscDiskMerge(VmObject vmObject) {
        super(0, 6008);
        this.setObject(vmObject);
    }

    public void setDaids(Vector vector) throws XError {
        this.setParameter("daids", vector);
    }

    public void setTargetID(VmObject vmObject) throws XError {
        this.setParameter("DISKMERGE TARGET DG ID", vmObject);
    }

    /**
     * FLAG is stored as a long here, while VmMiscDiskMergeQuery stores it as an int.
     */
    public void setFLAG(long l) throws XError {
        this.setParameter("FLAG", l);
    }

    /**
     * Takes no key, since the Property already carries its name and value.
     */
    public void setMergeCfgProp(Property property) throws XError {
        this.setParameter(property);
    }

    public void setMergeNDmRidProp(Property property) throws XError {
        this.setParameter(property);
    }

    public void setMergeDmRidsProp(Property property) throws XError {
        this.setParameter(property);
    }
}
