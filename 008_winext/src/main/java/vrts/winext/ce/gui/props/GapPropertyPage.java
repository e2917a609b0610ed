/*
 * Puts the free-space panel in front of the stock property pages: outside debug mode every
 * DefaultPropertyPage is removed, then the new GapPropertyPanel is inserted at index 0.
 */
package vrts.winext.ce.gui.props;

import java.util.Enumeration;

import vrts.ob.gui.core.Environment;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.isis.DefaultPropertyPage;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.winext.util.objects.WinExtFreeSpace;

public class GapPropertyPage {
	public GapPropertyPage(WinExtFreeSpace gap, IPropertyPages pages) {
		// In debug mode the default pages stay alongside the panel.
		if(!Environment.getDebug()) {
			Enumeration existingPages = pages.getPropertyPages();
			DefaultPropertyPage defP = null;
			while(existingPages.hasMoreElements()) {
				IPropertyPage page = (IPropertyPage) existingPages.nextElement();
				if(page instanceof DefaultPropertyPage) 
					pages.removePropertyPage(page);
			}
		}
		GapPropertyPanel panel = new GapPropertyPanel(gap);
		pages.insertPropertyPage(panel, 0);

	}
}
