package vrts.vxvm.ce.gui.props;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.vxvm.util.objects2.VmAlert;

/**
 * Properties dialog page of the alert: VmAlertPropertyPanel first.
 */
public class VmAlertPropertyPage extends VmPropertyPage {
	public VmAlertPropertyPage(VmAlert alert, IPropertyPages pages) {
		super(new VmAlertPropertyPanel(alert), pages);
	}
}
