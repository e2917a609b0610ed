package vrts.isis.action;

import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import vrts.ob.gui.help.VRTSHelp;
import vrts.utilities.GUIUtilities;
import vrts.utilities.SpecialKeyCallbackInterface;
import vrts.utilities.SpecialKeyListener;

/**
 * This is the main interface frame panel to allow the user
 * to import rules from an exported file. The user selects the
 * file and the import flags.
 *
 */
public
final class ImportUI extends JDialog implements SpecialKeyCallbackInterface
{
	//-------------------------------------------------------------------------
	/* members */

	// storage for the filename and the file browse button
	private JTextField m_filenameField = new JTextField();
	/**
	 * The chooser is created on the first browse and then reused, so it keeps its state between
	 * browses.
	 */
	private JButton m_selectButton = new JButton();
	private ExportFileChooser m_chooser = null;

	// dialog control buttons
	private JButton m_okButton = new JButton();
	private JButton m_cancelButton = new JButton();

	// on rule controls
	private JLabel m_sameRuleLabel = new JLabel();
	private JCheckBox m_ruleCheckbox = new JCheckBox();
	private JRadioButton m_ruleOverwriteButton = new JRadioButton();
	private JRadioButton m_ruleDiscardButton = new JRadioButton();

	// on recipient controls
	private JLabel m_sameRecipientLabel = new JLabel();
	private JCheckBox m_recipientCheckbox = new JCheckBox();
	private JRadioButton m_recipientOverwriteButton = new JRadioButton();
	private JRadioButton m_recipientDiscardButton = new JRadioButton();

	// on notification button
	private JCheckBox m_notificationCheckbox = new JCheckBox();

	//-------------------------------------------------------------------------
	/* constructor */

	/**
	 * Standard constructor
	 */
	public ImportUI(JDialog parent)
	{
		// initializeUI runs only after the superclass constructor has set the owner, so the dialog
		// can be centred on that parent.
		super(parent);
		initializeUI();
	}

	/**
	 * Standard constructor
	 */
	public ImportUI(Frame parent)
	{
		super(parent);
		initializeUI();
	} // end of constructor

	//-------------------------------------------------------------------------
	/* private methods */

