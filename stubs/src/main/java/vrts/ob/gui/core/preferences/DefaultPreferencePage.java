/*
 * Stand-in for the console framework's preference page: a panel that an extension adds to the
 * console's Preferences dialog through UserPreferenceUtility.addPreferencePage. The dialog shows
 * getComponent() under getTitle(); OK calls onOk(), Cancel onReset(); an extension's page
 * overrides these hooks.
 */
package vrts.ob.gui.core.preferences;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class DefaultPreferencePage extends JPanel {

    public DefaultPreferencePage() {
	super();
    }

    /** OK was pressed: the page keeps its settings. */
    public void onOk() {
    }

    /** Cancel was pressed: the page goes back to its stored settings. */
    public void onReset() {
    }

    public String getTitle() {
	return getName();
    }

    public JComponent getComponent() {
	return this;
    }
}
