package vrts.ob.ci.utils;

/**
 * Stand-in for the client interface's debug trace. Callers test the debug
 * flag before writing; write prints the source's class and the message to
 * standard error.
 */
public class Debug {

    public static boolean debug = false;

    public static void write(Object source, Object message) {
        String name = (source == null) ? "" : source.getClass().getName() + ": ";
        System.err.println(name + message);
    }
}
