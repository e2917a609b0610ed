/*
 * Wizard page with express and custom mode radio buttons and a tip panel below them, whose text
 * depends on the selected mode and on which wizard hosts the page. The constructor reads the
 * wizard type first, because pageLayout picks the tip strings from it. actOnNext records the
 * chosen mode on the WizardAdapter and returns the next page id by wizard type. When the
 * add-secondary wizard is running, it first fills SecPage. Enter on either radio button forwards
 * to the wizard's doClick.
 */
package vrts.vvr.ce.gui.wizard;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import vrts.ob.gui.help.VRTSHelp;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;

/**
 *  Purpose of ModePage:
 *  This class includes the layout and functionality for the mode page of wizards
**/

public class ModePage extends DefaultWizardPage implements ActionListener {
     
    public static final String PAGE_ID = "MODEPAGE"; 
    
    private JRadioButton m_xpress;
    private JRadioButton m_custom;
    private int currentWizard;
    private JPanel tipPanel;
    private JLabel tipText1;
    private JLabel tipText2;
    private GridBagConstraints gbc;  

    public ModePage(Wizard parentHandle, String id, String nextId) {
	super(parentHandle,id,nextId);
	
	// This must be set before pageLayout runs, since pageLayout reads it to choose between the
	// add-volume and the general tip strings.
	currentWizard = ((WizardAdapter)m_parentHandle).getCurrentWizard();
	setTitle(VVRCommon.resource.getText("MODEPAGE_TITLE"));	
	setSkipButtonFlags(1);
	setFinishButtonFlags(1);
	setUIPanel(pageLayout());	
	registerKeyboardActions();	
    }
    
    // This method will handle the actions that has to be taken when radio
    // buttons are changed.
    public void actionPerformed(ActionEvent ae) {
	
	if (ae.getSource()==m_xpress) {
	   
	    // Only one tip label sits in the CENTER slot at a time, so the old one is removed first
	    // and the new one replaces it rather than stacking. A plain add(tipText1) goes to CENTER
	    // because that is BorderLayout's default constraint.
	    tipPanel.remove(tipText2);
	    tipPanel.add(tipText1);
	       
	} else if (ae.getSource()==m_custom) {
       
	    tipPanel.remove(tipText1);
	    tipPanel.add(tipText2,BorderLayout.CENTER);
	    
	}
	
	
	// Both calls are needed after the children change: validate lays the panel out again and
	// repaint redraws it.
	tipPanel.repaint();
	tipPanel.validate();
	
    }
    
    public boolean showing() {
	super.showing();
	// Focus goes to the express button each time the page is shown.
	m_xpress.requestFocus();
	return true;
    }
    
    //  This method will create the top layout of page, will also create the radio buttons
    public JPanel pageLayout() {
 	  
	JPanel retPanel = new JPanel();    	 
	m_xpress = new JRadioButton(
				    VVRCommon.resource.getText("MODEPAGE_XPRESS"));	
	m_custom = new JRadioButton(
				    VVRCommon.resource.getText("MODEPAGE_CUSTOM"));
	m_xpress.addActionListener(this);
	m_custom.addActionListener(this);
	
	ButtonGroup bgroup = new ButtonGroup();
	bgroup.add(m_xpress);
	bgroup.add(m_custom);
	
	// Express starts selected and custom is disabled, so the user cannot pick custom and actOnNext
	// records XPRESS_MODE.
	m_xpress.setSelected(true);
	// custom mode is not selectable
	m_custom.setEnabled(false);

	// tip part 
	
	JLabel temp = new JLabel();
	String fontName = temp.getFont().getFontName();
	String tipString="";
	if(currentWizard == WizardAdapter.ADDVOLWIZARD)
		tipString=VVRCommon.resource.getText("MODEPAGE_ADDVOL_XPRESS_TIP");
	else
		tipString=VVRCommon.resource.getText("MODEPAGE_XPRESS_TIP");
		
	// Wraps the tip in HTML so the label uses the default JLabel font name at size 2; the same
	// wrapper is built for both tips.
	String styledString = "<html><font  face=" +fontName+ " size = \"2\">" +
	tipString+ "</font>";
    
	JLabel tpLbl = new JLabel(VVRImages.TIP);

	tipText1 = new JLabel(styledString,SwingConstants.LEFT);
	tipText1.setVerticalAlignment(SwingConstants.TOP);

	Font font = getFont();
	tipText1.setFont(font);
	

	if(currentWizard == WizardAdapter.ADDVOLWIZARD)
		tipString=VVRCommon.resource.getText("MODEPAGE_ADDVOL_CUSTOM_TIP");
	else
		tipString=VVRCommon.resource.getText("MODEPAGE_CUSTOM_TIP");
	styledString = "<html><font  face=" +fontName+ " size = \"2\">" +
	tipString+ "</font>";
    
	tipText2 = new JLabel(styledString,SwingConstants.LEFT);
	tipText2.setVerticalAlignment(SwingConstants.TOP);

	tipText2.setFont(font);
		
	tipPanel = new JPanel();

	tipPanel.setLayout(new BorderLayout());
	tipPanel.add(tpLbl, BorderLayout.WEST);
	tipPanel.add(tipText1, BorderLayout.CENTER);
	tipPanel.setBorder(new EtchedBorder());
       	        	
	GridBagLayout gb1 = new GridBagLayout();
	gbc = new GridBagConstraints();

	JPanel componentsPanel = new JPanel();
     	componentsPanel.setLayout(gb1);
	
	
	gbc.fill = GridBagConstraints.HORIZONTAL;
			
	// setCons writes into the shared gbc, and GridBagLayout.setConstraints copies it, so the same
	// object can be reused for each component.
	setCons(0,1,1,1);
	gbc.insets = new Insets(5,5,0,0);
	gb1.setConstraints(m_xpress,gbc); 
	componentsPanel.add(m_xpress);  
		
	setCons(0,2,1,1);
	gbc.insets = new Insets(5,5,0,0);
	gb1.setConstraints(m_custom,gbc); 
	componentsPanel.add(m_custom);
	    	
	retPanel.setLayout(new BorderLayout());
	retPanel.add(componentsPanel, BorderLayout.CENTER);
	// add the tip part below the radio buttons
	retPanel.add(tipPanel, BorderLayout.SOUTH);        	
	return retPanel;
    }
    
