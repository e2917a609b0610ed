/*
 * Stand-in for the console toolkit's debugging helper.
 */
package vrts.common.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Bug {

    private Bug() {
    }

    /** The exception's stack trace as text. */
    public static Object getStackTrace(Exception e) {
	if (e == null)
	    return "";
	StringWriter sw = new StringWriter();
	e.printStackTrace(new PrintWriter(sw));
	return sw.toString();
    }
}
