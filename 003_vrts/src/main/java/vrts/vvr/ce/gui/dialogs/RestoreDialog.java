/*
 * Shows a modal dialog that takes a checkpoint name and asks for an RLINK to be restored from it.
 * OK rejects an empty field and otherwise calls restore(). restore() sends the parent RVG's name
 * and the checkpoint as string properties on a replication restore operation aimed at obj. After
 * that the dialog is closed. Escape, Enter and Help share the activated flag. dispose() queues
 * run(), and run() performs the real JDialog dispose on the event thread.
 */
package vrts.vvr.ce.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Container;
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
import vrts.vvr.utils.objects.CERLINKObject;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.VVROpCode;

public class RestoreDialog extends JDialog implements ActionListener, Runnable
{

	/**
	 * The RLINK to be restored; restore() wraps it again to reach its parent RVG.
	 */
	private IData obj;
	/**
	 * Overwritten from the text field inside restore(), so its value at dispatch time matches the
	 * field.
	 */
	private String strCheckPoint;

	private JLabel m_label;
	private SizedTextField m_text;
	private JButton m_ok;
	private JButton m_cancel;
	private JButton m_help;

	private GridBagLayout gbl;
	private GridBagConstraints gbc;
	/**
	 * While false, the next Escape release only re-arms the flag and does not cancel.
	 */
	private boolean activated;

	/**
	 * Only sets the cell and span on the shared gbc; anchor and insets keep their previous values
	 * unless reset. A height of 0 equals GridBagConstraints.REMAINDER.
	 */
	private void setCons(int a, int b, int c, int d)
	{

		gbc.gridx = a;
		gbc.gridy = b;
		gbc.gridwidth = c;
		gbc.gridheight = d;

	}

	public RestoreDialog(JFrame parent, IData obj)
	{
		super(parent, true);

		this.obj = obj;
		setTitle(VVRCommon.resource.getText("RESTORE_TITLE"));

		// init must come first because the key bindings are registered on m_text, which init
		// creates.
		init();
		registerKeyboardActions();

		pack();
		activated = true;

		setResizable(false);

	}

	private void init()
	{
		// Controls starting
		m_label = new JLabel(VVRCommon.resource.getText("CHECK_PT"));
		m_text = new SizedTextField(12, 32);
		m_text.SetIdentifier(true);

		// Layout begins
		// Whole dialog layout
		getContentPane().setLayout(new BorderLayout(0, 10));

		// GridBag Layout for logical control grouping
		gbl = new GridBagLayout();
		gbc = new GridBagConstraints();

		Container c1 = new JPanel();
		c1.setLayout(gbl);

		setCons(0, 0, 1, 0);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.insets = new Insets(5, 5, 0, 0);
		gbl.setConstraints(m_label, gbc);
		c1.add(m_label);

		setCons(1, 0, 1, 0);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(5, 5, 0, 5);
		gbl.setConstraints(m_text, gbc);
		c1.add(m_text);

		// Button container
		m_ok = new JButton(VVRCommon.resource.getText("OK"));
		m_ok.addActionListener(this);
		m_ok.setMnemonic(VVRCommon.resource.getMnemonic("OK"));

		m_cancel = new JButton(VVRCommon.resource.getText("CANCEL"));
		m_cancel.setMnemonic(VVRCommon.resource.getMnemonic("CANCEL"));
		m_cancel.addActionListener(this);

		m_help = new JButton(VVRCommon.resource.getText("HELP"));
		m_help.setMnemonic(VVRCommon.resource.getMnemonic("HELP"));
		m_help.addActionListener(this);

		Container c2 = new JPanel();

		c2.add(m_ok);
		c2.add(m_cancel);
		c2.add(m_help);

		getContentPane().add(c1, "North");
		getContentPane().add(c2, "South");

	}

