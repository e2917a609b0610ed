/*
 * Builds, once at construction, a configure request to the task exec facade that carries a
 * LogDirectory input. Callers then fill in the directory through setLogDirectory.
 */
package vrts.isis.taskexec;

import vrts.isis.action.VailMethod;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.Debug;

/**
 * Builds the request that sets the directory the task exec facade logs command output to:
 * configure interface, minor code 0, input LogDirectory.
 */
public class MethodConfigureSetLogDirectory extends VailMethod
{
    /**
     * Holds the same PropertySet object that was handed to the operation as InputPropertySet, so
     * setLogDirectory edits that object.
     */
    protected PropertySet m_propertySet;
    public static final String GUID_STRING = "{7C2A4E61-3B1D-4F8A-9E05-6D2B8C4A1F37}";

    public MethodConfigureSetLogDirectory(IData p_object) throws Exception
    {
        super(p_object);
        setMajorCode(0);
        setMinorCode(0);
        setInterfaceId(GUID_STRING);
        // Construction fails when the object lacks the configure interface, so no instance exists
        // without it.
        if(!hasInterface(getObject(), getInterfaceId()))
        {
            if(Debug.debug) Debug.write(this, "Object does not have interface " + getInterfaceId());
            throw new Exception("Object does not have interface " + getInterfaceId());
        }
        // Must follow setInterfaceId, because the operation reads the interface id.
        buildOperation();
    }

    private void buildOperation() throws Exception
    {
        ISISOperation operation = new ISISOperation(getMajorCode(), getMinorCode());
        operation.setOperationValue("ObjectId", getObject().getId());
        operation.setOperationValue("InterfaceId", new GUID(getInterfaceId()));
        m_propertySet = new PropertySet();
        // LogDirectory starts empty so that update later has an entry to replace.
        m_propertySet.insert(createProperty(7, "LogDirectory", "", false));
        operation.setOperationValue("InputPropertySet", m_propertySet);
        setOperation(operation);
    }

    public void setLogDirectory(String logDirectory) throws Exception
    {
        m_propertySet.update(createProperty(7, "LogDirectory", logDirectory));
    }
}
