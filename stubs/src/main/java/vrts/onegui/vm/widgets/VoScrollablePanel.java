/*
 * Stand-in for the widget toolkit's scrollable panel: a panel inside a scroll pane that follows
 * the view's width and scrolls by rows of 10 pixels.
 */
package vrts.onegui.vm.widgets;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

public class VoScrollablePanel extends JPanel implements Scrollable {

    public VoScrollablePanel() {
	super();
    }

    public Dimension getPreferredScrollableViewportSize() {
	return getPreferredSize();
    }

    public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
	return 10;
    }

    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
	return orientation == SwingConstants.VERTICAL ? visibleRect.height : visibleRect.width;
    }

    public boolean getScrollableTracksViewportWidth() {
	return true;
    }

    public boolean getScrollableTracksViewportHeight() {
	return false;
    }
}
