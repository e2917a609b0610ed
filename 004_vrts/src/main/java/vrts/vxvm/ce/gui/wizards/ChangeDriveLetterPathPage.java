/*
 * Wizard page for giving the new volume a drive letter or a mount path. It places a drive-letter
 * panel on the left side of a border layout. On Next it stores the chosen assign option in the
 * wizard, then stores only the value that this option needs.
 */
package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;

import vrts.common.ui.VPanel;
import vrts.fs.ce.gui.widgets.ChangeDriveLetterPathPanel;
import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 *****************************************************************
 * Page of the CreateVolume wizard that lets the user assign
 * a drive letter or a mount point to the new volume. 
 ***************************************************************** 
 */

public class ChangeDriveLetterPathPage extends DefaultWizardPage {

    public static final  String PAGE_ID = "ChangeDriveLetterPathPage";
    private CreateVolumeWizard  m_parentHandle; 
    private IData  object;

    // component widgets on this page
    public ChangeDriveLetterPathPanel panelAssignDriveLetterPath;

    public ChangeDriveLetterPathPage(CreateVolumeWizard parent, String title, String description,IData object) {
        super(parent,title,description);
	this.object = object;
	m_parentHandle = parent; 
	// The object and the number 1 are passed to the panel as they stand.
	panelAssignDriveLetterPath = new ChangeDriveLetterPathPanel(this.object, 1);
        setTitle("Add Drive Letter and Path");
        setDescription("You can assign a drive letter to this volume.");
        setUIPanel(layoutUIPanel());
        setSkipButtonFlags(0x01); // disable the skip button
        setFinishButtonFlags(0x01); // disable the finish button
        setWaterMark(VxVmImages.CREATE_VOLUME_BANNER); 
    }

    public VPanel layoutUIPanel() {
	VPanel result = new VPanel(new BorderLayout());  
	// Placing it WEST keeps the panel at its preferred width instead of stretching it across the
	// page.
	result.add(panelAssignDriveLetterPath,BorderLayout.WEST);
	return result;
    }

    public String actOnNext() {
	// Stored before the branch, so the wizard gets the option even when neither value is set.
	int assign_option = panelAssignDriveLetterPath.getAssignOption();
	m_parentHandle.setAssignOption(assign_option);
	// Option 1 stores the drive letter and 2 the mount point; any other option stores neither,
	// leaving both untouched in the wizard here.
	if(assign_option == 1) 
	    m_parentHandle.setDriveLetter(panelAssignDriveLetterPath.getDriveLetter());
	else if(assign_option == 2) 
	    m_parentHandle.setMountPoint(panelAssignDriveLetterPath.getMountPoint());
        return super.m_nextPage;
    }

    /**
     * Opens the help topic for the drive letter screen.
     */
    public void actOnHelp() {
        VxVmCommon.showDocument("NewVolumeAddDriveLetterScreen");
    }


}
