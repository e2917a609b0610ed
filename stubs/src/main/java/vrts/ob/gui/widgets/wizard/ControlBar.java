/*
 * Stand-in for the console framework's wizard button bar (the console itself is not available):
 * Back, Next, Skip, Finish, Cancel and Help, each handed to the Wizard that owns the bar.
 */
package vrts.ob.gui.widgets.wizard;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import vrts.ob.gui.isis.ISISUtility;

public class ControlBar extends JPanel {
    private JButton m_previous = button("WIZARD.BACK");
    private JButton m_next = button("WIZARD.NEXT");
    private JButton m_skip = button("WIZARD.SKIP");
    private JButton m_finish = button("WIZARD.FINISH");
    private JButton m_cancel = button("WIZARD.CANCEL");
    private JButton m_help = button("WIZARD.HELP");

    public ControlBar(final Wizard wizard) {
	super(new FlowLayout(FlowLayout.RIGHT));
	add(m_previous);
	add(m_next);
	add(m_skip);
	add(m_finish);
	add(m_cancel);
	add(m_help);
	ActionListener l = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == m_previous)
		    wizard.previous();
		else if (source == m_next)
		    wizard.next();
		else if (source == m_skip)
		    wizard.skip();
		else if (source == m_finish)
		    wizard.finish();
		else if (source == m_cancel)
		    wizard.cancel();
		else if (source == m_help)
		    wizard.help();
	    }
	};
	m_previous.addActionListener(l);
	m_next.addActionListener(l);
	m_skip.addActionListener(l);
	m_finish.addActionListener(l);
	m_cancel.addActionListener(l);
	m_help.addActionListener(l);
    }

    private static JButton button(String key) {
	return new JButton((String) ISISUtility.getLocalString(key));
    }

    public JButton getPreviousButton() {
	return m_previous;
    }

    public JButton getNextButton() {
	return m_next;
    }

    public JButton getSkipButton() {
	return m_skip;
    }

    public JButton getFinishButton() {
	return m_finish;
    }

    public JButton getCancelButton() {
	return m_cancel;
    }

    public JButton getHelpButton() {
	return m_help;
    }

    /** Shows the page's button states: flag 0x01 hides a button, 0x02 disables it. */
    void update(DefaultWizardPage page) {
	apply(m_previous, page.getPreviousButtonFlags());
	apply(m_next, page.getNextButtonFlags());
	apply(m_skip, page.getSkipButtonFlags());
	apply(m_finish, page.getFinishButtonFlags());
    }

    private static void apply(JButton button, int flags) {
	button.setVisible((flags & 0x01) == 0);
	button.setEnabled((flags & 0x02) == 0);
    }
}
