/*
 * Gathers what one volume manager server call needs and then reads back what it returned. Callers
 * set a target (a wrapper or a dispatch object), optional interface text and typed parameters, all
 * in one PropertySet, then call doOperation. Afterwards the same instance reads the results:
 * getParameter* look in the response first and fall back to the inputs, and getTask turns the
 * response's task id into the shared VmProgress wrapper from VmObjectFactory. The response field
 * is overwritten by each doOperation that gets an answer, so results belong to the latest call.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.Database;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.ci.lang.dom.SimpleString;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.Uint64;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.objects.VISISObject;
import vrts.vxvm.util.VxVmLibCommon;

/**
 * One server operation on a volume manager object: the (major, minor) code pair, the object, the
 * interface and the named parameters. doOperation sends it through IData.callDispatch; the
 * response's property set then answers the getParameter* calls, and its task id gives getTask.
 */
public class VmOperation {
    protected int majorCode;
    protected int minorCode;
    protected VmObject object = null;
    /**
     * Used in place of object by both doOperation and getTask, so one of the two must be set
     * before either is called.
     */
    protected IData dispatchObject = null;
    /**
     * Empty means no explicit interface; getInterfaceGUID then asks the target for its interfaces.
     */
    protected String iinterface = "";
    protected boolean asynchronous = true;
    protected boolean showErrors = true;
    /**
     * Keyed by parameter name; setParameter replaces an earlier property with the same key, so the
     * last value set wins.
     */
    protected PropertySet parameters = new PropertySet();
    /**
     * Filled by doOperation, either from callDispatch or from an XError that carries an
     * OperationResponse; getParameterObject and getTask read it.
     */
    protected OperationResponse response = null;

    public VmOperation(int major, int minor) {
        majorCode = major;
        minorCode = minor;
    }

    public void setObject(VmObject obj) {
        object = obj;
    }

    public VmObject getObject() {
        return object;
    }

    /**
     * The interface GUID, as text; when none is set the first interface of the object is used.
     */
    public void setInterface(String i) {
        iinterface = i;
    }

    public String getInterface() {
        return iinterface;
    }

    /**
     * The operation goes to this object instead of the one set with setObject.
     */
    public void setDispatchObject(IData obj) {
        dispatchObject = obj;
    }

    public void setAsynchronous(boolean value) {
        asynchronous = value;
    }

    public boolean getAsynchronous() {
        return asynchronous;
    }

    /**
     * When false, a failed operation is not reported to the user by doOperation.
     */
    public void setShowErrors(boolean value) {
        showErrors = value;
    }

    public PropertySet getParameters() {
        return parameters;
    }

    // ---------------------------------------------------------------
    // input parameters

    public void setParameter(Property property) throws XError {
        // Removing first keeps one property per key; for example setParameter("size", 1) then
        // setParameter("size", 2L) leaves a single Uint64 property.
        if (parameters.getProperty(property.getKey()) != null)
            parameters.remove(property.getKey());
        parameters.insert(property);
    }

    /**
     * The type code must agree with the class of value, using the same numbering as typeOf.
     */
    protected void setParameter(String name, int type, Object value) throws XError {
        Property property = new Property();
        property.setKey(name);
        property.setPropertyType(type);
        property.setValue(value);
        setParameter(property);
    }

    public void setParameter(String name, boolean value) throws XError {
        setParameter(name, 1, new Bool(value));
    }

    public void setParameter(String name, int value) throws XError {
        setParameter(name, 2, new Int32(value));
    }

    public void setParameter(String name, long value) throws XError {
        setParameter(name, 5, new Uint64(value));
    }

    public void setParameter(String name, String value) throws XError {
        // A null string is sent as an empty UnicodeString, not as a null value.
        setParameter(name, 7, new UnicodeString(value == null ? "" : value));
    }

    public void setParameter(String name, VmObject value) throws XError {
        // A null wrapper still inserts a type 11 property, but with a null value.
        setParameter(name, 11, value == null ? null : value.getId());
    }

    public void setParameter(String name, VxObjID value) throws XError {
        setParameter(name, 11, value);
    }

    public void setParameter(String name, PropertySet value) throws XError {
        setParameter(name, 10, value);
    }

    /**
     * Wrapped objects go as their ids and Strings as UnicodeStrings; the property takes the type
     * of its first element.
     */
    public void setParameter(String name, Vector value) throws XError {
        Vector list = new Vector();
        // Type 11 is also what an empty or null Vector gets; in that case an empty list is sent,
        // never null.
        int type = 11;
        if (value != null) {
            for (int i = 0; i < value.size(); i++) {
                Object o = value.elementAt(i);
                if (o instanceof VISISObject)
                    o = ((VISISObject) o).getId();
                else if (o instanceof IData)
                    o = ((IData) o).getId();
                else if (o instanceof String)
                    o = new UnicodeString((String) o);
                // Only the first converted element decides the type; for example {"a", disk} is
                // typed 7 even though its second element becomes an id.
                if (i == 0)
                    type = typeOf(o);
                list.addElement(o);
            }
        }
        setParameter(name, type, list);
    }

