/*
 * Stand-in for the widget toolkit's graphics helpers.
 */
package vrts.onegui.util;

import java.awt.Font;

public class GraphicsUtil {

    private GraphicsUtil() {
    }

    /**
     * The font made larger or smaller by delta points. A null font answers null; the size never
     * goes below 1.
     */
    public static Font adjustFontSize(Font font, int delta) {
	if (font == null)
	    return null;
	float size = Math.max(1f, font.getSize2D() + delta);
	return font.deriveFont(size);
    }
}
