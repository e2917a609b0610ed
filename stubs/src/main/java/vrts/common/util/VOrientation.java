/*
 * Stand-in for the console toolkit's orientation value (where a tool bar sits).
 */
package vrts.common.util;

public class VOrientation {

    private final int orientation;

    public VOrientation(int orientation) {
	this.orientation = orientation;
    }

    /** SwingConstants.HORIZONTAL or VERTICAL. */
    public int getOrientation() {
	return orientation;
    }
}
