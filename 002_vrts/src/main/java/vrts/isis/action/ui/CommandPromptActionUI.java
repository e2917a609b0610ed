/*
 * Builds the Swing editor for a command-prompt action: a link button shows the stored command, and
 * editing opens a modal dialog with two single-line substitution editors, one for the command and
 * one for its parameters, plus a cut, copy, paste and insert toolbar and menu that act on the
 * parameter editor. When the dialog opens, the stored command is split at the "^#" delimiter into
 * the two editors. When OK is pressed, the two parts are joined back with that delimiter and
 * stored together with the write-to-output flag, and then the property-change listeners are fired.
 * updateButtons and validateData keep the edit controls and the OK button in step with the
 * selection, the clipboard and whether a command is typed. The menu items and toolbar buttons are
 * instance fields shared by every dialog this object opens, while the editors are rebuilt for each
 * dialog.
 */
package vrts.isis.action.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import vrts.isis.action.AlertInfo;
import vrts.isis.action.CommandPromptAction;
import vrts.isis.action.Resources;
import vrts.isis.action.RuleInfoProxy;
import vrts.isis.taskexec.TaskExecConfig;
import vrts.substitutioneditor.CopyAction;
import vrts.substitutioneditor.CutAction;
import vrts.substitutioneditor.InsertAction;
import vrts.substitutioneditor.PasteAction;
import vrts.substitutioneditor.Substitution;
import vrts.substitutioneditor.SubstitutionEditor;
import vrts.substitutioneditor.SubstitutionManager;
import vrts.utilities.DialogFocusRequestThread;
import vrts.utilities.GUIUtilities;
import vrts.wizard.ui.LinkButton;

/**
 *
 * The GUI component for the CommandPromptAction that defines the UI
 * features specific to this class. All common functionality of action
 * UIs is moved into the AbstractGenericModelUI class.
 *
 */
public class CommandPromptActionUI extends AbstractGenericModelUI {

    /** The action instance to be represented */
    private CommandPromptAction m_action = null;
    
    /** The delimiter string to separate the command string and the param string */
    private final String COMMAND_DELIMITER = "^#";
    
//  JMenubar to display substitutor
    JMenuBar EditorMenuBar = null;

//  Menus for the substitutor
    JMenu editMenu = new JMenu(Resources.getString("EDIT_MENU_LABEL"));
 
//  Menu Items for the substitutor
    JMenuItem CutMenuItem = new JMenuItem(Resources.getString("CUT_MENU_LABEL"),
                                          Resources.getCutIcon());

    JMenuItem CopyMenuItem = new JMenuItem(Resources.getString("COPY_MENU_LABEL"), 
                                           Resources.getCopyIcon());

    JMenuItem PasteMenuItem = new JMenuItem(Resources.getString("PASTE_MENU_LABEL"), 
                                            Resources.getPasteIcon());

    JMenuItem InsertMenuItem = new JMenuItem(Resources.getString("INSERT_MENU_LABEL"), 
                                             Resources.getInsertIcon());

    /**
     * These toolbar buttons mirror the four menu items: each pair shares one action instance per
     * dialog and is enabled or disabled together by the focus listeners and updateButtons.
     */
    JButton cutButton = new JButton(Resources.getCutIcon());
    JButton copyButton = new JButton(Resources.getCopyIcon());
    JButton pasteButton = new JButton(Resources.getPasteIcon());
    JButton insertButton = new JButton(Resources.getInsertIcon());

    /**
     * Both editors are null until createEditDialog builds them, and a new pair is made for each
     * dialog, so updateButtons and validateData only work after that point.
     */
    SubstitutionEditor m_commandArea = null;
    SubstitutionEditor m_commandParams = null;
    
    Component lastFocus=null;
    
    
    /**
     * Create a new GUI representation of a CommandPromptAction.
     *
     * @param action - the CommandPromptAction instance to display.
     */
    public CommandPromptActionUI(CommandPromptAction action, RuleInfoProxy proxy, Component parent) {
        // jbInit below reads the command from m_action, so the action must be stored before it
        // runs; m_parent is later used to centre the edit dialog.
        m_action = action;
        m_parent = parent;

        m_proxy = proxy;

        // get the list of propertyChangeListeners for the action
        m_pcListeners = action.getListeners();

        // Help topic key handed to the inherited dialog support.
        m_helpsetTopic = "AP_COMMAND_PROMPT_HELP";

        jbInit();
    }

