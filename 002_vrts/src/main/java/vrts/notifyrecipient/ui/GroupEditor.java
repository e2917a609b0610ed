/*
 * A modal Swing dialog that edits a recipient group's name and membership through a BrokerProxy.
 * showEditor fetches the group when the id is positive, then fills two lists from the broker's
 * full recipient enumeration: non-members on the left and members on the right. Arrow buttons move
 * the selected recipients between the lists. OK builds a Group from the name field and the member
 * list and commits it. One inner Router receives every button and list-selection callback and
 * hands each to a private handler. New and Properties open RecipientEditor, then rebuild both
 * lists while keeping the unsaved membership choices.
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
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicArrowButton;

import vrts.clientserver.ConduitException;
import vrts.notifyhelper.Metrics;
import vrts.notifyhelper.OnLineHelp;
import vrts.notifyhelper.RequestException;
import vrts.notifyrecipient.BrokerProxy;
import vrts.notifyrecipient.Group;
import vrts.notifyrecipient.Recipient;

/**
 * The GroupEditor class is a modal UI class that allows populating an instance of 
 * the vrts.notifyrecipient.Group class.
 *
 * @see vrts.notifyrecipient.Group
 */
public final class GroupEditor extends JDialog implements Metrics
{
    private JTextField edtName_;
    private RecipientList lstNonmembers_;
    private RecipientList lstMembers_;
    private JButton btnNew_;
    private JButton btnProps_;
    private JButton btnAdd_;
    private JButton btnRemove_;
    private JButton btnOK_;
    private JButton btnCancel_;
    private JButton btnHelp_;
    private BrokerProxy broker_;
    /**
     * Id of the group being edited, or 0 for a new one. It is copied into every Group built by
     * createGroup, and populate uses it to keep the group out of its own recipient lists.
     */
    private long id_;
    /**
     * Also forwarded to RecipientEditor by onProps, so recipients opened from a read-only group
     * editor are opened with the same flag.
     */
    private boolean readOnly_ = false;

    /** 
     * Creates a new instance of GroupEditor.
     *
     * @param parent The parent frame.
     * @param broker The BrokerProxy instance to be used for outgoing requests.
     */
    public GroupEditor(Frame parent, BrokerProxy broker)
    {
	super(parent);
	broker_ = broker;
	// Creates every control and wires it to the Router, so showEditor and readOnly can be called
	// as soon as construction returns.
	initialize();
    }

    /** 
     * Creates a new instance of GroupEditor.
     *
     * @param parent The parent dialog.
     * @param broker The BrokerProxy instance to be used for outgoing requests.
     */
    public GroupEditor(JDialog parent, BrokerProxy broker)
    {
	super(parent);
	broker_ = broker;
	initialize();
    }

    /** 
     * Shows the editor and populates for a new object.
     *
     * @see vrts.notifyrecipient.ui.GroupEditor#showEditor(long)
     */
    public void showEditor()
    {
	showEditor(0);
    }

    /** 
     * Shows the editor and populates for an existing object.
     *
     * @param grp the Group to be edited
     *
     * @see vrts.notifyrecipient.ui.GroupEditor#showEditor(long)
     */
    public void showEditor(Group grp)
    {
	showEditor(grp.objectID());
    }

