/*
 * Modal dialog that edits a replication link's mode, SRL protection, packet size, latency
 * protection and its high and low marks, then applies them to one or two links. The constructor
 * builds the layout, binds keys and preloads the controls from the primary link, or from the
 * secondary when no primary is given. On OK the marks are checked, then changeReplicationSettings
 * turns the selected combo indices into wire values through the two value arrays, packs them into
 * a property set and dispatches a change operation, first to the secondary link and then, after a
 * pause, to the primary. The shared activated flag decides whether an Escape release closes the
 * dialog. Closing is deferred onto the event queue through run.
 */
package vrts.vvr.ce.gui.dialogs;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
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
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.Uint32;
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

/**
 * Implements Runnable so that dispose can hand the dialog to invokeLater and run can finish the
 * close later.
 */
public class ChangeRepSetDialog extends JDialog implements ActionListener,Runnable {

    /**
     * Primary link; may be null, in which case only the secondary is changed and the secondary
     * supplies the initial values.
     */
    private IData primRLink;
    /**
     * Secondary link; always the first target of a change, and the source of initial values when
     * there is no primary.
     */
    private IData secRLink;

    /**
     * Wire values for SRL and latency protection, indexed by combo position: the four SRL items
     * line up with all four entries and the three latency items with the first three, so index 3
     * can only come from SRL protection.
     */
    private final String [] propValueArray   = { "off", "override", "fail", "dcm" };
    /**
     * Wire values for RLINK_SYNCHRONOUS, indexed by the replication mode combo: the first item
     * maps to "fail", the second to "off" and the third to "override".
     */
    private final String [] propRepModeValueArray = { "fail", "off", "override" };
      
    //called when the list is selected and the user presses escape, another
    //escape is then send to the dialog and it goes down. Until we find a
    //workaround this hack will care about it, by ignoring the next escape
    //on the dialog
    private boolean activated ;
    /**
     * Numeric-only mark fields, enabled and filled only while latency protection is not OFF.
     */
    private SizedTextField    m_highMark;
    private SizedTextField    m_lowMark;
    private JComboBox   m_repMode;
    private JComboBox   m_srlProt; 
    private JComboBox   m_latProt;
    private JComboBox   m_packetSize;
    private JButton m_ok;
    private JButton m_cancel ;
    private JButton m_help;

    /**
     * Used only by repPanel; the content pane and the latency panel each get their own
     * GridBagLayout instance.
     */
    private GridBagLayout gbl;
    /**
     * A single constraints object is reused for every cell, so fill and insets carry over between
     * calls. Adding a component copies the constraints, so later edits don't move components
     * already placed.
     */
    private GridBagConstraints gbc;
    /**
     * Sets only position and span on the shared gbc, leaving fill and insets as they were last
     * set.
     */
    private void setCons(int x, int y, int rx, int ry)
    {
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = rx;
        gbc.gridheight = ry;
    }  

    private JLabel m_highMarklabel;
    private JLabel m_lowMarklabel;

    /**
     * Order matters: init creates the controls the later steps use, and setCurrentValues runs
     * after the latency listener is attached. Selecting the latency index therefore fires that
     * listener, which fills or clears the mark fields before pack sizes the dialog.
     */
    public ChangeRepSetDialog (JFrame frame,
                                            IData primRLink, IData secRLink
                                          ) 
    {         
        super (frame, true);
        this.primRLink = primRLink;
        this.secRLink = secRLink;
        // Starts true so the first Escape release closes the dialog.
        activated = true;
        init();
        registerKeyboardActions();
        setCurrentValues();
        setTitle(vrts.vvr.ce.VVRCommon.resource.getText("CHNGREPSET_TITLE"));
        pack();
        setResizable( false );
    }

