/*
 * Stand-in for the console framework's Properties action (the console itself is not available):
 * the one shared action that opens the console's Properties dialog for the object it was last
 * given.
 */
package vrts.ob.gui.widgets.property;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.isis.ISISUtility;
import vrts.util.Bug;

public class PropertyAction extends AbstractAction {
    private static PropertyAction propertyAction;
    private Object m_object;

    private PropertyAction() {
	super((String) ISISUtility.getLocalString("MENU.PROPERTIES"));
    }

    public static synchronized PropertyAction getPropertyAction() {
	if (propertyAction == null)
	    propertyAction = new PropertyAction();
	return propertyAction;
    }

    /** The object whose properties the action shows. */
    public void setObject(Object object) {
	m_object = object;
    }

    public Object getObject() {
	return m_object;
    }

    public void actionPerformed(ActionEvent e) {
	if (!(m_object instanceof IData)) {
	    Bug.log(this, "no object for the Properties dialog");
	    return;
	}
	Environment.showProperties((IData) m_object);
    }
}
