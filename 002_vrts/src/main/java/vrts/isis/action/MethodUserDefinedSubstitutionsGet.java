/*
 * Builds a request that asks an object, through the interface named by GUID_STRING with major code
 * 0 and minor code 2, for three string results: Keys, Catalogids and Topicids. The constructor
 * checks the interface first, then buildOperation sets ObjectId, InterfaceId and an empty input
 * property set. After a result arrives, getKeys, getCatalogids and getTopicids each read the
 * property of the same name from m_resultSet.
 */
package vrts.isis.action;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.Debug;

public class MethodUserDefinedSubstitutionsGet extends VailMethod
{
    protected PropertySet m_propertySet;
    public static final String GUID_STRING = "{6842B940-067B-4D98-2624-8BC4175AEADD}";
    
    public MethodUserDefinedSubstitutionsGet(IData p_object) throws Exception 
    {
        super(p_object);
        setMajorCode (0);
        setMinorCode (2);
        setInterfaceId (GUID_STRING);
        // If the object lacks the interface, the constructor throws before any operation is built.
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

        // Nothing is inserted, so the input set stays empty.
        m_propertySet = new PropertySet();
        
        operation.setOperationValue ("InputPropertySet", m_propertySet);
        setOperation(operation);
    }

    /**
     * Each of the three getters returns null when m_resultSet is null, when the lookup throws, or
     * when the property is absent; a present value is cast to UnicodeString.
     */
    public UnicodeString getKeys()
    {
        UnicodeString result = null;
        if(m_resultSet == null) return result;
        Property property = null;
        try
        {
            property = m_resultSet.getProperty ("Keys");
        }
        catch(Exception e){}
        if(property != null) result = (UnicodeString)property.getValue();
        return result;
    }
    
    public UnicodeString getCatalogids()
    {
        UnicodeString result = null;
        if(m_resultSet == null) return result;
        Property property = null;
        try
        {
            property = m_resultSet.getProperty ("Catalogids");
        }
        catch(Exception e){}
        if(property != null) result = (UnicodeString)property.getValue();
        return result;
    }
    
    public UnicodeString getTopicids()
    {
        UnicodeString result = null;
        if(m_resultSet == null) return result;
        Property property = null;
        try
        {
            property = m_resultSet.getProperty ("Topicids");
        }
        catch(Exception e){}
        if(property != null) result = (UnicodeString)property.getValue();
        return result;
    }

    /**
     * Lets a caller test an object before construction, which would otherwise throw an Exception
     * for the same missing interface.
     */
    public static boolean isValidInterface(IData p_object) {
        return hasInterface(p_object, GUID_STRING);
    }

    public static String getGuidString() {
        return GUID_STRING;
    }
    
    
}
