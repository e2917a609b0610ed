package vrts.vxvm.ce.gui.widgets;

import vrts.fs.ce.gui.widgets.FSCheckableItem;
import vrts.ob.ci.dom.IData;

/**
 * List item holding display text, a check state, an icon and an IData object: the volume
 * manager's name for the file system's checkable item.
 */
public class CheckableItem extends FSCheckableItem {

	public CheckableItem(String str, IData objData) {
		super(str, objData);
	}

	public CheckableItem(String str, IData objData, boolean isEnable) {
		super(str, objData, isEnable);
	}
}
