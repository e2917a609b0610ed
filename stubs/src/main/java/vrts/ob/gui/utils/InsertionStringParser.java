/*
 * Stand-in for the console framework's formatter of server messages with insertion strings.
 */
package vrts.ob.gui.utils;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.lang.dom.I18NFormattedString;

public class InsertionStringParser {

    public static String getFormattedString(I18NFormattedString value, IData data) {
	return (value == null) ? null : value.toString();
    }
}
