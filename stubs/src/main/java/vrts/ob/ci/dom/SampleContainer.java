package vrts.ob.ci.dom;

import java.util.Collections;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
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
 * with the sample data's matching answer set; the objects that answer says
 * to create are added and announced to the listeners.
 */
class SampleContainer extends SampleObject implements IContainer {

    /** Every object is of this type. */
    static final String ROOT_TYPE = "VRTS_Object";

    String serverName;
    int users;              // connects through DatabaseManager not yet disconnected
    Provider provider;
    Map objects = Collections.synchronizedMap(new LinkedHashMap());
    Hashtable supertypes = new Hashtable();
    Vector answers = new Vector();
    Vector registrations = new Vector();
    int created;            // objects the answers created, for their ids

    /**
     * An answer block: interface, codes, object type and id ("*" for any),
     * the conditions on the operation's values, its set, the values made
     * from the operation (key, type code, text with ${..}), the objects it
     * creates, and whether the server refuses the operation.
     */
    static class Answer {
        String interfaceId;
        int major;
        int minor;
        String objectType;
        String objectId = "*";
        Vector conditions = new Vector();
        PropertySet set = new PropertySet();
        Vector values = new Vector();
        Vector creates = new Vector();
        boolean refuse;
        int calls;
    }

    /**
     * An object an answer creates: its type, id (null for a new one), parent
     * lines, interfaces, set and values as in Answer.
     */
    static class Create {
        String type;
        String id;
        Vector parents = new Vector();
        Vector interfaces = new Vector();
        PropertySet set = new PropertySet();
        Vector values = new Vector();
    }

    /**
     * One dispatch: the object, the operation's values by their logged
     * names, the answer's call count and the last object created.
     */
    static class Call {
        SampleObject object;
        LinkedHashMap input = new LinkedHashMap();
        int count;
        SampleObject created;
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
     * for its interface (its InterfaceId value), codes, object type and id
     * whose conditions the operation's values meet; the most specific answer
     * wins, an empty set when none fits. The objects the answer names are
     * created first, then its ${..} values are filled in; a refusing answer
     * is thrown as an XError that holds the response.
     */
    OperationResponse dispatch(SampleObject o, IOperation operation) throws XError {
        if (!(operation instanceof ISISOperation))
            throw new XError("Unknown operation " + operation);
        ISISOperation op = (ISISOperation)operation;
        Call call = new Call();
        call.object = o;
        StringBuffer line = new StringBuffer("OPERATION host=").append(serverName)
            .append(" object=").append(o.id).append(" type=").append(o.type)
            .append(" major=").append(op.getMajorCode()).append(" minor=").append(op.getMinorCode());
        Vector names = op.getOperationValueNames();
        for (int i = 0; i < names.size(); i++)
            flatten(line, call.input, (String)names.elementAt(i), op.getOperationValue((String)names.elementAt(i)));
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
            if (!a.objectId.equals("*")) {
                if (!a.objectId.equals(o.id.toString()))
                    continue;
                score += 4;
            }
            if (!meets(a.conditions, call))
                continue;
            score += 4 * a.conditions.size();
            if (score > bestScore) {
                best = a;
                bestScore = score;
            }
        }
        PropertySet answer = new PropertySet();
        if (best != null) {
            synchronized (this) {
                call.count = ++best.calls;
            }
            for (int i = 0; i < best.creates.size(); i++)
                call.created = create((Create)best.creates.elementAt(i), call);
            answer = best.set.copy();
            fill(answer, best.values, call);
        }
        if (best != null && best.refuse) {
            // refused: an XError whose first parameter is the failed response
            Property result = answer.getProperty("Result");
            long code = (result == null) ? 0L : Long.parseLong(result.toString());
            throw new XError("The server refused the operation (result " + code + ")",
                             new OperationResponse(false, code, answer, provider.toString(), null));
        }
        Property task = answer.getProperty("TaskId");
        op.setOperationSuccess(true);
        VxObjID taskId = null;
        if (task != null)
            taskId = (task.getValue() instanceof VxObjID) ? (VxObjID)task.getValue() : new VxObjID(task.toString());
        return new OperationResponse(true, 0L, answer, provider.toString(), taskId);
    }

