package vrts.vxvm.ce.gui.props;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.vxvm.util.objects2.Path;

/**
 * Properties dialog page of the DMP path: PathPropertyPanel first.
 */
public class PathPropertyPage extends VmPropertyPage {
	public PathPropertyPage(Path path, IPropertyPages pages) {
		super(new PathPropertyPanel(path), pages);
	}
}
