/*
 * Modal add/edit dialog for a Platform recipient, holding a name, an active flag, a host, a port
 * and a CircuitBreakerPanel. initialize builds the form and routes the button events through one
 * Router; readOnly then switches editing on or off and relabels Cancel as Close. showEditor()
 * opens a blank form with port 162, while showEditor(Platform) first loads the stored recipient
 * through the BrokerProxy by object ID and skips showing if that load fails. OK and Test both run
 * validateContents and build a fresh Platform with getPlatform; OK commits it under _id and hides
 * the dialog only on success, and Test sends it to testRecipient and reports the outcome.
 */
package vrts.notifyrecipient.ui;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import vrts.clientserver.ConduitException;
import vrts.notifyhelper.Metrics;
import vrts.notifyhelper.OnLineHelp;
import vrts.notifyhelper.RequestException;
import vrts.notifyhelper.TrapNotifyHelper;
import vrts.notifyrecipient.BrokerProxy;
import vrts.notifyrecipient.Platform;

/**
 * The add/edit dialog for Platform recipients.
 *
 */
public final
class PlatformEditor extends JDialog implements Metrics
{
    //--Member Variables--------------------------------------------------
    private JCheckBox        _chkActive;
    private JTextField       _edtName;
    private JTextField       _edtHost;
    private JTextField       _edtPort;
    private CircuitBreakerPanel _pnlCircuitBreaker;
    private JButton          _btnTest;
    private JButton          btnHelp_;
    private JButton          _btnOK;
    private JButton          btnCancel_;

    /**
     * True until host text is first inserted; while true, the host listener ticks the active box
     * on that first insertion.
     */
    private boolean          _hostIsEmpty;

    private BrokerProxy      _proxy;
    /**
     * Zero for a new platform, otherwise the object ID loaded in doShowEditor; onOK stamps it on
     * the Platform it commits.
     */
    private long             _id;


    private static final int TRAP = 1;
    private static final int TIVOLI = 2;
    private static final int OPENVIEW = 3;
    private static final int UNICENTER = 4;

    //--Constructors------------------------------------------------------

    public
    PlatformEditor(Frame parent, BrokerProxy proxy)
    {
        super(parent);

        // Set before initialize attaches the host listener, so the first host typed into a new
        // platform marks it active.
        _hostIsEmpty = true;
        _proxy = proxy;

        initialize();
    }

    public
    PlatformEditor(JDialog parent, BrokerProxy proxy)
    {
	super(parent);

	_hostIsEmpty = true;
	_proxy = proxy;

	initialize();
    }


    //--API---------------------------------------------------------------

    public void
    showEditor()
    {
        doShowEditor(0);
    }


    public void
    showEditor(Platform p)
    {
        doShowEditor(p.objectID());
    }


    //--Internal Methods--------------------------------------------------

    private void
    initialize()
    {
	setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);


	Container content;

	content = getContentPane();
	content.setLayout(new GridBagLayout());

	setModal(true);


	Router router;

	// A single Router handles the Test, OK, Cancel and Help buttons.
	router = new Router(this);
	addWindowListener(router);

	//--Name--------------------------------------

	JLabel           label;


	label = new JLabel(Resources.getString("PLAT_NAME_LABEL"));
	label.setDisplayedMnemonic(Resources.getMnemonic("PLAT_NAME_MNEM"));

	_edtName = new JTextField();
	label.setLabelFor(_edtName);


	GridBagConstraints c;

	c = new GridBagConstraints();

	c.anchor     = GridBagConstraints.NORTHWEST;
	c.gridx	     = 0;
        c.gridy	     = 0;
	// Later rows mutate this Insets object in place rather than replacing it.
	c.insets     = new Insets(10, 10, 0, 0);

	content.add(label, c);


	// The anchor, gridy and insets set for the label carry over because the constraints object is
	// reused.
	c.fill	     = GridBagConstraints.HORIZONTAL;
	c.gridx      = 1;
	c.gridwidth  = 2;
	c.insets.right = 10;

	content.add(_edtName, c);


        //--Active------------------------------------

