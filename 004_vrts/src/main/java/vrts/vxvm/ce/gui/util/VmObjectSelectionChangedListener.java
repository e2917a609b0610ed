package vrts.vxvm.ce.gui.util;

import java.util.EventListener;

/**
 * Listens to the changes of a VmObjectSelection.
 */
public interface VmObjectSelectionChangedListener extends EventListener {

	public void selectionChanged(VmObjectSelectionChangedEvent evt);
}
