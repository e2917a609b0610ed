/*
 * Defines a fixed set of named time units, each with an approximate length in milliseconds and a
 * matching Calendar field. Every named unit registers itself in a case-insensitive table that
 * decode reads. TimeFrame uses the Calendar field to shift dates by a unit.
 */
package vrts.reporter;

import java.util.Calendar;
import java.util.Hashtable;

public class TimeUnit {
    private static final Hashtable milliTab;
    public static final TimeUnit MILLISECONDS;
    public static final TimeUnit SECONDS;
    public static final TimeUnit MINUTES;
    public static final TimeUnit HOURS;
    public static final TimeUnit DAYS;
    public static final TimeUnit YEARS;
    public static final TimeUnit MONTHS;
    private long millis;
    private String name;
    private int calUnit;

    static {
        // The table must exist before any unit is built, since the named constructor registers
        // into it; each later unit also derives its length from one built before it.
        milliTab = new Hashtable(7);
        MILLISECONDS = new TimeUnit("Milliseconds", 1L, Calendar.MILLISECOND);
        SECONDS = new TimeUnit("SECONDS", 1000L, Calendar.SECOND);
        MINUTES = new TimeUnit("MINUTES", TimeUnit.SECONDS.toMillis() * 60L, Calendar.MINUTE);
        HOURS = new TimeUnit("HOURS", TimeUnit.MINUTES.toMillis() * 60L, Calendar.HOUR);
        DAYS = new TimeUnit("DAYS", TimeUnit.HOURS.toMillis() * 24L, Calendar.DATE);
        // A year is taken as 365.25 days: 86,400,000 × 36525 / 100 = 31,557,600,000 ms; MONTHS is
        // a twelfth of that, 2,629,800,000 ms.
        YEARS = new TimeUnit("YEARS", TimeUnit.DAYS.toMillis() * 36525L / 100L, Calendar.YEAR);
        MONTHS = new TimeUnit("MONTHS", TimeUnit.YEARS.toMillis() / 12L, Calendar.MONTH);
    }

    private TimeUnit(final long millis) {
        super();
        this.name = null;
        this.millis = millis;
    }

    private TimeUnit(final String name, final long millis, final int calUnit) {
        this(millis);
        TimeUnit.milliTab.put(name.toLowerCase(), this);
        this.name = name;
        this.calUnit = calUnit;
    }

    public static TimeUnit decode(final String s) {
        // Keys are stored lower-cased, so "Hours" and "hours" both find HOURS.
        final TimeUnit timeUnit = (TimeUnit) TimeUnit.milliTab.get(s.toLowerCase());
        if (timeUnit == null) {
            throw new IllegalArgumentException(new StringBuffer(String.valueOf(s)).append(" is not not a recognized named time unit").toString());
        }
        return timeUnit;
    }

    public int toCalendarUnits() {
        return this.calUnit;
    }

    public long toMillis() {
        return this.millis;
    }

    @Override
    public String toString() {
        if (this.name != null) {
            return this.name;
        }
        return new StringBuffer("Unnamed time unit (").append(this.millis).append(" milliseconds)").toString();
    }
}
