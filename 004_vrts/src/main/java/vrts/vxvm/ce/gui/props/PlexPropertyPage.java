package vrts.vxvm.ce.gui.props;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.vxvm.util.objects2.VmPlex;

/**
 * Properties dialog page of the plex: PlexPropertyPanel first.
 */
public class PlexPropertyPage extends VmPropertyPage {
	public PlexPropertyPage(VmPlex plex, IPropertyPages pages) {
		super(new PlexPropertyPanel(plex), pages);
	}
}
