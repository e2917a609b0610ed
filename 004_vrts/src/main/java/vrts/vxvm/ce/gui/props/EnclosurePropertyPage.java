package vrts.vxvm.ce.gui.props;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.vxvm.util.objects2.Enclosure;

/**
 * Properties dialog page of the enclosure: EnclosurePropertyPanel first.
 */
public class EnclosurePropertyPage extends VmPropertyPage {
	public EnclosurePropertyPage(Enclosure enclosure, IPropertyPages pages) {
		super(new EnclosurePropertyPanel(enclosure), pages);
	}
}
