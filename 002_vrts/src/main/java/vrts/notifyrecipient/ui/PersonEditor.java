/*
 * Modal Swing dialog that edits a person's name and that person's mail and pager notification
 * methods, through a BrokerProxy. The constructors build the layout, with one method panel for
 * each feature bit set in Settings.EnabledFeatures. showEditor loads the person by id and gives
 * each of the person's PersonMethod recipients to the first panel that accepts it. On OK the
 * dialog validates everything, then commits the person and stores the id the server returns. Each
 * panel's method is then deleted if the panel is cleared, or committed otherwise. The panels read
 * the editor's _id and name field when they build their methods.
 */
package vrts.notifyrecipient.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.clientserver.ConduitException;
import vrts.notifyhelper.MailNotifyHelper;
import vrts.notifyhelper.Metrics;
import vrts.notifyhelper.NotificationParamsCB;
import vrts.notifyhelper.OnLineHelp;
import vrts.notifyhelper.PagerNotifyHelper;
import vrts.notifyhelper.RequestException;
import vrts.notifyrecipient.BrokerProxy;
import vrts.notifyrecipient.INotificationHooks;
import vrts.notifyrecipient.Person;
import vrts.notifyrecipient.PersonMethod;
import vrts.notifyrecipient.Recipient;
import vrts.notifyrecipient.Settings;

/**
 *  Editor of a person and of the ways of notifying the person: one panel for each enabled
 *  method (Exchange mail, Internet mail, pager). On OK the person is committed first, then each
 *  method that has contents; a method whose panel was cleared is deleted.
 *
 */
public final
class PersonEditor extends JDialog implements Metrics
{
    private JTextField       _edtName;
    /**
     * The method panels, in the order they are laid out and processed: MAPI, SMTP, then pager,
     * each present only when its feature is enabled.
     */
    private Vector           _panels = new Vector();
    private JButton          _btnOK;
    private JButton          _btnCancel;
    private JButton          _btnHelp;
    private BrokerProxy      _proxy;
    /**
     * Object id of the person being edited; 0 for a new person until commitPerson returns the id
     * the server gave it.
     */
    private long             _id;
    private boolean          _readOnly;

    public
    PersonEditor(Frame parent, BrokerProxy proxy)
    {
        super(parent);
        _proxy = proxy;
        initialize();
    }

    public
    PersonEditor(JDialog parent, BrokerProxy proxy)
    {
        super(parent);
        _proxy = proxy;
        initialize();
    }

    /**
     *  Opens the editor on a new person.
     */
    public void
    showEditor()
    {
        // Id 0 makes doShowEditor skip loading, so every field opens empty and OK creates a
        // person.
        doShowEditor(0);
    }

    public void
    showEditor(Person p)
    {
        doShowEditor(p.objectID());
    }

    /**
     *  Opens the editor on the person a notification method belongs to.
     */
    public void
    showEditor(PersonMethod m)
    {
        // A method refers to its person by personID, so the editor opens on that person and on all
        // of the person's methods, not only this one.
        doShowEditor(m.personID());
    }

    /**
     * Returns this so a call can be chained before showEditor. It needs the controls that
     * initialize creates, and initialize calls it last for that reason.
     */
    public PersonEditor
    readOnly(boolean value)
    {
        _readOnly = value;
        setTitle(value ? Resources.getString("PERSON_READONLY_TITLE")
                       : Resources.getString("PERSON_TITLE"));
        _edtName.setEnabled(!value);
        // Each panel disables its own check box, buttons and fields.
        for (int i = 0; i < _panels.size(); i++)
            panelAt(i).readOnly(value);
        // In read-only mode OK is hidden and Cancel becomes Close, so the dialog cannot commit
        // anything.
        _btnOK.setVisible(!value);
        _btnCancel.setText(value ? Resources.getString("CLOSE_BTN_LABEL")
                                 : Resources.getString("CANCEL_BTN_LABEL"));
        _btnCancel.setMnemonic(value ? Resources.getMnemonic("CLOSE_BTN_MNEM")
                                     : Resources.getMnemonic("CANCEL_BTN_MNEM"));
        return this;
    }

    private PersonMethodPanel
    panelAt(int i)
    {
        return (PersonMethodPanel) _panels.elementAt(i);
    }

