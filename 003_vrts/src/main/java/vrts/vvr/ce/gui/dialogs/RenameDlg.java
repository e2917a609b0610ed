package vrts.vvr.ce.gui.dialogs;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.utils.XErrorHelper;
import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.gui.widgets.SizedTextField;
import vrts.vvr.utils.VVROpCode;

/**
 * Class: RenameDlg
 *
 * This class is used to provide the GUI method to Rename the VVR Objects
 *
 */

public class RenameDlg extends JDialog implements ActionListener
{
	private JPanel dlgPanel = new JPanel();
	private JButton m_ok = new JButton(VVRCommon.resource.getText("OK"));
	private JButton m_cancel = new JButton(VVRCommon.resource.getText("CANCEL"));
	private JButton m_help = new JButton(VVRCommon.resource.getText("HELP"));

	private JLabel m_newNameLbl = new JLabel(VVRCommon.resource.getText("REN_NEW_NAME"));
	private JLabel m_oldNameLbl = new JLabel(VVRCommon.resource.getText("REN_OLD_NAME"));
	/**
	 * The length given here is replaced in jbInit: 27 for a replicated data set, 31 otherwise.
	 */
	private SizedTextField m_newName = new SizedTextField(15, 27);
	private JTextField m_oldName = new JTextField(15);

	// VVR Object to be renamed
	private IData vvrObj;
	private boolean activated;

	/**
	 * Opens the dialog
	 * @param  frame the parent frame used to center the dialog
	 */
	public RenameDlg(Frame frame, IData iobj)
	{
		// Passes a null title; jbInit sets it once the object type is known.
		super(frame, null, true);
		try
		{
			vvrObj = iobj;

			jbInit();

			registerKeyboardActions();

			pack();

			//Center the dialog on Screen
			setLocationRelativeTo(frame);

			setResizable(false);
			activated = true;
		}
		catch (Exception e)
		{
			// Any setup exception is only printed, and the constructor still returns the dialog.
			e.printStackTrace();
		}
	}

	/**
	 * Initializes the dialog
	 */
	private void jbInit() throws Exception
	{
		//Declare some variables here
		String titleMsg;
		VISISObject vObj = null;

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();

		//GUI components to Localize
		m_ok.setMnemonic(VVRCommon.resource.getMnemonic("OK"));
		m_cancel.setMnemonic(VVRCommon.resource.getMnemonic("CANCEL"));
		m_help.setMnemonic(VVRCommon.resource.getMnemonic("HELP"));

		m_ok.setActionCommand("ok");
		m_cancel.setActionCommand("cancel");
		m_help.setActionCommand("help");

		// Register the ActionListener for these buttons
		m_ok.addActionListener(this);
		m_cancel.addActionListener(this);
		m_help.addActionListener(this);

		//Set the Title for the dialog and the size of the entry field
		if( vvrObj.getType().equals("vrts_vvr_replicateddataset") )
		{
			titleMsg = VVRCommon.resource.getText("REN_RDS_TITLE");
			m_newName.SetSize(27);
		}
		else
		{
			titleMsg = VVRCommon.resource.getText("REN_RVG_TITLE");
			m_newName.SetSize(31);
		}

		setTitle(titleMsg);

		vObj = new VISISObject(vvrObj);

		//set the Existing Name
		m_oldName.setText(vObj.getName());

		//The existing name is shown read-only
		m_oldName.setEditable(false);

		m_newName.SetIdentifier(true); //by default turns it off i.e. it alows any data

		dlgPanel.setLayout(gridbag);

		c.anchor = GridBagConstraints.WEST;

		c.gridwidth = 1;
		c.insets = new Insets(15, 10, 0, 10);

		dlgPanel.add(m_oldNameLbl, c);
		dlgPanel.add(Box.createHorizontalStrut(5));
		// REMAINDER ends the row, so the old and new names each get their own row. It is still set
		// when the button panel is added, which puts that panel on a row of its own.
		c.gridwidth = GridBagConstraints.REMAINDER;
		dlgPanel.add(m_oldName, c);

		c.gridwidth = 1;
		dlgPanel.add(m_newNameLbl, c);
		dlgPanel.add(Box.createHorizontalStrut(5));
		c.gridwidth = GridBagConstraints.REMAINDER;
		dlgPanel.add(m_newName, c);

		//New name field is editable so make this as default
		m_newName.requestDefaultFocus();

		JPanel tempPanel = new JPanel(new BorderLayout(10, 0));
		tempPanel.add(m_ok, BorderLayout.WEST);
		tempPanel.add(m_cancel);
		tempPanel.add(m_help, BorderLayout.EAST);

		c.anchor = GridBagConstraints.SOUTH;
		c.insets = new Insets(15, 0, 10, 0);

		dlgPanel.add(tempPanel, c);

		getContentPane().add(dlgPanel);
	}

