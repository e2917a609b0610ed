/*
 * Stand-in for the console framework's preference page: a panel that an extension adds to the
 * console's Preferences dialog through UserPreferenceUtility.addPreferencePage.
 */
package vrts.ob.gui.core.preferences;

import javax.swing.JPanel;

public class DefaultPreferencePage extends JPanel {

    public DefaultPreferencePage() {
	super();
    }
}
