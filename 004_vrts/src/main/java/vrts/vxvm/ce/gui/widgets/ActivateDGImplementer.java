package vrts.vxvm.ce.gui.widgets;

import java.util.Vector;

/**
 * A dialog or page that asks for the activation mode of a disk group (ActivateDGDialog,
 * CreateDGActivateDialog) and receives it.
 */
public interface ActivateDGImplementer {

	/** The existing disk groups the activation applies to. */
	public Vector getDGList();

	/** The name of the disk group being created. */
	public String getNewDGName();

	public void setActivationMode(String mode);
}
