package vrts.vxvm.ce.util.treetable;

import java.util.Vector;

import vrts.onegui.vm.treetable.VoDisabledTreeTableNode;
import vrts.util.objects.VISISObject;

/**
 * A tree table row whose first value is a VISISObject (or a label). The tree shows the
 * object's name.
 */
public class DisabledVISISObjectTreeTableNode extends VoDisabledTreeTableNode {

	public DisabledVISISObjectTreeTableNode(Vector row) {
		super(row);
	}

	public String toString() {
		Object o = getData(0);
		if (o instanceof VISISObject) {
			return ((VISISObject) o).getName();
		}
		return super.toString();
	}
}
