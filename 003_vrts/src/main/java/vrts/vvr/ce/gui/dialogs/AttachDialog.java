/*
 * Shows a modal dialog that asks how a secondary RVG should be attached, then sends one
 * start-replication request for it. The constructor runs init, which builds the widgets and picks
 * the starting choice from the primary's DCM logs and checkpoints; it then wires keys and packs.
 * Radio clicks only update flag and whether the checkpoint combo is enabled. OK, or Enter on an
 * option, runs onOK; onOK confirms a force choice, then calls attach, which turns flag and the
 * chosen checkpoint into a property set. Closing always goes through dispose, which defers the
 * real close to run on the event queue.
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

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;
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
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.VVROpCode;

/**
 * A dialog used to attach a selected Secondary RVG to its Primary RVG.
 * <p>
 * There are 3 options to choose from when attaching a secondary :
 *
 * <ol>
 * <li>When the autosynchronize option is chosen the data is synchronized
 *     using the Disk Change Map(DCM); this option is disabled when the
 *     Primary has no DCM logs
 * <li>When the Synchronize from checkpoint option is chosen then you have to
 *     select the appropriate existing checkpoint name before you proceed with
 *     the attach
 * <li>When force option is selected then the data is not synchronized between
 *     the two RVGs; the attach has to be confirmed first
 * </ol>
 *
 */

public class AttachDialog extends JDialog implements ActionListener, Runnable {

    /**
     * The RVG the dialog was opened for; init and attach both rebuild CERVGObject wrappers from it
     * to reach its primary, RDS and host.
     */
    private IData      obj;
    /**
     * Checkpoints reported by the primary; it stays an empty Vector when there is no primary, so
     * the combo loop below adds nothing.
     */
    private Vector     chkPtList;
    private JRadioButton m_force;
    private JRadioButton m_autosynch;
    private JRadioButton m_chkpt;
    private JComboBox  m_combo;
    private JButton    m_ok;
    private JButton    m_cancel;
    private JButton    m_help;
    private GridBagLayout        gbl;
    private GridBagConstraints   gbc;
    /**
     * Current attach choice, one of the three constants below. It starts as AUTOSYNCH, init may
     * switch it to FORCE, radio clicks change it, and onOK and attach read it.
     */
    private int        flag;
    /**
     * Gates the Escape-release handler; onOK and the help branch clear it, and the Escape-press
     * handler sets it again.
     */
    private boolean activated;
    private final int FORCE      = 0;
    private final int AUTOSYNCH  = 1;
    private final int CHECKPOINT = 2;
    private final int NONE       = 3;



    //for gridbagLayout
    private void setCons(int x, int y, int wd, int ht) {
	// Only position and span are set here; gbc is one shared object, so callers set anchor and
	// insets again after each call.
	gbc.gridx      = x;
	gbc.gridy      = y;
	gbc.gridwidth  = wd;
	gbc.gridheight = ht;
    }




    /**
     * Creates an attach dialog whose parent is specified by
     * <code>frame</code> and which attaches the RVG specified by
     * <code>dataObj</code>.
     */
    public AttachDialog(JFrame frame, IData dataObj) {
     	// Modal, so showing the dialog blocks its caller until the window is disposed.
     	super(frame, true);
	obj = dataObj;
	chkPtList = new Vector();
     	flag = AUTOSYNCH;
     	setTitle(VVRCommon.resource.getText("ATTACH_TITLE"));
	// init has to run before registerKeyboardActions, which registers keys on buttons init
	// creates, and pack follows both so the size fits the filled panels.
	init();
     	registerKeyboardActions();
     	pack();
     	// Starts armed so the first Escape release cancels.
     	activated = true;
     	setResizable(false);
    }