	_chkActive = new JCheckBox(Resources.getString("ACTIVE_CHK_LABEL"));
	_chkActive.setMnemonic(Resources.getMnemonic("ACTIVE_CHK_MNEM"));
	// Unticked at first; the host listener or a loaded platform may tick it.
	_chkActive.setSelected(false);


	c.fill       = GridBagConstraints.NONE;
	c.gridx      = 0;
	c.gridy      = 1;
	c.insets.top = 10;
	c.insets.right = 0;

	content.add(_chkActive, c);


	//--Host--------------------------------------

	label = new JLabel(Resources.getString("PLAT_HOST_LABEL"));
	label.setDisplayedMnemonic(Resources.getMnemonic("PLAT_HOST_MNEM"));

	_edtHost = new JTextField();
	label.setLabelFor(_edtHost);

	c.fill       = GridBagConstraints.NONE;
        c.gridx      = 0;
        c.gridy      = 2;
	// gridwidth was 2 from the name field; the host label needs a single column.
	c.gridwidth  = 1;
	c.insets.right = 0;
	c.insets.top = 5;

	content.add(label, c);


	c.fill       = GridBagConstraints.HORIZONTAL;
	c.gridwidth  = 2;
	c.gridx      = 1;
	c.insets.right = 10;

	content.add(_edtHost, c);


	//--Port--------------------------------------

	label = new JLabel(Resources.getString("PLAT_PORT_LABEL"));
	label.setDisplayedMnemonic(Resources.getMnemonic("PLAT_PORT_MNEM"));

	_edtPort = new JTextField();
	label.setLabelFor(_edtPort);


	c.fill	     = GridBagConstraints.NONE;
	c.gridwidth  = 1;
	c.gridx	     = 0;
        c.gridy      = 3;
	c.insets.right = 0;
	c.insets.bottom = 5;
	// Giving the port row the vertical weight makes it absorb extra height when the dialog grows.
	c.weighty    = 1;

	content.add(label, c);


	c.fill	     = GridBagConstraints.HORIZONTAL;
	c.gridx      = 1;
	c.gridwidth  = 2;
	c.insets.right = 10;

	content.add(_edtPort, c);


	//--Circuit Breaker---------------

	_pnlCircuitBreaker = new CircuitBreakerPanel();

	c.fill       = GridBagConstraints.HORIZONTAL;
        c.gridx	     = 0;
        c.gridy      = 4;
        c.gridwidth  = 3;
	// Chained assignment zeroes all four insets so the circuit breaker panel spans all three
	// columns flush with the edges.
	c.insets.top =
	c.insets.left =
	c.insets.right =
	c.insets.bottom = 0;
	c.weightx    = 1;
	c.weighty    = 0;

	content.add(_pnlCircuitBreaker, c);

 
	//--Test Button---------------------------------

	_btnTest = new JButton();
	_btnTest.setText(Resources.getString("TEST_BTN_LABEL"));
	_btnTest.setMnemonic(Resources.getMnemonic("TEST_BTN_MNEM"));
	_btnTest.setToolTipText(Resources.getString("TEST_BTN_TT"));
	_btnTest.addActionListener(router);


	// The Test button and the button panel share row 5: Test on columns 0 and 1, the panel on
	// column 2.
	c.anchor     = GridBagConstraints.WEST;
	c.fill       = GridBagConstraints.NONE;
        c.gridx	     = 0;
	c.gridy      = 5;
	c.gridwidth  = 2;
	c.insets.left = 10;
	
	content.add(_btnTest, c);


	//--OK/Cancel Buttons-------------------------

	JPanel		 pnlBtn;

	pnlBtn = new JPanel(new FlowLayout(FlowLayout.RIGHT));

	c.anchor     = GridBagConstraints.EAST;
	c.gridx      = 2;
	c.gridwidth  = 1;
	c.insets.bottom =
	c.insets.top = 5;
	c.insets.right =
	c.insets.left = 10;
	c.weighty    = 0;

	content.add(pnlBtn, c);

