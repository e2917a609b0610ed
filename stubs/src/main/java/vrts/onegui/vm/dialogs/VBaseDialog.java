/*
 * Stand-in for the widget toolkit's base dialog: a JDialog that can show a wait cursor.
 */
package vrts.onegui.vm.dialogs;

import java.awt.Cursor;
import java.awt.Frame;

import javax.swing.JDialog;

public class VBaseDialog extends JDialog {

    public VBaseDialog(Frame owner, String title, boolean modal) {
	super(owner, title, modal);
    }

    /** Shows the wait cursor over the window while on is true, the default cursor after. */
    public void setWaitCursor(boolean on) {
	Cursor c = on ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : Cursor.getDefaultCursor();
	setCursor(c);
    }
}
