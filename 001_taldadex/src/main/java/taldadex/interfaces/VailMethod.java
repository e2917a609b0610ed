/*
 * Runs one dispatch call on an IData object and keeps its outcome. Callers set the object and the
 * operation through the setters, then call callDispatch, which stores the response and its
 * property set so that getReturnDescription can read them afterwards. The interface id and the
 * major and minor codes are only stored and returned inside this class. The static helpers build
 * Property values from strings, filling empty input with a default chosen by type code, and check
 * whether an object reports a given interface.
 */
package taldadex.interfaces;

import java.util.Vector;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.dom.PropertyTypeFactory;
import vrts.ob.ci.lang.dom.Binary;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.ci.lang.dom.I18NFormattedString;
import vrts.ob.ci.lang.dom.SimpleString;
import vrts.ob.ci.lang.dom.TimeTicks;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;

public class VailMethod
{
    //////////////////////////////////////////////////////////////////////
    //
    // member variables
    //
    //////////////////////////////////////////////////////////////////////

    // parameters to setup the operation request
    protected String             m_interfaceId;
    protected int                m_majorCode;
    protected int                m_minorCode;
    protected IData              m_object;

    // other variables needed to call the operation
    protected OperationResponse  m_response;
    protected ISISOperation      m_operation;
    /**
     * Holds the property set of the last response. It is cleared at the start of every
     * callDispatch and stays null until a call returns a response or a remote error carries one.
     */
    protected PropertySet        m_resultSet;
    
    //////////////////////////////////////////////////////////////////////
    //
    // constructor
    //
    //////////////////////////////////////////////////////////////////////
    public VailMethod()
    {
    }
    
    public VailMethod(IData object)
    {
        m_object = object;
    }
    
    //////////////////////////////////////////////////////////////////////
    //
    // methods to get/set parameters
    //
    //////////////////////////////////////////////////////////////////////
    
    public final IData getObject()
    {
        return m_object;
    }
    
    public final void setObject(IData object)
    {
        m_object = object;
    }

    public final String getInterfaceId()
    {
        return m_interfaceId;
    }
    
    public final void setInterfaceId(String interfaceId)
    {
        m_interfaceId = interfaceId;
    }

    public final int getMajorCode()
    {
        return m_majorCode;
    }

    public final void setMajorCode(int majorCode)
    {
        m_majorCode = majorCode;
    }

    public final int getMinorCode()
    {
        return m_minorCode;
    }

    public final void setMinorCode(int minorCode)
    {
        m_minorCode = minorCode;
    }

    public final ISISOperation getOperation()
    {
        return m_operation;
    }
    
    public final void setOperation(ISISOperation operation)
    {
        m_operation = operation;
    }
    
    public final OperationResponse getResponse()
    {
        return m_response;
    }
    
    //////////////////////////////////////////////////////////////////////
    //
    // generic methods
    //
    //////////////////////////////////////////////////////////////////////

    public I18NFormattedString getReturnDescription()
    {
        I18NFormattedString returnDescription = null;

        // Returns null when no call has produced a result set yet, when the lookup throws, or when
        // the property is missing.
        if(m_resultSet == null)
            return returnDescription;
        
        Property returnProperty = null;

        // Any exception from the lookup is swallowed, so a lookup failure is treated the same as
        // an absent property.
        try
        {
            returnProperty = m_resultSet.getProperty("ReturnDescription");
        }
        catch(Exception e)
        {
        }
        
        if(returnProperty != null)
            returnDescription = (I18NFormattedString)returnProperty.getValue();
        
        return returnDescription;
    }
    
    // create operation request and call the object
    public OperationResponse callDispatch() throws Exception
    {
        // before calling the object reset the result
        // set and the response
        m_resultSet = null;
        // Clearing both fields first means a failed call never leaves an earlier call's result
        // visible to getReturnDescription.
        m_response  = null;

        try
        {
            // m_object and m_operation must be set before this call; the operation is passed on as
            // it is.
            m_response = m_object.callDispatch(m_operation);
        }
        catch(XError e)
        {
            // check whether the error came remotely and if
            // then check for PS
            if(e.isRemote())
            {
                // For a remote error, the first error parameter is taken as the server's response,
                // so its property set stays readable after the exception is rethrown.
                OperationResponse r = (OperationResponse)e.getErrorParameters().elementAt(0);
                
                // save this response if no response has been
                // initialized on the client side
                if(m_response == null && r != null)
                {
                    // m_response is still null here because the dispatch threw before assigning
                    // it, so only a non-null r decides this branch.
                    m_response  = r;
                    m_resultSet = r.getPropertySet();
                }
            }
            
            // throw the exception again
            throw e;
        }
        
        // set the result set 
        if(m_response != null)
            m_resultSet = m_response.getPropertySet();
        
        // May be null if the dispatch itself returned null, and in that case the result set also
        // stays null.
        return m_response;
    }
    
