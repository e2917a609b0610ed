package vrts.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.StringTokenizer;

/**
 * Stand-in for the console framework's debug-output helper. Each kind of
 * output has its own flag and prints to standard error only while that flag
 * is on; all flags are off until the code (DEBUGELENAG) or processDebugging
 * turns them on. fail always prints.
 */
public class Bug {

    public static boolean DEBUGLOG = false;
    public static boolean DEBUGTEST = false;
    public static boolean DEBUGWARN = false;
    public static boolean DEBUGFINALIZE = false;
    public static boolean DEBUGCJT = false;
    public static boolean DEBUGFUTURE = false;
    public static boolean DEBUGWHB = false;
    public static boolean DEBUGELENAG = false;

    private static boolean DEBUGRMITCHELL = false;

    /**
     * Turns on the flags named in the system property vrts.util.Bug, a comma
     * separated list such as "LOG,WARN" (the flag names without DEBUG).
     */
    public static void processDebugging() {
        String names = System.getProperty("vrts.util.Bug");
        if (names == null)
            return;
        StringTokenizer st = new StringTokenizer(names, ", ");
        while (st.hasMoreTokens()) {
            String name = st.nextToken().toUpperCase();
            if (name.equals("LOG")) DEBUGLOG = true;
            else if (name.equals("TEST")) DEBUGTEST = true;
            else if (name.equals("WARN")) DEBUGWARN = true;
            else if (name.equals("FINALIZE")) DEBUGFINALIZE = true;
            else if (name.equals("CJT")) DEBUGCJT = true;
            else if (name.equals("FUTURE")) DEBUGFUTURE = true;
            else if (name.equals("WHB")) DEBUGWHB = true;
            else if (name.equals("ELENAG")) DEBUGELENAG = true;
            else if (name.equals("RMITCHELL")) DEBUGRMITCHELL = true;
        }
    }

    public static void enableRmitchell(boolean on) {
        DEBUGRMITCHELL = on;
    }

    public static void log(Object message) {
        if (DEBUGLOG)
            print("LOG", null, message);
    }

    public static void log(Object source, Object message) {
        if (DEBUGLOG)
            print("LOG", source, message);
    }

    public static void warn(Object message) {
        if (DEBUGWARN)
            print("WARN", null, message);
    }

    public static void warn(Object source, String message) {
        if (DEBUGWARN)
            print("WARN", source, message);
    }

    public static void test(String message) {
        if (DEBUGTEST)
            print("TEST", null, message);
    }

    public static void test(Object source, String message) {
        if (DEBUGTEST)
            print("TEST", source, message);
    }

    public static void fail(String message) {
        print("FAIL", null, message);
    }

    public static void finalize(Object message) {
        if (DEBUGFINALIZE)
            print("FINALIZE", null, message);
    }

    public static void cjt(String message) {
        if (DEBUGCJT)
            print("CJT", null, message);
    }

    public static void whb(Object message) {
        if (DEBUGWHB)
            print("WHB", null, message);
    }

    public static void elenag(String message) {
        if (DEBUGELENAG)
            print("ELENAG", null, message);
    }

    /** Prints only when the flag is on and show is true. */
    public static void elenag(String message, boolean show) {
        if (DEBUGELENAG && show)
            print("ELENAG", null, message);
    }

    public static void rmitchell(String message) {
        if (DEBUGRMITCHELL)
            print("RMITCHELL", null, message);
    }

    public static void rmitchell(Object source, Object message) {
        if (DEBUGRMITCHELL)
            print("RMITCHELL", source, message);
    }

    public static void bsp(String message) {
        if (DEBUGLOG)
            print("BSP", null, message);
    }

    public static void st(Object message) {
        if (DEBUGLOG)
            print("ST", null, message);
    }

    /** The exception's stack trace as text, "" for null. */
    public static Object getStackTrace(Exception e) {
        if (e == null)
            return "";
        StringWriter sw = new StringWriter();
        e.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    /** Prints the stack trace of a Throwable, or the current one for any other object. */
    public static void stackTrace(Object o) {
        if (!DEBUGLOG)
            return;
        if (o instanceof Throwable)
            ((Throwable)o).printStackTrace();
        else
            new Throwable(String.valueOf(o)).printStackTrace();
    }

    private static void print(String kind, Object source, Object message) {
        StringBuffer sb = new StringBuffer(kind).append(": ");
        if (source != null)
            sb.append(source instanceof String ? (String)source : source.getClass().getName()).append(": ");
        sb.append(String.valueOf(message));
        System.err.println(sb.toString());
    }
}