	private void registerKeyboardActions()
	{

		ActionListener cancelListener = new ActionListener()
		{

			public void actionPerformed(ActionEvent anEvent)
			{
				// Help clears activated, so the first Escape release afterwards only re-arms it,
				// unless the Escape was pressed in this dialog. A later one cancels.
				if( activated )
				{
					onCancel();
				}
				activated = true;
			}

		};

		// An Escape press in this dialog starts a new keystroke here, so its release is honoured.
		ActionListener escapePressListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				activated = true;
			}
		};

		ActionListener okListener = new ActionListener()
		{

			public void actionPerformed(ActionEvent e)
			{
				onOK();
			}
		};

		// Escape is bound for the whole window; Enter triggers OK only while the text field has
		// focus.
		m_text.registerKeyboardAction(cancelListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
									  JComponent.WHEN_IN_FOCUSED_WINDOW);
		m_text.registerKeyboardAction(escapePressListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
									  JComponent.WHEN_IN_FOCUSED_WINDOW);
		m_text.registerKeyboardAction(okListener, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
									  JComponent.WHEN_FOCUSED);
	}

	private void onOK()
	{
		// The check is on the raw length, so whitespace passes: " " has length 1 and is sent as
		// the checkpoint. An empty field leaves the dialog open.
		if( m_text.getText().length() == 0 )
		{
			JOptionPane.showMessageDialog(this, VVRCommon.resource.getText("ERROR_016"),
										  VVRCommon.resource.getText("ERROR_TITLE"), JOptionPane.ERROR_MESSAGE);
			return;
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		restore();

		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		// The dialog closes after restore() whether the operation succeeded or not; restore()
		// reports any failure itself.
		dispose();

	}

	private void onCancel()
	{
		dispose();
	}

	public void actionPerformed(ActionEvent evt)
	{
		if( evt.getSource().equals(m_ok) )
		{
			onOK();
		}

		else if( evt.getSource().equals(m_cancel) )
		{
			onCancel();
		}

		else if( evt.getSource().equals(m_text) )
		{
			strCheckPoint = ((JTextField)evt.getSource()).getText();
		}

		else if( evt.getSource().equals(m_help) )
		{
			VRTSHelp.showDocument("524", this);
			// Cleared after help opens, so the following Escape release re-arms the flag instead
			// of closing the dialog.
			activated = false;
		}

	}

	//------------------------------------------------------------------------
	/**
	 * Actual function which creates and calls the Dispatch method 
	 * for restoring the Rlink from the entered checkpoint
	 */
	void restore()
	{
		try
		{
			ISISOperation op = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_REP, VVROpCode.VVR_CONTROL_MN_REP_RESTORE);

			op.setOperationValue("ObjectId", obj.getId());
			// The first interface in the RLINK's interface list is used as the dispatch interface.
			op.setOperationValue("InterfaceId", (GUID)obj.queryInterfaces().elementAt(0));

			PropertySet ps = new PropertySet();

			// The RLINK's parent RVG supplies the name sent in RLINK_RVG_NAME.
			CERLINKObject cObj = new CERLINKObject(obj);
			CERVGObject pObj = new CERVGObject(cObj.getParentRVG());

			Property pRlinkRVGName = new Property();

			pRlinkRVGName.setKey("RLINK_RVG_NAME");
			// Uses the same property type code as RLINK_CHECKPOINT; both values are UnicodeString.
			pRlinkRVGName.setPropertyType(7);
			pRlinkRVGName.setValue(new UnicodeString(pObj.getName()));

			ps.insert(pRlinkRVGName);

			strCheckPoint = m_text.getText();

			Property pRLinkChkPt = new Property();

			pRLinkChkPt.setKey("RLINK_CHECKPOINT");

			pRLinkChkPt.setPropertyType(7);

			pRLinkChkPt.setValue(new UnicodeString(strCheckPoint));

			ps.insert(pRLinkChkPt);

			op.setOperationValue("InputPropertySet", ps);

			// A false result shows ERROR_021, while a thrown XError is reported through ErrorUtil
			// instead.
			if( obj.callDispatch(op).isOperationSuccess() )
			{
				Bug.log(this, "Sucess in Starting Check Point");
			}
			else
			{
				JOptionPane.showMessageDialog(this, VVRCommon.resource.getText("ERROR_021"),
											  VVRCommon.resource.getText("ERROR_TITLE"), JOptionPane.ERROR_MESSAGE);
			}
		}
		catch (XError xerr)
		{
			// The host name is pulled from the error and passed along with it for display.
			String name = ErrorUtil.getHostName(xerr);
			ErrorUtil.displayErrorMessage(name, xerr);
		}
	}

	protected void finalize()
	{
		// Runs only on garbage collection; it removes the button listeners and two of the key
		// bindings.
		m_ok.removeActionListener(this);
		m_cancel.removeActionListener(this);
		m_help.removeActionListener(this);

		m_text.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true));
		m_text.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true));
	}

	//------------------------------------------
	// Override javax.swing.JDialog.dispose()
	//------------------------------------------
	public void dispose()
	{
		Bug.log(this, "-------------------calling invokelater");
		// Returns immediately; the real dispose runs later on the event thread through run().
		SwingUtilities.invokeLater(this);
	}

	//------------------------------------------
	// Thread safe super.dispose() here via Runnable interface
	//------------------------------------------
	public void run()
	{
		Bug.log(this, "--------------------calling super.dispose()");
		super.dispose();
	}

}
