/*
 * Builds a request for the operation with minor code 2 on the interface named by GUID_STRING. It
 * sends an "Action" property set as input and reads "Actioninstanceid" back from the result. The
 * constructor checks that the target object offers the interface before it assembles the
 * operation. setAction then replaces the input, and getActioninstanceid reads the result set held
 * by the base class.
 */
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
public class MethodActionManagerExecuteAction	extends VailMethod 
{
	protected PropertySet m_propertySet;
	public static final String GUID_STRING = "{11F3BBC8-2BEB-48C2-F1DA-FAC33745F6DA}";


	public MethodActionManagerExecuteAction(IData object) throws Exception
	{
	    super(object);
	
		// buildOperation reads these codes to create the ISISOperation. Minor code 2 is all that
		// separates this request from the other classes sharing the same GUID_STRING.
		setMajorCode(0);
		setMinorCode(2);

		setInterfaceId(GUID_STRING);

		// Throwing here means buildOperation never runs for an unsuitable object.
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
			// The empty default gives setAction an existing "Action" entry to update.
			m_propertySet.insert(createProperty(10, "Action", "", false));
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
	 * Set the action input parameter, using a PropertySet object
	 * @param value The action input parameter
	 */
	public void setAction(PropertySet value)
	{
		try
		{
			// Any exception from update is caught here, so none reaches the caller.
			m_propertySet.update(new Property(10, 0L, "Action", value));
		}
		catch (Exception ex)
		{
		}
	}


	public Uint32 getActioninstanceid()
	{
		Uint32 value = null;

		// Returns null until a result set exists. It also returns null when "Actioninstanceid" is
		// absent or its lookup throws.
		if (m_resultSet == null)
			return value;

		Property p=null;
		try
		{
			p = m_resultSet.getProperty("Actioninstanceid");
		}
		catch (Exception ex)
		{
			p=null;
		}
		if (p != null)
			value = (Uint32)p.getValue();

		return value;
	}



	public static boolean isValidInterface(IData object)
	{
		return hasInterface(object, GUID_STRING);
	}


	public static String getGuidString()
	{
        return GUID_STRING;
	}

}
