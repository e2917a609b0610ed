/*
 * Stand-in for the console framework's About dialog: it keeps the copyright text that
 * extensions add; the console's Help > About shows it.
 */
package vrts.ob.gui.help;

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
}
