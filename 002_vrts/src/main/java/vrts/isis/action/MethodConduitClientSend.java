/*
 * Prepares a send through a data object and reads back its reply. After the interface check,
 * buildOperation places the object id, the interface id and an input set with ServerName and
 * Request entries into an ISISOperation. The setters fill those entries. getRequestresponse reads
 * the Requestresponse property from the inherited m_resultSet, which this class never sets itself.
 */
package vrts.isis.action;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Binary;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.Debug;

public class MethodConduitClientSend
extends vrts.isis.action.VailMethod {
    protected PropertySet m_propertySet;
    public static final String GUID_STRING = "{0E887B20-D823-4892-5028-0F742D3BF53E}";

    public MethodConduitClientSend(IData object) throws Exception {
        super(object);
        setMajorCode(0);
        setMinorCode(0);
        // This interface id differs from that of the action and import/export classes in this
        // document, so objects valid for them are not necessarily valid here.
        this.setInterfaceId("{0E887B20-D823-4892-5028-0F742D3BF53E}");
        if (!MethodConduitClientSend.hasInterface(this.getObject(), this.getInterfaceId())) {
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
            // If the id cannot be parsed, the exception is logged and rethrown, ending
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
            // Both entries start empty, ServerName under code 7 and Request under code 8, so each
            // setter has an existing entry to update.
            this.m_propertySet.insert(VailMethod.createProperty(7, "ServerName", "", false));
            this.m_propertySet.insert(VailMethod.createProperty(8, "Request", "", false));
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
     * This UnicodeString overload swallows any update exception.
     */
    public void setServerName(UnicodeString servername) {
        try {
            this.m_propertySet.update(new Property(7, 0L, "ServerName", servername));
        }
        catch (Exception exception) {
        }
    }

    /**
     * The String overload builds the property through createProperty and lets exceptions
     * propagate.
     */
    public void setServerName(String servername) throws Exception {
        this.m_propertySet.update(VailMethod.createProperty(7, "ServerName", servername));
    }

    /**
     * Request takes only a Binary; there is no string overload. Failures are discarded.
     */
    public void setRequest(Binary request) {
        try {
            this.m_propertySet.update(new Property(8, 0L, "Request", request));
        }
        catch (Exception exception) {
        }
    }

    /**
     * This returns null in three cases: when there is no result set, when the lookup throws, or
     * when the property is absent. Callers must check for null before using the value.
     */
    public Binary getRequestresponse() {
        Binary requestresponse = null;
        if (this.m_resultSet == null) {
            return requestresponse;
        }
        Property p = null;
        try {
            p = this.m_resultSet.getProperty("Requestresponse");
        }
        catch (Exception exception) {
        }
        if (p != null) {
            // The cast throws ClassCastException if the result holds a non-Binary value under this
            // name.
            requestresponse = (Binary)p.getValue();
        }
        return requestresponse;
    }

    public static boolean isValidInterface(IData object) {
        return VailMethod.hasInterface(object, "{0E887B20-D823-4892-5028-0F742D3BF53E}");
    }

    public static String getGuidString() {
        return "{0E887B20-D823-4892-5028-0F742D3BF53E}";
    }
}
