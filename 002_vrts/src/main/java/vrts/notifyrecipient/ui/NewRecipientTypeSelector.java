/*
 * Modal dialog that offers each new-recipient kind enabled in Settings.EnabledFeatures and opens
 * the matching editor for the one chosen. initialize builds the list from the feature bits, wires
 * a single Listener to the list and all three buttons, and starts with OK disabled. showDialog
 * shows the list only when there is more than one kind; otherwise it selects the first entry and
 * calls onOK at once. onOK reads the selected item's mask and opens a PersonEditor, GroupEditor or
 * PlatformEditor owned by parent_, which showDialog always sets before onOK can run.
 */
package vrts.notifyrecipient.ui;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.notifyhelper.Metrics;
import vrts.notifyhelper.OnLineHelp;
import vrts.notifyrecipient.BrokerProxy;
import vrts.notifyrecipient.Settings;

/**
 * The dialog for selecting the type of new recipient to create.
 *
 */
public final
class NewRecipientTypeSelector extends JDialog implements Metrics
{
    //--Member Variables--------------------------------------------------
    private JList         lstType_;
    private JButton         btnOK_;
    private JButton         btnCancel_;
    private JButton         btnHelp_;
    /**
     * Passed unchanged to whichever editor onOK constructs.
     */
    private BrokerProxy    broker_;
    /**
     * Owner for the editor opened by onOK: this dialog when the list is shown, otherwise this
     * dialog's own owner.
     */
    private Container    parent_;


    //--Constructors------------------------------------------------------

    public
    NewRecipientTypeSelector(Frame parent, BrokerProxy broker)
    {
        // The owner given here is what getParent later returns, both for centring and as the
        // editor owner when the list is skipped.
        super(parent);
        broker_ = broker;

        initialize();
    }

    public
    NewRecipientTypeSelector(JDialog parent, BrokerProxy broker)
    {
	super(parent);
	broker_ = broker;

	initialize();
    }


    private void
    initialize()
    {
	// Closing from the title bar disposes the dialog, while OK and Cancel only hide it.
	setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);


	Container content;

	content = getContentPane();
	content.setLayout(new GridBagLayout());

	// Being modal, setVisible(true) in showDialog blocks the caller until OK or Cancel hides the
	// dialog.
	setModal(true);
	setTitle(Resources.getString("NEW_TITLE"));


	Listener listener;

	listener = new Listener();


	//--Type List---------------------------------

	Vector       list;

	list = new Vector();

	// A kind is listed when any bit of its mask is set, and the add order fixes the list order;
	// each LBItem keeps the mask constant itself so onOK can match it with ==.
	if ((Settings.EnabledFeatures & Settings.ALL_PERSONMETHODS) != 0)
	    list.add(new LBItem(Resources.getString("NEW_PERSON"),
				Settings.ALL_PERSONMETHODS));

	if ((Settings.EnabledFeatures & Settings.GROUP_RECIPIENTS) != 0)
	    list.add(new LBItem(Resources.getString("NEW_GROUP"),
				Settings.GROUP_RECIPIENTS));

	if ((Settings.EnabledFeatures & Settings.ALL_PLATFORMS) != 0)
	    list.add(new LBItem(Resources.getString("NEW_PLATFORM"),
				Settings.ALL_PLATFORMS));

	// The list model is built once here, so the available kinds are fixed for the life of the
	// dialog.
	lstType_ = new JList(list);

	lstType_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	lstType_.addListSelectionListener(listener);


	GridBagConstraints c;

	c = new GridBagConstraints();

	c.anchor    = GridBagConstraints.NORTHEAST;
	c.fill      = GridBagConstraints.HORIZONTAL;
	c.gridx     = 1;
	c.gridy	    = 0;
	// Chained assignment sets top, left and right insets to 10 and leaves bottom at its default of
	// 0.
	c.insets.top =
	c.insets.left = 
	c.insets.right = 10;
	c.weighty   = 1;
	c.weightx   = 1;

	content.add(lstType_, c);



	//--Buttons-----------------------------------

	JPanel	 pnlBtn;

	pnlBtn = new JPanel(new FlowLayout(FlowLayout.RIGHT));

	c.anchor     = GridBagConstraints.EAST;
	c.gridx      = 0;
	// The same constraints object is reused, so incrementing gridy moves the button row below the
	// list (row 0 to row 1).
	c.gridy      ++;
	c.gridwidth  = 2;
	c.insets.bottom =
	c.insets.top = 5;
	c.insets.right =  
	c.insets.left = 10;
	c.weighty    = 0;
	c.weightx    = 0;

	content.add(pnlBtn, c);

	btnOK_ = new JButton(Resources.getString("OK_BTN_LABEL"));
	btnOK_.setMnemonic(Resources.getMnemonic("OK_BTN_MNEM"));
	btnOK_.setToolTipText(Resources.getString("OK_BTN_TT"));
	btnOK_.addActionListener(listener);
	pnlBtn.add(btnOK_);

