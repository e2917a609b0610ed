/*
 * Stand-in for the widget toolkit's number helpers. KILO..TERA are the byte multipliers of
 * KB, MB, GB and TB (powers of 1024).
 */
package vrts.onegui.util;

public class NumUtil {

    public static final double KILO = 1024.0;
    public static final double MEGA = KILO * 1024.0;
    public static final double GIGA = MEGA * 1024.0;
    public static final double TERA = GIGA * 1024.0;

    private NumUtil() {
    }

    public static boolean isEven(int n) {
	return n % 2 == 0;
    }

    /**
     * Converts a size such as "128s", "64k", "2m", "1g", "1t" or "512" into blocks of bytesPerBlock
     * bytes. A plain number, or one ending in 's', is already in blocks; k, m, g and t are
     * kilobytes to terabytes (upper or lower case, an optional trailing 'b' as in "64kb").
     * Parts of a block round down. Text that is no number throws NumberFormatException.
     */
    public static long sizeToLong(String size, int bytesPerBlock) {
	String s = size.trim().toLowerCase();
	if (s.endsWith("b") && s.length() > 1 && Character.isLetter(s.charAt(s.length() - 2)))
	    s = s.substring(0, s.length() - 1);
	double multiplier = 0;
	char last = s.length() > 0 ? s.charAt(s.length() - 1) : ' ';
	switch (last) {
	case 's': multiplier = 0; break;
	case 'k': multiplier = KILO; break;
	case 'm': multiplier = MEGA; break;
	case 'g': multiplier = GIGA; break;
	case 't': multiplier = TERA; break;
	default:
	    return (long) Double.parseDouble(s);
	}
	double value = Double.parseDouble(s.substring(0, s.length() - 1).trim());
	if (multiplier == 0)
	    return (long) value;
	if (bytesPerBlock <= 0)
	    bytesPerBlock = 512;
	return (long) (value * multiplier / bytesPerBlock);
    }
}
