/*
 * Stand-in for the console framework's wait-cursor helper.
 */
package vrts.ob.gui.utils;

import java.awt.Component;
import java.awt.Cursor;

public class WaitCursorUtility {

    public static void showWaitCursor(Object c) {
	if (c instanceof Component) {
	    ((Component)c).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}
    }

    public static void hideWaitCursor(Object c) {
	if (c instanceof Component) {
	    ((Component)c).setCursor(Cursor.getDefaultCursor());
	}
    }
}
