/*
 * Stand-in for the console framework's help system. It records the help sets the extensions
 * add (by URL, optionally under a GUID) and, for a requested topic, shows a plain window that
 * names the topic id. The last requested topic is kept (getLastTopic) so that a test can see it.
 */
package vrts.ob.gui.help;

import java.awt.BorderLayout;
import java.awt.Component;
import java.net.URL;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;

public class VRTSHelp {

    private static Vector helpSets = new Vector();      // URL
    private static Vector helpSetGUIDs = new Vector();  // the GUID's text, or null
    private static String lastTopic;
    private static JDialog helpWindow;
    private static JLabel helpText;

    public static synchronized void addHelpSet(URL url) {
	addHelpSet(url, null);
    }

    public static synchronized void addHelpSet(URL url, GUID guid) {
	if (url == null) {
	    return;
	}
	helpSets.add(url);
	helpSetGUIDs.add(guid == null ? null : guid.toString());
	if (Bug.DEBUGLOG) {
	    Bug.log("VRTSHelp: added help set " + url);
	}
    }

    public static synchronized void removeHelpSet(URL url) {
	removeHelpSet(url, null);
    }

    public static synchronized void removeHelpSet(URL url, GUID guid) {
	String key = (guid == null) ? null : guid.toString();
	for (int i = 0; i < helpSets.size(); i++) {
	    Object k = helpSetGUIDs.elementAt(i);
	    if (helpSets.elementAt(i).equals(url) && (key == null || key.equals(k))) {
		helpSets.removeElementAt(i);
		helpSetGUIDs.removeElementAt(i);
		return;
	    }
	}
    }

    /** The number of help sets added under the GUID. */
    public static synchronized int getHelpSetCount(GUID guid) {
	String key = (guid == null) ? null : guid.toString();
	int count = 0;
	for (int i = 0; i < helpSetGUIDs.size(); i++) {
	    Object k = helpSetGUIDs.elementAt(i);
	    if (key == null ? k == null : key.equals(k)) {
		count++;
	    }
	}
	return count;
    }

    public static void showDocument(String topic) {
	showDocument(topic, Environment.getParentComponent());
    }

    /** Shows the topic id in the help window, placed over the given component. */
    public static void showDocument(final String topic, final Object parent) {
	synchronized (VRTSHelp.class) {
	    lastTopic = topic;
	}
	Bug.log("VRTSHelp: help topic " + topic);
	SwingUtilities.invokeLater(new Runnable() {
		public void run() {
		    if (helpWindow == null) {
			helpWindow = new JDialog(Environment.getParentFrame(), "Help", false);
			helpText = new JLabel();
			helpText.setBorder(javax.swing.BorderFactory.createEmptyBorder(20, 20, 20, 20));
			helpWindow.getContentPane().add(helpText, BorderLayout.CENTER);
		    }
		    helpText.setText("Help topic: " + topic + " (" + helpSets.size() + " help sets loaded)");
		    helpWindow.pack();
		    helpWindow.setLocationRelativeTo(parent instanceof Component ? (Component)parent : null);
		    helpWindow.setVisible(true);
		}
	    });
    }

    // Stand-in only.

    /** The topic of the last showDocument call, or null. */
    public static synchronized String getLastTopic() {
	return lastTopic;
    }
}
