package vrts.vxvm.ce.gui.props;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.vxvm.util.objects2.VmSubdisk;

/**
 * Properties dialog page of the subdisk: SDPropertyPanel first.
 */
public class SDPropertyPage extends VmPropertyPage {
	public SDPropertyPage(VmSubdisk subdisk, IPropertyPages pages) {
		super(new SDPropertyPanel(subdisk), pages);
	}
}
