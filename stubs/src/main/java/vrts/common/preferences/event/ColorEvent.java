/*
 * Stand-in for the console toolkit's preference event for a colour preference.
 */
package vrts.common.preferences.event;

import java.awt.Color;

public class ColorEvent extends PreferenceEvent {

    public ColorEvent(Object source, String preferenceName, Color color) {
	super(source, preferenceName, color);
    }

    public Color getColorValue() {
	return (Color) getValue();
    }
}