    /** 
     * Shows the editor and populates for a new or existing object.
     *
     * @param id  the id of the object to be edited, or 0 for a new object 
     */
    public void showEditor(long id)
    {
	// Set before populate runs, because populate compares each recipient's id against id_.
	id_ = id;
	Cursor oldCursor = getCursor();
	boolean success = true;
	try {
	    setCursor(new Cursor(Cursor.WAIT_CURSOR));
	    Group grp = null;
	    // Only a positive id is fetched from the broker; 0 leaves grp null, so populate lists
	    // every recipient as a non-member.
	    if (id_ > 0) {
		grp = (Group)broker_.getRecipient(id);
		edtName_.setText(grp.name());
	    }
	    populate(grp);
	} catch (ConduitException e) {
	    setCursor(oldCursor);
	    JOptionPane.showMessageDialog(this, e.toString(), Resources.getString("CONDUITEXCEPTION_TITLE"), JOptionPane.ERROR_MESSAGE);
 	    success = false;
 	} catch (RequestException e) {
	    setCursor(oldCursor);
	    JOptionPane.showMessageDialog(this, e.message(), Resources.getString("REQUEST_FAILED_TITLE"), JOptionPane.ERROR_MESSAGE);
 	    success = false;
	} finally {
	    setCursor(oldCursor);
	}
	if (success) {
	    pack();
	    setLocationRelativeTo(getParent());
	    // The dialog is modal, so this call blocks until onOK or onCancel hides it.
	    super.setVisible(true);
	}
    }

    /**
     * Specifies that editor is to be used as a read-only viewer.
     *
     * @param readOnly true if editor is to be used as a viewer only.
     *
     * @return the instance, for method chaining.
     */
    public GroupEditor readOnly(boolean readOnly)
    {
	// The Properties and Help buttons stay visible, so a read-only viewer can still inspect
	// recipients; only the editing controls are hidden or disabled.
	readOnly_ = readOnly;
	
	setTitle(readOnly ? Resources.getString("GE_READONLY_TITLE") : Resources.getString("GE_TITLE"));
	edtName_.setEnabled(!readOnly);
	btnAdd_.setVisible(!readOnly);
	btnRemove_.setVisible(!readOnly);
	btnNew_.setVisible(!readOnly);
	btnOK_.setVisible(!readOnly);
	btnCancel_.setText(readOnly ? Resources.getString("CLOSE_BTN_LABEL") : Resources.getString("CANCEL_BTN_LABEL"));
	btnCancel_.setMnemonic(readOnly ? Resources.getMnemonic("CLOSE_BTN_MNEM") : Resources.getMnemonic("CANCEL_BTN_MNEM"));
	btnCancel_.setToolTipText(readOnly ? Resources.getString("CLOSE_BTN_TT") : Resources.getString("CANCEL_BTN_TT"));

	return this;
    }

