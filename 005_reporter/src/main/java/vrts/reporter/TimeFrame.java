/*
 * Represents a time span as a start and an end Calendar, ordered so that start is not after end.
 * Each constructor turns its inputs into Calendars and passes them to one of the two init methods,
 * either as a base time plus an amount of a Calendar field or as two explicit endpoints, which
 * init swaps when needed. The copy constructor takes both endpoints straight from an existing
 * frame. Getters hand out clones or Dates, and getDisplayText formats the span through one shared
 * static date formatter.
 */
package vrts.reporter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class TimeFrame {
    private static final SimpleDateFormat dateFormatter;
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

    public TimeFrame(final int days) {
        // Covers that many days from now; a negative count gives the span ending now.
        this(new GregorianCalendar(), days, DAYS);
    }

    public TimeFrame(final int startSeconds, final int endSeconds) {
        // The 1000L literal widens the product to long, so second counts above 2,147,483 convert
        // without int overflow.
        this(startSeconds * 1000L, endSeconds * 1000L);
    }

    public TimeFrame(final long startMillis, final long endMillis) {
        this(new Date(startMillis), new Date(endMillis));
    }

    /**
     * field is a Calendar field constant such as DAYS or HOURS from this class; amount may be
     * negative.
     */
    public TimeFrame(final Calendar calendar, final int amount, final int field) {
        this.init(calendar, amount, field);
    }

    public TimeFrame(final Calendar calendar, final int amount, final TimeUnit timeUnit) {
        this.init(calendar, amount, timeUnit.toCalendarUnits());
    }

    public TimeFrame(final Calendar start, final Calendar end) {
        this.init(start, end);
    }

    public TimeFrame(final Date time, final int days) {
        final Calendar calendar = new GregorianCalendar();
        calendar.setTime(time);
        this.init(calendar, days, DAYS);
    }

    public TimeFrame(final Date startTime, final Date endTime) {
        final Calendar start = new GregorianCalendar();
        final Calendar end = new GregorianCalendar();
        start.setTime(startTime);
        end.setTime(endTime);
        this.init(start, end);
    }

    /**
     * The copy holds the same Calendar objects as the source; the getters return only clones or
     * Dates.
     */
    public TimeFrame(final TimeFrame timeFrame) {
        super();
        this.startDate = timeFrame.startDate;
        this.endDate = timeFrame.endDate;
    }

    public boolean equals(final TimeFrame timeFrame) {
        // Compares both endpoints with Calendar.equals, so the calendars' settings must match as
        // well as their instants.
        return timeFrame != null && this.startDate.equals(timeFrame.startDate) && this.endDate.equals(timeFrame.endDate);
    }

    public String getDisplayText() {
        // The formatter is static and shared, so its zone is set to the current default on each
        // call before formatting.
        TimeFrame.dateFormatter.setTimeZone(TimeZone.getDefault());
        final String startText = TimeFrame.dateFormatter.format(this.startDate.getTime());
        final String endText = TimeFrame.dateFormatter.format(this.endDate.getTime());
        // A span whose two dates format alike prints as one date; otherwise both are joined with "
        // - ".
        if (!startText.equals(endText)) {
            return new String(new StringBuffer(String.valueOf(startText)).append(" - ").append(endText).toString());
        }
        return startText;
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

    private void init(final Calendar calendar, final int amount, final int field) {
        // Both ends are clones, so shifting end leaves the caller's calendar untouched.
        final Calendar start = (Calendar) calendar.clone();
        final Calendar end = (Calendar) calendar.clone();
        end.add(field, amount);
        this.init(start, end);
    }

    private void init(final Calendar startDate, final Calendar endDate) {
        // Orders the endpoints by instant. For example, new TimeFrame(-7) first gives an end seven
        // days before now, and the swap makes that the start and now the end. Equal instants take
        // the else branch, which stores them crosswise with no change in value.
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
