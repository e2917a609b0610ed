/*
 * Stand-in for the console toolkit's preference event for a font preference.
 */
package vrts.common.preferences.event;

import java.awt.Font;

public class FontEvent extends PreferenceEvent {

    public FontEvent(Object source, String preferenceName, Font font) {
	super(source, preferenceName, font);
    }

    public Font getFontValue() {
	return (Font) getValue();
    }
}
