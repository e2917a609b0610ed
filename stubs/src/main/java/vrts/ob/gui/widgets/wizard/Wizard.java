/*
 * Stand-in for the console framework's wizard dialog (the console itself is not available).
 * Pages are added by name and the first one added starts. Next asks the current page's
 * actOnNext() and Back its actOnPrevious() for the name of the page to show (its own name, or a
 * name no page has, keeps it); Finish, Cancel and Help call the page's actOnFinish, actOnCancel
 * and actOnHelp. Skip goes to the last page added. Before a page shows, the page-showing
 * listeners hear its name, the control bar takes the page's button flags and the page's
 * showing() runs.
 */
package vrts.ob.gui.widgets.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.WindowConstants;

import vrts.ob.gui.core.Environment;
import vrts.util.Bug;

public class Wizard extends JDialog {
    private LinkedHashMap m_pages = new LinkedHashMap();
    private Vector m_pageShowingListeners = new Vector();
    private CardLayout m_cardLayout = new CardLayout();
    private JPanel m_cards = new JPanel(m_cardLayout);
    private ControlBar m_controlBar;
    private String m_currentName;
    private String m_lastName;

    public Wizard(String title, boolean modal) {
	super((Frame) Environment.getParentFrame(), title, modal);
	m_controlBar = new ControlBar(this);
	JPanel south = new JPanel(new BorderLayout());
	south.add(new JSeparator(), BorderLayout.NORTH);
	south.add(m_controlBar, BorderLayout.CENTER);
	getContentPane().setLayout(new BorderLayout());
	getContentPane().add(m_cards, BorderLayout.CENTER);
	getContentPane().add(south, BorderLayout.SOUTH);
	setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		cancel();
	    }
	});
    }

    public void addWizardPage(DefaultWizardPage page, String name) {
	m_pages.put(name, page);
	m_cards.add(page, name);
	m_lastName = name;
	if (m_currentName == null) {
	    m_currentName = name;
	    m_controlBar.update(page);
	}
    }

    public DefaultWizardPage getPage(String name) {
	return (DefaultWizardPage) m_pages.get(name);
    }

    public ControlBar getControlBar() {
	return m_controlBar;
    }

    public void addPageShowingListener(IPageShowing listener) {
	m_pageShowingListeners.addElement(listener);
    }

    /** The page now shown (the first page added until the wizard moves). */
    public DefaultWizardPage getCurrentPage() {
	return (m_currentName == null) ? null : getPage(m_currentName);
    }

    public String getCurrentPageName() {
	return m_currentName;
    }

    public void setVisible(boolean visible) {
	if (visible && m_currentName != null)
	    showPage(m_currentName);
	if (visible && getWidth() == 0) {
	    pack();
	    setLocationRelativeTo(getOwner());
	}
	super.setVisible(visible);
    }

    /** Shows the named page; a name no page has leaves the wizard where it is. */
    public void showPage(String name) {
	DefaultWizardPage page = getPage(name);
	if (page == null) {
	    Bug.log(this, "no wizard page " + name);
	    return;
	}
	m_currentName = name;
	for (int i = 0; i < m_pageShowingListeners.size(); i++)
	    ((IPageShowing) m_pageShowingListeners.elementAt(i)).showingPage(name);
	m_controlBar.update(page);
	m_cardLayout.show(m_cards, name);
	page.showing();
    }

    /** Clicks the button Enter stands for: Next where it can be clicked, else Finish. */
    public void doClick() {
	if (m_controlBar.getNextButton().isVisible() && m_controlBar.getNextButton().isEnabled())
	    m_controlBar.getNextButton().doClick();
	else if (m_controlBar.getFinishButton().isVisible()
		 && m_controlBar.getFinishButton().isEnabled())
	    m_controlBar.getFinishButton().doClick();
    }

    /** Called by the button bar whenever the current page changes its button flags. */
    void updateButtons(DefaultWizardPage page) {
	if (page == getCurrentPage())
	    m_controlBar.update(page);
    }

    void next() {
	DefaultWizardPage page = getCurrentPage();
	if (page == null)
	    return;
	String name = page.actOnNext();
	if (name != null && !name.equals(m_currentName) && m_pages.containsKey(name))
	    showPage(name);
    }

    void previous() {
	DefaultWizardPage page = getCurrentPage();
	if (page == null)
	    return;
	String name = page.actOnPrevious();
	if (name != null && !name.equals(m_currentName) && m_pages.containsKey(name))
	    showPage(name);
    }

    void skip() {
	if (m_lastName != null && !m_lastName.equals(m_currentName))
	    showPage(m_lastName);
    }

    void finish() {
	DefaultWizardPage page = getCurrentPage();
	if (page != null)
	    page.actOnFinish();
    }

    void cancel() {
	DefaultWizardPage page = getCurrentPage();
	if (page != null)
	    page.actOnCancel();
	else
	    dispose();
    }

    void help() {
	DefaultWizardPage page = getCurrentPage();
	if (page != null)
	    page.actOnHelp();
    }
}
