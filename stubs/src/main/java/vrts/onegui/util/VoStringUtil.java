/*
 * Stand-in for the widget toolkit's string helpers.
 */
package vrts.onegui.util;

import java.util.StringTokenizer;
import java.util.Vector;

public class VoStringUtil {

    private VoStringUtil() {
    }

    /** True when every character is printable ASCII (space to '~'). */
    public static boolean isPrintableASCIIString(String s) {
	if (s == null)
	    return false;
	for (int i = 0; i < s.length(); i++) {
	    char c = s.charAt(i);
	    if (c < 0x20 || c > 0x7e)
		return false;
	}
	return true;
    }

    /**
     * Splits a list of names such as "a,b c" at commas and white space; empty names are skipped.
     */
    public static Vector parseString(String s) {
	Vector v = new Vector();
	if (s == null)
	    return v;
	StringTokenizer st = new StringTokenizer(s, ", \t\n\r");
	while (st.hasMoreTokens())
	    v.addElement(st.nextToken());
	return v;
    }

    /** The number without its fractional part: "2048.0" gives "2048", "12.75" gives "12". */
    public static String removeDecimals(String s) {
	if (s == null)
	    return null;
	int dot = s.indexOf('.');
	return dot < 0 ? s : s.substring(0, dot);
    }
}
