package vrts.vxvm.ce.gui.disktasks;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VActionPanel;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VTable;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.NewDGAddDiskImplementer;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Shows, on OS type 0, what adding the selected disks to a dynamic disk group means for each of
 * them: the volumes it holds and whether one of them is open, which makes the upgrade wait for a
 * restart. OK reports the disks as checked, to be added, with the encapsulation info flags;
 * Cancel stops the add. The dialog is modal and shows itself, so the implementer holds the
 * answer when the constructor returns.
 */
public class DiskAddInfoDialog extends VDialog
{
    /** A volume on the disks is open: the upgrade needs a restart. */
    public static final int REBOOT_FLAG = 0x100;
    /** Only some of the disks hold an open volume. */
    public static final int PARTIAL_FLAG = 0x800;

    private NewDGAddDiskImplementer dialog;
    private int nEncapInfoFlag;

    public DiskAddInfoDialog(VBaseFrame parent, NewDGAddDiskImplementer dialog, Vector disks, VmDiskGroup dg)
    {
	super(parent, VxVmCommon.getLocalizedDialogTitle("DiskAddInfoDialog_TITLE",
		((VmDisk) disks.elementAt(0)).getIData()), true, true);
	this.dialog = dialog;

	DefaultTableModel model = createDiskInfoModel();
	nEncapInfoFlag = fillDiskInfo(model, disks);

	VContentPanel panel = new VContentPanel();
	panel.setLayout(new BorderLayout(0, 5));
	// Without a group the disks go to the new group being created.
	String target = (dg == null) ? "" : " " + dg.getName();
	panel.add(new VLabel(VxVmCommon.resource.getText("DiskAddInfoDialog_MESSAGE") + target),
		BorderLayout.NORTH);
	VScrollPane sp = new VScrollPane(new VTable(model));
	sp.setPreferredSize(new Dimension(500, 150));
	panel.add(sp, BorderLayout.CENTER);
	setVContentPanel(panel);
	setVActionPanel(new VActionPanel(true, false, false, true, false, true));

	pack();
	center();
	setVisible(true);
    }

    /**
     * On OS type 0 the disks are added (upgraded) as they are; a restart, when needed, follows
     * the add through the encapsulation info flags.
     */
    protected void okAction(ActionEvent e)
    {
	dialog.setParams(false, false, true);
	dialog.setEncapInfoFlag(nEncapInfoFlag);
	dialog.setDiskCheck(true);
	super.okAction(e);
    }

    protected void cancelAction(ActionEvent e)
    {
	dialog.setDiskCheck(false);
	super.cancelAction(e);
    }

    protected void helpAction(ActionEvent e)
    {
	VxVmCommon.showDocument("AddDiskInfoScreen", this);
    }

    /**
     * The model of the disk information table: disk, volumes on it, comment.
     */
    public static DefaultTableModel createDiskInfoModel()
    {
	Object[] columns = { VxVmCommon.resource.getText("DiskAddInfo_DISK"),
		VxVmCommon.resource.getText("DiskAddInfo_VOLUMES"),
		VxVmCommon.resource.getText("DiskAddInfo_COMMENT") };
	return new DefaultTableModel(columns, 0) {
	    public boolean isCellEditable(int row, int column) {
		return false;
	    }
	};
    }

    /**
     * Replaces the rows of the model with one row per disk and returns the encapsulation info
     * flags: REBOOT_FLAG when a volume on the disks is open, with PARTIAL_FLAG when some of the
     * disks hold none. For example, two disks of which one holds an open volume give 0x900.
     */
    public static int fillDiskInfo(DefaultTableModel model, Vector disks)
    {
	model.setRowCount(0);
	int busyDisks = 0;
	for (int i = 0; i < disks.size(); i++) {
	    VmDisk disk = (VmDisk) disks.elementAt(i);
	    Vector volumes = disk.getVolumesOnDisk();
	    StringBuffer names = new StringBuffer();
	    boolean open = false;
	    for (int j = 0; j < volumes.size(); j++) {
		VmVolume vol = (VmVolume) volumes.elementAt(j);
		if (j > 0)
		    names.append(", ");
		names.append(vol.getName());
		if (vol.isVolumeOpened())
		    open = true;
	    }
	    String comment;
	    if (open) {
		busyDisks++;
		comment = "DiskAddInfo_REBOOT";
	    } else if (volumes.size() > 0) {
		comment = "DiskAddInfo_KEEP";
	    } else {
		comment = "DiskAddInfo_EMPTY";
	    }
	    if (Bug.DEBUGLOG) {
		Bug.log("DiskAddInfoDialog: " + disk + " [" + names + "] " + comment);
	    }
	    model.addRow(new Object[] { disk.toString(), names.toString(),
		    VxVmCommon.resource.getText(comment) });
	}
	int flags = 0;
	if (busyDisks > 0)
	    flags |= REBOOT_FLAG;
	if (busyDisks > 0 && busyDisks < disks.size())
	    flags |= PARTIAL_FLAG;
	return flags;
    }
}
