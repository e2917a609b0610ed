/*
 * A toolbar customizer whose update hook is empty, so it makes no change to the toolbar area it
 * receives.
 */
package vrts.winext.ce;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.IToolBarArea;
import vrts.ob.gui.extension.ToolBarCustomizerAdapter;

public class WinExtToolbarCustomizer extends ToolBarCustomizerAdapter {
   public void update(IData o, IToolBarArea toolbar) {
   }
}