	btnCancel_ = new JButton(Resources.getString("CANCEL_BTN_LABEL"));
	btnCancel_.setMnemonic(Resources.getMnemonic("CANCEL_BTN_MNEM"));
	btnCancel_.setToolTipText(Resources.getString("CANCEL_BTN_TT"));
	btnCancel_.addActionListener(listener);
	pnlBtn.add(btnCancel_);

	btnHelp_ = new JButton(Resources.getString("HELP_BTN_LABEL"));
	btnHelp_.setMnemonic(Resources.getMnemonic("HELP_BTN_MNEM"));
	btnHelp_.setToolTipText(Resources.getString("HELP_BTN_TT"));
	btnHelp_.addActionListener(listener);
	pnlBtn.add(btnHelp_);


	//--Misc--------------------------------------

	onSelectionChange();
    }


    //--API---------------------------------------------------------------

    public void
    showDialog()
    {
	// With two or three kinds the user must choose; with exactly one the dialog is never made
	// visible.
	if (lstType_.getModel().getSize() > 1)
        {
            // The editor opened from this dialog is owned by it, so it stacks above the modal
            // selector.
            parent_ = this;

            // A visible row count equal to the item count lets pack size the list to show every
            // entry without scrolling.
            lstType_.setVisibleRowCount(lstType_.getModel().getSize());
	    pack();
	    setLocationRelativeTo(getParent());
	    setVisible(true);
        }
        else
        {
            // The selector stays hidden here, so the editor is owned by the frame or dialog passed
            // to the constructor instead.
            parent_ = getParent();

            // Only one type available: use it directly.
            lstType_.setSelectedIndex(0);
            onOK();
        }
    }



    //--Internal Methods--------------------------------------------------

    private void
    onOK()
    {
        long    selection;

        // The cast relies on a selection existing; OK is enabled only while an index is selected.
        selection = ((LBItem)lstType_.getSelectedValue()).type;
	
        if (selection == Settings.ALL_PERSONMETHODS)
	{
            PersonEditor        editor;

            // parent_ is either this dialog or the constructor's owner, which is a Frame or a
            // JDialog, so the two editor constructors cover every case.
            if (parent_ instanceof JDialog)
                editor = new PersonEditor((JDialog)parent_, broker_);
            else
                editor = new PersonEditor((Frame)parent_, broker_);

	    editor.showEditor();
	}
        else if (selection == Settings.GROUP_RECIPIENTS)
	{
	    GroupEditor    editor;

            if (parent_ instanceof JDialog)
                editor = new GroupEditor((JDialog)parent_, broker_);
            else
                editor = new GroupEditor((Frame)parent_, broker_);

	    editor.showEditor();
	}
        else if (selection == Settings.ALL_PLATFORMS)
	{
	    PlatformEditor    editor;

            if (parent_ instanceof JDialog)
                editor = new PlatformEditor((JDialog)parent_, broker_);
            else
                editor = new PlatformEditor((Frame)parent_, broker_);

	    editor.showEditor();
	}

        // Runs after showEditor returns, then hides the selector without disposing it.
        setVisible(false);
    }


    private void
    onCancel()
    {
	setVisible(false);
    }


    private void
    onHelp()
    {
	OnLineHelp.showHelp(this, "rcip-newreciptypeselect");
    }


    /**
     * Called from initialize and on every list selection event to keep OK enabled only while an
     * item is selected.
     */
    void
    onSelectionChange()
    {
	boolean	isSelected;

	isSelected = (lstType_.getSelectedIndex() != -1);
	btnOK_.setEnabled(isSelected);
    }


    //--Event Processing--------------------------------------------------

    // XXX could use an action map and synth actions for key bindings.
    protected void
    processKeyEvent(KeyEvent e)
    {
	// Only key releases are handled; F1 opens help and Escape acts like Cancel.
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

	// The event is passed to the superclass even when consumed above.
	super.processKeyEvent(e);
    }


    //--Internal Classes--------------------------------------------------

   /**
    * Implements callbacks for GUI element events.
    */
    private
    class Listener implements ActionListener,
			      ListSelectionListener
    {
	public void
	actionPerformed(ActionEvent e)
	{
	    Object	sender;

	    sender = e.getSource();
	    // Buttons are told apart by identity against the stored fields.
	    if (sender == btnOK_)
	    {
		onOK();
	    }
	    else if (sender == btnCancel_)
	    {
		onCancel();
	    }
	    else if (sender == btnHelp_)
	    {
		onHelp();
	    }
	}


	public void
	valueChanged(ListSelectionEvent e)
	{
	    onSelectionChange();
	}
    }



    /**
     * Immutable list item.
     *
     * @see #lstType_
     */
    private static final
    class LBItem
    {
	/**
	 * The default JList renderer shows this text through toString.
	 */
	String	name;
        long    type;

        LBItem(String n, long t)
        {
            name = n;
            type = t;
        }


	public String
	toString()
	{
	    return name;
	}
    }
}
