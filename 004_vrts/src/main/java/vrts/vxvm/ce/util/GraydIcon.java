package vrts.vxvm.ce.util;

import javax.swing.GrayFilter;
import javax.swing.ImageIcon;

/**
 * The grayed form of an icon, for objects shown disabled.
 */
public class GraydIcon extends ImageIcon {

	public GraydIcon(ImageIcon icon) {
		if (icon != null && icon.getImage() != null) {
			setImage(GrayFilter.createDisabledImage(icon.getImage()));
			setDescription(icon.getDescription());
		}
	}
}
