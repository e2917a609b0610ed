/*
 * Prepares an operation that sends an Arraystatus value to an object through the interface
 * identified by GUID_STRING. The constructor records major code 0, minor code 2 and the interface
 * id. It then rejects objects lacking that interface, and only after that builds the operation.
 * The operation carries the object id, the parsed GUID and m_propertySet as its input set, with
 * Arraystatus defaulting to "0". The setArraystatus overloads update that same m_propertySet
 * instance.
 */
package taldadex.interfaces;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.Debug;

public class MethodDmparraymgmtArraystatuschange extends VailMethod
{
    protected PropertySet m_propertySet;
	public static final String GUID_STRING = "{AC8B9C0B-D1EE-4097-FFF4-EE395541040F}";

    public MethodDmparraymgmtArraystatuschange(IData object) throws Exception
    {
        super(object);

		setMajorCode(0);
		setMinorCode(2);
		setInterfaceId(GUID_STRING);

		// The check comes before buildOperation, so no operation is built for an unsupported
		// object.
		if( !hasInterface(getObject(), getInterfaceId()) )
		{
			if( Debug.debug )
			{
				Debug.write(this, "Object does not have interface " + getInterfaceId());
			}
			throw new Exception("Object does not have interface " + getInterfaceId());
		}

        buildOperation();
    }

    private void buildOperation() throws Exception
    {
        ISISOperation operation = new ISISOperation( getMajorCode(), getMinorCode() );

        operation.setOperationValue( "ObjectId", getObject().getId() );
		GUID guid = null;
		try
		{
			// A parse failure is logged when debugging is on and then rethrown, which aborts
			// construction.
			guid = new GUID(getInterfaceId());
		}
		catch(Exception e)
		{
			if( Debug.debug )
			{
	           	Debug.write(this,"error setting GUID to " + getInterfaceId());
			}
            throw e;
		}
        operation.setOperationValue( "InterfaceId", guid);

        /*
         *  Setup the default values for the input property set.
         */
    	m_propertySet = new PropertySet();
		try
		{
			// The default entry is inserted first because both setters call update, which works on
			// an existing Arraystatus entry.
			m_propertySet.insert(VailMethod.createProperty(3, "Arraystatus", "0", false));
		}
		catch(Exception e)
		{
			if( Debug.debug )
			{
	           	Debug.write(this,"error setting default properties");
			}
            throw e;
		}
        operation.setOperationValue("InputPropertySet", m_propertySet);
        setOperation(operation);
    }

	public void setArraystatus(Uint32 value)
	{
		try
		{
			// This overload discards any failure and leaves the previous value; the String
			// overload below lets the failure propagate instead.
			m_propertySet.update(new Property(3, 0L, "Arraystatus", value) );
		}
		catch(Exception e)
		{
		}
	}

	public void setArraystatus(String value) throws Exception
	{
		m_propertySet.update(VailMethod.createProperty(3, "Arraystatus", value));
	}

	/**
	 * Lets a caller test an object before constructing this class, rather than catching the
	 * constructor's exception.
	 */
	public static boolean isValidInterface(IData object)
	{
		return VailMethod.hasInterface(object, GUID_STRING);
	}

	public static String getGuidString()
	{
		return GUID_STRING;
	}
}
