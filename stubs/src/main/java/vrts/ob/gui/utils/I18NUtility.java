/*
 * Stand-in for the console framework's localisation helpers: the console's own strings and the
 * server's localised messages (I18N values carry their message text).
 */
package vrts.ob.gui.utils;

import vrts.ob.ci.lang.dom.I18N;

public class I18NUtility {

    /** The console's own string for a key; the stand-in has no catalogue, so the key itself. */
    public static String getLocalString(String key) {
	return key;
    }

    /** The message of a localised server value; the catalogue source (container, provider) is not needed. */
    public static String lookup(I18N value, Object source) {
	return (value == null) ? null : value.getMessageString();
    }
}
