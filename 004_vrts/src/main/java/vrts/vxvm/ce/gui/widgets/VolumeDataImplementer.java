package vrts.vxvm.ce.gui.widgets;

import java.util.Vector;

import vrts.ob.ci.dom.IData;

/**
 * The volume-creation panel as its parts (layout chooser, information panel, disk and file
 * system panel) see it: they read the other parts' choices through it and tell it of changes.
 */
public interface VolumeDataImplementer {

	public IData getDiskGroupObject();

	public CheckableItem getSelectedDiskGroupItem();

	public String getVolumeName();

	public int getVolumeLayout();

	public boolean getMirrored();

	public int getNumberMirrors();

	public int getNumberColumns();

	public boolean getLoggingEnabled();

	public boolean getInitializeZero();

	public boolean getNoLayeredVolumes();

	public Vector getSelectedDisk();

	public Vector getIncludedStorage();

	public Vector getExcludedStorage();

	public boolean getOrdered();

	public int getMirrorAcross();

	public int getStripeAcross();

	/** Shows the text in the panel's information area. */
	public void setInformation(String info);

	/** A choice changed. */
	public void setChangedNotify();

	public void resetSizeTextCombo();

	public void maxSizeChange();

	/** Starts again with the disk group. */
	public void reset(IData diskGroup);
}
