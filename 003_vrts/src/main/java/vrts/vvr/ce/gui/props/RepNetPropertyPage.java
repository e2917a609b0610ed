/*
 * Builds a read-only property page for the replication network node. It shows a fixed title and
 * icon, the state from the given data object, a two-row name/value table and an empty disabled
 * text pane under a separator. Only the state label reads the data object. The table's name row
 * shows the page title text, and its count row shows how many entries
 * RDSServerContainerVector.getRDS returns when the page is built. getTitle returns that same fixed
 * title, getComponent returns the panel itself, and onConfirm does nothing.
 */
package vrts.vvr.ce.gui.props;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.isis.ISISUtility;
import vrts.ob.gui.utils.ImageLoader;
import vrts.ob.gui.utils.TableViewUtility;
import vrts.ob.gui.views.table.ObHeaderRenderer;
import vrts.ob.gui.widgets.NonEditableTable;
import vrts.ob.gui.widgets.property.IPropertyPage;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.utils.RDSServerContainerVector;

/**
 * The Property Page for RepNet
 */

public class RepNetPropertyPage extends JPanel implements IPropertyPage {

	/**
	 * No field is kept. Every value is captured into components here, so the page shows a snapshot
	 * from construction time.
	 */
	public RepNetPropertyPage(IData idata) {

		setBorder(BorderFactory.createEmptyBorder(30, 5, 30, 5));
        setLayout(new BorderLayout());	    
        
        JTable property_table;
        JScrollPane scrollPane;
        JSeparator separatorPane;
        JLabel title = null;
        ImageIcon titleIcon = null;        
        // Header icon and text are fixed resources, not taken from the data object.
        titleIcon = VVRImages.VVR_REPNET32;
        title = new JLabel(VVRCommon.resource.getText("REPNET_OBJECT"), titleIcon, JLabel.LEFT); 
        title.setIconTextGap(25);
        title.setVerticalAlignment(JLabel.CENTER);
        title.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
  
        // The image is looked up relative to this class's package.
        ImageIcon VIP_icon = ImageLoader.getImageIcon(this.getClass(), "VIP_transparent_16.gif");
        // Reads the state straight from the data object, for example "State: Healthy".
        JLabel state = new JLabel(ISISUtility.getLocalString("LABEL.STATE") + ": " + ISISUtility.getState(idata), VIP_icon, JLabel.LEFT);        
        state.setIconTextGap(25);
        state.setVerticalAlignment(JLabel.CENTER);
        state.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
        
        // An empty, read-only, disabled pane that only fills the bottom grid row under the
        // separator.
        JTextPane sp = new JTextPane();
        sp.setEditable(false);
        sp.setEnabled(false);
        sp.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
        
        Vector columnVector = new Vector();        
        columnVector.addElement(ISISUtility.getLocalString("HEADER.PROPERTY_NAME"));
        columnVector.addElement(ISISUtility.getLocalString("HEADER.PROPERTY_VALUE"));

        Vector dataVector = new Vector();
        	
		Vector row = new Vector();
		row.add(VVRCommon.resource.getText("REPNET_CELL_NAME"));
		// The value cell reuses the page title text, which is the same key getTitle returns.
		row.add(VVRCommon.resource.getText("RepNetPropertyPage_TITLE"));
		dataVector.addElement(row);

		row = new Vector();
		row.add(VVRCommon.resource.getText("REPNET_CELL_RDS_NUM"));
		// Read once here. If the container changes later, the shown count is not refreshed.
		Vector rdsObjs = RDSServerContainerVector.getRDS();
		int rdsnumber = 0;
		// A null result is shown as 0, as is an empty vector.
		if (rdsObjs != null) {
			rdsnumber = rdsObjs.size();
		}
		// Stored as a String, so the table shows it like any other text value, for example "3".
		row.add(Integer.toString(rdsnumber));
		dataVector.addElement(row);
		
		DefaultTableModel tableModel = new DefaultTableModel(dataVector, columnVector);

        // Reordering is disabled and auto-resize is off, so column 0 stays the name column and the
        // preferred widths of 200 and 220 are kept. A narrow view scrolls horizontally.
        property_table = new NonEditableTable(tableModel);
        property_table.setShowGrid(false);
        property_table.getTableHeader().setReorderingAllowed(false);
        property_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    
        // One renderer instance serves both headers.
        ObHeaderRenderer headerRenderer = new  ObHeaderRenderer();
               
        TableColumn Column = property_table.getColumnModel().getColumn(0);
        Column.setPreferredWidth(200);
        Column.setHeaderRenderer(headerRenderer);

        Column = property_table.getColumnModel().getColumn(1);
        Column.setPreferredWidth(220);
        Column.setHeaderRenderer(headerRenderer);

        scrollPane = TableViewUtility.getViewScrollPane(property_table);
        JPanel centerPane = new JPanel(new BorderLayout());
        centerPane.add(scrollPane);
        
        JPanel titlePane = new JPanel();
        // Three equal-height rows: title, state and separator.
        titlePane.setLayout(new GridLayout(3, 1));
        titlePane.add(title);
        titlePane.add(state);
        separatorPane = new JSeparator();
        titlePane.add(separatorPane);
        
        JPanel statePane = new JPanel();
        // The separator and the empty pane split the bottom strip evenly.
        statePane.setLayout(new GridLayout(2, 1));
        separatorPane = new JSeparator();
        statePane.add(separatorPane);
        statePane.add(sp);
        
        // The centre gets all leftover height, so only the table stretches.
        add(titlePane, BorderLayout.NORTH);
        add(centerPane, BorderLayout.CENTER);
        add(statePane, BorderLayout.SOUTH);
	}

    /**
     * The following concrete methods are necessary for implementing the
     * property page interface
     */
    public void onConfirm() {
    }
     
    public String getTitle() {
        // Returns the same text shown in the table's name row.
        return VVRCommon.resource.getText("RepNetPropertyPage_TITLE");
    }
        
    /**
     * @return a GUI component that represents the property page
     */
    public JComponent getComponent() {
        // The panel itself is the page component.
        return this;
    }
    
}
