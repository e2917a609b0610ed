/*
 * Stand-in for the console's status bar: a row of text panes at the bottom of the console
 * window.
 */
package vrts.ob.gui.core;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class StatusBar extends JPanel {

    private static StatusBar statusBar;
    private static final int PANES = 3;

    private JLabel[] m_panes = new JLabel[PANES];

    private StatusBar() {
	super(new GridLayout(1, PANES));
	for (int i = 0; i < PANES; i++) {
	    m_panes[i] = new JLabel(" ");
	    m_panes[i].setBorder(BorderFactory.createLoweredBevelBorder());
	    add(m_panes[i]);
	}
    }

    public static synchronized StatusBar getStatusBar() {
	if (statusBar == null) {
	    statusBar = new StatusBar();
	}
	return statusBar;
    }

    public void setStatus(int pane, String text) {
	if (pane < 0 || pane >= PANES) {
	    return;
	}
	m_panes[pane].setText((text == null || text.length() == 0) ? " " : text);
    }

    /** Stand-in only: the text of a pane. */
    public String getStatus(int pane) {
	return m_panes[pane].getText().trim();
    }
}
