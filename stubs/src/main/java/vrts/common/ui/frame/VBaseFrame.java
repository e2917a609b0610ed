/*
 * Stand-in for the console toolkit's base frame: a JFrame that can show a wait cursor.
 */
package vrts.common.ui.frame;

import java.awt.Cursor;

import javax.swing.JFrame;

public class VBaseFrame extends JFrame {

    public VBaseFrame() {
	super();
    }

    public VBaseFrame(String title) {
	super(title);
    }

    /** Shows the wait cursor over the window while on is true, the default cursor after. */
    public void setWaitCursor(boolean on) {
	Cursor c = on ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : Cursor.getDefaultCursor();
	setCursor(c);
    }
}
