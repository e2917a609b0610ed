/*
 * Puts the extended-partition panel in front of the stock property pages: outside debug mode every
 * DefaultPropertyPage is removed, then the new panel is inserted at index 0.
 */
package vrts.winext.ce.gui.props;

import java.util.Enumeration;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.winext.util.objects.WinExtVolume;

public class ExtendedPartitionPropertyPage {
	public ExtendedPartitionPropertyPage(WinExtVolume ext_part, IPropertyPages pages) {
		// In debug mode the default pages stay alongside the new panel.
		if(!Environment.getDebug()) {
			Enumeration existingPages = pages.getPropertyPages();
			DefaultPropertyPage defP = null;
			while(existingPages.hasMoreElements()) {
				IPropertyPage page = (IPropertyPage) existingPages.nextElement();
				if(page instanceof DefaultPropertyPage) 
					pages.removePropertyPage(page);
			}
		}
		ExtendedPartitionPanel panel = new ExtendedPartitionPanel(ext_part);
		pages.insertPropertyPage(panel, 0);
	}
}