    private void init() {
	CERVGObject rvgObj = new CERVGObject( obj ) ;
	CERVGObject pRVGObj = new CERVGObject(rvgObj.getPrimary());

     	m_force = new JRadioButton(VVRCommon.resource.getText("ATTACH_FORCE"));
     	m_force.setMnemonic(VVRCommon.resource.getMnemonic("ATTACH_FORCE"));


     	m_autosynch = new JRadioButton(VVRCommon.resource.getText("ATTACH_AUTOSYNCH"));
     	m_autosynch.setMnemonic(VVRCommon.resource.getMnemonic("ATTACH_AUTOSYNCH"));
     	m_autosynch.setSelected(true);


     	m_chkpt = new JRadioButton(VVRCommon.resource.getText("CHECK_PT"));
     	m_chkpt.setMnemonic(VVRCommon.resource.getMnemonic("CHECK_PT"));

     	m_combo = new JComboBox();
     	m_combo.setEnabled(false);








	// Without a primary there is nothing to read DCM logs or checkpoints from, so the else branch
	// leaves only the force option usable.
	IData pri = new CERVGObject(obj).getPrimary();
	if(pri != null) {
	    CERVGObject priObj = new CERVGObject(pri);
	    // With no DCM logs, autosynch cannot be picked: force is preselected and flag is set to
	    // match, so OK without a click attaches with force.
	    if(!priObj.hasDCMLogs()) {
		m_force.setSelected(true);
		m_autosynch.setEnabled(false);
    		flag = FORCE;
	    }

	    chkPtList = priObj.getCheckPointList();
	    // An empty checkpoint list disables the checkpoint option; the combo then stays empty and
	    // disabled.
	    if(chkPtList.size() == 0)
	    	m_chkpt.setEnabled(false);
	}
	else {
	    m_chkpt.setEnabled(false);
	    m_force.setSelected(true);
	    m_autosynch.setEnabled(false);
	    flag = FORCE;
	}
	// Each checkpoint is listed by its toString text, and attach later sends that same text.
	m_combo.removeAllItems();
	for(int i=0; i < chkPtList.size(); i++)
	    m_combo.addItem(chkPtList.elementAt(i).toString());

     	m_force.addActionListener(this);
     	m_autosynch.addActionListener(this);
     	m_chkpt.addActionListener(this);
     	// Combo events also reach actionPerformed but match none of its branches, so picking a
     	// checkpoint only changes the selection that attach reads.
     	m_combo.addActionListener(this);



     	getContentPane().setLayout(new BorderLayout(0,10));
     	gbl = new GridBagLayout();
     	gbc = new GridBagConstraints();

     	JPanel panel1 = new JPanel();
     	panel1.setLayout(gbl);

     	// Autosynch and force sit in column 0, rows 1 and 2; the checkpoint option spans rows 3
     	// and 4 with the combo beside it in column 1.
     	setCons( 0,1,1,1);
     	gbc.anchor   = GridBagConstraints.WEST;
     	gbc.insets   = new Insets(5,5,0,0);
     	gbl.setConstraints(m_autosynch, gbc);
     	panel1.add(m_autosynch);



     	setCons( 0,2,1,1);
     	gbc.anchor   = GridBagConstraints.WEST;
     	gbc.insets   = new Insets(5,5,0,0);
     	gbl.setConstraints(m_force, gbc);
     	panel1.add(m_force);




     	setCons(0,3,1,2);
     	gbc.anchor   = GridBagConstraints.EAST;
     	gbc.insets   = new Insets(5,5,0,0);
     	gbl.setConstraints(m_chkpt, gbc);
     	panel1.add(m_chkpt);




     	setCons(1,3,1,2);
     	gbc.anchor   = GridBagConstraints.WEST;
     	gbc.insets   = new Insets(5,5,0,5);
     	gbl.setConstraints(m_combo, gbc);
     	panel1.add(m_combo);


     	// Grouping makes the three options mutually exclusive, so exactly one matches flag at a
     	// time.
     	ButtonGroup bgroup = new ButtonGroup();
     	bgroup.add(m_force);
     	bgroup.add(m_autosynch);
     	bgroup.add(m_chkpt);


     	m_ok = new JButton(VVRCommon.resource.getText("OK"));
     	m_ok.addActionListener(this);
     	m_ok.setMnemonic(VVRCommon.resource.getMnemonic("OK"));

     	m_cancel = new JButton(VVRCommon.resource.getText("CANCEL"));
     	m_cancel.setMnemonic(VVRCommon.resource.getMnemonic("CANCEL"));
     	m_cancel.addActionListener(this);

     	m_help = new JButton(VVRCommon.resource.getText("HELP"));
     	m_help.setMnemonic(VVRCommon.resource.getMnemonic("HELP"));
     	m_help.addActionListener(this);


     	// Holds OK, Cancel and Help in a row along the bottom of the dialog.
     	JPanel panel2 = new JPanel();

     	panel2.add(m_ok);
     	panel2.add(m_cancel);
     	panel2.add(m_help);


     	getContentPane().add(panel1, BorderLayout.NORTH);
     	getContentPane().add(panel2, BorderLayout.SOUTH);


    }


