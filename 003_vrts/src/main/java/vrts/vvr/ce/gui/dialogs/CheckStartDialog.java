/*
 * Modal dialog that asks for a checkpoint name and asks the server to start a checkpoint on the
 * given object. The constructor builds a label, a text field and OK/Cancel/Help buttons, then
 * binds Escape and Enter on the field, so buttons and keys both lead to onOK or onCancel. onOK
 * rejects an empty name with an error box; otherwise it runs startCheckPoint on the event thread
 * under a wait cursor and closes. The activated flag is shared by the Escape handlers, onOK and
 * the Help branch. Closing from OK or Cancel goes through dispose, which puts the real dispose on
 * the event queue.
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

public class CheckStartDialog extends JDialog 
						implements ActionListener, Runnable {

	/**
	 * Object the checkpoint request is addressed to; its id and its first interface id become
	 * ObjectId and InterfaceId.
	 */
	private IData obj;
	private String strCheckPoint;
	/**
	 * When false, the next Escape key release is ignored once and the flag goes back to true,
	 * unless an Escape press in this dialog re-arms it first. It is cleared after the error box
	 * and after help are shown.
	 */
	private boolean activated;
	
	private JLabel m_label;
	
	private SizedTextField m_text;

	private JButton m_ok,m_cancel, m_help;
	
	private GridBagLayout gbl;
	private GridBagConstraints gbc;

	/**
	 * Sets only cell and span on the shared gbc, and callers set anchor and insets after it.
	 * setConstraints copies gbc, so reusing it for the next component leaves earlier components
	 * unchanged.
	 */
	private void setCons(int x, int y, int w, int h) {
		gbc.gridx = x;gbc.gridy = y;gbc.gridwidth = w;gbc.gridheight = h;
	}

	public CheckStartDialog(JFrame parent, IData data) {
		super(parent,true);
		obj = data;
		
		setTitle(VVRCommon.resource.getText("CHKSTART_TITLE"));
		
		init();

		// Set before the key bindings exist, so the first Escape release closes the dialog.
		activated = true;
		registerKeyboardActions();

		pack();
		setResizable(false);

	}

	private void init() {

		m_label = new JLabel(VVRCommon.resource.getText("CHECK_PT"));
		m_text = new SizedTextField(10,19);
		m_text.SetIdentifier(true);
		
		getContentPane().setLayout(new BorderLayout(0,10));

		gbl = new GridBagLayout();
		gbc = new GridBagConstraints();
		
		JPanel inputPanel = new JPanel();
		inputPanel.setLayout(gbl);

		// A height of 0 equals GridBagConstraints.RELATIVE; the label sits in column 0 and the
		// field in column 1 of row 0.
		setCons(0,0,1,0);
		gbc.anchor = gbc.EAST;
		gbc.insets = new Insets(5,5,0,0);
		gbl.setConstraints(m_label,gbc);
		inputPanel.add(m_label);

		setCons(1,0,1,0);
		gbc.anchor = gbc.WEST;
		gbc.insets = new Insets(5,5,0,5);
		gbl.setConstraints(m_text,gbc);
		inputPanel.add(m_text);




		m_ok = new JButton(VVRCommon.resource.getText("OK"));
		m_ok.addActionListener(this);
		m_ok.setMnemonic(VVRCommon.resource.getMnemonic("OK"));
		m_cancel = new JButton(VVRCommon.resource.getText("CANCEL"));
		m_cancel.setMnemonic(VVRCommon.resource.getMnemonic("CANCEL"));
		m_cancel.addActionListener(this);
		m_help		 = new JButton(VVRCommon.resource.getText("HELP"));
		m_help.setMnemonic(VVRCommon.resource.getMnemonic("HELP"));
		m_help.addActionListener(this);

		JPanel buttonPanel = new JPanel();
		buttonPanel.add(m_ok);
		buttonPanel.add(m_cancel);
		buttonPanel.add(m_help);

		getContentPane().add(inputPanel,"North");
		getContentPane().add(buttonPanel,"South");

	}

	private void registerKeyboardActions() {
		// Bound to the Escape release. It cancels only while activated is true, and it re-arms the
		// flag every time. Example: after Help, activated is false, so a release with no press
		// here is ignored and sets the flag to true, and the next release closes the dialog.
		ActionListener cancelListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(activated) {
					onCancel();
                }
				activated = true;
			}
		};

		// An Escape press in this dialog starts a new keystroke here, so its release is honoured.
		ActionListener escapePressListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				activated = true;
			}
		};

	
		ActionListener okListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onOK();
			}
		};
		

		// WHEN_IN_FOCUSED_WINDOW makes both Escape bindings fire wherever focus is in this dialog.
		// Enter uses WHEN_FOCUSED, so it acts only while the field itself has focus, and it acts
		// on key release.
		m_text.registerKeyboardAction(cancelListener,
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0,true),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		m_text.registerKeyboardAction(escapePressListener,
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0,false),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		m_text.registerKeyboardAction(okListener,
				KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,true),
				JComponent.WHEN_FOCUSED);
		
	}

	private void onOK() {
		// An empty name keeps the dialog open. activated is cleared so that the next Escape
		// release arriving without a press in this dialog is ignored instead of cancelling it.
		if(m_text.getText().length() == 0) {
			activated = false;
			JOptionPane.showMessageDialog(this,
					VVRCommon.resource.getText("ERROR_016"),
					"Error", JOptionPane.ERROR_MESSAGE);
		} else {
			// startCheckPoint blocks the event thread until the dispatch returns; an XError is
			// handled inside it, so the cursor reset and close follow on either outcome.
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			startCheckPoint();
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			dispose();
		}
	}


	private void onCancel() {
		
		dispose();
	}

	/**
	 * Routes clicks by source: OK and Cancel as for the keys. Help shows a help document and then
	 * clears activated, so one unmatched Escape release is skipped.
	 */
	public void actionPerformed(ActionEvent ae)	{
		
		if (ae.getSource().equals(m_ok))
			onOK();
		else if(ae.getSource().equals(m_cancel))
			onCancel();
		else if(ae.getSource().equals(m_text))
			strCheckPoint = ((JTextField)ae.getSource()).getText();
		else if(ae.getSource().equals(m_help)) {
			VRTSHelp.showDocument("514",this);
			activated = false;
		}
	}
	

	/**
	 * Builds an RVG checkstart operation for obj carrying the field text as RVG_CHECKPOINT, and
	 * dispatches it through obj. Only success is logged; an XError is shown through ErrorUtil with
	 * the host taken from the error.
	 */
	void startCheckPoint(){

		try	{
			ISISOperation startCPOp = new
				ISISOperation(VVROpCode.VVR_CONTROL_MJ_RVG, VVROpCode.VVR_CONTROL_MN_RVG_CHECKSTART);
			new CERVGObject(obj);
			startCPOp.setOperationValue("ObjectId",obj.getId());
			startCPOp.setOperationValue("InterfaceId",
					(GUID)obj.queryInterfaces().elementAt(0));
			
			PropertySet prpset = new PropertySet();

			// Read at send time, so the name sent is the text present when OK was chosen.
			strCheckPoint = m_text.getText();
			Property ckptProp = new Property();
			ckptProp.setKey("RVG_CHECKPOINT");
			ckptProp.setPropertyType(7);
			ckptProp.setValue(new UnicodeString(strCheckPoint));

			prpset.insert(ckptProp);

			startCPOp.setOperationValue("InputPropertySet",prpset);
			
			if(obj.callDispatch(startCPOp).isOperationSuccess())
				Bug.log(this,"Sucess in Starting Check Point");
		} catch (XError xerror) {
			ErrorUtil.displayErrorMessage(ErrorUtil.getHostName(xerror),xerror);
		}
	}

	protected void finalize() {
		m_ok.removeActionListener(this);
		m_cancel.removeActionListener(this);
		m_help.removeActionListener(this);
		m_text.unregisterKeyboardAction(
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0,true));
		m_text.unregisterKeyboardAction(
				KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,true));

	}
	
	/**
	 * Queues run instead of disposing at once, so onOK and onCancel return and the current event
	 * finishes before the window is torn down; run then calls JDialog.dispose.
	 */
	public void dispose() {
		Bug.log(this,"-------------------calling invokelater");
		SwingUtilities.invokeLater(this);
	}

	public void run() {
		Bug.log(this,"--------------------calling super.dispose()");
		super.dispose();
	}
}
