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
 * OS type 0 page of the add disk wizard: what adding each selected disk means (the volumes it
 * holds, and whether an open one makes the upgrade wait for a restart).
 */
public class DiskAddInfoPage extends DefaultWizardPage
{
    public static final String PAGE_ID = "DiskAddInfoPage";

    private DiskAddWizard m_parentHandle;
    private DefaultTableModel model = DiskAddInfoDialog.createDiskInfoModel();

    public DiskAddInfoPage(DiskAddWizard wizard, String previousPageID, String nextPageID)
    {
	super(wizard, previousPageID, nextPageID);
	m_parentHandle = wizard;
	setTitle(VxVmCommon.resource.getText("AddDiskWizard_INFO_TITLE"));
	setDescription(VxVmCommon.resource.getText("AddDiskWizard_INFO_DESCRIPTION"));
	JPanel panel = new JPanel(new BorderLayout());
	panel.add(new VScrollPane(new VTable(model)), BorderLayout.CENTER);
	setUIPanel(panel);
	setSkipButtonFlags(1);
	setFinishButtonFlags(1);
	setWaterMark(VxVmImages.ADD_DISK_BANNER);
    }

    /**
     * Fills the table from the disks the wizard holds and stores their encapsulation info flags
     * on the wizard, which the add action reads for the restart prompt. False, with no disk
     * selected, keeps the selection page.
     */
    public boolean updateDiskInfo()
    {
	Vector disks = m_parentHandle.getDisks();
	if (disks == null || disks.size() == 0)
	    return false;
	m_parentHandle.setEncapInfoFlag(DiskAddInfoDialog.fillDiskInfo(model, disks));
	return true;
    }

    public void actOnHelp()
    {
	VxVmCommon.showDocument("AddDiskInfoScreen");
    }
}
