package vrts.vxvm.ce.gui.util;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.util.objects2.VmObject;

/**
 * The objects selected in a graphical view (disk view, volume to disk grid), in the order they
 * were selected. Every change is sent to the VmObjectSelectionChangedListeners; a selection
 * that becomes empty is sent as SELECTION_CLEARED.
 */
public class VmObjectSelection {

	private Vector selection = new Vector();
	private Vector listeners = new Vector();

	public VmObjectSelection() {
	}

	/** Adds the object, unless it is selected already. */
	public void addSelection(VmObject obj) {
		if (obj == null || selection.contains(obj)) {
			return;
		}
		selection.addElement(obj);
		fireSelectionChanged(VmObjectSelectionChangedEvent.SELECTION_ADDED);
	}

	public void removeSelection(VmObject obj) {
		if (!selection.removeElement(obj)) {
			return;
		}
		fireSelectionChanged(selection.isEmpty() ? VmObjectSelectionChangedEvent.SELECTION_CLEARED
					 : VmObjectSelectionChangedEvent.SELECTION_REMOVED);
	}

	/** Empties the selection; an empty one stays as it is, unannounced. */
	public void clearSelection() {
		if (selection.isEmpty()) {
			return;
		}
		selection.removeAllElements();
		fireSelectionChanged(VmObjectSelectionChangedEvent.SELECTION_CLEARED);
	}

	public int size() {
		return selection.size();
	}

	/** The selected object at the index. */
	public VmObject getPropertyAt(int index) {
		return (VmObject) selection.elementAt(index);
	}

	/** The server object of the selected object at the index. */
	public IData getDataAt(int index) {
		return getPropertyAt(index).getIData();
	}

	/** A copy of the selected objects. */
	public Vector getSelectionPropertiesVector() {
		return (Vector) selection.clone();
	}

	public void addVmObjectSelectionChangedListener(VmObjectSelectionChangedListener l) {
		if (!listeners.contains(l)) {
			listeners.addElement(l);
		}
	}

	public void removeVmObjectSelectionChangedListener(VmObjectSelectionChangedListener l) {
		listeners.removeElement(l);
	}

	protected void fireSelectionChanged(int type) {
		VmObjectSelectionChangedEvent evt = new VmObjectSelectionChangedEvent(this, type);
		// A listener may remove itself while it is told.
		Vector v = (Vector) listeners.clone();
		for (int i = 0; i < v.size(); i++) {
			((VmObjectSelectionChangedListener) v.elementAt(i)).selectionChanged(evt);
		}
	}
}
