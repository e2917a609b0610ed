/*
 * Stand-in for the widget toolkit's client-system information: the platform the console runs on
 * and the button style that follows from it.
 */
package vrts.onegui.util;

public class VoSystemUtil {

    /** Platform codes: 0 for Windows, 1 for any other system. */
    public static final int WINDOWS = 0;
    public static final int UNIX = 1;

    private static VoSystemUtil systemUtil = null;

    private final int platform;

    private VoSystemUtil() {
	String os = System.getProperty("os.name", "");
	platform = os.toLowerCase().startsWith("windows") ? WINDOWS : UNIX;
    }

    public static synchronized VoSystemUtil getSystemUtil() {
	if (systemUtil == null)
	    systemUtil = new VoSystemUtil();
	return systemUtil;
    }

    public int getPlatform() {
	return platform;
    }

    /** 1 for the Windows button style (OK, Cancel, ...), 0 for the others (..., Reset, Cancel). */
    public int getUIStyle() {
	return platform == WINDOWS ? 1 : 0;
    }
}
