package vrts.ob.ci.lang.dom;

import vrts.ob.ci.utils.XError;

/**
 * Stand-in for the management server's GUID value type (property type code 9).
 * toString gives the id in braces with the letters as written, the form the
 * callers compare interface ids with; two GUIDs are equal whatever the case.
 */
public class GUID {

    private String text;

    public GUID(String id) throws XError {
        String s = (id == null) ? "" : id.trim();
        if (s.startsWith("{"))
            s = s.substring(1);
        if (s.endsWith("}"))
            s = s.substring(0, s.length() - 1);
        if (s.length() == 0)
            s = "00000000-0000-0000-0000-000000000000";
        text = "{" + s + "}";
    }

    public boolean equals(Object o) {
        return (o instanceof GUID) && ((GUID)o).text.equalsIgnoreCase(text);
    }

    public int hashCode() {
        return text.toLowerCase().hashCode();
    }

    public String toString() {
        return text;
    }
}
