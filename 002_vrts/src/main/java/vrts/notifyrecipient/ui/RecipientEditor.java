/*
 * Shows a modal dialog that lists every recipient the broker reports and lets the user create,
 * open or delete them. The static showEditor overloads work for a Frame or JDialog parent and open
 * the right per-type editor (PersonEditor, PlatformEditor, GroupEditor or
 * NewRecipientTypeSelector) based on the recipient's runtime type or an editor-type code. One
 * private Router object receives button, list-selection, mouse and window events and forwards them
 * to the dialog's handlers. The list is first filled when the window opens, and it is refilled
 * from the broker after each New, Properties or Delete action. The read-only flag hides New and
 * Delete and is passed on to each child editor.
 */
package vrts.notifyrecipient.ui;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import vrts.clientserver.ConduitException;
import vrts.notifyhelper.Metrics;
import vrts.notifyhelper.OnLineHelp;
import vrts.notifyhelper.RequestException;
import vrts.notifyrecipient.BrokerProxy;
import vrts.notifyrecipient.Group;
import vrts.notifyrecipient.Person;
import vrts.notifyrecipient.PersonMethod;
import vrts.notifyrecipient.Platform;
import vrts.notifyrecipient.Recipient;

public final class RecipientEditor extends JDialog implements Metrics {
	private RecipientList list_;
	private JButton btnNew_;
	private JButton btnProps_;
	private JButton btnDelete_;
	private JButton btnHelp_;
	private JButton btnClose_;
	
	private BrokerProxy broker_;
	private boolean readOnly_ = false;
	
	/**
	 * Codes for the int showEditor overloads: NEW_ANY asks the user which kind of recipient to
	 * create, and the others open that editor directly. Any other value opens nothing.
	 */
	public  static final int NEW_ANY = 0;
	public  static final int NEW_PERSON	= 1;
	public  static final int NEW_PLATFORM = 2;
	public  static final int NEW_GROUP = 3;

	public static void showEditor(JDialog parentDlg, BrokerProxy broker) {
		showEditor(parentDlg, broker, false); 
	}

	/**
	 * readOnly must be applied before setVisible, because setVisible on this modal dialog does not
	 * return until the dialog is hidden.
	 */
	public static void showEditor(JDialog parentDlg, BrokerProxy broker, boolean readOnly) {
		RecipientEditor dlg = new RecipientEditor(parentDlg, broker);
		dlg.readOnly(readOnly);
		dlg.setVisible(true);
	}

	public static void showEditor(Frame parentFrm, BrokerProxy broker) {
		showEditor(parentFrm, broker, false);
	}
	
	public static void showEditor(Frame parentFrm, BrokerProxy broker, boolean readOnly) {
		RecipientEditor dlg = new RecipientEditor(parentFrm, broker);
		dlg.readOnly(readOnly);
		dlg.setVisible(true);
	}
	
	public static void showEditor(JDialog parentDlg, BrokerProxy broker, Person recipient) {
		showEditor(parentDlg, broker, recipient, false);
	}

	/**
	 * Chosen at compile time whenever the argument's static type is Person. onProps depends on
	 * this by casting to Person before calling.
	 */
	public static void showEditor(JDialog parentDlg, BrokerProxy broker, Person person_, boolean readOnly) {
		PersonEditor dlg = new PersonEditor(parentDlg, broker);
		dlg.readOnly(readOnly);
		dlg.showEditor(person_);
	}
	
	public static void showEditor(Frame parentFrm, BrokerProxy broker, Person recipient) {
		showEditor(parentFrm, broker, recipient, false);
	}
	
	public static void showEditor(Frame parentFrm, BrokerProxy broker, Person person_, boolean readOnly) {
    PersonEditor dlg = new PersonEditor(parentFrm, broker);
    dlg.readOnly(readOnly);        	
		dlg.showEditor(person_);
	}

	public static void showEditor(JDialog parentDlg, BrokerProxy broker, int editorType) {
		switch ( editorType ) {
		case NEW_ANY:
			new NewRecipientTypeSelector(parentDlg, broker).showDialog();
			break;
		case NEW_PERSON:
			PersonEditor dlgPerson = new PersonEditor(parentDlg, broker);
			dlgPerson.showEditor();
			break;
		case NEW_PLATFORM:
			PlatformEditor dlgPlatform = new PlatformEditor(parentDlg, broker);
			dlgPlatform.showEditor();
			break;
		case NEW_GROUP:
			GroupEditor dlgGroup = new GroupEditor(parentDlg, broker);
			dlgGroup.showEditor();
			break;
		default:
			break;
		}
	}
	
