package vrts.utilities;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key listener that hands the help key (F1) on to its callback.
 */
public class SpecialKeyListener extends KeyAdapter
{
    private SpecialKeyCallbackInterface m_callback;

    public SpecialKeyListener(SpecialKeyCallbackInterface callback)
    {
        m_callback = callback;
    }

    public void keyPressed(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_F1 && m_callback != null)
        {
            m_callback.HelpKeyCallback();
        }
    }
}
