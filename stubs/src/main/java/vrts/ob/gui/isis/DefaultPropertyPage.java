/*
 * Stand-in for the console framework's default property page (the console itself is not
 * available): the page the console puts in every object's Properties dialog, a table of the
 * object's properties and their values.
 */
package vrts.ob.gui.isis;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.gui.widgets.NonEditableTable;
import vrts.ob.gui.widgets.property.IPropertyPage;

public class DefaultPropertyPage extends JPanel implements IPropertyPage {
    private IData m_data;

    public DefaultPropertyPage(IData data) {
	super(new BorderLayout());
	m_data = data;
	Vector columns = new Vector();
	columns.addElement(ISISUtility.getLocalString("HEADER.PROPERTY_NAME"));
	columns.addElement(ISISUtility.getLocalString("HEADER.PROPERTY_VALUE"));
	Vector rows = new Vector();
	PropertySet ps = data.getProperties();
	Vector names = (ps == null) ? new Vector() : ps.getPropertyNames();
	for (int i = 0; i < names.size(); i++) {
	    String name = (String) names.elementAt(i);
	    Property p = data.getProperty(name);
	    Vector row = new Vector();
	    row.addElement(name);
	    row.addElement((p == null || p.getValue() == null) ? "" : p.getValue().toString());
	    rows.addElement(row);
	}
	add(new JScrollPane(new NonEditableTable(new DefaultTableModel(rows, columns))),
	    BorderLayout.CENTER);
    }

    public JComponent getComponent() {
	return this;
    }

    public String getTitle() {
	return (String) ISISUtility.getLocalString("TITLE.GENERAL");
    }

    public void onConfirm() {
    }
}