    /**
     * True when each condition { name, "is"|"has"|"atleast", text } holds
     * for the call's value of that name: equal to, containing, or a number
     * not below the text, its ${..} filled in.
     */
    boolean meets(Vector conditions, Call call) {
        for (int i = 0; i < conditions.size(); i++) {
            String[] c = (String[])conditions.elementAt(i);
            String value = resolve(c[0], call);
            String text = expand(c[2], call);
            boolean holds;
            if (c[1].equals("atleast")) {
                try {
                    holds = Long.parseLong(value.trim()) >= Long.parseLong(text.trim());
                } catch (NumberFormatException e) {
                    holds = false;
                }
            } else
                holds = c[1].equals("is") ? value.equals(text) : value.indexOf(text) >= 0;
            if (!holds)
                return false;
        }
        return true;
    }

    /**
     * The text a name of an answer block stands for: host, count (the
     * answer's calls so far), new (the id of the object it created last),
     * object (the id of the object operated on), object.&lt;Key&gt; (one of its
     * properties), each &lt;name&gt;.&lt;Key&gt; (that property of each object the
     * list value of the (short) name holds, joined by ","; each &lt;name&gt; the
     * items themselves), query &lt;name&gt; (the ids of the objects that the
     * query text of the name, or the text itself, finds, see SampleQuery,
     * joined by ","), else the operation's value of that logged name or of
     * the name that ends in "." and it, else &lt;id&gt;.&lt;Key&gt; (a property of
     * the object of that id); "" when there is none.
     */
    String resolve(String name, Call call) {
        if (!name.startsWith("each "))
            return text(value(name, call));
        int dot = name.lastIndexOf('.');
        Object list = value(dot < 0 ? name.substring(5) : name.substring(5, dot), call);
        if (!(list instanceof Vector) || ((Vector)list).isEmpty())
            return NONE;
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < ((Vector)list).size(); i++) {
            Object item = ((Vector)list).elementAt(i);
            SampleObject o = (dot < 0) ? null : find(new VxObjID(text(item)));
            if (dot >= 0)
                item = (o == null) ? null : o.getProperty(name.substring(dot + 1));
            b.append(i == 0 ? "" : ",").append(text(item));
        }
        return b.toString();
    }

    /** What each and query stand for when they name no item. */
    static final String NONE = "\u0000";

    static String text(Object value) {
        return (value == null) ? "" : value.toString();
    }

    /** The value a name stands for, as resolve describes, or null. */
    Object value(String name, Call call) {
        Object v = null;
        if (name.equals("host"))
            v = serverName;
        else if (name.equals("count"))
            v = String.valueOf(call.count);
        else if (name.equals("new"))
            v = (call.created == null) ? null : call.created.id;
        else if (name.equals("object"))
            v = call.object.id;
        else if (name.startsWith("object."))
            v = call.object.getProperty(name.substring(7));
        else if (name.startsWith("query ")) {
            // the ids of the objects the query text of the name finds, joined by ","
            StringBuffer b = new StringBuffer();
            try {
                Object query = value(name.substring(6), call);
                Vector found = new SampleQuery(this, (query == null) ? name.substring(6) : text(query)).run();
                for (int i = 0; i < found.size(); i++)
                    b.append(i == 0 ? "" : ",").append(((SampleObject)found.elementAt(i)).id);
            } catch (XError e) {
                System.err.println(e.getMessage());
            }
            v = (b.length() == 0) ? NONE : b.toString();
        } else if (call.input.containsKey(name))
            v = call.input.get(name);
        else {
            Object[] keys = call.input.keySet().toArray();
            for (int i = 0; i < keys.length && v == null; i++)
                if (((String)keys[i]).endsWith("." + name))
                    v = call.input.get(keys[i]);
            int dot = name.indexOf('.');
            SampleObject other = (v == null && dot > 0) ? find(new VxObjID(name.substring(0, dot))) : null;
            if (other != null)
                v = other.getProperty(name.substring(dot + 1));
        }
        return v;
    }

    /**
     * The text with each ${name} replaced by what the name stands for in the
     * call, the innermost first: ${rule${RuleId}.Name} names the object rule2
     * when RuleId is 2.
     */
    String expand(String text, Call call) {
        for (int j; (j = text.lastIndexOf("${")) >= 0; ) {
            int k = text.indexOf('}', j);
            if (k < 0)
                break;
            text = text.substring(0, j) + resolve(text.substring(j + 2, k), call) + text.substring(k + 1);
        }
        return text;
    }

    /**
     * Adds each value { key, type code, text } to the set, its text expanded.
     * A text [a,b,...] is a list of values of the type, each item expanded on
     * its own ([] one empty value); an item with each or query gives one
     * value a name they stand for, the list is left out when they name none;
     * for a key Key* one property a value, Key1, Key2, ...
     */
    void fill(PropertySet set, Vector values, Call call) throws XError {
        for (int i = 0; i < values.size(); i++) {
            String[] v = (String[])values.elementAt(i);
            int type = Integer.parseInt(v[1]);
            if (!v[2].startsWith("[") || !v[2].endsWith("]")) {
                set.update(PropertyTypeFactory.createProperty(type, v[0], expand(v[2], call)));
                continue;
            }
            Vector list = new Vector();
            String[] items = v[2].substring(1, v[2].length() - 1).split(",", -1);
            for (int j = 0; j < items.length; j++) {
                String text = expand(items[j], call);
                String[] parts = { text };
                if (items[j].indexOf("${each ") >= 0 || items[j].indexOf("${query ") >= 0)
                    parts = text.equals(NONE) ? new String[0] : text.split(",", -1);
                for (int k = 0; k < parts.length; k++)
                    list.addElement(PropertyTypeFactory.createProperty(type, v[0], parts[k]).getValue());
            }
            if (v[0].endsWith("*")) {
                // one property a value: Key1, Key2, ...
                String key = v[0].substring(0, v[0].length() - 1);
                for (int j = 0; j < list.size(); j++)
                    set.update(new Property(type, 0L, key + (j + 1), list.elementAt(j)));
            } else if (!list.isEmpty()) {
                Property p = new Property();
                p.setPropertyType(type);
                p.setKey(v[0]);
                p.setValue(list);
                set.update(p);
            }
        }
    }

    /**
     * Creates the object: a new id or the one named, its properties,
     * interfaces and parents (a parent line is an id, or a type and Key=value
     * pairs the parent's properties hold, the last such object); the
     * listeners hear of the new object and of each parent's new child.
     */
    SampleObject create(Create c, Call call) throws XError {
        SampleObject n;
        synchronized (this) {
            String id = (c.id == null) ? c.type + "-" + (++created) : expand(c.id, call);
            n = new SampleObject(this, new VxObjID(id), c.type);
        }
        n.properties = c.set.copy();
        fill(n.properties, c.values, call);
        n.interfaces.addAll(c.interfaces);
        Vector parents = new Vector();
        for (int i = 0; i < c.parents.size(); i++) {
            String[] t = (String[])c.parents.elementAt(i);
            SampleObject parent = (t.length == 1) ? find(new VxObjID(expand(t[0], call))) : null;
            Object[] all = objects.values().toArray();
            for (int j = 0; t.length > 1 && j < all.length; j++) {
                SampleObject p = (SampleObject)all[j];
                boolean fits = p.isA(t[0]);
                for (int k = 1; fits && k < t.length; k++) {
                    int eq = t[k].indexOf('=');
                    Property value = p.getProperty(t[k].substring(0, eq));
                    fits = value != null && value.toString().equals(expand(t[k].substring(eq + 1), call));
                }
                if (fits)
                    parent = p;
            }
            if (parent != null) {
                SampleObject.link(parent, n, parent.id, n.id);
                parents.addElement(parent);
            }
        }
        objects.put(n.id, n);
        fire(n, "object.add", n.properties);
        for (int i = 0; i < parents.size(); i++)
            fire((SampleObject)parents.elementAt(i), "relation.child", null);
        return n;
    }

    /**
     * Appends " name=value", a property set as " name.Key=value" for each
     * property, and keeps each value by that name.
     */
    static void flatten(StringBuffer line, Map values, String name, Object value) {
        if (value instanceof Property) {
            flatten(line, values, name, ((Property)value).getValue());
        } else if (value instanceof PropertySet) {
            Vector v = ((PropertySet)value).getProperties();
            for (int i = 0; i < v.size(); i++) {
                Property p = (Property)v.elementAt(i);
                flatten(line, values, name + "." + p.getKey(), p.getValue());
            }
        } else {
            line.append(' ').append(name).append('=').append(value);
            values.put(name, value);
        }
    }
}
