package taldadex.interfaces;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.Debug;

/**
 * This class is a wrapper class for the Setpreferred method of the
 * dmppathmgmt interface. <p>
 *
 * set preferred path
**/
public class MethodDmppathmgmtSetpreferred extends VailMethod
{
    /**
     * Setpreferred input property set
    **/
    protected PropertySet m_propertySet;

    /**
     * GuidString
    **/
    public static final String GUID_STRING = "{4ECFD084-ACE0-4A1C-A64E-C6F71E8F619C}";

    /**
     * constructor
     *
     * @param object IData
    **/
    public MethodDmppathmgmtSetpreferred(IData object) throws Exception
    {
        super(object);

        setMajorCode(0);
        // Both codes must be set before buildOperation, which reads them. Minor code 3 picks this
        // method; the Enable wrapper shares GUID_STRING and uses minor code 1.
        setMinorCode(3);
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

        try
        {
             // This input uses type code 1 with a default of "false", unlike the "0" defaults of
             // the type 3 inputs. The setters then update this entry.
             m_propertySet.insert(createProperty(1, "Setpreferred", "false", false));
        }
        catch(Exception e)
        {
            if(Debug.debug)
            {
                Debug.write(this, "error setting default properties");
            }

            throw(e);
        }

        operation.setOperationValue("InputPropertySet", m_propertySet);

        setOperation(operation);
    }

    /**
     * set property Setpreferred
     *
     * @param setpreferred Bool
    **/
    public void setSetpreferred(Bool setpreferred)
    {
        try
        {
            // Type code 1 matches the default inserted in buildOperation. Unlike the String
            // overload, this one never throws; any exception from update is dropped.
            m_propertySet.update(new Property(1, 0L, "Setpreferred", setpreferred));
        }
        catch(Exception e)
        {
        }
    }

    /**
     * set property Setpreferred
     *
     * @param setpreferred String
     *
     * @exception Exception
    **/
    public void setSetpreferred(String setpreferred) throws Exception
    {
        m_propertySet.update(createProperty(1, "Setpreferred", setpreferred));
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
