/*
 * Stand-in for the console toolkit's preference listener: told when a preference changes.
 */
package vrts.common.preferences.event;

import java.util.EventListener;

public interface PreferenceListener extends EventListener {

    public void preferenceChanged(PreferenceEvent e);
}
