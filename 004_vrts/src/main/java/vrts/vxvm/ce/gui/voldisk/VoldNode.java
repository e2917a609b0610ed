package vrts.vxvm.ce.gui.voldisk;

import java.awt.Image;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.util.objects2.VmObject;

/**
 * One row or column of the volume to disk grid: a disk, a subdisk or a volume.
 */
public class VoldNode {

    public static final int DM = 0;
    public static final int SD = 1;
    public static final int VOL = 2;

    public String name = "";
    public VxObjID id;
    public int type;
    public VmObject props;
    /** I/O activity image shown beside the name */
    public Image image;

    public void cleanup() {
	props = null;
	image = null;
    }
}
