/*
 * Borderless button without focus painting; its selected icon copies the pressed icon at
 * construction.
 */
package vrts.vvr.ce.gui.views;

import javax.swing.JButton;

class JFocusPanel extends JButton
{
    public JFocusPanel()
	{
        setBorder(null);
        setSelectedIcon(getPressedIcon());
        setFocusPainted(false);

	}
}
