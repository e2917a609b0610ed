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
 * Extends IData with one typed getter and one key-name method per path property. The IData methods
 * are declared again with the same signatures, which adds nothing an implementor must provide
 * beyond IData. In TaldaDexPath each getter returns null when its property is absent or its lookup
 * fails, so callers of this interface should allow for null.
 */
public interface TaldaDexPathInterface extends IData
{
    /**
     * Unlike the other properties, this one has no matching getPropertyKey method. TaldaDexPath
     * reads it under the key "StateDescription".
     */
    public I18NFormattedString getStateDescription(); 
    /**
    * The string equivalent of property key for the
    * port property.
    * For more information {@see #getPort()}
    *
    * @return the string port property key
    */
    public String getPropertyKeyPort();
    
    /**
    * The Port
    *
    * @return the Port.
    */
    public Uint32 getPort(); 

    /**
    * The string equivalent of property key for the
    * pathid property.
    * For more information {@see #getPathid()}
    *
    * @return the string pathid property key
    */
    public String getPropertyKeyPathid();

    /**
    * The Pathid
    *
    * @return the Pathid.
    */
    public Uint32 getPathid();
     
     /**
     * The string equivalent of property key for the
     * targetid property.
     * For more information {@see #getTargetid()}
     *
     * @return the string targetid property key
     */
     public String getPropertyKeyTargetid();


     /**
     * The Targetid
     *
     * @return the Targetid.
     */
     public Uint32 getTargetid();
     
     /**
     * The string equivalent of property key for the
     * Lun property.
     * For more information {@see #getLun()}
     *
     * @return the string Lun property key
     */
     public String getPropertyKeyLun();


     /**
     * The Lun
     *
     * @return the Lun.
     */
     public Uint32 getLun();
     
     /**
     * The string equivalent of property key for the
     * arraytype property.
     * For more information {@see #getArraytype()}
     *
     * @return the string arraytype property key
     */
     public String getPropertyKeyArraytype();

     /**
     * The Arraytype
     *
     * @return the Arraytype.
     */
     public Uint32 getArraytype(); 

     /**
     * The string equivalent of property key for the
     * devtype property.
     * For more information {@see #getDevtype()}
     *
     * @return the string devtype property key
     */
     public String getPropertyKeyDevtype();

     /**
     * The Devtype
     *
     * @return the Devtype.
     */
     public Uint32 getDevtype(); 

     /**
     * The string equivalent of property key for the
     * orgarraytype property.
     * For more information {@see #getOrgarraytype()}
     *
     * @return the string orgarraytype property key
     */
     public String getPropertyKeyOrgarraytype();

     /**
     * The Orgarraytype
     *
     * @return the Orgarraytype.
     */
     public Uint32 getOrgarraytype(); 

     /**
     * The string equivalent of property key for the
     * numofdevs property.
     * For more information {@see #getNumofdevs()}
     *
     * @return the string numofdevs property key
     */
     public String getPropertyKeyNumofdevs();

     /**
     * The Numofdevs
     *
     * @return the Numofdevs.
     */
     public Uint32 getNumofdevs(); 

     /**
     * The string equivalent of property key for the
     * condition property.
     * For more information {@see #getCondition()}
     *
     * @return the string condition property key
     */
     public String getPropertyKeyCondition();

     /**
     * The Condition
     *
     * @return the Condition.
     */
     public Uint32 getCondition();

     /**
     * The string equivalent of property key for the
     * ispreferred property.
     * For more information {@see #getIspreferred()}
     *
     * @return the string ispreferred property key
     */
     public String getPropertyKeyIspreferred();
     
     /**
     * The Ispreferred
     *
     * @return the Ispreferred.
     */
     public Bool getIspreferred(); 

     /**
     * The string equivalent of property key for the
     * arraystatus property.
     * For more information {@see #getArraystatus()}
     *
     * @return the string arraystatus property key
     */
     public String getPropertyKeyArraystatus();
     
     /**
     * The Arraystatus
     *
     * @return the Arraystatus.
     */
     public Uint32 getArraystatus(); 

     /**
     * The string equivalent of property key for the
     * devicestatus property.
     * For more information {@see #getDevicestatus()}
     *
     * @return the string devicestatus property key
     */
     public String getPropertyKeyDevicestatus();

     /**
     * The Devicestatus
     *
     * @return the Devicestatus.
     */
     public Uint32 getDevicestatus(); 

     /**
     * The string equivalent of property key for the
     * monitorintervaltime property.
     * For more information {@see #getMonitorintervaltime()}
     *
     * @return the string monitorintervaltime property key
     */
     public String getPropertyKeyMonitorintervaltime();