    // Escape cancels the dialog, Enter on an option confirms it


    private void registerKeyboardActions() {
    	ActionListener escListener = new ActionListener() {
    	    public void actionPerformed(ActionEvent e) {
    	    	// The Escape stroke fires on key release. After a declined force confirmation or
    	    	// opening help, activated is false, so the next Escape not pressed in this dialog is
    	    	// swallowed once and the flag re-arms; any later Escape cancels.
    	    	if(activated == true)
    	    	    onCancel();
    	    	activated = true;
    	    }
    	};
    	// An Escape press in this dialog starts a new keystroke here, so its release is honoured.
    	ActionListener escPressListener = new ActionListener() {
    	    public void actionPerformed(ActionEvent e) {
    	    	activated = true;
    	    }
    	};
    	ActionListener enListener = new ActionListener() {
    	    public void actionPerformed(ActionEvent e) {
    	    	onOK();
    	    }
    	};


    	// Escape is bound to the cancel button with WHEN_IN_FOCUSED_WINDOW, so it works wherever
    	// focus is in the dialog; press and release are separate strokes with separate handlers.
    	m_cancel.registerKeyboardAction(escListener,
	    KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
	    JComponent.WHEN_IN_FOCUSED_WINDOW);
    	m_cancel.registerKeyboardAction(escPressListener,
	    KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
	    JComponent.WHEN_IN_FOCUSED_WINDOW);

    	// Enter is taken on release and only while the option itself has focus; it confirms
    	// whatever flag holds at that moment.
    	m_force.registerKeyboardAction(enListener,
	    KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
	    JComponent.WHEN_FOCUSED);

    	m_autosynch.registerKeyboardAction(enListener,
	    KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
	    JComponent.WHEN_FOCUSED);


    	m_chkpt.registerKeyboardAction(enListener,
	    KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
	    JComponent.WHEN_FOCUSED);

	m_combo.registerKeyboardAction(enListener,
	    KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
	    JComponent.WHEN_FOCUSED);

    }


    private void onOK() {
    	// The wait cursor stays for the whole request unless a force choice is declined.
    	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
   	// Force skips synchronization, so it needs a Yes; on No the dialog stays open with the default
   	// cursor again.
   	if(flag == FORCE) {
    	    int retValue = JOptionPane.showConfirmDialog(
	    	this,
    		VVRCommon.resource.getText("ATTACH_CONFIRM"),
    		VVRCommon.resource.getText("ATTACH_TITLE"),
    		JOptionPane.YES_NO_OPTION);
    	    if(retValue == JOptionPane.YES_OPTION) {
    	        attach();
    		dispose();
    	    }
    	    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    	    activated = false;
    	}
    	else {
    	    // Autosynch and checkpoint choices attach at once, without asking.
    	    attach();
    	    dispose();
    	}

    }




    /**
     * Closes without sending anything.
     */
    private void onCancel() {
		dispose();
    }


