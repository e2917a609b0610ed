package vrts.vxvm.ce.gui.objview;

import java.awt.datatransfer.DataFlavor;

import vrts.ob.ci.lang.dom.VxObjID;

/**
 * Data flavor of a box being dragged in the disk view: the id of the object it shows.
 */
public class BoxFlavor {

    public static final DataFlavor VxObjIDFlavor =
	new DataFlavor(VxObjID.class, "VxObjID");
}