    private void
    initialize()
    {
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Because the dialog is modal, the setVisible call in doShowEditor blocks until the dialog
        // is disposed.
        setModal(true);
        Container content = getContentPane();
        content.setLayout(new GridBagLayout());
        // One Router serves all three buttons and tells them apart by the event source.
        Router router = new Router(this);

        JLabel label = new JLabel(Resources.getString("PERSON_NAME_LABEL"));
        label.setDisplayedMnemonic(Resources.getMnemonic("PERSON_NAME_MNEM"));
        _edtName = new JTextField(24);
        label.setLabelFor(_edtName);

        GridBagConstraints c = new GridBagConstraints();
        c.anchor  = GridBagConstraints.WEST;
        c.gridx   = 0;
        c.gridy   = 0;
        c.insets  = new Insets(10, 10, 5, 5);
        content.add(label, c);
        c.gridx   = 1;
        c.fill    = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        c.insets  = new Insets(10, 0, 5, 10);
        content.add(_edtName, c);

        // Each feature bit is tested on its own. For example, with only the SMTP and PAGE bits set
        // there are two panels: SMTP in grid row 1 and pager in row 2.
        long features = Settings.EnabledFeatures;
        if (0L != (features & Settings.MAPI_RECIPIENTS))
            _panels.addElement(new MailPersonMethodPanel(MailNotifyHelper.MAIL_MAPI));
        if (0L != (features & Settings.SMTP_RECIPIENTS))
            _panels.addElement(new MailPersonMethodPanel(MailNotifyHelper.MAIL_SMTP));
        if (0L != (features & Settings.PAGE_RECIPIENTS))
            _panels.addElement(new PagerPersonMethodPanel());
        c.gridx     = 0;
        // Panels span both columns under the name row, which is row 0, taking rows 1 to n.
        c.gridwidth = 2;
        c.insets    = new Insets(5, 10, 5, 10);
        for (int i = 0; i < _panels.size(); i++) {
            c.gridy = i + 1;
            content.add(panelAt(i), c);
        }

        JPanel pnlBtn = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        _btnOK = new JButton(Resources.getString("OK_BTN_LABEL"));
        _btnOK.setMnemonic(Resources.getMnemonic("OK_BTN_MNEM"));
        _btnOK.setToolTipText(Resources.getString("OK_BTN_TT"));
        _btnOK.addActionListener(router);
        pnlBtn.add(_btnOK);
        // Created without text, because readOnly sets the Cancel or Close label and mnemonic.
        _btnCancel = new JButton();
        _btnCancel.addActionListener(router);
        pnlBtn.add(_btnCancel);
        _btnHelp = new JButton(Resources.getString("HELP_BTN_LABEL"));
        _btnHelp.setMnemonic(Resources.getMnemonic("HELP_BTN_MNEM"));
        _btnHelp.setToolTipText(Resources.getString("HELP_BTN_TT"));
        _btnHelp.addActionListener(router);
        pnlBtn.add(_btnHelp);
        // The buttons go in the row below the last panel, for example row 4 when all three panels
        // exist.
        c.gridy  = _panels.size() + 1;
        c.anchor = GridBagConstraints.EAST;
        c.fill   = GridBagConstraints.NONE;
        content.add(pnlBtn, c);

        // Last, because it sets the title and the Cancel label and touches every control created
        // above.
        readOnly(false);
    }

