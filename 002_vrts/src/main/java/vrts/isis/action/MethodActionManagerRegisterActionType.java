/*
 * Builds a call request for one data object. The constructor first checks that the object carries
 * the interface id, and only then fills an ISISOperation with the object's id, that interface id
 * and an input property set holding a single Actiontype entry. setActiontype later updates the
 * same m_propertySet object that buildOperation stored under InputPropertySet.
 */
package vrts.isis.action;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.Debug;

public class MethodActionManagerRegisterActionType
extends vrts.isis.action.VailMethod {
    protected PropertySet m_propertySet;
    public static final String GUID_STRING = "{11F3BBC8-2BEB-48C2-F1DA-FAC33745F6DA}";

    public MethodActionManagerRegisterActionType(IData object) throws Exception {
        super(object);
        setMajorCode(0);
        setMinorCode(0);
        // This must be set before buildOperation, which reads the interface id and the major and
        // minor codes back through the getters. The literal must match GUID_STRING, getGuidString
        // and isValidInterface.
        this.setInterfaceId("{11F3BBC8-2BEB-48C2-F1DA-FAC33745F6DA}");
        // Rejecting the object here means no operation is ever built for an object without the
        // interface. The message is logged only when debugging but is always thrown.
        if (!MethodActionManagerRegisterActionType.hasInterface(this.getObject(), this.getInterfaceId())) {
            if (Debug.debug) {
                Debug.write(this, new StringBuffer().append("Object does not have interface ").append(this.getInterfaceId()).toString());
            }
            throw new Exception(new StringBuffer().append("Object does not have interface ").append(this.getInterfaceId()).toString());
        }
        this.buildOperation();
    }

    private void buildOperation() throws Exception {
        ISISOperation operation = new ISISOperation(this.getMajorCode(), this.getMinorCode());
        operation.setOperationValue("ObjectId", this.getObject().getId());
        GUID interfaceId = null;
        try {
            // A malformed id string makes the GUID constructor throw. The error is logged and
            // rethrown, which aborts the constructor.
            interfaceId = new GUID(this.getInterfaceId());
        }
        catch (Exception e) {
            if (Debug.debug) {
                Debug.write(this, new StringBuffer().append("error setting GUID to ").append(this.getInterfaceId()).toString());
            }
            throw e;
        }
        operation.setOperationValue("InterfaceId", interfaceId);
        this.m_propertySet = new PropertySet();
        try {
            // The empty default gives the set an Actiontype entry for setActiontype's update to
            // replace.
            this.m_propertySet.insert(VailMethod.createProperty(10, "Actiontype", "", false));
        }
        catch (Exception e) {
            if (Debug.debug) {
                Debug.write(this, "error setting default properties");
            }
            throw e;
        }
        operation.setOperationValue("InputPropertySet", this.m_propertySet);
        this.setOperation(operation);
    }

    /**
     * This uses type code 10, the same code as the default entry. Any exception from update is
     * discarded, so the caller gets no error signal.
     */
    public void setActiontype(PropertySet actiontype) {
        try {
            this.m_propertySet.update(new Property(10, 0L, "Actiontype", actiontype));
        }
        catch (Exception exception) {
        }
    }

    /**
     * This is the constructor's check, but it returns false instead of throwing, so an object can
     * be tested before construction.
     */
    public static boolean isValidInterface(IData object) {
        return VailMethod.hasInterface(object, "{11F3BBC8-2BEB-48C2-F1DA-FAC33745F6DA}");
    }

    public static String getGuidString() {
        return "{11F3BBC8-2BEB-48C2-F1DA-FAC33745F6DA}";
    }
}
