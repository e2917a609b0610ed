package taldadex.interfaces;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.IOperation;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.dom.Provider;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.I18NFormattedString;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

/**
 * Typed view over an IData. Each getter reads one named property and casts its value. Every IData
 * method forwards to the wrapped object. Nothing is cached, so each call sees the object's current
 * properties.
 */
public class TaldaDexPath implements TaldaDexPathInterface
{
    /**
     * The wrapped object. Every getter and delegate reads it at call time.
     */
    IData m_data;
    // Property key constants
    private static final String PROPERTY_KEY_PORT = "Port";
    /**
     * These names are passed as-is to getProperty. The getter and the matching getPropertyKey
     * method share each constant, so renaming one changes both.
     */
    private static final String PROPERTY_KEY_PATHID = "Pathid";
    private static final String PROPERTY_KEY_TARGETID = "Targetid";
    private static final String PROPERTY_KEY_LUN = "Lun";
    private static final String PROPERTY_KEY_ARRAYTYPE = "Arraytype";
    private static final String PROPERTY_KEY_DEVTYPE = "Devtype";
    private static final String PROPERTY_KEY_ORGARRAYTYPE =
        "Orgarraytype";
    private static final String PROPERTY_KEY_NUMOFDEVS = "Numofdevs";
    private static final String PROPERTY_KEY_CONDITION = "Condition";
    private static final String PROPERTY_KEY_ISPREFERRED = "Ispreferred";
    private static final String PROPERTY_KEY_ARRAYSTATUS =
        "Arraystatus";
    private static final String PROPERTY_KEY_DEVICESTATUS =
        "Devicestatus";
    private static final String PROPERTY_KEY_MONITORINTERVALTIME
        = "Monitorintervaltime";
    private static final String PROPERTY_KEY_ARRAYNAME = "Arrayname";
    private static final String PROPERTY_KEY_ISVALIDLICENSE =
        "Isvalidlicense";
    private static final String PROPERTY_KEY_NAME = "Name";
    private static final String PROPERTY_KEY_STATE = "State";

    public TaldaDexPath( IData data )
    {
        // Stores the reference as given. Property changes on data show through this wrapper.
        m_data = data;
    }
    /**
     * The key is a literal here, with no constant and no getPropertyKey method. Returns null if
     * the property is absent or the lookup throws.
     */
    public I18NFormattedString getStateDescription() 
    {
        I18NFormattedString value = null;
        Property property = null;
        try
        {
            property = getProperty("StateDescription");
        }
        catch(Exception e){}
        if(property != null)
            value = (I18NFormattedString)property.getValue();
        return value;
    }

    /**
    * The string equivalent of property key for the
    * port property.
    * For more information {@see #getPort()}
    *
    * @return the string port property key
    */
    public String getPropertyKeyPort()
    {
        return PROPERTY_KEY_PORT;
    }

    /**
    * The Port
    *
    * @return the Port.
    */
    public Uint32 getPort()
    {
        // All typed getters follow this pattern. The value starts as null, is set only if the
        // property is found, and lookup exceptions are swallowed. Callers must allow for null.
        Uint32 value = null;
        Property property = null;
        try
        {
            // DMPProperty shows this value as the port number.
            property = getProperty( PROPERTY_KEY_PORT );
        }
        catch(Exception e){}
        if(property != null)
            value = (Uint32)property.getValue();
        return value;
    }

    /**
    * The string equivalent of property key for the
    * pathid property.
    * For more information {@see #getPathid()}
    *
    * @return the string pathid property key
    */
    public String getPropertyKeyPathid()
    {
        return PROPERTY_KEY_PATHID;
    }

    /**
     * Same pattern as getPort: a Uint32, or null when the property is absent.
     */
    public Uint32 getPathid()
    {
        Uint32 value = null;
        Property property = null;
        try
        {
            property = getProperty( PROPERTY_KEY_PATHID );
        }
        catch(Exception e){}
        if(property != null)
            value = (Uint32)property.getValue();
        return value;
    }

     /**
     * The string equivalent of property key for the
     * targetid property.
     * For more information {@see #getTargetid()}
     *
     * @return the string targetid property key
     */
     public String getPropertyKeyTargetid()
     {
         return PROPERTY_KEY_TARGETID;
     }

     /**
      * DMPProperty shows this as the target id.
      */
     public Uint32 getTargetid()
     {
         Uint32 value = null;
         Property property = null;
         try
         {
             property = getProperty( PROPERTY_KEY_TARGETID );
         }
         catch(Exception e){}
         if(property != null)
             value = (Uint32)property.getValue();
         return value;
     }

     /**
     * The string equivalent of property key for the
     * Lun property.
     * For more information {@see #getLun()}
     *
     * @return the string Lun property key
     */
     public String getPropertyKeyLun()
     {
         return PROPERTY_KEY_LUN;
     }

