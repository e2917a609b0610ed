package vrts.ob.ci.dom;

import vrts.ob.ci.lang.dom.*;
import vrts.ob.ci.utils.XError;

/**
 * Stand-in for the client interface's property factory: makes a property of
 * the given type code from the value's text.
 */
public class PropertyTypeFactory {

    /**
     * Numbers are decimal (0x for hex); Bool is true/false; Binary is hex;
     * GUID and VxObjID are ids; I18N texts are the message itself; a
     * PropertySet (10) starts empty. An unknown code or a malformed number
     * is an XError.
     */
    public static Property createProperty(int type, String key, String value) throws XError {
        String v = (value == null) ? "" : value.trim();
        Object o;
        try {
            switch (type) {
            case 1: o = new Bool(Boolean.valueOf(v).booleanValue()); break;
            case 2: o = new Int32((int)number(v)); break;
            case 3: o = new Uint32(number(v)); break;
            case 4: o = new Int64(number(v)); break;
            case 5: o = new Uint64(number(v)); break;
            case 6: o = new SimpleString(value == null ? "" : value); break;
            case 7: o = new UnicodeString(value == null ? "" : value); break;
            case 8: o = new Binary(hex(v)); break;
            case 9: o = new GUID(v); break;
            case 10: o = new PropertySet(); break;
            case 11: o = new VxObjID(v); break;
            case 16: o = new I18N(new GUID(""), new Uint32(0), new SimpleString(v)); break;
            case 17: o = new I18NFormattedString(new GUID(""), new Uint32(0), new SimpleString(v)); break;
            case 65541: o = new TimeTicks(number(v)); break;
            default: throw new XError("Unknown property type " + type + " for " + key);
            }
        } catch (NumberFormatException e) {
            throw new XError("Bad value \"" + value + "\" for " + key + " of type " + type);
        }
        return new Property(type, 0L, key, o);
    }

    private static long number(String v) {
        if (v.length() == 0)
            return 0;
        if (v.startsWith("0x") || v.startsWith("0X"))
            return Long.parseUnsignedLong(v.substring(2), 16);
        if (v.startsWith("-"))
            return Long.parseLong(v);
        return Long.parseUnsignedLong(v);
    }

    private static byte[] hex(String v) {
        byte[] b = new byte[v.length() / 2];
        for (int i = 0; i < b.length; i++)
            b[i] = (byte)Integer.parseInt(v.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
