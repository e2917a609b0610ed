package vrts.ob.ci.lang.dom;

/**
 * Stand-in for the management server's simple (8-bit) string value type (property type code 6).
 */
public class SimpleString {

    private String value;

    public SimpleString(String value) {
        this.value = (value == null) ? "" : value;
    }

    public boolean equals(Object o) {
        return (o instanceof SimpleString) && ((SimpleString)o).value.equals(value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        return value;
    }
}
