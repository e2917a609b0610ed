package vrts.vxvm.ce.gui.props;

import java.util.Enumeration;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;

/**
 * Puts an object's property panel first in the Properties dialog. Unless debugging, the default
 * property pages are dropped.
 */
public class VmPropertyPage {

	protected VmPropertyPage(IPropertyPage panel, IPropertyPages pages) {
		if(!Environment.getDebug()) {
			Enumeration existingPages = pages.getPropertyPages();
			while(existingPages.hasMoreElements()) {
				IPropertyPage page = (IPropertyPage) existingPages.nextElement();
				if(page instanceof DefaultPropertyPage)
					pages.removePropertyPage(page);
			}
		}
		pages.insertPropertyPage(panel, 0);
	}
}