    public static Property createProperty(int type, String key, String value, boolean listProperty) throws Exception
    {
        // List mode wraps the single value in a one-element array, so the property's value becomes
        // a Vector holding one element.
        if(listProperty == true)
            return createProperty(type, key, new String[] {value});
        else
            return createProperty(type, key, value);
    }
    
    public static Property createProperty(int type, String key, String value) throws Exception
    {
        Property p = null;
        // Normalises the input before the switch; for example, type 1 with "" becomes "false" and
        // yields a Bool of false.
        value = checkString(type, value); 
        switch(type)
        {
            case 8: // binary
                // The binary property always holds a one-byte array, whatever value was passed.
                p = new Property(type, 0L, key, new Binary(new byte[1]));
                break;
            case 1: // bool
                p = new Property(type, 0L, key, new Bool(Boolean.valueOf(value).booleanValue()));
                break;
            case 16: // I18N
                // The GUID text comes from checkString's default for type 9, because null is
                // passed; the other parts of the value are zero and empty.
                GUID g0 = new GUID(checkString(9, null));
                p = new Property(type, 0L, key, new I18N(g0, new Uint32(0), new SimpleString("")));
                break;  
            case 17: // I18N formatted string
                GUID g1 = new GUID(checkString(9, null));
                p = new Property(type, 0L, key,new I18NFormattedString(g1, new Uint32(0), new SimpleString("")));
                break;  
            case 10: // property set
                p = new Property(type, 0L, key, new PropertySet());
                break;
            case 65541: // time ticks
                p = new Property(type, 0L, key, new TimeTicks(value));
                break;
            default:
                // Every other type code goes to the factory with the normalised string.
                p = PropertyTypeFactory.createProperty(type, key, value);
                break;
        }
        return p;
    }
    
    public static Property createProperty(int type, String key, String[] values) throws Exception
    {
        Vector vList = new Vector();
        // Each element is built through the single-value overload and only its value is kept. For
        // example, type 3 with {"", "7"} gives a Vector of the values built from "0" and "7". An
        // empty array gives an empty Vector.
        for(int i = 0; i < values.length; i++)
            vList.add(createProperty(type, key, values[i]).getValue());
        Property p = new Property();
        p.setPropertyType(type);
        p.setKey(key);
        // Flags 0 match the 0L used by the single-value constructors.
        p.setFlags(0);
        p.setValue(vList);
        return p;
    }
    
    private static String checkString(int type, String value)
    {
        // Null is handled like an empty string, so the defaults below apply to it as well.
        if(value == null)
            value = "";

        switch(type)
        {
            case 1: // bool
                if(value.trim().length() == 0)
                    value = "false";
                break;
            // numeric types default to zero
            case 2:
            case 3:
            case 4: 
            case 5:
            case 65541:
                // Whitespace-only input counts as empty, while non-empty values are returned
                // unchanged, surrounding whitespace included.
                if(value.trim().length() == 0)
                    value = "0";
                break;
            // GUID-like types default to the empty GUID
            case 9:
            case 11:
                if(value.trim().length() == 0)
                	value = "{00000000-0000-0000-0000-000000000000}";
                break;
        }
        
        return value;
    }
       
    // if the object supports a certain interface then this object returns true.
    // otherwise false.
    public static boolean hasInterface(IData dom, String interfaceId)
    {
        // Each entry is cast to GUID and compared by its toString form, so interfaceId must match
        // that text exactly.
        Vector WMIInterfaces = dom.queryInterfaces();
        for (int i = 0; i<WMIInterfaces.size(); i++)
        {
            GUID guid = (GUID)WMIInterfaces.elementAt(i);
            String intString = guid.toString();
            // Returns on the first match; an empty vector or no match gives false.
            if (intString.equals(interfaceId))
                return true;
        }
        return false;
    }
}
