/*
 * Stand-in for the console framework's time helper: a server time (seconds since 1970) as a Date.
 */
package vrts.ob.gui.utils;

import java.util.Date;

import vrts.ob.ci.lang.dom.Uint64;

public class TimeHelper {

    public static Date parseDate(Uint64 time) {
	return new Date(time.longValue() * 1000L);
    }
}