    /**
     *  Loads the person and its methods; a person the server does not list opens nothing.
     */
    private void
    doShowEditor(long id)
    {
        // Set before loading, so that a later OK commits under this id.
        _id = id;
        // A non-positive id skips all server calls and opens an empty editor.
        if (_id > 0) {
            Cursor cursor = getCursor();
            try {
                setCursor(new Cursor(Cursor.WAIT_CURSOR));
                Person person = null;
                // Scans the whole person list without breaking, so if an id appears twice the last
                // match wins.
                for (Enumeration en = _proxy.enumeratePersons().persons(); en.hasMoreElements(); ) {
                    Person p = (Person) en.nextElement();
                    if (p.objectID() == _id)
                        person = p;
                }
                // A person missing from the list goes through the same RequestException handler as
                // a server failure, so the dialog is never shown.
                if (person == null)
                    throw new RequestException(-1, Resources.getString("PERSON_NOT_FOUND_MSG"));
                _edtName.setText(person.name());
                for (Enumeration en = _proxy.enumerateRecipients().recipients(); en.hasMoreElements(); ) {
                    Recipient r = (Recipient) en.nextElement();
                    // Only PersonMethod recipients whose personID equals this person's id are
                    // considered; other recipients are ignored.
                    if (r instanceof PersonMethod && ((PersonMethod) r).personID() == _id) {
                        for (int i = 0; i < _panels.size(); i++) {
                            // The first panel whose load returns true takes the method and no
                            // other panel sees it. If the person has two methods of one kind, the
                            // later one overwrites that panel's fields and _methodID.
                            if (panelAt(i).load((PersonMethod) r))
                                break;
                        }
                    }
                }
            }
            catch (ConduitException e) {
                // The cursor is restored before the modal message box opens, so the box is not
                // shown with the wait cursor; finally restores it again.
                setCursor(cursor);
                JOptionPane.showMessageDialog(this, e.toString(),
                                              Resources.getString("CONDUITEXCEPTION_TITLE"),
                                              JOptionPane.ERROR_MESSAGE);
                // Returning here skips pack and setVisible, so an editor whose load failed never
                // opens.
                return;
            }
            catch (RequestException e) {
                setCursor(cursor);
                JOptionPane.showMessageDialog(this, e.message(),
                                              Resources.getString("REQUEST_FAILED_TITLE"),
                                              JOptionPane.ERROR_MESSAGE);
                return;
            }
            finally {
                setCursor(cursor);
            }
        }
        pack();
        setLocationRelativeTo(getParent());
        super.setVisible(true);
    }

    private void
    validateContents() throws InvalidContentsException
    {
        // A name that is blank after trimming is rejected first. Then each panel validates in
        // panel order, and the first exception stops the check.
        if (_edtName.getText().trim().length() == 0)
            throw new InvalidContentsException(Resources.getString("REQUIRED_ENTRY_TITLE"),
                                               Resources.getString("PERSON_NAME_MSG"));
        for (int i = 0; i < _panels.size(); i++)
            panelAt(i).validateContents();
    }

