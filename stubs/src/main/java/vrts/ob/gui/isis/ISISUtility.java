/*
 * Stand-in for the console framework's object helpers (the console itself is not available):
 * an object's name and state, the console's own strings, a container's connection data.
 */
package vrts.ob.gui.isis;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.gui.core.connection.IConnectionInfo;

public class ISISUtility {
    private static ResourceBundle strings;

    /** The object's "Name" property as text, or null. */
    public static String getName(IData data) {
	return getPropertyText(data, "Name");
    }

    /** The object's "State" property as text, or "" when it has none. */
    public static Object getState(IData data) {
	String state = getPropertyText(data, "State");
	return (state == null) ? "" : state;
    }

    /** The console's text for the key (vrts/ob/gui/isis/ISISStrings.properties), else the key. */
    public static Object getLocalString(String key) {
	try {
	    if (strings == null)
		strings = ResourceBundle.getBundle("vrts.ob.gui.isis.ISISStrings");
	    return strings.getString(key);
	} catch (MissingResourceException e) {
	    return key;
	}
    }

    /** The connection the container came through: its server name. */
    public static IConnectionInfo getConnectionData(final IContainer container) {
	if (container == null)
	    return null;
	return new IConnectionInfo() {
	    public String getServerName() {
		return container.getServerName();
	    }
	};
    }

    private static String getPropertyText(IData data, String key) {
	Property p = (data == null) ? null : data.getProperty(key);
	Object v = (p == null) ? null : p.getValue();
	return (v == null) ? null : v.toString();
    }
}