    /**
     * Radio clicks only record the choice and enable the combo for the checkpoint option; nothing
     * is sent until onOK.
     */
    public void actionPerformed(ActionEvent evt) {
        if( evt.getSource().equals(m_force) ) {
	   m_combo.setEnabled(false);
    	    flag = FORCE;
    	}
    	else if(evt.getSource().equals(m_autosynch)) {
	   m_combo.setEnabled(false);
    	    flag = AUTOSYNCH;
    	}
    	else if(evt.getSource().equals(m_chkpt)) {
	   m_combo.setEnabled(true);
    	    flag = CHECKPOINT;
    	}

    	else if(evt.getSource().equals(m_ok)) {
	   onOK();
	}
	else if(evt.getSource().equals(m_cancel)) {
	   onCancel();
	}
	else if(evt.getSource().equals(m_help)) {
	   // Opening help clears activated, so one Escape release not pressed in this dialog is
	   // ignored before Escape cancels again.
	   VRTSHelp.showDocument("521", this);
	   activated = false;
	}
    }


    /**
     * The request targets the RDS that contains the RVG, not the RVG itself, using the RDS id and
     * the first interface it reports. Input properties depend on flag: force and autosynch add
     * OPT_FLAGS, checkpoint adds RVG_CHECKPOINT, and every call adds RDS_SEC_HOST.
     */
    public void attach() {
    	try {
	    ISISOperation op = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_RDS, VVROpCode.VVR_CONTROL_MN_RDS_STARTREP);
            CERVGObject rvgObj = new CERVGObject(obj);
            IData rdsObj = rvgObj.getRDS();
	    op.setOperationValue("ObjectId", rdsObj.getId());
    	    op.setOperationValue("InterfaceId", (GUID) rdsObj.queryInterfaces().elementAt(0));
    	    PropertySet ips = new PropertySet();





    	    // Force sends 256 and autosynch sends 64 as the OPT_FLAGS value, both with property
    	    // type 3.
    	    if((flag == FORCE) || (flag == AUTOSYNCH)) {
    		Property prop = new Property();
    		prop.setKey("OPT_FLAGS");
		prop.setPropertyType(3);
		if(flag == FORCE)
    		  prop.setValue(new Uint32(256));
		if(flag == AUTOSYNCH)
		  prop.setValue(new Uint32(64));
    		ips.insert(prop);
    	    }
    	    if(flag == CHECKPOINT) {
		// The combo's current item, sent as a Unicode string under property type 7.
		String selChkPt = (String) m_combo.getSelectedItem();
    		Property prop2 = new Property();
    		prop2.setKey("RVG_CHECKPOINT");
		prop2.setPropertyType(7);
    		prop2.setValue(new UnicodeString(selChkPt));
    		ips.insert(prop2);
    	    }



    	    // Names the host of the RVG this dialog was opened for.
    	    Property prop3 = new Property();
    	    prop3.setKey("RDS_SEC_HOST");
	    prop3.setPropertyType(7);
    	    prop3.setValue(new UnicodeString(rvgObj.getHost()));
    	    ips.insert(prop3);


    	    op.setOperationValue("InputPropertySet", ips);
    	    // Only success is logged here; an XError thrown while building or sending the request
    	    // is shown by ErrorUtil with the host name taken from the error.
    	    if(rdsObj.callDispatch(op).isOperationSuccess())
    	    	Bug.log(this, "Sucess in Attaching Secondary");
    	}
    	catch(XError err) {
    	    ErrorUtil.displayErrorMessage(ErrorUtil.getHostName(err), err);
    	}
    }

    /**
     * Detaches this dialog from every component it listens to.
     */
    protected void finalize() {
    	m_force.removeActionListener(this);
    	m_autosynch.removeActionListener(this);
    	m_chkpt.removeActionListener(this);
    	m_combo.removeActionListener(this);
    	m_help.removeActionListener(this);
    	m_ok.removeActionListener(this);
    	m_cancel.removeActionListener(this);
    }

    /**
     * Closing is deferred by queueing this object on the event thread; callers such as onOK return
     * before the window goes away, and run then performs the real dispose.
     */
    public void dispose() {
		Bug.log(this, "-------------------calling invokelater");
        SwingUtilities.invokeLater( this );
    }

    /**
     * The deferred half of dispose; it calls the JDialog dispose that the override above replaces.
     */
    public void run() {
		Bug.log(this, "--------------------calling super.dispose()");
		super.dispose();
	}


}
