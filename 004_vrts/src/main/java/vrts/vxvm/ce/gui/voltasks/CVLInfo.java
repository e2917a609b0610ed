package vrts.vxvm.ce.gui.voltasks;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Observable;

import vrts.vxvm.util.objects2.VmVolume;

/**
 * The fields the change-layout panel and its detail panel share. The detail panel writes the
 * option fields as the user types, the layout panel reads them when it builds the operation, and
 * the observers hear of a new volume through notifyShared.
 */
class CVLInfo extends Observable {

	// volume whose layout is changed
	VmVolume volume = null;
	boolean keepSize = false;
	String tmpSize = null;
	String alloc_disks = null;
	String tmpalloc_disks = null;
	String targetPlex = null;

	/**
	 * Adds comp to the parent's GridBagLayout at (gridx, gridy), one row high.
	 */
	void place(Container parent, Component comp, int gridx, int gridy,
		   int gridwidth, int anchor, int fill) {
		GridBagConstraints gbc = new GridBagConstraints(gridx, gridy,
			gridwidth, 1, 0.0, 0.0, anchor, fill,
			new Insets(2, 2, 2, 2), 0, 0);
		parent.add(comp, gbc);
	}

	/**
	 * Clears the options; the volume stays.
	 */
	void reset() {
		keepSize = false;
		tmpSize = null;
		alloc_disks = null;
		tmpalloc_disks = null;
		targetPlex = null;
	}

	void notifyShared() {
		setChanged();
		notifyObservers();
	}

	void cleanup() {
		deleteObservers();
		volume = null;
	}
}
