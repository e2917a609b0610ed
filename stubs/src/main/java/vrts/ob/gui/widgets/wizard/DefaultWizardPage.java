/*
 * Stand-in for the console framework's wizard page (the console itself is not available).
 * A page of a Wizard: a header with its title, description and banner image (setWaterMark),
 * and its UI panel below. m_previousPage and m_nextPage name the pages Back and Next go to
 * unless actOnPrevious/actOnNext answer otherwise. Button flags: 0x01 hides the button, 0x02
 * disables it.
 */
package vrts.ob.gui.widgets.wizard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class DefaultWizardPage extends JPanel {
    protected Wizard m_parentHandle;
    protected String m_previousPage;
    protected String m_nextPage;
    protected Color pageBackground = UIManager.getColor("Panel.background");

    private int m_previousFlags = 0;
    private int m_nextFlags = 0;
    private int m_skipFlags = 0;
    private int m_finishFlags = 0;

    protected JPanel m_header = new JPanel(new BorderLayout());
    private JLabel m_title = new JLabel();
    private JLabel m_description = new JLabel();
    private JLabel m_waterMark = new JLabel();
    private JPanel m_uiPanel;

    public DefaultWizardPage(Wizard parent, String previousPage, String nextPage) {
	super(new BorderLayout());
	m_parentHandle = parent;
	m_previousPage = previousPage;
	m_nextPage = nextPage;

	m_title.setFont(m_title.getFont().deriveFont(Font.BOLD));
	JPanel texts = new JPanel(new GridLayout(2, 1));
	texts.setOpaque(false);
	texts.add(m_title);
	texts.add(m_description);
	m_header.setBackground(Color.white);
	m_header.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 5));
	m_header.add(texts, BorderLayout.CENTER);
	m_header.add(m_waterMark, BorderLayout.EAST);
	add(m_header, BorderLayout.NORTH);
    }

    public void setTitle(String title) {
	m_title.setText(title);
    }

    public String getTitle() {
	return m_title.getText();
    }

    public void setDescription(String description) {
	m_description.setText(description);
    }

    public String getDescription() {
	return m_description.getText();
    }

    /** The banner image at the right of the header. */
    public void setWaterMark(ImageIcon image) {
	m_waterMark.setIcon(image);
    }

    /** The page's own content, below the header. */
    public void setUIPanel(JPanel panel) {
	if (m_uiPanel != null)
	    remove(m_uiPanel);
	m_uiPanel = panel;
	if (panel != null)
	    add(panel, BorderLayout.CENTER);
	revalidate();
    }

    public JPanel getUIPanel() {
	return m_uiPanel;
    }

    // - - - - - - - - - - - - buttons - - - - - - - - - - - - - - - - - -

    public void setPreviousButtonFlags(int flags) {
	m_previousFlags = flags;
	m_parentHandle.updateButtons(this);
    }

    public void setNextButtonFlags(int flags) {
	m_nextFlags = flags;
	m_parentHandle.updateButtons(this);
    }

    public void setSkipButtonFlags(int flags) {
	m_skipFlags = flags;
	m_parentHandle.updateButtons(this);
    }

    public void setFinishButtonFlags(int flags) {
	m_finishFlags = flags;
	m_parentHandle.updateButtons(this);
    }

    public int getPreviousButtonFlags() {
	return m_previousFlags;
    }

    public int getNextButtonFlags() {
	return m_nextFlags;
    }

    public int getSkipButtonFlags() {
	return m_skipFlags;
    }

    public int getFinishButtonFlags() {
	return m_finishFlags;
    }

    // - - - - - - - - - - - - what the buttons do - - - - - - - - - - - -

    /** The page about to show; true to show it. */
    public boolean showing() {
	return true;
    }

    /** The name of the page Next goes to. */
    public String actOnNext() {
	return m_nextPage;
    }

    /** The name of the page Back goes to. */
    public String actOnPrevious() {
	return m_previousPage;
    }

    /** Finish: the wizard closes. */
    public void actOnFinish() {
	m_parentHandle.dispose();
    }

    /** Cancel: the wizard closes. */
    public void actOnCancel() {
	m_parentHandle.dispose();
    }

    public void actOnHelp() {
    }
}