    /**
     * Builds the controls and three panels: repPanel with mode, SRL protection and packet size, an
     * etched latency panel with the marks, and a button row, stacked in column 1 of the content
     * pane.
     */
    private void init() {
        JLabel repLbl = new JLabel ( VVRCommon.resource.getText("REPLICATION_MODE"), JLabel.RIGHT );       
        JLabel srlProtLbl = new JLabel( VVRCommon.resource.getText("SRL_PROTECTION"), JLabel.RIGHT );
        JLabel latProtLbl = new JLabel ( VVRCommon.resource.getText("LATENCY_PROTECTION"), JLabel.RIGHT );     

        m_highMarklabel = new JLabel ( VVRCommon.resource.getText("HIGH_MARK"), JLabel.RIGHT );    
        m_lowMarklabel = new  JLabel( VVRCommon.resource.getText("LOW_MARK"), JLabel.RIGHT );

        JLabel packetSizeLbl = new JLabel ( VVRCommon.resource.getText("PACKET_SIZE"), JLabel.RIGHT );
        
        m_highMark = new SizedTextField ( 6, 9 );      
        m_lowMark = new SizedTextField ( 6, 9 );   
        m_highMark.SetNumeric( true );
        m_lowMark.SetNumeric( true );
        final String [] repModeItems = { 
                VVRCommon.resource.getText("SYNCHRONOUS"),
                VVRCommon.resource.getText("ASYNCHRONOUS"),
                VVRCommon.resource.getText("SOFT_SYNCHRONOUS") };
      
        final String [] srlProtItems = { 
                        VVRCommon.resource.getText("OFF"),
                        VVRCommon.resource.getText("OVERRIDE"),
                        VVRCommon.resource.getText("FAIL"),
                        VVRCommon.resource.getText("DCM") };

        final String [] latProtItems = { 
                        VVRCommon.resource.getText("OFF"),
                        VVRCommon.resource.getText("OVERRIDE"),
                        VVRCommon.resource.getText("FAIL") };

        // Packet sizes in kilobytes; setCurrentValues divides the link's byte value by 1024 and
        // changeReplicationSettings multiplies it back.
        final Integer [] packetSizeItems = { 
                        new Integer(8), 
                        new Integer(16), 
                        new Integer(32), 
                        new Integer(64), 
                        new Integer(128), 
                        new Integer(256) };
        m_repMode = new JComboBox(repModeItems);       
        m_srlProt = new JComboBox (srlProtItems);
        m_latProt = new JComboBox( latProtItems );

        m_packetSize = new JComboBox ( packetSizeItems );
        // Only the latency combo and the buttons report to actionPerformed; the other combos need
        // no reaction to a change.
        m_latProt.addActionListener(this);
        // Stay disabled until a latency protection other than OFF is selected.
        m_highMark.setEnabled(false);
        m_lowMark.setEnabled(false);

        getContentPane().setLayout(new GridBagLayout());        
        gbl = new GridBagLayout();
        gbc = new GridBagConstraints();
        
        //the replication mode panel
        Container repPanel = new JPanel();
        repPanel.setLayout(gbl);
        // This HORIZONTAL fill is set only once and stays in effect for every later cell,
        // including the latency panel and the three stacked panels.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        setCons(0,1,1,1);
        gbc.insets = new Insets(5,5,0,0);
        gbl.setConstraints(repLbl,gbc);
        repPanel.add(repLbl);
            
        setCons(1,1,1,1);
        gbc.insets = new Insets(5,5,0,5);
        gbl.setConstraints(m_repMode,gbc);
        repPanel.add(m_repMode);
        
        setCons(0,2,1,1);
        gbc.insets = new Insets(5,5,0,0);
        gbl.setConstraints(srlProtLbl,gbc);
        repPanel.add(srlProtLbl);
                    
        setCons(1,2,1,1);
        gbc.insets = new Insets(5,5,0,5);
        gbl.setConstraints(m_srlProt,gbc);
        repPanel.add(m_srlProt);

        setCons(0, 3,1,1);
        gbc.insets = new Insets(5,5,0,0);
        gbl.setConstraints( packetSizeLbl,gbc );
        repPanel.add( packetSizeLbl  );

        setCons(1, 3,1,1);
        gbc.insets = new Insets(5,5,0,5);
        gbl.setConstraints( m_packetSize,gbc);
        repPanel.add( m_packetSize);


        JPanel latProtPanel = new JPanel();

        latProtPanel.setLayout( new GridBagLayout() );
        setCons(0, 1, 1,1 );
        gbc.insets = new Insets(5,5,0,0);        
        latProtPanel.add( latProtLbl, gbc );

        setCons(1, 1,1,1 );
        gbc.insets = new Insets(5,5,0,5);
        latProtPanel.add( m_latProt,gbc );

        setCons(0, 2,1,1 );
        gbc.insets = new Insets(5,5,0,0);
        latProtPanel.add( m_highMarklabel,gbc );

        setCons(1, 2,1,1 );
        gbc.insets = new Insets(5,5,0,5);
        latProtPanel.add( m_highMark, gbc );

        setCons(0, 3,1,1 );
        gbc.insets = new Insets(5,5,0,0);        
        latProtPanel.add( m_lowMarklabel,gbc );

        setCons(1, 3,1,1 );
        gbc.insets = new Insets(5,5,0,5);
        latProtPanel.add(m_lowMark,gbc );
        latProtPanel.setBorder( BorderFactory.createEtchedBorder() );

        //the button panel
        m_ok = new JButton ( VVRCommon.resource.getText("OK") );
        m_ok.addActionListener(this);
        m_ok.setMnemonic(VVRCommon.resource.getMnemonic("OK"));

        m_cancel = new JButton ( VVRCommon.resource.getText("CANCEL") );
        m_cancel.setMnemonic(VVRCommon.resource.getMnemonic("CANCEL"));
        m_cancel.addActionListener(this);
        
        m_help = new JButton ( VVRCommon.resource.getText("HELP") );
        m_help.setMnemonic(VVRCommon.resource.getMnemonic("HELP"));
        m_help.addActionListener(this);
        
        Container buttonPanel = new JPanel();
        buttonPanel.add(m_ok);
        buttonPanel.add(m_cancel) ;   
        buttonPanel.add(m_help);
        
        // Row 0 gets 10-pixel insets all round; the next two rows drop the top inset, so the gap
        // between panels stays 10 pixels.
        gbc.insets = new Insets(10,10,10,10);
        setCons(1,0,1,1);
        getContentPane().add(repPanel,gbc);

        gbc.insets = new Insets(0,10,10,10);
        setCons(1,1,1,1);
        getContentPane().add(latProtPanel,gbc);

        setCons(1,2,1,1);
        getContentPane().add(buttonPanel,gbc);     
    }

