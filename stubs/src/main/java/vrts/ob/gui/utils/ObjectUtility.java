/*
 * Stand-in for the console framework's object helpers: the object selected in the console.
 */
package vrts.ob.gui.utils;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.event.EventInfrastructure;

public class ObjectUtility {

    public static IData getSelectedObject() {
	return EventInfrastructure.getEventInfrastructure().getSelectedObject();
    }
}
