package vrts.vxvm.ce.gui.util;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.gui.views.tree.ITreeNode;

/**
 * Orders volumes by their volume-manager name ("vmvolumename"), which stays the same when a
 * volume is shown under its drive letter or mount name; numbers inside the names compare by
 * value. Objects without that name are ordered by their name.
 */
public class VmCompareVolumeName extends VmCompareNumberInString {

	public VmCompareVolumeName() {
	}

	protected String getText(Object o) {
		Object data = (o instanceof ITreeNode) ? ((ITreeNode) o).getDataObject() : o;
		if (data instanceof IData) {
			Property p = ((IData) data).getProperty("vmvolumename");
			if (p != null && p.getValue() != null) {
				return p.getValue().toString();
			}
		}
		return super.getText(o);
	}
}
