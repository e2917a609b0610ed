package vrts.ob.ci.lang.dom;

/**
 * Stand-in for the management server's Unicode string value type (property type code 7).
 */
public class UnicodeString {

    private String value;

    public UnicodeString(String value) {
        this.value = (value == null) ? "" : value;
    }

    public boolean equals(Object o) {
        return (o instanceof UnicodeString) && ((UnicodeString)o).value.equals(value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        return value;
    }
}