     /**
      * DMPProperty shows this as the LUN.
      */
     public Uint32 getLun()
     {
         Uint32 value = null;
         Property property = null;
         try
         {
             property = getProperty( PROPERTY_KEY_LUN );
         }
         catch(Exception e){}
         if(property != null)
             value = (Uint32)property.getValue();
         return value;
     }

     /**
     * The string equivalent of property key for the
     * arraytype property.
     * For more information {@see #getArraytype()}
     *
     * @return the string arraytype property key
     */
     public String getPropertyKeyArraytype()
     {
         return PROPERTY_KEY_ARRAYTYPE;
     }

     /**
      * The Arraytype
      *
      * @return the Arraytype.
      */
     public Uint32 getArraytype()
     {
         Uint32 value = null;
         Property property = null;
         try
         {
             property = getProperty( PROPERTY_KEY_ARRAYTYPE );
         }
         catch(Exception e){}
         if(property != null)
             value = (Uint32)property.getValue();
         return value;
     }

     /**
     * The string equivalent of property key for the
     * devtype property.
     * For more information {@see #getDevtype()}
     *
     * @return the string devtype property key
     */
     public String getPropertyKeyDevtype()
     {
         return PROPERTY_KEY_DEVTYPE;
     }

     /**
      * The Devtype
      *
      * @return the Devtype.
      */
     public Uint32 getDevtype()
     {
         Uint32 value = null;
         Property property = null;
         try
         {
             property = getProperty( PROPERTY_KEY_DEVTYPE );
         }
         catch(Exception e){}
         if(property != null)
             value = (Uint32)property.getValue();
         return value;
     }

     /**
     * The string equivalent of property key for the
     * orgarraytype property.
     * For more information {@see #getOrgarraytype()}
     *
     * @return the string orgarraytype property key
     */
     public String getPropertyKeyOrgarraytype()
     {
         return PROPERTY_KEY_ORGARRAYTYPE;
     }

     /**
      * The Orgarraytype
      *
      * @return the Orgarraytype.
      */
     public Uint32 getOrgarraytype()
     {
         // Same key pattern as getArraytype but a separate property. The two values are read
         // independently.
         Uint32 value = null;
         Property property = null;
         try
         {
             property = getProperty( PROPERTY_KEY_ORGARRAYTYPE );
         }
         catch(Exception e){}
         if(property != null)
             value = (Uint32)property.getValue();
         return value;
     }

     /**
     * The string equivalent of property key for the
     * numofdevs property.
     * For more information {@see #getNumofdevs()}
     *
     * @return the string numofdevs property key
     */
     public String getPropertyKeyNumofdevs()
     {
         return PROPERTY_KEY_NUMOFDEVS;
     }

     /**
      * The Numofdevs
      *
      * @return the Numofdevs.
      */
     public Uint32 getNumofdevs()
     {
         Uint32 value = null;
         Property property = null;
         try
         {
             property = getProperty( PROPERTY_KEY_NUMOFDEVS );
         }
         catch(Exception e){}
         if(property != null)
             value = (Uint32)property.getValue();
         return value;
     }

     /**
     * The string equivalent of property key for the
     * condition property.
     * For more information {@see #getCondition()}
     *
     * @return the string condition property key
     */
     public String getPropertyKeyCondition()
     {
         return PROPERTY_KEY_CONDITION;
     }

     /**
      * The Condition
      *
      * @return the Condition.
      */
     public Uint32 getCondition()
     {
         // A Uint32 code read as stored. Its meaning is decided by whoever sets the property.
         Uint32 value = null;
         Property property = null;
         try
         {
             property = getProperty( PROPERTY_KEY_CONDITION );
         }
         catch(Exception e){}
         if(property != null)
             value = (Uint32)property.getValue();
         return value;
     }

     /**
     * The string equivalent of property key for the
     * ispreferred property.
     * For more information {@see #getIspreferred()}
     *
     * @return the string ispreferred property key
     */
     public String getPropertyKeyIspreferred()
     {
         return PROPERTY_KEY_ISPREFERRED;
     }

     /**
     * The Ispreferred
     *
     * @return the Ispreferred.
     */
      public Bool getIspreferred()
     {
         // Returns a Bool wrapper, not a primitive boolean, so a missing property gives null, not
         // false.
         Bool value = null;
         Property property = null;
         try
         {
             property = getProperty( PROPERTY_KEY_ISPREFERRED );
         }
         catch(Exception e){}
         if(property != null)
             value = (Bool)property.getValue();
         return value;
     }

     /**
     * The string equivalent of property key for the
     * arraystatus property.
     * For more information {@see #getArraystatus()}
     *
     * @return the string arraystatus property key
     */
     public String getPropertyKeyArraystatus()
     {
         return PROPERTY_KEY_ARRAYSTATUS;
     }

