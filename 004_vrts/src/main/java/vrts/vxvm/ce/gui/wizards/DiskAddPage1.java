package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * Welcome page of the add-disk wizard. It takes only a next-page ID and collects no input.
 */
public class DiskAddPage1 extends DefaultSFWizardPage
{
    public static final String PAGE_ID = "DiskAddPage1";

	public DiskAddPage1( DiskAddWizard wizard, String nextPageID)
	{
		super(wizard, nextPageID, 1);
		setWelcomeMsg(VxVmCommon.resource.getText("AddDiskWizard_WELCOME"));
		setDescription(VxVmCommon.resource.getText("AddDiskWizard_MESSAGE"));
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setPreviousButtonFlags(1);
		setWatermarkOverlayImage(VxVmImages.ADD_DISK_WATERMARK);
	}

	/**
	 *	Help for the page is invoked using this
	 */
	public void actOnHelp()
	{
		VxVmCommon.showDocument("AddDiskHeader");
	}

}
