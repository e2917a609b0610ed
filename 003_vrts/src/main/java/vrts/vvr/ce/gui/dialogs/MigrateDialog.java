/*
 * Modal dialog that lets the user pick a secondary RVG of a replicated data set and sends a
 * migrate request to the data set object. init asks a CERDSObject for the secondaries. It fills
 * the combo with "name : host" entries and stores the matching IData in secRVGList in the same
 * order, so a combo index is also a list index. OK runs migrate on the event thread under a wait
 * cursor and closes the dialog. Cancel and an Escape release close without sending, and the
 * activated flag lets Help make one Escape release be skipped. The request names the current
 * primary RVG and the host of the chosen secondary.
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
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.help.VRTSHelp;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.util.ErrorUtil;
import vrts.vvr.utils.objects.CERDSObject;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.VVROpCode;

public class MigrateDialog extends JDialog 
						implements ActionListener, Runnable {

	/**
	 * Data set object. The operation is addressed to it, and both init and migrate wrap it in
	 * CERDSObject to read the secondaries and the primary.
	 */
	private IData obj;
	private String strSecondary;
	/**
	 * IData of each listed secondary, at the same index as its combo item.
	 */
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

	public MigrateDialog(JFrame parent,IData dsData) {
		super(parent,true);
		obj = dsData;
		
		setTitle(VVRCommon.resource.getText("MIGRATE_TITLE"));
		
		init();
		
		registerKeyboardActions();

		activated = true;
		
		pack();
		setResizable(false);

	}

	private void init() {

		m_label = new JLabel(VVRCommon.resource.getText("SEC_NAME"),
							SwingConstants.RIGHT);
		m_combo = new JComboBox();

		CERDSObject cerdsObject = new CERDSObject(obj);
		Vector secRvgs = new Vector();
		secRVGList = new Vector();
		// getSecondaries fills secRvgs and returns the count used as the loop bound. With a count
		// of zero the combo stays empty, and getSelectedIndex later returns -1.
		int totalSecondaries = cerdsObject.getSecondaries(secRvgs);
    
		for(int secno = 0;secno < totalSecondaries;secno++) {
			CERVGObject cervgObject = new CERVGObject(
					(IData)secRvgs.elementAt(secno));
			// Example: a secondary named rvgB on host h2 shows as "rvgB : h2" at the same index as
			// its IData in secRVGList.
			m_combo.addItem(cervgObject.getName() + " : " + 
								cervgObject.getHost());
			secRVGList.add((IData)secRvgs.elementAt(secno));
		}

		
		
		getContentPane().setLayout(new BorderLayout(0,10));

		gbl = new GridBagLayout();
		gbc = new GridBagConstraints();
		// HORIZONTAL fill lets the label and the combo stretch to their cell width.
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
	
	/**
	 * Escape release cancels only while activated is true and then re-arms the flag, and Escape
	 * press also re-arms it. Enter release on the focused combo acts as OK. The Escape bindings
	 * use WHEN_IN_FOCUSED_WINDOW, so they fire from anywhere in the dialog.
	 */
	private void registerKeyboardActions() {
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
	 * There is no selection check here. migrate returns without sending when nothing is selected,
	 * and the dialog closes in either case.
	 */
	private void onOK() {
		
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		migrate();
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
			VRTSHelp.showDocument("516",this);
			// Makes the next Escape release be ignored once instead of cancelling this dialog, unless
			// the Escape is pressed in this dialog.
			activated = false;
		}
	}

	/**
	 * Builds an RDS migrate operation for obj. It adds, in order, RDS_PRI_RVG with the current
	 * primary RVG name, RDS_PRI_HOST with the selected secondary's host, and OPT_FLAGS as a
	 * Uint32. An XError is reported through ErrorUtil.
	 */
	void migrate() {

		try {

			ISISOperation migrateOp = new
				ISISOperation(VVROpCode.VVR_CONTROL_MJ_RDS, VVROpCode.VVR_CONTROL_MN_RDS_MIGRATE);
			migrateOp.setOperationValue("ObjectId",obj.getId());
			migrateOp.setOperationValue("InterfaceId",
					(GUID)obj.queryInterfaces().elementAt(0));

			PropertySet prpset = new PropertySet();

			// The primary is read from the data set at send time, not when the dialog was built.
			CERDSObject cerdsObject = new CERDSObject(obj);
			IData primaryRvgObj = cerdsObject.getPrimary();
			CERVGObject cervgObject = new CERVGObject(primaryRvgObj);

			Property newRvgProp = new Property();
			newRvgProp.setKey("RDS_PRI_RVG");
			newRvgProp.setPropertyType(7);
			newRvgProp.setValue(new UnicodeString(cervgObject.getName()));

			prpset.insert(newRvgProp);
			
			// This check comes after the primary name is added but before any dispatch, so with no
			// selection the partly built set is dropped and no request is sent.
			int index = m_combo.getSelectedIndex();
			// No secondary selected (e.g. the RDS has none)
			if (index < 0)
				return;
			// Example: with items [rvgA : h1, rvgB : h2] and index 1 chosen, record is rvgB's
			// IData, and RDS_PRI_HOST becomes h2.
			IData record = (IData)(secRVGList.elementAt(index));
			
			cervgObject = new CERVGObject(record);
			Property newHostProp = new Property();
			newHostProp.setKey("RDS_PRI_HOST");
			newHostProp.setPropertyType(7);
			newHostProp.setValue(new UnicodeString(cervgObject.getHost()));

			prpset.insert(newHostProp);

			Property optionProp = new Property();
			optionProp.setKey("OPT_FLAGS");
			optionProp.setPropertyType(3);
			optionProp.setValue(new Uint32(4));

			prpset.insert(optionProp);

			migrateOp.setOperationValue("InputPropertySet",prpset);

			
			// Dispatched through the data set object; only success is logged.
			if(obj.callDispatch(migrateOp).isOperationSuccess())
				Bug.log(this,"Sucess in Migration");
				
		} catch (XError xerror) {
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
