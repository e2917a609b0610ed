package vrts.chainedexception;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Stand-in for the console framework's chained exception: a checked
 * exception that carries its cause and, for the report, the class and
 * method it was raised in and named parameters, properties and variables.
 */
public class ChainedException extends Exception {

    private static boolean verbose = false;

    private String className;
    private String methodName;
    private Vector details = new Vector();

    public ChainedException() {
        super();
    }

    public ChainedException(String message) {
        super(message);
    }

    public ChainedException(Exception cause) {
        super(cause);
    }

    public ChainedException(String message, Exception cause) {
        super(message, cause);
    }

    /** With verbose on, toString lists every detail added to the exception. */
    public static void setVerbose(boolean on) {
        verbose = on;
    }

    public void setClass(String name) {
        className = name;
    }

    public void setMethod(String name) {
        methodName = name;
    }

    public void addParameter(String name, Object value) {
        details.addElement("parameter " + name + " = " + value);
    }

    public void addProperty(String name, Object value) {
        details.addElement("property " + name + " = " + value);
    }

    public void addInstanceVariable(String name, Object value) {
        details.addElement("instance variable " + name + " = " + value);
    }

    public void addLocalVariable(String name, Object value) {
        details.addElement("local variable " + name + " = " + value);
    }

    /** The message, where it was raised, and the causes, one a line. */
    public String getReport() {
        StringBuffer sb = new StringBuffer(super.toString());
        if (className != null || methodName != null)
            sb.append("\n  in ").append(className).append(".").append(methodName);
        for (Enumeration e = details.elements(); e.hasMoreElements(); )
            sb.append("\n  ").append(e.nextElement());
        for (Throwable t = getCause(); t != null; t = t.getCause())
            sb.append("\ncaused by: ").append(t);
        return sb.toString();
    }

    public String toString() {
        return verbose ? getReport() : super.toString();
    }
}