	public static void showEditor(Frame parentFrm, BrokerProxy broker, int editorType) {
		switch ( editorType ) {
		case NEW_ANY:
			new NewRecipientTypeSelector(parentFrm, broker).showDialog();
			break;
		case NEW_PERSON:
			PersonEditor dlgPerson = new PersonEditor(parentFrm, broker);
			dlgPerson.showEditor();
			break;
		case NEW_PLATFORM:
			PlatformEditor dlgPlatform = new PlatformEditor(parentFrm, broker);
			dlgPlatform.showEditor();
			break;
		case NEW_GROUP:
			GroupEditor dlgGroup = new GroupEditor(parentFrm, broker);
			dlgGroup.showEditor();
			break;
		default:
			break;
		}  		
	}	

	public static void showEditor(JDialog parentDlg, BrokerProxy broker, Recipient recipient) {
		showEditor(parentDlg, broker, recipient, false);
	}
	
	/**
	 * Checks PersonMethod first, then Platform, then Group. A null recipient or any other type
	 * matches no branch, so no dialog opens.
	 */
	public static void showEditor(JDialog parentDlg, BrokerProxy broker, Recipient recipient, boolean readOnly) {
		if ( recipient instanceof PersonMethod ) {
			PersonEditor dlgPerson = new PersonEditor(parentDlg, broker);
			dlgPerson.readOnly(readOnly);
			dlgPerson.showEditor((PersonMethod) recipient);
		} else if ( recipient instanceof Platform ) {
			PlatformEditor dlgPlatform = new PlatformEditor(parentDlg, broker);
			dlgPlatform.readOnly(readOnly);
			dlgPlatform.showEditor((Platform) recipient);
		} else if ( recipient instanceof Group ) {
			GroupEditor dlgGroup = new GroupEditor(parentDlg, broker);
			dlgGroup.readOnly(readOnly);
			dlgGroup.showEditor((Group) recipient);
		}
	}
	
	public static void showEditor(Frame parentFrm, BrokerProxy broker, Recipient recipient) {
		showEditor(parentFrm, broker, recipient, false);
	}

	public static void showEditor(Frame parentFrm, BrokerProxy broker, Recipient recipient, boolean readOnly) {
		if ( recipient instanceof PersonMethod ) {
			PersonEditor dlgPerson = new PersonEditor(parentFrm, broker);
			dlgPerson.readOnly(readOnly);
			dlgPerson.showEditor((PersonMethod) recipient);
		} else if ( recipient instanceof Platform ) {
			PlatformEditor dlgPlatform = new PlatformEditor(parentFrm, broker);
			dlgPlatform.readOnly(readOnly);
			dlgPlatform.showEditor((Platform) recipient);
		} else if ( recipient instanceof Group ) {
			GroupEditor dlgGroup = new GroupEditor(parentFrm, broker);
			dlgGroup.readOnly(readOnly);
			dlgGroup.showEditor((Group) recipient);
		}
	}
	
	public RecipientEditor(Frame parent, BrokerProxy broker) {
		super(parent);
		broker_ = broker;
		initialize();
	}
	
	public RecipientEditor(JDialog parent, BrokerProxy broker) {
		super(parent);
		broker_ = broker;
		initialize();
	}
	
