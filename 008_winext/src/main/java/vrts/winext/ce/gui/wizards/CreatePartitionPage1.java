package vrts.winext.ce.gui.wizards;

import vrts.ob.gui.widgets.wizard.DefaultSFWizardPage;
import vrts.vxvm.ce.VxVmCommon;
import vrts.winext.ce.WinExtCommon;

/**
 * This is the first page of the wizard in which the wizard explains the
 * steps involved in creating a partition.
 */        
public class CreatePartitionPage1 extends DefaultSFWizardPage {
    public static final String PAGE_ID = "CreatePartitionPage1";

	/**
	 * First page of the wizard. It has no input of its own.
	 */
	public CreatePartitionPage1(CreatePartitionWizard parent, String p_id) {
		super(parent, p_id, 1);

		setWelcomeMsg(WinExtCommon.resource.getText("CreatePartitionPage1_TITLE_ID"));
		setDescription(WinExtCommon.resource.getText("CreatePartitionPage1_MESSAGE_ID"));
		setSkipButtonFlags(1);
		setFinishButtonFlags(1);
		// There is no page before this one to go back to.
		setPreviousButtonFlags(1);
		setWatermarkOverlayImage(WinExtCommon.images.C_NEW_PART_WATERMARK);  
	}

	public void actOnHelp() {
		VxVmCommon.showDocument("NewPartitionHeader");
	}
}
