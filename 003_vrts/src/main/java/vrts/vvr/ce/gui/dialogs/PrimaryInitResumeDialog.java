/*
 * Shows a modal dialog that lists the secondaries of a primary RVG whose RLINK is paused on the
 * primary side, and sends a replication resume operation for the one the user picks. The
 * constructor fills the combo box and the parallel list secRVGList together. OK maps the selected
 * combo index back to that list and looks up the primary RLINK again. It then sends the resume
 * operation and closes the dialog. Escape, Enter and Help work together through the shared
 * activated flag. dispose() is deferred: it queues run(), and run() performs the real JDialog
 * dispose on the event thread.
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

public class PrimaryInitResumeDialog extends JDialog implements ActionListener, Runnable
{

	// Primary RVG whose paused secondaries are listed
	private IData obj;
	private String strSecondary;
	/**
	 * Primary RLINK of the selected secondary, looked up again when OK is pressed; it is the
	 * object the resume operation is sent to.
	 */
	private IData primRLink;

	/**
	 * Holds one IData per combo entry in the same order, so combo index i selects element i here.
	 */
	private Vector secRVGList;
	/**
	 * While false, the next Escape release only sets it back to true and does not cancel.
	 */
	private boolean activated;

	private JLabel m_label;
	private JComboBox m_combo;
	private JButton m_ok;
	private JButton m_cancel;
	private JButton m_help;

	private GridBagLayout gbl;
	private GridBagConstraints gbc;

	/**
	 * Only sets the cell and span on the shared gbc; anchor and insets carry over from the
	 * previous component unless the caller sets them. A height of 0 equals
	 * GridBagConstraints.REMAINDER.
	 */
	private void setCons(int a, int b, int c, int d)
	{

		gbc.gridx = a;
		gbc.gridy = b;
		gbc.gridwidth = c;
		gbc.gridheight = d;

	}

	public PrimaryInitResumeDialog(JFrame parent, IData obj)
	{
		super(parent, true);

		this.obj = obj;
		setTitle(VVRCommon.resource.getText("PRIMRESUME_TITLE"));

		// init must run first, because registerKeyboardActions binds keys on m_combo, which init
		// creates.
		init();
		registerKeyboardActions();

		pack();
		// Set after pack, so the first Escape release in a freshly opened dialog cancels it.
		activated = true;

		setResizable(false);

	}

	private void init()
	{
		// Controls starting
		m_label = new JLabel(VVRCommon.resource.getText("SEC_NAME"));
		m_combo = new JComboBox();

		CERVGObject primaryRvg = new CERVGObject(obj);
		Vector secondaryList = new Vector();
		secRVGList = new Vector();

		// getSecondaries fills secondaryList and returns the count, and the loop is bounded by
		// that count.
		int c = primaryRvg.getSecondaries(secondaryList);

		for( int i = 0; i < c; i++ )
		{
			CERVGObject secRvg = new CERVGObject((IData)secondaryList.elementAt(i));

			IData primaryRlinkforSecRVG = secRvg.getPrimaryRlinkforSecRVG();

			// A secondary is listed only if it has a primary RLINK and that RLINK is paused on the
			// primary. If none qualify, the combo stays empty, getSelectedIndex returns -1, and OK
			// just closes the dialog.
			if( primaryRlinkforSecRVG != null )
			{
				CERLINKObject m_rlink = new CERLINKObject(primaryRlinkforSecRVG);
				if( m_rlink.isPrimaryPause() )
				{
					// Entry text is name and host joined by a colon, for example "rvg1:hostA".
					m_combo.addItem(new StringBuffer().append(secRvg.getName()).append(":").append(secRvg.getHost())
									.toString());
					// Appended right after addItem so that combo indexes and list indexes stay
					// aligned.
					secRVGList.add(secRvg.getIData());
				}
			}
		}

		// Layout begins
		// Whole dialog layout
		getContentPane().setLayout(new BorderLayout(0, 10));

		// GridBag Layout for logical control grouping
		gbl = new GridBagLayout();
		gbc = new GridBagConstraints();

		Container c1 = new JPanel();
		c1.setLayout(gbl);

		// Column 0, row 0, anchored EAST so the label sits against the combo in column 1.
		setCons(0, 0, 1, 0);
		gbc.anchor = GridBagConstraints.EAST;
		gbc.insets = new Insets(5, 5, 0, 0);
		gbl.setConstraints(m_label, gbc);
		c1.add(m_label);

		setCons(1, 0, 1, 0);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(5, 5, 0, 5);
		gbl.setConstraints(m_combo, gbc);
		c1.add(m_combo);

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

		// BorderLayout(0, 10) leaves a 10-pixel vertical gap between the field row and the button
		// row.
		getContentPane().add(c1, "North");
		getContentPane().add(c2, "South");

	}

	private void registerKeyboardActions()
	{

		ActionListener cancelListener = new ActionListener()
		{

			public void actionPerformed(ActionEvent anEvent)
			{
				// Help clears activated, so the first Escape release after Help only re-arms the
				// flag, unless the Escape was pressed in this dialog. The next one cancels.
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

		// Escape is bound for the whole window, so it works whatever has focus. Enter acts only
		// while the combo itself has focus.
		m_combo.registerKeyboardAction(cancelListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
									   JComponent.WHEN_IN_FOCUSED_WINDOW);
		m_combo.registerKeyboardAction(escapePressListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
									   JComponent.WHEN_IN_FOCUSED_WINDOW);
		m_combo.registerKeyboardAction(okListener, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
									   JComponent.WHEN_FOCUSED);
	}

	private void onOK()
	{
		// The wait cursor covers the synchronous dispatch and is reset before the close is queued.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		resumeSecondary();

		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		// Closes whatever the outcome; resumeSecondary has already shown any error.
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

		else if( evt.getSource().equals(m_combo) )
		{
			strSecondary = (String)((JComboBox)evt.getSource()).getSelectedItem();
		}

		else if( evt.getSource().equals(m_help) )
		{
			VRTSHelp.showDocument("513", this);
			// Clearing the flag makes the next Escape release only re-arm it, unless an Escape
			// press in this dialog sets it first.
			activated = false;
		}

	}

	//------------------------------------------------------------------------
	/**
	 * Actual function which creates and calls the Dispatch method 
	 * for the secondary resume of the Rlink which is paused
	 */
	void resumeSecondary()
	{
		try
		{
			// The operation is built before the index check, but it is sent only when an entry is
			// selected.
			ISISOperation op = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_REP, VVROpCode.VVR_CONTROL_MN_REP_RESUME);

			int selIndex = m_combo.getSelectedIndex();

			if( selIndex >= 0 )
			{
				// The index is valid here because entries in secRVGList were added in step with
				// the combo items.
				IData sec_Rvg = (IData)secRVGList.elementAt(selIndex);

				CERVGObject m_secRvg = new CERVGObject(sec_Rvg);

				// The RLINK is looked up again instead of reusing the one found in init. If it is
				// gone now, an error is shown and the method returns, and onOK still closes the
				// dialog.
				primRLink = m_secRvg.getPrimaryRlinkforSecRVG();

				if( primRLink == null )
				{
					Bug.log(this, "Primary RLINK for the selected secondary was not found");
					JOptionPane.showMessageDialog(this, VVRCommon.resource.getText("ERROR_020"),
												  VVRCommon.resource.getText("ERROR_TITLE"), JOptionPane.ERROR_MESSAGE);
					return;
				}

				op.setOperationValue("ObjectId", primRLink.getId());
				// The first interface in the RLINK's interface list is used as the dispatch
				// interface.
				op.setOperationValue("InterfaceId", (GUID)primRLink.queryInterfaces().elementAt(0));

				// The resume request is sent with an empty input property set; the target is given
				// only by ObjectId and InterfaceId.
				PropertySet ps = new PropertySet();

				op.setOperationValue("InputPropertySet", ps);

				// Only success is logged; a thrown XError is the case that reaches the user.
				if( primRLink.callDispatch(op).isOperationSuccess() )
				{
					Bug.log(this, "Sucess in Resuming Secondary");
				}
			}
		}
		catch (XError xerr)
		{
			// The host name is taken from the error itself and used to build the message.
			String name = ErrorUtil.getHostName(xerr);
			ErrorUtil.displayErrorMessage(name, xerr);
		}

	}

	//------------------------------------------
	// Standard Finallizer
	//------------------------------------------
	protected void finalize()
	{
		// Runs only if the dialog is garbage-collected; it removes the listeners added in init and
		// two of the key bindings.
		m_ok.removeActionListener(this);
		m_cancel.removeActionListener(this);
		m_help.removeActionListener(this);

		m_combo.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true));
		m_combo.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true));

	}

	//------------------------------------------
	// Override javax.swing.JDialog.dispose()
	//------------------------------------------
	public void dispose()
	{
		Bug.log(this, "-------------------calling invokelater");
		// Returns at once; the real dispose runs later on the event thread through run().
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
