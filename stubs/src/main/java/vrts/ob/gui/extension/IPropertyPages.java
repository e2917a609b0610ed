/*
 * Stand-in for the console framework's extension interface (what a client extension plugs into
 * the console): the pages (IPropertyPage) of the console's Properties dialog.
 */
package vrts.ob.gui.extension;

import java.util.Enumeration;

import vrts.ob.gui.widgets.property.IPropertyPage;

public interface IPropertyPages {

    public Enumeration getPropertyPages();

    public void insertPropertyPage(Object page, int index);

    public void removePropertyPage(IPropertyPage page);

    public void setApplyButtonFlags(int flags);

    public void setCancelButtonFlags(int flags);
}
