/*
 * Builds a request for the operation with minor code 4 on the interface GUID_STRING names. It
 * sends an empty input property set and reads a "Summary" Vector from the result. The constructor
 * checks the interface before assembling the operation, and getSummary reads the result set held
 * by the base class.
 */
package vrts.isis.action;

import java.util.Vector;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.Debug;

/**
 * This method class implements the IsisOperation
 * GetActionStatusSummary.
 * 
 */
public class MethodActionManagerGetActionStatusSummary	extends VailMethod 
{
	protected PropertySet m_propertySet;
	public static final String GUID_STRING = "{11F3BBC8-2BEB-48C2-F1DA-FAC33745F6DA}";


	public MethodActionManagerGetActionStatusSummary(IData object) throws Exception
	{
	    super(object);
	
		setMajorCode(0);
		// buildOperation reads these codes. Minor code 4 alone separates this request from the
		// other classes that share GUID_STRING.
		setMinorCode(4);

		setInterfaceId(GUID_STRING);

		if (hasInterface(getObject(), getInterfaceId()) == false)
		{
			if (Debug.debug == true)
				Debug.write(this,"Object does not have interface " + getInterfaceId());
			throw new Exception("Object does not have interface " + getInterfaceId());
		}

		buildOperation();
	}

	/**
	 * Build the CI operation for GetActionStatusSummary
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

		// No properties are inserted, so the operation carries an empty input set.
		op.setOperationValue("InputPropertySet", m_propertySet);

		setOperation(op);
	}


	public Vector getSummary()
	{
		Vector value = null;

		// Returns null until a result set exists, and also when "Summary" is absent or its lookup
		// throws. A value of another type fails the Vector cast.
		if (m_resultSet == null)
			return value;

		Property p=null;
		try
		{
			p = m_resultSet.getProperty("Summary");
		}
		catch (Exception ex)
		{
			p=null;
		}
		if (p != null)
			value = (Vector)p.getValue();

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
