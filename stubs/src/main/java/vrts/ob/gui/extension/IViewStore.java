/*
 * Stand-in for the console framework's extension interface (what a client extension plugs into
 * the console): the views (IView) that the console shows for the selected
 * object, as tabs; each extension may add and remove views.
 */
package vrts.ob.gui.extension;

import java.util.Enumeration;

import vrts.ob.gui.core.IView;

public interface IViewStore {

    public void add(Object view);

    public void remove(IView view);

    public Enumeration getViews();
}
