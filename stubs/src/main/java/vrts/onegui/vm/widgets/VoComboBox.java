/*
 * Stand-in for the widget toolkit's combo box; the width, when given, is a number of characters.
 */
package vrts.onegui.vm.widgets;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JComboBox;

public class VoComboBox extends JComboBox {

    private int columns = 0;

    public VoComboBox() {
	super();
    }

    /** columns: the number of characters the box is wide enough to show. */
    public VoComboBox(int columns) {
	super();
	this.columns = columns;
    }

    public VoComboBox(Vector items, int columns) {
	super(items);
	this.columns = columns;
    }

    /** At least as wide as the columns given (in 'm' widths) plus the arrow button. */
    public Dimension getPreferredSize() {
	Dimension d = super.getPreferredSize();
	if (columns > 0 && !isPreferredSizeSet() && getFont() != null) {
	    int w = columns * getFontMetrics(getFont()).charWidth('m') + d.height;
	    if (d.width < w)
		d.width = w;
	}
	return d;
    }
}
