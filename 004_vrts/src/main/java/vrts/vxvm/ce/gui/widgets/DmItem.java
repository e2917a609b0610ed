package vrts.vxvm.ce.gui.widgets;

import java.awt.Image;

/**
 * The statistics of one disk or subdisk in the volume to disk grid: its object id (as a string),
 * its IO level, the activity image for that level, and whether the image changed at the last
 * poll.
 */
public class DmItem {

	private String id;
	private int ioLevel = 0;
	private Image image = null;
	private boolean changed = false;

	public DmItem(String id) {
		this.id = id;
	}

	/** The object id this item stands for. */
	public String getDataObject() {
		return id;
	}

	public int getIOLevel() {
		return ioLevel;
	}

	public void setIOLevel(int ioLevel) {
		this.ioLevel = ioLevel;
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
	}

	public boolean getChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}
}
