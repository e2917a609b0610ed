package vrts.vxvm.ce.gui.util;

import java.util.EventObject;

/**
 * Tells the listeners of a VmObjectSelection that objects were added to it, removed from it, or
 * that it became empty.
 */
public class VmObjectSelectionChangedEvent extends EventObject {

	public static final int SELECTION_ADDED = 0;
	public static final int SELECTION_REMOVED = 1;
	public static final int SELECTION_CLEARED = 2;

	private int type;

	public VmObjectSelectionChangedEvent(VmObjectSelection selection, int type) {
		super(selection);
		this.type = type;
	}

	/** The selection that changed. */
	public VmObjectSelection getSelection() {
		return (VmObjectSelection) getSource();
	}

	/** SELECTION_ADDED, SELECTION_REMOVED or SELECTION_CLEARED. */
	public int getType() {
		return type;
	}
}
