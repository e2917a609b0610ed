package vrts.notifyhelper;

import java.awt.Component;

/**
 * Shows help topics of the notification libraries through the displayer the host program sets.
 */
public class OnLineHelp
{
    /**
     * Shows a help topic for a component.
     */
    public interface Displayer
    {
        public void showHelp(Component c, String topic);
    }

    /**
     * Without a displayer, help requests are only logged.
     */
    public static Displayer displayer = null;

    public static void showHelp(Component c, String topic)
    {
        if (displayer != null)
            displayer.showHelp(c, topic);
        else
            Utility.warn("no help displayer for topic " + topic);
    }
}
