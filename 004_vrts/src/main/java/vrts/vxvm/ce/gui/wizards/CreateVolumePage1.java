/*
 * Builds the welcome page of the volume wizard. It sets a localized welcome message and
 * description, button flags and a watermark overlay, and its help opens the NewVolumeHeader
 * document.
 */
package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

public class CreateVolumePage1 extends DefaultSFWizardPage
{
    public static final String PAGE_ID = "CreateVolumePage1";

	
	public CreateVolumePage1( CreateVolumeWizard volumeWizard, String nextPageID) 
	{
		// Passes the wizard, the id of the following page and the value 1 to DefaultSFWizardPage.
		super(volumeWizard, nextPageID, 1);
		setWelcomeMsg(VxVmCommon.resource.getText("CreateVolumeWizard_WELCOME"));
		setDescription(VxVmCommon.resource.getText("CreateVolumeWizard_MESSAGE"));
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setPreviousButtonFlags(1);
    	this.setSize( this.getPreferredSize() );
		setWatermarkOverlayImage(VxVmImages.CREATE_VOLUME_WATERMARK);

	}
	
	/**
	 *	Help for the page is invoked using this 
	 */
	public void actOnHelp()
	{
		VxVmCommon.showDocument("NewVolumeHeader");
	}

}
