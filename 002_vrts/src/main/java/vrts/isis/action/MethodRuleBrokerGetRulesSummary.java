/*
 * Builds a request that asks an object, through the interface named by GUID_STRING with major code
 * 0 and minor code 2, for an XML summary of its rules. The constructor checks the interface before
 * buildOperation fills in ObjectId, InterfaceId and an empty input property set. Once a result is
 * present, getXmlEncodedSummary reads XmlEncodedSummary from m_resultSet.
 */
package vrts.isis.action;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Binary;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.Debug;

public class MethodRuleBrokerGetRulesSummary extends VailMethod
{
    protected PropertySet m_propertySet;
    /**
     * Same interface id as MethodRuleBrokerGetRule; the two requests differ only by minor code, 2
     * here and 3 there.
     */
    public static final String GUID_STRING = "{1AB88D04-9B0E-4BE4-6868-9754A3891483}";
    
    public MethodRuleBrokerGetRulesSummary(IData p_object) throws Exception 
    {
        super(p_object);
        setMajorCode (0);
        setMinorCode (2);
        setInterfaceId (GUID_STRING);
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

        // No properties are inserted, so the operation goes out with an empty input set.
        m_propertySet = new PropertySet();
        
        operation.setOperationValue ("InputPropertySet", m_propertySet);
        setOperation(operation);
    }
    
    /**
     * Returns null if there is no result set, the lookup throws, or the property is missing; a
     * present value is cast to Binary.
     */
    public Binary getXmlEncodedSummary() 
    {
        Binary result = null;
        if(m_resultSet == null) return result;
        Property property = null;
        try
        {
            property = m_resultSet.getProperty ("XmlEncodedSummary");
        }
        catch(Exception e){}
        if(property != null) result = (Binary)property.getValue();
        return result;
    }

    public static boolean isValidInterface( IData p_object ) {
        return hasInterface( p_object, GUID_STRING );
    }

    public static String getGuidString() {
        return GUID_STRING;
    }
}
