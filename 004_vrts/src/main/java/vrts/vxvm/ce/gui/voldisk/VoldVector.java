package vrts.vxvm.ce.gui.voldisk;

import java.util.Vector;

import vrts.ob.ci.lang.dom.VxObjID;

/**
 * Vector of VoldNode looked up by the id of the object a node stands for.
 */
public class VoldVector extends Vector {

    public int indexOfId( VxObjID id ) {
	for ( int i = 0; i < size(); i++ ) {
	    VoldNode vn = (VoldNode) elementAt(i);
	    if ( vn.id != null && vn.id.equals(id) )
		return i;
	}
	return -1;
    }

    public boolean containsId( VxObjID id ) {
	return indexOfId(id) > -1;
    }
}
