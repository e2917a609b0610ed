package vrts.ob.ci.lang.dom;

/**
 * Stand-in for the management server's unsigned 64-bit integer value type (property type code 5).
 */
public class Uint64 extends IntegerValue {

    public Uint64() {
    }

    public Uint64(long value) {
        this.value = value;
    }

    public String toString() {
        return Long.toUnsignedString(value);
    }
}