    /**
     * Initializes this UI with a link button that shows the command,
     * or a blank text when no command is set.
     */
    private void jbInit() {
        // The button shows the raw stored string, delimiter included: a command "ls^#-l" is shown
        // as "ls^#-l". A null command, or one that is only whitespace such as "   " (trimmed
        // length 0), shows the blank resource text instead.
        LinkButton button = new LinkButton("");
        button.setBackground( Color.white );
        button.setForeground( Color.blue );
        if ( null != m_action.getCommand()
			&&  0 != m_action.getCommand().trim().length() ) {
			button.setText(m_action.getCommand());
		} else {
	        button.setText(Resources.getString("COMMAND_PROMPT_ACTION_BLANK"));
		}
        // The button is registered through the inherited addValueListener and kept in
        // m_linkButtons, the list the superclass holds for this UI's links.
        addValueListener(button);
        m_linkButtons.add(button);
    }

    /**
     * Callback to create the edit dialog contents. It is 
     * responsible for allocating all components needed to present the edit
     * dialog contents to the user.
     *
     */
    protected void createEditDialog() {

        // The code below uses editDialog and OKButton right after this call, so the superclass
        // call has to come first.
        super.createEditDialog();
		// Arrays.sort reorders this array in place, so both editors and the insert action see the
		// substitutions in SubstitutionComparator order.
		Substitution [] availableSubstitutions = AlertInfo.instance().getAvailableSubstitutions();
		Arrays.sort(availableSubstitutions,new SubstitutionComparator());
		SubstitutionManager substitutionManager = new SubstitutionManager(
			availableSubstitutions );
        // The command editor is a single-line field with both scroll bars switched off, and the
        // same is done for the parameter editor.
        m_commandArea = new SubstitutionEditor(
			substitutionManager,
		    false);
        m_commandArea.setSingleLineEditor(true);
        m_commandArea.getScrollPane().setVerticalScrollBarPolicy(
            ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        m_commandArea.getScrollPane().setHorizontalScrollBarPolicy(
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        
        // The parameter editor gets its own SubstitutionManager over the same sorted array, so the
        // two editors do not share one manager instance.
        substitutionManager = new SubstitutionManager(
            availableSubstitutions );
        m_commandParams = new SubstitutionEditor(
			substitutionManager,
		    false);
        m_commandParams.setSingleLineEditor(true);
        m_commandParams.getScrollPane().setVerticalScrollBarPolicy(
            ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        m_commandParams.getScrollPane().setHorizontalScrollBarPolicy(
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		// All four edit actions are bound to m_commandParams only. This is why the command
		// editor's focus listener below turns every edit control off.
		CutAction cutAction = new CutAction(m_commandParams);
		CopyAction copyAction = new CopyAction(m_commandParams);
		PasteAction pasteAction = new PasteAction(m_commandParams);
		InsertAction insertAction = new InsertAction(m_commandParams, availableSubstitutions);
       
		JToolBar buttonBar = new JToolBar();
		buttonBar.setFloatable(false);
		buttonBar.add(cutButton);
		buttonBar.add(copyButton);
		buttonBar.add(pasteButton);
		buttonBar.add(insertButton);

//		Set the tooltip and mnemonic text for the menu items and buttons
		editMenu.setMnemonic(Resources.getMnemonic("EDIT_MNEM"));
		editMenu.setToolTipText(Resources.getString("EDIT_TT"));
		CutMenuItem.setMnemonic(Resources.getMnemonic("CUT_MNEM"));
		CutMenuItem.setToolTipText(Resources.getString("CUT_TT"));
		CopyMenuItem.setMnemonic(Resources.getMnemonic("COPY_MNEM"));
		CopyMenuItem.setToolTipText(Resources.getString("COPY_TT"));
		PasteMenuItem.setMnemonic(Resources.getMnemonic("PASTE_MNEM"));
		PasteMenuItem.setToolTipText(Resources.getString("PASTE_TT"));
		InsertMenuItem.setMnemonic(Resources.getMnemonic("INSERT_MNEM"));
		InsertMenuItem.setToolTipText(Resources.getString("INSERT_TT"));

		cutButton.setMnemonic(Resources.getMnemonic("CUT_MNEM"));
		cutButton.setToolTipText(Resources.getString("CUT_TT"));
		copyButton.setMnemonic(Resources.getMnemonic("COPY_MNEM"));
		copyButton.setToolTipText(Resources.getString("COPY_TT"));
		pasteButton.setMnemonic(Resources.getMnemonic("PASTE_MNEM"));
		pasteButton.setToolTipText(Resources.getString("PASTE_TT"));
		insertButton.setMnemonic(Resources.getMnemonic("INSERT_MNEM"));
		insertButton.setToolTipText(Resources.getString("INSERT_TT"));
    
        // Each action is registered on both a menu item and a toolbar button, so both paths do the
        // same thing. These are reused by every dialog, so the actions of earlier ones go first.
        AbstractButton[] editButtons = { CutMenuItem, CopyMenuItem, PasteMenuItem, InsertMenuItem,
                                         cutButton, copyButton, pasteButton, insertButton };
        // If the old listeners were not stripped, a second dialog would leave two CutActions on
        // the Cut item, and one click would also act on the editors of the first, disposed dialog.
        for (int i = 0; i < editButtons.length; i++) {
            ActionListener[] old = editButtons[i].getActionListeners();
            for (int j = 0; j < old.length; j++)
                editButtons[i].removeActionListener(old[j]);
        }
        CutMenuItem.addActionListener(cutAction);
        CopyMenuItem.addActionListener(copyAction);
        PasteMenuItem.addActionListener(pasteAction);
        InsertMenuItem.addActionListener(insertAction);
		cutButton.addActionListener(cutAction);
		copyButton.addActionListener(copyAction);
		pasteButton.addActionListener(pasteAction);
		insertButton.addActionListener(insertAction);
		
		// indexOf at the next step is called on this value with no null check, so the action must
		// hold a non-null command by the time the dialog opens, or a NullPointerException is
		// thrown there.
		String commandString = m_action.getCommand();
		String commandPartString = "";
		String commandParamsPartString = "";
		
		// Only the first "^#" splits the string. For example, "ls^#-l /tmp" gives index 2, so the
		// command is "ls" and the params are substring(4), "-l /tmp". The string "a^#b^#c" gives
		// "a" and "b^#c".
		int index = commandString.indexOf(COMMAND_DELIMITER);
		//No delimiter: the whole string is the command and there are no params
		if (index==-1) {
		    commandPartString = commandString.toString();
		    commandParamsPartString = "";
		} else {
            commandPartString = commandString.substring(0, index);
            commandParamsPartString = commandString.substring(index + COMMAND_DELIMITER.length());		    
		}
		// Both editors are loaded with the same start and end marker strings for substitutions.
		m_commandArea.initializeSubstitutionString(commandPartString, "\\@", "\\@");
		m_commandParams.initializeSubstitutionString(commandParamsPartString, "\\@", "\\@");

        final JLabel m_outputField = new JLabel();

        // The checkbox starts from the action's current write-to-output flag, so reopening the
        // dialog shows the saved choice.
        final JCheckBox m_writeOutput= new JCheckBox(Resources.getString("COMMAND_PROMPT_WRITE_OUTPUT_CHECKBOX"),false);
        m_writeOutput.setSelected(m_action.writeToOutputEnabled());
		
		GridBagLayout gbl = new GridBagLayout();
		JLabel label1 = new JLabel();
		JLabel label2 = new JLabel();
		JLabel label3 = new JLabel();
		FlowLayout flowLayout1 = new FlowLayout();
		JButton button2 = new JButton();
		JLabel label4 = new JLabel();
		
        editDialog.setTitle(Resources.getString("COMMAND_PROMPT_ACTION_DIALOG_TITLE"));
        Container c = editDialog.getContentPane();

        Container panel = new JPanel(new GridBagLayout());

        label1.setHorizontalTextPosition(SwingConstants.RIGHT);
        label1.setText(Resources.getString("COMMAND_PROMPT_ACTION_COMMAND_LABEL"));
        label2.setHorizontalTextPosition(SwingConstants.RIGHT);
        label2.setText(Resources.getString("COMMAND_PROMPT_ACTION_COMMANDPARAMS_LABEL"));
        label3.setHorizontalTextPosition(SwingConstants.RIGHT);
        label3.setText(Resources.getString("COMMAND_PROMPT_ACTION_OUTPUT_DIR_LABEL"));
        OKButton.addActionListener(new ActionListener() {

		    /**
			 * Overide the <code>actionPerformed()</code> method to grab the
			 * values from the dialog and update the GUI
			 */
			public void actionPerformed(ActionEvent ae) {
				// The delimiter is written even when the parameter part is empty. For example,
				// "ls" and "" give "ls^#", which reopens as command "ls" with params "", so the
				// split and the join round-trip.
				String commandPart = m_commandArea.getSubstitutionString();
				String commandParamsPart = m_commandParams.getSubstitutionString();
				String commandString = commandPart + COMMAND_DELIMITER + commandParamsPart;
				m_action.setCommand(commandString);
				m_action.writeToOutput(m_writeOutput.isSelected());
                // The action's string representation is passed as the property name, with null old
                // and new values, so listeners react to the name alone. This is fired only after
                // the new command and flag are stored.
                m_pcListeners.firePropertyChange(
                        m_action.getStringRepresentation(), null, null);
				// Disposing here makes the blocking show() call at the end of createEditDialog
				// return.
				editDialog.dispose();
			}
        });
        label4.setText(
            Resources.getString("COMMAND_PROMPT_ACTION_DIALOG_EXPLAINATION_LABEL"));
        
        
        // Sets the initial output text the same way the checkbox listener below does on each
        // toggle: the log directory when writing is enabled, otherwise the disabled text.
        if (m_writeOutput.isSelected())
            m_outputField.setText(TaskExecConfig.getLogDirectory());
        else
            m_outputField.setText(Resources.getString("COMMAND_PROMPT_ACTION_OUTPUT_DISABLED_LABEL"));

        JButton fileBrowseButton = new JButton();
        fileBrowseButton.setIcon(Resources.getFileBrowseIcon());
        fileBrowseButton.addActionListener(new ActionListener() {
        
            public void actionPerformed(ActionEvent ae){
                // The chooser opens in the user's home directory and accepts a single plain file.
                JFileChooser fc = new JFileChooser(new File(System.getProperty("user.home")));
                
                fc.setDialogTitle(Resources.getString("COMMAND_PROMPT_FILE_SELECTION_TITLE"));
                fc.setDialogType(JFileChooser.CUSTOM_DIALOG);
                fc.setMultiSelectionEnabled(false);
                fc.setFileFilter(fc.getAcceptAllFileFilter());
                fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
                int retVal = fc.showOpenDialog(editDialog);
                if (retVal == JFileChooser.APPROVE_OPTION) {
                    // The chosen absolute path replaces the whole text of the command editor
                    // through its underlying text component. The parameter editor is left as it
                    // was, and the document listener below re-checks the OK button.
                    JTextComponent textComp = m_commandArea.getEditor();     
                    textComp.setText(fc.getSelectedFile().getAbsolutePath());
                }
                
            }
        });

        panel.add(buttonBar,
                        GUIUtilities.setGridBagConstraints(
                            0,
                            0,
                            3,
                            1,
                            0,
                            0,
                            GridBagConstraints.NORTHWEST,
                            GridBagConstraints.HORIZONTAL,
                            5,
                            5,
                            2,
                            5,
                            0,
                            0));
        
        panel.add(label4,
                        GUIUtilities.setGridBagConstraints(
                            0,
                            1,
                            3,
                            1,
                            0,
                            1,
                            GridBagConstraints.NORTHWEST,
                            GridBagConstraints.HORIZONTAL,
                            5,
                            5,
                            5,
                            5,
                            0,
                            0));


        panel.add(label1,
                        GUIUtilities.setGridBagConstraints(
                            0,
                            2,
                            1,
                            1,
                            0,
                            0,
                            GridBagConstraints.EAST,
                            GridBagConstraints.BOTH,
                            5,
                            5,
                            5,
                            5,
                            0,
                            0));

        panel.add(m_commandArea,
                        GUIUtilities.setGridBagConstraints(
                            1,
                            2,
                            1,
                            1,
                            1.0,
                            1.0,
                            GridBagConstraints.CENTER,
                            GridBagConstraints.BOTH,
                            5,
                            5,
                            5,
                            5,
                            0,
                            0));

        panel.add(fileBrowseButton,
                        GUIUtilities.setGridBagConstraints(
                            2,
                            2,
                            1,
                            1,
                            0,
                            1.0,
                            GridBagConstraints.EAST,
                            GridBagConstraints.NONE,
                            5,
                            5,
                            5,
                            5,
                            0,
                            0));

        panel.add(label2,
                        GUIUtilities.setGridBagConstraints(
                            0,
                            3,
                            1,
                            1,
                            0,
                            0,
                            GridBagConstraints.EAST,
                            GridBagConstraints.BOTH,
                            5,
                            5,
                            5,
                            5,
                            0,
                            0));

        panel.add(m_commandParams,
                        GUIUtilities.setGridBagConstraints(
                            1,
                            3,
                            1,
                            1,
                            1.0,
                            1.0,
                            GridBagConstraints.CENTER,
                            GridBagConstraints.BOTH,
                            5,
                            5,
                            5,
                            5,
                            0,
                            0));

        panel.add(m_writeOutput,
                        GUIUtilities.setGridBagConstraints(
                            0,
                            4,
                            3,
                            1,
                            0,
                            0,
                            GridBagConstraints.NORTHWEST,
                            GridBagConstraints.NONE,
                            5,
                            5,
                            5,
                            5,
                            0,
                            0));

        // The whole grid panel fills the centre of the dialog's content pane.
        c.add(panel, BorderLayout.CENTER);

         // Keeps the output text in line with the checkbox state, using the same two texts as the
         // set-up above.
         m_writeOutput.addItemListener( new ItemListener() {
           public void itemStateChanged(ItemEvent ie) {
                if (ie.getStateChange() == ItemEvent.SELECTED)
                {
                    m_outputField.setText(TaskExecConfig.getLogDirectory());
                }
                else
                    m_outputField.setText(Resources.getString("COMMAND_PROMPT_ACTION_OUTPUT_DISABLED_LABEL"));

                m_outputField.repaint();
           }
        });
         
        //update the buttons based on the selection and the clipboard contents
        updateButtons();
     		
        // Focus and caret changes in the parameter editor re-run updateButtons, so cut and copy
        // follow whether text is selected there.
        m_commandParams.getEditor().addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent event) {
                updateButtons();
            }
            public void focusLost(FocusEvent event) {
                updateButtons();
            }
        });
        
        m_commandParams.getEditor().addCaretListener(
            new CaretListener() {
                public void caretUpdate(CaretEvent ce) {
                    updateButtons();
                }
            }
        );

        

        //The "Ok" button is enabled only while a command is entered.
        m_commandArea.getEditor().addCaretListener(
            new CaretListener() {
                // validateData runs on every caret move in the command editor as well as on every
                // document change below.
                public void caretUpdate(CaretEvent ce) {
                    validateData();
                }
            }
        );
        
        // Focus in the command editor turns all eight edit controls off, because their actions
        // only touch the parameter editor. They stay off after focus is lost until the parameter
        // editor's own focus or caret listener calls updateButtons again.
        m_commandArea.getEditor().addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent event) {
                copyButton.setEnabled(false);
                cutButton.setEnabled(false);
                pasteButton.setEnabled(false);
                insertButton.setEnabled(false);
                CopyMenuItem.setEnabled(false);
                CutMenuItem.setEnabled(false);
                PasteMenuItem.setEnabled(false);
                InsertMenuItem.setEnabled(false);
                validateData();
            }
            public void focusLost(FocusEvent event) {
                copyButton.setEnabled(false);
                cutButton.setEnabled(false);
                pasteButton.setEnabled(false);
                insertButton.setEnabled(false);
                CopyMenuItem.setEnabled(false);
                CutMenuItem.setEnabled(false);
                PasteMenuItem.setEnabled(false);
                InsertMenuItem.setEnabled(false);
                validateData();
            }
        });

        
        // The document listener also covers changes that come without typing, such as the file
        // chooser's setText, so the OK state is checked after any change to the command text.
        m_commandArea.getEditor().getDocument().addDocumentListener(
                new DocumentListener() {
                    public void removeUpdate(DocumentEvent e){
                        validateData();
                    }
                    public void insertUpdate(DocumentEvent e){
                        validateData();
                    }
                    public void changedUpdate(DocumentEvent e){
                        validateData();
                    }
                    
                }    
            );
        