    private void initialize()
    {
	setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

	Router router;
	Container contentPane;
	
	contentPane = getContentPane();
	contentPane.setLayout(new GridBagLayout());
	setModal(true);
	// A single Router instance serves as the listener for all seven buttons and both lists.
	router = new Router();

	//
	// Top part composed of:
	//    Name label and entry
	//
	JLabel label = new JLabel(Resources.getString("GE_NAME_LABEL"));
	label.setDisplayedMnemonic(Resources.getMnemonic("GE_NAME_MNEM"));
	edtName_ = new JTextField();
	label.setLabelFor(edtName_);
	// This one constraints object is reused for every add; GridBagLayout copies it on each add, so
	// any field not reset carries over to the next component.
	GridBagConstraints gc = new GridBagConstraints();
	gc.anchor = GridBagConstraints.WEST;
	gc.gridy = 0;
	gc.gridx = 0;
	gc.insets.left = 10;
	gc.insets.top = 10;
	contentPane.add(label, gc);
	gc.fill = GridBagConstraints.HORIZONTAL;
	gc.insets.left = 5;
	gc.insets.right = 10;
	// The name field spans columns 1 to 3, above both lists and the arrow column.
	gc.gridwidth = 3;
	gc.gridx = 1;
	contentPane.add(edtName_, gc);

	//
	// Middle part composed of various panels
	//
	lstNonmembers_ = new RecipientList();
	lstNonmembers_.addListSelectionListener(router);
	lstNonmembers_.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

	//  Left list (non-members)
	label = new JLabel(Resources.getString("GE_RECIPIENTS_LABEL"));
	JScrollPane scroller = new JScrollPane(lstNonmembers_);
	label.setLabelFor(scroller);
	gc.fill = GridBagConstraints.NONE;
	gc.insets.left = gc.insets.right = gc.insets.top = 10;
	gc.insets.bottom = 0;
	gc.gridwidth = 1;
	gc.gridx = 0; gc.gridy = 1;
	contentPane.add(label, gc);

	gc.fill = GridBagConstraints.BOTH;
	gc.insets.top = 0;
	// Each list spans rows 2 and 3, so the add and remove arrows, in column 2 at rows 2 and 3, sit
	// between them.
	gc.gridheight = 2;
	gc.gridwidth = 2;
	gc.gridy = 2;
	// Both lists get weightx 0.5, so extra width is split evenly between them.
	gc.weightx = 0.5;
	gc.weighty = 1.0;
	contentPane.add(scroller, gc);

	//   Panel below list
	//
	JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
	gc.fill = GridBagConstraints.NONE;
	gc.gridy += 2;
	gc.gridheight = 1;
	gc.gridwidth = 4;
	gc.insets.left = 10;
	gc.insets.top = gc.insets.bottom = 5;
	// Zero weights keep the New/Properties panel in row 4 from taking extra space when the dialog
	// is resized.
	gc.weightx = gc.weighty = 0;
	contentPane.add(p, gc);

	btnNew_ = new JButton(Resources.getString("NEW_BTN_LABEL"));  
	btnNew_.setMnemonic(Resources.getMnemonic("NEW_BTN_MNEM"));
	btnNew_.setToolTipText(Resources.getString("NEW_BTN_TT"));
	btnNew_.addActionListener(router);
	p.add(btnNew_);
	btnProps_ = new JButton(Resources.getString("PROPERTIES_BTN_LABEL"));
	btnProps_.setMnemonic(Resources.getMnemonic("PROPERTIES_BTN_MNEM"));
	btnProps_.setToolTipText(Resources.getString("PROPERTIES_BTN_TT"));
	btnProps_.addActionListener(router);
	p.add(btnProps_);

	//  Separator
	//
	gc.fill = GridBagConstraints.HORIZONTAL;
	gc.gridy++;
	gc.insets.top = gc.insets.bottom = 0;
	contentPane.add(new JSeparator(), gc);


	// Add arrow button (Non-members to members)
	//
	btnAdd_ = new BasicArrowButton(SwingConstants.EAST);
	btnAdd_.setMnemonic(Resources.getMnemonic("ADD_ARROW_MNEM"));
	btnAdd_.setToolTipText(Resources.getString("GE_ADD_BTN_TT"));
	btnAdd_.addActionListener(router);
	// The add arrow is anchored SOUTH in row 2 and the remove arrow NORTH in row 3, each with
	// weighty 0.5. The two buttons therefore meet at the row boundary, centred vertically beside
	// the lists.
	gc.anchor = GridBagConstraints.SOUTH;
	gc.fill = GridBagConstraints.NONE;
	gc.gridwidth = 1;
	gc.gridheight = 1;
	gc.gridx = 2; gc.gridy = 2;
	gc.insets.top = 0;
	gc.insets.left = gc.insets.right = gc.insets.bottom = 5;
	gc.ipady = 20;
	gc.ipadx = 20;
	gc.weighty = 0.5;
	contentPane.add(btnAdd_, gc);

	// Remove arrow button (Members to non-members)
	//
	btnRemove_ = new BasicArrowButton(SwingConstants.WEST);
	btnRemove_.setMnemonic(Resources.getMnemonic("REMOVE_ARROW_MNEM"));
	btnRemove_.setToolTipText(Resources.getString("GE_REMOVE_BTN_TT"));
	btnRemove_.addActionListener(router);
	gc.anchor = GridBagConstraints.NORTH;
	gc.insets.top = 5;
	gc.insets.bottom = 0;
	gc.gridy++;
	contentPane.add(btnRemove_, gc);


	// Right list (members)
	//
	lstMembers_ = new RecipientList();
	lstMembers_.addListSelectionListener(router);
	lstMembers_.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

	label = new JLabel(Resources.getString("GE_MEMBERS_LABEL"));
	scroller = new JScrollPane(lstMembers_);
	label.setLabelFor(scroller);
	gc.anchor = GridBagConstraints.WEST;
	gc.insets.top = gc.insets.left = gc.insets.right = 10;
	gc.insets.bottom = 0;
	// The padding set for the arrow buttons must be cleared, or the members label would inherit
	// it.
	gc.ipady = 0;
	gc.ipadx = 0;
	gc.gridx = 3; gc.gridy = 1;
	gc.weighty = 0;
	contentPane.add(label, gc);

	gc.fill = GridBagConstraints.BOTH;
	gc.insets.top = 0;
	gc.gridheight = 2;
	gc.gridy++;
	gc.weightx = 0.5;
	contentPane.add(scroller, gc);


	// Button panel at very bottom of window
	//
	p = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	gc.anchor = GridBagConstraints.EAST;
	gc.fill = GridBagConstraints.NONE;
	// Row 6 lies below the separator in row 5; gridwidth 4 spans the whole dialog width.
	gc.gridx = 0; gc.gridy = 6;
	gc.gridwidth = 4;
	gc.insets.top = gc.insets.bottom = 5;
	gc.insets.left = gc.insets.right = 10;
	gc.weightx = 0;
	contentPane.add(p, gc);

	btnOK_  = new JButton(Resources.getString("OK_BTN_LABEL"));
	btnOK_.setMnemonic(Resources.getMnemonic("OK_BTN_MNEM"));
	btnOK_.setToolTipText(Resources.getString("OK_BTN_TT"));
	btnOK_.addActionListener(router);
	p.add(btnOK_);
	// Created without text; readOnly supplies its label, mnemonic and tooltip as either Cancel or
	// Close.
	btnCancel_ = new JButton();
	btnCancel_.addActionListener(router);
	p.add(btnCancel_);
	btnHelp_ = new JButton(Resources.getString("HELP_BTN_LABEL"));
	btnHelp_.setMnemonic(Resources.getMnemonic("HELP_BTN_MNEM"));
	btnHelp_.setToolTipText(Resources.getString("HELP_BTN_TT"));
	btnHelp_.addActionListener(router);
	p.add(btnHelp_);

	// Must come after every button exists, since readOnly touches most of them; it also sets the
	// initial title.
	readOnly(readOnly_);
    }
    
