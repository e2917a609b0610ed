/*
 * Stand-in for the console framework's user preferences: the preference pages the extensions add to
 * the console's Preferences dialog, and a per-user map of named preferences.
 */
package vrts.ob.gui.utils;

import java.util.Hashtable;
import java.util.Vector;

import vrts.ob.gui.core.preferences.DefaultPreferencePage;

public class UserPreferenceUtility {

    private static Vector pages = new Vector();
    private static Hashtable preferences = new Hashtable();

    public static synchronized void addPreferencePage(DefaultPreferencePage page) {
	if (page != null && !pages.contains(page)) {
	    pages.add(page);
	}
    }

    public static synchronized void removePreferencePage(DefaultPreferencePage page) {
	pages.remove(page);
    }

    public static synchronized Object getUserPreference(String key) {
	return preferences.get(key);
    }

    public static synchronized void setUserPreference(String key, String value) {
	preferences.put(key, value);
    }

    public static synchronized void removeUserPreference(String key) {
	preferences.remove(key);
    }

    /** Stand-in only: the pages added so far, in order. */
    public static synchronized Vector getPreferencePages() {
	return (Vector)pages.clone();
    }
}
