/*
 * Stand-in for the widget toolkit's look and feel: the Metal look and feel, whose defaults the
 * console installs into the UIManager.
 */
package vrts.onegui.vm.plaf;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class VoLookAndFeel extends MetalLookAndFeel {

    public VoLookAndFeel() {
	super();
    }

    public String getName() {
	return "VoLookAndFeel";
    }

    public String getID() {
	return "VoLookAndFeel";
    }

    /** Copies this look and feel's defaults that the UIManager lacks. */
    public void installLookAndFeelDefaults() {
	UIDefaults mine = getDefaults();
	UIDefaults current = UIManager.getDefaults();
	java.util.Enumeration keys = mine.keys();
	while (keys.hasMoreElements()) {
	    Object key = keys.nextElement();
	    if (current.get(key) == null)
		current.put(key, mine.get(key));
	}
    }
}
