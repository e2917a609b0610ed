package vrts.ob.ci.dom;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;

/**
 * Part of the management-server stand-in: loads a container from the
 * sample data on the class path, sampledata/&lt;dataset&gt;/ base.data then
 * 001.data ... 008.data where present. Lines ('#' starts a comment line):
 * <pre>
 *   host &lt;name&gt; ostype &lt;n&gt;
 *   provider &lt;name&gt; [&lt;messageCatalogId&gt;]   then its properties (VERSION)
 *   isa &lt;type&gt; &lt;supertype&gt;...                 isA and getObjects(type) follow it
 *   object &lt;id&gt; &lt;type&gt;                         an id seen before continues that object
 *     parent &lt;id&gt;
 *     interface &lt;GUID&gt;
 *     &lt;Key&gt; &lt;typecode&gt; &lt;value to end of line&gt;   the first type-code token ends the key
 *     &lt;Key&gt; 10 {   ...   }                       a nested set
 *     &lt;Key&gt; &lt;typecode&gt; [   ...   ]                a list: one value a line, a Property of that type whose value is a Vector
 *   answer &lt;InterfaceGUID|*&gt; &lt;major&gt; &lt;minor&gt; [&lt;objectType|*&gt; [&lt;objectId|*&gt;]]   then:
 *     when &lt;name&gt; is|has|atleast &lt;text&gt;        the operation's value equals, contains, is no less than the text
 *     refuse                                     callDispatch throws an XError holding the response
 *     &lt;Key&gt; &lt;typecode&gt; &lt;value&gt;                 its set; a value with ${name} is filled in on each call
 *     create &lt;type&gt; [&lt;id&gt;]                      an object to create, then its parent, interface and
 *                                                property lines as an object's (parent: an id or a
 *                                                type and Key=value pairs)
 * </pre>
 * A line that cannot be read is reported on standard error and skipped.
 */
class SampleData {

    static final String[] FILES = { "base", "001", "002", "003", "004", "006", "007", "008" };