	private void registerKeyboardActions()
	{

		ActionListener cancelListener = new ActionListener()
		{
			public void actionPerformed(ActionEvent anEvent)
			{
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

		// Escape is bound once, on the read-only field, but fires from anywhere in the window.
		// Enter is bound on each field and works only while that field has focus.
		m_oldName.registerKeyboardAction(cancelListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
										 JComponent.WHEN_IN_FOCUSED_WINDOW);
		m_oldName.registerKeyboardAction(escapePressListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
										 JComponent.WHEN_IN_FOCUSED_WINDOW);
		m_oldName.registerKeyboardAction(okListener, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
										 JComponent.WHEN_FOCUSED);

		m_newName.registerKeyboardAction(okListener, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
										 JComponent.WHEN_FOCUSED);
	}

	private void onOK()
	{
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// False only for a null or blank new name. The message is shown and the field cleared, and
		// the dialog stays open so a new name can be entered.
		if( !renameVVRObject() )
		{
			activated = false;
			JOptionPane.showMessageDialog(this, new String("Empty String not allowed"));
			m_newName.setText("");
		}
		else
		{
			dispose();
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	private void onCancel()
	{
		//On Cancel button pressed close and destroy the dialog
		dispose();
	}

	/**
	 * Method to perform Action events
	 * @param  evt event object
	 */
	public void actionPerformed(ActionEvent evt)
	{
		String cmdText = evt.getActionCommand();

		// The three checks are independent ifs; each command string matches only one of them.
		if( cmdText.equals(new String("ok")) )
		{
			onOK();
		}

		if( cmdText.equals(new String("cancel")) )
		{
			onCancel();
		}

		if( cmdText.equals(new String("help")) )
		{
			this.setVisible(true);
			VRTSHelp.showDocument("ch1_html_101461");
			activated = false;
		}
	}

	/**
	 * Used to RENAME the RVG/RDS 
	 * @return boolean - true if valid else false
	 */

	private boolean renameVVRObject()
	{
		boolean check = true;

		if( m_newName.getText() == null )
		{
			check = false;
		}
		else
		{
			// Surrounding spaces are dropped, e.g. " rvg2 " is sent as "rvg2".
			String tmpName = m_newName.getText().trim();

			if( tmpName.length() == 0 )
			{
				check = false; //if Name is empty return false
			}
			else
			{ //Only when Name is not empty check if it is same as previous Name
				// A name equal to the current one sends nothing and still returns true.
				if( !tmpName.equals(m_oldName.getText()) )
				{
					try
					{
						ISISOperation op = null;

						IData nObj = this.vvrObj;

						PropertySet ps = new PropertySet();

						// RVGs get a second property, RVG_FLAGS=2, and use a different operation.
						// Every other type sends NEW_NAME alone.
						if( nObj.getType().equals("vrts_vvr_replicatedvolumegroup") )
						{
							op = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_RVG, VVROpCode.VVR_CONTROL_MN_RVG_CHANGE);
							Property pRvgName = new Property();

							pRvgName.setKey("NEW_NAME");
							pRvgName.setPropertyType(7);

							pRvgName.setValue(new UnicodeString(tmpName));

							ps.insert(pRvgName);

							Property pRvgFlags = new Property();

							pRvgFlags.setKey("RVG_FLAGS");
							pRvgFlags.setPropertyType(3);

							pRvgFlags.setValue(new Uint32(2));
							ps.insert(pRvgFlags);
						}
						else
						{
							op = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_RDS, VVROpCode.VVR_CONTROL_MN_RDS_RENAME);
							Property pRdsName = new Property();

							pRdsName.setKey("NEW_NAME");
							pRdsName.setPropertyType(7);

							pRdsName.setValue(new UnicodeString(tmpName));

							ps.insert(pRdsName);
						}

						op.setOperationValue("InputPropertySet", ps);

						op.setOperationValue("ObjectId", this.vvrObj.getId());
						op.setOperationValue("InterfaceId", (GUID)this.vvrObj.queryInterfaces().elementAt(0));

						if( this.vvrObj.callDispatch(op).isOperationSuccess() )
						{
							Bug.log("Sucess in Renaming the Object");
						}
					}
					catch (XError xerr)
					{
						// The error is reported with an empty object name. check stays true, so no
						// empty-name message follows.
						String objName = new String();
						new XErrorHelper();
						XErrorHelper.processXError(objName, xerr);
					}
				}
			}
		}
		return check;
	}

	//------------------------------------------
	// Standard Finallizer
	//------------------------------------------
	protected void finalize()
	{
		m_ok.removeActionListener(this);
		m_cancel.removeActionListener(this);
		m_help.removeActionListener(this);

		m_oldName.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true));
		m_oldName.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true));

		m_newName.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true));

	}

}
