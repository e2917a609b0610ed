/*
 * Builds and runs a modal Swing dialog that loads a NotifyHelper configuration from a
 * ConfigBrokerProxy, lets the user edit its MAPI, SMTP and pager parameter sets on separate tabs,
 * and commits the edited helper back through the same proxy. Construction lays out only the tabs
 * whose bits are set in _features. showEditor then fetches the configuration, finds or creates one
 * parameter object per enabled tab, copies its values into the widgets and shows the dialog. OK
 * validates the MAPI and SMTP fields, writes the widget values back into those same parameter
 * objects inside the fetched helper, and commits it. Cancel, Escape and the read-only Close button
 * only hide the dialog. A failed load keeps the dialog hidden, and a failed commit keeps it open
 * after an error box.
 */
package vrts.notification.ui;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import vrts.clientserver.ConduitException;
import vrts.notification.ConfigBrokerProxy;
import vrts.notification.Settings;
import vrts.notifyhelper.MAPIConfigHelper;
import vrts.notifyhelper.Metrics;
import vrts.notifyhelper.NotificationParams;
import vrts.notifyhelper.NotifyHelper;
import vrts.notifyhelper.OnLineHelp;
import vrts.notifyhelper.PagerConfigHelper;
import vrts.notifyhelper.RequestException;
import vrts.notifyhelper.SMTPConfigHelper;


/**
 * Modal dialog that edits the notification settings fetched from a ConfigBrokerProxy. It shows one
 * tab per enabled feature: the MAPI_CONFIGURATION, SMTP_CONFIGURATION and PAGER_CONFIGURATION bits
 * of _features. Fields of a disabled feature stay null, so every use of them is guarded by the
 * same bit test.
 */
