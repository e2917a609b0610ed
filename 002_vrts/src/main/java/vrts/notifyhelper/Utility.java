package vrts.notifyhelper;

/**
 * Error and warning reports of the notification libraries, written to standard error.
 */
public class Utility
{
    public static void exception(String message, Exception e)
    {
        System.err.println("notifyhelper: " + message + ": " + e);
    }

    public static void warn(String message)
    {
        System.err.println("notifyhelper: " + message);
    }
}
