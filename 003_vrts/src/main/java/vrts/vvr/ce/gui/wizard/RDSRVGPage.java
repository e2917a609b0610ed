/*
 * Wizard page that collects an RDS name, an RVG name and a primary host chosen from the servers of
 * the active connections. actOnNext rejects empty names with an error dialog and writes the values
 * into static WizardAdapter fields that other pages share. When the host has changed, it also asks
 * VolPage to run populateDGNames. Enter in any of the three fields calls the wizard's doClick.
 */
package vrts.vvr.ce.gui.wizard;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.isis.ISISConnectionHandler;
import vrts.ob.gui.isis.ISISSkin;
import vrts.ob.gui.widgets.wizard.ControlBar;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.ce.gui.widgets.SizedTextField;

/**
 *  Purpose of RDSRVGPage:
 *  This class includes the layout and functionality for the rdsname
 *  and rvgname page of wizards
**/

public class RDSRVGPage extends DefaultWizardPage { 
    
    public static final String PAGE_ID = "RDSRVGPAGE"; 
    private SizedTextField m_RDSName;
    private SizedTextField m_RVGName;
    private JComboBox m_hostname;
    private GridBagConstraints gbc;
	   
    /**
     * pageLayout must run before populateConnectedHosts and registerKeyboardActions, since it
     * creates the fields they use.
     */
    public RDSRVGPage(RDSCreateWizard parentHandle, String id, 
		      String nextId) {    	    	   
	super(parentHandle, id ,nextId);
	
	// Setting labels to title and description panel
	setTitle(VVRCommon.resource.getText("RDSRVGPAGE_TITLE"));	
	setDescription(VVRCommon.resource.getText("RDSRVGPAGE_DESC"));
	setSkipButtonFlags(1);
	setFinishButtonFlags(1);
	setUIPanel(pageLayout());
	populateConnectedHosts();
	registerKeyboardActions();
	    
    }

    
    public boolean showing() {
	
	super.showing();
	m_RDSName.requestFocus();
	return true;
    }
    
   
    public JPanel pageLayout() {

	JPanel retPanel = new JPanel();
	
	m_RDSName = new SizedTextField(11);
	m_RDSName.SetSize(31);
	m_RDSName.SetIdentifier(true);
	m_RDSName.setParentWizard(m_parentHandle);
	
	m_RVGName = new SizedTextField(11);
	m_RVGName.SetSize(31);
	m_RVGName.SetIdentifier(true);
	m_RVGName.setParentWizard(m_parentHandle);
		
	m_hostname = new JComboBox();

	ControlBar cb = m_parentHandle.getControlBar();
	cb.getNextButton();
	// Tab from the host combo moves to the control bar's previous button.
	m_hostname.setNextFocusableComponent(cb.getPreviousButton());

	JLabel rdsNm = new JLabel(
			  VVRCommon.resource.getText("RDSRVGPAGE_RDSNAME"));

	JLabel rvgNm = new JLabel(
			  VVRCommon.resource.getText("RDSRVGPAGE_RVGNAME"));

	JLabel hostNm = new JLabel(
			  VVRCommon.resource.getText("RDSRVGPAGE_HOST"));

	rdsNm.setHorizontalAlignment(SwingConstants.RIGHT);
	rvgNm.setHorizontalAlignment(SwingConstants.RIGHT);
        hostNm.setHorizontalAlignment(SwingConstants.RIGHT);
		
	rdsNm.getFont().getFontName();

	String tipString=("RDSRVGPAGE_TIP");
	tipString=VVRCommon.resource.getText(tipString);
	
	
	JLabel tpLbl = new JLabel(VVRImages.TIP);
	// The tip is shown in a read-only wrapping text area. Removing the highlighter and matching
	// the selected text colour to the foreground keeps any selection from showing.
	JTextArea tpText = new JTextArea(tipString);
	tpText.setEditable(false);
        tpText.setLineWrap(true);
        tpText.setWrapStyleWord(true);
	tpText.setHighlighter(null);
	tpText.setSelectedTextColor(tpText.getForeground());

 	JPanel tipPanel = new JPanel();
	tipPanel.setLayout(new BorderLayout());
	tipPanel.add(tpLbl,BorderLayout.WEST);
	tipPanel.add(tpText,BorderLayout.CENTER);
	tipPanel.setBorder(new EtchedBorder());
			
	GridBagLayout gb1 = new GridBagLayout();
	gbc = new GridBagConstraints();
	
	JPanel componentsPanel = new JPanel();		
	componentsPanel.setLayout(gb1);
	
	gbc.fill = GridBagConstraints.HORIZONTAL;
	
	setCons(0,1,1,1);
	gbc.insets = new Insets(5,5,0,0);
	gb1.setConstraints(rdsNm,gbc);
	componentsPanel.add(rdsNm);
	
	setCons(1,1,1,1);
	gbc.insets = new Insets(5,5,0,5);
	gb1.setConstraints(m_RDSName,gbc); 
	componentsPanel.add(m_RDSName);
            
	setCons(0,2,1,1);
	gbc.insets = new Insets(5,5,0,0);
	gb1.setConstraints(rvgNm,gbc);
	componentsPanel.add(rvgNm);
	
	setCons(1,2,1,1);
	gbc.insets = new Insets(5,5,0,5);
	gb1.setConstraints(m_RVGName,gbc); 
	componentsPanel.add(m_RVGName);
	
	setCons(0,3,1,1);
	gbc.insets = new Insets(5,5,0,0);
	gb1.setConstraints(hostNm,gbc);
	componentsPanel.add(hostNm);
	
	// No new insets are set here, so the host combo keeps the (5,5,0,0) insets set for its label,
	// because gbc is shared.
	setCons(1,3,1,1);
	gb1.setConstraints(m_hostname,gbc);
	componentsPanel.add(m_hostname);
			
	retPanel.setLayout(new BorderLayout());
	retPanel.add(componentsPanel, BorderLayout.CENTER);
	retPanel.add(tipPanel, BorderLayout.SOUTH);       	
	
	return retPanel;
    }
        
