/*
 * Stand-in for the console framework's extension interface (what a client extension plugs into
 * the console): the console's tool bars (JToolBar).
 */
package vrts.ob.gui.extension;

import java.util.Vector;

public interface IToolBarArea {

    public Vector getToolBars();
}
