package vrts.vxvm.ce.gui.wizards;

import vrts.fs.ce.gui.widgets.CapacityMonitoringPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 *****************************************************************
 * CreateCapacityMonitoringPage is an object that creates a wizard panel 
 * which makes use of CapacityMonitoringPanel and
 * provides an interface for the user to change parameters such as
 * polling interval, warning threshold percent alongwith a checkbox to enable
 * to disable capacity monitoring. This page also makes use of the parentHandle
 * to set the data into the CreateVolumeWizard.
 ***************************************************************** 
 */

public class CreateCapacityMonitoringPage extends DefaultWizardPage {

    public static final  String PAGE_ID = "CreateCapacityMonitoringPage";

    private  CreateVolumeWizard	m_parentHandle;

    private IData  object;
    public   CapacityMonitoringPanel panelCapacityMonitoring;
    
    public CreateCapacityMonitoringPage(CreateVolumeWizard parent, String title, String description,IData object) {
        super(parent,title,description);
	this.object = object;
	m_parentHandle = parent; 
	panelCapacityMonitoring = new CapacityMonitoringPanel(this.object, 1);
        setTitle(VxVmCommon.resource.getText("CreateVolumeWizard_CAPACITY_TITLE"));
        setDescription(VxVmCommon.resource.getText("CreateVolumeWizard_CAPACITY_WELCOME"));
        setUIPanel(panelCapacityMonitoring);
        setSkipButtonFlags(0x01); // disable the skip button
        setFinishButtonFlags(0x01); // disable the finish button
        setWaterMark(VxVmImages.CREATE_VOLUME_BANNER); 
    }

    public String actOnNext() {

	// The enable flag reaches the wizard even when validation fails below.
	boolean capmoneable = panelCapacityMonitoring.getCapacityMonEnable();
	
	m_parentHandle.setCapacityMonEnable(capmoneable);
	// getValidated() is read only after the panel's own actOnNext() has run.
	panelCapacityMonitoring.actOnNext();	   
	
	// With monitoring disabled, no interval or threshold values are copied into the wizard.
	if(capmoneable){
	    if(!panelCapacityMonitoring.getValidated()){
		// Returning this page's own id instead of the next one; the specification is not updated.
		return PAGE_ID;
	    }
	    else{
		m_parentHandle.setPollingInterval(panelCapacityMonitoring.getPollingInterval());
		m_parentHandle.setTriggerInterval(panelCapacityMonitoring.getTriggerInterval());
		m_parentHandle.setErrThreshold(panelCapacityMonitoring.getErrThreshold());
		m_parentHandle.setWarnThreshold(panelCapacityMonitoring.getWarnThreshold());
	    }
	}

	m_parentHandle.setSpecification(PAGE_ID);  
        return super.m_nextPage;
    }

    /**
     * Finishing delegates entirely to the panel.
     */
    public void actOnFinish() {
	panelCapacityMonitoring.actOnFinish();
    }




}