    private void setCons(int x,int y, int w,int h) {
	
	gbc.gridx = x;
	gbc.gridy = y;
	gbc.gridwidth = w;
	gbc.gridheight = h;
    }

  
    // Fills the host list with the servers of all active connections
    void populateConnectedHosts() {
    
	// Server names are added in the order getActiveConnections returns them. With no active
	// connections the combo stays empty and its selected item is null, which actOnNext treats as a
	// host change.
	ISISSkin skin = (ISISSkin)Environment.getCurrentSkinObject();
	Vector hosts = skin.getActiveConnections();
	ISISConnectionHandler connHandler;
	for(int i=0; i < hosts.size(); i++) {
	    connHandler = (ISISConnectionHandler)hosts.elementAt(i);
			
	    m_hostname.addItem(connHandler.getServerName());
	}
    }
    

    private void registerKeyboardActions() {
	
	ActionListener actionListener = new ActionListener() {
	
	public void actionPerformed(ActionEvent actionEvent) {
	    m_parentHandle.doClick();
	}
};

	// Bound WHEN_FOCUSED, so Enter on key release triggers doClick only while that field or combo
	// has focus.
	m_RDSName.registerKeyboardAction(actionListener,KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,true),JComponent.WHEN_FOCUSED);
       
	m_RVGName.registerKeyboardAction(actionListener,KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,true),JComponent.WHEN_FOCUSED);
       
	m_hostname.registerKeyboardAction(actionListener,KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,true),JComponent.WHEN_FOCUSED);
     
    }

   
    public String actOnNext() {
	// The text is stored in the static field before validation, so an empty name is still written
	// there.
	WizardAdapter.strRDSName = m_RDSName.getText();
	if ( WizardAdapter.strRDSName.length() == 0) {
			JOptionPane.showMessageDialog(m_parentHandle,
						      VVRCommon.resource.getText("ERROR_005"),
						      VVRCommon.resource.getText("ERROR_TITLE"),
						      JOptionPane.ERROR_MESSAGE);
	     // Returning this page's own id rather than VOLPAGE names this page as the next one, so
	     // the user stays here to enter the name.
	     return RDSRVGPage.PAGE_ID;
	}
	WizardAdapter.strRVGName = m_RVGName.getText();
	if ( WizardAdapter.strRVGName.length() == 0) {
	     JOptionPane.showMessageDialog(m_parentHandle,
					   VVRCommon.resource.getText("ERROR_006"),
					   VVRCommon.resource.getText("ERROR_TITLE"),
					   JOptionPane.ERROR_MESSAGE); 
	     return RDSRVGPage.PAGE_ID;
	}
        boolean isModified = false;
        // The selected host is compared case-insensitively with the previous primary host. VolPage
        // reloads populateDGNames only when the host changed, and a null previous host counts as
        // changed. With no selected host, the host counts as changed.
        if(m_hostname.getSelectedItem() == null ||
           ! (m_hostname.getSelectedItem().toString().equalsIgnoreCase(WizardAdapter.strPrimaryHost)))
	  isModified = true;
	// This is stored after the comparison, so the next call compares against this choice. For
	// example, going back and picking 'hosta' after 'HostA' leaves isModified false, and VolPage
	// is not reloaded.
	WizardAdapter.strPrimaryHost = (String) m_hostname.getSelectedItem();
       try {
	    VolPage m_volPage = (VolPage)m_parentHandle.getPage("VOLPAGE"); 
            if (isModified)
               m_volPage.populateDGNames();
        }catch(Exception ex) {
	    // Failures from getPage, the cast or populateDGNames are reported only when Bug.DEBUGTEST
	    // is set, and VOLPAGE is returned regardless.
	    if (Bug.DEBUGTEST)
		Bug.test("Exception in RVGRDSPage"+ex.toString());
        }

	return "VOLPAGE";
    }
   
    /**
     * Removes the Enter bindings that registerKeyboardActions added.
     */
    protected void finalize() {
	m_RDSName.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,true));
	m_RVGName.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,true));
	m_hostname.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,true));
    }
    
    public void actOnHelp() {
	
	VRTSHelp.showDocument("402", m_parentHandle);
    }
}
