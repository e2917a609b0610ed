/*
 * Stand-in for the widget toolkit's preference defaults: the toolkit's own keys merged into a
 * preference map.
 */
package vrts.onegui.vm.util;

import java.util.Hashtable;

import vrts.common.preferences.VHashMap;

public class VoPreferences {

    public VoPreferences() {
    }

    /**
     * Adds the toolkit's defaults the map lacks. "disableActionOnApply": whether Apply leaves the
     * dialog's actions disabled until the next change (off).
     */
    public void initPreferences(VHashMap prefs) {
	Hashtable defaults = new Hashtable();
	defaults.put("disableActionOnApply", Boolean.FALSE);
	prefs.mergeDefaults(defaults);
    }
}