// Adding into the menu bar
        EditorMenuBar = new JMenuBar();
        EditorMenuBar.add(editMenu);

// Adding the menu items to the menu
        editMenu.add(CutMenuItem);
        editMenu.add(CopyMenuItem);
        editMenu.add(PasteMenuItem);

//      Separator between paste and insert
        editMenu.addSeparator();
        editMenu.add(InsertMenuItem);

        // The Edit menu is installed on this dialog's root pane.
        editDialog.getRootPane().setJMenuBar(EditorMenuBar);
		
        // Because the dialog is modal, show() blocks until OK disposes it or the user closes it.
        editDialog.setModal(true);
        // The dialog is 550 by 260 pixels and is centred on m_parent.
        editDialog.setSize(550,260);
        editDialog.setLocationRelativeTo(m_parent);
        // The focus request thread is started before the blocking show() and disposed after it
        // returns.
        DialogFocusRequestThread dfrt = new DialogFocusRequestThread(editDialog);
        dfrt.start();
        editDialog.show();
        // After show() returns, the dialog is disposed again and editDialog is set to null, so the
        // next edit builds a fresh dialog through super.createEditDialog.
        editDialog.dispose();
        editDialog = null;

        dfrt.dispose();
    }

    public void updateButtons()
    {
        // The params editor is never left empty: an empty one gets a single space. The caret
        // listener calls this method while the document is changing, so the space is set once
        // the change is done, and only if the editor is still empty then.
        if ((m_commandParams.getEditor().getText() == null) || (m_commandParams.getEditor().getText().length()==0)) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // This check runs after the pending change is done. Text typed in the meantime
                    // keeps the space from being added, and the space makes the editor non-empty,
                    // so the next caret event does not queue another one.
                    if (m_commandParams.getEditor().getText().length()==0)
                        m_commandParams.getEditor().setText(" ");
                }
            });
        }
        // All cut, copy and paste controls are reset to off first, and then each one is turned
        // back on only when its condition holds. Insert is not part of this reset because it is
        // always turned on below.
        copyButton.setEnabled(false);
        cutButton.setEnabled(false);
        pasteButton.setEnabled(false);
        CopyMenuItem.setEnabled(false);
        CutMenuItem.setEnabled(false);
        PasteMenuItem.setEnabled(false);
        // Cut and copy are enabled only while text is selected in the parameter editor. For
        // example, selecting "-l" enables them, and clicking with no selection disables them.
        if (m_commandParams.getEditor().getSelectedText() != null)
        {
            copyButton.setEnabled(true);
            cutButton.setEnabled(true);
            CopyMenuItem.setEnabled(true);
            CutMenuItem.setEnabled(true);
        }
    
        // Paste is enabled whenever the system clipboard reports any contents for this requestor,
        // whatever their type.
        if (Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this) != null)
        {
            pasteButton.setEnabled(true);
            PasteMenuItem.setEnabled(true);
        }
        // Insert stays enabled whenever this method runs, because a substitution can be inserted
        // at the caret with or without a selection.
        insertButton.setEnabled(true);
        InsertMenuItem.setEnabled(true); 
       // The OK state is rechecked at the end, so every path through updateButtons leaves the OK
       // button consistent with the command editor.
       validateData();
    }
    
    private void validateData() {
        // OK is enabled exactly when the command editor's text is non-null and non-empty. An empty
        // string disables it, while a single space (length 1) enables it. Only the parameter
        // editor gets the space padding, so a cleared command keeps OK disabled.
        if ((m_commandArea.getEditor().getText() == null)||(m_commandArea.getEditor().getText().length()==0))
            OKButton.setEnabled(false);   
        else
            OKButton.setEnabled(true);              
    }
    /**
     * Get a general format message
     */
    public String getPluralFormat() {
        // Each of these four getters does one Resources lookup with a fixed key and keeps no
        // state, so changing the wording is done only in the resource strings.
        return Resources.getString("COMMAND_PLURAL_INFO");
    }

    /**
     * Get a general format message
     */
    public String getSingularFormat() {
        return Resources.getString("COMMAND_SINGULAR_INFO");
    }

    /**
     * Get the type of information
     */
    public String getTypeString() {
        return Resources.getString("COMMAND_TYPE_INFO");
    }

    /**
     * Get the conjunction string
     */
    public String getConjunction() {
        return Resources.getString("COMMAND_PROMPT_CONJUNCTION");
    }
}
