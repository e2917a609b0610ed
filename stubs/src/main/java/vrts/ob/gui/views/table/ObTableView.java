/*
 * Stand-in for the console framework's table view (the console itself is not available).
 * A view whose table lists objects: refresh() asks makeRowVector for the rows of the current
 * object, makeColumnVector for the default columns, then lets every client extension's view
 * customizer change the columns (applyClientExtensionCustomization). Without an object of its
 * own the view follows the console's selection.
 */
package vrts.ob.gui.views.table;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumn;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.core.event.EventHelper;
import vrts.ob.gui.core.event.EventInfrastructure;
import vrts.ob.gui.core.event.OBGUIChangeEvent;
import vrts.ob.gui.core.event.OBGUIConnectionEvent;
import vrts.ob.gui.core.event.OBGUIEventListener;
import vrts.ob.gui.core.event.OBGUIViewEvent;
import vrts.ob.gui.extension.ClientExtensionAdapter;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.extension.UpdateHandlerAdapter;
import vrts.ob.gui.utils.ObjectUtility;
import vrts.util.Bug;

public class ObTableView implements IView, OBGUIEventListener {
    protected ObTableObjectFactory m_factory;
    protected ObTableModel m_model;
    protected ObTable m_table;
    protected JPanel m_viewComponent = new JPanel(new BorderLayout());
    private ObTableSorter m_sorter;
    private Vector m_updateHandlers = new Vector();
    private IData m_shownObject;
    private boolean m_refreshing = false;

    public ObTableView() {
	this(new ObTableObjectFactory());
    }

