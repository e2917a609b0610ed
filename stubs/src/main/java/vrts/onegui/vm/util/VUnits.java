/*
 * Stand-in for the widget toolkit's size-unit preference value. The unit codes are those of
 * VNumUtil and VDecIntTextCombo: 0 sectors, 1 KB, 2 MB, 3 GB, 4 TB, 5 the largest unit that shows
 * the size as at least 1.
 */
package vrts.onegui.vm.util;

import java.io.Serializable;

public class VUnits implements Serializable {

    private final int unit;

    public VUnits(int unit) {
	this.unit = unit;
    }

    public int convertToByte() {
	return unit;
    }

    public boolean equals(Object o) {
	return o instanceof VUnits && ((VUnits) o).unit == unit;
    }

    public int hashCode() {
	return unit;
    }
}
