/*
 * Empties the host's property page collection for an object and inserts one DMPProperty page,
 * doing this work in the constructor through the PropertyPageBuilder hook.
 */
package taldadex.dialogs;

import java.util.Enumeration;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.widgets.property.IPropertyPage;

public class DMPPropertyPage extends PropertyPageBuilder{
	
	public DMPPropertyPage(IData idata, IPropertyPages props){
		createPropertyPage(idata,props);
	}
	public void createPropertyPage(IData idata, IPropertyPages props){
		
		Enumeration e = props.getPropertyPages() ;
		IPropertyPage ipp = null ;
		while (e.hasMoreElements()){
			ipp = (IPropertyPage) e.nextElement();
			props.removePropertyPage(ipp);
		}
		
		DMPProperty dpp = new DMPProperty(idata) ;
		// After the loop removes every page, index 0 makes this page the first entry.
		props.insertPropertyPage(dpp,0);
	}
}
