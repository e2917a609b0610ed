/*
 * Stand-in for the widget toolkit's interface of components that follow preference changes.
 */
package vrts.onegui.vm.util;

import vrts.common.preferences.event.PreferenceEvent;

public interface VUpdatePreferences {

    public void updatePreferences(PreferenceEvent pe);
}
