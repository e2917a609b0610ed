/*
 * Stand-in for the console toolkit's VScrollPane: a plain JScrollPane.
 */
package vrts.common.ui;

import java.awt.Component;

import javax.swing.JScrollPane;

public class VScrollPane extends JScrollPane {

    public VScrollPane() {
	super();
    }

    public VScrollPane(Component view) {
	super(view);
    }

    public VScrollPane(int vsbPolicy, int hsbPolicy) {
	super(vsbPolicy, hsbPolicy);
    }

    public VScrollPane(Component view, int vsbPolicy, int hsbPolicy) {
	super(view, vsbPolicy, hsbPolicy);
    }
}
