/*
 * Wizard page where the user sets which storage to include or exclude and how to order, mirror and
 * stripe across it. The panel is built from the wizard's current disk group and preloaded with the
 * disks the wizard already holds, so those must be stored before this page is constructed. Both
 * Next and Previous copy all five settings back into the wizard, so stepping back keeps the
 * choices, but only Next records this page as the specification source.
 */
package vrts.vxvm.ce.gui.wizards;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.voltasks.VmAssignStoragePanel;
import vrts.vxvm.util.objects2.VmDiskGroup;

/**
 *****************************************************************
 * Page of the CreateVolume wizard that lets the user assign
 * storage to the new volume. 
 ***************************************************************** 
 */

public class AssignStoragePage extends DefaultWizardPage {
    private     CreateVolumeWizard  m_parentHandle; 
    private     VmAssignStoragePanel  panelAssignStorage;
    private 	IData object;
    public 	static final String PAGE_ID = "AssignStoragePage";

    public AssignStoragePage(CreateVolumeWizard parent, String title, String description,IData object) {
        super(parent,title,description);

        //-- set up AssignStoragePanel:
	this.object = object;
        m_parentHandle = parent;
	// Both boolean arguments are passed as true to the panel.
	panelAssignStorage =
	    new VmAssignStoragePanel(m_parentHandle.getDiskGroup(), true, true);
	
	panelAssignStorage.setSelectedDisks(m_parentHandle.getDisks());

        setTitle(VxVmCommon.resource.getText("CreateVolumeWizard_AssignStoragePage_TITLE"));
	setDescription(VxVmCommon.resource.getText("CreateVolumeWizard_AssignStoragePage_DESCRIPTION"));
        setUIPanel(panelAssignStorage);
        setSkipButtonFlags(0x01); // disable the skip button
        setFinishButtonFlags(0x01); // disable the finish button
        setWaterMark(VxVmImages.CREATE_VOLUME_BANNER); 
    }

    // updates the VmAssignStoragePanel with another diskgroup
    public void setDiskGroup(VmDiskGroup diskgroup) {
	// Only the panel changes here; the wizard's own disk group is not touched.
	panelAssignStorage.setDiskGroup(diskgroup);
    }
    
    public String actOnNext() {
	setStorage();  
	m_parentHandle.setSpecification(PAGE_ID);         
	return super.m_nextPage;
    }
    
    /**
     * Saving on Previous too keeps edits the user made before stepping back.
     */
    public String actOnPrevious() {
	setStorage();  
        return super.m_previousPage;
    }

    /**
     * Each of the five panel settings is copied over, even ones the user left unchanged.
     */
    private void setStorage() {
	
	m_parentHandle.setIncludedStorage(panelAssignStorage.getIncludedStorage());
	m_parentHandle.setExcludedStorage(panelAssignStorage.getExcludedStorage());
	m_parentHandle.setOrdered(panelAssignStorage.getOrdered());
	m_parentHandle.setMirrorAcross(panelAssignStorage.getMirrorAcross());
	m_parentHandle.setStripeAcross(panelAssignStorage.getStripeAcross());
    }

    public void actOnHelp() {
        VxVmCommon.showDocument("NewVolumeAssignStorageScreen");
    }

}