    public ObTableView(ObTableObjectFactory factory) {
	m_factory = factory;
	m_model = factory.getNewObTableModel();
	m_table = factory.getNewObTable(m_model);
	m_viewComponent.add(new JScrollPane(m_table), BorderLayout.CENTER);
	m_sorter = new ObTableSorter(m_model);
	// the console finds the view of a table it shows inside another view's component
	m_table.putClientProperty(ObTableView.class, this);

	m_table.addMouseListener(new MouseAdapter() {
	    public void mouseClicked(MouseEvent e) {
		int row = m_table.rowAtPoint(e.getPoint());
		if (e.getClickCount() == 2 && row != -1)
		    fireObjectDoubleClickedEvent(row);
	    }
	});
	m_table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
	    public void valueChanged(ListSelectionEvent e) {
		Vector selected = getSelectedObjects();
		if (!e.getValueIsAdjusting() && !m_refreshing && selected.size() == 1
		    && selected.elementAt(0) instanceof IData)
		    EventHelper.updateComponents(m_viewComponent, (IData) selected.elementAt(0), 2);
	    }
	});
	m_table.getTableHeader().addMouseListener(new MouseAdapter() {
	    public void mouseClicked(MouseEvent e) {
		int column = m_table.columnAtPoint(e.getPoint());
		if (column != -1 && e.getClickCount() == 1)
		    sortByColumn(m_table.convertColumnIndexToModel(column));
	    }
	});
	m_table.getColumnModel().addColumnModelListener(new TableColumnModelListener() {
	    public void columnAdded(TableColumnModelEvent e) {}
	    public void columnRemoved(TableColumnModelEvent e) {}
	    public void columnMoved(TableColumnModelEvent e) {
		if (e.getFromIndex() != e.getToIndex())
		    onColumnMoved(e);
	    }
	    public void columnMarginChanged(ChangeEvent e) {
		TableColumn c = m_table.getTableHeader().getResizingColumn();
		if (c instanceof ObTableColumn)
		    onColumnResized((ObTableColumn) c);
	    }
	    public void columnSelectionChanged(ListSelectionEvent e) {}
	});
	// the view hears the console's events while it is in a window, also in a tab not in front
	m_viewComponent.addHierarchyListener(new HierarchyListener() {
	    public void hierarchyChanged(HierarchyEvent e) {
		if ((e.getChangeFlags() & HierarchyEvent.DISPLAYABILITY_CHANGED) == 0)
		    return;
		if (m_viewComponent.isDisplayable())
		    EventInfrastructure.getEventInfrastructure().addOBGUIEventListener(ObTableView.this);
		else
		    EventInfrastructure.getEventInfrastructure().removeOBGUIEventListener(ObTableView.this);
	    }
	});
    }

    // - - - - - - - - - - - - IView - - - - - - - - - - - - - - - - - - -

    public String getID() {
	return getClass().getName();
    }

    public String getTitle() {
	return "";
    }

    public Image getIcon() {
	return null;
    }

    /** Shows the rows of the console's selected object, refreshing when that changed. */
    public JComponent getViewComponent() {
	IData selected = ObjectUtility.getSelectedObject();
	if (!m_refreshing && selected != null && selected != m_shownObject) {
	    m_shownObject = selected;
	    refresh();
	}
	return m_viewComponent;
    }

    public JTable getTable() {
	return m_table;
    }

    // - - - - - - - - - - - - the table - - - - - - - - - - - - - - - - - -

    /** The object whose rows are shown: the one shown last, else the console's selected object. */
    protected IData getCurrentObject() {
	return (m_shownObject != null) ? m_shownObject : ObjectUtility.getSelectedObject();
    }

    public void refresh() {
	if (m_refreshing)
	    return;
	m_refreshing = true;
	try {
	    IData data = getCurrentObject();
	    m_shownObject = data;
	    Vector rows = (data == null) ? null : makeRowVector(data);
	    if (rows == null)
		rows = new Vector();
	    m_model.setRowHeader(rows);

	    m_model.removeAllColumns();
	    Vector columns = makeColumnVector(getPropertyNames(rows));
	    for (int i = 0; columns != null && i < columns.size(); i++) {
		if (columns.elementAt(i) instanceof TableColumn)
		    m_model.addColumn((TableColumn) columns.elementAt(i));
	    }
	    m_updateHandlers.removeAllElements();
	    if (data != null)
		applyClientExtensionCustomization(data);
	} finally {
	    m_refreshing = false;
	}
    }

    /** The rows shown for the object: its child objects. */
    protected Vector makeRowVector(IData data) {
	Vector rows = new Vector();
	try {
	    Vector ids = data.getChildren(null);
	    if (ids != null && ids.size() > 0)
		rows.addAll(data.getParentContainer().getObjects(ids));
	} catch (Exception e) {
	    Bug.log(this, "makeRowVector: " + e);
	}
	return rows;
    }

    /** The default columns: one per property name of the rows, in the order first met. */
    protected Vector makeColumnVector(HashSet propertyNames) {
	Vector columns = new Vector();
	java.util.Iterator it = propertyNames.iterator();
	while (it.hasNext()) {
	    String name = (String) it.next();
	    columns.addElement(new ObTableColumn(name, name, null, null));
	}
	return columns;
    }

    private static HashSet getPropertyNames(Vector rows) {
	HashSet names = new LinkedHashSet();
	for (int i = 0; i < rows.size(); i++) {
	    if (!(rows.elementAt(i) instanceof IData))
		continue;
	    PropertySet ps = ((IData) rows.elementAt(i)).getProperties();
	    Vector v = (ps == null) ? null : ps.getPropertyNames();
	    if (v != null)
		names.addAll(v);
	}
	return names;
    }

    /** The customizer handed to the extensions' view customizers. */
    protected ObTableViewCustomizer createCustomizer() {
	return new ObTableViewCustomizer(this);
    }

    /** Lets every client extension's view customizer change this view for the object. */
    protected void applyClientExtensionCustomization(IData data) {
	ObTableViewCustomizer customizer = createCustomizer();
	Vector extensions = Environment.getClientExtensions();
	for (int i = 0; i < extensions.size(); i++) {
	    ClientExtensionAdapter ext = (ClientExtensionAdapter) extensions.elementAt(i);
	    try {
		ICustomize handler = ext.getViewCustomizerHandler(this);
		if (handler != null)
		    handler.update(data, customizer);
	    } catch (RuntimeException e) {
		Bug.log(this, "view customizer of " + ext.getClass().getName() + ": " + e);
		if (Bug.DEBUGLOG) e.printStackTrace();
	    }
	}
    }

    void addUpdateHandler(UpdateHandlerAdapter handler) {
	m_updateHandlers.addElement(handler);
    }

    public void sortByColumn(int column) {
	m_sorter.sortByColumn(column);
	m_table.getTableHeader().repaint();
    }

    /** The row objects selected in the table. */
    public Vector getSelectedObjects() {
	Vector v = new Vector();
	int[] rows = m_table.getSelectedRows();
	for (int i = 0; i < rows.length; i++) {
	    Object o = m_model.getRowHeader().elementAt(rows[i]);
	    if (o != null)
		v.addElement(o);
	}
	return v;
    }

    // - - - - - - - - - - - - hooks - - - - - - - - - - - - - - - - - - -

    /** A row was double clicked: the console selects its object. */
    protected void fireObjectDoubleClickedEvent(int row) {
	Object o = m_model.getRowHeader().elementAt(row);
	if (o instanceof IData) {
	    IData data = (IData) o;
	    EventInfrastructure.getEventInfrastructure()
		.fireObjectDoubleClicked(this, data, data.getParentContainer());
	}
    }

    protected void onColumnMoved(TableColumnModelEvent e) {
    }

    protected void onColumnResized(ObTableColumn column) {
    }

    /** The console removed the view from its tabs. */
    public void viewRemoved() {
    }

    // - - - - - - - - - - - - OBGUIEventListener - - - - - - - - - - - - -

    public void onConnect(OBGUIConnectionEvent e) {
    }

    public void onDisconnect(OBGUIConnectionEvent e) {
    }

    public void objectSelected(OBGUIViewEvent e) {
    }

    public void objectDoubleClicked(OBGUIViewEvent e) {
    }

    /** Refreshes when a shown object changed, or when an update handler asks for it. */
    public void objectChanged(OBGUIChangeEvent e) {
	ChangeNotification cn = e.getAdditionalData();
	if (cn == null || m_shownObject == null)
	    return;
	boolean update = cn.getObjectId() != null && cn.getObjectId().equals(m_shownObject.getId());
	Vector rows = m_model.getRowHeader();
	for (int i = 0; i < rows.size() && !update; i++) {
	    Object o = rows.elementAt(i);
	    update = (o instanceof IData) && cn.getObjectId() != null
		&& cn.getObjectId().equals(((IData) o).getId());
	}
	for (int i = 0; i < m_updateHandlers.size() && !update; i++)
	    update = ((UpdateHandlerAdapter) m_updateHandlers.elementAt(i))
		.shouldUpdate(cn, this, createCustomizer());
	if (update)
	    refresh();
    }
}