	/**
	 * Initializes the user interface components for the dialog.
	 */
	private void initializeUI()
	{
		// /////////////////////////
		// Set up the dialog itself
		// /////////////////////////
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// Because the dialog is modal, setVisible(true) blocks the caller until OK or Cancel hides
		// it. The caller then reads getFilename and getImportFlags.
		setModal(true);
		setTitle(Resources.getString("IMPORT_DIALOG_TITLE"));
		setResizable(false);

		// get special listener for all controls
		Listener l = new Listener(this);

		Container c = getContentPane();
		c.setLayout(new GridBagLayout());

		// local container + stuff
		Container bp = new JPanel();
		JLabel label = new JLabel();
		label.setText(Resources.getString("IMPORT_DIALOG_TEXT"));

		m_selectButton.setIcon(Resources.getFileBrowseIcon());
		// One Listener instance serves every control and works out which control sent the event by
		// comparing the event source.
		m_selectButton.addActionListener(l);

		m_cancelButton.setText(Resources.getString("CANCEL_BUTTON_LABEL"));
		m_cancelButton.setMnemonic(Resources.getMnemonic("CANCEL_BUTTON_MNEMONIC"));
		m_cancelButton.addActionListener(l);

		m_okButton.setText(Resources.getString("OK_BUTTON_LABEL"));
		m_okButton.setMnemonic(Resources.getMnemonic("OK_BUTTON_MNEMONIC"));
		m_okButton.addActionListener(l);

		// all import checkboxes are on by default.
		m_ruleCheckbox.setSelected(true);
		m_ruleCheckbox.addItemListener(l);
		m_recipientCheckbox.setSelected(true);
		m_recipientCheckbox.addItemListener(l);
		m_notificationCheckbox.setSelected(true);
		m_notificationCheckbox.addItemListener(l);

		ButtonGroup bg = new ButtonGroup();
		bg.add(m_ruleOverwriteButton);
		bg.add(m_ruleDiscardButton);
		// Discard is preselected, so one choice is always selected in this group. getImportFlags
		// relies on that to add a rule bit.
		m_ruleDiscardButton.setSelected(true);

		// A second, separate group keeps the rule choice independent of the recipient choice.
		bg = new ButtonGroup();
		bg.add(m_recipientOverwriteButton);
		bg.add(m_recipientDiscardButton);
		m_recipientDiscardButton.setSelected(true);

		// enable validity checks of filename
		m_filenameField.addKeyListener(l);

		// set all text labels
		m_ruleCheckbox.setText(Resources.getString("RULE_BOX_LABEL"));
		m_recipientCheckbox.setText(Resources.getString("RECIPIENT_BOX_LABEL"));
		m_notificationCheckbox.setText(Resources.getString("NOTIFICATION_CONFIG_LABEL"));
		m_sameRuleLabel.setText(Resources.getString("SAME_NAME_LABEL"));
		m_ruleOverwriteButton.setText(Resources.getString("RULE_OVERWRITE_LABEL"));
		m_ruleDiscardButton.setText(Resources.getString("RULE_DISCARD_LABEL"));
		m_sameRecipientLabel.setText(Resources.getString("SAME_RECIPIENT_LABEL"));
		m_recipientDiscardButton.setText(Resources.getString("RECIPIENT_DISCARD_LABEL"));
		m_recipientOverwriteButton.setText(Resources.getString("RECIPIENT_OVERWRITE_LABEL"));

		JPanel optionsPanel = new JPanel(new GridBagLayout());

		optionsPanel.setBorder(
			new TitledBorder(
				BorderFactory.createEtchedBorder(new Color(187, 218, 252), new Color(91, 107, 123)),
				Resources.getString("IMPORT_SELECTION_LABEL")));

		// This button opens the help page, the same as the help key does.
		JButton closeButton = new JButton(Resources.getString("HELP_BUTTON_LABEL"));
		closeButton.setToolTipText(Resources.getString("HELP_BUTTON_TT"));
		closeButton.setMnemonic(Resources.getMnemonic("HELP_BUTTON_MNEMONIC"));
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
            { HelpKeyCallback(); }	
		});


		// The struts on both sides widen the button row. The dialog is not resizable and pack uses
		// preferred sizes, so the struts set its minimum width.
		bp.add(Box.createHorizontalStrut(150));
		bp.add(m_okButton);
		bp.add(m_cancelButton);
		bp.add(closeButton);
		bp.add(Box.createHorizontalStrut(150));

		// safeSpace is the spacing unit, and the margins below are multiples of it, e.g. safeSpace
		// * 6 = 30.
		int safeSpace = 5;
		c.add(
			label,
			GUIUtilities.setGridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				safeSpace,
				safeSpace * 2,
				safeSpace,
				safeSpace * 2,
				0,
				0));
		c.add(
			m_filenameField,
			GUIUtilities.setGridBagConstraints(
				0,
				1,
				1,
				1,
				1.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.BOTH,
				safeSpace,
				safeSpace * 2,
				safeSpace,
				safeSpace * 2,
				0,
				0));
		c.add(
			m_selectButton,
			GUIUtilities.setGridBagConstraints(
				1,
				1,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.BOTH,
				safeSpace,
				safeSpace,
				safeSpace,
				safeSpace,
				0,
				0));
		c.add(
			optionsPanel,
			GUIUtilities.setGridBagConstraints(
				0,
				2,
				3,
				1,
				0.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH,
				safeSpace * 2,
				safeSpace * 4,
				safeSpace * 2,
				safeSpace * 4,
				0,
				0));
		c.add(
			bp,
			GUIUtilities.setGridBagConstraints(
				0,
				3,
				2,
				1,
				1.0,
				0.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL,
				0,
				0,
				0,
				0,
				0,
				0));

		// put rules in their own panel
		JPanel ruleSubPanel = new JPanel(new GridBagLayout());
		optionsPanel.add(
			ruleSubPanel,
			GUIUtilities.setGridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				0,
				0,
				0,
				0,
				0,
				0));

		// put recipients in their own panel
		JPanel recipientSubPanel = new JPanel(new GridBagLayout());
		optionsPanel.add(
			recipientSubPanel,
			GUIUtilities.setGridBagConstraints(
				0,
				1,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.SOUTHWEST,
				GridBagConstraints.NONE,
				0,
				0,
				0,
				0,
				0,
				0));

		// put notification in option panel
		JPanel notificationSubPanel = new JPanel(new GridBagLayout());
		optionsPanel.add(
			notificationSubPanel,
			GUIUtilities.setGridBagConstraints(
				0,
				2,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				0,
				0,
				0,
				0,
				0,
				0));

		// rowIndex++ places each control on the next row of this sub-panel. It is reset to 0 for
		// the recipient panel because that panel has its own grid.
		int rowIndex = 0;
		ruleSubPanel.add(
			m_ruleCheckbox,
			GUIUtilities.setGridBagConstraints(
				0,
				rowIndex++,
				1,
				1,
				0,
				0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				0,
				safeSpace * 2,
				0,
				safeSpace * 2,
				0,
				0));
		ruleSubPanel.add(
			m_sameRuleLabel,
			GUIUtilities.setGridBagConstraints(
				0,
				rowIndex++,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				0,
				safeSpace * 6,
				0,
				safeSpace * 6,
				0,
				0));
		ruleSubPanel.add(
			m_ruleDiscardButton,
			GUIUtilities.setGridBagConstraints(
				0,
				rowIndex++,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.HORIZONTAL,
				0,
				safeSpace * 6,
				0,
				safeSpace * 6,
				0,
				0));
		ruleSubPanel.add(
			m_ruleOverwriteButton,
			GUIUtilities.setGridBagConstraints(
				0,
				rowIndex++,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				0,
				safeSpace * 6,
				0,
				safeSpace * 6,
				0,
				0));

		// populate the recipient controls
		rowIndex = 0;
		recipientSubPanel.add(
			m_recipientCheckbox,
			GUIUtilities.setGridBagConstraints(
				0,
				rowIndex++,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				0,
				safeSpace * 2,
				0,
				safeSpace * 2,
				0,
				0));
		recipientSubPanel.add(
			m_sameRecipientLabel,
			GUIUtilities.setGridBagConstraints(
				0,
				rowIndex++,
				2,
				1,
				0.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				0,
				safeSpace * 6,
				0,
				safeSpace * 6,
				0,
				0));
		recipientSubPanel.add(
			m_recipientDiscardButton,
			GUIUtilities.setGridBagConstraints(
				0,
				rowIndex++,
				2,
				1,
				0.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				0,
				safeSpace * 6,
				0,
				safeSpace * 6,
				0,
				0));
		recipientSubPanel.add(
			m_recipientOverwriteButton,
			GUIUtilities.setGridBagConstraints(
				0,
				rowIndex++,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.BOTH,
				0,
				safeSpace * 6,
				0,
				safeSpace * 6,
				0,
				0));

		// populate with notification options
		notificationSubPanel.add(
			m_notificationCheckbox,
			GUIUtilities.setGridBagConstraints(
				0,
				0,
				1,
				1,
				0.0,
				0.0,
				GridBagConstraints.NORTHWEST,
				GridBagConstraints.NONE,
				0,
				safeSpace * 2,
				0,
				safeSpace * 2,
				0,
				0));

		// init the value of the filename field
		m_filenameField.setText(ExportFileChooser.getDefaultFile().toString());

		// ensure a special key listener is used
		this.addKeyListener(new SpecialKeyListener(this));
		// This runs after the default filename is set, so the OK button starts enabled only if
		// that default file can be read.
		updateButtons();

		// pack must come before centring so the final size is known when the dialog is positioned.
		pack();

		// center on its parent 
		setLocationRelativeTo(getParent());

	} // end of initializeUI

	//-------------------------------------------------------------------------
	/**
	 * Disposes of the dialog
	 */
	public void dispose()
	{
		// Clearing the field makes getFilename return null after disposal.
		m_filenameField.setText(null);
		super.dispose();
	} // end of dispose

	//-------------------------------------------------------------------------
	/* public methods */

	/**
	 * Returns the filename to import from
	 * @return the file to import from, or null if none.
	 */
	public String getFilename()
	{
		// A name that is empty or only spaces counts as no file.
		String result = m_filenameField.getText().trim();
		return (result.length() == 0 ? null : result);
	} // end of getFilename

	//-------------------------------------------------------------------------
	/**
	 * Returns the flags to provide for the import. The user has selected them
	 * in this dialog.
	 * @return the flags to use for the import.
	 */
	public int getImportFlags()
	{
		// Each section that is checked adds its bits, and an unchecked section adds none. For
		// example, rules on with Discard, recipients off and notification on gives 0x20 | 0x200 =
		// 0x220.
		int result = 0;

		if (m_ruleCheckbox.isSelected())
		{
			// If neither radio button were selected, nothing would be added for rules. The
			// preselected Discard keeps that from happening.
			if (m_ruleOverwriteButton.isSelected())
				result |= 8;
			else if (m_ruleDiscardButton.isSelected())
				result |= 0x20;
		}

		if (m_recipientCheckbox.isSelected())
		{
			if (m_recipientOverwriteButton.isSelected())
				result |= 0x40;
			else if (m_recipientDiscardButton.isSelected())
				result |= 0x100;
		}

		if (m_notificationCheckbox.isSelected())
		{
			result |= 0x200;
		}

		return result;
	} // end of getImportFlags

	//-------------------------------------------------------------------------
	/**
	 * calls to select a file to import from
	 */
	private void onSelectButton()
	{
		// The chooser is created lazily, on the first browse only.
		if (m_chooser == null)
		{
			m_chooser = new ExportFileChooser(Resources.getString("IMPORT_FILECHOOSER_TITLE"));
		}

		// The chooser opens at whatever name is currently in the field.
		m_chooser.setCurrentFile(new File(m_filenameField.getText()));
		// Only APPROVE_OPTION replaces the field text. Any other result leaves the typed name as it
		// was.
		if (JFileChooser.APPROVE_OPTION == m_chooser.showOpenDialog(this))
		{
			m_filenameField.setText(m_chooser.getSelectedFile().toString());
			updateButtons();
		}
	} // end of onSelectButton

	//-------------------------------------------------------------------------
	/**
	 * Updates the individual buttons based on changed form values.
	 */
	private void updateButtons()
	{
		// enable the OK button only if the user has selected at least one 
		// import option and has entered a filename that can at least be read.
		boolean ok =
			(m_ruleCheckbox.isSelected()
				|| m_recipientCheckbox.isSelected()
				|| m_notificationCheckbox.isSelected())
				&& m_filenameField.getText().length() > 0;
		// The file is only touched on disk once an option is checked and the field has text.
		if (ok)
		{
			File f = new File(m_filenameField.getText());
			ok = f.canRead();
		}
		m_okButton.setEnabled(ok);

		// now the radio buttons to overwrite / discard
		boolean enable = m_ruleCheckbox.isSelected();
		m_ruleDiscardButton.setEnabled(enable);
		m_ruleOverwriteButton.setEnabled(enable);
		m_sameRuleLabel.setEnabled(enable);

		// and for recipients
		enable = m_recipientCheckbox.isSelected();
		m_recipientDiscardButton.setEnabled(enable);
		m_recipientOverwriteButton.setEnabled(enable);
		m_sameRecipientLabel.setEnabled(enable);
	} // end of updateButtons

	//-------------------------------------------------------------------------
	/**
	 * Handler for Help Key
	 *
	 */
	public void HelpKeyCallback() {
		// The help topic is looked up by this id and shown over this dialog.
		VRTSHelp.showDocument("AP_IMPORT_HELP", this);
	}

	//-------------------------------------------------------------------------
	/* inner classes */

	/**
	 * The listener class is used by this dialog to handle internal GUI events
	 * for buttons and text panels. These will typically adjust the OK button
	 * state based on some form review.
	 */
	private static class Listener extends KeyAdapter implements ActionListener, ItemListener
	{

		//---------------------------------------------------------------------
		/* members */

		private final ImportUI owner;

		//---------------------------------------------------------------------
		/* public methods */

		private Listener(ImportUI owner)
		{
			this.owner = owner;
		} // end of constructor

		//---------------------------------------------------------------------
		/**
		 * Method implemented to deal with Key events
		 * @param e the key event passed in.
		 */
		public void keyTyped(KeyEvent e)
		{
			// All three key events refresh the buttons. keyPressed and keyTyped reach this
			// listener before the field inserts the character, so the keyReleased call is the one
			// that sees the final text.
			owner.updateButtons();
		}

		//---------------------------------------------------------------------
		/**
		 * Method implemented to deal with Key events
		 * @param e the key event passed in.
		 */
		public void keyPressed(KeyEvent e)
		{
			owner.updateButtons();
		}

		//---------------------------------------------------------------------
		/**
		 * Method implemented to deal with Key events
		 * @param e the key event passed in.
		 */
		public void keyReleased(KeyEvent e)
		{
			owner.updateButtons();
		}

		//---------------------------------------------------------------------
		/**
		 * Implementation to handle button pushes
		 * @param e the action event. 
		 */
		public void actionPerformed(ActionEvent e)
		{
			Object source = e.getSource();
			if (source == owner.m_selectButton)
				owner.onSelectButton();
			else if (source == owner.m_cancelButton)
			{
				// Cancel clears the filename, so the caller finds getFilename returning null.
				owner.m_filenameField.setText(null);
				// The dialog is hidden, not disposed, so the modal caller resumes and can still
				// read the chosen values.
				owner.setVisible(false);
			} else if (source == owner.m_okButton)
				owner.setVisible(false);
		} // end of actionPerformed

		//---------------------------------------------------------------------
		/**
		 * implementation to handle the item state changes
		 * @param e the item state changed event
		 */
		public void itemStateChanged(ItemEvent e)
		{
			Object source = e.getSource();
			// Only the three checkboxes change which buttons are enabled. The radio buttons have
			// no item listener.
			if (source == owner.m_ruleCheckbox
				|| source == owner.m_recipientCheckbox
				|| source == owner.m_notificationCheckbox)
			{
				owner.updateButtons();
			}
		} // end of itemStateChanged

	} // end of Listener class

} // end of ImportUI
