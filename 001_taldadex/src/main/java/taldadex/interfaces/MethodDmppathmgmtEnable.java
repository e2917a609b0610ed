package taldadex.interfaces;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.Debug;

/**
 * This class is a wrapper class for the Enable method of the
 * dmppathmgmt interface. <p>
 *
 * Enable the path
**/
public class MethodDmppathmgmtEnable extends VailMethod
{
    /**
     * Enable input property set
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
    public MethodDmppathmgmtEnable(IData object) throws Exception
    {
        super(object);

        setMajorCode(0);
        // Both codes must be set before buildOperation, which reads them. Minor code 1 picks this
        // method; the Setpreferred wrapper shares GUID_STRING and uses minor code 3.
        setMinorCode(1);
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
             // A default of "0" is inserted so the input set carries Enablepath even when no
             // setter is called. The setters then update this entry.
             m_propertySet.insert(createProperty(3, "Enablepath", "0", false));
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
     * set property Enablepath
     *
     * @param enablepath Uint32
    **/
    public void setEnablepath(Uint32 enablepath)
    {
        try
        {
            // Type code 3 matches the default inserted in buildOperation. Unlike the String
            // overload, this one never throws; any exception from update is dropped.
            m_propertySet.update(new Property(3, 0L, "Enablepath", enablepath));
        }
        catch(Exception e)
        {
        }
    }

    /**
     * set property Enablepath
     *
     * @param enablepath String
     *
     * @exception Exception
    **/
    public void setEnablepath(String enablepath) throws Exception
    {
        m_propertySet.update(createProperty(3, "Enablepath", enablepath));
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
