/*
 * Stand-in for the console framework's connect / disconnect event.
 */
package vrts.ob.gui.core.event;

import java.util.EventObject;

import vrts.ob.ci.dom.IContainer;

public class OBGUIConnectionEvent extends EventObject {

    private IContainer m_container;

    public OBGUIConnectionEvent(Object source, IContainer container) {
	super(source);
	m_container = container;
    }

    public IContainer getContainer() {
	return m_container;
    }
}
