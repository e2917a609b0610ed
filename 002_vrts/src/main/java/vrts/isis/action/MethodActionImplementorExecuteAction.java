package vrts.isis.action;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.Debug;

/**
 * This method class implements the IsisOperation
 * ExecuteAction.
 * 
 */
public class MethodActionImplementorExecuteAction	extends VailMethod 
{
	protected PropertySet m_propertySet;
	public static final String GUID_STRING = "{F20EF086-F875-40EE-F01F-B73F34834EAF}";


	public MethodActionImplementorExecuteAction(IData object) throws Exception
	{
	    super(object);
	
		// The major and minor codes must be set before buildOperation, which copies them into the
		// ISISOperation.
		setMajorCode(0);
		setMinorCode(0);

		// The interface id is needed both by the hasInterface check below and by the GUID parse in
		// buildOperation.
		setInterfaceId(GUID_STRING);

		// Construction fails with an exception when the object lacks this interface, so no
		// instance exists for such objects.
		if (hasInterface(getObject(), getInterfaceId()) == false)
		{
			if (Debug.debug == true)
				Debug.write(this,"Object does not have interface " + getInterfaceId());
			throw new Exception("Object does not have interface " + getInterfaceId());
		}

		buildOperation();
	}

	/**
	 * Build the CI operation for ExecuteAction
	 */
	private void buildOperation() throws Exception
	{
		ISISOperation op = new ISISOperation(getMajorCode(), getMinorCode());

		op.setOperationValue("ObjectId", getObject().getId());

		IData iface=null;
		GUID guid = null;
		try
		{
			// A GUID that fails to parse is logged when debugging and rethrown, so construction
			// fails.
			guid = new GUID(getInterfaceId());
		}
		catch (Exception ex)
		{
			if (Debug.debug == true)
				Debug.write(this,"error setting GUID to " + getInterfaceId());
			throw ex;
		}
		op.setOperationValue("InterfaceId", guid);

		// set up the propertyset for setting property values
		m_propertySet = new PropertySet();

		// add properties to propertyset with default values
		try
		{
			// Every input is inserted with a default, so the operation carries all three even if
			// no setter is called.
			m_propertySet.insert(createProperty(9, "Actiontypeid", "{00000000-0000-0000-0000-000000000000}", false));
			m_propertySet.insert(createProperty(3, "Actioninstanceid", "0", false));
			m_propertySet.insert(createProperty(10, "Parameters", "", false));
		}
		catch (Exception ex)
		{
			if (Debug.debug == true)
				Debug.write(this,"error setting default properties");
			throw ex;
		}

		op.setOperationValue("InputPropertySet", m_propertySet);

		setOperation(op);
	}

	/**
	 * Set the actiontypeid input parameter, using a GUID object
	 * @param value The actiontypeid input parameter
	 */
	public void setActiontypeid(GUID value)
	{
		try
		{
			// Exceptions from update are dropped here, whereas the String overload passes them to
			// the caller.
			m_propertySet.update(new Property(9, 0L, "Actiontypeid", value));
		}
		catch (Exception ex)
		{
		}
	}


	/**
	 * Set the actiontypeid input parameter, using a String
	 * @param value The actiontypeid input parameter
	 */
	public void setActiontypeid(String value) throws Exception
	{
		m_propertySet.update(createProperty(9, "Actiontypeid", value));
	}



	/**
	 * Set the actioninstanceid input parameter, using a Uint32 object
	 * @param value The actioninstanceid input parameter
	 */
	public void setActioninstanceid(Uint32 value)
	{
		try
		{
			m_propertySet.update(new Property(3, 0L, "Actioninstanceid", value));
		}
		catch (Exception ex)
		{
		}
	}


	/**
	 * Set the actioninstanceid input parameter, using a String
	 * @param value The actioninstanceid input parameter
	 */
	public void setActioninstanceid(String value) throws Exception
	{
		m_propertySet.update(createProperty(3, "Actioninstanceid", value));
	}



	/**
	 * Set the parameters input parameter, using a PropertySet object
	 * @param value The parameters input parameter
	 */
	public void setParameters(PropertySet value)
	{
		try
		{
			m_propertySet.update(new Property(10, 0L, "Parameters", value));
		}
		catch (Exception ex)
		{
		}
	}


	/**
	 * This lets a caller test an object without the exception the constructor throws.
	 */
	public static boolean isValidInterface(IData object)
	{
		return hasInterface(object, GUID_STRING);
	}


	public static String getGuidString()
	{
        return GUID_STRING;
	}

}
