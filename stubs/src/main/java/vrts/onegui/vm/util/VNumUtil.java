/*
 * Stand-in for the widget toolkit's size formatting for tables: a size in blocks shown in a unit
 * (0 sectors, 1 KB, 2 MB, 3 GB, 4 TB, 5 the largest unit that shows it as at least 1) with a
 * number of decimals, e.g. "1.500 GB".
 */
package vrts.onegui.vm.util;

import java.text.NumberFormat;

import vrts.onegui.util.NumUtil;

public class VNumUtil {

    /** Format flag: number and unit abbreviation. */
    public static final int SHORT_DISPLAY = 0;

    private static final String[] UNIT_KEYS = { "SECTORS", "KB", "MB", "GB", "TB" };
    private static final double[] UNIT_BYTES = { 0, NumUtil.KILO, NumUtil.MEGA, NumUtil.GIGA, NumUtil.TERA };

    private VNumUtil() {
    }

    /**
     * size: in blocks of blockSize bytes (512 when blockSize is not positive); unit: the unit code;
     * format: SHORT_DISPLAY; precision: the number of decimals.
     */
    public static String sizeToGridDisplayUnits(long size, byte unit, int format, int precision, int blockSize) {
	if (blockSize <= 0)
	    blockSize = 512;
	int u = unit;
	double bytes = (double) size * blockSize;
	if (u < 0 || u > 4) {
	    u = 1;
	    while (u < 4 && bytes >= UNIT_BYTES[u + 1])
		u++;
	    if (bytes < NumUtil.KILO)
		u = 1;
	}
	double value = u == 0 ? size : bytes / UNIT_BYTES[u];
	NumberFormat nf = NumberFormat.getNumberInstance();
	nf.setGroupingUsed(false);
	nf.setMinimumFractionDigits(u == 0 ? 0 : precision);
	nf.setMaximumFractionDigits(u == 0 ? 0 : precision);
	return nf.format(value) + " " + VoConstants.guiLocalizedResource.getText(UNIT_KEYS[u]);
    }
}
