/*
 * Stand-in for the console toolkit's preference event for a size (Dimension) preference.
 */
package vrts.common.preferences.event;

import java.awt.Dimension;

public class VDimensionEvent extends PreferenceEvent {

    public VDimensionEvent(Object source, String preferenceName, Dimension dimension) {
	super(source, preferenceName, dimension);
    }
}