    private void
    onOK()
    {
        try {
            // Validation runs before any server call, so rejected contents send nothing.
            validateContents();
        }
        catch (InvalidContentsException e) {
            e.showMessageDialog(this);
            return;
        }
        Cursor cursor = getCursor();
        try {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            Person person = new Person();
            // Id 0 for a new person; the server answer supplies the real id.
            person.objectID(_id);
            person.name(_edtName.getText().trim());
            // _id must be updated before the panel loop, because personMethod uses _id as the
            // personID. Otherwise the methods of a new person would refer to person 0.
            _id = _proxy.commitPerson(person);
            for (int i = 0; i < _panels.size(); i++) {
                PersonMethodPanel panel = panelAt(i);
                if (panel.isCleared()) {
                    // Only a method that was saved before, with _methodID above 0, is deleted.
                    // Resetting the id to 0 keeps a later OK from deleting it again.
                    if (panel._methodID > 0) {
                        _proxy.deleteRecipient(panel._methodID);
                        panel._methodID = 0;
                    }
                }
                else {
                    // Keeping the returned id makes the next OK update this method instead of
                    // creating another.
                    panel._methodID = _proxy.commitRecipient(panel.personMethod());
                }
            }
        }
        catch (ConduitException e) {
            // On failure the dialog stays open. Commits that already succeeded have updated _id
            // and _methodID, so retrying OK updates those objects rather than creating them again.
            setCursor(cursor);
            JOptionPane.showMessageDialog(this, e.toString(),
                                          Resources.getString("CONDUITEXCEPTION_TITLE"),
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }
        catch (RequestException e) {
            setCursor(cursor);
            JOptionPane.showMessageDialog(this, e.message(),
                                          Resources.getString("UPDATE_FAILED_TITLE"),
                                          JOptionPane.ERROR_MESSAGE);
            return;
        }
        finally {
            setCursor(cursor);
        }
        // Only reached when every commit and delete succeeded.
        dispose();
    }

    /**
     *  Dispatches the dialog's buttons by the identity of the event source.
     */
    static class Router implements ActionListener
    {
        private final PersonEditor editor;

        Router(PersonEditor e)
        {
            editor = e;
        }

        public void
        actionPerformed(ActionEvent e)
        {
            Object sender = e.getSource();
            // Matches the buttons by reference. An event from any other source does nothing.
            if (sender == editor._btnOK)
                editor.onOK();
            else if (sender == editor._btnCancel)
                editor.dispose();
            else if (sender == editor._btnHelp)
                OnLineHelp.showHelp(editor, "rcip-personedit");
        }
    }

    /**
     *  One notification method of the person: whether it is active, its settings, and the
     *  Clear All and Test buttons.
     */
    abstract class PersonMethodPanel extends JPanel
    {
        JCheckBox _chkActive;
        JButton   _btnClearAll;
        JButton   _btnTest;
        JPanel    _pnlFields = new JPanel(new GridBagLayout());
        /**
         * Server object id of this panel's method. 0 means it has not been saved, so OK commits it
         * as new and never deletes it.
         */
        long      _methodID;
        /**
         * Next grid row in _pnlFields that addField will use.
         */
        private int _fieldRow;

        PersonMethodPanel(String title)
        {
            super(new BorderLayout());
            setBorder(BorderFactory.createTitledBorder(title));
            _chkActive = new JCheckBox(Resources.getString("ACTIVE_CHK_LABEL"));
            _chkActive.setMnemonic(Resources.getMnemonic("ACTIVE_CHK_MNEM"));
            _chkActive.setToolTipText(Resources.getString("ACTIVE_CHK_TT"));
            add(_chkActive, BorderLayout.NORTH);
            add(_pnlFields, BorderLayout.CENTER);
            MethodButtonListener listener = new MethodButtonListener(this);
            _btnClearAll = new JButton(Resources.getString("CLEAR_ALL_BTN_LABEL"));
            _btnClearAll.setMnemonic(Resources.getMnemonic("CLEAR_ALL_BTN_MNEM"));
            _btnClearAll.setToolTipText(Resources.getString("CLEAR_ALL_BTN_TT"));
            _btnClearAll.addActionListener(listener);
            _btnTest = new JButton(Resources.getString("TEST_BTN_LABEL"));
            _btnTest.setMnemonic(Resources.getMnemonic("TEST_BTN_MNEM"));
            _btnTest.setToolTipText(Resources.getString("TEST_BTN_TT"));
            _btnTest.addActionListener(listener);
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            buttons.add(_btnClearAll);
            buttons.add(_btnTest);
            add(buttons, BorderLayout.SOUTH);
        }

        /**
         * Puts the label in column 0 and the field in column 1 of the next row, then returns the
         * field so callers can assign it in one statement. In the pager panel the number lands in
         * row 0 and retries in row 4.
         */
        JTextField addField(JTextField field, String labelKey, String mnemonicKey)
        {
            JLabel label = new JLabel(Resources.getString(labelKey));
            label.setDisplayedMnemonic(Resources.getMnemonic(mnemonicKey));
            label.setLabelFor(field);
            GridBagConstraints c = new GridBagConstraints();
            c.anchor = GridBagConstraints.WEST;
            c.gridy  = _fieldRow++;
            c.insets = new Insets(2, 5, 2, 5);
            _pnlFields.add(label, c);
            c.gridx   = 1;
            c.fill    = GridBagConstraints.HORIZONTAL;
            c.weightx = 1;
            _pnlFields.add(field, c);
            return field;
        }

        void active(boolean value)
        {
            _chkActive.setSelected(value);
        }

        void readOnly(boolean value)
        {
            _chkActive.setEnabled(!value);
            _btnClearAll.setEnabled(!value);
            _btnTest.setEnabled(!value);
            // Disables every component of the field panel, labels included.
            for (int i = 0; i < _pnlFields.getComponentCount(); i++)
                _pnlFields.getComponent(i).setEnabled(!value);
        }

        /**
         *  Builds the person method from the panel's fields.
         */
        PersonMethod personMethod()
        {
            PersonMethod m = new PersonMethod();
            m.objectID(_methodID);
            // _id and _edtName belong to the enclosing editor, so the method carries the person's
            // current id and takes the person's name as its own name.
            m.personID(_id);
            m.name(_edtName.getText().trim());
            m.active(_chkActive.isSelected());
            m.method(params());
            return m;
        }

        /**
         *  Tests the method as the fields stand, after checking that the server has the
         *  configuration the method needs.
         */
        void doTest()
        {
            try {
                // This resolves to the panel's own validateContents, not the editor's, so a test
                // checks only this panel's fields and not the person's name.
                validateContents();
            }
            catch (InvalidContentsException e) {
                e.showMessageDialog(PersonEditor.this);
                return;
            }
            // The configuration hook is consulted only when one is installed; without it the test
            // is sent directly.
            if (Settings.NotificationHooks != null)
                Settings.NotificationHooks.verifyConfiguration(PersonEditor.this, configurationType());
            try {
                // The method is built from the fields as they stand on screen, together with any
                // saved _methodID.
                _proxy.testRecipient(personMethod());
                JOptionPane.showMessageDialog(PersonEditor.this,
                                              Resources.getString("TEST_SUCCEEDED_MSG"),
                                              Resources.getString("TEST_TITLE"),
                                              JOptionPane.INFORMATION_MESSAGE);
            }
            catch (ConduitException e) {
                JOptionPane.showMessageDialog(PersonEditor.this, e.toString(),
                                              Resources.getString("CONDUITEXCEPTION_TITLE"),
                                              JOptionPane.ERROR_MESSAGE);
            }
            catch (RequestException e) {
                JOptionPane.showMessageDialog(PersonEditor.this, e.message(),
                                              Resources.getString("REQUEST_FAILED_TITLE"),
                                              JOptionPane.ERROR_MESSAGE);
            }
        }

        abstract void clearAll();

        /**
         * Decides in onOK whether the method is deleted or committed.
         */
        abstract boolean isCleared();

        abstract void validateContents() throws InvalidContentsException;

        abstract NotificationParamsCB params();

        /**
         * The configuration kind that is passed to verifyConfiguration before a test.
         */
        abstract int configurationType();

        /**
         *  Takes the method if it is of this panel's kind; returns whether it did.
         */
        abstract boolean load(PersonMethod m);
    }

    /**
     *  Listens to a method panel's Clear All and Test buttons.
     */
    static class MethodButtonListener implements ActionListener
    {
        private final PersonEditor.PersonMethodPanel panel;

        MethodButtonListener(PersonEditor.PersonMethodPanel panel)
        {
            this.panel = panel;
        }

        /**
         * Matches the panel's Clear All and Test buttons by the identity of the event source; other
         * sources are ignored.
         */
        public void actionPerformed(ActionEvent event)
        {
            Object source = event.getSource();
            // Events from sources other than these two buttons are ignored.
            if (source == this.panel._btnClearAll)
                this.panel.clearAll();
            else if (source == this.panel._btnTest)
                this.panel.doTest();
        }
    }

    /**
     *  A mail method: the address, over Exchange (MAPI) or Internet mail (SMTP).
     */
    class MailPersonMethodPanel extends PersonMethodPanel
    {
        /**
         * True until the first insert into the address; AddressListener reads this flag and clears
         * it.
         */
        boolean     _addressIsEmpty = true;
        JTextField  _edtAddress;
        private int _mailType;

        MailPersonMethodPanel(int mailType)
        {
            super(Resources.getString(mailType == MailNotifyHelper.MAIL_MAPI
                                      ? "PERSON_MAPI_TITLE" : "PERSON_SMTP_TITLE"));
            _mailType = mailType;
            _edtAddress = addField(new JTextField(24), "PERSON_ADDRESS_LABEL", "PERSON_ADDRESS_MNEM");
            // Typing into an empty address turns the Active box on.
            _edtAddress.getDocument().addDocumentListener(new AddressListener(this));
        }

        void clearAll()
        {
            // Emptying the field fires only removeUpdate, which does nothing. Resetting the flag
            // afterwards lets the next typed address activate the method again.
            _edtAddress.setText("");
            active(false);
            _addressIsEmpty = true;
        }

        boolean isCleared()
        {
            // Only the address decides whether the panel is cleared; the Active box plays no part.
            return _edtAddress.getText().trim().length() == 0;
        }

        void validateContents() throws InvalidContentsException
        {
            // An empty address is accepted while the method is inactive; an active method needs an
            // address.
            if (_chkActive.isSelected() && isCleared())
                throw new InvalidContentsException(Resources.getString("REQUIRED_ENTRY_TITLE"),
                                                   Resources.getString("PERSON_ADDRESS_MSG"));
        }

        NotificationParamsCB params()
        {
            MailNotifyHelper h = new MailNotifyHelper();
            h.mailType(_mailType);
            h.address = _edtAddress.getText().trim();
            return h;
        }

        int configurationType()
        {
            return _mailType == MailNotifyHelper.MAIL_MAPI
                ? INotificationHooks.MAPI_CONFIGURATION : INotificationHooks.SMTP_CONFIGURATION;
        }

        boolean load(PersonMethod m)
        {
            // Both the helper class and the mail type must match, so the SMTP panel turns down a
            // MAPI method and the MAPI panel is left to take it.
            if (!(m.method() instanceof MailNotifyHelper)
                || ((MailNotifyHelper) m.method()).mailType() != _mailType)
                return false;
            _methodID = m.objectID();
            // setText can fire insertUpdate while the flag is still true, and that turns the
            // Active box on. Setting active from the stored method afterwards makes the saved
            // state win.
            _edtAddress.setText(((MailNotifyHelper) m.method()).address);
            active(m.active());
            // When the loaded address is empty, the first address typed still activates the
            // method.
            _addressIsEmpty = isCleared();
            return true;
        }
    }

    /**
     *  Listens to the address of a mail method.
     */
    static class AddressListener implements DocumentListener
    {
        private final PersonEditor.MailPersonMethodPanel panel;

        AddressListener(PersonEditor.MailPersonMethodPanel panel)
        {
            this.panel = panel;
        }

        public void changedUpdate(DocumentEvent event)
        {
        }

        public void insertUpdate(DocumentEvent event)
        {
            // Only the first insert into an empty address makes the method active. Removals never reset
            // the flag, so later edits leave the user's choice alone.
            if (this.panel._addressIsEmpty)
            {
                this.panel.active(true);
                this.panel._addressIsEmpty = false;
            }
        }

        public void removeUpdate(DocumentEvent event)
        {
        }
    }

    /**
     *  A pager method: pager id, password, number, priority, message length and retries.
     */
    class PagerPersonMethodPanel extends PersonMethodPanel
    {
        /**
         * True until the first insert into the number; NumberListener reads this flag and clears
         * it.
         */
        boolean        _numberIsEmpty = true;
        JTextField     _edtPagerID;
        JPasswordField _edtPassword;
        JTextField     _edtNumber;
        JTextField     _edtMaxMsg;
        JTextField     _edtRetries;
        JCheckBox      _chkHighPriority;

        PagerPersonMethodPanel()
        {
            super(Resources.getString("PERSON_PAGER_TITLE"));
            // The number is added first, so it takes field row 0.
            _edtNumber = addField(new JTextField(24), "PERSON_NUMBER_LABEL", "PERSON_NUMBER_MNEM");
            _edtPagerID = addField(new JTextField(24), "PERSON_PAGERID_LABEL", "PERSON_PAGERID_MNEM");
            _edtPassword = (JPasswordField) addField(new JPasswordField(24), "PERSON_PASSWORD_LABEL",
                                                     "PERSON_PASSWORD_MNEM");
            _edtMaxMsg = addField(new JTextField(24), "PERSON_MAXMSG_LABEL", "PERSON_MAXMSG_MNEM");
            _edtRetries = addField(new JTextField(24), "PERSON_RETRIES_LABEL", "PERSON_RETRIES_MNEM");
            _chkHighPriority = new JCheckBox(Resources.getString("PERSON_HIGH_PRIORITY_LABEL"));
            _chkHighPriority.setMnemonic(Resources.getMnemonic("PERSON_HIGH_PRIORITY_MNEM"));
            GridBagConstraints c = new GridBagConstraints();
            c.gridx  = 1;
            c.anchor = GridBagConstraints.WEST;
            // The high-priority box goes in the field column.
            _pnlFields.add(_chkHighPriority, c);
            // Only the number field is watched. Typing the first number activates the method and
            // fills in blank defaults.
            _edtNumber.getDocument().addDocumentListener(new NumberListener(this));
        }

        void clearAll()
        {
            _edtNumber.setText("");
            _edtPagerID.setText("");
            _edtPassword.setText("");
            _edtMaxMsg.setText("");
            _edtRetries.setText("");
            _chkHighPriority.setSelected(false);
            active(false);
            // The flag is reset after the fields are emptied, so the next number typed fills in
            // the defaults again.
            _numberIsEmpty = true;
        }

        boolean isCleared()
        {
            // Only the number decides whether the panel is cleared.
            return _edtNumber.getText().trim().length() == 0;
        }

        void validateContents() throws InvalidContentsException
        {
            // With no number, the other pager fields are not checked at all. An inactive panel
            // with max message "abc" still passes.
            if (isCleared()) {
                if (_chkActive.isSelected())
                    throw new InvalidContentsException(Resources.getString("REQUIRED_ENTRY_TITLE"),
                                                       Resources.getString("PERSON_NUMBER_MSG"));
                return;
            }
            // Max message must be above 0 and retries at least 0. For example, retries "0" passes,
            // max message "0" fails, and non-numeric text becomes -1 and fails both checks.
            if (toInt(_edtMaxMsg.getText()) <= 0 || toInt(_edtRetries.getText()) < 0)
                throw new InvalidContentsException(Resources.getString("REQUIRED_ENTRY_TITLE"),
                                                   Resources.getString("PERSON_PAGER_NUMBERS_MSG"));
        }

        private int toInt(String text)
        {
            try {
                return Integer.parseInt(text.trim());
            }
            catch (NumberFormatException e) {
                // -1 lies below both accepted ranges, so text that cannot be parsed fails
                // validation.
                return -1;
            }
        }

        NotificationParamsCB params()
        {
            PagerNotifyHelper h = new PagerNotifyHelper();
            h.number = _edtNumber.getText().trim();
            h.pagerID = _edtPagerID.getText().trim();
            h.password(new String(_edtPassword.getPassword()));
            // params is reached only after validateContents has passed, in onOK or doTest, so both
            // values are already in range.
            h.maxMessage = toInt(_edtMaxMsg.getText());
            h.retries = toInt(_edtRetries.getText());
            h.priority(_chkHighPriority.isSelected() ? PagerNotifyHelper.PRIORITY_HIGH
                                                      : PagerNotifyHelper.PRIORITY_NORMAL);
            return h;
        }

        int configurationType()
        {
            return INotificationHooks.PAGER_CONFIGURATION;
        }

        boolean load(PersonMethod m)
        {
            // Every pager helper is accepted, since there is only one pager panel.
            if (!(m.method() instanceof PagerNotifyHelper))
                return false;
            PagerNotifyHelper h = (PagerNotifyHelper) m.method();
            _methodID = m.objectID();
            // Setting the number can fire NumberListener, which may fill in defaults. The saved
            // max message, retries and active state are set after it, so the stored values replace
            // those defaults.
            _edtNumber.setText(h.number);
            _edtPagerID.setText(h.pagerID);
            _edtPassword.setText(h.password());
            _edtMaxMsg.setText(Integer.toString(h.maxMessage));
            _edtRetries.setText(Integer.toString(h.retries));
            _chkHighPriority.setSelected(h.priority() == PagerNotifyHelper.PRIORITY_HIGH);
            active(m.active());
            // When the loaded number is empty, the first number typed still activates the method
            // and fills in defaults.
            _numberIsEmpty = isCleared();
            return true;
        }
    }

    /**
     *  Listens to the number of a pager method.
     */
    static class NumberListener implements DocumentListener
    {
        private final PersonEditor.PagerPersonMethodPanel panel;

        NumberListener(PersonEditor.PagerPersonMethodPanel panel)
        {
            this.panel = panel;
        }

        public void changedUpdate(DocumentEvent event)
        {
        }

        public void insertUpdate(DocumentEvent event)
        {
            // Only the first insert into an empty number activates the method and fills in 240 and 3 where
            // those fields are blank, keeping values already typed. Removals never set the flag back.
            if (this.panel._numberIsEmpty)
            {
                this.panel.active(true);
                if (this.panel._edtMaxMsg.getText().length() == 0)
                    this.panel._edtMaxMsg.setText("240");
                if (this.panel._edtRetries.getText().length() == 0)
                    this.panel._edtRetries.setText("3");
                this.panel._numberIsEmpty = false;
            }
        }

        public void removeUpdate(DocumentEvent event)
        {
        }
    }
}
