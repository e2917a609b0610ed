/*
 * Modal dialog that pauses replication to one chosen secondary by sending the pause to that
 * secondary's primary RLINK. init treats obj as an RVG and lists a secondary only when its RLINK
 * exists, is attached and is paused on neither side, and both RVGs are in state 24. Each listed
 * secondary's IData goes into secRVGList at the same index as its combo text. OK looks the RLINK
 * up again for the chosen entry and dispatches the pause through it. A missing link or a failed
 * result is reported in an error box before the dialog closes. Escape, Enter and Help share the
 * activated flag.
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
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.help.VRTSHelp;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.util.ErrorUtil;
import vrts.vvr.utils.objects.CERLINKObject;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.VVROpCode;

public class PrimaryInitPauseDialog extends JDialog 
						implements ActionListener, Runnable {

	private IData obj;
	private String strSecondary;
	/**
	 * RLINK that the last pause went to. It is set only in pauseSecondary, and it holds null when
	 * the lookup there fails.
	 */
	private IData primRLink;
	private Vector secRVGList;
	
	private JLabel m_label,m_checkPtlabel;

	private JComboBox m_combo;

	private JButton m_ok,m_cancel, m_help;
	
	private GridBagLayout gbl;
	private GridBagConstraints gbc;

	/**
	 * When false, the next Escape key release is ignored once and the flag goes back to true,
	 * unless an Escape press in this dialog re-arms it first. It is cleared after help is shown.
	 */
	private boolean activated;

	private void setCons(int x, int y, int w, int h) {
		gbc.gridx = x;gbc.gridy = y;gbc.gridwidth = w;gbc.gridheight = h;
	}

	public PrimaryInitPauseDialog(JFrame parent,IData dsData) {
		super(parent,true);
		obj = dsData;
		
		setTitle(VVRCommon.resource.getText("PRIMPAUSE_TITLE"));
		
		init();
		
		registerKeyboardActions();

		pack();
		activated = true;
		setResizable(false);

	}

	private void init() {

		m_label = new JLabel(VVRCommon.resource.getText("SEC_NAME"),
							SwingConstants.RIGHT);
		m_combo = new JComboBox();

		// obj is wrapped as an RVG; its secondaries and its own state drive the filter below.
		CERVGObject cervgObject = new CERVGObject(obj);
		Vector secRvgs = new Vector();
		secRVGList = new Vector();
		int totalSecondaries = cervgObject.getSecondaries(secRvgs);
    
		for(int secno = 0;secno < totalSecondaries;secno++) {
			CERVGObject secRvgObject = new CERVGObject(
					(IData)secRvgs.elementAt(secno));
			IData primRlink = secRvgObject.getPrimaryRlinkforSecRVG();

			// Secondaries without a primary RLINK are left out, so secRVGList can be shorter than
			// secRvgs. The combo and the list stay aligned because they are filled together.
			if (primRlink != null)
			{
				CERLINKObject cerLinkObj = new CERLINKObject(primRlink);
				// 24 is the active RVG state
				if ((cervgObject.getState() == 24) && 
					(secRvgObject.getState() == 24)&&
					!cerLinkObj.isPrimaryPause()&&
					!cerLinkObj.isSecondaryPause()&&
					cerLinkObj.isAttached())
							{
					m_combo.addItem(secRvgObject.getName() + ":" + 
										secRvgObject.getHost());
					// getIData is stored here; pauseSecondary wraps it again to find the link.
					secRVGList.add(secRvgObject.getIData());
				}
			}
		}

		
		getContentPane().setLayout(new BorderLayout(0,10));

		gbl = new GridBagLayout();
		gbc = new GridBagConstraints();
		gbc.fill = gbc.HORIZONTAL;

		JPanel inputPanel = new JPanel();
		inputPanel.setLayout(gbl);

		
		setCons(0,1,1,1);
		gbc.anchor = gbc.EAST;
		gbc.insets = new Insets(5,5,0,0);
		gbl.setConstraints(m_label,gbc);
		inputPanel.add(m_label);

		setCons(1,1,1,1);
		gbc.anchor = gbc.WEST;
		gbc.insets = new Insets(5,5,0,5);
		gbl.setConstraints(m_combo,gbc);
		inputPanel.add(m_combo);

		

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
		// Escape release cancels only while activated is true and re-arms the flag on every call,
		// so a release after Help is skipped once.
		ActionListener cancelListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if(activated)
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
		
		ActionListener okListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				onOK();
			}
		};
		
		// The Escape bindings fire wherever focus is in this dialog. Enter fires only while the
		// combo has focus, on key release.
		m_combo.registerKeyboardAction(cancelListener,
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0,true),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		m_combo.registerKeyboardAction(escapePressListener,
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0,false),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		m_combo.registerKeyboardAction(okListener,
				KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,true),
				JComponent.WHEN_FOCUSED);
		
	}


	/**
	 * Runs the pause on the event thread under a wait cursor. Each normal return from
	 * pauseSecondary, including the missing-link error, still ends in dispose.
	 */
	private void onOK() {
		

		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		pauseSecondary();
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		dispose();
	}

	private void onCancel() {
		
		dispose();
	}
	
	public void actionPerformed(ActionEvent ae)	{
		
		if (ae.getSource().equals(m_ok))
			onOK();
		else if(ae.getSource().equals(m_cancel))
			onCancel();
		else if(ae.getSource().equals(m_combo))
				strSecondary = (String)((JComboBox)ae.getSource()).
												getSelectedItem();
		else if(ae.getSource().equals(m_help)) {
			VRTSHelp.showDocument("512",this);
			// Makes the next Escape release be ignored once instead of cancelling this dialog, unless
			// the Escape is pressed in this dialog.
			activated = false;
		}
	}

	/**
	 * Sends a replication pause with an empty input property set. With no selection, which happens
	 * when the filter left the combo empty, nothing is sent. A failed result shows ERROR_022, and
	 * an XError goes to ErrorUtil.
	 */
	void pauseSecondary() 
	{

		try 
		{
			ISISOperation pauseOp = new
				ISISOperation(VVROpCode.VVR_CONTROL_MJ_REP, VVROpCode.VVR_CONTROL_MN_REP_PAUSE);
			
			int index = m_combo.getSelectedIndex();
			if (index >= 0)
			{
				IData record = (IData)(secRVGList.elementAt(index));
				CERVGObject cervgObject = new CERVGObject(record);
				// Looked up again at send time rather than reusing the link found in init. A null
				// result shows ERROR_020 and nothing is sent.
				primRLink = cervgObject.getPrimaryRlinkforSecRVG();
				if (primRLink == null) {
					Bug.log(this, "Primary RLINK for the selected secondary was not found");
					JOptionPane.showMessageDialog(this, VVRCommon.resource.getText("ERROR_020"),
							VVRCommon.resource.getText("ERROR_TITLE"), JOptionPane.ERROR_MESSAGE);
					return;
				}
				// The operation is sent to the primary RLINK of the selected secondary
				pauseOp.setOperationValue("ObjectId",primRLink.getId());
				pauseOp.setOperationValue("InterfaceId",
						(GUID)primRLink.queryInterfaces().elementAt(0));

				// The pause carries no input properties; an empty set fills InputPropertySet.
				PropertySet prpset = new PropertySet();
				pauseOp.setOperationValue("InputPropertySet",prpset);

			
				if(primRLink.callDispatch(pauseOp).isOperationSuccess())
					Bug.log(this,"Sucess in Pausing Secondary");
				else
					JOptionPane.showMessageDialog(this, VVRCommon.resource.getText("ERROR_022"),
							VVRCommon.resource.getText("ERROR_TITLE"), JOptionPane.ERROR_MESSAGE);
			}	
		} 
		catch (XError xerror) 
		{
			ErrorUtil.displayErrorMessage(ErrorUtil.getHostName(xerror),xerror);
		}
	}

	/**
	 * Detaches the button listeners and the Escape-release and Enter bindings when the dialog is
	 * finalized.
	 */
	protected void finalize() {
		m_ok.removeActionListener(this);
		m_cancel.removeActionListener(this);
		m_help.removeActionListener(this);
		m_combo.unregisterKeyboardAction(
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0,true));
		m_combo.unregisterKeyboardAction(
				KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,true));

	}
	
	/**
	 * Queues run instead of disposing at once, so the calling event handler finishes before run
	 * calls JDialog.dispose.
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
