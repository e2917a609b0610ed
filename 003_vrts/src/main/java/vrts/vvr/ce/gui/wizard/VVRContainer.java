/*
 * Keeps one container connection and its database listener in static fields shared by all callers.
 * getContainer opens a fresh connection with a new listener, and disconnect later releases it
 * using that same listener.
 */
package vrts.vvr.ce.gui.wizard;

import vrts.ob.ci.dom.DatabaseManager;
import vrts.ob.ci.dom.DefaultDatabaseListener;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;

public class VVRContainer {

	private static DefaultDatabaseListener ddl = null;
	private static IContainer container=null;

	// Resets the shared connection state.
	public VVRContainer() {
		ddl = null;
		container = null;
	}

	public static IContainer getContainer(String server_str) {

		DatabaseManager dbMgr;

		dbMgr = DatabaseManager.getInstance();
		// Without a manager, whatever container is already stored, possibly null, is returned
		// unchanged.
		if (dbMgr == null)
			return container;

		ddl = new DefaultDatabaseListener();
		Auth auth = new Auth();
		try {
			// On XError the container is cleared and null is returned.
			container = dbMgr.getContainer(server_str, ddl, auth);
		} catch (XError xe) {
			Bug.test("getContainer failed");
			container = null;
		}
		return container;
	}

	public static void disconnect() {
		try {
			if (container != null)
				container.disconnect(ddl);
			// The fields are cleared only when disconnect throws nothing.
			container = null;
			ddl = null;
		} catch (Exception xe) {

		}

	}

}
