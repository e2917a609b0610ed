/*
 * Builds a request naming one action type id for a data object. The constructor verifies the
 * interface, then buildOperation assembles an ISISOperation with the object id, the interface id
 * and an input set holding an Actiontypeid entry. Either setActiontypeid overload replaces that
 * entry in the m_propertySet placed in the operation.
 */
package vrts.isis.action;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.Debug;

public class MethodActionManagerUnregisterActionType
extends vrts.isis.action.VailMethod {
    protected PropertySet m_propertySet;
    public static final String GUID_STRING = "{11F3BBC8-2BEB-48C2-F1DA-FAC33745F6DA}";

    public MethodActionManagerUnregisterActionType(IData object) throws Exception {
        super(object);
        setMajorCode(0);
        // Minor code 1 under major code 0 differs from the register class (0) and the set-status
        // class (3), which share this interface id.
        setMinorCode(1);
        this.setInterfaceId("{11F3BBC8-2BEB-48C2-F1DA-FAC33745F6DA}");
        // A missing interface is reported by exception, so a constructed instance always has an
        // operation built.
        if (!MethodActionManagerUnregisterActionType.hasInterface(this.getObject(), this.getInterfaceId())) {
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
            // GUID parsing errors are logged when debugging and rethrown out of the constructor.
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
            // Actiontypeid is inserted under code 9 with a GUID-formatted default string, so the
            // setters always find an entry to update.
            this.m_propertySet.insert(VailMethod.createProperty(9, "Actiontypeid", "{00000000-0000-0000-0000-000000000000}", false));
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
     * The GUID overload discards any exception from update.
     */
    public void setActiontypeid(GUID actiontypeid) {
        try {
            this.m_propertySet.update(new Property(9, 0L, "Actiontypeid", actiontypeid));
        }
        catch (Exception exception) {
        }
    }

    /**
     * The string overload goes through createProperty with the same code 9 and propagates
     * failures, so a badly formed string surfaces here rather than being ignored.
     */
    public void setActiontypeid(String actiontypeid) throws Exception {
        this.m_propertySet.update(VailMethod.createProperty(9, "Actiontypeid", actiontypeid));
    }

    /**
     * This tests the interface without the exception the constructor throws.
     */
    public static boolean isValidInterface(IData object) {
        return VailMethod.hasInterface(object, "{11F3BBC8-2BEB-48C2-F1DA-FAC33745F6DA}");
    }

    public static String getGuidString() {
        return "{11F3BBC8-2BEB-48C2-F1DA-FAC33745F6DA}";
    }
}
