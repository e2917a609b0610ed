/*
 * Stand-in for the console toolkit's per-user preference store. Each application (and component)
 * name has one VHashMap, kept in memory for the session: asking again for the same name returns
 * the same map, so what one part seeds another part reads.
 */
package vrts.common.preferences;

import java.util.HashMap;

public class VPreferences {

    private static final HashMap maps = new HashMap();

    private VPreferences() {
    }

    public static VHashMap getUserPreferences(Object appname) {
	return getUserPreferences(String.valueOf(appname), null);
    }

    public static synchronized VHashMap getUserPreferences(String appname, String componentname) {
	String key = componentname == null ? appname : appname + "." + componentname;
	VHashMap map = (VHashMap) maps.get(key);
	if (map == null) {
	    map = new VHashMap();
	    maps.put(key, map);
	}
	return map;
    }
}
