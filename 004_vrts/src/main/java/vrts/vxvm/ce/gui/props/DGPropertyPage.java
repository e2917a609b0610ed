package vrts.vxvm.ce.gui.props;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.vxvm.util.objects2.VmDiskGroup;

/**
 * Properties dialog page of the disk group: DGPropertyPanel first.
 */
public class DGPropertyPage extends VmPropertyPage {
	public DGPropertyPage(VmDiskGroup diskGroup, IPropertyPages pages) {
		super(new DGPropertyPanel(diskGroup), pages);
	}
}
