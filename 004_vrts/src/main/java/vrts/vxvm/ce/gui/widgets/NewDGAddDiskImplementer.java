package vrts.vxvm.ce.gui.widgets;

/**
 * A dialog that adds disks to a new or existing disk group and receives the answers of the disk
 * checks (AddDiskChecks, DiskAddInfoDialog).
 */
public interface NewDGAddDiskImplementer {

	/** Whether the checks let the operation go on. */
	public void setAction(boolean isOk);

	public void setParams(boolean isSelected, boolean isPrivate, boolean isLDMType);

	public void setEncapInfoFlag(int flag);

	public void setDiskCheck(boolean value);
}
