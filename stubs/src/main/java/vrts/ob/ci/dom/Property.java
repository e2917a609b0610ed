package vrts.ob.ci.dom;

import vrts.ob.ci.utils.XError;

/**
 * Stand-in for the client interface's property: a type code (see
 * PropertyTypeConstants), flags, a key and a value object (Uint32,
 * UnicodeString, PropertySet, ...).
 */
public class Property {

    private int type;
    private long flags;
    private String key;
    private Object value;

    public Property() {
    }

    public Property(int type, long flags, String key, Object value) throws XError {
        this.type = type;
        this.flags = flags;
        this.key = key;
        this.value = value;
    }

    public int getPropertyType() {
        return type;
    }

    public void setPropertyType(int type) {
        this.type = type;
    }

    public long getFlags() {
        return flags;
    }

    public void setFlags(long flags) {
        this.flags = flags;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /** The value's text. */
    public String toString() {
        return (value == null) ? "" : value.toString();
    }
}
