/*
 * Stand-in for the console framework's selection event: an object selected (or double
 * clicked) in a view of the console.
 */
package vrts.ob.gui.core.event;

import java.util.EventObject;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;

public class OBGUIViewEvent extends EventObject {

    private IData m_data;
    private IContainer m_container;

    public OBGUIViewEvent(Object source, IData data, IContainer container) {
	super(source);
	m_data = data;
	m_container = container;
    }

    public IData getData() {
	return m_data;
    }

    public IContainer getContainer() {
	return m_container;
    }
}
