package vrts.isis.action;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.utils.Debug;

/**
 * Wraps the start-export call on the ImportExport interface as an ISISOperation. The start-import
 * and upload-import-block classes use the same interface GUID, so only the minor code set in the
 * constructor tells the three calls apart.
 */
public class MethodImportExportStartExport extends VailMethod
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
    public MethodImportExportStartExport(IData data) throws Exception
    {
	// call base constructor
	super(data);
	
	// method-specific initialization
	setMajorCode(0x00000000);
	// Minor code 0 selects start-export under this GUID. Start-import uses 3 and
	// upload-import-block uses 4.
	setMinorCode(0x00000000);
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

	       ExportFlags	 (type uint32)


       Returns:

	       TotalSize	 (type uint64)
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
	    // If the GUID string cannot be parsed, construction stops. The error is logged only when
	    // debug is on and is always rethrown.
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
				
			// Type code 3 pairs with the uint32 argument listed above. The value starts at 0 until
			// a setter replaces it.
			m_propertySet.insert(createProperty(3, "ExportFlags", "0", false));

				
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
	 * overload below lets them through.
	 */
	public void	setExportFlags(Uint32 exportFlags)
		{

				try{
			m_propertySet.update(new Property(3, 0, "ExportFlags", exportFlags));
		}
		catch (Exception ex) {

	}

		}

	public void	setExportFlags(String exportFlags) throws Exception
		{
		m_propertySet.update(VailMethod.createProperty(3, "ExportFlags", exportFlags));
		}


	/**
	 * Returns null when no result set is present, when the lookup throws, or when TotalSize is
	 * absent. A value of another type makes the Uint64 cast throw.
	 */
	public Uint64	getTotalSize()
		{

		Uint64 totalSize = null;
		if(m_resultSet == null)
		{
			return totalSize;
		}

			Property	propTotalSize = null;

			try
			{
			propTotalSize = m_resultSet.getProperty("TotalSize");
			}
			catch (Exception ex)
			{
			}

			if(propTotalSize != null)
			{
			totalSize = (Uint64)propTotalSize.getValue();
			}


		return totalSize;
		}

	/**
	 * Follows the same null rules as getTotalSize and casts the value to Int32.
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
