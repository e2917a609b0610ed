package vrts.vxvm.ce.gui.voldisk;

import vrts.ob.ci.lang.dom.VxObjID;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Column of the grid for one volume.
 */
public class VolNode extends VoldNode {

    /** A volume known only by its id, before its properties arrive */
    public VolNode( VxObjID id ) {
	this.id = id;
	type = VOL;
    }

    public VolNode( VmVolume vol ) {
	this( vol.getId() );
	name = vol.getName();
	props = vol;
    }
}
