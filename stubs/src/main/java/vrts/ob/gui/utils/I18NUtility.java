/*
 * Stand-in for the console framework's localisation helpers: the console's own strings and the
 * server's localised messages (I18N values carry their message text).
 */
package vrts.ob.gui.utils;

import vrts.ob.ci.lang.dom.I18N;
import vrts.ob.gui.isis.ISISUtility;

public class I18NUtility {

    /** The console's own string for a key (see ISISUtility.getLocalString), else the key itself. */
    public static String getLocalString(String key) {
	return ISISUtility.getLocalString(key).toString();
    }

    /** The message of a localised server value; the catalogue source (container, provider) is not needed. */
    public static String lookup(I18N value, Object source) {
	return (value == null) ? null : value.getMessageString();
    }
}
