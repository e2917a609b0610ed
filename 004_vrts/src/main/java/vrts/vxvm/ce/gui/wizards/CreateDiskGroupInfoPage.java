package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VTable;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.disktasks.DiskAddInfoDialog;

/**
 * OS type 0 page of the create disk group wizard: what joining the new group means for each
 * selected disk (the volumes it holds, and whether an open one makes the upgrade wait for a
 * restart).
 */
public class CreateDiskGroupInfoPage extends DefaultWizardPage
{
    public static final String PAGE_ID = "CreateDiskGroupInfoPage";

    private CreateDiskGroupWizard m_parentHandle;
    private DefaultTableModel model = DiskAddInfoDialog.createDiskInfoModel();

    public CreateDiskGroupInfoPage(CreateDiskGroupWizard wizard, String previousPageID,
	    String nextPageID, Vector disks)
    {
	super(wizard, previousPageID, nextPageID);
	m_parentHandle = wizard;
	setTitle(VxVmCommon.resource.getText("CreateDiskGroupWizard_INFO_TITLE"));
	setDescription(VxVmCommon.resource.getText("CreateDiskGroupWizard_INFO_DESCRIPTION"));
	JPanel panel = new JPanel(new BorderLayout());
	panel.add(new VScrollPane(new VTable(model)), BorderLayout.CENTER);
	setUIPanel(panel);
	setSkipButtonFlags(1);
	setFinishButtonFlags(1);
	setWaterMark(VxVmImages.NEW_DG_BANNER);
    }

    /**
     * Fills the table from the disks the wizard holds and stores their encapsulation info flags
     * on the wizard. False, with no disk selected, keeps the selection page.
     */
    public boolean updateDiskInfo()
    {
	Vector disks = m_parentHandle.getDisks();
	if (disks == null || disks.size() == 0)
	    return false;
	m_parentHandle.setEncapInfoFlag(DiskAddInfoDialog.fillDiskInfo(model, disks));
	return true;
    }

    /**
     * On OS type 0 the selection page leaves the summary to this page.
     */
    public String actOnNext()
    {
	m_parentHandle.setSpecification();
	return super.m_nextPage;
    }

    public void actOnHelp()
    {
	VxVmCommon.showDocument("NewDynamicGroupInfoScreen");
    }
}
