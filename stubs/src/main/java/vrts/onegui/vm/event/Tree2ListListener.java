/*
 * Stand-in for the widget toolkit's listener of two-list panels.
 */
package vrts.onegui.vm.event;

import java.util.EventListener;

public interface Tree2ListListener extends EventListener {

    public void listChanged(Tree2ListEvent e);
}
