/*
 * Stand-in for the console toolkit's empty border: space around a component.
 */
package vrts.common.ui.border;

import javax.swing.border.EmptyBorder;

public class VEmptyBorder extends EmptyBorder {

    public VEmptyBorder(int top, int left, int bottom, int right) {
	super(top, left, bottom, right);
    }
}