    private void onOK()
    {
	try {
	    // Only a zero-length name is rejected; a name of a single space has length 1 and passes.
	    if (edtName_.getText().length() == 0) 
		throw new InvalidContentsException(Resources.getString("REQUIRED_ENTRY_TITLE"), Resources.getString("GE_NAME_MSG"));
	} catch (InvalidContentsException e) {
	    e.showMessageDialog(this);
	    return;
	}

	Cursor oldCursor = getCursor();
	boolean success = true;
	try {
	    setCursor(new Cursor(Cursor.WAIT_CURSOR));
	    // The group is rebuilt from the current controls rather than kept from showEditor, so the
	    // committed membership is exactly what the members list shows.
	    Group grp = createGroup();
	    try {
		broker_.commitRecipient(grp);
	    } catch (ConduitException e) {
		setCursor(oldCursor);
		JOptionPane.showMessageDialog(this, e.toString(), Resources.getString("CONDUITEXCEPTION_TITLE"), JOptionPane.ERROR_MESSAGE);
		success = false;
	    } catch (RequestException e) {
		setCursor(oldCursor);
		JOptionPane.showMessageDialog(this, e.message(), Resources.getString("UPDATE_FAILED_TITLE"), JOptionPane.ERROR_MESSAGE);
		success = false;
	    } finally {
		setCursor(oldCursor);
	    }
	} finally {
	    setCursor(oldCursor);
	}
	// On a commit failure the dialog stays open with its contents intact, so the user can retry or
	// cancel.
	if (success) {
	    setVisible(false);
	}
    }

