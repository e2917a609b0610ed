/*
 * Stand-in for the console toolkit's border factory.
 */
package vrts.common.ui.border;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class VBorderFactory {

    private VBorderFactory() {
    }

    /** A titled border drawn with an etched line; the title is shown as text. */
    public static Border createTitledEtchedBorder(Object title) {
	return BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
	    title == null ? "" : title.toString());
    }
}
