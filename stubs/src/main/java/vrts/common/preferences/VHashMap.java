/*
 * Stand-in for the console toolkit's preference map: one user's preferences for one application,
 * kept in memory. Changing a value through put tells the registered PreferenceListeners (a
 * ColorEvent, FontEvent or VDimensionEvent for colour, font and size values). save() has no store
 * to write to here; the map itself is what later readers see.
 */
package vrts.common.preferences;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import vrts.common.preferences.event.ColorEvent;
import vrts.common.preferences.event.FontEvent;
import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.common.preferences.event.VDimensionEvent;

public class VHashMap extends HashMap {

    private transient Vector listeners = new Vector();

    public VHashMap() {
	super();
    }

    /**
     * Adds each default whose key the map does not hold yet; values the user already has stay.
     * Listeners are not told.
     */
    public void mergeDefaults(Hashtable defaults) {
	if (defaults == null)
	    return;
	Iterator it = defaults.entrySet().iterator();
	while (it.hasNext()) {
	    Map.Entry e = (Map.Entry) it.next();
	    if (!containsKey(e.getKey()))
		super.put(e.getKey(), e.getValue());
	}
    }

    /**
     * Stores the value; when it differs from the one held before, every listener's
     * preferenceChanged is called with an event naming the key.
     */
    public Object put(Object key, Object value) {
	Object old = super.put(key, value);
	if (old == null ? value != null : !old.equals(value))
	    firePreferenceChanged(String.valueOf(key), value);
	return old;
    }

    public void addPreferenceListener(PreferenceListener l) {
	if (l != null && !listeners.contains(l))
	    listeners.addElement(l);
    }

    public void removePreferenceListener(PreferenceListener l) {
	listeners.removeElement(l);
    }

    /**
     * Saves the preferences. The stand-in keeps them in memory for the session only: the map
     * stays as it is and later readers see it.
     */
    public void save() {
    }

    private void firePreferenceChanged(String name, Object value) {
	PreferenceEvent e;
	if (value instanceof Color)
	    e = new ColorEvent(this, name, (Color) value);
	else if (value instanceof Font)
	    e = new FontEvent(this, name, (Font) value);
	else if (value instanceof Dimension)
	    e = new VDimensionEvent(this, name, (Dimension) value);
	else
	    e = new PreferenceEvent(this, name, value);
	Object[] ls = listeners.toArray();
	for (int i = 0; i < ls.length; i++)
	    ((PreferenceListener) ls[i]).preferenceChanged(e);
    }
}
