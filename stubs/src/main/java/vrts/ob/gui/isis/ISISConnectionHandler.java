/*
 * Stand-in for the console framework's connection handler: one connection to a management
 * server host. connect() asks the server stand-in (DatabaseManager) for the host's container; a
 * failure goes through processError and actOnError, which a skin's handler overrides.
 */
package vrts.ob.gui.isis;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import vrts.ob.ci.dom.DatabaseManager;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.connection.IConnectionHandler;
import vrts.util.Bug;

public class ISISConnectionHandler implements IConnectionHandler {

    /** The error code of a failed connection (the host does not answer). */
    public static final int CONNECTION_FAILED = 1;

    private String m_host;
    private int m_port;
    private String m_user;
    private String m_password;
    private IContainer m_container;
    private static String lastError;

    public ISISConnectionHandler(String host, int port, String user, String password) {
	m_host = host;
	m_port = port;
	m_user = user;
	m_password = password;
    }

    public Object getServerName() {
	return m_host;
    }

    /** Maps a server error code to the code actOnError answers; the same code here. */
    public int processError(int error_code, Object errorObject) {
	return error_code;
    }

    /** Tells the user that the connection failed, in a window that does not block. */
    protected void actOnError(int error_code, Object errorObject) {
	String description = (errorObject instanceof XError)
	    ? ((XError)errorObject).getErrorDescription() : String.valueOf(errorObject);
	final String text = "Cannot connect to " + m_host + ": " + description;
	synchronized (ISISConnectionHandler.class) {
	    lastError = text;
	}
	Bug.log(text);
	SwingUtilities.invokeLater(new Runnable() {
		public void run() {
		    JOptionPane pane = new JOptionPane(text, JOptionPane.ERROR_MESSAGE);
		    JDialog dialog = pane.createDialog(Environment.getParentComponent(), "Connection error");
		    dialog.setModal(false);
		    dialog.setVisible(true);
		}
	    });
    }

    // Stand-in only: the console connects through these.

    /**
     * Connects to the host; null when the connection failed (the error has then gone through
     * processError and actOnError).
     */
    public IContainer connect(Object listener) {
	try {
	    m_container = DatabaseManager.getInstance().getContainer(m_host, listener, null);
	    return m_container;
	} catch (XError e) {
	    Bug.log("connection to " + m_host + " failed: " + e.getErrorDescription());
	    try {
		actOnError(processError(CONNECTION_FAILED, e), e);
	    } catch (RuntimeException re) {
		// The handler's own error path failed; the connection stays failed.
		System.out.println("The connection error handler of " + m_host + " failed: " + re);
	    }
	    return null;
	}
    }

    public IContainer getContainer() {
	return m_container;
    }

    /** The text of the last connection error reported by actOnError, or null. */
    public static synchronized String getLastError() {
	return lastError;
    }
}
