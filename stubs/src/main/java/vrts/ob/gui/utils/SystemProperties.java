/*
 * Stand-in for the console framework's desktop properties (fonts, colours, high contrast), taken
 * from the Swing look and feel.
 */
package vrts.ob.gui.utils;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIManager;

public class SystemProperties {

    public Font getMessageBoxFont() {
	Font font = UIManager.getFont("OptionPane.messageFont");
	return (font != null) ? font : new Font("Dialog", Font.PLAIN, 12);
    }

    public Color getWindowBkColor() {
	Color color = UIManager.getColor("window");
	return (color != null) ? color : Color.white;
    }

    public boolean isHighConstrastFlagSet() {
	return false;
    }
}