     /**
     * The Monitorintervaltime
     *
     * @return the Monitorintervaltime.
     */
     public Uint32 getMonitorintervaltime();

     /**
     * The string equivalent of property key for the
     * arrayname property.
     * For more information {@see #getArrayname()}
     *
     * @return the string arrayname property key
     */
     public String getPropertyKeyArrayname();

     /**
     * The Arrayname
     *
     * @return the Arrayname.
     */
     public UnicodeString getArrayname(); 

     /**
     * The string equivalent of property key for the
     * isvalidlicense property.
     * For more information {@see #getIsvalidlicense()}
     *
     * @return the string isvalidlicense property key
     */
     public String getPropertyKeyIsvalidlicense();

     /**
     * The Isvalidlicense
     *
     * @return the Isvalidlicense.
     */
     public Bool getIsvalidlicense(); 

     /**
     * The string equivalent of property key for the
     * name property.
     * For more information {@see #getName()}
     *
     * @return the string name property key
     */
     public String getPropertyKeyName();

     /**
     * The Name
     *
     * @return the Name.
     */
     public UnicodeString getName(); 

     /**
     * The string equivalent of property key for the
     * state property.
     * For more information {@see #getState()}
     *
     * @return the string state property key
     */
     public String getPropertyKeyState();

     /**
     * The State
     *
     * @return the State.
     */
     public Uint32 getState(); 
 	/**
 	 * @see vrts.ob.ci.dom.IData#getParentContainer()
 	 */
 	public IContainer getParentContainer();
 	/**
 	 * @see vrts.ob.ci.dom.IData#getId()
 	 */
 	public VxObjID getId();
 	/**
 	 * @see vrts.ob.ci.dom.IData#getType()
 	 */
 	public String getType();
 	/**
 	 * @see vrts.ob.ci.dom.IData#getFlags()
 	 */
 	public long getFlags();
 	/**
 	 * @see vrts.ob.ci.dom.IData#getCreatorProvider()
 	 */
 	public Provider getCreatorProvider();
 	/**
 	 * @see vrts.ob.ci.dom.IData#getProperties()
 	 */
 	public PropertySet getProperties();
 	/**
 	 * @see vrts.ob.ci.dom.IData#getProperty(String)
 	 */
 	public Property getProperty(String name);
 	/**
 	 * @see vrts.ob.ci.dom.IData#callDispatch(IOperation)
 	 */
 	public OperationResponse callDispatch(IOperation iOperation) throws XError;
 	/**
 	 * @see vrts.ob.ci.dom.IData#getParents(String)
 	 */
 	public Vector getParents(String type) throws XError;
 	/**
 	 * @see vrts.ob.ci.dom.IData#getChildren(String)
 	 */
 	public Vector getChildren(String type) throws XError;
 	/**
 	 * @see vrts.ob.ci.dom.IData#queryInterfaces()
 	 */
 	public Vector queryInterfaces();
 	/**
 	 * @see vrts.ob.ci.dom.IData#getProviderForInterface(GUID)
 	 */
 	public Provider getProviderForInterface(
 		GUID interfaceGUID);
 	/**
 	 * @see vrts.ob.ci.dom.IData#isA(String)
 	 */
 	public boolean isA(String type);
 	/**
 	 * @see vrts.ob.ci.dom.IData#getContainedTypes()
 	 */
 	public Vector getContainedTypes();
 	/**
 	 * @see vrts.ob.ci.dom.IData#setProperty(Property)
 	 */
 	public void setProperty(Property property) throws XError;
 	/**
 	 * @see vrts.ob.ci.dom.IData#registerInterface(GUID, VxObjID)
 	 */
 	public void registerInterface(GUID guid, VxObjID objId) throws XError;
 	/**
 	 * @see vrts.ob.ci.dom.IData#deregisterInterface(GUID)
 	 */
 	public void deregisterInterface(GUID guid) throws XError;
 	/**
 	 * @see vrts.ob.ci.dom.IData#addChild(VxObjID)
 	 */
 	public void addChild(VxObjID childId) throws XError;
 	/**
 	 * @see vrts.ob.ci.dom.IData#removeChild(VxObjID)
 	 */
 	public void removeChild(VxObjID childId) throws XError;
 	/**
 	 * @see vrts.ob.ci.dom.IData#addParent(VxObjID)
 	 */
 	public void addParent(VxObjID parentId) throws XError;
 	/**
 	 * @see vrts.ob.ci.dom.IData#removeParent(VxObjID)
 	 */
 	public void removeParent(VxObjID parentId) throws XError;
 	/**
 	 * @see vrts.ob.ci.dom.IData#setProperties(PropertySet)
 	 */
 	public void setProperties(PropertySet propertySet) throws XError;
}
