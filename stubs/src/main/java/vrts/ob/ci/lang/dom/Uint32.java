package vrts.ob.ci.lang.dom;

/**
 * Stand-in for the management server's unsigned 32-bit integer value type (property type code 3).
 */
public class Uint32 extends IntegerValue {

    public Uint32() {
    }

    /** A negative int is read as its unsigned 32-bit value. */
    public Uint32(int value) {
        this.value = value & 0xFFFFFFFFL;
    }

    public Uint32(long value) {
        this.value = value & 0xFFFFFFFFL;
    }
}
