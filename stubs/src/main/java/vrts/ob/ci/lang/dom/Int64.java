package vrts.ob.ci.lang.dom;

/**
 * Stand-in for the management server's signed 64-bit integer value type (property type code 4).
 */
public class Int64 extends IntegerValue {

    public Int64() {
    }

    public Int64(long value) {
        this.value = value;
    }
}
