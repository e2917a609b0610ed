/*
 * Stand-in for the widget toolkit's debug switches.
 */
package vrts.onegui.util;

public class VoBug {

    /** Set to log the toolkit's finalize and dispose messages. */
    public static boolean DEBUGFINALIZE = false;

    private VoBug() {
    }

    public static void finalize(String message) {
	System.err.println(message);
    }
}
