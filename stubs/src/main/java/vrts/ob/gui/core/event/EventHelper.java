/*
 * Stand-in for the console framework's event helpers: they fire through EventInfrastructure,
 * and the console window (console.Console) answers.
 */
package vrts.ob.gui.core.event;

import javax.swing.JPanel;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;

public class EventHelper {

    /** Asks the console to select the object in its tree (and so show its views and menus). */
    public static void fireObjectSelection(Object source, IData data, IContainer container) {
	EventInfrastructure.getEventInfrastructure().fireObjectSelected(source, data, container);
    }

    /**
     * A view's own selection changed: the console's menus and tool bar follow the target, the
     * tree and the views stay as they are. The panel is the event's source.
     */
    public static void updateComponents(JPanel panel, IData target, int mode) {
	IContainer container = (target == null) ? null : target.getParentContainer();
	EventInfrastructure.getEventInfrastructure().fireViewSelection(panel, target, container);
    }

    /** The object changed: the console refreshes its tree and views. */
    public static void updateForObjectChange(IData data) throws XError {
	EventInfrastructure.getEventInfrastructure().fireRefresh();
    }
}
