package vrts.isis.action;

import java.awt.Component;

import vrts.notifyhelper.OnLineHelp;
import vrts.ob.gui.help.VRTSHelp;

/**
 * Shows the help topics of the notification libraries through the console's help.
 */
public class HelpMediator implements OnLineHelp.Displayer
{
    public void showHelp(Component c, String topic)
    {
        VRTSHelp.showDocument(topic, c);
    }
}
