package vrts.reporter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A span whose start is never after its end, because reversed ends are swapped on construction.
 */
public final class TimeFrame {
    private static final SimpleDateFormat dateFormatter;
    /**
     * These equal the java.util.Calendar field numbers, so they can be passed straight to
     * Calendar.add.
     */
    public static final int MILLISECONDS = Calendar.MILLISECOND;
    public static final int SECONDS = Calendar.SECOND;
    public static final int MINUTES = Calendar.MINUTE;
    public static final int HOURS = Calendar.HOUR;
    public static final int DAYS = Calendar.DATE;
    public static final int MONTHS = Calendar.MONTH;
    public static final int YEARS = Calendar.YEAR;
    private Calendar startDate;
    private Calendar endDate;

    static {
        dateFormatter = new SimpleDateFormat("EEE, MMM d, yyyy");
    }

    public TimeFrame(final int n) {
        // Covers n days from now; a negative n gives the span ending now.
        this(new GregorianCalendar(), n, DAYS);
    }

    public TimeFrame(final int n, final int n2) {
        // Takes seconds since the epoch. Widening to long before multiplying avoids int overflow,
        // e.g. 2,000,000,000 s becomes 2,000,000,000,000 ms.
        this(n * 1000L, n2 * 1000L);
    }

    public TimeFrame(final long n, final long n2) {
        this(new Date(n), new Date(n2));
    }

    public TimeFrame(final Calendar calendar, final int n, final int n2) {
        this.init(calendar, n, n2);
    }

    public TimeFrame(final Calendar calendar, final int n, final TimeUnit timeUnit) {
        this.init(calendar, n, timeUnit.toCalendarUnits());
    }

    public TimeFrame(final Calendar calendar, final Calendar calendar2) {
        this.init(calendar, calendar2);
    }

    public TimeFrame(final Date time, final int n) {
        final Calendar calendar = new GregorianCalendar();
        calendar.setTime(time);
        this.init(calendar, n, DAYS);
    }

    public TimeFrame(final Date time, final Date time2) {
        final Calendar calendar = new GregorianCalendar();
        final Calendar calendar2 = new GregorianCalendar();
        calendar.setTime(time);
        calendar2.setTime(time2);
        this.init(calendar, calendar2);
    }

    public TimeFrame(final TimeFrame timeFrame) {
        // Shares the source's Calendar objects instead of cloning them.
        super();
        this.startDate = timeFrame.startDate;
        this.endDate = timeFrame.endDate;
    }

    /**
     * Overloads Object.equals instead of overriding it, so collections do not use it.
     * Calendar.equals also compares time zone and other settings.
     */
    public boolean equals(final TimeFrame timeFrame) {
        return timeFrame != null && this.startDate.equals(timeFrame.startDate) && this.endDate.equals(timeFrame.endDate);
    }

    public String getDisplayText() {
        // The formatter is static and shared, so calls must not overlap across threads.
        TimeFrame.dateFormatter.setTimeZone(TimeZone.getDefault());
        final String format = TimeFrame.dateFormatter.format(this.startDate.getTime());
        final String format2 = TimeFrame.dateFormatter.format(this.endDate.getTime());
        // When both ends fall on the same day, only one date is shown.
        if (!format.equals(format2)) {
            return new String(new StringBuffer(String.valueOf(format)).append(" - ").append(format2).toString());
        }
        return format;
    }

    public Calendar getEnd() {
        return (Calendar) this.endDate.clone();
    }

    public Date getEndDate() {
        return this.endDate.getTime();
    }

    public Calendar getStart() {
        return (Calendar) this.startDate.clone();
    }

    public Date getStartDate() {
        return this.startDate.getTime();
    }

    private void init(final Calendar calendar, final int n, final int n2) {
        // Cloned so that add never moves the caller's calendar.
        final Calendar calendar2 = (Calendar) calendar.clone();
        final Calendar calendar3 = (Calendar) calendar.clone();
        calendar3.add(n2, n);
        this.init(calendar2, calendar3);
    }

    private void init(final Calendar startDate, final Calendar endDate) {
        // Equal instants keep the given order.
        if (startDate.getTime().getTime() < endDate.getTime().getTime()) {
            this.startDate = startDate;
            this.endDate = endDate;
        } else {
            this.startDate = endDate;
            this.endDate = startDate;
        }
    }

    @Override
    public String toString() {
        return this.getDisplayText();
    }
}