final public class ConfigurationEditor extends JDialog implements Metrics
{
static final public String HELP_TITLE = Resources
    .getString("CE_HELP_TITLE");
static final public String HELPSET_NAME =
    Resources.getString("CE_HELPSET_NAME");

/**
 * Tabs are added in MAPI, SMTP, pager order, so a tab's position depends on which earlier features
 * are enabled; the _...TabIndex fields record the positions actually used.
 */
private JTabbedPane _notebook = new JTabbedPane();

// MAPI
private JPanel      _pnlMAPI;
private JTextField  _edtProfile;
/**
 * Each password field has a confirm twin; validateMAPI compares the two, and showMAPI fills both
 * from the same stored value.
 */
private JPasswordField _edtProfilePassword;
private JPasswordField _edtProfilePasswordConfirm;
private JTextField  _edtNTUserName;
private JPasswordField _edtNTPassword;
private JPasswordField _edtNTPasswordConfirm;
private JTextField  _edtNTDomain;

// SMTP
private JPanel      _pnlSMTP;
private JTextField  _edtSMTPServer;
private JTextField  _edtSMTPPort;
private JTextField  _edtSMTPDefaultSender;

// PAGER
private JPanel      _pnlPager;
private JTextField  _edtCommPort;
/**
 * These combos hold CBValue items, so the selection carries the numeric code that updatePager
 * stores.
 */
private JComboBox   _cmbBaudRate;
private JComboBox   _cmbByteSize;
private JComboBox   _cmbParity;
private JComboBox   _cmbStopBits;
private JTextField  _edtModemInitString;
private JTextField  _edtCallPrefix;
private JTextField  _edtDialString;

// buttons
private JButton     _btnHelp = new JButton();
private JButton     _btnOK   = new JButton();
private JButton     _btnCancel = new JButton();

/**
 * Assigned after initialize in both constructors, and read only by showEditor and onOK.
 */
private ConfigBrokerProxy _broker;

/**
 * Stays null until showEditor fetches it; onOK commits this same object, so showEditor must have
 * succeeded first.
 */
private NotifyHelper     _helper = null;
/**
 * Each of these points at a parameter object held inside _helper, found or added by the matching
 * show method, so the update methods edit the helper that commitConfig sends.
 */
private MAPIConfigHelper _mapiConfig;
private PagerConfigHelper _pagerConfig;
private SMTPConfigHelper _smtpConfig;
/**
 * Field initializers run before the constructor body, so initialize already sees these feature
 * bits; every later bit test reads this same value.
 */
private long             _features = Settings.EnabledFeatures;

/**
 * -1 means the tab was not created; selectNotebookTab ignores a -1 index.
 */
private int _MAPITabIndex = -1;
private int _SMTPTabIndex = -1;
private int _pagerTabIndex = -1;

/**
 * Opens the editor in editable mode.
 */
public static void showEditor(Frame frame, ConfigBrokerProxy broker)
{
    showEditor(frame, broker, false);
}


/**
 * initialize has already called readOnly(false), so this call overrides that default before the
 * dialog is shown. Because the dialog is modal, showEditor returns only after the dialog is
 * hidden.
 */
public static void showEditor(Frame                 frame, 
                              ConfigBrokerProxy broker,
                              boolean                readOnly)
{
    ConfigurationEditor editor = new ConfigurationEditor(frame, broker);
    editor.readOnly(readOnly); 
    editor.showEditor();
}


public static void showEditor(JDialog               dlg, 
                              ConfigBrokerProxy broker)
{
    showEditor(dlg, broker, false);
}


public static void showEditor(JDialog               dlg, 
                              ConfigBrokerProxy broker,
                              boolean                readOnly)
{
    ConfigurationEditor editor = new ConfigurationEditor(dlg, broker);
    editor.readOnly(readOnly); 
    editor.showEditor();
}


/**
 * The parameter shadows the field, hence the explicit this._broker.
 */
public ConfigurationEditor(Frame                 owner,
                           ConfigBrokerProxy _broker)
{
    super(owner);
    
    initialize();

    this._broker = _broker;
}


public ConfigurationEditor(JDialog               owner,
                           ConfigBrokerProxy _broker)
{
    super(owner);
    
    initialize();

    this._broker = _broker;
}

/**
 * Switches to a wait cursor while fetching and filling the widgets, and restores the old cursor in
 * finally whether or not an exception occurs. The dialog is packed, centered on its parent and
 * shown only when loading succeeded. Because the dialog is modal, setVisible(true) blocks until
 * onOK or onCancel hides it.
 */
public void showEditor()
{
    boolean ok = true;
 
    Cursor oldCursor = getCursor();

    try {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // Must come before the show methods, which read _helper.
        _helper = _broker.getConfig();

        if ((_features & Settings.MAPI_CONFIGURATION) != 0)
            showMAPI();
        if ((_features & Settings.SMTP_CONFIGURATION) != 0)
            showSMTP();
        if ((_features & Settings.PAGER_CONFIGURATION) != 0)
            showPager();

    } catch (ConduitException ex) {
        // A ConduitException is shown through toString, while a RequestException below is shown
        // through its message() text.
        JOptionPane.showMessageDialog(this, ex.toString(), 
                                      Resources
                                      .getString("CE_SERVER_COMMUNCIATION_ERROR"),
                                      JOptionPane.ERROR_MESSAGE);
        ok = false;
    } catch (RequestException ex) {
        JOptionPane.showMessageDialog(this, ex.message(), 
                                      Resources
                                      .getString("CE_SERVER_REQUEST_FAILED"),
                                      JOptionPane.ERROR_MESSAGE);
        ok = false;

    } finally {
        setCursor(oldCursor);
    }

    if (ok) {
        // pack runs after the widgets are filled, so the window is sized from their current
        // preferred sizes.
        pack();
        setLocationRelativeTo(getParent());
        super.setVisible(true);
    }
}


/**
 * Returns this for chaining, for example with selectNotebookTab. Only the widgets of enabled
 * features are touched, because the others are null. In read-only mode the OK button is hidden and
 * Cancel is relabeled Close, with its own mnemonic and tooltip. Both labels route to onCancel,
 * which only hides the dialog, so nothing can be committed.
 */
public ConfigurationEditor readOnly(boolean isRO)
{
    setTitle(isRO ? Resources.getString("CE_READ_ONLY_TITLE") :
                    Resources.getString("CE_TITLE"));

    //  items to alter status
    if ((_features & Settings.MAPI_CONFIGURATION) != 0) {
        _edtProfile             .setEnabled(!isRO);
        _edtProfile             .setEnabled(!isRO);
        _edtProfilePassword     .setEnabled(!isRO);
        _edtProfilePasswordConfirm     .setEnabled(!isRO);
        _edtNTUserName          .setEnabled(!isRO);
        _edtNTPassword          .setEnabled(!isRO);
        _edtNTPasswordConfirm   .setEnabled(!isRO);
        _edtNTDomain            .setEnabled(!isRO);
    }

    if ((_features & Settings.SMTP_CONFIGURATION) != 0) {
        _edtSMTPServer          .setEnabled(!isRO);
        _edtSMTPPort            .setEnabled(!isRO);
        _edtSMTPDefaultSender   .setEnabled(!isRO);
    }

    if ((_features & Settings.PAGER_CONFIGURATION) != 0) {
        _edtCommPort            .setEnabled(!isRO);
        _cmbBaudRate            .setEnabled(!isRO);
        _cmbByteSize            .setEnabled(!isRO);
        _cmbParity              .setEnabled(!isRO);
        _cmbStopBits            .setEnabled(!isRO);
        _edtModemInitString     .setEnabled(!isRO);
        _edtCallPrefix          .setEnabled(!isRO);
        _edtDialString          .setEnabled(!isRO);
    }

    // items to hide or change appearance
    _btnOK.setVisible(!isRO);

    _btnCancel.setText(isRO ? Resources.getString("CE_CLOSE_BUTTON_LABEL") :
                              Resources.getString("CE_CANCEL_BUTTON_LABEL"));

    _btnCancel.setMnemonic(isRO ? Resources.getMnemonic("CE_CLOSE_BUTTON_MNEMONIC") :
                                  Resources.getMnemonic("CE_CANCEL_BUTTON_MNEMONIC"));

    _btnCancel.setToolTipText(isRO ? Resources.getString("CE_CLOSE_BUTTON_TT") :
                                  Resources.getString("CE_CANCEL_BUTTON_TT"));

    return this;
}


/**
 * Stable tab codes for selectNotebookTab, independent of which tabs exist and where they sit.
 */
public static final int MAPI_TAB    = 0;
public static final int SMTP_TAB    = 1;
public static final int PAGER_TAB   = 2;


/**
 * Maps a tab code to the tab's real position. Example: with MAPI disabled, SMTP sits at 0 and the
 * pager at 1, so PAGER_TAB selects index 1. A disabled tab or an unknown code leaves index at -1,
 * and the current selection is kept.
 */
public ConfigurationEditor selectNotebookTab(int tab)
{
    int index = -1;

    switch (tab) {
    case MAPI_TAB:
        index = _MAPITabIndex;
        break;
    case SMTP_TAB:
        index = _SMTPTabIndex;
        break;
    case PAGER_TAB:
        index = _pagerTabIndex;
        break;
    }
    if (index != -1) {
        _notebook.setSelectedIndex(index);
    }

    return this;
}

/**
 * Lays the content pane out in two rows: the notebook in row 0, stretched both ways, and a
 * right-aligned button panel in row 1 that does not stretch. One shared listener dispatches on the
 * event source. The call to readOnly(false) at the end sets the title and gives Cancel its text,
 * mnemonic and tooltip, which are not set anywhere else here.
 */
private void initialize()
{
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

    Container content = getContentPane();
    content.setLayout(new GridBagLayout());

    setModal(true);
    
    GridBagConstraints gbc = new GridBagConstraints();

    gbc.fill   = GridBagConstraints.BOTH;
    gbc.gridx  = 0;
    gbc.gridy  = 0;
    // The notebook gets a 10-pixel margin on top, left and right but none below, because the
    // button row adds its own 5-pixel top and bottom insets.
    gbc.insets.top    = 10;
    gbc.insets.left   = 10;
    gbc.insets.bottom = 0;
    gbc.insets.right  = 10;
    gbc.weightx = 1;
    gbc.weighty = 1;
    content.add(_notebook, gbc);

    if ((_features & Settings.MAPI_CONFIGURATION) != 0)
        initializeMAPITab();
    if ((_features & Settings.SMTP_CONFIGURATION) != 0)
        initializeSMTPTab();
    if ((_features & Settings.PAGER_CONFIGURATION) != 0)
        initializePagerTab();

    JPanel pnl = new JPanel(new FlowLayout(FlowLayout.RIGHT)); 

    // The same constraints object is reused, so every value not reset here, such as gridx 0 and
    // left inset 10, carries over from the notebook.
    gbc.anchor = GridBagConstraints.EAST;
    gbc.fill = GridBagConstraints.NONE;
    gbc.gridy = 1;
    gbc.insets.top = 5;
    gbc.insets.bottom = 5;
    gbc.insets.right = 10;
    gbc.weightx = 0;
    gbc.weighty = 0;
    content.add(pnl, gbc);

    _btnOK.setText(Resources.getString("CE_OK_BUTTON_LABEL"));
    _btnOK.setMnemonic(Resources.getMnemonic("CE_OK_BUTTON_MNEMONIC"));
    _btnOK.setToolTipText(Resources.getString("CE_OK_BUTTON_TT"));
    pnl.add(_btnOK);

    pnl.add(_btnCancel);

    _btnHelp.setText(Resources.getString("CE_HELP_BUTTON_LABEL"));
    _btnHelp.setMnemonic(Resources.getMnemonic("CE_HELP_BUTTON_MNEMONIC"));
    _btnHelp.setToolTipText(Resources.getString("CE_HELP_BUTTON_TT"));
    pnl.add(_btnHelp);



    //  action handlers


    ActionListener action = new ActionListener() {
        public void actionPerformed(ActionEvent ev) {
            Object src = ev.getSource();

            if (src == _btnOK)
                onOK();
            else if (src == _btnCancel)
                onCancel();
            else if (src == _btnHelp)
                onHelp();
        }
    };

    _btnHelp.addActionListener(action);
    _btnOK.addActionListener(action);
    _btnCancel.addActionListener(action);

    readOnly(false);
}


/**
 * Each row puts a label in column 0 with no fill, then a field placed by RELATIVE to its right
 * with horizontal fill and a 10-pixel right inset. The shared constraints object is mutated row by
 * row, so each block resets only the values that differ from the previous row.
 */
private void initializeMAPITab()
{
    _pnlMAPI = new JPanel(new GridBagLayout());
    _notebook.add(_pnlMAPI);
    _MAPITabIndex = _notebook.getTabCount()-1;
    _notebook.setTitleAt(_MAPITabIndex,
                         Resources.getString("CE_MAPI_TAB_TITLE"));

    JLabel lbl = new JLabel(Resources.getString("CE_MAPI_TAB_PROFILE_LABEL"));
    GridBagConstraints gbc = new GridBagConstraints();
    
    gbc.anchor = gbc.NORTHWEST;
    gbc.gridx  = 0;
    gbc.gridy  = 0;
    gbc.insets.top = 10;
    gbc.insets.left = 10;
    _pnlMAPI.add(lbl, gbc);

    gbc.fill = gbc.HORIZONTAL;
    gbc.gridx  = gbc.RELATIVE;
    gbc.insets.right = 10;
    gbc.weightx = 1;
    _edtProfile = new JTextField();
    // A throwaway 30-character text field supplies the preferred size, so the profile field, and
    // with it the whole field column, starts about that wide. weightx 1 then lets the column grow
    // with the dialog.
    JTextField tmp = new JTextField("123456789012345678901234567890");
    Dimension pref = tmp.getPreferredSize();
    _edtProfile.setPreferredSize(pref);

    _pnlMAPI.add(_edtProfile, gbc);

    lbl = new JLabel(Resources.getString("CE_MAPI_TAB_PROFILE_PASSWORD_LABEL"));
    gbc.fill = gbc.NONE;
    gbc.gridx  = 0;
    gbc.gridy  = 1;
    gbc.insets.top = 5;
    gbc.insets.right = 0;
    // Later rows keep weightx 0, but GridBagLayout uses the largest weight in a column, so column
    // 1 still takes the extra width from row 0.
    gbc.weightx = 0;
    _pnlMAPI.add(lbl, gbc);

    gbc.fill = gbc.HORIZONTAL;
    gbc.gridx  = gbc.RELATIVE;
    gbc.insets.right = 10;
    _edtProfilePassword = new JPasswordField();
    _pnlMAPI.add(_edtProfilePassword, gbc);

    lbl = new JLabel(Resources.getString("CE_MAPI_TAB_CONFIRM_LABEL"));
    gbc.fill = gbc.NONE;
    gbc.gridx  = 0;
    gbc.gridy  = 2;
    gbc.insets.right = 0;
    _pnlMAPI.add(lbl, gbc);

    gbc.fill = gbc.HORIZONTAL;
    gbc.gridx  = gbc.RELATIVE;
    gbc.insets.right = 10;
    _edtProfilePasswordConfirm = new JPasswordField();
    _pnlMAPI.add(_edtProfilePasswordConfirm, gbc);

    lbl = new JLabel(Resources.getString("CE_MAPI_TAB_NT_USER_LABEL"));
    gbc.fill = gbc.NONE;
    gbc.gridx  = 0;
    gbc.gridy  = 3;
    gbc.insets.right = 0;
    _pnlMAPI.add(lbl, gbc);

    gbc.fill = gbc.HORIZONTAL;
    gbc.gridx  = gbc.RELATIVE;
    gbc.insets.right = 10;
    _edtNTUserName = new JTextField();
    _pnlMAPI.add(_edtNTUserName, gbc);

    lbl = new JLabel(Resources.getString("CE_MAPI_TAB_NT_PASSWORD_LABEL"));
    gbc.fill = gbc.NONE;
    gbc.gridx  = 0;
    gbc.gridy  = 4;
    gbc.insets.right = 0;
    _pnlMAPI.add(lbl, gbc);

    gbc.fill = gbc.HORIZONTAL;
    gbc.gridx  = gbc.RELATIVE;
    gbc.insets.right = 10;
    _edtNTPassword = new JPasswordField();
    _pnlMAPI.add(_edtNTPassword, gbc);
    
    lbl = new JLabel(Resources.getString("CE_MAPI_TAB_CONFIRM_LABEL"));
    gbc.fill = gbc.NONE;
    gbc.gridx  = 0;
    gbc.gridy  = 5;
    gbc.insets.right = 0;
    _pnlMAPI.add(lbl, gbc);

    gbc.fill = gbc.HORIZONTAL;
    gbc.gridx  = gbc.RELATIVE;
    gbc.insets.right = 10;
    _edtNTPasswordConfirm = new JPasswordField();
    _pnlMAPI.add(_edtNTPasswordConfirm, gbc);
    
    lbl = new JLabel(Resources.getString("CE_MAPI_TAB_DOMAIN_LABEL"));
    gbc.fill = gbc.NONE;
    gbc.gridx  = 0;
    gbc.gridy  = 6;
    gbc.insets.right = 0;
    // weighty 1 on the last row absorbs extra height, so with the NORTHWEST anchor all rows stay
    // packed at the top.
    gbc.weighty = 1;
    _pnlMAPI.add(lbl, gbc);

    gbc.fill = gbc.HORIZONTAL;
    gbc.gridx  = gbc.RELATIVE;
    gbc.insets.right = 10;
    _edtNTDomain = new JTextField();
    _pnlMAPI.add(_edtNTDomain, gbc);
}


/**
 * Uses three columns: the server and sender fields span columns 1 and 2 (gridwidth 2), while the
 * port row puts the port field in column 1 and an empty label in column 2, so the port field is
 * narrower than the others.
 */
private void initializeSMTPTab()
{
    _pnlSMTP = new JPanel(new GridBagLayout());
    _notebook.add(_pnlSMTP);
    _SMTPTabIndex = _notebook.getTabCount()-1;
    _notebook.setTitleAt(_SMTPTabIndex, 
                         Resources.getString("CE_SMTP_TAB_TITLE"));
    
    JLabel lbl = new JLabel(Resources.getString("CE_SMTP_TAB_MAIL_SERVER_LABEL"));
    GridBagConstraints gbc = new GridBagConstraints();
    
    gbc.anchor = gbc.NORTHWEST;
    gbc.gridx  = 0;
    gbc.gridy  = 0;
    gbc.insets.top = 10;
    gbc.insets.left = 10;
    _pnlSMTP.add(lbl, gbc);

    gbc.fill = gbc.HORIZONTAL;
    gbc.gridx  = gbc.RELATIVE;
    gbc.gridwidth = 2;
    gbc.insets.right = 10;
    gbc.weightx = 1;
    _edtSMTPServer = new JTextField();
    // A 20-character sample sets the starting width of the spanning server field.
    JTextField tmp = new JTextField("12345678901234567890");
    Dimension pref = tmp.getPreferredSize();
    _edtSMTPServer.setPreferredSize(pref);
    _pnlSMTP.add(_edtSMTPServer, gbc);

    lbl = new JLabel(Resources.getString("CE_SMTP_TAB_PORT_LABEL"));
    gbc.fill = gbc.NONE;
    gbc.gridx  = 0;
    gbc.gridy  = 1;
    gbc.gridwidth  = 1;
    gbc.insets.top = 5;
    gbc.insets.right = 0;
    gbc.weightx = 0;
    _pnlSMTP.add(lbl, gbc);

    gbc.fill = gbc.HORIZONTAL;
    gbc.gridx  = gbc.RELATIVE;
    gbc.weightx = 0.5;
    _edtSMTPPort = new JTextField();
    _pnlSMTP.add(_edtSMTPPort, gbc);

    gbc.insets.right = 10;
    // The filler inherits weightx 0.5, so columns 1 and 2 share the extra width about equally and
    // the port field gets roughly half of the row.
    _pnlSMTP.add(new JLabel(""), gbc);

    
    lbl = new JLabel(Resources.getString("CE_SMTP_TAB_DEFAULT_SENDER_LABEL"));
    gbc.fill = gbc.NONE;
    gbc.gridx  = 0;
    gbc.gridy  = 2;
    gbc.insets.right = 0;
    gbc.weightx = 0;
    gbc.weighty = 1;
    _pnlSMTP.add(lbl, gbc);

    gbc.fill = gbc.HORIZONTAL;
    gbc.gridx  = gbc.RELATIVE;
    gbc.gridwidth  = 2;
    gbc.insets.right = 10;
    _edtSMTPDefaultSender = new JTextField();
    _pnlSMTP.add(_edtSMTPDefaultSender, gbc);
}


/**
 * Follows the same three-column scheme as the SMTP tab: the text fields span columns 1 and 2,
 * while each combo occupies only column 1.
 */
private void initializePagerTab()
{
    _pnlPager = new JPanel(new GridBagLayout());
    _notebook.add(_pnlPager);
    _pagerTabIndex = _notebook.getTabCount()-1;
    _notebook.setTitleAt(_pagerTabIndex,
                         Resources.getString("CE_PAGER_TAB_TITLE"));

    JLabel lbl = new JLabel(Resources.getString("CE_PAGER_TAB_DEVICE_LABEL"));
    GridBagConstraints gbc = new GridBagConstraints();
    
    gbc.anchor = gbc.NORTHWEST;
    gbc.gridx  = 0;
    gbc.gridy  = 0;
    gbc.insets.top = 10;
    gbc.insets.left = 10;
    _pnlPager.add(lbl, gbc);

    gbc.fill = gbc.HORIZONTAL;
    gbc.gridx  = gbc.RELATIVE;
    gbc.gridwidth = 2;
    gbc.insets.right = 10;
    gbc.weightx = 1;
    _edtCommPort = new JTextField();
    JTextField tmp = new JTextField("12345678901234567890");
    Dimension pref = tmp.getPreferredSize();
    _edtCommPort.setPreferredSize(pref);
    _pnlPager.add(_edtCommPort, gbc);

    lbl = new JLabel(Resources.getString("CE_PAGER_TAB_BAUD_RATE_LABEL"));
    gbc.fill = gbc.NONE;
    gbc.gridx  = 0;
    gbc.gridy  = 1;
    gbc.gridwidth  = 1;
    gbc.insets.top = 5;
    gbc.insets.right = 0;
    gbc.weightx = 0;
    _pnlPager.add(lbl, gbc);

    // Display text and stored value are the same number here, so selecting "9600" stores 9600.
    _cmbBaudRate = new JComboBox();
    _cmbBaudRate.addItem(new CBValue("110",     110   ));
    _cmbBaudRate.addItem(new CBValue("300",     300   ));
    _cmbBaudRate.addItem(new CBValue("600",     600   ));
    _cmbBaudRate.addItem(new CBValue("1200",    1200  ));
    _cmbBaudRate.addItem(new CBValue("2400",    2400  ));
    _cmbBaudRate.addItem(new CBValue("4800",    4800  ));
    _cmbBaudRate.addItem(new CBValue("9600",    9600  ));
    _cmbBaudRate.addItem(new CBValue("14400",   14400 ));
    _cmbBaudRate.addItem(new CBValue("19200",   19200 ));
    _cmbBaudRate.addItem(new CBValue("38400",   38400 ));
    _cmbBaudRate.addItem(new CBValue("56000",   56000 ));
    _cmbBaudRate.addItem(new CBValue("115200",  115200));
    _cmbBaudRate.addItem(new CBValue("256000",  256000));
    gbc.fill = gbc.HORIZONTAL;
    gbc.gridx  = gbc.RELATIVE;
    _pnlPager.add(_cmbBaudRate, gbc);

    lbl = new JLabel(Resources.getString("CE_PAGER_TAB_BYTE_SIZE_LABEL"));
    gbc.fill = gbc.NONE;
    gbc.gridx  = 0;
    gbc.gridy  = 2;
    gbc.insets.right = 0;
    _pnlPager.add(lbl, gbc);

    _cmbByteSize = new JComboBox();
    _cmbByteSize.addItem(new CBValue("7", 7));
    _cmbByteSize.addItem(new CBValue("8", 8));
    gbc.fill = gbc.HORIZONTAL;
    gbc.gridx  = gbc.RELATIVE;
    _pnlPager.add(_cmbByteSize, gbc);

    lbl = new JLabel(Resources.getString("CE_PAGER_TAB_PARITY_LABEL"));
    gbc.fill = gbc.NONE;
    gbc.gridx  = 0;
    gbc.gridy  = 3;
    _pnlPager.add(lbl, gbc);

    _cmbParity = new JComboBox();
    // Parity labels come from resources, but the stored values are PagerConfigHelper constants, so
    // localizing the labels does not change what is saved.
    _cmbParity.addItem(new CBValue(Resources.getString("CE_PAGER_TAB_NO_PARITY_LABEL"), PagerConfigHelper.NOPARITY));
    _cmbParity.addItem(new CBValue(Resources.getString("CE_PAGER_TAB_ODD_PARITY_LABEL"), PagerConfigHelper.ODDPARITY));
    _cmbParity.addItem(new CBValue(Resources.getString("CE_PAGER_TAB_EVEN_PARITY_LABEL"), PagerConfigHelper.EVENPARITY));
    _cmbParity.addItem(new CBValue(Resources.getString("CE_PAGER_TAB_MARK_PARITY_LABEL"), PagerConfigHelper.MARKPARITY));
    _cmbParity.addItem(new CBValue(Resources.getString("CE_PAGER_TAB_SPACE_PARITY_LABEL"), PagerConfigHelper.SPACEPARITY));
    gbc.fill = gbc.HORIZONTAL;
    gbc.gridx  = gbc.RELATIVE;
    _pnlPager.add(_cmbParity, gbc);

    
    lbl = new JLabel(Resources.getString("CE_PAGER_TAB_STOP_BITS_LABEL"));
    gbc.fill = gbc.NONE;
    gbc.gridx  = 0;
    gbc.gridy  = 4;
    _pnlPager.add(lbl, gbc);

    _cmbStopBits = new JComboBox();
    // The stored values are codes, not bit counts, so "1.5" is stored as ONE5STOPBITS.
    _cmbStopBits.addItem(new CBValue("1",   PagerConfigHelper.ONESTOPBIT));
    _cmbStopBits.addItem(new CBValue("1.5", PagerConfigHelper.ONE5STOPBITS));
    _cmbStopBits.addItem(new CBValue("2",   PagerConfigHelper.TWOSTOPBITS));
    gbc.fill = gbc.HORIZONTAL;
    gbc.gridx  = gbc.RELATIVE;
    _pnlPager.add(_cmbStopBits, gbc);


    lbl = new JLabel(Resources.getString("CE_PAGER_TAB_MODEM_INIT_LABEL"));
    gbc.fill = gbc.NONE;
    gbc.gridx  = 0;
    gbc.gridy  = 5;
    _pnlPager.add(lbl, gbc);

    gbc.fill = gbc.HORIZONTAL;
    gbc.gridx  = gbc.RELATIVE;
    gbc.gridwidth = 2;
    gbc.insets.right = 10;
    _edtModemInitString = new JTextField();
    _pnlPager.add(_edtModemInitString, gbc);

    lbl = new JLabel(Resources.getString("CE_PAGER_TAB_CALL_PREFIX_LABEL"));
    gbc.fill = gbc.NONE;
    gbc.gridx  = 0;
    gbc.gridy  = 6;
    gbc.gridwidth   = 1;
    gbc.insets.right = 0;
    _pnlPager.add(lbl, gbc);

    gbc.fill = gbc.HORIZONTAL;
    gbc.gridx  = gbc.RELATIVE;
    gbc.gridwidth = 2;
    gbc.insets.right = 10;
    _edtCallPrefix = new JTextField();
    _pnlPager.add(_edtCallPrefix, gbc);

    lbl = new JLabel(Resources.getString("CE_PAGER_TAB_DIAL_STRING_LABEL"));
    gbc.fill = gbc.NONE;
    gbc.gridx  = 0;
    gbc.gridy  = 7;
    gbc.gridwidth   = 1;
    gbc.insets.right = 0;
    gbc.weighty = 1;
    _pnlPager.add(lbl, gbc);

    gbc.fill = gbc.HORIZONTAL;
    gbc.gridx  = gbc.RELATIVE;
    gbc.gridwidth = 2;
    gbc.insets.right = 10;
    _edtDialString = new JTextField();
    _pnlPager.add(_edtDialString, gbc);
}


/**
 * Scans from the end of the list, so the last MAPIConfigHelper in the helper wins. If there is
 * none, a new default one is added to the helper so that OK commits it too. Both password boxes
 * get the same stored value, so an unchanged dialog passes validateMAPI.
 */
private void showMAPI()
{
    _mapiConfig = null;

    int count = _helper.getConfigurationCount();

    for (int i = count-1; i >= 0; i--) {
        NotificationParams          param = _helper.getConfiguration(i);

        if (param instanceof MAPIConfigHelper) {
            _mapiConfig = (MAPIConfigHelper)param;
            break;
        }
    }

    if (_mapiConfig == null) {
        _mapiConfig = new MAPIConfigHelper();
        _helper.addParameters(_mapiConfig);
    }

    _edtProfile            .setText(_mapiConfig.profile);
    _edtProfilePassword    .setText(_mapiConfig.profilePassword());
    _edtProfilePasswordConfirm    .setText(_mapiConfig.profilePassword());
    _edtNTUserName         .setText(_mapiConfig.NTUserName);
    _edtNTPassword         .setText(_mapiConfig.NTPassword());
    _edtNTPasswordConfirm  .setText(_mapiConfig.NTPassword());
    _edtNTDomain           .setText(_mapiConfig.NTDomain);
}


/**
 * Uses the same backward search and add-if-missing rule as showMAPI; the int port is shown as
 * text, for example 25 as "25".
 */
private void showSMTP()
{
    _smtpConfig = null;

    int count = _helper.getConfigurationCount();

    for (int i = count-1; i >= 0; i--) {
        NotificationParams          param = _helper.getConfiguration(i);

        if (param instanceof SMTPConfigHelper) {
            _smtpConfig = (SMTPConfigHelper)param;
            break;
        }
    }

    if (_smtpConfig == null) {
        _smtpConfig = new SMTPConfigHelper();
        _helper.addParameters(_smtpConfig);
    }

    _edtSMTPServer         .setText(_smtpConfig.outgoingMailServer);
    _edtSMTPPort           .setText(new Integer(_smtpConfig.port).toString());
    _edtSMTPDefaultSender  .setText(_smtpConfig.defaultSender);
}


/**
 * Text fields are filled directly, while the combos are matched by stored code through
 * setCBSelected. A code that is not in a combo's list leaves that combo on its current item.
 */
private void showPager()
{
    _pagerConfig = null;

    int count = _helper.getConfigurationCount();

    for (int i = count-1; i >= 0; i--) {
        NotificationParams          param = _helper.getConfiguration(i);

        if (param instanceof PagerConfigHelper) {
            _pagerConfig = (PagerConfigHelper)param;
            break;
        }
    }

    if (_pagerConfig == null) {
        _pagerConfig = new PagerConfigHelper();
        _helper.addParameters(_pagerConfig);
    }


    _edtCommPort            .setText(_pagerConfig.commPort);
    setCBSelected(_cmbBaudRate,  _pagerConfig.baudRate());
    setCBSelected(_cmbByteSize,  _pagerConfig.byteSize());
    setCBSelected(_cmbParity,    _pagerConfig.parity());
    setCBSelected(_cmbStopBits,  _pagerConfig.stopBits());

    _edtModemInitString     .setText(_pagerConfig.modemInitString);
    _edtCallPrefix          .setText(_pagerConfig.callPrefix);
    _edtDialString          .setText(_pagerConfig.dialString);
}


/**
 * Validation runs before any update, so rejected input changes nothing in the helper. An early
 * return still restores the cursor through finally and skips setVisible, so the dialog stays open
 * on the tab that showed the error. Pager fields are copied without validation. If the commit
 * fails, the parameter objects already hold the edited values and the dialog stays open.
 */
private void onOK()
{
    boolean ok = true;

    Cursor oldCursor = getCursor();

    try {

        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // validate user input before updating info and writing back
        if ((_features & Settings.MAPI_CONFIGURATION) != 0 && !validateMAPI())
            return;
        if ((_features & Settings.SMTP_CONFIGURATION) != 0 && !validateSMTP())
            return;

        // These run only after every enabled validation has passed.
        if ((_features & Settings.MAPI_CONFIGURATION) != 0)
            updateMAPI();
        if ((_features & Settings.SMTP_CONFIGURATION) != 0)
            updateSMTP();
        if ((_features & Settings.PAGER_CONFIGURATION) != 0)
            updatePager();

        // Sends the whole helper, including any parameter sets the show methods added.
        _broker.commitConfig(_helper);

    } catch (ConduitException ex) {
        JOptionPane.showMessageDialog(this, ex.toString(), 
                                      Resources.
                                      getString("CE_SERVER_COMMUNCIATION_ERROR"),
                                      JOptionPane.ERROR_MESSAGE);
        ok = false;
    } catch (RequestException ex) {
        JOptionPane.showMessageDialog(this, ex.message(), 
                                      Resources.
                                      getString("CE_SERVER_REQUEST_FAILED"),
                                      JOptionPane.ERROR_MESSAGE);
        ok = false;

    } finally {
        setCursor(oldCursor);
    }

    if (ok)
        setVisible(false);
}


/**
 * Only hides the dialog; nothing is copied from the widgets, so the edits never reach the helper.
 */
private void onCancel()
{
    setVisible(false);
}


/**
 * The confirm boxes are not read here because validateMAPI has already required them to match.
 * Passwords go through setter methods, while the other values are assigned to fields directly.
 */
private void updateMAPI()
{
    _mapiConfig.profile        = _edtProfile            .getText();
    _mapiConfig.profilePassword(new String(_edtProfilePassword.getPassword()));
    _mapiConfig.NTUserName     = _edtNTUserName         .getText();
    _mapiConfig.NTPassword(new String(_edtNTPassword.   getPassword()));
    _mapiConfig.NTDomain       = _edtNTDomain           .getText();
}


private void updateSMTP()
{
    _smtpConfig.outgoingMailServer  = _edtSMTPServer.getText();
    // parseInt is reached only after validateSMTP, which replaces an empty port with "25" and
    // rejects anything toInt does not read as positive.
    _smtpConfig.port                = Integer.parseInt(_edtSMTPPort.getText());
    _smtpConfig.defaultSender       = _edtSMTPDefaultSender.getText();
}


private void updatePager()
{
    _pagerConfig.commPort          = _edtCommPort.getText();
    _pagerConfig.baudRate(((CBValue)_cmbBaudRate.getSelectedItem()).value);
    _pagerConfig.byteSize(((CBValue)_cmbByteSize.getSelectedItem()).value);
    _pagerConfig.parity(  ((CBValue)_cmbParity  .getSelectedItem()).value);
    _pagerConfig.stopBits(((CBValue)_cmbStopBits.getSelectedItem()).value);
    _pagerConfig.modemInitString   = _edtModemInitString.getText();
    _pagerConfig.callPrefix        = _edtCallPrefix     .getText();
    _pagerConfig.dialString        = _edtDialString     .getText();
}
    

/**
 * Arrays.equals compares the char contents, so two empty boxes match. The profile pair is checked
 * before the NT pair. The first mismatch selects the MAPI tab, shows an error and returns false
 * without checking further.
 */
private boolean validateMAPI()
{
    String title = Resources.getString("CE_MAPI_VALIDATION_DIALOG_TITLE");
    String label;

    // check that the profile passwords match (user typing)
    char[] pswd1 = _edtProfilePassword.getPassword();
    char[] pswd2 = _edtProfilePasswordConfirm.getPassword();

    if (! Arrays.equals(pswd1, pswd2)) {
        label = Resources.getString("CE_MAPI_VALIDATION_PROFILE_PASSWORD_DONT_MATCH_LABEL");
        _notebook.setSelectedIndex(_MAPITabIndex);
        JOptionPane.showMessageDialog(this, label, title, 
                                      JOptionPane.ERROR_MESSAGE);
        return false;
    }

    // check that the NT account passwords match (user typing)
    pswd1 = _edtNTPassword.getPassword();
    pswd2 = _edtNTPasswordConfirm.getPassword();

    if (! Arrays.equals(pswd1, pswd2)) {
        label = Resources.getString("CE_MAPI_VALIDATION_NT_USER_PASSWORD_DONT_MATCH_LABEL");
        _notebook.setSelectedIndex(_MAPITabIndex);
        JOptionPane.showMessageDialog(this, label, title, 
                                      JOptionPane.ERROR_MESSAGE);
        return false;
    }

    return true;
}


/**
 * An empty port is replaced by "25" in the field and accepted. Text such as "0", "-8", "abc" or
 * "99999999999", which overflows int, gives toInt a value of 0 or less and is rejected with an
 * error on the SMTP tab. "587" passes.
 */
private boolean validateSMTP()
{
    boolean ok = true;

    String str = _edtSMTPPort.getText();

    if (str.equals("")) {
        _edtSMTPPort.setText("25");
    } else if (0 >= toInt(str)) {
        ok = false;
        String title = Resources.getString("CE_SMTP_VALIDATION_DIALOG_TITLE");
        String label = Resources.getString("CE_SMTP_VALIDATION_MESSAGE");
        _notebook.setSelectedIndex(_SMTPTabIndex);
        JOptionPane.showMessageDialog(this, label, title, 
                                      JOptionPane.ERROR_MESSAGE);
    }

    return ok;
}


/**
 * Chooses the help topic by comparing the selected tab's position with the recorded tab indices.
 */
private void onHelp()
{
    int index = _notebook.getSelectedIndex();

    if (_MAPITabIndex == index) {
        OnLineHelp.showHelp(this, "notf_mapiconfig");
    } else if (_SMTPTabIndex == index) {
        OnLineHelp.showHelp(this, "notf_smtpconfig");
    } else if (_pagerTabIndex == index) {
        OnLineHelp.showHelp(this, "notf_pagerconfig");
    }
}


/**
 * Acts only on key release: Escape hides the dialog like Cancel, and F1 opens help for the current
 * tab. The event is consumed but still passed to super.
 */
protected void processKeyEvent(KeyEvent ev)
{
    if (ev.getID() == KeyEvent.KEY_RELEASED)
        switch (ev.getKeyCode()) {
        case KeyEvent.VK_ESCAPE:
            ev.consume();
            onCancel();
            break;
        case KeyEvent.VK_F1:
            ev.consume();
            onHelp();
            break;
        }

    super.processKeyEvent(ev);
}


/**
 * Scans from the end and selects the last item whose code equals value; for example, baud 9600 is
 * found at index 6. With no match, the selection is left unchanged.
 */
private static void setCBSelected(JComboBox cb, int value)
{
    for (int i = cb.getItemCount()-1; i >= 0; i--) {
        if (value == ((CBValue)cb.getItemAt(i)).value) {
            cb.setSelectedIndex(i);
            break;
        }
    }
}

    
/**
 * Pairs combo display text with an int code. toString returns the display text, so the default
 * renderer shows it, while updatePager reads value.
 */
private static class CBValue
{
    CBValue(String display, int value)
    {
        this.display = display;
        this.value   = value;
    }

    String  display;    // what to display
    int     value;      // what to return

    public String toString()
    {
        return display;
    }
}


// returns -1 when the text is not a number
static private int toInt(String str)
{
    // Starts at -1 so that text parseInt rejects, including overflow, returns -1; a literal "-1"
    // gives the same result, and callers treat 0 or less as invalid either way.
    int ok = -1;

    try {
        ok = Integer.parseInt(str);
    } catch (NumberFormatException ignore) {}

    return ok;
}
}
