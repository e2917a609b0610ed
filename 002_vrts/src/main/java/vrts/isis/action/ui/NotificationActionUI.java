package vrts.isis.action.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.isis.action.AlertInfo;
import vrts.isis.action.Conduit;
import vrts.isis.action.NotificationAction;
import vrts.isis.action.Resources;
import vrts.isis.action.RuleInfoProxy;
import vrts.notifyhelper.NotifySerializable;
import vrts.notifyrecipient.BrokerProxy;
import vrts.notifyrecipient.Recipient;
import vrts.notifyrecipient.ui.RecipientSelector;
import vrts.substitutioneditor.Substitution;
import vrts.substitutioneditor.SubstitutionEditor;
import vrts.substitutioneditor.SubstitutionManager;
import vrts.utilities.DialogFocusRequestThread;
import vrts.utilities.GUIUtilities;
import vrts.wizard.ui.LinkButton;

/**
 * NotificationActionUI is a class that represents a NotificationAction
 * as clickable hyperlinks, one per recipient.  Clicking on the Action opens up
 * a separate dialog that allows users to edit the recipients, the subject and
 * the message of the notification.
 */
public class NotificationActionUI
    extends AbstractGenericModelUI
{

    private NotificationAction m_action = null;
    private String m_subject = null;
    private String m_message = null;
    private Vector m_recipients = null;

    private Conduit client = null;
    private BrokerProxy proxy = null;
    private static final Long MISSING_RECIPIENT_ID = Long.decode("0xdeadbeaf");

    private vrts.notifyrecipient.ui.RecipientSelector selector = null;

    // the substitution editors used for this object;  one for the recipients,
    // one for the subject of the notification, and one for the notification content
    SubstitutionEditor subjectEditor = null;
    SubstitutionEditor detailEditor = null;
    SubstitutionEditor toEditor = null;

    //these are the menu items
    JMenuBar EditorMenuBar = null;
    JMenu editMenu = null;

    // a panel that holds the "to" and "subject" editors
    JPanel headerPanel = null;

    // menu items
    JMenuItem CutMenuItem = new JMenuItem(
	vrts.isis.action.Resources.getString("CUT_MENU_LABEL"),
	vrts.isis.action.Resources.getCutIcon());
    JMenuItem CopyMenuItem = new JMenuItem(
	vrts.isis.action.Resources.getString("COPY_MENU_LABEL"),
	vrts.isis.action.Resources.getCopyIcon());
    JMenuItem PasteMenuItem = new JMenuItem(
	vrts.isis.action.Resources.getString("PASTE_MENU_LABEL"),
	vrts.isis.action.Resources.getPasteIcon());
    JMenuItem InsertMenuItem = new JMenuItem(
	vrts.isis.action.Resources.getString("INSERT_MENU_LABEL"),
	vrts.isis.action.Resources.getInsertIcon());

    // buttons
    JButton cutButton = new JButton(vrts.isis.action.Resources.getCutIcon());
    JButton copyButton = new JButton(vrts.isis.action.Resources.getCopyIcon());
    JButton pasteButton = new JButton(vrts.isis.action.Resources.getPasteIcon());
    JButton insertButton = new JButton(vrts.isis.action.Resources.getInsertIcon());
    JButton toButton = new JButton(
	vrts.isis.action.Resources.getString("TO_BUTTON_LABEL"));

    vrts.substitutioneditor.CutAction subjectCut;
    vrts.substitutioneditor.CutAction detailCut;

    vrts.substitutioneditor.CopyAction subjectCopy;
    vrts.substitutioneditor.CopyAction detailCopy;

    vrts.substitutioneditor.PasteAction subjectPaste;
    vrts.substitutioneditor.PasteAction detailPaste;

    vrts.substitutioneditor.InsertAction subjectInsert;
    vrts.substitutioneditor.InsertAction detailInsert;

    vrts.substitutioneditor.Substitution[] subs;

    /**
     * NotificationActionUI constructor
     * @param theAction the Action that the NotificationActionUI references
     * @param aProxy a RuleInfoProxy used to look up the recipients
     * (the <code>RuleInfoProxy</code> for the <code>MainUI</code> object)
     * @param theParent The parent <code>Component</code> -- presumably the
     * <code>MainUI</code> object
     */
    public NotificationActionUI(NotificationAction theAction,
				RuleInfoProxy aProxy,
				Component theParent)
    {
	super();
	// initialize instance variables
	m_parent = theParent;
	m_action = theAction;
	m_subject = m_action.summary();
	m_message = m_action.detail();
	m_recipients = m_action.recipients();
	m_pcListeners = m_action.getListeners();
	m_proxy = aProxy;
	m_helpsetTopic = "AP_NOTIFICATION_HELP";

        // When both subject and message are empty or null, both are replaced by the defaults from
        // Resources. If only one of them is empty, both are kept as they are.
        if (m_action == null || ((m_subject == null || m_subject.length() == 0) &&
                (m_message == null || m_message.length() == 0)))
        {
            m_subject = Resources.getString("DEFAULT_NOTIFICATION_SUBJECT");
            m_message = Resources.getString("DEFAULT_NOTIFICATION_MESSAGE");
        }

	editDialog = null;

	jbInit();

	// The tool bar buttons and Edit menu items act on the editor that had the focus last.
	EditListener edit = new EditListener();
	AbstractButton[] editButtons = { cutButton, copyButton, pasteButton, insertButton,
					 CutMenuItem, CopyMenuItem, PasteMenuItem, InsertMenuItem };
	for (int i = 0; i < editButtons.length; i++)
	    editButtons[i].addActionListener(edit);
    }

    /**
     * Sends Cut, Copy, Paste and Insert to the subject editor's actions when it had the focus
     * last, otherwise to the detail editor's.
     */
    private class EditListener implements ActionListener
    {
	public void actionPerformed(ActionEvent e)
	{
	    boolean subject = (lastFocus == subjectEditor);
	    Object source = e.getSource();
	    AbstractAction action;
	    if (source == cutButton || source == CutMenuItem)
		action = subject ? (AbstractAction) subjectCut : detailCut;
	    else if (source == copyButton || source == CopyMenuItem)
		action = subject ? (AbstractAction) subjectCopy : detailCopy;
	    else if (source == pasteButton || source == PasteMenuItem)
		action = subject ? (AbstractAction) subjectPaste : detailPaste;
	    else
		action = subject ? (AbstractAction) subjectInsert : detailInsert;
	    action.actionPerformed(e);
	}
    }


    /**
     * This method initializes the link buttons.  There is one link per
     * recipient; if the subject or the recipient list is empty, a single
     * blank link is created instead.
     */
    private void jbInit()
    {
	m_linkButtons = new ArrayList();
	LinkButton linkButton = new LinkButton("");
	linkButton.setBackground(Color.white);
	linkButton.setForeground(Color.blue);

	// A null or empty subject, or a null or empty recipient list, yields a single blank link
	// instead of one per recipient. The list therefore always holds at least one link.
	if (m_subject == null)
	{
	    linkButton.setText(Resources.getString("NOTIFICATION_BLANK"));
	    addValueListener(linkButton);
	    m_linkButtons.add(linkButton);
	    return;
	}
	else if (m_subject != null && m_subject.equals(""))
	{
	    linkButton.setText(Resources.getString("NOTIFICATION_BLANK"));
	    addValueListener(linkButton);
	    m_linkButtons.add(linkButton);
	    return;
	}

	if (m_recipients == null)
	{
	    linkButton.setText(Resources.getString("NOTIFICATION_BLANK"));
	    addValueListener(linkButton);
	    m_linkButtons.add(linkButton);
	    return;
	}

	if (m_recipients.size() == 0)
	{
	    linkButton.setText(Resources.getString("NOTIFICATION_BLANK"));
	    addValueListener(linkButton);
	    m_linkButtons.add(linkButton);
	    return;
	}

	Long recipientID = new Long(0);
	int numberOfRecipients = m_recipients.size();
	LinkButton recipientButton = null;

	// one link per recipient; the names are looked up in the recipient
	// cache, since they are not stored locally
	for (int i = 0; i < numberOfRecipients; i++)
	{
	    recipientButton = new LinkButton("");
	    recipientButton.setBackground(Color.white);
	    recipientButton.setForeground(Color.blue);
	    // Recipient entries must be Long IDs. A recipient not found in the cache still gets a
	    // link, labelled with MISSING_RECIPIENT_BLANK, so the link count always equals the
	    // recipient count.
	    recipientID = (Long) m_recipients.elementAt(i);
	    Recipient recipient = m_proxy.m_recipientCache.getRecipient(recipientID);
	    if (recipient != null)
	    {
		recipientButton.setText(recipient.name());
	    }
	    else
	    {
		recipientButton.setText(
		    Resources.getString("MISSING_RECIPIENT_BLANK"));
	    }

	    addValueListener(recipientButton);
	    m_linkButtons.add(recipientButton);
        }
    }


    /**
     * Return the string that will be inserted between links in the UI
     */
    @Override
    public String getConjunction()
    {
	return Resources.getString("NOTIFICATION_CONJUNCTION");
    }


    /**
      * This method creates the EditDialog for the NotificationAction  type
      * that is handled by this UI
      */
    @Override protected void createEditDialog()
    {
	super.createEditDialog();
	// start from the action's stored recipients, dropping any selection not confirmed with OK
	m_recipients = m_action.recipients();
    	// initializeNotification must run before initializeSubstitutionEditors, because building
    	// the "to" editor looks up recipients through proxy. It also must run after
    	// super.createEditDialog, since the selector is created with editDialog as its owner.
    	initializeNotification();
	initializeSubstitutionEditors();
	editDialog.setTitle(Resources.getString("NOTIFICATION_EDITOR_TITLE"));


	JLabel label;
	// to hold overall panel
	JPanel contentPanel = new JPanel(new GridBagLayout());

	// label for Summary component
	label = new JLabel(Resources.getString(
	    "NOTIFICATION_EDITOR_SUMMARY_LABEL"));

	// initialize menu items
	editMenu = new JMenu(Resources.getString(
	    "EDIT_MENU_LABEL"));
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

	// initialize buttons
	cutButton.setMnemonic(Resources.getMnemonic("CUT_MNEM"));
	cutButton.setToolTipText(Resources.getString("CUT_TT"));
	copyButton.setMnemonic(Resources.getMnemonic("COPY_MNEM"));
	copyButton.setToolTipText(Resources.getString("COPY_TT"));
	pasteButton.setMnemonic(Resources.getMnemonic("PASTE_MNEM"));
	pasteButton.setToolTipText(Resources.getString("PASTE_TT"));
	insertButton.setMnemonic(Resources.getMnemonic("INSERT_MNEM"));
	insertButton.setToolTipText(Resources.getString("INSERT_TT"));


	JToolBar toolBar = new JToolBar();
	toolBar.setFloatable(false);
	toolBar.add(cutButton);
	toolBar.add(copyButton);
	toolBar.add(pasteButton);
	toolBar.add(insertButton);

	// add tool bar
	contentPanel.add(toolBar, GUIUtilities.setGridBagConstraints(
	    0,0,3,1,1.0,0.0,
	    GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL,
	    5,5,2,5,0,0));


	JPanel toSubjectPanel = new JPanel(new GridBagLayout());

	toButton.setToolTipText(Resources.getString("TO_BUTTON_TT"));
	toButton.setMnemonic(Resources.getMnemonic("TO_BUTTON_MNEMONIC"));

	JLabel subjectLabel = new JLabel(Resources.getString(
	    "SUBJECT_LABEL"));
	subjectLabel.setHorizontalAlignment(SwingConstants.CENTER);

	// a panel to hold the "to" button above the subject label
	JPanel toLabelsPanel = new JPanel(new GridLayout(2,1,5,5));
	toLabelsPanel.add(toButton);
	toLabelsPanel.add(subjectLabel);

	headerPanel = new JPanel(new GridLayout(2,1,5,5));
	headerPanel.add(toEditor);
	headerPanel.add(subjectEditor);

	// add labels panel to panel with to panel on top of subject panel
	toSubjectPanel.add(toLabelsPanel,
		   GUIUtilities.setGridBagConstraints(0,0,1,2,0.0,0.0,
		GridBagConstraints.CENTER,GridBagConstraints.NONE,
		0,0,5,5,0,0));

	// add to panel to panel on top of subject panel
	toSubjectPanel.add(headerPanel,
		   GUIUtilities.setGridBagConstraints(1,0,1,2,1.0,1.0,
		GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH,
		0,0,5,5,0,0));

	// add to/subject panel to whole panel
	contentPanel.add(toSubjectPanel,
			 GUIUtilities.setGridBagConstraints(0,1,1,1,
		    0.0,0.0,GridBagConstraints.NORTHWEST,
		    GridBagConstraints.HORIZONTAL,
		    5,5,5,5,0,0));

	// add detail to panel right below the to/subject panel
	contentPanel.add(detailEditor,
			 GUIUtilities.setGridBagConstraints(0,2,1,1,1.0,
	    1.0,GridBagConstraints.NORTHWEST,
	    GridBagConstraints.BOTH,5,5,5,5,0,0));

	// add content panel to dialog
	editDialog.getContentPane().add(contentPanel, BorderLayout.CENTER);

	// add listeners to new objects in dialog
	initializeEditorListeners();
	initializeButtonListeners();

	EditorMenuBar = new JMenuBar();
	EditorMenuBar.add(editMenu);
	editMenu.add(CutMenuItem);
	editMenu.add(CopyMenuItem);
	editMenu.add(PasteMenuItem);
	editMenu.addSeparator();
	editMenu.add(InsertMenuItem);

	editDialog.getRootPane().setJMenuBar(EditorMenuBar);

	editDialog.setModal(true);
	editDialog.pack();
	// The fixed size set after pack replaces the packed size.
	editDialog.setSize(500,450);
	editDialog.setLocationRelativeTo(m_parent);
	initializeActions();

	// Only the detail editor scrolls. The single-line "to" and subject editors never show scroll
	// bars.
	toEditor.getScrollPane().setHorizontalScrollBarPolicy(
	    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	toEditor.getScrollPane().setVerticalScrollBarPolicy(
	    ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
	subjectEditor.getScrollPane().setHorizontalScrollBarPolicy(
	    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
	subjectEditor.getScrollPane().setVerticalScrollBarPolicy(
	    ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
	detailEditor.getScrollPane().setHorizontalScrollBarPolicy(
	    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	detailEditor.getScrollPane().setVerticalScrollBarPolicy(
	    ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

	// Starting with the OK button as the last focus means neither editor counts as active, so
	// updateButtons leaves every cut/copy/paste/insert control disabled until an editor gets
	// focus.
	lastFocus = OKButton;
	OKButton.grabFocus();
	updateButtons();
	validateData();
	DialogFocusRequestThread focusThread = new DialogFocusRequestThread(
	    editDialog);
	focusThread.start();
	// The dialog is modal, so this call blocks until the dialog is closed. The focus thread is
	// disposed and editDialog cleared only after that, so the next edit builds a fresh dialog.
	editDialog.setVisible(true);
	editDialog.dispose();
	focusThread.dispose();
	editDialog = null;
    }


    /**
     * The OK button is enabled only if we have at least one recipient and
     * both the subject and the details of the the notification not blank
     */
    final void validateData()
    {
	// The button starts disabled and is enabled only when subject, detail and the recipient list
	// are all non-empty. m_recipients must not be null here.
	OKButton.setEnabled(false);

	if ((subjectEditor.getEditor().getText() != null) &&
	    (subjectEditor.getEditor().getText().length() != 0))
	{
	    if ((detailEditor.getEditor().getText() != null) &&
		(detailEditor.getEditor().getText().length() != 0))
	    {
		if (m_recipients.size() != 0)
		{
		    OKButton.setEnabled(true);
		}
	    }
	}
    }


    Component lastFocus = null;

    /**
     * This method updates the enabled/disabled states of the Cut, Copy,
     * Paste and Insert Buttons
     */
    public void updateButtons()
    {
	copyButton.setEnabled(false);
	cutButton.setEnabled(false);
	pasteButton.setEnabled(false);
	insertButton.setEnabled(false);
	editMenu.setEnabled(false);
	CopyMenuItem.setEnabled(false);
	CutMenuItem.setEnabled(false);
	PasteMenuItem.setEnabled(false);
	InsertMenuItem.setEnabled(false);

	// if subject editor has focus or lastFocus was subject.
	if (subjectEditor.getEditor().hasFocus() || lastFocus == subjectEditor)
	{
	    insertButton.setEnabled(true);
	    InsertMenuItem.setEnabled(true);
	    editMenu.setEnabled(true);

	    if (subjectEditor.getEditor().getSelectedText() != null)
	    {
		copyButton.setEnabled(true);
		cutButton.setEnabled(true);
		CopyMenuItem.setEnabled(true);
		CutMenuItem.setEnabled(true);
	    }

	    // if there is something on the clipboard
	    if (Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this) != null)
	    {
		pasteButton.setEnabled(true);
		PasteMenuItem.setEnabled(true);
	    }
	}
	// otherwise see if the detail editor has focus or
	// if lastFocus was detail.
	else if (detailEditor.getEditor().hasFocus() || lastFocus == detailEditor)
	{
	    insertButton.setEnabled(true);
	    InsertMenuItem.setEnabled(true);
	    editMenu.setEnabled(true);

	    if (detailEditor.getEditor().getSelectedText() != null)
	    {
		copyButton.setEnabled(true);
		cutButton.setEnabled(true);
		CopyMenuItem.setEnabled(true);
		CutMenuItem.setEnabled(true);
	    }

	    // if there is something on the clipboard
	    if (Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this) != null)
	    {
		pasteButton.setEnabled(true);
		PasteMenuItem.setEnabled(true);
	    }
	}
    }


    /**
     * This method initializes the proxy, the connection and notification recipient
     * selector
     */
    private void initializeNotification()
    {

	// Each stage depends on the one before: no IData means no client, no client means no proxy,
	// and no proxy means no selector. A missing link is only logged in debug mode, and selector
	// stays null.
	try
	{
	    /* get the iData from the NotificationAction  -- this is turned into a connection
	       that is used by the proxy for this NotificationActionUI object.  The proxy
	       is used by the selector as well */
            if (m_action.getIData() != null)
	    {
	    	client = new vrts.isis.action.Conduit(m_action.getIData());
	    }
	    else
	    {
		if (vrts.ob.ci.utils.Debug.debug)
                {
		    vrts.ob.ci.utils.Debug.write(
			this, Resources.getString("ERROR_NOTIFICATION_ACTION_IDATA_NULL"));
                }
	    }

	    // initialize the proxy with the connection
            if (client != null)
	    {
		 proxy = new BrokerProxy(client);
	    }
	    else
	    {
		if (vrts.ob.ci.utils.Debug.debug)
                {
		    vrts.ob.ci.utils.Debug.write(
			this, Resources.getString("ERROR_NOTIFICATION_ACTION_CLIENT_NULL"));
		}
	    }

	    // initialize the selector with the proxy
            if (proxy != null)
	    {
		selector = new RecipientSelector(editDialog, proxy);
	    }
	    else
	    {
		if (vrts.ob.ci.utils.Debug.debug)
                {
		    vrts.ob.ci.utils.Debug.write(this, Resources.getString(
						     "ERROR_NOTIFICATION_ACTION_PROXY_NULL"));
                }
	    }

	}
        catch (Exception e)
	{
	    vrts.chainedexception.ChainedException ce = new vrts.isis.action.ui.ActionProviderUIException(Resources.getString("EXECEPTION_NOTIFICATION_ACTION_CREATE_EDIT_DIALOG"), e);

	    ce.setClass("NotificationActionUI");
	    ce.setMethod("initializeNotification");
	    ce.addParameter("parent",m_parent);
	    ce.addInstanceVariable("client", client);
	    ce.addInstanceVariable("proxy", proxy);

	    if (vrts.ob.ci.utils.Debug.debug)
	    {
		vrts.ob.ci.utils.Debug.write(this, ce);
	    }

	    vrts.chainedexception.ExceptionDialog.showDialog(ce);
        }
    }


    /**
     * This method initializes both the subjectEditor and the detailEditor
     */
    private void initializeSubstitutionEditors()
    {
	subs = AlertInfo.instance().getAvailableSubstitutions();
	// The sorted array is shared by one manager for both editors and by the insert actions, so
	// subject and detail offer the same substitutions in the same order.
	java.util.Arrays.sort(subs, new SubstitutionComparator());

	// substitution manager shared by the subjectEditor and the detailEditor
	SubstitutionManager manager = new SubstitutionManager(subs);

	subjectEditor = new vrts.substitutioneditor.SubstitutionEditor(manager,false);
	subjectEditor.setSingleLineEditor(true);

	detailEditor = new vrts.substitutioneditor.SubstitutionEditor(manager,false);

  // set up the "to" editor
  initializeRecipients(m_recipients);

	// "\\@" in Java source is the two characters backslash and at-sign. It marks the start and end
	// of each substitution token in the stored text.
	subjectEditor.initializeSubstitutionString(m_subject, "\\@", "\\@");
	subjectEditor.setBackground(Color.white);

	detailEditor.initializeSubstitutionString(m_message, "\\@", "\\@");
    }


    /**
     * This method initializes the listeners that will be used to keep track of
     * the editor.  The listeners keep the enabling/disabling of the menu
     * items up-to-date
     */
    private void initializeEditorListeners()
    {

	subjectEditor.getEditor().addCaretListener(
	    new CaretListener()
	{
	    public void caretUpdate(CaretEvent e)
	    {
		lastFocus = subjectEditor;
		updateButtons();
		validateData();
	    }
	});


	// Checking on every insert, remove and attribute change keeps the OK button in step with each
	// keystroke.
	subjectEditor.getEditor().getDocument().addDocumentListener(
	    new DocumentListener()
	{
	    public void removeUpdate(DocumentEvent e)
	    {
		validateData();
	    }
	    public void insertUpdate(DocumentEvent e)
	    {
		validateData();
	    }
	    public void changedUpdate(DocumentEvent e)
	    {
		validateData();
	    }
	});


	detailEditor.getEditor().getDocument().addDocumentListener(
	    new DocumentListener()
	{
	    public void removeUpdate(DocumentEvent e)
	    {
		validateData();
	    }
	    public void insertUpdate(DocumentEvent e)
	    {
		validateData();
	    }
	    public void changedUpdate(DocumentEvent e)
	    {
		validateData();
	    }
	});

	// remember the subject editor as the last focused component
	subjectEditor.getEditor().addFocusListener(
	    new FocusListener()
	{
	    public void focusGained(FocusEvent e)
	    {
		lastFocus = subjectEditor;
		updateButtons();
      validateData();
	    }

	    // Focus loss also sets lastFocus to this editor, so it remains the target of the edit
	    // actions while the user clicks a toolbar button.
	    public void focusLost(FocusEvent e)
	    {
		lastFocus = subjectEditor;
		updateButtons();
      validateData();
	    }
	});


	// sets the toEditor as the lastFocus, because none of the
	// cut/copy/paste/insert actions apply to the toEditor
	toEditor.getEditor().addFocusListener(
	    new FocusListener()
	{
	    public void focusGained(FocusEvent e)
	    {
		lastFocus = toEditor;
		updateButtons();
		validateData();
	    }

	    public void focusLost(FocusEvent e)
	    {
		lastFocus = toEditor;
		updateButtons();
		validateData();
	    }
	});


	detailEditor.getEditor().addCaretListener(
	    new CaretListener()
	{
	    public void caretUpdate(CaretEvent e)
	    {
		lastFocus = detailEditor;
		updateButtons();
		validateData();
	    }
	});

	// remember the detail editor as the last focused component
	detailEditor.getEditor().addFocusListener(
	    new FocusListener()
	{
	    public void focusGained(FocusEvent e)
	    {
		lastFocus = detailEditor;
		updateButtons();
		validateData();
	    }

	    public void focusLost(FocusEvent e)
	    {
		lastFocus = detailEditor;
		updateButtons();
      validateData();
	    }
	});
    }


    /**
     * This method initializes the listeners of the "to" and OK buttons
     */
    private void initializeButtonListeners()
    {
	// if "to" button gains or loses focus
	// update the cut/copy/paste/insert buttons
	toButton.addFocusListener(
	    new FocusListener()
	{
	    public void focusGained(FocusEvent e)
	    {
		// set lastFocus to the to button
		lastFocus = toButton;
	      updateButtons();
	    }

	    public void focusLost(FocusEvent e)
	    {
	      updateButtons();
	    }
	});

	// if recipient selector button is pressed then we have
	// to update label for recipients and remember them for
	// later use
	ActionListener[] oldToListeners = toButton.getActionListeners();
	for (int i = 0; i < oldToListeners.length; i++)
	    toButton.removeActionListener(oldToListeners[i]);
	toButton.addActionListener(
	    new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    lastFocus = toButton;
		    updateButtons();
		    selector.setSize(350,200);
		    // The selector takes primitive IDs, so the Long vector is copied into a long array of
		    // the same length. selector must have been created by initializeNotification.
		    int count = m_recipients.size();
		    long[] recipients = new long[count];

		    for (int i = 0; i < count; i++)
        	    {
			recipients[i] = ((Long) m_recipients.elementAt(i)).longValue();
		    }

		    vrts.utilities.DialogFocusRequestThread focusThread = new vrts.utilities.DialogFocusRequestThread(selector);
		    focusThread.start();

		    selector.showDialog(recipients);
		    focusThread.dispose();

		    vrts.notifyrecipient.Recipient[] result =
			selector.selectedRecipients();

		    // A new Vector replaces m_recipients instead of changing the old one. The action's own
		    // list is updated only when OK stores it.
		    Vector newRecipients = new Vector();

		    for (int i = 0; i<result.length; i++)
		    {
			newRecipients.add(new Long(result[i].objectID()));
		    }

		    m_recipients = newRecipients;

        // The "to" line is rebuilt from the new selection, and the OK state is checked again
        // because the recipient count may now be zero.
        initializeRecipients(m_recipients);
        validateData();
        updateButtons();
	    }
    });




	OKButton.addActionListener(
	    new ActionListener()
	{
	    public void actionPerformed(ActionEvent e)
	    {
		// The editors' current text, including tokens, is written back to the action only here.
		// Closing the dialog any other way leaves the action unchanged.
		m_subject = subjectEditor.getSubstitutionString();
		m_message = detailEditor.getSubstitutionString();

		m_action.summary(m_subject);
		m_action.detail(m_message);
		m_action.recipients(m_recipients);

		m_pcListeners.firePropertyChange(m_action.
					     getStringRepresentation(),
			null, null);

		try
		{
		    // The cache is refreshed so the links built from it show current recipient names. A
		    // refresh failure is reported, but the dialog is still disposed.
		    m_proxy.m_recipientCache.refresh();
		}
		catch (vrts.isis.action.CacheException ce)
		{
		    vrts.chainedexception.ChainedException chained_ex =
			new vrts.isis.action.ui.ActionProviderUIException(
			ce);
		    chained_ex.setClass("NotificationActionUI");
		    chained_ex.setMethod("OKButton.actionPerformed");
		    vrts.chainedexception.ExceptionDialog.showDialog(
			chained_ex);
		}

		editDialog.dispose();
	    }
	});
    }


    /**
     * This method initializes all the actions
     */
    private void initializeActions()
    {
	subjectCut = new vrts.substitutioneditor.CutAction(subjectEditor);
	detailCut = new vrts.substitutioneditor.CutAction(detailEditor);

	subjectCopy = new vrts.substitutioneditor.CopyAction(subjectEditor);
	detailCopy = new vrts.substitutioneditor.CopyAction(detailEditor);

	subjectPaste = new vrts.substitutioneditor.PasteAction(subjectEditor);
	detailPaste = new vrts.substitutioneditor.PasteAction(detailEditor);

	subjectInsert = new vrts.substitutioneditor.InsertAction(
	    subjectEditor, subs);
	detailInsert = new vrts.substitutioneditor.InsertAction(
	    detailEditor, subs);
    }


    /** Initialize the list of recipients, both for interface and proxy
     *  So that we can perform recipent name lookup that is issued
     *  when we initialize subject and details.
     */
    private void initializeRecipients(Vector _recipients) {
      try {
        Enumeration e = proxy.enumerateRecipients().recipients();
        Vector recipients = new Vector();

        while (e.hasMoreElements()) {
          recipients.add(e.nextElement());
        }

        Substitution[] subs = new Substitution[recipients.size()];
        Recipient x;

        for (int i = 0; i < recipients.size(); i++) {
          x = (Recipient)recipients.elementAt(i);
          // Each known recipient becomes a substitution whose token wraps its objectID in the same
          // "\@" delimiters used in the "to" line below. Without a matching entry, a token would
          // not be shown as a name.
          subs[i] = new Substitution(x.name(), "\\@"+x.objectID()+"\\@");
        }

	SubstitutionManager manager = new SubstitutionManager(subs);

  // The editor is created on the first call and reused afterwards, only cleared and given the new
  // manager. Components that hold it keep a valid reference.
  if (toEditor == null) {
    toEditor = new SubstitutionEditor(manager,false);
  } else {
    toEditor.clearEditor();
    toEditor.setSubstitutionManager(manager);
  }

  toEditor.setSingleLineEditor(true);

  // build the "to" line; recipients that cannot be looked up are skipped
  StringBuffer aString = new StringBuffer();
  NotifySerializable rec;

  for (int i=0; i<_recipients.size(); i++) {
    long recipient = ((Long)_recipients.elementAt(i)).longValue();

    try {
      rec = proxy.getRecipient(recipient);
      aString.append("\\@"+rec.objectID()+"\\@; ");
    } catch (Exception e1) { }
  }

  toEditor.initializeSubstitutionString(aString.toString(), "\\@", "\\@");
  toEditor.setEditable(false);

  toEditor.getScrollPane().setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
  toEditor.getScrollPane().setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);


  // headerPanel is still null during the first call from createEditDialog, which adds the editors
  // itself. On later calls the panel is refilled in the same order, "to" above subject, because
  // the 2x1 GridLayout places components in the order they are added.
  if (headerPanel != null) {
    // Remove all components from layout
    headerPanel.removeAll();

    headerPanel.add(toEditor);
    headerPanel.add(subjectEditor);

    headerPanel.revalidate();
  }

      } catch(Exception e1) {
        if (vrts.ob.ci.utils.Debug.debug) {
          vrts.ob.ci.utils.Debug.write(this, e1);
        }

        vrts.chainedexception.ExceptionDialog.showDialog(e1);
      }
    }

    /**
     * Returns the "plurality" format that should be used when going through the
     * "plural" case in the Resources for your given Action class.
     */
    public String getPluralFormat()
    {
	return Resources.getString("NOTIFICATION_PLURAL_INFO");
    }


    /**
     * Returns the "singularity" format that should be used when going through the
     * "singular" case in the Resources for your given Action class.
     */
    public String getSingularFormat()
    {
	return Resources.getString("NOTIFICATION_SINGULAR_INFO");
    }



    /**
     * Returns the type of action (Command, Notification, etc.) for the Action
     * being handled by the UI
     */
    public String getTypeString()
    {
	return Resources.getString("NOTIFICATION_TYPE_INFO");
    }
}