	private void initialize() {
		Container cont = getContentPane();
		cont.setLayout(new GridBagLayout());

		// Being modal, the dialog blocks its static showEditor caller until onClose hides it.
		setModal(true);
		
		// One Router handles every listener role, so all events lead back to this instance's
		// handlers.
		Router router = new Router(this);
		addWindowListener(router);
		
		list_ = new RecipientList();
		list_.getSelectionModel().addListSelectionListener(router);
		list_.addMouseListener(router);
		// Single selection lets onProps and onDelete act on getSelectedValue alone.
		list_.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		JScrollPane scrollPane = new JScrollPane(list_);
		scrollPane.setPreferredSize(new Dimension(250,200));
		
		// One constraints object is reused and changed between adds. This works because
		// GridBagLayout keeps its own copy on each add. The list fills column 0 over three rows,
		// and weightx 1 gives it all extra width.
		GridBagConstraints gbcs = new GridBagConstraints();
		gbcs.anchor		= GridBagConstraints.NORTHWEST;
		gbcs.fill		= GridBagConstraints.BOTH;
		gbcs.insets.bottom	= 10;
		gbcs.insets.left	= 10;
		gbcs.insets.top		= 10;
		gbcs.gridheight		= 3;
		gbcs.gridx			= 0; 
		gbcs.gridy			= 0;
		gbcs.weightx		= 1.0d;
		cont.add(scrollPane, gbcs);

		// The button panel sits in column 1, row 0, and weightx 0 keeps that column at its
		// preferred width.
		JPanel panelBtns = new JPanel(new GridBagLayout());
		gbcs.anchor		= GridBagConstraints.NORTHEAST;
		gbcs.fill		= GridBagConstraints.HORIZONTAL;
		gbcs.insets.bottom	= 0;
		gbcs.insets.left	= 5;
		gbcs.insets.right	= 10;
		gbcs.gridheight		= 1;
		gbcs.gridx			= 1; 
		gbcs.weightx		= 0.0d;
		cont.add(panelBtns, gbcs);
		
    btnNew_     = new JButton(Resources.getString("NEW_BTN_LABEL"));
    btnNew_.setMnemonic(Resources.getMnemonic("NEW_BTN_MNEM"));
    btnNew_.setToolTipText(Resources.getString("NEW_BTN_TT"));
    btnNew_.addActionListener(router);

		// Inside the panel, New, Properties and Delete stack in column 0 on rows 0 to 2, with a
		// 5-pixel gap below each.
		gbcs.fill = GridBagConstraints.HORIZONTAL;
		gbcs.gridx = 0;
		gbcs.gridy = 0;
		gbcs.insets.top = gbcs.insets.right = gbcs.insets.left = 0;
		gbcs.insets.bottom = 5;
		panelBtns.add(btnNew_, gbcs);

    btnProps_   = new JButton(Resources.getString("PROPERTIES_BTN_LABEL"));
    btnProps_.setMnemonic(Resources.getMnemonic("PROPERTIES_BTN_MNEM"));
    btnProps_.setToolTipText(Resources.getString("PROPERTIES_BTN_TT"));
    btnProps_.addActionListener(router);
		
		gbcs.gridy++;
		panelBtns.add(btnProps_, gbcs);

		btnDelete_ = new JButton(Resources.getString("DELETE_BTN_LABEL"));
		btnDelete_.setMnemonic(Resources.getMnemonic("DELETE_BTN_MNEM"));
		btnDelete_.setToolTipText(Resources.getString("DELETE_BTN_TT"));
    btnDelete_.addActionListener(router);
		gbcs.gridy++;
		panelBtns.add(btnDelete_, gbcs);
		
		btnClose_ = new JButton(Resources.getString("CLOSE_BTN_LABEL"));
		btnClose_.setMnemonic(Resources.getMnemonic("CLOSE_BTN_MNEM"));
		btnClose_.setToolTipText(Resources.getString("CLOSE_BTN_TT"));
    btnClose_.addActionListener(router);
		// Close goes in the content pane's column 1, row 1. weighty 1 gives that row all extra
		// height, and the SOUTHEAST anchor pushes Close to the bottom of it, just above Help.
		gbcs.anchor = GridBagConstraints.SOUTHEAST;
		gbcs.insets.left  = 5;
		gbcs.insets.right = 10;
		gbcs.gridx = 1;
		gbcs.gridy = 1;
		gbcs.weighty = 1.0d;
		cont.add(btnClose_, gbcs);

		btnHelp_ = new JButton(Resources.getString("HELP_BTN_LABEL"));
		btnHelp_.setMnemonic(Resources.getMnemonic("HELP_BTN_MNEM"));
		btnHelp_.setToolTipText(Resources.getString("HELP_BTN_TT"));
    btnHelp_.addActionListener(router);
		// Help takes row 2 with weighty reset to 0, so it stays at its natural height below Close.
		gbcs.insets.bottom = 10;
		gbcs.gridy++;
		gbcs.weighty = 0.0d;
		cont.add(btnHelp_, gbcs);
		
		// Applies the default (editable) state while the buttons exist. The static showEditor
		// calls readOnly again with the caller's choice.
		readOnly(readOnly_);
		pack();
		setLocationRelativeTo(getParent());
	}
	
  /**
   * Properties stays visible in read-only mode so entries can still be viewed. Returns this for
   * chaining.
   */
  public RecipientEditor readOnly(boolean ro) {
		readOnly_ = ro;
    setTitle(ro ? Resources.getString("RE_READONLY_TITLE") : Resources.getString("RE_TITLE"));
    btnNew_.setVisible(!ro);
    btnDelete_.setVisible(!ro);
    return this;
  }

	/**
	 * The model clears itself before asking the broker, so if the broker call fails the list is
	 * left empty or partly filled. onListSelection then matches the buttons to whatever selection
	 * remains.
	 */
	private void populate() {
		try
		{
			list_.model().populate(broker_);
		}
		catch(ConduitException e)
		{
			JOptionPane.showMessageDialog(this, e.toString(), Resources.getString("CONDUITEXCEPTION_TITLE"),
					JOptionPane.ERROR_MESSAGE);
		}
		catch(RequestException e)
		{
			JOptionPane.showMessageDialog(this, e.message(), Resources.getString("REQUEST_FAILED_TITLE"),
					JOptionPane.ERROR_MESSAGE);
		}
		onListSelection();
	}
	
	
	/**
	 * If nothing is selected, the null value passes the check. onProps then hands null on, and it
	 * matches no editor type, so nothing opens.
	 */
	private void onDoubleClick(MouseEvent evt) {
		// Persons are not opened by double-click, only through the
		// properties button.
		if(!(list_.getSelectedValue() instanceof Person)) {
			evt.consume();
			onProps();
		}
	}

