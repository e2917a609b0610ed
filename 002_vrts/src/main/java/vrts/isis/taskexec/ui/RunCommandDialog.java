/*
 * Modal dialog that collects a command line, an optional output-to-file directory and an optional
 * maximum run time, then hands them to a CommandLine object to run. The constructor stores the
 * CommandLine before building the components, because building ends by copying its log directory
 * and maximum run time into the fields. Pressing OK calls execute and closes the dialog only if no
 * exception is thrown; an XError or any other exception is reported and the dialog stays open.
 * Cancel and the window close box dispose of the dialog without executing.
 */
package vrts.isis.taskexec.ui;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import vrts.isis.taskexec.CommandLine;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.utils.XErrorHelper;

public class RunCommandDialog extends JDialog
{
	///////////////////////////////////////////////////////////////////////////
	// Instance Variables
	///////////////////////////////////////////////////////////////////////////
	CommandLine m_commandLine;
	JTextField m_cmdLineField;
	JCheckBox m_logCheckbox;
	JTextField m_logDirectoryField;
	JCheckBox m_killTimerCheckbox;
	JTextField m_maxRunTimeField;
	JButton m_okButton;
	JButton m_cancelButton;
	
	///////////////////////////////////////////////////////////////////////////
	// Constructors
	///////////////////////////////////////////////////////////////////////////
	public RunCommandDialog(Frame owner, CommandLine commandLine)
	{
		super(owner, "Run Command", true);
		// Must be set before setupUiComponents, whose final refreshUI call reads from it.
		m_commandLine = commandLine;
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				dispose();
			}
		});
		setupUiComponents();
		// Packing before positioning lets setLocationRelativeTo centre the dialog using its final
		// size.
		pack();
		setLocationRelativeTo(owner);
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Member Methods
	///////////////////////////////////////////////////////////////////////////
	void setupUiComponents()
	{
		Container contentPane = getContentPane();
		// Rows 0 to 6 of a two-column grid; most rows span both columns, and weightx 1.0 makes
		// them stretch with the dialog width.
		contentPane.setLayout(new GridBagLayout());
		
		contentPane.add(new JLabel("Command:"), new GridBagConstraints(0,0,2,1,1.0,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(6,6,0,6),0,0));
		m_cmdLineField = new JTextField();
		contentPane.add(m_cmdLineField,new GridBagConstraints(0,1,2,1,1.0,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,6,0,6),0,0));
		
		m_logCheckbox = new JCheckBox("Enable output to file");
		contentPane.add(m_logCheckbox,new GridBagConstraints(0,2,2,1,1.0,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(6,6,0,6),0,0));
		
		m_logDirectoryField = new JTextField();
		// The left inset of 18 rather than 6 indents the directory field under its checkbox.
		contentPane.add(m_logDirectoryField,new GridBagConstraints(0,3,2,1,1.0,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,18,0,6),0,0));
		
		m_killTimerCheckbox = new JCheckBox("Enable Maximum Run Timer");
		contentPane.add(m_killTimerCheckbox,new GridBagConstraints(0,4,2,1,1.0,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(6,6,0,6),0,0));

		m_maxRunTimeField = new JTextField();
		// The field and the "seconds" label share row 5, each taking one column with equal weight,
		// so extra width is split between them.
		contentPane.add(m_maxRunTimeField,new GridBagConstraints(0,5,1,1,1.0,0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(0,18,0,0),0,0));
		contentPane.add(new JLabel("seconds"),new GridBagConstraints(1,5,1,1,1.0,0,GridBagConstraints.WEST,GridBagConstraints.BOTH,new Insets(0,6,0,6),0,0));

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new GridLayout(1,2,3,0));
		m_okButton = new JButton("OK");
		m_okButton.setMnemonic('K');
		buttonPanel.add(m_okButton);
		m_okButton.addActionListener(new OkButtonListener());
		m_cancelButton = new JButton("Cancel");
		m_cancelButton.setMnemonic('C');
		buttonPanel.add(m_cancelButton);
		m_cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		contentPane.add(buttonPanel,new GridBagConstraints(1,6,2,1,1.0,0,GridBagConstraints.EAST,GridBagConstraints.HORIZONTAL,new Insets(12,6,6,6),0, 0));
		// Runs last because it writes into m_logDirectoryField and m_maxRunTimeField, which would
		// be null before they are created above.
		refreshUI();
	}

	void refreshUI()
	{
		// Any exception from the CommandLine getters, including a null m_commandLine, is only
		// printed, so any field not yet set stays empty while the dialog still opens.
		try {
			m_logDirectoryField.setText(m_commandLine.getLogDirectory());
			m_maxRunTimeField.setText(Long.toString(m_commandLine.getMaxRunTime()));
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	public final void showMessageBox(String s)
	{
		JOptionPane.showMessageDialog(this,s, "Error", JOptionPane.ERROR_MESSAGE);
	}


	///////////////////////////////////////////////////////////////////////////
	// Listener Classes
	///////////////////////////////////////////////////////////////////////////
	class OkButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent ae)
		{
			try {
				// Long.parseLong runs only when the timer box is checked; otherwise the stored
				// maximum run time is passed. With the box checked, a blank or non-numeric value
				// throws NumberFormatException into the generic handler, and nothing is executed.
				m_commandLine.execute(m_cmdLineField.getText(),
									  m_logCheckbox.isSelected(),
									  m_logDirectoryField.getText(),
									  m_killTimerCheckbox.isSelected(),
									  m_killTimerCheckbox.isSelected() ? Long.parseLong(m_maxRunTimeField.getText()) : m_commandLine.getMaxRunTime());
				// Reached only when execute returns normally, so a failed run keeps the user's
				// entries on screen for correction.
				dispose();
			} catch (XError e) {
				XErrorHelper.processXError("Unable to execute task.", e);
			} catch (Exception e) {
				// Shows the exception's localized message under a fixed first line, in a modal
				// error box owned by this dialog.
				showMessageBox("Unable to execute task.\n" + e.getLocalizedMessage());
			}
		}
	};
}
