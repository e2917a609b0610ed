/*
 * Stand-in for the console framework's debug log of the console (to standard output).
 */
package vrts.ob.gui.utils;

public class Debug {

    public static void log(String message) {
	System.out.println(message);
    }

    public static void write(Exception e) {
	System.out.println(e);
    }
}
