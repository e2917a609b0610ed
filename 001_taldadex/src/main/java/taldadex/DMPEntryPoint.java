package taldadex;

import taldadex.dialogs.DMPPropertyPage;

import vrts.ob.ci.dom.IData;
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

/**
 * Entry point of the DMP GUI extension; hands out the handlers
 * for menus, property pages, views and common object information.
 */
public class DMPEntryPoint extends ClientExtensionAdapter {

    public DMPEntryPoint() {
        System.out.println("[DMPEntrypoint] ctor\n");
    }

    /**
	  * Returns the unique id of this extension object
	  * @return the id
	  *
	  */

    public String getId() {
        return "DMPArray_Extension";
    }

    /**
	 * Initialization has to be provided by the client.
	 */

    public void init(Environment envObject) {
        System.out.println("[DMPEntrypoint] init");
    }

    /**
	 * This returns the MenuHandler to main menu bar.
	 */

    public IMenuCustomizer getMenuHandler(IData data) {
        System.out.println("[DMPEntrypoint] getmenuhandler");

        // A new customizer is built on every call; which actions it offers is decided later from
        // the object passed to its update methods.
        return (new DMPMenuCustomizer());
    }

    /**
     * Returns null, so this extension supplies no tool bar handler; the status bar handler below
     * is null as well.
     */
    public IToolBarCustomizer getToolBarHandler(IData mo) {
        return null;
    }

    public IStatusBarCustomizer getStatusBarHandler() {
        return null;
    }

    /**
     * Left empty, so the views are not changed.
     */
    public void updateViews(IData mo, IViewStore vs) {
    }

    /**
 	 * This adds a common tabbed panel into the property sheet.
 	 */

    public void updatePropertyPages(IData mo, IPropertyPages pp) {
        // The instance is not kept; any effect comes from its constructor, which receives both the
        // object and the property pages.
        new DMPPropertyPage(mo, pp);
    }

    public ICustomize getViewCustomizerHandler(IView view) {
        return (new DMPViewCustomizer(view));
    }

    public ICommon getCommonHandler() {
        System.out.println("getcommonhandler");

        // Each call gets a fresh DMPCommon with its own icon handler.
        return (new DMPCommon());
    }
}