	/**
	 * Anything other than a Person is cast to Recipient, which holds for every entry the model can
	 * contain. The dialog's read-only flag is passed on to the child editor.
	 */
	private void onProps() {
		Object selected = list_.getSelectedValue();
		if(selected instanceof Person) {
			Person person_ = (Person) selected;
			showEditor(this, broker_, person_, readOnly_);
		} else {
			Recipient recipient_ = (Recipient) selected;
			showEditor(this, broker_, recipient_, readOnly_);
		}
	}

	/**
	 * People are deleted through deletePerson and all other recipients through deleteRecipient,
	 * both by objectID. The wait cursor is undone on every path: each catch restores it before
	 * showing its error dialog, and finally restores it again. The caller repopulates the list
	 * afterwards.
	 */
	private void onDelete() {
		Object selected = list_.getSelectedValue();
		
		Cursor saveCursor = getCursor();
		try
		{
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			
			if(selected instanceof Person) {
				Person person_ = (Person) selected;
				broker_.deletePerson(person_.objectID());
			} else {
				Recipient recipient_ = (Recipient) selected;
				broker_.deleteRecipient(recipient_.objectID());
			}
		}
		catch(ConduitException e)
		{
			setCursor(saveCursor);
			JOptionPane.showMessageDialog(this, e.toString(),
					Resources.getString("CONDUITEXCEPTION_TITLE"),
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		catch(RequestException e)
		{
			setCursor(saveCursor);
			JOptionPane.showMessageDialog(this, e.message(),
					Resources.getString("DELETE_BTN_FAILED"),
					JOptionPane.ERROR_MESSAGE);
			return;
		}
		finally
		{
			setCursor(saveCursor);
		}
	}

	/**
	 * Only hides the dialog, which lets the blocked setVisible(true) in showEditor return.
	 */
	private void onClose() {
		setVisible(false);
	}
	
	/**
	 * Properties and Delete are usable only while a row is selected.
	 */
	private void onListSelection() {
		boolean enable = (list_.getSelectedValue() != null);
		btnProps_.setEnabled(enable);
		btnDelete_.setEnabled(enable);
	}
	
	private void onHelp() {
		OnLineHelp.showHelp(this, "rcip-recipeditor");
	}

	/**
	 * Acts on key release only, for F1 (help) and Escape (close), and still passes every event on
	 * to the superclass.
	 */
	protected void processKeyEvent(KeyEvent e) {
		if(e.getID() == KeyEvent.KEY_RELEASED) {
			switch(e.getKeyCode()) {
				case KeyEvent.VK_F1:
					e.consume();
					onHelp();
					break;
					
				case KeyEvent.VK_ESCAPE:
					e.consume();
					onClose();
					break;
			}
		}
		super.processKeyEvent(e);
	}

	private static class Router extends WindowAdapter implements ActionListener, ListSelectionListener, MouseListener {
		private final RecipientEditor editor;
		
		private Router(RecipientEditor editor) {
			this.editor = editor;
		}
		
		/**
		 * Buttons are told apart by identity against the dialog's fields. New, Properties and
		 * Delete repopulate when their call returns so the list shows any change. Close and Help
		 * do not.
		 */
		public void actionPerformed(ActionEvent evt) {
			Object o = evt.getSource();
			if(o == editor.btnNew_) {
				RecipientEditor.showEditor(editor, editor.broker_, NEW_ANY);
				editor.populate();
			} else if(o == editor.btnProps_) {
				editor.onProps();
				editor.populate();
			} else if(o == editor.btnDelete_) {
				editor.onDelete();
				editor.populate();
			} else if(o == editor.btnClose_) {
				editor.onClose();
			} else if(o == editor.btnHelp_) {
				editor.onHelp();
			}
		}

		public void valueChanged(ListSelectionEvent evt) {
			editor.onListSelection();
		}
		
		/**
		 * Fires on the first display only. This is where the list is first filled.
		 */
		public void windowOpened(WindowEvent e) {
			editor.populate();
		}

		/**
		 * Only a click count of exactly 2 counts, so a third rapid click (count 3) is ignored.
		 */
		public void mouseClicked(MouseEvent evt) {
			if(evt.getClickCount() == 2) {
				editor.onDoubleClick(evt);
			}
		}
		public void mouseEntered(MouseEvent evt) {}
		public void mouseExited(MouseEvent evt) {}
		public void mousePressed(MouseEvent evt) {}
		public void mouseReleased(MouseEvent evt) {}
	}
}