	_btnOK = new JButton(Resources.getString("OK_BTN_LABEL"));
	_btnOK.setMnemonic(Resources.getMnemonic("OK_BTN_MNEM"));
	_btnOK.setToolTipText(Resources.getString("OK_BTN_TT"));
	_btnOK.addActionListener(router);
	pnlBtn.add(_btnOK, c);

	// No label is set here; readOnly at the end of initialize supplies its text, mnemonic and
	// tooltip.
	btnCancel_ = new JButton();
	btnCancel_.addActionListener(router);
	pnlBtn.add(btnCancel_, c);

	btnHelp_ = new JButton(Resources.getString("HELP_BTN_LABEL"));
	btnHelp_.setMnemonic(Resources.getMnemonic("HELP_BTN_MNEM"));
	btnHelp_.setToolTipText(Resources.getString("HELP_BTN_TT"));
	btnHelp_.addActionListener(router);
	pnlBtn.add(btnHelp_, c);


	//--Misc--------------------------------------

	DocumentListener hostListener =
	    new DocumentListener()
		{
		    public void
		    insertUpdate(DocumentEvent e)
		    {
			// Only the first insertion while the flag is set ticks the box, so later edits, or
			// unticking by hand, are not overridden.
			if (_hostIsEmpty)
			{
			    _chkActive.setSelected(true);
			    _hostIsEmpty = false;
			}
		    }

		    // Removing host text neither unticks the box nor restores the empty flag.
		    public void removeUpdate(DocumentEvent e) { }
		    public void changedUpdate(DocumentEvent e){ }
		};

        // Check "active" automatically once a host is first entered.
        _edtHost.getDocument().addDocumentListener(hostListener);

