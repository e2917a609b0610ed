package vrts.vxvm.ce.gui.wizards;

import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * Welcome page of the disk-group split wizard. It takes only a next-page ID and collects no input.
 */
public class DiskGroupSplitPage1 extends DefaultSFWizardPage
{
    public static final String PAGE_ID = "DiskGroupSplitPage1";

	public DiskGroupSplitPage1( DiskGroupSplitWizard wizard, String nextPageID)
	{
		super(wizard, nextPageID, 1);
		setWelcomeMsg(VxVmCommon.resource.getText("DiskGroupSplitWizard_WELCOME"));
		setDescription(VxVmCommon.resource.getText("DiskGroupSplitWizard_MESSAGE"));
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		setPreviousButtonFlags(1);
		setWatermarkOverlayImage(VxVmImages.SPLIT_DG_WATERMARK);
	}

	/**
	 *	Help for the page is invoked using this
	 */
	public void actOnHelp()
	{
		VxVmCommon.showDocument("DGSplitHeader");
	}

}
