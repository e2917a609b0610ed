/*
 * Collects static helpers for the reporter. They cover debug printing gated by a global switch and
 * level, and parsing and comparing the running Java version. Others handle number and text
 * formatting, and AWT tasks that walk a component's parents to reach its Frame or Applet for
 * cursors and status text. The rest convert between Vector and array. Several helpers keep mutable
 * static state: the debug settings, a reused StringBuffer, a shared NumberFormat and the cached
 * version array. Every caller sees the same values, and concurrent calls share those objects.
 */
package vrts.reporter;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Array;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public final class Util {
    private static boolean _debugOn;
    private static int _debugLevel;
    private static SimpleDateFormat dateFormatter;
    private static StringBuffer strbuf;
    private static final String NEWLINE = "\n";
    private static NumberFormat numberFormat;
    private static final Cursor DEFAULT_CURSOR;
    private static final Cursor HAND_CURSOR;
    private static final Cursor WAIT_CURSOR;
    private static Boolean isJava2;
    private static int[] javaVersionElements;

    static {
        Util._debugOn = true;
        Util._debugLevel = 1;
        Util.dateFormatter = new SimpleDateFormat("EEE, MMM d, ''yy");
        Util.strbuf = new StringBuffer(256);
        Util.numberFormat = NumberFormat.getInstance();
        DEFAULT_CURSOR = new Cursor(Cursor.DEFAULT_CURSOR);
        HAND_CURSOR = new Cursor(Cursor.HAND_CURSOR);
        WAIT_CURSOR = new Cursor(Cursor.WAIT_CURSOR);
        // The static block ends with debugging off at level 0, so debug prints nothing until
        // setDebug(true) is called.
        Util._debugOn = false;
        Util._debugLevel = 0;
        Util.isJava2 = null;
        Util.javaVersionElements = null;
    }

    private Util() {
    }

    public static Vector arrayToVector(final Object[] array) {
        final Vector vector = new Vector(array.length);
        for (int i = 0; i < array.length; ++i) {
            vector.addElement(array[i]);
        }
        return vector;
    }

    public static String commaFormatedInt(final int n) {
        final String value = String.valueOf(n);
        // Builds the result one character at a time and puts a comma before each position whose
        // count of remaining characters is a multiple of three. 1234567 traces to "1,234,567". For
        // negatives the minus counts as a character, and the i > 1 test keeps a comma from landing
        // right after it: -123456 gives "-123,456".
        String s = String.valueOf(value.charAt(0));
        final int lastIndex = value.length() - 1;
        // Values of at most three characters, such as 999 or -99, come back unchanged.
        if (lastIndex > 2) {
            for (int i = 1; i < lastIndex; ++i) {
                if ((value.length() - i) % 3 == 0 && (i > 1 || n >= 0)) {
                    s = new StringBuffer(String.valueOf(s)).append(",").toString();
                }
                s = new StringBuffer(String.valueOf(s)).append(value.charAt(i)).toString();
            }
            s = new StringBuffer(String.valueOf(s)).append(value.charAt(lastIndex)).toString();
            return s;
        }
        return value;
    }

    public static Hashtable copyObject(final Hashtable hashtable) {
        if (hashtable != null) {
            // The copy is shallow, holding the same key and value objects; a null table gives
            // null.
            final Hashtable copy = new Hashtable();
            final Enumeration keys = hashtable.keys();
            while (keys.hasMoreElements()) {
                final Object key = keys.nextElement();
                debug(0, new StringBuffer("CopyObject: key = ").append(key).append(" arg = ").append(hashtable.get(key)).toString());
                copy.put(key, hashtable.get(key));
            }
            return copy;
        }
        return null;
    }

    public static void debug(final int level, final Object o) {
        // Prints only when debugging is on and level is at most the current level; level 0
        // messages print whenever debugging is on.
        if (Util._debugOn && level <= Util._debugLevel) {
            System.out.print(getTimeStamp());
            System.out.println(o.toString());
        }
    }

    public static void debug(final int level, final Object o, final Object o2) {
        if (Util._debugOn && level <= Util._debugLevel) {
            System.out.print(getTimeStamp());
            System.out.print(o.toString());
            System.out.println(o2.toString());
        }
    }

    public static void debug(final int level, final Object o, final Object o2, final Object o3) {
        if (Util._debugOn && level <= Util._debugLevel) {
            System.out.print(getTimeStamp());
            System.out.print(o.toString());
            System.out.print(o2.toString());
            System.out.println(o3.toString());
        }
    }

    public static boolean debugIsOn() {
        return Util._debugOn;
    }

    public static Applet findApplet(final Component component) {
        Component parent;
        // The search starts at the parent, so the component itself is never returned; null means
        // no Applet ancestor.
        for (parent = component.getParent(); parent != null && !(parent instanceof Applet); parent = parent.getParent()) {
        }
        return (Applet) parent;
    }

    public static Frame findFrame(final Component component) {
        Component parent;
        for (parent = component.getParent(); parent != null && !(parent instanceof Frame); parent = parent.getParent()) {
        }
        return (Frame) parent;
    }

    public static String formatNumber(final Number n, final int maximumFractionDigits) {
        // Setting minimum and maximum to the same value fixes the number of decimals, e.g.
        // formatNumber(2.5, 2) gives "2.50" where '.' is the separator; the shared formatter keeps
        // these settings afterwards.
        Util.numberFormat.setMaximumFractionDigits(maximumFractionDigits);
        Util.numberFormat.setMinimumFractionDigits(maximumFractionDigits);
        return Util.numberFormat.format(n);
    }

    public static int getDebugLevel() {
        return Util._debugLevel;
    }

    public static int[] getJavaVersionElements() {
        // The array is parsed once and the same array object is returned on every later call.
        if (Util.javaVersionElements != null) {
            return Util.javaVersionElements;
        }
        final String version = System.getProperty("java.version");
        final Vector vector = new Vector();
        final StringTokenizer stringTokenizer = new StringTokenizer(version, "._-");
        while (stringTokenizer.hasMoreElements()) {
            vector.addElement(stringTokenizer.nextToken());
        }
        Util.javaVersionElements = new int[vector.size()];
        for (int i = 0; i < Util.javaVersionElements.length; ++i) {
            try {
                Util.javaVersionElements[i] = Integer.decode((String) vector.elementAt(i));
            } catch (NumberFormatException ex) {
                // A token Integer.decode cannot read becomes -1; decode treats a leading 0 as
                // octal, so a token such as "08" also becomes -1.
                Util.javaVersionElements[i] = -1;
            }
        }
        return Util.javaVersionElements;
    }

    public static int getJavaVersionMajor() {
        return getJavaVersionElements()[0];
    }

    public static int getJavaVersionMinor() {
        // Assumes the version string has at least two elements, or three for the revision; fewer
        // make the index throw ArrayIndexOutOfBoundsException.
        return getJavaVersionElements()[1];
    }

    public static int getJavaVersionRevision() {
        return getJavaVersionElements()[2];
    }

    public static String getTimeStamp() {
        // Uses Calendar.toString, a dump of the calendar's fields, not a formatted date.
        return new GregorianCalendar().toString();
    }

    // Breaks the text at the last space before each line would exceed maxLength characters.
    public static String insertNewLines(final String s, final int maxLength) {
        // Text no longer than maxLength comes back unchanged.
        if (s.length() > maxLength) {
            int lineStart = 0;
            int lastSpace = 0;
            // strbuf is a static buffer shared by every call; it is cleared here before reuse.
            Util.strbuf.setLength(0);
            int space = s.indexOf(" ");
            while (space >= 0) {
                // Breaks only if an earlier space lies inside the current line, so a single word
                // longer than maxLength is never split.
                if (space - lineStart > maxLength && lastSpace > lineStart) {
                    Util.strbuf.append(s.substring(lineStart, lastSpace));
                    Util.strbuf.append("\n");
                    // The space at lastSpace becomes the line break and is not copied.
                    lineStart = lastSpace + 1;
                    // Resuming from lastSpace lets the next space be measured against the new
                    // lineStart.
                    space = lastSpace;
                }
                lastSpace = space;
                space = s.indexOf(" ", space + 1);
            }
            // Handles the text after the last space: for "aa bb cc" with maxLength 5 the loop
            // makes no break, and this check cuts at the space before "cc", giving "aa bb\ncc".
            if (s.length() - lineStart > maxLength && lastSpace > lineStart) {
                Util.strbuf.append(s.substring(lineStart, lastSpace));
                Util.strbuf.append("\n");
                lineStart = lastSpace + 1;
            }
            Util.strbuf.append(s.substring(lineStart, s.length()));
            return Util.strbuf.toString();
        }
        return s;
    }

    public static boolean isJava2() {
        if (Util.isJava2 != null) {
            return Util.isJava2;
        }
        final int[] javaVersionElements = getJavaVersionElements();
        // Only a major of 1 with a minor below 2, such as 1.1, gives false; every other version
        // gives true.
        if (javaVersionElements[0] == 1 && javaVersionElements[1] < 2) {
            return false;
        }
        return true;
    }

    public static boolean isJavaVersionAtLeast(final int requiredMajor, final int requiredMinor, final int requiredRevision) {
        final int major = getJavaVersionMajor();
        // Compares major, then minor, then revision, deciding at the first that differs: running
        // 2.4.1 and asking for (2, 3, 9), the majors match, and minor 3 < 4 gives true although 9
        // > 1.
        if (major != requiredMajor) {
            return requiredMajor < major;
        }
        final int minor = getJavaVersionMinor();
        if (minor != requiredMinor) {
            return requiredMinor < minor;
        }
        return requiredRevision <= getJavaVersionRevision();
    }

    public static Color makeColor(final String s) {
        Object color = null;
        try {
            // Expects a decimal integer packing 0xRRGGBB, so "16711680" (0xFF0000) gives red; any
            // parse failure, null included, yields null.
            final int rgb = Integer.parseInt(s);
            color = new Color(rgb);
        } catch (Exception ex) {
            color = null;
        }
        return (Color) color;
    }

    // Expects "name,style,size".
    public static Font makeFont(final String s) {
        int style = 0;
        int size = 0;
        Object font = null;
        final StringTokenizer stringTokenizer = new StringTokenizer(s, ",");
        // Exactly three comma-separated tokens are needed, so "Dialog,1,12" gives a 12-point
        // Font.BOLD font, but a name containing a comma yields null.
        if (stringTokenizer.countTokens() != 3) {
            return null;
        }
        final String name = stringTokenizer.nextToken();
        Object result;
        try {
            style = Integer.parseInt(stringTokenizer.nextToken());
            size = Integer.parseInt(stringTokenizer.nextToken());
            font = new Font(name, style, size);
            result = font;
        } catch (Exception ex) {
            // A non-numeric style or size also yields null instead of throwing.
            result = (font = null);
        }
        return (Font) result;
    }

    public static void setDebug(final boolean debugOn) {
        if (debugOn) {
            System.out.println("Debug is on");
        } else {
            System.out.println("Debug is off");
        }
        Util._debugOn = debugOn;
    }

    public static void setDebugLevel(final int debugLevel) {
        // Negative levels are clamped to 0.
        if (debugLevel > 0) {
            Util._debugLevel = debugLevel;
        } else {
            Util._debugLevel = 0;
        }
        // The message goes through debug, so it prints only while debugging is on.
        debug(0, new StringBuffer("Debug level reset to ").append(Util._debugLevel).toString());
    }

    public static void setDefaultCursor(final Component component) {
        // Without a Frame ancestor the cursor is left alone; sync pushes the change through the
        // toolkit at once.
        final Window frame = findFrame(component);
        if (frame != null) {
            frame.setCursor(Util.DEFAULT_CURSOR);
            component.getToolkit().sync();
        }
    }

    public static void setHandCursor(final Component component) {
        final Window frame = findFrame(component);
        if (frame != null) {
            frame.setCursor(Util.HAND_CURSOR);
            component.getToolkit().sync();
        }
    }

    public static void setWaitCursor(final Component component) {
        final Window frame = findFrame(component);
        if (frame != null) {
            frame.setCursor(Util.WAIT_CURSOR);
            component.getToolkit().sync();
        }
    }

    public static void showStatusMessage(final Component component, final String status) {
        // Does nothing unless the component sits inside an Applet.
        final Applet applet = findApplet(component);
        if (applet != null) {
            applet.showStatus(status);
        }
    }

    public static Object[] vectorToArray(final Vector vector, final Class componentType) {
        if (vector == null) {
            return null;
        }
        // Array.newInstance creates an array of componentType at run time, so the result can be
        // cast to that array type, e.g. String[]; an element of another type makes the store throw
        // ArrayStoreException.
        final Object[] array = (Object[]) Array.newInstance(componentType, vector.size());
        for (int i = 0; i < array.length; ++i) {
            array[i] = vector.elementAt(i);
        }
        return array;
    }

    // Wraps lines longer than width characters, preferring the last space; otherwise breaks
    // mid-word.
    public static String wordWrap(final int width, final String s) {
        final StringBuffer buffer = new StringBuffer(s);
        int lastSpace = -1;
        int lineStart = 0;
        int i = 0;
        while (i < buffer.length()) {
            if (buffer.charAt(i) == ' ') {
                lastSpace = i;
            }
            if (buffer.charAt(i) == '\n') {
                lastSpace = -1;
                lineStart = i + 1;
            }
            // Triggers past column width of the current line. With width = 5, "hello world" has its
            // space turned into a break, giving "hello\nworld"; with width = 3, "abcdef" gets a
            // break inserted, giving "abc\ndef".
            if (i > lineStart + width - 1) {
                if (lastSpace != -1) {
                    buffer.setCharAt(lastSpace, '\n');
                    lineStart = lastSpace + 1;
                    lastSpace = -1;
                } else {
                    // No space on this line: the break goes before character i, which shifts to i
                    // + 1 and starts the new line.
                    buffer.insert(i, '\n');
                    lineStart = i + 1;
                }
            }
            ++i;
        }
        return buffer.toString();
    }

    public static String zeroFill(final int value, final int width) {
        String s = String.valueOf(value);
        // Pads on the left to width characters, e.g. zeroFill(7, 3) gives "007". Longer values are
        // unchanged.
        for (int i = s.length(); i < width; ++i) {
            s = new StringBuffer("0").append(s).toString();
        }
        return s;
    }
}
