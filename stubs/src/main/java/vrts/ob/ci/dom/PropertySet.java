package vrts.ob.ci.dom;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

import vrts.ob.ci.lang.dom.*;
import vrts.ob.ci.utils.XError;

/**
 * Stand-in for the client interface's property set: properties by key, in
 * the order they were first inserted.
 */
public class PropertySet {

    private LinkedHashMap properties = new LinkedHashMap();

    public PropertySet() {
    }

    /** Adds the property; a property with the same key is replaced in place. */
    public void insert(Object property) throws XError {
        Property p = (Property)property;
        properties.put(p.getKey(), p);
    }

    /** Adds a property made from the key and value, its type code taken from the value. */
    public void insert(String key, Object value, long flags) throws XError {
        insert(new Property(typeOf(value), flags, key, value));
    }

    /** Replaces the property with the same key, or adds it. */
    public void update(Object property) throws XError {
        insert(property);
    }

    public void remove(String key) {
        properties.remove(key);
    }

    public Property getProperty(String key) {
        return (Property)properties.get(key);
    }

    public Vector getProperties() {
        return new Vector(properties.values());
    }

    public Vector getPropertyNames() {
        return new Vector(properties.keySet());
    }

    public int getPropertyCount() throws XError {
        return properties.size();
    }

    /** A copy whose nested sets are copies too. */
    PropertySet copy() {
        PropertySet ps = new PropertySet();
        for (Iterator i = properties.values().iterator(); i.hasNext(); ) {
            Property p = (Property)i.next();
            Object value = p.getValue();
            if (value instanceof PropertySet)
                value = ((PropertySet)value).copy();
            else if (value instanceof Vector)
                value = ((Vector)value).clone();
            Property c = new Property();
            c.setPropertyType(p.getPropertyType());
            c.setFlags(p.getFlags());
            c.setKey(p.getKey());
            c.setValue(value);
            ps.properties.put(c.getKey(), c);
        }
        return ps;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("{");
        for (Iterator i = properties.values().iterator(); i.hasNext(); ) {
            Property p = (Property)i.next();
            sb.append(p.getKey()).append('=').append(p.getValue());
            if (i.hasNext())
                sb.append(", ");
        }
        return sb.append('}').toString();
    }

    static int typeOf(Object value) {
        if (value instanceof Bool) return 1;
        if (value instanceof Int32) return 2;
        if (value instanceof Uint32) return 3;
        if (value instanceof Int64) return 4;
        if (value instanceof Uint64) return 5;
        if (value instanceof SimpleString) return 6;
        if (value instanceof UnicodeString) return 7;
        if (value instanceof Binary) return 8;
        if (value instanceof GUID) return 9;
        if (value instanceof PropertySet) return 10;
        if (value instanceof VxObjID) return 11;
        if (value instanceof I18NFormattedString) return 17;
        if (value instanceof I18N) return 16;
        if (value instanceof TimeTicks) return 65541;
        return 0;
    }
}
