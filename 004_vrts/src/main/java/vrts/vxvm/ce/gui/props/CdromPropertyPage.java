package vrts.vxvm.ce.gui.props;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.vxvm.util.objects2.VmCdrom;

/**
 * Properties dialog page of the CD-ROM: CdromPropertyPanel first.
 */
public class CdromPropertyPage extends VmPropertyPage {
	public CdromPropertyPage(VmCdrom cdrom, IPropertyPages pages) {
		super(new CdromPropertyPanel(cdrom), pages);
	}
}
