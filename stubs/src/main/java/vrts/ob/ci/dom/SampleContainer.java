package vrts.ob.ci.dom;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.dom.notify.EventTreeModel;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

/**
 * Part of the management-server stand-in: the in-memory database of one
 * connected host, loaded from sample data (see SampleData). callDispatch on
 * any of its objects logs the operation to ServerLog and answers success
 * with the sample data's matching answer set.
 */
class SampleContainer extends SampleObject implements IContainer {

    /** Every object is of this type. */
    static final String ROOT_TYPE = "VRTS_Object";

    String serverName;
    int users;              // connects through DatabaseManager not yet disconnected
    Provider provider;
    LinkedHashMap objects = new LinkedHashMap();
    Hashtable supertypes = new Hashtable();
    Vector answers = new Vector();
    Vector registrations = new Vector();

    /** An answer block: interface, codes and object type ("*" for any), and its set. */
    static class Answer {
        String interfaceId;
        int major;
        int minor;
        String objectType;
        PropertySet set = new PropertySet();
    }

    SampleContainer(String serverName) {
        super(null, new VxObjID("{" + serverName + "}"), "VRTS_Container");
        container = this;
        this.serverName = serverName;
    }

    public String getServerName() {
        return serverName;
    }

    SampleObject find(VxObjID id) {
        return (id == null) ? null : (SampleObject)objects.get(id);
    }

    /** True when type is wanted or one of its declared supertypes, at any depth. */
    boolean isSubtype(String type, String wanted) {
        if (type == null || wanted == null)
            return false;
        if (type.equals(wanted) || wanted.equals(ROOT_TYPE))
            return true;
        Vector supers = (Vector)supertypes.get(type);
        if (supers != null)
            for (int i = 0; i < supers.size(); i++)
                if (isSubtype((String)supers.elementAt(i), wanted))
                    return true;
        return false;
    }

    /** The ids whose objects are of the type; all of them for a null type. */
    Vector ofType(Vector ids, String type) {
        Vector v = new Vector();
        for (int i = 0; i < ids.size(); i++) {
            SampleObject o = find((VxObjID)ids.elementAt(i));
            if (o != null && (type == null || o.isA(type)))
                v.addElement(o.id);
        }
        return v;
    }

    public IData getObject(VxObjID id) throws XError {
        return find(id);
    }

    public Vector getObjects(Object typeOrIds) throws XError {
        Vector v = new Vector();
        if (typeOrIds instanceof String) {
            Object[] all = objects.values().toArray();
            for (int i = 0; i < all.length; i++)
                if (((SampleObject)all[i]).isA((String)typeOrIds))
                    v.addElement(all[i]);
        } else if (typeOrIds instanceof Vector) {
            Vector ids = (Vector)typeOrIds;
            for (int i = 0; i < ids.size(); i++) {
                Object id = ids.elementAt(i);
                IData o = (id instanceof IData) ? (IData)id : find(new VxObjID(String.valueOf(id)));
                if (o != null)
                    v.addElement(o);
            }
            // the server answers a look-up that names no object with an error
            if (v.isEmpty())
                throw new XError("No object found for " + ids);
        } else if (typeOrIds instanceof VxObjID) {
            if (find((VxObjID)typeOrIds) != null)
                v.addElement(find((VxObjID)typeOrIds));
        }
        return v;
    }

    public Vector getObjectsByQuery(UnicodeString query) throws XError {
        StringTokenizer st = new StringTokenizer(String.valueOf(query));
        if (st.countTokens() < 3 || !st.nextToken().equalsIgnoreCase("SELECT")
            || !st.nextToken().equalsIgnoreCase("FROM"))
            throw new XError("Bad query: " + query);
        Vector v = getObjects(st.nextToken());
        if (!st.hasMoreTokens())
            return v;
        String key = st.hasMoreTokens() && st.nextToken().equalsIgnoreCase("WHERE") && st.hasMoreTokens()
            ? st.nextToken() : null;
        if (key == null || !st.hasMoreTokens() || !st.nextToken().equalsIgnoreCase("EQ") || !st.hasMoreTokens())
            throw new XError("Bad query: " + query);
        String value = st.nextToken("").trim();
        Vector found = new Vector();
        for (int i = 0; i < v.size(); i++) {
            Property p = ((IData)v.elementAt(i)).getProperty(key);
            if (p != null && String.valueOf(p.getValue()).equals(value))
                found.addElement(v.elementAt(i));
        }
        return found;
    }