    static final int[] TYPE_CODES = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 16, 17, 65541 };

    private SampleContainer container;
    private Object current;
    private SampleContainer.Answer answer;    // the answer block being read
    private Stack sets = new Stack();
    private Property list;         // an open list property: one value of its type code a line, up to "]"
    private Vector links = new Vector();

    static SampleContainer load(String host, String dataset) throws XError {
        SampleData data = new SampleData();
        data.container = new SampleContainer(host);
        data.container.provider = new Provider(host, null, new PropertySet());
        boolean found = false;
        for (int i = 0; i < FILES.length; i++) {
            String name = "sampledata/" + dataset + "/" + FILES[i] + ".data";
            InputStream in = SampleData.class.getClassLoader().getResourceAsStream(name);
            if (in == null)
                continue;
            found = true;
            try {
                data.read(name, new BufferedReader(new InputStreamReader(in, "UTF-8")));
            } catch (IOException e) {
                throw new XError("Cannot read " + name + ": " + e);
            }
        }
        if (!found)
            throw new XError("Unable to connect to host " + host + ": no sample data " + dataset);
        for (int i = 0; i < data.links.size(); i++) {
            Object[] l = (Object[])data.links.elementAt(i);
            SampleObject child = (SampleObject)l[0];
            SampleObject parent = data.container.find((VxObjID)l[1]);
            if (parent == null)
                System.err.println(l[2] + ": no object " + l[1]);
            else
                SampleObject.link(parent, child, parent.id, child.id);
        }
        return data.container;
    }

    private void read(String name, BufferedReader in) throws IOException {
        current = null;
        sets.clear();
        list = null;
        String line;
        for (int n = 1; (line = in.readLine()) != null; n++) {
            String where = name + ":" + n;
            String text = line.trim();
            if (text.length() == 0 || text.startsWith("#"))
                continue;
            try {
                readLine(where, text);
            } catch (Exception e) {
                System.err.println(where + ": " + e.getMessage() + ": " + text);
            }
        }
        if (!sets.isEmpty())
            System.err.println(name + ": a nested set is not closed");
    }

    private void readLine(String where, String text) throws XError {
        if (list != null) {
            if (text.equals("]"))
                list = null;
            else
                ((Vector)list.getValue()).addElement(PropertyTypeFactory.createProperty(list.getPropertyType(), list.getKey(), text).getValue());
            return;
        }
        if (text.equals("}")) {
            if (sets.isEmpty())
                throw new XError("no set to close");
            sets.pop();
            return;
        }
        String[] t = text.split("\\s+");
        if (sets.isEmpty()) {
            String word = t[0];
            if (word.equals("host") && t.length == 4 && t[2].equals("ostype")) {
                current = null;
                return;
            }
            if (word.equals("provider") && t.length >= 2) {
                container.provider = new Provider(t[1], t.length > 2 ? t[2] : null, new PropertySet());
                current = container.provider;
                return;
            }
            if (word.equals("isa") && t.length >= 3) {
                Vector supers = (Vector)container.supertypes.get(t[1]);
                if (supers == null)
                    container.supertypes.put(t[1], supers = new Vector());
                for (int i = 2; i < t.length; i++)
                    supers.addElement(t[i]);
                current = null;
                return;
            }
            if (word.equals("object") && t.length == 3) {
                VxObjID id = new VxObjID(t[1]);
                SampleObject o = container.find(id);
                if (o == null) {
                    o = new SampleObject(container, id, t[2]);
                    container.objects.put(id, o);
                }
                current = o;
                return;
            }
            if (word.equals("parent") && t.length == 2 && current instanceof SampleObject) {
                links.addElement(new Object[] { current, new VxObjID(t[1]), where });
                return;
            }
            if (word.equals("interface") && t.length == 2 && current instanceof SampleObject) {
                ((SampleObject)current).registerInterface(new GUID(t[1]), null);
                return;
            }
            if (word.equals("answer") && t.length >= 4 && t.length <= 6) {
                SampleContainer.Answer a = new SampleContainer.Answer();
                a.interfaceId = t[1];
                a.major = Integer.parseInt(t[2]);
                a.minor = Integer.parseInt(t[3]);
                a.objectType = (t.length >= 5) ? t[4] : "*";
                if (t.length == 6)
                    a.objectId = t[5];
                container.answers.addElement(a);
                current = answer = a;
                return;
            }
            if (word.equals("when") && current == answer && answer != null) {
                String[] c = text.split("\\s+", 4);
                if (c.length == 4 && (c[2].equals("is") || c[2].equals("has") || c[2].equals("atleast"))) {
                    answer.conditions.addElement(new String[] { c[1], c[2], c[3] });
                    return;
                }
            }
            if (word.equals("refuse") && t.length == 1 && current == answer && answer != null) {
                answer.refuse = true;
                return;
            }
            if (word.equals("create") && (t.length == 2 || t.length == 3) && answer != null
                && (current == answer || current instanceof SampleContainer.Create)) {
                SampleContainer.Create c = new SampleContainer.Create();
                c.type = t[1];
                if (t.length == 3)
                    c.id = t[2];
                answer.creates.addElement(c);
                current = c;
                return;
            }
            if (current instanceof SampleContainer.Create && t.length >= 2) {
                SampleContainer.Create c = (SampleContainer.Create)current;
                if (word.equals("parent")) {
                    String[] parent = new String[t.length - 1];
                    System.arraycopy(t, 1, parent, 0, parent.length);
                    c.parents.addElement(parent);
                    return;
                }
                if (word.equals("interface") && t.length == 2) {
                    c.interfaces.addElement(new GUID(t[1]));
                    return;
                }
            }
        }
        readProperty(text, t);
    }

    /** Index of the first token from start on that is a type code, or -1. */
    private static int typeCode(String[] t, int start) {
        for (int i = start; i < t.length; i++)
            for (int j = 0; j < TYPE_CODES.length; j++)
                if (t[i].equals(String.valueOf(TYPE_CODES[j])))
                    return i;
        return -1;
    }

    private void readProperty(String text, String[] t) throws XError {
        int c = typeCode(t, 1);
        if (c < 0)
            throw new XError("not a property line");
        PropertySet target;
        if (!sets.isEmpty())
            target = (PropertySet)sets.peek();
        else if (current instanceof SampleObject)
            target = ((SampleObject)current).properties;
        else if (current instanceof SampleContainer.Answer)
            target = ((SampleContainer.Answer)current).set;
        else if (current instanceof SampleContainer.Create)
            target = ((SampleContainer.Create)current).set;
        else if (current instanceof Provider)
            target = ((Provider)current).properties;
        else
            throw new XError("a property outside an object, answer or provider");
        StringBuffer key = new StringBuffer(t[0]);
        for (int i = 1; i < c; i++)
            key.append(' ').append(t[i]);
        int type = Integer.parseInt(t[c]);
        // the value is the rest of the line after the type code, as written
        StringTokenizer st = new StringTokenizer(text);
        for (int i = 0; i <= c; i++)
            st.nextToken();
        String value = st.hasMoreTokens() ? st.nextToken("").trim() : "";
        if (sets.isEmpty() && value.indexOf("${") >= 0) {
            // filled in from the operation on each call
            String[] v = { key.toString(), String.valueOf(type), value };
            if (current instanceof SampleContainer.Answer)
                ((SampleContainer.Answer)current).values.addElement(v);
            else if (current instanceof SampleContainer.Create)
                ((SampleContainer.Create)current).values.addElement(v);
            else
                throw new XError("a filled-in value outside an answer");
            return;
        }
        if (type == 6 || type == 7)
            value = value.replace("\\n", "\n");    // \n in a text is a line break
        Property p;
        if (value.equals("[")) {
            // a list: a property of the element type whose value is a Vector of the values
            p = new Property();
            p.setPropertyType(type);
            p.setKey(key.toString());
            p.setValue(new Vector());
            list = p;
        } else
            p = PropertyTypeFactory.createProperty(type, key.toString(), value);
        target.insert(p);
        if (type == 10 && value.equals("{"))
            sets.push(p.getValue());
    }
}
