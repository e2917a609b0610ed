/*
 * Stand-in for the console framework's extension adapter: an IToolBarCustomizer that adds nothing.
 */
package vrts.ob.gui.extension;

import vrts.ob.ci.dom.IData;

public class ToolBarCustomizerAdapter implements IToolBarCustomizer {

    public void update(IData data, IToolBarArea toolBarArea) {
    }
}