     /**
     * The Arraystatus
     *
     * @return the Arraystatus.
     */
      public Uint32 getArraystatus()
     {
         // This property has the same name, Arraystatus, as the input that
         // MethodDmparraymgmtArraystatuschange sends.
         Uint32 value = null;
         Property property = null;
         try
         {
             property = getProperty( PROPERTY_KEY_ARRAYSTATUS );
         }
         catch(Exception e){}
         if(property != null)
             value = (Uint32)property.getValue();
         return value;
     }

     /**
     * The string equivalent of property key for the
     * devicestatus property.
     * For more information {@see #getDevicestatus()}
     *
     * @return the string devicestatus property key
     */
     public String getPropertyKeyDevicestatus()
     {
         return PROPERTY_KEY_DEVICESTATUS;
     }

     /**
     * The Devicestatus
     *
     * @return the Devicestatus.
     */
      public Uint32 getDevicestatus()
     {
         Uint32 value = null;
         Property property = null;
         try
         {
             property = getProperty( PROPERTY_KEY_DEVICESTATUS );
         }
         catch(Exception e){}
         if(property != null)
             value = (Uint32)property.getValue();
         return value;
     }

     /**
     * The string equivalent of property key for the
     * monitorintervaltime property.
     * For more information {@see #getMonitorintervaltime()}
     *
     * @return the string monitorintervaltime property key
     */
     public String getPropertyKeyMonitorintervaltime()
     {
         return PROPERTY_KEY_MONITORINTERVALTIME;
     }

     /**
     * The Monitorintervaltime
     *
     * @return the Monitorintervaltime.
     */
      public Uint32 getMonitorintervaltime()
     {
         // A raw Uint32. No unit conversion is done here.
         Uint32 value = null;
         Property property = null;
         try
         {
             property = getProperty( PROPERTY_KEY_MONITORINTERVALTIME );
         }
         catch(Exception e){}
         if(property != null)
             value = (Uint32)property.getValue();
         return value;
     }

     /**
     * The string equivalent of property key for the
     * arrayname property.
     * For more information {@see #getArrayname()}
     *
     * @return the string arrayname property key
     */
     public String getPropertyKeyArrayname()
     {
         return PROPERTY_KEY_ARRAYNAME;
     }

     /**
     * The Arrayname
     *
     * @return the Arrayname.
     */
      public UnicodeString getArrayname()
     {
         // Returns a UnicodeString. Call toString for a Java String.
         UnicodeString value = null;
         Property property = null;
         try
         {
             property = getProperty( PROPERTY_KEY_ARRAYNAME );
         }
         catch(Exception e){}
         if(property != null)
             value = (UnicodeString)property.getValue();
         return value;
     }

     /**
     * The string equivalent of property key for the
     * isvalidlicense property.
     * For more information {@see #getIsvalidlicense()}
     *
     * @return the string isvalidlicense property key
     */
     public String getPropertyKeyIsvalidlicense()
     {
         return PROPERTY_KEY_ISVALIDLICENSE;
     }

     /**
     * The Isvalidlicense
     *
     * @return the Isvalidlicense.
     */
      public Bool getIsvalidlicense()
     {
         // A Bool, null when the property is absent.
         Bool value = null;
         Property property = null;
         try
         {
             property = getProperty( PROPERTY_KEY_ISVALIDLICENSE );
         }
         catch(Exception e){}
         if(property != null)
             value = (Bool)property.getValue();
         return value;
     }

     /**
     * The string equivalent of property key for the
     * name property.
     * For more information {@see #getName()}
     *
     * @return the string name property key
     */
     public String getPropertyKeyName()
     {
         return PROPERTY_KEY_NAME;
     }

     /**
     * The Name
     *
     * @return the Name.
     */
      public UnicodeString getName()
     {
         // DMPProperty shows this as the path name.
         UnicodeString value = null;
         Property property = null;
         try
         {
             property = getProperty( PROPERTY_KEY_NAME );
         }
         catch(Exception e){}
         if(property != null)
             value = (UnicodeString)property.getValue();
         return value;
     }

     /**
     * The string equivalent of property key for the
     * state property.
     * For more information {@see #getState()}
     *
     * @return the string state property key
     */
     public String getPropertyKeyState()
     {
         return PROPERTY_KEY_STATE;
     }

     /**
     * The State
     *
     * @return the State.
     */
      public Uint32 getState()
     {
         // DMPProperty treats 0 and any nonzero value as two different display states.
         Uint32 value = null;
         Property property = null;
         try
         {
             property = getProperty( PROPERTY_KEY_STATE );
         }
         catch(Exception e){}
         if(property != null)
             value = (Uint32)property.getValue();
         return value;
     }
 