    private void onCancel()
    {
	setVisible(false);
    }

    private Group createGroup()
    {
	Group grp = new Group();
	grp.objectID(id_);
	grp.name(edtName_.getText());

	// Member ids are added in the members list's display order.
	int count = lstMembers_.model().getSize();
	for (int i = 0; i < count; ++i) {
	    Recipient r = lstMembers_.model().getRecipientAt(i);
	    grp.addMember(r.objectID());
	}

	return grp;
    }

    private void populate(Group grp) throws ConduitException, RequestException
    {
	// Both lists are emptied and rebuilt from the broker's enumeration, so each recipient ends up
	// in exactly one list.
	lstNonmembers_.model().removeAll();
	lstMembers_.model().removeAll();
	Enumeration em = broker_.enumerateRecipients().recipients();
	while (em.hasMoreElements()) {
	    Recipient r = (Recipient)em.nextElement();
	    long id = r.objectID();
	    // Skips the group being edited, so it can never be offered as a member of itself.
	    if (id == id_) {
		continue;
	    }

	    // With a null grp, as for a new group, every recipient goes to the non-member list.
	    if (grp != null && grp.isMember(id)) {
		lstMembers_.model().add(r);
	    } else {
		lstNonmembers_.model().add(r);
	    }
	}
	// Passing null disables the add, remove and properties buttons, since the rebuilt lists have
	// no selection.
	onListSelection(null);
    }

    private void onHelp()
    {
	OnLineHelp.showHelp(this, "rcip-grpeditor");
    }

    //
    // Handle escape and Help hot key
    //
    protected void processKeyEvent(KeyEvent e) {
	// Acts on key release; Escape cancels and F1 opens help, and the event is still passed to the
	// superclass afterwards.
	if(e.getID() == KeyEvent.KEY_RELEASED) {
	    switch(e.getKeyCode()) {
	    case KeyEvent.VK_ESCAPE:
		e.consume();
		onCancel();
		break;
	    case KeyEvent.VK_F1:
		e.consume();
		onHelp();
		break;
	    }
	}
	super.processKeyEvent(e);
    }

    // Handles all callbacks from controls
    //
    private class Router implements ActionListener, ListSelectionListener
    {
	public void actionPerformed(ActionEvent e)
	{
	    // Dispatches by identity against the button fields; a source that matches none is ignored.
	    Object source = e.getSource();
	    if (source == btnAdd_) {
		move(lstNonmembers_, lstMembers_);
	    } else if (source == btnRemove_) {
		move(lstMembers_, lstNonmembers_);
	    } else if (source == btnNew_) {
		onNew();
	    } else if (source == btnProps_) {
		onProps();
	    } else if (source == btnOK_) {
		onOK();
	    } else if (source == btnCancel_) {
		onCancel();
	    } else if (source == btnHelp_) {
		onHelp();
	    }
	}

	public void valueChanged(ListSelectionEvent e)
	{
	    onListSelection(e);
	}

    }

    // Move all selected recipients from source JList to target JList.
    //
    private void move(RecipientList source, RecipientList target)
    {
	int idx[] = source.getSelectedIndices();
	if (idx.length > 0) {
	    // Walks the selected indices from highest to lowest, so each removal leaves the lower
	    // indices still to be moved unchanged. With selection [1, 3], index 3 goes first, then 1.
	    // Ascending order would shift the item at 3 to 2 after removing 1. Items are therefore
	    // appended to the target in reverse order.
	    for (int i = idx.length-1; i >= 0; --i) {
		target.model().add(source.model().getRecipientAt(idx[i]));
		source.model().remove(idx[i]);
	    }
	}
	// The moved items no longer carry a selection, so the buttons are reset to disabled.
	onListSelection(null);
    }

