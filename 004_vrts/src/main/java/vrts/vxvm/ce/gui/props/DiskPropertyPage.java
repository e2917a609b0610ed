package vrts.vxvm.ce.gui.props;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.vxvm.util.objects2.VmDisk;

/**
 * Properties dialog page of the disk: DiskPropertyPanel first.
 */
public class DiskPropertyPage extends VmPropertyPage {
	public DiskPropertyPage(VmDisk disk, IPropertyPages pages) {
		super(new DiskPropertyPanel(disk), pages);
	}
}
