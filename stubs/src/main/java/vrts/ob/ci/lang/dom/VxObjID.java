package vrts.ob.ci.lang.dom;

/**
 * Stand-in for the management server's object id (property type code 11).
 * A new VxObjID() is the empty id; the server's objects carry the id text
 * of the sample data. Ids are compared and hashed by their text.
 */
public class VxObjID {

    private static final String EMPTY_ID = "{00000000-0000-0000-0000-000000000000}";

    private String text;

    public VxObjID() {
        text = EMPTY_ID;
    }

    public VxObjID(String id) {
        text = (id == null || id.trim().length() == 0) ? EMPTY_ID : id.trim();
    }

    public boolean equals(Object o) {
        return (o instanceof VxObjID) && ((VxObjID)o).text.equalsIgnoreCase(text);
    }

    public int hashCode() {
        return text.toLowerCase().hashCode();
    }

    public String toString() {
        return text;
    }
}
