/*
 * Builds a request that carries an action instance id and a status for one data object. The
 * constructor checks the interface, then buildOperation fills an ISISOperation with the object id,
 * the interface id and an input set holding two default entries. The setters update those entries
 * in the same m_propertySet that the operation holds under InputPropertySet.
 */
package vrts.isis.action;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.Debug;

public class MethodActionManagerSetActionStatus
extends vrts.isis.action.VailMethod {
    protected PropertySet m_propertySet;
    public static final String GUID_STRING = "{11F3BBC8-2BEB-48C2-F1DA-FAC33745F6DA}";

    public MethodActionManagerSetActionStatus(IData object) throws Exception {
        super(object);
        setMajorCode(0);
        // Minor code 3 is the only header value that separates this class from the register and
        // unregister classes in this document. Those classes send the same interface id under
        // major code 0 with minor codes 0 and 1.
        setMinorCode(3);
        this.setInterfaceId("{11F3BBC8-2BEB-48C2-F1DA-FAC33745F6DA}");
        if (!MethodActionManagerSetActionStatus.hasInterface(this.getObject(), this.getInterfaceId())) {
            if (Debug.debug) {
                Debug.write(this, new StringBuffer().append("Object does not have interface ").append(this.getInterfaceId()).toString());
            }
            // Throwing here stops buildOperation from running, so a rejected object never gets an
            // operation.
            throw new Exception(new StringBuffer().append("Object does not have interface ").append(this.getInterfaceId()).toString());
        }
        this.buildOperation();
    }

    private void buildOperation() throws Exception {
        ISISOperation operation = new ISISOperation(this.getMajorCode(), this.getMinorCode());
        operation.setOperationValue("ObjectId", this.getObject().getId());
        GUID interfaceId = null;
        try {
            // An id that the GUID constructor cannot parse is logged and rethrown, which fails
            // construction.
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
            // Actioninstanceid starts as the string "0" under code 3, and Status starts empty
            // under code 10. Both entries exist up front so the setters have something to update.
            this.m_propertySet.insert(VailMethod.createProperty(3, "Actioninstanceid", "0", false));
            this.m_propertySet.insert(VailMethod.createProperty(10, "Status", "", false));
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
     * This is the typed overload. It discards any exception from update, so a failed update goes
     * unreported.
     */
    public void setActioninstanceid(Uint32 actioninstanceid) {
        try {
            this.m_propertySet.update(new Property(3, 0L, "Actioninstanceid", actioninstanceid));
        }
        catch (Exception exception) {
        }
    }

    /**
     * The string overload builds the property through createProperty with the same code 3. Unlike
     * the Uint32 overload, it lets any exception reach the caller.
     */
    public void setActioninstanceid(String actioninstanceid) throws Exception {
        this.m_propertySet.update(VailMethod.createProperty(3, "Actioninstanceid", actioninstanceid));
    }

    /**
     * Status is itself a PropertySet, stored under code 10. Exceptions are swallowed as in the
     * other typed setter.
     */
    public void setStatus(PropertySet status) {
        try {
            this.m_propertySet.update(new Property(10, 0L, "Status", status));
        }
        catch (Exception exception) {
        }
    }

    /**
     * This runs the constructor's interface test without throwing.
     */
    public static boolean isValidInterface(IData object) {
        return VailMethod.hasInterface(object, "{11F3BBC8-2BEB-48C2-F1DA-FAC33745F6DA}");
    }

    public static String getGuidString() {
        return "{11F3BBC8-2BEB-48C2-F1DA-FAC33745F6DA}";
    }
}
