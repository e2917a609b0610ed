package vrts.ob.ci.lang.dom;

/**
 * Stand-in for the management server's signed 32-bit integer value type (property type code 2).
 */
public class Int32 extends IntegerValue {

    public Int32() {
    }

    public Int32(int value) {
        this.value = value;
    }
}
