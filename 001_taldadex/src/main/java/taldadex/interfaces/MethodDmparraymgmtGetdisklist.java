/*
 * Wraps the Getdisklist call of dmparraymgmt. The constructor fixes major code 0 and minor code 0
 * under the same interface GUID string as the other dmparraymgmt wrappers, and throws if the
 * object lacks that interface. It then builds an ISISOperation holding the object id, the parsed
 * GUID and an empty input property set. getDisklist later pulls the "Disklist" value out of the
 * inherited m_resultSet as a raw Vector.
 */
package taldadex.interfaces;

import java.util.Vector;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.Debug;

/**
 * This class is a wrapper class for the Getdisklist method of the
 * dmparraymgmt interface. <p>
 *
 * Get disk list
**/
public class MethodDmparraymgmtGetdisklist extends VailMethod
{
    /**
     * Getdisklist input property set
    **/
    protected PropertySet m_propertySet;

    /**
     * GuidString
    **/
    public static final String GUID_STRING = "{AC8B9C0B-D1EE-4097-FFF4-EE395541040F}";

    /**
     * constructor
     *
     * @param object IData
    **/
    public MethodDmparraymgmtGetdisklist(IData object) throws Exception
    {
        super(object);

        setMajorCode(0);
        setMinorCode(0);
        setInterfaceId(GUID_STRING);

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
            // A malformed GUID string is logged when debugging is on and then rethrown, so the
            // constructor fails and no operation is set.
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

        operation.setOperationValue("InputPropertySet", m_propertySet);

        setOperation(operation);
    }

    /**
     * get Disklist
     *
     * @return Disklist Vector
    **/
    public Vector getDisklist()
    {
        Vector ret_value=null;

        // Null comes back in three cases: there is no result set yet, getProperty throws, or there
        // is no "Disklist" entry.
        if(m_resultSet == null)
        {
            return(ret_value);
        }

        Property property=null;
        try
        {
            property=m_resultSet.getProperty("Disklist");
        }
        catch(Exception e)
        {

        }

        if(property != null)
        {
            // The Vector is raw, so element types are not checked here; a value of any other type
            // makes this cast throw ClassCastException.
            ret_value=(Vector)property.getValue();
        }

        return(ret_value);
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
        // Lets callers test an object first and so avoid the exception the constructor throws.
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
