/*
 * Stand-in for the console framework's object table view (the console itself is not available).
 * The view shows the rows of m_currentSelectedObject (the console's selection when unset; it follows
 * a later selection, see getViewComponent).
 * Each refresh runs fillData() before ObTableView.refresh asks for the rows; the first one
 * also primes the view with one makeRowVector call for the object before that.
 */
package vrts.ob.gui.isis;

import javax.swing.JComponent;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.utils.ObjectUtility;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.ob.gui.views.table.ObTableObjectFactory;
import vrts.ob.gui.views.table.ObTableView;
import vrts.ob.gui.views.table.ObTableViewCustomizer;

public class ISISTableView extends ObTableView {
    protected IData m_currentSelectedObject;
    private boolean m_primed = false;
    private IData m_lastSelection;

    public ISISTableView() {
	super(new ObTableObjectFactory() {
	    protected ObTableModel getNewObTableModel() {
		return new ISISTableModel();
	    }
	});
    }

    /** A view whose model and table the factory makes. */
    public ISISTableView(ObTableObjectFactory factory) {
	super(factory);
    }

    public ISISTableView(IData data) {
	this();
	m_currentSelectedObject = data;
    }

    protected IData getCurrentObject() {
	return (m_currentSelectedObject != null)
	    ? m_currentSelectedObject : super.getCurrentObject();
    }

    public String getTitle() {
	return (String) ISISUtility.getLocalString("TITLE.CONTENTS");
    }

    /**
     * The component; when the console's selection has changed since the last call, or on the
     * first call of a view without an object of its own, the view shows the selected object
     * first (the console asks the same view again for each object selected in its tree).
     */
    public JComponent getViewComponent() {
	IData selected = ObjectUtility.getSelectedObject();
	if (selected != null && (m_lastSelection == null ? m_currentSelectedObject == null
				 : !selected.equals(m_lastSelection))) {
	    m_currentSelectedObject = selected;
	    refresh();
	}
	if (selected != null)
	    m_lastSelection = selected;
	return m_viewComponent;
    }

    public void refresh() {
	IData data = getCurrentObject();
	if (!m_primed && data != null) {
	    m_primed = true;
	    makeRowVector(data);
	}
	if (data != null)
	    fillData();
	super.refresh();
    }

    /** Hook: the view prepares its data before each refresh asks for its rows. */
    public void fillData() {
    }

    protected ObTableViewCustomizer createCustomizer() {
	return new ISISTableViewCustomizer(this);
    }
}
