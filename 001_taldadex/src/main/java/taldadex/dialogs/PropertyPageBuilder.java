/*
 * Base type for classes that fill an IPropertyPages collection for a given IData object.
 */
package taldadex.dialogs;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.IPropertyPages;

public abstract class PropertyPageBuilder {
	public abstract void createPropertyPage(IData idata, IPropertyPages props);
}
