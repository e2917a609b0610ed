package vrts.vxvm.ce.gui.views;

import java.awt.Image;
import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * Table of the volumes of a disk group, of a disk or CD-ROM, or inside a volume. Columns are
 * kept in the "VolumeColumns" user preference.
 */
public class VolumeView extends VxVmTableView {

    public VolumeView() {
        super();
    }

    public VolumeView(IData m_currentSelectedObject) {
        super(m_currentSelectedObject);
    }

    public String getID() {
        return "VxVmVolumeView";
    }

    public String getTitle() {
        return VxVmCommon.resource.getText("Tab_VOLUMES");
    }

    public Image getIcon() {
        return VxVmImages.VOLUME.getImage();
    }

    protected Vector getRows(IData data) {
	Vector volumes = null;
	try {
	    if (data.isA(Codes.vrts_vxvm_diskgroup))
		volumes = VmObjectFactory.createDiskGroup(data).getVolumes();
	    else if (data.isA(Codes.vrts_vxvm_disk))
		volumes = VmObjectFactory.createDisk(data).getVolumesOnDisk();
	    else if (data.isA("vrts_vxvm_cdrom"))
		volumes = VmObjectFactory.createCdrom(data).getVolumesOnDisk();
	    else if (data.isA("vrts_vxvm_containervolume")) {
		// A container volume lists the logical drives on its partitions.
		Vector rows = new Vector();
		Vector partitions = VmObjectFactory.getChildren(data, "vrts_vxvm_partition");
		for (int i = 0; i < partitions.size(); i++) {
		    Vector drives = VmObjectFactory.getParents((IData)partitions.elementAt(i), Codes.vrts_vxvm_base_volume);
		    for (int j = 0; j < drives.size(); j++)
			if (!rows.contains(drives.elementAt(j)))
			    rows.addElement(drives.elementAt(j));
		}
		return rows;
	    } else if (data.isA(Codes.vrts_vxvm_base_volume)) {
		// A volume lists the volumes inside it; a volume without any lists itself.
		Vector rows = VmObjectFactory.getChildren(data, Codes.vrts_vxvm_base_volume);
		if (rows.size() == 0)
		    rows.addElement(data);
		return rows;
	    }
	} catch (InvalidTypeException e) {
	    Bug.log(getID(), e);
	}
	return toIData(volumes);
    }

    protected String getColumnsKey() {
        return "VolumeColumns";
    }

    protected String[] getDefaultColumns() {
        return new String[] {"VOL_NAME_ID", "VOL_DG_NAME_ID", "VOL_LAYOUT_ID",
			     "VOL_STATUS_ID", "VOL_SIZE_ID"};
    }
}