    private void setCons(int x,int y, int w,int h) {
	gbc.gridx = x;
	gbc.gridy = y;
	gbc.gridwidth = w;
	gbc.gridheight = h;
    }
    
    private void registerKeyboardActions() {
	
	ActionListener actionListener = new ActionListener() {
	    
	    public void actionPerformed(ActionEvent actionEvent) {
		m_parentHandle.doClick();
	    }
	};
	
	// Enter is bound on key release with WHEN_IN_FOCUSED_WINDOW, so it fires whichever component
	// in the window has focus and calls the wizard's doClick.
	m_xpress.registerKeyboardAction(actionListener,KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,true),JComponent.WHEN_IN_FOCUSED_WINDOW);
	m_custom.registerKeyboardAction(actionListener,KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,true),JComponent.WHEN_IN_FOCUSED_WINDOW);
       
    }
    
    public String actOnNext() {
	
	if (m_xpress.isSelected() == true) {
	    ((WizardAdapter)m_parentHandle).setCurrentMode(WizardAdapter.XPRESS_MODE);
	}
	else {
	    ((WizardAdapter)m_parentHandle).setCurrentMode(WizardAdapter.CUSTOM_MODE);	    
	}
	    
		
	// Routing works by wizard type: add-secondary goes to SECPAGE, add-volume goes to VOLPAGE, and
	// any other wizard goes to RDSRVGPAGE.
	if (currentWizard != WizardAdapter.ADDSECWIZARD) {
	    if (currentWizard != WizardAdapter.ADDVOLWIZARD) {
		return "RDSRVGPAGE";
	    }
	    else {
		return "VOLPAGE";
	    }
	}
	else {
	    try {
                SecPage m_secPage = (SecPage)m_parentHandle.getPage("SECPAGE");  
                // If hdThread is still running, the wait cursor is shown and join blocks until the
                // thread ends, so populateSecs runs only after it finishes. Otherwise populateSecs
                // runs at once.
                if (VVRCommon.hdThread.isAlive()) {
                    m_parentHandle.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    VVRCommon.hdThread.join();
                    m_secPage.populateSecs();
		    m_parentHandle.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		else
		    m_secPage.populateSecs();
	    }	    
	    catch (Exception ex) {
		// Any failure, such as a page that is missing or not a SecPage, or an interrupted join, is
		// logged and the cursor is reset; SECPAGE is still returned.
		Bug.log("Exception in WelPage :"+ex.toString());
		m_parentHandle.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    }
	    return "SECPAGE";
	}
	
    }   
    
     
    /**
     * Detaches the listeners and Enter bindings added in pageLayout and registerKeyboardActions.
     */
    protected void finalize() {
	
	m_xpress.removeActionListener(this);
	m_custom.removeActionListener(this);
	m_xpress.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,true));
	m_custom.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0,true));
    }
    
     public void actOnHelp() {

	 // These are three independent checks; a wizard type other than these three shows no help.
	 if(currentWizard==WizardAdapter.RDSCREATEWIZARD) 
	     VRTSHelp.showDocument("ch4_configVVR_2_html_273386", m_parentHandle);        
         
	 if(currentWizard==WizardAdapter.ADDSECWIZARD)   
	     VRTSHelp.showDocument("ch5_adminVVR_2_html_276041", m_parentHandle);
	 
	 if(currentWizard==WizardAdapter.ADDVOLWIZARD) 
	     VRTSHelp.showDocument("ch5_adminVVR_2_html_275894", m_parentHandle);
     }

}
