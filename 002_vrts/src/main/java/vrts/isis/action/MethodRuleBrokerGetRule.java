/*
 * Builds a request that asks an object, through the interface named by GUID_STRING with major code
 * 0 and minor code 3, for one rule, and reads that rule back as XML. The constructor checks the
 * interface first, then buildOperation fills in ObjectId, InterfaceId and an input property set
 * holding RuleId. After construction, callers set the id with setRuleId, and once a result is
 * present they read it with getXmlEncodedRule.
 */
package vrts.isis.action;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Binary;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Int64;
import vrts.ob.ci.utils.Debug;

public class MethodRuleBrokerGetRule extends VailMethod
{
    protected PropertySet m_propertySet;
    public static final String GUID_STRING = "{1AB88D04-9B0E-4BE4-6868-9754A3891483}";
    
    public MethodRuleBrokerGetRule(IData p_object) throws Exception 
    {
        super(p_object);
        setMajorCode (0);
        setMinorCode (3);
        setInterfaceId (GUID_STRING );
        // The interface check runs before buildOperation, so an object without the interface
        // throws and no operation is ever set.
        if(!hasInterface(getObject(), getInterfaceId()))
        {
            if(Debug.debug) Debug.write(this, "Object does not have interface " + getInterfaceId());
            throw new Exception ("Object does not have interface " + getInterfaceId());
        }
        buildOperation();
    }
    
    private void buildOperation() throws Exception 
    {
        ISISOperation operation = new ISISOperation(getMajorCode(), getMinorCode ());

        operation.setOperationValue ("ObjectId", getObject().getId ());
        
        GUID interfaceid = null;
        try
        {
            interfaceid = new GUID (getInterfaceId());
        }
        catch(Exception e)
        {
            if(Debug.debug) Debug.write(this, "error setting GUID to " + getInterfaceId());
            throw e;
        }
        operation.setOperationValue ("InterfaceId", interfaceid);

        m_propertySet = new PropertySet();
        //set default property values        
        try
        {
            // Seeds RuleId with "0" so the input set carries a RuleId even if setRuleId is never
            // called.
            m_propertySet.insert (createProperty( 4, "RuleId", "0", false));
        }
        catch(Exception e)
        {
            if(Debug.debug) Debug.write(this, "error setting default properties" );
            throw e;
        }
        operation.setOperationValue ("InputPropertySet", m_propertySet);
        setOperation(operation);
    }

    /**
     * Exceptions from update are caught and dropped here, while the String overload lets them
     * reach the caller.
     */
    public void setRuleId(Int64 int64Value)
    {
        try
        {
            m_propertySet.update (new Property(4, 0L,
            "RuleId", int64Value));
        }
        catch(Exception e){}
    }
    
    public void setRuleId(String propertyvalue) throws Exception {
        m_propertySet.update (createProperty( 4, "RuleId", propertyvalue));
    }
    
    /**
     * Returns null when there is no result set, when the lookup throws, or when XmlEncodedRule is
     * absent; a present value must be a Binary or the cast fails.
     */
    public Binary getXmlEncodedRule() 
    {
        Binary result = null;
        if(m_resultSet == null) return result;
        Property property = null;
        try
        {
            property = m_resultSet.getProperty ("XmlEncodedRule");
        }
        catch(Exception e){}
        if(property != null) result = (Binary)property.getValue();
        return result;
    }
    
    public static boolean isValidInterface(IData p_object) {
        return hasInterface(p_object, GUID_STRING);
    }

    public static String getGuidString() {
        return GUID_STRING;
    }
    
    
}
