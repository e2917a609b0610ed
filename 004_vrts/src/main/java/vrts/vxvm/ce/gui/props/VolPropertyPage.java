package vrts.vxvm.ce.gui.props;

import vrts.ob.gui.extension.IPropertyPages;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Properties dialog page of the volume: VolumePropertyPanel first.
 */
public class VolPropertyPage extends VmPropertyPage {
	public VolPropertyPage(VmVolume volume, IPropertyPages pages) {
		super(new VolumePropertyPanel(volume), pages);
	}
}
