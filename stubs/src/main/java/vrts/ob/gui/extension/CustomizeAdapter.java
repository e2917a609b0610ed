/*
 * Stand-in for the console framework's extension adapter: an ICustomize that changes nothing.
 */
package vrts.ob.gui.extension;

import vrts.ob.ci.dom.IData;

public class CustomizeAdapter implements ICustomize {

    public void update(IData data, Object customizer) {
    }
}
