package vrts.vxvm.util.objects2;

import vrts.ob.ci.dom.IData;
import vrts.util.exceptions.InvalidTypeException;

/**
 * Base of the alert wrapper; VmAlert checks the type.
 */
abstract class VmAlertAbs extends VmObject {
    VmAlertAbs(IData data) throws InvalidTypeException {
        super(data);
    }
}
