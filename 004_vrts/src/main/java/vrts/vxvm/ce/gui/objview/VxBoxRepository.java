package vrts.vxvm.ce.gui.objview;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import vrts.ob.ci.lang.dom.VxObjID;

/**
 * Keeps every box of an object view under the id of the object it shows. One object can be shown
 * by several boxes, so each id holds a vector of boxes.
 */
public class VxBoxRepository {

    private Hashtable boxes = new Hashtable();

    public void put(VxObjID id, VxStorageBox box) {
	Vector v = (Vector) boxes.get(id);
	if (v == null) {
	    v = new Vector();
	    boxes.put(id, v);
	}
	if (!v.contains(box))
	    v.addElement(box);
    }

    /**
     * Returns the boxes shown for the id; an id without boxes gives an empty enumeration.
     */
    public Enumeration get(VxObjID id) {
	Vector v = (id == null) ? null : (Vector) boxes.get(id);
	if (v == null)
	    return new Vector().elements();
	return v.elements();
    }

    public void remove(VxObjID id, VxStorageBox box) {
	Vector v = (Vector) boxes.get(id);
	if (v == null)
	    return;
	v.removeElement(box);
	if (v.isEmpty())
	    boxes.remove(id);
    }

    /** Every box of the view, whatever object it shows */
    public Vector getAllBoxes() {
	Vector all = new Vector();
	for (Enumeration e = boxes.elements(); e.hasMoreElements();)
	    all.addAll((Vector) e.nextElement());
	return all;
    }

    public void clear() {
	boxes.clear();
    }

    public String toString() {
	StringBuffer sb = new StringBuffer();
	for (Enumeration e = boxes.keys(); e.hasMoreElements();) {
	    Object id = e.nextElement();
	    sb.append(id).append(" -> ").append(boxes.get(id)).append("\n");
	}
	return sb.toString();
    }
}
