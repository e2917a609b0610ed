/*
 * Queries a data object for its maximum block size. The constructor verifies the interface, then
 * buildOperation places an ISISOperation into the inherited operation slot with the object id, the
 * interface id and an empty input set. getMaxBlockSize reads the MaxBlockSize property from the
 * inherited m_resultSet.
 */
package vrts.isis.action;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.Debug;

public class MethodImportExportGetMaxBlockSize
extends vrts.isis.action.VailMethod {
    protected PropertySet m_propertySet;
    public static final String GUID_STRING = "{6514618F-75C8-4F4E-B8BA-D4BEBAB0E4C1}";

    public MethodImportExportGetMaxBlockSize(IData object) throws Exception {
        super(object);
        setMajorCode(0);
        // Minor code 6 separates this query from the other import/export operations in this
        // document, which share the interface id.
        setMinorCode(6);
        this.setInterfaceId("{6514618F-75C8-4F4E-B8BA-D4BEBAB0E4C1}");
        // The constructor throws here, so no operation is built for an object without the
        // interface.
        if (!MethodImportExportGetMaxBlockSize.hasInterface(this.getObject(), this.getInterfaceId())) {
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
            // A malformed id is logged and the exception rethrown.
            interfaceId = new GUID(this.getInterfaceId());
        }
        catch (Exception e) {
            if (Debug.debug) {
                Debug.write(this, new StringBuffer().append("error setting GUID to ").append(this.getInterfaceId()).toString());
            }
            throw e;
        }
        operation.setOperationValue("InterfaceId", interfaceId);
        // The set stays empty because this call takes no inputs and the class has no setters. It
        // is still attached under InputPropertySet like in the sibling classes.
        this.m_propertySet = new PropertySet();
        operation.setOperationValue("InputPropertySet", this.m_propertySet);
        this.setOperation(operation);
    }

    /**
     * This returns null if there is no result set, if the lookup throws, or if the property is
     * missing. A non-Uint32 value throws ClassCastException at the cast.
     */
    public Uint32 getMaxBlockSize() {
        Uint32 MaxBlockSize = null;
        if (this.m_resultSet == null) {
            return MaxBlockSize;
        }
        Property p = null;
        try {
            p = this.m_resultSet.getProperty("MaxBlockSize");
        }
        catch (Exception exception) {
        }
        if (p != null) {
            MaxBlockSize = (Uint32)p.getValue();
        }
        return MaxBlockSize;
    }

    public static boolean isValidInterface(IData object) {
        return VailMethod.hasInterface(object, "{6514618F-75C8-4F4E-B8BA-D4BEBAB0E4C1}");
    }

    public static String getGuidString() {
        return "{6514618F-75C8-4F4E-B8BA-D4BEBAB0E4C1}";
    }
}