    public synchronized void registerForEvent(Object listener, String eventPattern) throws XError {
        if (!(listener instanceof IDatabaseListener))
            throw new XError("Not a database listener: " + listener);
        registrations.addElement(new Object[] { listener, eventPattern });
    }

    public synchronized void unRegisterForEvent(Object listener, String eventPattern) throws XError {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Object[] r = (Object[])registrations.elementAt(i);
            if (r[0] == listener && r[1].equals(eventPattern))
                registrations.removeElementAt(i);
        }
    }

    public synchronized void disconnect(Object listener) throws XError {
        for (int i = registrations.size() - 1; i >= 0; i--)
            if (((Object[])registrations.elementAt(i))[0] == listener)
                registrations.removeElementAt(i);
        DatabaseManager.getInstance().disconnected(this);
    }

    /** Sends event.vrts.dom.object.&lt;type&gt;.&lt;what&gt; once to each listener registered for it. */
    void fire(SampleObject o, String what, PropertySet data) {
        String event = "event.vrts.dom.object." + o.type + "." + what;
        Vector sent = new Vector();
        Object[] regs;
        synchronized (this) {
            regs = registrations.toArray();
        }
        for (int i = 0; i < regs.length; i++) {
            Object[] r = (Object[])regs[i];
            if (!sent.contains(r[0]) && EventTreeModel.eventMatch(this, event, (String)r[1])) {
                sent.addElement(r[0]);
                ((IDatabaseListener)r[0]).onChange(new ChangeNotification(event, this, o.id, o.type, data));
            }
        }
    }

    /**
     * Logs the operation and answers success with a copy of the answer set
     * for its interface (its InterfaceId value), codes and object type;
     * the most specific answer wins, an empty set when none fits.
     */
    OperationResponse dispatch(SampleObject o, IOperation operation) throws XError {
        if (!(operation instanceof ISISOperation))
            throw new XError("Unknown operation " + operation);
        ISISOperation op = (ISISOperation)operation;
        StringBuffer line = new StringBuffer("OPERATION host=").append(serverName)
            .append(" object=").append(o.id).append(" type=").append(o.type)
            .append(" major=").append(op.getMajorCode()).append(" minor=").append(op.getMinorCode());
        Vector names = op.getOperationValueNames();
        for (int i = 0; i < names.size(); i++)
            flatten(line, (String)names.elementAt(i), op.getOperationValue((String)names.elementAt(i)));
        ServerLog.add(line.toString());

        Object interfaceId = op.getOperationValue("InterfaceId");
        Answer best = null;
        int bestScore = -1;
        for (int i = 0; i < answers.size(); i++) {
            Answer a = (Answer)answers.elementAt(i);
            if (a.major != op.getMajorCode() || a.minor != op.getMinorCode())
                continue;
            int score = 0;
            if (!a.interfaceId.equals("*")) {
                if (interfaceId == null || !new GUID(a.interfaceId).equals(new GUID(interfaceId.toString())))
                    continue;
                score += 2;
            }
            if (!a.objectType.equals("*")) {
                if (!o.isA(a.objectType))
                    continue;
                score += 1;
            }
            if (score > bestScore) {
                best = a;
                bestScore = score;
            }
        }
        PropertySet answer = (best == null) ? new PropertySet() : best.set.copy();
        Property task = answer.getProperty("TaskId");
        op.setOperationSuccess(true);
        VxObjID taskId = null;
        if (task != null)
            taskId = (task.getValue() instanceof VxObjID) ? (VxObjID)task.getValue() : new VxObjID(task.toString());
        return new OperationResponse(true, 0L, answer, provider.toString(), taskId);
    }

    /** Appends " name=value", a property set as " name.Key=value" for each property. */
    static void flatten(StringBuffer line, String name, Object value) {
        if (value instanceof Property) {
            flatten(line, name, ((Property)value).getValue());
        } else if (value instanceof PropertySet) {
            Vector v = ((PropertySet)value).getProperties();
            for (int i = 0; i < v.size(); i++) {
                Property p = (Property)v.elementAt(i);
                flatten(line, name + "." + p.getKey(), p.getValue());
            }
        } else {
            line.append(' ').append(name).append('=').append(value);
        }
    }
}