 	/**
 	 * @see vrts.ob.ci.dom.IData#getParentContainer()
 	 */
 	public IContainer getParentContainer()
 	{
		// From here on every method forwards to m_data unchanged. Return values and XError pass
		// straight through.
		return m_data.getParentContainer();
 	}
 	/**
 	 * @see vrts.ob.ci.dom.IData#getId()
 	 */
 	public VxObjID getId()
 	{
		return m_data.getId();
 	}
 	/**
 	 * @see vrts.ob.ci.dom.IData#getType()
 	 */
 	public String getType()
 	{
		return m_data.getType();
 	}
 	/**
 	 * @see vrts.ob.ci.dom.IData#getFlags()
 	 */
 	public long getFlags()
 	{
		return m_data.getFlags();
 	}
 	/**
 	 * @see vrts.ob.ci.dom.IData#getCreatorProvider()
 	 */
 	public Provider getCreatorProvider()
 	{
		return m_data.getCreatorProvider();
 	}
 	/**
 	 * @see vrts.ob.ci.dom.IData#getProperties()
 	 */
 	public PropertySet getProperties()
 	{
		return m_data.getProperties();
 	}
 	/**
 	 * @see vrts.ob.ci.dom.IData#getProperty(String)
 	 */
 	public Property getProperty(String name)
 	{
		// The typed getters above all go through this single method.
		return m_data.getProperty(name);
 	}
 	/**
 	 * @see vrts.ob.ci.dom.IData#callDispatch(IOperation)
 	 */
 	public OperationResponse callDispatch(IOperation iOperation) throws XError
 	{
		// The operation runs against the wrapped object, not this wrapper.
		return m_data.callDispatch(iOperation);
 	}
 	/**
 	 * @see vrts.ob.ci.dom.IData#getParents(String)
 	 */
 	public Vector getParents(String type) throws XError
 	{
		return m_data.getParents(type);
 	}
 	/**
 	 * @see vrts.ob.ci.dom.IData#getChildren(String)
 	 */
 	public Vector getChildren(String type) throws XError
 	{
		return m_data.getChildren(type);
 	}
 	/**
 	 * @see vrts.ob.ci.dom.IData#queryInterfaces()
 	 */
 	public Vector queryInterfaces()
 	{
		return m_data.queryInterfaces();
 	}
 	/**
 	 * @see vrts.ob.ci.dom.IData#getProviderForInterface(GUID)
 	 */
 	public Provider getProviderForInterface(
 		GUID interfaceGUID)
 	{
		return m_data.getProviderForInterface(interfaceGUID);
 	}
 	/**
 	 * @see vrts.ob.ci.dom.IData#isA(String)
 	 */
 	public boolean isA(String type)
 	{
		return m_data.isA(type);
 	}
 	/**
 	 * @see vrts.ob.ci.dom.IData#getContainedTypes()
 	 */
 	public Vector getContainedTypes()
 	{
		return m_data.getContainedTypes();
 	}
 	/**
 	 * @see vrts.ob.ci.dom.IData#setProperty(Property)
 	 */
 	public void setProperty(Property property) throws XError
 	{
		// Writes go to the wrapped object, so later getter calls return the new value.
		m_data.setProperty(property);
 	}
 	/**
 	 * @see vrts.ob.ci.dom.IData#registerInterface(GUID, VxObjID)
 	 */
 	public void registerInterface(GUID guid, VxObjID objId) throws XError
 	{
		m_data.registerInterface(guid, objId);
 	}
 	/**
 	 * @see vrts.ob.ci.dom.IData#deregisterInterface(GUID)
 	 */
 	public void deregisterInterface(GUID guid) throws XError
 	{
		m_data.deregisterInterface(guid);
 	}
 	/**
 	 * @see vrts.ob.ci.dom.IData#addChild(VxObjID)
 	 */
 	public void addChild(VxObjID childId) throws XError
 	{
		m_data.addChild(childId);
 	}
 	/**
 	 * @see vrts.ob.ci.dom.IData#removeChild(VxObjID)
 	 */
 	public void removeChild(VxObjID childId) throws XError
 	{
		m_data.removeChild(childId);
 	}
 	/**
 	 * @see vrts.ob.ci.dom.IData#addParent(VxObjID)
 	 */
 	public void addParent(VxObjID parentId) throws XError
 	{
		m_data.addParent(parentId);
 	}
 	/**
 	 * @see vrts.ob.ci.dom.IData#removeParent(VxObjID)
 	 */
 	public void removeParent(VxObjID parentId) throws XError
 	{
		m_data.removeParent(parentId);
 	}
 	/**
 	 * @see vrts.ob.ci.dom.IData#setProperties(PropertySet)
 	 */
 	public void setProperties(PropertySet propertySet) throws XError
 	{
		m_data.setProperties(propertySet);
 	}
}
