package vrts.fs.ce;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.IToolBarArea;
import vrts.ob.gui.extension.ToolBarCustomizerAdapter;

/**
 * Leaves the toolbar unchanged; the file system actions are offered through the menus.
 */
public class FSToolbarCustomizer extends ToolBarCustomizerAdapter {
    public void update(IData o, IToolBarArea toolbar) {
    }
}
