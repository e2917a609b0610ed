/*
 * Fixed integer codes naming the property value types, one constant per type.
 */
package vrts.ob.ci.lang.dom;

/**
 * Stand-in for the management server's property type codes.
 */
public interface PropertyTypeConstants {
    public static final int BOOL_TYPE = 1;
    public static final int INT32_TYPE = 2;
    public static final int UINT32_TYPE = 3;
    public static final int INT64_TYPE = 4;
    public static final int UINT64_TYPE = 5;
    public static final int SIMPLESTRING_TYPE = 6;
    public static final int UNICODESTRING_TYPE = 7;
    public static final int BINARY_TYPE = 8;
    public static final int GUID_TYPE = 9;
    public static final int PROPERTYSET_TYPE = 10;
    public static final int VXOBJID_TYPE = 11;
    public static final int I18N_TYPE = 16;
    public static final int I18NFORMATTEDSTRING_TYPE = 17;
    public static final int TIMETICKS_TYPE = 65541;
}
