package vrts.vxvm.ce.gui.props;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Properties dialog page of the group node: VmGroupPropertyPanel first.
 */
public class VmGroupPropertyPage extends VmPropertyPage {
	public VmGroupPropertyPage(VmObject group, IPropertyPages pages) {
		super(new VmGroupPropertyPanel(group), pages);
	}
}
