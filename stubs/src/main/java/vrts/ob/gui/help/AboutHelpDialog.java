/*
 * Stand-in for the console framework's About dialog: it keeps the copyright text that
 * extensions add and shows it.
 */
package vrts.ob.gui.help;

import javax.swing.JOptionPane;

import vrts.ob.gui.core.Environment;

public class AboutHelpDialog {

    private static AboutHelpDialog aboutHelpDialog = new AboutHelpDialog();
    private String m_thirdPartyMessage = "";

    public static AboutHelpDialog getInstance() {
	return aboutHelpDialog;
    }

    public String getThirdPartyCopyrightMessage() {
	return m_thirdPartyMessage;
    }

    public void setThirdPartyCopyrightMessage(String message) {
	m_thirdPartyMessage = (message == null) ? "" : message;
    }

    /** Stand-in only: shows the About text (the console's Help menu calls it). */
    public void showDialog() {
	JOptionPane.showMessageDialog(Environment.getParentComponent(),
				      "Storage console stand-in\n" + m_thirdPartyMessage, "About",
				      JOptionPane.INFORMATION_MESSAGE);
    }
}