    private void onNew()
    {
	// Snapshots the unsaved name and membership before opening RecipientEditor. The populate call
	// afterwards can then rebuild the lists with those choices intact, and any new recipient
	// appears among the non-members.
	Group grp = createGroup();
	RecipientEditor.showEditor(this, broker_, RecipientEditor.NEW_ANY);
	Cursor oldCursor = getCursor();
	try {
	    populate(grp);
	} catch (ConduitException e) {
	    setCursor(oldCursor);
	    JOptionPane.showMessageDialog(this, e.toString(), Resources.getString("CONDUITEXCEPTION_TITLE"), JOptionPane.ERROR_MESSAGE);
	    return;
 	} catch (RequestException e) {
	    setCursor(oldCursor);
	    JOptionPane.showMessageDialog(this, e.message(), Resources.getString("REQUEST_FAILED_TITLE"), JOptionPane.ERROR_MESSAGE);
	    return;
	} finally {
	    setCursor(oldCursor);
	}
    }

    private void onProps()
    {
	Group grp = createGroup();
	// Properties is enabled only when one list has exactly one selected item. onListSelection
	// clears the other list, so at most one list holds a selection. The non-member list is checked
	// first; otherwise the member list's single index is used.
	if (!lstNonmembers_.isSelectionEmpty()) {
	    int idx = lstNonmembers_.getMinSelectionIndex();
	    RecipientEditor.showEditor(this, broker_, lstNonmembers_.model().getRecipientAt(idx), readOnly_);
	} else {
	    int idx = lstMembers_.getMinSelectionIndex();
	    RecipientEditor.showEditor(this, broker_, lstMembers_.model().getRecipientAt(idx), readOnly_);
	}

	Cursor oldCursor = getCursor();
	try {
	    // Refreshes both lists from the broker after the recipient editor returns, using the
	    // snapshot taken before it opened, so current membership choices survive.
	    populate(grp);
	} catch (ConduitException e) {
	    setCursor(oldCursor);
	    JOptionPane.showMessageDialog(this, e.toString(), Resources.getString("CONDUITEXCEPTION_TITLE"), JOptionPane.ERROR_MESSAGE);
	    return;
 	} catch (RequestException e) {
	    setCursor(oldCursor);
	    JOptionPane.showMessageDialog(this, e.message(), Resources.getString("REQUEST_FAILED_TITLE"), JOptionPane.ERROR_MESSAGE);
	    return;
	} finally {
	    setCursor(oldCursor);
	}
    }

    private void onListSelection(ListSelectionEvent e)
    {
	// All three buttons are disabled first and only re-enabled for the list that fired the event;
	// a null event leaves them all disabled.
	btnAdd_.setEnabled(false);
	btnRemove_.setEnabled(false);
	btnProps_.setEnabled(false);
	if (e != null) {
	    Object source = e.getSource();
	    if (source == lstNonmembers_) {
		if (!lstNonmembers_.isSelectionEmpty()) {
		    // Clearing the other list can fire a nested valueChanged that disables every button.
		    // It must run before the setEnabled(true) calls below, or it would undo them.
		    lstMembers_.clearSelection();
		    btnAdd_.setEnabled(true);
		    // Properties works on one recipient only. A selection of 2..2 enables it; 2..4 leaves
		    // it disabled.
		    btnProps_.setEnabled(lstNonmembers_.getMinSelectionIndex() == lstNonmembers_.getMaxSelectionIndex());
		}
	    } else if (source == lstMembers_) {
		if (!lstMembers_.isSelectionEmpty()) {
		    lstNonmembers_.clearSelection();
		    btnRemove_.setEnabled(true);
		    btnProps_.setEnabled(lstMembers_.getMinSelectionIndex() == lstMembers_.getMaxSelectionIndex());
		}
	    }
	}
    }
}
