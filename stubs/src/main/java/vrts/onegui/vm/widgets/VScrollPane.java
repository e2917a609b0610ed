/*
 * Stand-in for the widget toolkit's scroll pane, which can also be scrolled one unit at a time
 * from the keyboard.
 */
package vrts.onegui.vm.widgets;

import java.awt.Component;

import javax.swing.JScrollBar;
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

    public void scrollDown() {
	scroll(getVerticalScrollBar(), 1);
    }

    public void scrollUp() {
	scroll(getVerticalScrollBar(), -1);
    }

    public void scrollRight() {
	scroll(getHorizontalScrollBar(), 1);
    }

    public void scrollLeft() {
	scroll(getHorizontalScrollBar(), -1);
    }

    private void scroll(JScrollBar bar, int direction) {
	if (bar != null)
	    bar.setValue(bar.getValue() + direction * bar.getUnitIncrement(direction));
    }
}
