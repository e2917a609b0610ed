package taldadex.interfaces;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.Debug;

/**
 * This class is a wrapper class for the Purge method of the
 * PurgeDisks interface. <p>
 *
 * Purge the specific disks.
**/
public class MethodPurgeDisksPurge extends VailMethod
{
    /**
     * Purge input property set
    **/
    protected PropertySet m_propertySet;

    /**
     * GuidString
    **/
    public static final String GUID_STRING = "{E1550AD0-60D2-4675-FF5E-72D515444FA6}";

    /**
     * constructor
     *
     * @param object IData
    **/
    public MethodPurgeDisksPurge(IData object) throws Exception
    {
        super(object);

        setMajorCode(0);
        // Both codes must be set before buildOperation, which reads them. This GUID is used by no
        // other wrapper here.
        setMinorCode(0);
        setInterfaceId(GUID_STRING);

        // Checked before buildOperation, so no operation is built for an object lacking the
        // interface.
        if(!hasInterface(getObject(), getInterfaceId()))
        {
            if(Debug.debug)
            {
                Debug.write(this, "Object does not have interface "+getInterfaceId());
            }

            throw(new Exception("Object does not have interface "+getInterfaceId()));
        }

        buildOperation();
    }

    /**
     * buildOperation
     *
     * @exception Exception
    **/
    private void buildOperation() throws Exception
    {
        ISISOperation operation=new ISISOperation(getMajorCode(), getMinorCode());

        operation.setOperationValue("ObjectId", getObject().getId());

        GUID guid=null;
        try
        {
            // GUID_STRING is constant, so this fails only if GUID rejects its format. The error is
            // logged and rethrown, which aborts construction.
            guid=new GUID(getInterfaceId());
        }
        catch(Exception e)
        {
            if(Debug.debug)
            {
                Debug.write(this, "error setting GUID to "+getInterfaceId());
            }

            throw(e);
        }
        operation.setOperationValue("InterfaceId", guid);

        m_propertySet=new PropertySet();

        // Purge takes no inputs and this wrapper has no setters, but an empty set is still sent as
        // InputPropertySet.
        operation.setOperationValue("InputPropertySet", m_propertySet);

        setOperation(operation);
    }

    /**
     * is valid interface
     *
     * @param object
     *
     * @return the object has the interface of not
    **/
    public static boolean isValidInterface(IData object)
    {
        // Lets a caller test an object before the constructor would throw.
        return hasInterface(object, GUID_STRING);
    }

    /**
     * get guid string
     *
     * @return GuidString
    **/
    public static String getGuidString()
    {
        return GUID_STRING;
    }

}
