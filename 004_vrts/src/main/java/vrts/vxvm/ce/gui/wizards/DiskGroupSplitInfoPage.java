package vrts.vxvm.ce.gui.wizards;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VTable;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.disktasks.DiskAddInfoDialog;

/**
 * OS type 0 page of the disk group split wizard: the disks that move to the new group with the
 * volumes they hold, and whether one of those volumes is open.
 */
public class DiskGroupSplitInfoPage extends DefaultWizardPage
{
    public static final String PAGE_ID = "DiskGroupSplitInfoPage";

    private DiskGroupSplitWizard m_parentHandle;
    private IData node;
    private DefaultTableModel model = DiskAddInfoDialog.createDiskInfoModel();
    private int nEncapInfoFlag = 0;

    public DiskGroupSplitInfoPage(DiskGroupSplitWizard wizard, String previousPageID,
	    String nextPageID, IData node)
    {
	super(wizard, previousPageID, nextPageID);
	m_parentHandle = wizard;
	this.node = node;
	setTitle(VxVmCommon.resource.getText("DiskGroupSplitWizard_INFO_TITLE"));
	setDescription(VxVmCommon.resource.getText("DiskGroupSplitWizard_INFO_DESCRIPTION"));
	JPanel panel = new JPanel(new BorderLayout());
	panel.add(new VScrollPane(new VTable(model)), BorderLayout.CENTER);
	setUIPanel(panel);
	setSkipButtonFlags(1);
	setFinishButtonFlags(1);
	setWaterMark(VxVmImages.SPLIT_DG_BANNER);
    }

    /**
     * Fills the table from the disks the wizard holds.
     */
    public boolean updateDiskInfo()
    {
	Vector disks = m_parentHandle.getDisks();
	if (disks == null || disks.size() == 0)
	    return false;
	nEncapInfoFlag = DiskAddInfoDialog.fillDiskInfo(model, disks);
	return true;
    }

    /**
     * True, after telling the user, when a volume on the disks is open and the split was not
     * forced (flag 32, which the selection page sets when the user accepts a forced split).
     */
    public boolean isVolumeInUse()
    {
	if ((nEncapInfoFlag & DiskAddInfoDialog.REBOOT_FLAG) == 0
		|| (m_parentHandle.getFlag() & 32) != 0)
	    return false;
	JOptionPane.showMessageDialog(this,
		VxVmCommon.resource.getText("DiskGroupSplitWizard_VOLUME_INUSE"),
		VxVmCommon.getLocalizedDialogTitle("DiskGroupSplitWizard_TITLE", node),
		JOptionPane.WARNING_MESSAGE);
	return true;
    }

    public void actOnHelp()
    {
	VxVmCommon.showDocument("DGSplitInfoScreen");
    }
}
