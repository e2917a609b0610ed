package vrts.isis.action;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Int64;
import vrts.ob.ci.utils.Debug;

/**
 * Wraps the disable-rule call on the RuleBroker interface. It shares its GUID with commit, delete
 * and enable, and only the minor code sets it apart.
 */
public class MethodRuleBrokerDisableRule extends VailMethod
{

    // static strings from which the GUID and operation code values are
    // set
	public static final String GUID_STRING =
		"{1AB88D04-9B0E-4BE4-6868-9754A3891483}";

    // variables
	protected PropertySet m_propertySet;


    /**
       Constructor

       Validates the associated object to make sure it supports this
       method's interface GUID, then constructs and sets the operation on
       the base class

       @param data object which must support this interface
    */
    public MethodRuleBrokerDisableRule(IData data) throws Exception
    {
	// call base constructor
	super(data);
	
	// method-specific initialization
	setMajorCode(0x00000000);
	// Minor code 5 selects disable-rule. Commit is 0, delete is 1 and enable is 4 under the same
	// GUID.
	setMinorCode(0x00000005);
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

	       RuleId	 (type int64)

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
				
			// Type code 4 pairs with the int64 RuleId, which starts at 0 until a setter changes
			// it.
			m_propertySet.insert(createProperty(4, "RuleId", "0", false));

				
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
	public void	setRuleId(Int64 ruleId)
		{

				try{
			m_propertySet.update(new Property(4, 0, "RuleId", ruleId));
		}
		catch (Exception ex) {

	}

		}

	public void	setRuleId(String ruleId) throws Exception
		{
		m_propertySet.update(VailMethod.createProperty(4, "RuleId", ruleId));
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
