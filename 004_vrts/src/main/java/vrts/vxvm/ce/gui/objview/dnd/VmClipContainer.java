package vrts.vxvm.ce.gui.objview.dnd;

import vrts.vxvm.util.objects2.VmObject;

/**
 * Holds the object being dragged in the disk view until it is dropped.
 */
public class VmClipContainer {

    private static VmObject contents = null;

    public static void setContents(VmObject obj) {
	contents = obj;
    }

    public static VmObject getContents() {
	return contents;
    }

    public static void clear() {
	contents = null;
    }
}
