package vrts.vxvm.ce.gui.props;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.vxvm.util.objects2.Controller;

/**
 * Properties dialog page of the controller: ControllerPropertyPanel first.
 */
public class ControllerPropertyPage extends VmPropertyPage {
	public ControllerPropertyPage(Controller controller, IPropertyPages pages) {
		super(new ControllerPropertyPanel(controller), pages);
	}
}