    /**
     * Loads the combos from the primary link when present, else from the secondary; any code
     * outside the listed cases falls back to the first item.
     */
    private void setCurrentValues () {
        CERLINKObject RLINKObj ;
        if( primRLink != null)
            RLINKObj  = new CERLINKObject( primRLink );
        else
            RLINKObj = new CERLINKObject( secRLink );
        
        // Replication mode codes 8, 9 and 10 select the first, second and third mode item.
        switch( RLINKObj.getReplicationMode() ) {
            case 8:
                m_repMode.setSelectedIndex( 0 );
                break;
            case 9:
                m_repMode.setSelectedIndex( 1 ); 
                break;
            case 10:
                m_repMode.setSelectedIndex( 2 );              
                break;
            default:
                m_repMode.setSelectedIndex( 0 );
                break;
        
        }
        // SRL codes are not in combo order: 4 selects OFF, 6 OVERRIDE, 5 FAIL and 7 DCM.
        switch( RLINKObj.getSRLProt() ) {
            case 4:
                m_srlProt.setSelectedIndex(0);
                break;
            case 5:
                m_srlProt.setSelectedIndex(2);
                break;
            case 6:
                m_srlProt.setSelectedIndex(1);
                break;
            case 7:
                m_srlProt.setSelectedIndex(3);
                break;
            default:
                m_srlProt.setSelectedIndex(0);
                break;
        }
        // The rlink holds bytes and the combo kilobytes; a size not in the list keeps 8.
        m_packetSize.setSelectedItem(new Integer(RLINKObj.getPacketSize().intValue() / 1024));


        // Latency codes are not in combo order either: 1 selects OFF, 3 OVERRIDE and 2 FAIL. The
        // selection fires the combo's action event, which sets up the mark fields.
        switch( RLINKObj.getLatencyProt() ) {
            case 1:
                m_latProt.setSelectedIndex(0);
                break;
            case 2:
                m_latProt.setSelectedIndex(2);
                break;
            case 3:
                m_latProt.setSelectedIndex(1);
                break;
            default:
                m_latProt.setSelectedIndex( 0);
                break;
        }
    }


