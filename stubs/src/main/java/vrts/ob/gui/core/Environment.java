/*
 * Stand-in for the console framework's Environment: a settable holder of what the console
 * hands to its extensions (parent frame and component, the connected container, the current
 * skin, the command-line arguments). The console stand-in (console.Console) fills it.
 */
package vrts.ob.gui.core;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.skin.ISkin;

public class Environment {

    public static boolean debug = false;
    public static Frame parentFrame;

    private static Component parentComponent;
    private static ISkin currentSkin;
    private static String[] commandLine = new String[0];
    private static Vector clientExtensions = new Vector();
    private static ActionListener propertiesListener;

    private IContainer m_container;

    public Environment(IContainer container) {
	m_container = container;
    }

    /** The container this environment was created for (the first connected host). */
    public IContainer getContainer() {
	return m_container;
    }

    public static Frame getParentFrame() {
	return parentFrame;
    }

    public static Component getParentComponent() {
	return parentComponent != null ? parentComponent : parentFrame;
    }

    public static ISkin getCurrentSkinObject() {
	return currentSkin;
    }

    public static boolean getDebug() {
	return debug;
    }

    /**
     * The value that follows the given argument name on the command line ("-Name value" or
     * "-Name=value"); null when the argument is absent.
     */
    public static String getCommandLineArgument(String name) {
	for (int i = 0; i < commandLine.length; i++) {
	    String arg = commandLine[i];
	    if (arg.equals(name)) {
		return (i + 1 < commandLine.length) ? commandLine[i + 1] : "";
	    }
	    if (arg.startsWith(name + "=")) {
		return arg.substring(name.length() + 1);
	    }
	}
	return null;
    }

    // Stand-in only: the console sets these while it starts.

    public static void setParentFrame(Frame frame) {
	parentFrame = frame;
    }

    public static void setParentComponent(Component component) {
	parentComponent = component;
    }

    public static void setCurrentSkinObject(ISkin skin) {
	currentSkin = skin;
    }

    public static void setCommandLineArguments(String[] args) {
	commandLine = (args == null) ? new String[0] : args;
    }

    /** The started extensions (ClientExtensionAdapter), in the order of the settings. */
    public static Vector getClientExtensions() {
	return clientExtensions;
    }

    /** The console's Properties dialog opens for the event's source (an IData). */
    public static void setPropertiesListener(ActionListener listener) {
	propertiesListener = listener;
    }

    /** Opens the console's Properties dialog for the object (the shared PropertyAction calls it). */
    public static void showProperties(IData data) {
	if (propertiesListener != null && data != null) {
	    propertiesListener.actionPerformed(new ActionEvent(data, ActionEvent.ACTION_PERFORMED, "Properties"));
	}
    }
}
