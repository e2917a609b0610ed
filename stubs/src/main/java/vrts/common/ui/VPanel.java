/*
 * Stand-in for the console toolkit's VPanel: a plain JPanel.
 */
package vrts.common.ui;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class VPanel extends JPanel {

    public VPanel() {
	super();
    }

    public VPanel(LayoutManager layout) {
	super(layout);
    }
}