	// Sets the title and the Cancel label, so it must run once before the dialog is shown.
	readOnly(false);
    }

    /**
     * Returns this so a caller can chain it, for example readOnly(true) followed by showEditor(p).
     */
    public PlatformEditor
    readOnly(boolean value)
    {

	//--Dialog Title------------------------------

	setTitle(value ? Resources.getString("PLAT_READONLY_TITLE")
					  : Resources.getString("PLAT_TITLE"));
	
	_chkActive.setEnabled(!value);
	_edtName.setEnabled(!value);
	_edtHost.setEnabled(!value);
	_edtPort.setEnabled(!value);

        _pnlCircuitBreaker.readOnly(value);

	// Only OK is hidden; the Test button stays usable in read-only mode.
	_btnOK.setVisible(!value);
	btnCancel_.setText(value ? Resources.getString("CLOSE_BTN_LABEL") 
			                 : Resources.getString("CANCEL_BTN_LABEL") );
	btnCancel_.setMnemonic(value ? Resources.getMnemonic("CLOSE_BTN_MNEM") 
				     : Resources.getMnemonic("CANCEL_BTN_MNEM"));
	btnCancel_.setToolTipText(value ? Resources.getString("CLOSE_BTN_TT")
					    : Resources.getString("CANCEL_BTN_TT"));

	return this;
    }

    private void
    doShowEditor(long id)
    {
        // Any positive id loads that recipient; 0 leaves the form blank except for the default
        // port.
        _id = id;
        boolean sync = true;

        // If an ID was supplied then populate with values else
        // presume new platform.
        if (_id > 0)
        {
	    Cursor cursor;

	    cursor = getCursor();
	    try
	    {
	        setCursor(new Cursor(Cursor.WAIT_CURSOR));

                Platform            p;
                TrapNotifyHelper    m;


                // May throw ConduitException or RequestException, handled below; the result is
                // assumed to be a Platform whose method is a TrapNotifyHelper.
                p = (Platform)_proxy.getRecipient(_id);

                _edtName.setText(p.name());

                m = (TrapNotifyHelper)p.method();
	        _chkActive.setSelected(p.active());
        	// Set before the host text is filled in, so loading a non-empty host does not let the
        	// listener override the stored active flag.
        	_hostIsEmpty = (m.host.length() == 0);

	        _edtHost.setText(m.host);
        	_edtPort.setText(Long.toString(m.port));

                _pnlCircuitBreaker.circuitBreaker(m.circuitBreaker);
            }
            catch (ConduitException e)
            {
		setCursor(cursor);
		JOptionPane.showMessageDialog(this,
					      e.toString(),
					      Resources.getString("CONDUITEXCEPTION_TITLE"),
					      JOptionPane.ERROR_MESSAGE);
		// A failed load reports the error and leaves the dialog unshown.
		sync = false;
            }
            catch (RequestException e)
            {
		setCursor(cursor);
		JOptionPane.showMessageDialog(this,
					      e.toString(),
					      Resources.getString("REQUEST_FAILED_TITLE"),
					      JOptionPane.ERROR_MESSAGE);
		sync = false;
            }
	    finally
	    {
		// The cursor is restored on every path; the catch blocks restore it earlier so the error
		// box appears with the normal cursor.
		setCursor(cursor);
	    }
        }
        else 		
        {
            // New platforms start with port 162.
            _edtPort.setText(Long.toString(162L));
        }

        if (sync)
        {
	pack();
	setLocationRelativeTo(getParent());
	// The dialog is modal, so this blocks until OK or Cancel hides it.
	super.setVisible(true);
        }
    }


    private void
    onOK()
    {
	try
	{
	    // An invalid form shows its message and leaves the dialog open for correction.
	    validateContents();
	}
	catch (InvalidContentsException e)
	{
	    e.showMessageDialog(this);
	    return;
	}

        boolean cmtSuccess;
	Cursor cursor;

	cmtSuccess = true;
	cursor = getCursor();

	try 
	{
	    setCursor(new Cursor(Cursor.WAIT_CURSOR));
            Platform p = getPlatform();
            // The object ID is stamped on the built Platform: 0 for a new platform, the loaded ID
            // when editing.
            p.objectID(_id);
	    try
	    {
		_proxy.commitRecipient(p);
	    }
	    catch (ConduitException e)
	    {
		setCursor(cursor);
		JOptionPane.showMessageDialog(this,
					      e.toString(),
					      Resources.getString("CONDUITEXCEPTION_TITLE"),
					      JOptionPane.ERROR_MESSAGE);
		cmtSuccess = false;
	    }
	    catch (RequestException e)
	    {
		setCursor(cursor);
		// Request failures show the exception's message text, while conduit failures above show
		// its toString.
		JOptionPane.showMessageDialog(this,
					      e.message(),
					      Resources.getString("UPDATE_FAILED_TITLE"),
					      JOptionPane.ERROR_MESSAGE);
		cmtSuccess = false;
	    }
	}
	finally
	{
	    setCursor(cursor);
	}

	// The dialog stays open after a failed commit so the user can retry or cancel.
	if (cmtSuccess)
	{
	    pack();
	    setLocationRelativeTo(getParent());
	    setVisible(false);
	}
    }


    private void
    onCancel()
    {
	setVisible(false);
    }


    private void 
    validateContents() throws InvalidContentsException
    {
        // Only length is checked, so a name made of spaces passes.
        if (_edtName.getText().length() == 0)
        {
	    throw new InvalidContentsException(Resources.getString("REQUIRED_ENTRY_TITLE"), 
		Resources.getString("PLAT_NAME_MSG"));
        }

        if (_edtHost.getText().length()  == 0)
        {
	    throw new InvalidContentsException(Resources.getString("REQUIRED_ENTRY_TITLE"), 
	        Resources.getString("PLAT_HOST_MSG"));
        }


        // toInt yields -1 for non-numeric text, so "abc", "" and "0" all fail, while any positive
        // int such as "162" passes.
        if (0 >= toInt(_edtPort.getText()))
        {
	    throw new InvalidContentsException(Resources.getString("PLAT_INVALID_PORT_TITLE"), 
	        Resources.getString("PLAT_INVALID_PORT_MSG"));
        }

        // Runs last, so name, host and port errors are reported before any circuit breaker error.
        _pnlCircuitBreaker.validateContents();
    }


    private Platform
    getPlatform()
    {
        Platform            p;
        TrapNotifyHelper    m;


        // The new Platform carries no object ID; onOK sets it and onTest leaves it unset.
        p = new Platform();
        p.name(_edtName.getText());
        p.active(_chkActive.isSelected());

        m = new TrapNotifyHelper();
        m.host = _edtHost.getText();
        // Both callers validate first, so this is a positive port here.
        m.port = toInt(_edtPort.getText());
        m.circuitBreaker = _pnlCircuitBreaker.circuitBreaker();

        p.method(m);

        return p;
    }


    private void
    onTest()
    {
	try
	{
	    validateContents();
	}
	catch (InvalidContentsException e)
	{
	    e.showMessageDialog(this);
	    return;
	}

	boolean                 testSucceed;
        Platform                p;
        Cursor                  cursor;


	// Built after validation so the port is already known to parse.
	p = getPlatform();


	cursor = getCursor();
	testSucceed = false;
	try
	{
	    setCursor(new Cursor(Cursor.WAIT_CURSOR));

	    _proxy.testRecipient(p);
	    // Reached only when testRecipient returns without throwing.
	    testSucceed = true;
	}
	catch (ConduitException e)
	{
	    setCursor(cursor);
	    JOptionPane.showMessageDialog(this,
					  e.toString(),
					  Resources.getString("CONDUITEXCEPTION_TITLE"),
					  JOptionPane.ERROR_MESSAGE);
	}
	catch (RequestException e)
	{
	    setCursor(cursor);
	    JOptionPane.showMessageDialog(this,
					  e.message(),
					  Resources.getString("PLAT_TEST_MESSAGE_FAILED"),
					  JOptionPane.ERROR_MESSAGE);
	}
	finally
	{
	    setCursor(cursor);
	}


	// Shown after the cursor is restored, and only when the test request succeeded.
	if (testSucceed)
	    JOptionPane.showMessageDialog(this,
					  Resources.getString("PLAT_TEST_MESSAGE_DIALOG_MSG"),
					  Resources.getString("PLAT_TEST_MESSAGE_DIALOG_TITLE"),
					  JOptionPane.INFORMATION_MESSAGE);
    }

    private void
    onHelp()
    {
	OnLineHelp.showHelp(this, "rcip_platformedit");
    }


    // XXX could use an action map and synth actions for key bindings.
    protected void
    processKeyEvent(KeyEvent e)
    {
	if (e.getID() == KeyEvent.KEY_RELEASED)
	    switch (e.getKeyCode())
	    {
	    case KeyEvent.VK_F1:
		e.consume();

		onHelp();
		break;

	    case KeyEvent.VK_ESCAPE:
		e.consume();
		onCancel();
		break;
	    }

	super.processKeyEvent(e);
    }


    //--Static Methods----------------------------------------------------

    private static int
    toInt(String value)
    {
        int ret;

        // -1 is returned for any text that parseInt rejects, for example "", "16 2" or
        // "99999999999", which overflows int.
        ret = -1;

        try
        {
            ret = Integer.parseInt(value);
        }
        catch (NumberFormatException e)
        {
        }

        return ret;
    }


    //--Internal Classes--------------------------------------------------

    /**
     * Implements callbacks for GUI elements.
     */
    private static
    class Router extends WindowAdapter implements ActionListener
    {
        //--Member Variables----------------------------
        private final PlatformEditor    editor;


	//--Constructors--------------------------------
        private
        Router(PlatformEditor e)
        {
            // As a nested class it can reach the editor's private buttons and handlers.
            editor = e;
        }


	//--ActionListener API--------------------------
	
	public void
	actionPerformed(ActionEvent e)
	{
	    Object	sender;

	    sender = e.getSource();
	    // Sources are matched by identity against the editor's button fields.
	    if (sender == editor._btnOK)
	    {
		editor.onOK();
	    }
	    else if (sender == editor._btnTest)
	    {
		editor.onTest();
	    }
	    else if (sender == editor.btnCancel_)
	    {
		editor.onCancel();
	    }
	    else if (sender == editor.btnHelp_)
	    {
		editor.onHelp();
	    }
	}
    }

        
    private static
    class PlatformTypeComboChoice
    {
	public String	description;
	public int	code;


	public String
	toString()
	{
	    return description;
	}

    }
}
