/*
 * Requests one block of export data for a session from a data object. The constructor verifies the
 * interface and builds an ISISOperation whose input set holds a SessionId entry. setSessionId
 * updates that entry, and getData reads the Data property from the inherited m_resultSet.
 */
package vrts.isis.action;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Binary;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.Debug;

public class MethodImportExportDownloadExportBlock
extends vrts.isis.action.VailMethod {
    protected PropertySet m_propertySet;
    public static final String GUID_STRING = "{6514618F-75C8-4F4E-B8BA-D4BEBAB0E4C1}";

    public MethodImportExportDownloadExportBlock(IData object) throws Exception {
        super(object);
        setMajorCode(0);
        // The other import/export classes in this document share this interface id under major
        // code 0, and the minor code separates them. This class uses 1, finish-export uses 2,
        // finish-import uses 5 and the max-block-size query uses 6.
        setMinorCode(1);
        this.setInterfaceId("{6514618F-75C8-4F4E-B8BA-D4BEBAB0E4C1}");
        // A failed check throws before buildOperation, so no half-built operation remains.
        if (!MethodImportExportDownloadExportBlock.hasInterface(this.getObject(), this.getInterfaceId())) {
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
            // A parse failure is logged and rethrown from the constructor.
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
            // SessionId defaults to the string "0" under code 2, giving setSessionId an entry to
            // replace.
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
     * The Int32 overload discards exceptions from update.
     */
    public void setSessionId(Int32 sessionid) {
        try {
            this.m_propertySet.update(new Property(2, 0L, "SessionId", sessionid));
        }
        catch (Exception exception) {
        }
    }

    /**
     * The String overload converts through createProperty and passes any exception to the caller.
     */
    public void setSessionId(String sessionid) throws Exception {
        this.m_propertySet.update(VailMethod.createProperty(2, "SessionId", sessionid));
    }

    /**
     * This returns null if there is no result set, if getProperty throws, or if no Data property
     * exists. A value of another type causes a ClassCastException at the cast.
     */
    public Binary getData() {
        Binary data = null;
        if (this.m_resultSet == null) {
            return data;
        }
        Property p = null;
        try {
            p = this.m_resultSet.getProperty("Data");
        }
        catch (Exception exception) {
        }
        if (p != null) {
            data = (Binary)p.getValue();
        }
        return data;
    }

    public static boolean isValidInterface(IData object) {
        return VailMethod.hasInterface(object, "{6514618F-75C8-4F4E-B8BA-D4BEBAB0E4C1}");
    }

    public static String getGuidString() {
        return "{6514618F-75C8-4F4E-B8BA-D4BEBAB0E4C1}";
    }
}