    /**
     * Escape is bound at window level on the mode combo, so it works wherever focus is; Enter is
     * bound on each input control only while it has focus, and acts like OK.
     */
    private void registerKeyboardActions() {
    //register the escape and enter keyboard actions with the input
    //components of the dialog
    ActionListener action1 = new ActionListener() {
    public void actionPerformed ( java.awt.event.ActionEvent e)
    {
        // Closes on release only while the flag is set. A message box or help clears it, so one
        // release whose press this dialog didn't see is swallowed, and the flag is then reset.
        if( activated )
            onCancel();
        activated = true;
    }
    };

    // An Escape press in this dialog starts a new keystroke here, so its release is honoured.
    ActionListener escapePress = new ActionListener() {
    public void actionPerformed ( java.awt.event.ActionEvent e)
    {
        activated = true;
    }
    };

    ActionListener actionOK = new ActionListener() {
    public void actionPerformed ( java.awt.event.ActionEvent e)
    {
        onOK();
    }
    };

    // Release and press are registered as separate strokes on the same component, so one Escape
    // key cycle in this window fires both listeners.
    m_repMode.registerKeyboardAction(action1,
                    KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, true ),
                                  JComponent.WHEN_IN_FOCUSED_WINDOW );
    m_repMode.registerKeyboardAction(escapePress,
                    KeyStroke.getKeyStroke( KeyEvent.VK_ESCAPE, 0, false ),
                                  JComponent.WHEN_IN_FOCUSED_WINDOW );
    //ok key
    m_repMode.registerKeyboardAction(actionOK,
                    KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0, true ),
                                 JComponent.WHEN_FOCUSED );
    
    m_srlProt.registerKeyboardAction(actionOK,
                    KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0, true ),
                                 JComponent.WHEN_FOCUSED );
    m_latProt.registerKeyboardAction(actionOK,
                    KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0, true ),
                                 JComponent.WHEN_FOCUSED );
    m_packetSize.registerKeyboardAction(actionOK,
                    KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0, true ),
                                 JComponent.WHEN_FOCUSED );
    m_highMark.registerKeyboardAction(actionOK,
                    KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0, true ),
                                JComponent.WHEN_FOCUSED);
    m_lowMark.registerKeyboardAction(actionOK,
                    KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0, true ),
                                 JComponent.WHEN_FOCUSED );
        
    }

    /**
     * Checks the marks only while latency protection is on. A failed check returns and keeps the
     * dialog open; otherwise the settings are applied and the dialog closes whatever the outcome.
     */
    private void onOK ()
    {
        String replicaionsetting = new String("");

        // Validating high and low mark        
        if (!((String)m_latProt.getSelectedItem()).equals(VVRCommon.resource.getText("OFF")))
        {
        
            // Each error clears activated first, so an Escape release that arrives after the
            // message box closes does not also close the dialog.
            if( m_highMark.getText().trim().length() == 0)
            {
                activated = false;
                JOptionPane.showMessageDialog(this, VVRCommon.resource.getText("ERROR_003"),
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);
                
                return;
            }
    
            if( m_lowMark.getText().trim().length() == 0)
            {
                activated = false;
                JOptionPane.showMessageDialog(this, VVRCommon.resource.getText("ERROR_004"),
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);
                
                return;
            }
            
            int nHigh = Integer.parseInt(m_highMark.getText());
            int nLow = Integer.parseInt(m_lowMark.getText());
            // Equal marks pass. For example, high 10000 with low 9950 passes, while low 10001 with
            // high 10000 is rejected.
            if(nLow > nHigh)
            {
                activated = false;
                JOptionPane.showMessageDialog(this, VVRCommon.resource.getText("ERROR_001"),
                                      "Error",
                                      JOptionPane.ERROR_MESSAGE);
                
                return;
            }
        }


        this.setCursor( Cursor.getPredefinedCursor (Cursor.WAIT_CURSOR ) );
        // The secondary is always changed first; the primary follows only when that succeeds,
        // after a one-second pause.
        boolean success = changeReplicationSettings ( secRLink );
        if ( success == true && primRLink != null) {
            try {
                // Any exception from the sleep is ignored, and the primary change still runs.
                Thread.currentThread().sleep( 1000 );
            }
            catch( Exception e1 ) { 
            }
            // Failures are already reported inside changeReplicationSettings, so nothing more is
            // done here before closing.
            success = changeReplicationSettings ( primRLink );
        }
        this.setCursor( Cursor.getPredefinedCursor (Cursor.DEFAULT_CURSOR ) );
        dispose();
    }

    private void onCancel() 
    { 
        dispose(); 
    }
    /**
     * Routes the three buttons and the latency combo; events from any other source are ignored.
     */
    public void actionPerformed (ActionEvent event) {
    if (event.getSource().equals( m_help) ) {
        VRTSHelp.showDocument("523", this);
        // Cleared so the next Escape release in this dialog is ignored rather than closing it.
        activated = false;
    }
    else if ( event.getSource().equals(m_ok) ) {
        onOK();
    }
    else if( event.getSource().equals( m_cancel ) ) {
        onCancel();
    }
    else if( event.getSource().equals( m_latProt ) ) {
        // Compares the displayed label with the resource text for OFF, so the check follows the
        // loaded strings rather than the index.
        if(((String)((JComboBox)event.getSource()).getSelectedItem()).equals(VVRCommon.resource.getText("OFF")))
        {

            // Blanking the marks here means a later switch away from OFF reloads them from the
            // link.
            m_highMark.setText("");
            m_lowMark.setText("");
    
            m_highMark.setEnabled(false);
            m_lowMark.setEnabled(false);
            
            m_highMarklabel.setEnabled(false);
            m_lowMarklabel.setEnabled(false);
        }
        else
        {

            m_highMarklabel.setEnabled(true);
            m_lowMarklabel.setEnabled(true);
    
            m_highMark.setEnabled(true);
            m_lowMark.setEnabled(true);

            
            // Prefill comes from the primary link when present, else from the secondary; when both
            // thresholds are zero, the defaults 10000 and 9950 are used.
            CERLINKObject cObj = new CERLINKObject(primRLink != null ? primRLink : secRLink);
            Uint32 high = cObj.getUpperThresholdValue();

            Uint32 low = cObj.getLowThresholdValue();

            if(high.intValue() == 0 && low.intValue() == 0)
            {
                high = new Uint32(10000);
                low = new Uint32(9950);
            }
            m_highMark.setText(high.toString());
            m_lowMark.setText(low.toString());
        }
    }

    }
    
    
    /**
     * Builds one change operation for the given link and dispatches it through that link. Returns
     * true only when the dispatch reports success, and false after showing the error for an
     * XError. A DCM choice without DCM logs leaves out the SRL property but still sends the
     * others.
     */
    private boolean changeReplicationSettings( IData workerAgent ) {
        
        try {  
            ISISOperation isisOp = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_REP, VVROpCode.VVR_CONTROL_MN_REP_CHANGE);
            CERLINKObject rlinkObj = new CERLINKObject( workerAgent );
            // Targets the link by its id and the first interface it reports.
            isisOp.setOperationValue("ObjectId",workerAgent.getId() );
            isisOp.setOperationValue("InterfaceId", (GUID)workerAgent.queryInterfaces().elementAt(0) );
            PropertySet propSet = new PropertySet();

            
            
            // Combo indices go straight into the value arrays, so the item order in each combo
            // must stay in step with its array.
            int selectedIndex = m_repMode.getSelectedIndex();
            Property repMode = new Property();
            repMode.setKey("RLINK_SYNCHRONOUS");
            repMode.setPropertyType( 7 );
            repMode.setValue( new UnicodeString( propRepModeValueArray[selectedIndex] ));
            propSet.insert(repMode);
            
            
            //get the index of the combo box which holds our value
            selectedIndex = m_latProt.getSelectedIndex();
            Property prop = new Property();
            prop.setKey("RLINK_LATENCY_PROTECTION");
            prop.setPropertyType( 7 );
            prop.setValue( new UnicodeString( propValueArray[selectedIndex] ));
            propSet.insert(prop);
            
            
            //get the value to set the low/high thresholds
            
            if (!((String)m_latProt.getSelectedItem()).equals(VVRCommon.resource.getText("OFF")))
            {
                // Marks are sent only while latency protection is on, parsed from fields that onOK
                // has already checked are non-empty.
                String high = m_highMark.getText();
                prop = new Property();
                prop.setKey("RLINK_LATENCY_HIGH_MARK");   
                prop.setPropertyType( 3 );
                prop.setValue( new Uint32(Integer.parseInt(high)));
                propSet.insert(prop);
                
                String low = m_lowMark.getText();
                prop = new Property();
                prop.setKey("RLINK_LATENCY_LOW_MARK");   
                prop.setPropertyType( 3 );
                prop.setValue( new Uint32(Integer.parseInt(low)));
                propSet.insert(prop);
            }
                   

            
     
                     
            //get the index of the srlprotection has been selected
            selectedIndex = m_srlProt.getSelectedIndex();
            // Index 3 is DCM; it is sent only when the parent RVG object reports DCM logs.
            if ( propValueArray[selectedIndex].equals(propValueArray[3] ) )
            {
                   IData rvg = rlinkObj.getParentRVG();
                   CERVGObject rvgObj = new CERVGObject( rvg );
                   if ( rvgObj.hasDCMLogs() )
                   {
                           //put the srl protection setting to the propertyset
                           prop = new Property();
                           prop.setKey("RLINK_LOG_OVERFLOW_PROTECTION");   
                           prop.setPropertyType( 7 );
                           prop.setValue( new UnicodeString( propValueArray[selectedIndex] ));
                           propSet.insert(prop);                           
                   }
                   else {
                           // Without DCM logs nothing is sent for SRL protection; the host is
                           // named in an error for a primary RVG and in a warning otherwise.
                           if ( rvgObj.IsPrimary() )
                               JOptionPane.showMessageDialog(this, 
                                                      VVRCommon.resource.getText("ERROR_HOSTMSG") +
                                                      " " + rvgObj.getHost() + 
                                                      "\n\n" +
                                                      VVRCommon.resource.getText("ERROR_019"),
                                                      VVRCommon.resource.getText("ERROR_TITLE"),
                                                      JOptionPane.ERROR_MESSAGE);
                           else
                                   JOptionPane.showMessageDialog(this, 
                                                      VVRCommon.resource.getText("WARNING_HOSTMSG") +
                                                      " " + rvgObj.getHost() + 
                                                      "\n\n" +
                                                      VVRCommon.resource.getText("WARNING_006"),
                                                      VVRCommon.resource.getText("WARNING_TITLE"),
                                                      JOptionPane.WARNING_MESSAGE);
                   }
           }
           else {
                   //put the srl protection setting to the propertyset
                   prop = new Property();
                   prop.setKey("RLINK_LOG_OVERFLOW_PROTECTION");   
                   prop.setPropertyType( 7 );
                   prop.setValue( new UnicodeString( propValueArray[selectedIndex] ));
                   propSet.insert(prop);   
           }

            String pktSz  = m_packetSize.getSelectedItem().toString();
            prop = new Property();
            prop.setKey("RLINK_PACKET_SIZE");
            prop.setPropertyType( 3 );
            // Converts kilobytes back to bytes: 32 becomes 32768.
            prop.setValue( new Uint32( Integer.parseInt (pktSz ) * 1024) );
            propSet.insert( prop );
    
            isisOp.setOperationValue("InputPropertySet",propSet);

            // Only an explicit success counts; any other result falls through to return false
            // without a message.
            if( workerAgent.callDispatch(isisOp).isOperationSuccess() == true) {
                Bug.log ( this ,"Sucess in Changing Replication Settings");
                return true;
            }
 
        } catch (XError e)
        {
                ErrorUtil.displayErrorMessage(ErrorUtil.getHostName(e), e);
        }
        return false;
    }
    /**
     * Detaches the listeners, the Enter bindings and the Escape-release binding when the object is
     * collected.
     */
    protected void finalize()
    {
        m_latProt.removeActionListener(this);
        m_ok.removeActionListener(this);
        m_cancel.removeActionListener(this);
        m_help.removeActionListener(this);
        
        m_repMode.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true));
        m_repMode.unregisterKeyboardAction(KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0, true));
        m_srlProt.unregisterKeyboardAction(KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0, true));
        m_latProt.unregisterKeyboardAction(KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0, true));
        m_packetSize.unregisterKeyboardAction(KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0, true));
        m_highMark.unregisterKeyboardAction(KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0, true));
        m_lowMark.unregisterKeyboardAction(KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0, true));
    }
    /**
     * Overridden so that every close, whether from OK, Cancel or Escape, is deferred: the dialog
     * queues itself with invokeLater, and run performs the real dispose after the events already
     * pending are handled.
     */
    public void dispose() {
        Bug.log(this, "-------------------calling invokelater");
        SwingUtilities.invokeLater(this);
    }
    /**
     * Called on the event thread by invokeLater; within this class it is the only place that calls
     * the JDialog dispose.
     */
    public void run() {
        Bug.log(this, "--------------------calling super.dispose()");
        super.dispose();
    }
}
