/*
 * Stand-in for the console framework's extension adapter: the class a client extension's entry point extends.
 * The console creates it by name (no-argument constructor), calls init, then its hooks; every
 * hook is empty here.
 */
package vrts.ob.gui.extension;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.IView;

public class ClientExtensionAdapter {

    public ClientExtensionAdapter() {
    }

    public void init(Environment env) {
    }

    public String getId() {
	return getClass().getName();
    }

    public ICommon getCommonHandler() {
	return null;
    }

    public IMenuCustomizer getMenuHandler(IData data) {
	return null;
    }

    public IToolBarCustomizer getToolBarHandler(IData data) {
	return null;
    }

    public IStatusBarCustomizer getStatusBarHandler() {
	return null;
    }

    public void updateViews(IData data, IViewStore viewStore) {
    }

    public void updatePropertyPages(IData data, IPropertyPages propertyPages) {
    }

    public ICustomize getViewCustomizerHandler(IView view) {
	return null;
    }

    /** The children (VxObjID) of the node the console is about to show; edit in place. */
    public void updateChildVector(IData data, Vector children) {
    }

    public void shutdown() {
    }
}
