package vrts.isis.action;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Binary;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.utils.Debug;

/**
 * Wraps the upload-import-block call on the ImportExport interface. It shares its GUID with the
 * start-export and start-import classes, and only minor code 4 sets it apart.
 */
public class MethodImportExportUploadImportBlock extends VailMethod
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
    public MethodImportExportUploadImportBlock(IData data) throws Exception
    {
	// call base constructor
	super(data);
	
	// method-specific initialization
	setMajorCode(0x00000000);
	// Minor code 4 selects upload-import-block. Start-export is 0 and start-import is 3 under the
	// same GUID.
	setMinorCode(0x00000004);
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
	
	// This runs only after the interface check, so an unsupported object throws before an
	// operation exists.
	buildOperation();	
    }


    /**
       Builds up the ISISOperation, setting common values and
       initializing input parameters to default values

       Method arguments:

	       SessionId	 (type int32)
	       Data	 (type binary)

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
				
			// Type code 2 pairs with int32, matching the Int32 type that getSessionId returns on
			// the start classes.
			m_propertySet.insert(createProperty(2, "SessionId", "0", false));
				
			// Type code 8 pairs with the binary argument listed above.
			m_propertySet.insert(createProperty(8, "Data", "", false));

				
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
	public void	setSessionId(Int32 sessionId)
		{

				try{
			m_propertySet.update(new Property(2, 0, "SessionId", sessionId));
		}
		catch (Exception ex) {

	}

		}

	public void	setSessionId(String sessionId) throws Exception
		{
		m_propertySet.update(VailMethod.createProperty(2, "SessionId", sessionId));
		}


	/**
	 * Data has only this Binary setter, with no String overload. Any update error is dropped and
	 * the caller is not told.
	 */
	public void	setData(Binary data)
		{

				try{
			m_propertySet.update(new Property(8, 0, "Data", data));
		}
		catch (Exception ex) {

	}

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
