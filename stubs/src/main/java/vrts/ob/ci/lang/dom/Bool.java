package vrts.ob.ci.lang.dom;

import vrts.ob.ci.utils.XError;

/**
 * Stand-in for the management server's boolean value type (property type code 1).
 */
public class Bool {

    private boolean value;

    public Bool(boolean value) throws XError {
        this.value = value;
    }

    public boolean booleanValue() {
        return value;
    }

    public boolean equals(Object o) {
        return (o instanceof Bool) && ((Bool)o).value == value;
    }

    public int hashCode() {
        return value ? 1 : 0;
    }

    public String toString() {
        return String.valueOf(value);
    }
}
