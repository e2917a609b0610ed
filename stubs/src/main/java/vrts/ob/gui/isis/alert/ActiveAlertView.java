/*
 * Stand-in for the console framework's alert view (the console itself is not available): the
 * tab listing the alert objects (types naming "alert") among the children of its object.
 */
package vrts.ob.gui.isis.alert;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.views.table.ObTableView;
import vrts.util.Bug;

public class ActiveAlertView extends ObTableView {
    private IData m_data;

    public ActiveAlertView(IData data) {
	super();
	m_data = data;
    }

    public String getID() {
	return "ActiveAlertView";
    }

    public String getTitle() {
	return "Alerts";
    }

    protected IData getCurrentObject() {
	return m_data;
    }

    protected Vector makeRowVector(IData data) {
	Vector rows = new Vector();
	try {
	    Vector ids = data.getChildren(null);
	    Vector children = (ids == null || ids.size() == 0)
		? null : data.getParentContainer().getObjects(ids);
	    for (int i = 0; children != null && i < children.size(); i++) {
		IData child = (IData) children.elementAt(i);
		if (child.getType().indexOf("alert") != -1)
		    rows.addElement(child);
	    }
	} catch (Exception e) {
	    Bug.log(this, "makeRowVector: " + e);
	}
	return rows;
    }
}
