/*
 * Stand-in for the widget toolkit's colour helpers: a lighter or darker shade of a colour.
 */
package vrts.onegui.vm.util;

import java.awt.Color;

public class VColorUtil {

    private static final double FACTOR = 0.3;

    private VColorUtil() {
    }

    /** The colour moved 30% of the way towards white. */
    public static Color brighter(Color c) {
	return new Color(toward(c.getRed(), 255), toward(c.getGreen(), 255),
	    toward(c.getBlue(), 255), c.getAlpha());
    }

    /** The colour moved 30% of the way towards black. */
    public static Color darker(Color c) {
	return new Color(toward(c.getRed(), 0), toward(c.getGreen(), 0),
	    toward(c.getBlue(), 0), c.getAlpha());
    }

    private static int toward(int value, int target) {
	return (int) Math.round(value + (target - value) * FACTOR);
    }
}
