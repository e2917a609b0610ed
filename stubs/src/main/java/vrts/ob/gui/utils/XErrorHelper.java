/*
 * Stand-in for the console framework's server-error reporter: shows the message and the server's error
 * description in a window that does not block the caller. The last report is kept
 * (getLastMessage) so that a test can see it.
 */
package vrts.ob.gui.utils;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;

public class XErrorHelper {

    private static String lastMessage;

    public XErrorHelper() {
    }

    public static void processXError(String message, XError error) {
	final String text = message
	    + ((error == null || error.getErrorDescription() == null) ? "" : "\n" + error.getErrorDescription());
	synchronized (XErrorHelper.class) {
	    lastMessage = text;
	}
	Bug.log("XErrorHelper: " + text.replace('\n', ' '));
	SwingUtilities.invokeLater(new Runnable() {
		public void run() {
		    JOptionPane pane = new JOptionPane(text, JOptionPane.ERROR_MESSAGE);
		    JDialog dialog = pane.createDialog(Environment.getParentComponent(), "Error");
		    dialog.setModal(false);
		    dialog.setVisible(true);
		}
	    });
    }

    /** Stand-in only: the text of the last report, or null. */
    public static synchronized String getLastMessage() {
	return lastMessage;
    }
}
