package vrts.vxvm.ce.gui.props;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.vxvm.util.objects2.VmGap;

/**
 * Properties dialog page of the free-space gap: GapPropertyPanel first.
 */
public class GapPropertyPage extends VmPropertyPage {
	public GapPropertyPage(VmGap gap, IPropertyPages pages) {
		super(new GapPropertyPanel(gap), pages);
	}
}
