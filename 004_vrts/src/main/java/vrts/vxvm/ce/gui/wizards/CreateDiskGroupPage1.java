package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * Welcome page of the create-disk-group wizard. It takes only a next-page ID and collects no input.
 */
public class CreateDiskGroupPage1 extends DefaultSFWizardPage
{
    public static final String PAGE_ID = "CreateDiskGroupPage1";

	public CreateDiskGroupPage1( CreateDiskGroupWizard wizard, String nextPageID)
	{
		super(wizard, nextPageID, 1);
		setWelcomeMsg(VxVmCommon.resource.getText("CreateDiskGroupWizard_WELCOME"));
		setDescription(VxVmCommon.resource.getText("CreateDiskGroupWizard_MESSAGE"));
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setPreviousButtonFlags(1);
		setWatermarkOverlayImage(VxVmImages.NEW_DG_WATERMARK);
	}

	/**
	 *	Help for the page is invoked using this
	 */
	public void actOnHelp()
	{
		VxVmCommon.showDocument("NewDynamicGroupHeader");
	}

}
