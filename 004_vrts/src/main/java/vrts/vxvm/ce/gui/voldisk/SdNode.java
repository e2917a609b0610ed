package vrts.vxvm.ce.gui.voldisk;

import java.awt.Image;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Row of the grid for one subdisk, shown under its disk while the disk is expanded.
 */
public class SdNode extends VoldNode {

    /** Id of the subdisk's volume, null when it belongs to none */
    public VxObjID volid;
    /** Column of that volume at the last rescan, -1 when it has none */
    public int volidx = -1;
    public long size;
    public long offset;

    public SdNode( VmSubdisk sd, Image image ) {
	type = SD;
	this.image = image;
	change(sd);
    }

    public void change( VmSubdisk sd ) {
	props = sd;
	id = sd.getId();
	name = sd.getName();
	size = sd.getSize();
	offset = sd.getOffset();
	VmVolume vol = sd.getVolume();
	volid = (vol == null) ? null : vol.getId();
    }
}
