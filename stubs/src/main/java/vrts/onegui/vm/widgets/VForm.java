/*
 * Stand-in for the widget toolkit's form panel; cleanup hands on to the components that hold
 * resources.
 */
package vrts.onegui.vm.widgets;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import vrts.onegui.vm.util.VCleanup;

public class VForm extends JPanel {

    public VForm() {
	super(new BorderLayout());
    }

    /** Calls cleanup on each component that is a VCleanup, then removes them all. */
    public void cleanup() {
	Component[] cs = getComponents();
	for (int i = 0; i < cs.length; i++) {
	    if (cs[i] instanceof VCleanup)
		((VCleanup) cs[i]).cleanup();
	}
	removeAll();
    }
}
