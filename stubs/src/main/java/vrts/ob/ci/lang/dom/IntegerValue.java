package vrts.ob.ci.lang.dom;

/**
 * Part of the management-server stand-in: the common part of its integer
 * value types (Int32, Uint32, Int64, Uint64, TimeTicks). Two values are
 * equal when they are of the same type and number.
 */
abstract class IntegerValue extends Number {

    protected long value;

    public int intValue() {
        return (int)value;
    }

    public long longValue() {
        return value;
    }

    public float floatValue() {
        return (float)value;
    }

    public double doubleValue() {
        return (double)value;
    }

    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((IntegerValue)o).value == value;
    }

    public int hashCode() {
        return (int)(value ^ (value >>> 32));
    }

    public String toString() {
        return String.valueOf(value);
    }
}
