package vrts.isis.action;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Int64;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.Debug;

/**
 * Wraps the start-import call on the ImportExport interface. It shares its GUID with start-export
 * and upload-import-block, and only the minor code tells them apart.
 */
public class MethodImportExportStartImport extends VailMethod
{

    // static strings from which the GUID and operation code values are
    // set
	public static final String GUID_STRING =
		"{6514618F-75C8-4F4E-B8BA-D4BEBAB0E4C1}";

    // variables
	protected PropertySet m_propertySet;


    /**
       Constructor

       Validates the associated object to make sure it supports this
       method's interface GUID, then constructs and sets the operation on
       the base class

       @param data object which must support this interface
    */
    public MethodImportExportStartImport(IData data) throws Exception
    {
	// call base constructor
	super(data);
	
	// method-specific initialization
	setMajorCode(0x00000000);
	// Minor code 3 selects start-import under this GUID. Start-export uses 0 and
	// upload-import-block uses 4.
	setMinorCode(0x00000003);
	setInterfaceId(GUID_STRING);
	
	// check for interface on object
	if(!VailMethod.hasInterface(getObject(), getInterfaceId()))
	{
	    if(Debug.debug == true)
	    {
		Debug.write(this, "Object does not have interface " +
		            getInterfaceId());
	    }
	    throw new Exception("Object does not have interface " +
				getInterfaceId());
	}
	
	// This runs only after the interface check passes, so an unsupported object throws before any
	// operation is set.
	buildOperation();	
    }


    /**
       Builds up the ISISOperation, setting common values and
       initializing input parameters to default values

       Method arguments:

	       ImportFlags	 (type uint32)
	       TotalSize	 (type int64)


       Returns:

	       SessionId	 (type int32)


    */
    private void buildOperation() throws Exception
    {
	ISISOperation operation = new ISISOperation(getMajorCode(),
						    getMinorCode());
	
	// set object ID and interface ID properties
	operation.setOperationValue("ObjectId", getObject().getId());
	Object objectId = null;

	try
	{
	    // If the GUID string cannot be parsed, construction stops. The error is logged only in
	    // debug mode and is always rethrown.
	    objectId = new GUID(getInterfaceId());
	}
	catch (Exception ex)
	{
	    if(Debug.debug == true)
	    {
		Debug.write(this, "error setting GUID to " + getInterfaceId());
	    }
	    throw ex;
	}
	
	operation.setOperationValue("InterfaceId", objectId);
	
	// create property set for use in the operation
	m_propertySet = new PropertySet();
	
	// set up default values
	try
	{
				
			m_propertySet.insert(createProperty(3, "ImportFlags", "0", false));
				
			// Type code 4 pairs with int64. Here TotalSize is a signed input, while start-export
			// returns TotalSize as a uint64.
			m_propertySet.insert(createProperty(4, "TotalSize", "0", false));

				
	}
	catch(Exception ex)
	{
	    if(Debug.debug == true)
	    {
		Debug.write(this, "error setting default properties");
	    }
	    throw ex;
	}
	
	// add the property set to the operation
	operation.setOperationValue("InputPropertySet", m_propertySet);
	
	// set the operation
	setOperation(operation);
    }


	/**
	 * Errors from update are caught and dropped, so this overload never throws. The String
	 * overload below propagates them.
	 */
	public void	setImportFlags(Uint32 importFlags)
		{

				try{
			m_propertySet.update(new Property(3, 0, "ImportFlags", importFlags));
		}
		catch (Exception ex) {

	}

		}

	public void	setImportFlags(String importFlags) throws Exception
		{
		m_propertySet.update(VailMethod.createProperty(3, "ImportFlags", importFlags));
		}


	/**
	 * Errors are dropped here as well. Use the String overload if failures must reach the caller.
	 */
	public void	setTotalSize(Int64 totalSize)
		{

				try{
			m_propertySet.update(new Property(4, 0, "TotalSize", totalSize));
		}
		catch (Exception ex) {

	}

		}

	public void	setTotalSize(String totalSize) throws Exception
		{
		m_propertySet.update(VailMethod.createProperty(4, "TotalSize", totalSize));
		}


	/**
	 * Returns null when no result set is present, when the lookup throws, or when SessionId is
	 * absent. A value that is not an Int32 makes the cast throw.
	 */
	public Int32	getSessionId()
		{

		Int32 sessionId = null;
		if(m_resultSet == null)
		{
			return sessionId;
		}

			Property	propSessionId = null;

			try
			{
			propSessionId = m_resultSet.getProperty("SessionId");
			}
			catch (Exception ex)
			{
			}

			if(propSessionId != null)
			{
			sessionId = (Int32)propSessionId.getValue();
			}


		return sessionId;
		}


    // Begin static methods
    
    /**
       isValidInterface

       Checks object to see if this method's interface is supported

       @param object to check for interface
       @return true if interface is supported, false otherwise
    */
    public static boolean isValidInterface(IData object)
    {	
	return VailMethod.hasInterface(object, GUID_STRING);
    }
    


    /**
       getGuidString

       Returns the GUID string for the interface
       
       @return GUID string for interface the method is meant to use
    */
    public static String getGuidString()
    {
	return GUID_STRING;
    }
}
