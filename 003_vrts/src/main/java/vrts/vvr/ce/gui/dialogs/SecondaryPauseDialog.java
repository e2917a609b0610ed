/*
 * A modal dialog that asks for a checkpoint string and, on OK or Enter, sends a replication-pause
 * operation to the replication link of the secondary object it was built with, then closes. The
 * constructor builds the layout and keyboard bindings. Button clicks go through actionPerformed to
 * onOK, onCancel or the help branch. onOK shows a wait cursor around pause(), which packs the text
 * into a property set and dispatches the operation on the first rlink; a failed result or an
 * XError shows an error. dispose only queues this Runnable on the event thread, and run performs
 * the real dispose. The activated flag is shared by the Escape handlers and the Help branch.
 */
package vrts.vvr.ce.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.help.VRTSHelp;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.gui.widgets.SizedTextField;
import vrts.vvr.ce.util.ErrorUtil;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.VVROpCode;

public class SecondaryPauseDialog extends JDialog 
								implements ActionListener,
									Runnable
{
	/**
	 * Object passed to the constructor; pause() wraps it to look up its rlinks.
	 */
	private IData obj;
	private String strCheckPoint;
	/**
	 * Set by pause() to the first rlink found; the pause operation is dispatched on this object.
	 */
	private IData secRLink;
	private JLabel m_label;
	private SizedTextField m_text;
	private JButton m_ok;
	private JButton m_cancel;
	private JButton m_help;
	/**
	 * Shared by init() and setCons(); setCons changes only cell position and size, so anchor and
	 * insets carry over to the next component unless they are set again.
	 */
	private GridBagLayout gbl;
	private GridBagConstraints gbc;
	/**
	 * False right after Help is pressed, so the next Escape release is ignored instead of closing
	 * the dialog, unless the Escape was pressed in this dialog. Each Escape sets it back to true.
	 */
	private boolean activated;

	//----------------------------------------------------------------
	//Convenience methods
	//----------------------------------------------------------------
	private void setCons(int x, int y, int w, int h) 
	{
		// Writes only grid position and span into the shared gbc; callers set anchor and insets
		// themselves before applying it.
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
	}
	//----------------------------------------------------------------
	//Main Methods
	//----------------------------------------------------------------
	public SecondaryPauseDialog(JFrame parent, IData secRvgObj ) 
	{
		// Modal, so a caller's setVisible(true) blocks until the dialog is really disposed in
		// run().
		super(parent, true);
		obj = secRvgObj;
		setTitle(VVRCommon.resource.getText("SECPAUSE_TITLE"));

		// init() must run first because registerKeyboardActions binds keys on m_text, which init
		// creates; pack() comes after so it sizes the finished layout.
		init();
		registerKeyboardActions();
		pack();
		activated = true;
		setResizable(false);
	}

	//----------------------------------------------------------------
	//Initialize the dialog
	//----------------------------------------------------------------
	private void init() {
		
		m_label = new JLabel (VVRCommon.resource.getText("CHECK_PT"));
		m_text = new SizedTextField(10, 19);
		m_text.SetIdentifier(true);
		
		getContentPane().setLayout(new BorderLayout(0, 10));
		gbl = new GridBagLayout();
		gbc = new GridBagConstraints();

		JPanel fieldPanel = new JPanel();
		fieldPanel.setLayout(gbl);

		// A gridheight of 0 equals GridBagConstraints.REMAINDER, so the cell takes the rest of its
		// column.
		setCons(0, 0, 1, 0);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.insets = new Insets(5, 5, 0, 0);
		gbl.setConstraints(m_label, gbc);
		fieldPanel.add(m_label);

		setCons(1, 0, 1, 0);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(5, 5, 0, 5);
		gbl.setConstraints(m_text, gbc);
		fieldPanel.add(m_text);

		
		
		m_ok = new JButton(VVRCommon.resource.getText("OK"));
		m_ok.addActionListener(this);
		m_ok.setMnemonic( VVRCommon.resource.getMnemonic("OK"));

		m_cancel = new JButton(VVRCommon.resource.getText("CANCEL"));
		m_cancel.setMnemonic(VVRCommon.resource.getMnemonic("CANCEL"));
		m_cancel.addActionListener(this);

		m_help = new JButton(VVRCommon.resource.getText("HELP"));
		m_help.setMnemonic(VVRCommon.resource.getMnemonic("HELP"));
		m_help.addActionListener(this);

		JPanel buttonPanel = new JPanel();
		buttonPanel.add(m_ok);
		buttonPanel.add(m_cancel);
		buttonPanel.add(m_help);

		// "North" and "South" are the string values of BorderLayout.NORTH and BorderLayout.SOUTH.
		getContentPane().add(fieldPanel, "North");
		getContentPane().add(buttonPanel, "South");
	}
	//----------------------------------------------------------------
	private void registerKeyboardActions() {
		// escape cancels, unless it follows the help button
		ActionListener escapeListener = new ActionListener() { 
			// Runs on key release (the third getKeyStroke argument is true). It skips one cancel
			// after Help, unless the Escape was pressed in this dialog, then re-arms.
			public void actionPerformed(ActionEvent e) { 
				// Example: Help sets activated to false, and the user releases an Escape that was
				// pressed elsewhere; this call skips onCancel and resets the flag, so the next
				// Escape release closes the dialog.
				if( activated)
					onCancel();
				activated = true;
			}
		};
		// An Escape press in this dialog starts a new keystroke here, so its release is honoured.
		ActionListener escapePressListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				activated = true;
			}
		};
		//called when the user presses enter key
		ActionListener enterListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) { 
				onOK();
			}
		};
		// WHEN_IN_FOCUSED_WINDOW lets Escape act wherever focus is inside the dialog, even though
		// the binding lives on the text field.
		m_text.registerKeyboardAction(escapeListener, 
						KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), 
						JComponent.WHEN_IN_FOCUSED_WINDOW);
		m_text.registerKeyboardAction(escapePressListener,
						KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
						JComponent.WHEN_IN_FOCUSED_WINDOW);

		// Enter acts on release and only while the text field has focus; elsewhere Enter gets no
		// binding here.
		m_text.registerKeyboardAction(enterListener, 
						KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true), 
						JComponent.WHEN_FOCUSED);
	}
	//----------------------------------------------------------------
	//Action Listeners
	//----------------------------------------------------------------
	private void onOK() {		
		// pause() runs synchronously on the calling thread, so the wait cursor shows for the whole
		// dispatch; the dialog is disposed whether the pause succeeded or not.
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		pause();
		this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		dispose();
	}
	//----------------------------------------------------------------
	private void onCancel() 
	{
		dispose();
	}
	//----------------------------------------------------------------
	public void actionPerformed(ActionEvent e) 
	{
		// Sources are matched by identity of the components created in init(); any other source is
		// ignored.
		if( e.getSource().equals(m_ok))
			onOK();
		else if( e.getSource().equals(m_cancel))
			onCancel();
		else if( e.getSource().equals(m_text))
			strCheckPoint = ((JTextField)e.getSource()).getText();
		else if( e.getSource().equals(m_help))
		{
			VRTSHelp.showDocument("111", this);
			activated = false;
		}
		
	}
	//----------------------------------------------------------------
	// call pause on secondary rvg
	//----------------------------------------------------------------
	void pause() 
	{
		try
		{
			// Major and minor operation codes select the replication-control pause request.
			ISISOperation op = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_REP, VVROpCode.VVR_CONTROL_MN_REP_PAUSE);
			 
			// With an empty vector, elementAt(0) throws ArrayIndexOutOfBoundsException, which is
			// not an XError and so is not caught below.
			CERVGObject sec_rvg_obj = new CERVGObject(obj);
			Vector v = new Vector();
			sec_rvg_obj.getRlink(v);
			secRLink = (IData) v.elementAt(0);
			// ObjectId and InterfaceId address the call to the rlink's id and its first reported
			// interface.
			op.setOperationValue(
					"ObjectId",
                    secRLink.getId());
			// set interface id for rlink
            op.setOperationValue(
					"InterfaceId", 
					(GUID) secRLink.queryInterfaces().elementAt(0));
            PropertySet inputPSet = new PropertySet();
            //get the checkpoint string entered in dialog and set it as property
			String strCheckPoint = m_text.getText();
            Property prop = new Property();
            prop.setKey("RLINK_CHECKPOINT");
            prop.setPropertyType(7);
            prop.setValue(new UnicodeString(strCheckPoint));
            inputPSet.insert(prop);
            op.setOperationValue(
					"InputPropertySet",
					inputPSet);
			// The response is checked only for success; on failure a fixed error text is shown
			// rather than details from the response.
			OperationResponse resultop = secRLink.callDispatch(op);
			if (resultop.isOperationSuccess()) 
			{
				Bug.log(this,"Sucess in Pausing Secondary");				
			}
			else
			{
				JOptionPane.showMessageDialog(this, VVRCommon.resource.getText("ERROR_022"),
											  VVRCommon.resource.getText("ERROR_TITLE"), JOptionPane.ERROR_MESSAGE);
			}
		}
		catch( XError e )
		{
			// Reports errors from any step of building or dispatching the operation, using the
			// host name taken from the error; onOK still disposes afterwards.
			ErrorUtil.displayErrorMessage( ErrorUtil.getHostName( e ), e );
			return;
		}		
	}
	//----------------------------------------------------------------
	// override the finalize method
	//----------------------------------------------------------------
	protected void finalize()
	{
		// Runs only when the garbage collector finalizes the dialog, not when it is disposed.
		m_text.removeActionListener(this);
		m_ok.removeActionListener(this);
		m_cancel.removeActionListener(this);
		m_help.removeActionListener(this);

		m_text.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true));
		m_text.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true));
	}
	//-----------------------------------------------------
	// defer the real dispose to the event dispatch thread
	//-----------------------------------------------------
	public void dispose()
	{
		Bug.log( this,"-------------------calling invokelater");
        // Returns at once; even when called on the event thread, the real disposal happens after
        // the current event finishes.
        SwingUtilities.invokeLater(this);
	}
	//-----------------------------------------------------
	// runs on the event dispatch thread after dispose()
	//-----------------------------------------------------
	public void run()
	{
		Bug.log( this,"--------------------calling super.dispose()");
		// Performs the JDialog disposal, which closes the window and lets a blocked modal caller
		// continue.
		super.dispose();
	}
	
}
