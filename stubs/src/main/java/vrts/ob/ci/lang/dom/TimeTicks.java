package vrts.ob.ci.lang.dom;

/**
 * Stand-in for the management server's time-ticks value type (property type code 65541).
 */
public class TimeTicks extends IntegerValue {

    public TimeTicks(long value) {
        this.value = value;
    }

    /** The text is a decimal count; blank text is 0. */
    public TimeTicks(String value) {
        this.value = (value == null || value.trim().length() == 0) ? 0 : Long.parseLong(value.trim());
    }
}
