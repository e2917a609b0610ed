/*
 * Stand-in for the console framework's preference manager: the console's colours and font,
 * taken from the Swing look and feel.
 */
package vrts.ob.gui.core.preferences;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIManager;

import vrts.ob.gui.utils.SystemProperties;

public class PreferenceManager {

    private static PreferenceManager preferenceManager = new PreferenceManager();
    private SystemProperties m_systemProperties = new SystemProperties();

    public static PreferenceManager getPreferenceManager() {
	return preferenceManager;
    }

    public Color getBackgroundColor() {
	return UIManager.getColor("Panel.background");
    }

    public Color getForegroundColor() {
	return UIManager.getColor("Label.foreground");
    }

    public Color getSelectionColor() {
	return UIManager.getColor("Tree.selectionBackground");
    }

    public Color getSelectionForeground() {
	return UIManager.getColor("Tree.selectionForeground");
    }

    public Color getViewColor() {
	return UIManager.getColor("Table.background");
    }

    public Font getViewFont() {
	return UIManager.getFont("Table.font");
    }

    public SystemProperties getSystemProperties() {
	return m_systemProperties;
    }
}
