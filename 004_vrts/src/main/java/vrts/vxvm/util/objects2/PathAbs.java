/*
 * Lets a path find the disk and the controller it sits under. Each lookup asks VmObjectFactory for
 * parents of the matching type and wraps the first one.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.Codes;

//DMP interface to generic VmObject
// control implentation components should use the Controller class
abstract class PathAbs extends VmObject {

    abstract boolean getEnabled();

    PathAbs(IData data)
            throws InvalidTypeException {
        super(data);
    }

    public VmDisk getDisk() {
        Vector parents = VmObjectFactory.getParents(data, Codes.vrts_vxvm_disk);
        try {
            // Uses only the first parent and expects at least one to exist; if the factory rejects
            // its type, the method returns null.
            return VmObjectFactory.createDisk((IData) parents.elementAt(0));
        } catch (InvalidTypeException ite) {
        }
        return null;
    }


    public Controller getController() {
        Vector parents = VmObjectFactory.getParents(data,
                "vrts_dmp_controller");
        try {
            return VmObjectFactory.createController((IData) parents.elementAt(0));
        } catch (InvalidTypeException ite) {
        }
        return null;
    }


}
