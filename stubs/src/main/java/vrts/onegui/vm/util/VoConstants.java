/*
 * Stand-in for the widget toolkit's constants: the toolkit's own text bundle
 * (vrts.onegui.vm.resource.VGuiLocalizedResource, for the default locale).
 */
package vrts.onegui.vm.util;

import java.util.ResourceBundle;

import vrts.common.util.VListResourceBundle;

public interface VoConstants {

    public static final VListResourceBundle guiLocalizedResource = (VListResourceBundle)
	ResourceBundle.getBundle("vrts.onegui.vm.resource.VGuiLocalizedResource");
}
