package vrts.reporter.body.table;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import vrts.reporter.CellRendererFactory;
import vrts.reporter.Util;
import vrts.reporter.body.AbstractBodyRenderer;
import vrts.reporter.body.BodyModel;
import vrts.reporter.body.DataCoordinates;
import vrts.reporter.body.DataPick;
import vrts.reporter.cell.DefaultHyperlinkActivator;
import vrts.reporter.event.BodyModelEvent;
import vrts.reporter.event.BodyModelListener;
import vrts.reporter.event.ReportHyperlinkEvent;
import vrts.reporter.event.ReportHyperlinkListener;

/**
 * Shows every data set of a BodyModel as a table with headings, one under the
 * other. Link cells fire ReportHyperlinkEvents, and the cell under the mouse is
 * the data pick.
 */
public class TableBodyRenderer extends AbstractBodyRenderer {

    private BodyModel bodyModel;
    private BodyModelListener bml;
    private Vector tables = new Vector();
    private JPanel container;

    // passes the links of every table to this renderer's listeners
    private ReportHyperlinkListener linkForwarder = new ReportHyperlinkListener() {
	    public void reportHyperlinkActivated(ReportHyperlinkEvent e) {
		fireReportHyperlinkEvent(e);
	    }
	};

    public TableBodyRenderer() {
	container = new JPanel(new GridLayout(0, 1)) {
		// Mouse listeners given to the renderer component also go to the
		// tables, which cover the whole panel.
		public void addMouseListener(MouseListener l) {
		    super.addMouseListener(l);
		    for (int i = 0; i < tables.size(); i++)
			((JTable)tables.elementAt(i)).addMouseListener(l);
		}

		public void removeMouseListener(MouseListener l) {
		    super.removeMouseListener(l);
		    for (int i = 0; i < tables.size(); i++)
			((JTable)tables.elementAt(i)).removeMouseListener(l);
		}
	    };
	container.setOpaque(false);
    }

    private JTable createTable() {
	JTable table = new JTable();
	CellRendererFactory.installDefaultCellRenderers(table);
	table.setRowSelectionAllowed(false);
	new DefaultHyperlinkActivator(table).addReportHyperlinkListener(linkForwarder);
	MouseListener[] listeners = container.getMouseListeners();
	for (int i = 0; i < listeners.length; i++)
	    table.addMouseListener(listeners[i]);
	return table;
    }

    public Component getBodyRendererComponent() {
	return container;
    }

    /**
     * The cell under the mouse, at distance 0, in data set coordinates.
     */
    public DataPick[] getDataPicks(MouseEvent e) {
	Vector picks = new Vector();
	for (int i = 0; i < tables.size(); i++) {
	    JTable table = (JTable)tables.elementAt(i);
	    if (e.getSource() != table)
		continue;
	    int row = table.rowAtPoint(e.getPoint());
	    int column = table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint()));
	    if (row < 0 || column < 0)
		continue;
	    TabularModel model = (TabularModel)table.getModel();
	    picks.addElement(new DataPick(new DataCoordinates(bodyModel.getDataSet(i),
							      model.getSourceRow(row, column),
							      model.getSourceColumn(row, column)), 0));
	}
	return (DataPick[])Util.vectorToArray(picks, DataPick.class);
    }

    public BodyModel getModel() {
	return bodyModel;
    }

    /**
     * A printable table: the table itself when there is one data set; otherwise one table that
     * holds the rows of every data set, each data set after the first headed by a row of its own
     * headings, so that all rows flow over the pages.
     */
    public Component getPrintableBodyRendererComponent() {
	if (tables.size() == 1)
	    return (Component)tables.elementAt(0);
	Vector rows = new Vector();
	Vector headings = new Vector();
	for (int i = 0; i < tables.size(); i++) {
	    TableModel model = ((JTable)tables.elementAt(i)).getModel();
	    Vector row = new Vector();
	    for (int c = 0; c < model.getColumnCount(); c++)
		row.addElement(model.getColumnName(c));
	    if (i == 0)
		headings = row;
	    else
		rows.addElement(row);
	    for (int r = 0; r < model.getRowCount(); r++) {
		row = new Vector();
		for (int c = 0; c < model.getColumnCount(); c++)
		    row.addElement(model.getValueAt(r, c));
		rows.addElement(row);
	    }
	}
	for (int i = 0; i < rows.size(); i++)
	    while (headings.size() < ((Vector)rows.elementAt(i)).size())
		headings.addElement("");
	JTable printable = new JTable(new DefaultTableModel(rows, headings));
	CellRendererFactory.installDefaultCellRenderers(printable);
	return printable;
    }

    public void recycle() {
	if (bodyModel != null)
	    bodyModel.removeBodyModelListner(bml);
	super.recycle();
    }

    public void setModel(BodyModel model) {
	if (model == null) {
	    throw new IllegalArgumentException("BodyRenderer model");
	}
	if (bodyModel != null) {
	    bodyModel.removeBodyModelListner(bml);
	}
	bodyModel = model;
	updateTables();
	bodyModel.addBodyModelListener(bml = new BodyModelListener() {
		public void bodyModelChanged(BodyModelEvent e) {
		    updateTables();
		}
	    });
    }

    /**
     * One table per data set, reusing the tables already made.
     */
    private void updateTables() {
	int count = bodyModel.getNumDataSets();
	while (tables.size() < count) {
	    JTable table = createTable();
	    tables.addElement(table);
	    JScrollPane scroll = new JScrollPane(table);
	    scroll.setOpaque(false);
	    scroll.getViewport().setOpaque(false);
	    container.add(scroll);
	}
	while (tables.size() > count) {
	    tables.removeElementAt(tables.size() - 1);
	    container.remove(container.getComponentCount() - 1);
	}
	for (int i = 0; i < count; i++) {
	    ((JTable)tables.elementAt(i)).setModel(bodyModel.getTablularModel(i));
	}
	container.setBackground(bodyModel.getProperties().getBackground());
	container.revalidate();
    }
}
