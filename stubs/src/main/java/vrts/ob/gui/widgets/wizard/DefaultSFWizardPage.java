/*
 * Stand-in for the console framework's start/finish wizard page (the console itself is not
 * available): a welcome or summary page with a large image at its left (the watermark overlay
 * image) and a welcome message above the description and the UI panel. Type 1 is a start page,
 * whose link names the next page; type 2 a finish page, whose link names the previous page.
 */
package vrts.ob.gui.widgets.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class DefaultSFWizardPage extends DefaultWizardPage {
    public static final int START_PAGE = 1;
    public static final int FINISH_PAGE = 2;

    private JLabel m_welcome = new JLabel();
    private JLabel m_overlay = new JLabel();

    public DefaultSFWizardPage(Wizard parent, String link, int type) {
	super(parent, (type == FINISH_PAGE) ? link : null, (type == FINISH_PAGE) ? null : link);
	pageBackground = Color.white;
	setBackground(pageBackground);
	m_header.setBackground(pageBackground);
	m_welcome.setFont(m_welcome.getFont().deriveFont(Font.BOLD, 16f));
	m_welcome.setBorder(BorderFactory.createEmptyBorder(10, 0, 10, 0));
	m_header.add(m_welcome, BorderLayout.NORTH);
	add(m_overlay, BorderLayout.WEST);
	if (type == FINISH_PAGE)
	    setNextButtonFlags(0x02);
	else
	    setPreviousButtonFlags(0x02);
    }

    public void setWelcomeMsg(String message) {
	m_welcome.setText(message);
    }

    public String getWelcomeMsg() {
	return m_welcome.getText();
    }

    /** The image at the left of the page. */
    public void setWatermarkOverlayImage(ImageIcon image) {
	m_overlay.setIcon(image);
    }
}
