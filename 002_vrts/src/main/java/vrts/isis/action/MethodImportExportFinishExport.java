/*
 * Builds a request that ends an export session on a data object. After the interface check,
 * buildOperation places the object id, the interface id and an input set with one SessionId entry
 * into an ISISOperation. setSessionId replaces that entry, and no result getter is defined.
 */
package vrts.isis.action;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.Debug;

public class MethodImportExportFinishExport
extends vrts.isis.action.VailMethod {
    protected PropertySet m_propertySet;
    public static final String GUID_STRING = "{6514618F-75C8-4F4E-B8BA-D4BEBAB0E4C1}";

    public MethodImportExportFinishExport(IData object) throws Exception {
        super(object);
        setMajorCode(0);
        // Minor code 2 is the only header difference from the finish-import class, which otherwise
        // builds the same operation with minor code 5.
        setMinorCode(2);
        this.setInterfaceId("{6514618F-75C8-4F4E-B8BA-D4BEBAB0E4C1}");
        // The constructor throws instead of building when the interface is missing.
        if (!MethodImportExportFinishExport.hasInterface(this.getObject(), this.getInterfaceId())) {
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
            // A GUID parse failure is logged when debugging and rethrown.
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
            // SessionId starts as "0" under code 2 so both setters can update an existing entry.
            this.m_propertySet.insert(VailMethod.createProperty(2, "SessionId", "0", false));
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
     * The typed overload ignores failures from update.
     */
    public void setSessionId(Int32 sessionid) {
        try {
            this.m_propertySet.update(new Property(2, 0L, "SessionId", sessionid));
        }
        catch (Exception exception) {
        }
    }

    /**
     * The string overload surfaces failures from createProperty or update.
     */
    public void setSessionId(String sessionid) throws Exception {
        this.m_propertySet.update(VailMethod.createProperty(2, "SessionId", sessionid));
    }

    /**
     * This tests the interface ahead of construction and returns false instead of throwing.
     */
    public static boolean isValidInterface(IData object) {
        return VailMethod.hasInterface(object, "{6514618F-75C8-4F4E-B8BA-D4BEBAB0E4C1}");
    }

    public static String getGuidString() {
        return "{6514618F-75C8-4F4E-B8BA-D4BEBAB0E4C1}";
    }
}
