/*
 * Plugs the search feature into the client extension framework by overriding
 * ClientExtensionAdapter: it hands out a new VxSearchMenuCustomizer for any target and a new
 * SearchCommon as the common handler on every call, and returns null for the toolbar, status bar
 * and view customizer handlers. Initialisation, view updates and property page updates do nothing,
 * the extension is identified by a fixed id, and its capabilities report the interface as enabled.
 */
package vrts.vxvm.ce.gui.search;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.extension.ClientExtensionAdapter;
import vrts.ob.gui.extension.ICommon;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.extension.IMenuCustomizer;
import vrts.ob.gui.extension.IPropertyPages;
import vrts.ob.gui.extension.IStatusBarCustomizer;
import vrts.ob.gui.extension.IToolBarCustomizer;
import vrts.ob.gui.extension.IViewStore;

public class SearchEntryPoint extends ClientExtensionAdapter {
    public void init(Environment env) {
    }

    public IMenuCustomizer getMenuHandler(IData target) {
        return new VxSearchMenuCustomizer();
    }

    public IToolBarCustomizer getToolBarHandler(IData target) {
        return null;
    }

    public IStatusBarCustomizer getStatusBarHandler() {
        return null;
    }

    public void updateViews(IData target, IViewStore store) {
    }

    public void updatePropertyPages(IData target, IPropertyPages propertyPages) {
    }

    public ICustomize getViewCustomizerHandler(IView view) {
        return null;
    }

    public ICommon getCommonHandler() {
        return new SearchCommon();
    }

    public String getId() {
        return "VxSearchExtension";
    }

    public PropertySet getCapabilities() {
        PropertySet caps = new PropertySet();
        try {
            // A failed insert is swallowed, so the caller then gets an empty set rather than an
            // exception.
            caps.insert("InterfaceEnabled", new Bool(true), 0L);
        } catch (Exception ex) {
        }
        return caps;
    }
}