    public void setSimpleStringParameter(String name, String value) throws XError {
        setParameter(name, 6, new SimpleString(value == null ? "" : value));
    }

    public void setUint32Parameter(String name, int value) throws XError {
        setParameter(name, 3, new Uint32(value));
    }

    public void setUint32Parameter(String name, long value) throws XError {
        // The long overload lets values above the int range reach the Uint32.
        setParameter(name, 3, new Uint32(value));
    }

    private static int typeOf(Object o) {
        if (o instanceof Bool) return 1;
        if (o instanceof Int32) return 2;
        if (o instanceof Uint32) return 3;
        if (o instanceof Uint64) return 5;
        if (o instanceof SimpleString) return 6;
        if (o instanceof UnicodeString) return 7;
        if (o instanceof PropertySet) return 10;
        // Anything not matched above, ids included, is typed 11.
        return 11;
    }

    // ---------------------------------------------------------------
    // results: the response's properties first, then the parameters

    public Object getParameterObject(String name) throws XError {
        Property property = null;
        // A name present in both the response and the inputs resolves to the response's value;
        // inputs answer only names the server did not return.
        if (response != null && response.getPropertySet() != null)
            property = response.getPropertySet().getProperty(name);
        if (property == null)
            property = parameters.getProperty(name);
        return property == null ? null : property.getValue();
    }

    public String getParameterString(String name) throws XError {
        Object value = getParameterObject(name);
        return value == null ? null : value.toString();
    }

    public boolean getParameterboolean(String name) throws XError {
        Object value = getParameterObject(name);
        // A missing value, or one that is not a Bool, gives false rather than an exception.
        return value instanceof Bool && ((Bool) value).booleanValue();
    }

    public Vector getParameterVector(String name) throws XError {
        return (Vector) getParameterObject(name);
    }

    public Database getParameterDatabase(String name) throws XError {
        return (Database) getParameterObject(name);
    }

    public OperationResponse getResponse() {
        return response;
    }

    // ---------------------------------------------------------------
    // the call

    /**
     * Dispatches the operation. A failure the server reports, in an XError or in the answer's
     * Result, goes to VxVmLibCommon.handleTaskError (unless setShowErrors(false)); an XError is
     * thrown on.
     */
    public OperationResponse doOperation() throws XError {
        // A dispatch object overrides the wrapper as the target, and its id and interfaces are
        // what the call carries.
        IData target = dispatchObject != null ? dispatchObject : object.getIData();
        ISISOperation op = new ISISOperation(majorCode, minorCode);
        op.setOperationValue("ObjectId", target.getId());
        op.setOperationValue("InterfaceId", getInterfaceGUID(target));
        op.setOperationValue("InputPropertySet", parameters);
        if (Bug.DEBUGLOG)
            Bug.log(this, "doOperation " + majorCode + "," + minorCode + " on " + target.getId());
        try {
            response = target.callDispatch(op);
        } catch (XError xe) {
            // The server can attach its answer as the first error parameter; keeping it lets
            // getParameter* and getTask read a failed call's output, and the error is still
            // rethrown after it is reported.
            Vector ev = xe.getErrorParameters();
            if (ev != null && ev.size() > 0 && ev.elementAt(0) instanceof OperationResponse) {
                response = (OperationResponse) ev.elementAt(0);
                if (showErrors && response.getPropertySet() != null)
                    VxVmLibCommon.handleTaskError(target, xe, response.getPropertySet());
            }
            throw xe;
        }
        // A Result the server sets in the answer is reported the same way.
        if (showErrors && response != null && response.getPropertySet() != null)
            VxVmLibCommon.handleTaskError(target, response.getPropertySet());
        return response;
    }

    private GUID getInterfaceGUID(IData target) throws XError {
        // Explicit text is parsed as a GUID; otherwise the target's first interface is used. When
        // the target lists none, null goes into InterfaceId.
        if (iinterface != null && iinterface.length() > 0)
            return new GUID(iinterface);
        Vector interfaces = target.queryInterfaces();
        if (interfaces != null && interfaces.size() > 0)
            return (GUID) interfaces.elementAt(0);
        return null;
    }

    /**
     * The task the server started for the last doOperation, or null when there is none.
     */
    public VmProgress getTask() {
        if (response == null)
            return null;
        try {
            // A missing task id, or one that is not a VxObjID, means the operation started no
            // task.
            Object id = response.getTaskId();
            if (!(id instanceof VxObjID))
                return null;
            // The id is resolved in the same container as the target, and createTask returns the
            // cached wrapper, so listeners on it are shared with other callers.
            IData target = dispatchObject != null ? dispatchObject : object.getIData();
            IData task = VmObjectFactory.getIDataFromId(target, (VxObjID) id);
            return task == null ? null : VmObjectFactory.createTask(task);
        } catch (XError xe) {
            Bug.log(xe);
        } catch (InvalidTypeException ite) {
        }
        return null;
    }
}
