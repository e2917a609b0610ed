/*
 * Builds a read-only property page for one replicated volume from the given data object. The page
 * has a header with the volume's name, type icon and state, a two-column name/value table in the
 * middle, and an empty disabled text pane under a separator at the bottom. The constructor wraps
 * the data once and keeps the wrapper in a field. It reads the table values from that wrapper, and
 * getTitle later reads the same field to pick its title key. getComponent hands back the panel
 * itself, and onConfirm does nothing.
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
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.objects.CERVObject;

/**
 * The Property Page for Replicated Volume
 */

public class RVPropertyPage extends JPanel implements IPropertyPage {
	/**
	 * Set once by the constructor and read again by getTitle, so IsSRL picks both the header icon
	 * and the page title from the same object.
	 */
	CERVObject rvObj = null;
      
	public RVPropertyPage(IData idata) {
	    rvObj = new CERVObject(idata);
		setBorder(BorderFactory.createEmptyBorder(30, 5, 30, 5));
        setLayout(new BorderLayout());	    
        
        JTable property_table;
        JScrollPane scrollPane;
        JSeparator separatorPane;
        JLabel title = null;
        ImageIcon titleIcon = null;        
        // This IsSRL test matches the one in getTitle, so the header icon and the page title
        // always agree.
        if (rvObj.IsSRL())
            titleIcon = VVRImages.VVR_SRL32;
        else
            titleIcon = VVRImages.VVR_RV32;
        title = new JLabel(rvObj.getName(), titleIcon, JLabel.LEFT); 
        title.setIconTextGap(25);
        title.setVerticalAlignment(JLabel.CENTER);
        title.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));

        // The icon is loaded relative to this class, so the image has to sit next to the class in
        // its package.
        ImageIcon VIP_icon = ImageLoader.getImageIcon(this.getClass(), "VIP_transparent_16.gif");
        // The state text comes from the raw data object rather than the wrapper. It is the
        // localized label, then ": ", then the state, for example "State: Healthy".
        JLabel state = new JLabel(ISISUtility.getLocalString("LABEL.STATE") + ": " + ISISUtility.getState(idata), VIP_icon, JLabel.LEFT);        
        state.setIconTextGap(25);
        state.setVerticalAlignment(JLabel.CENTER);
        state.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
        
        // Kept empty, not editable and disabled. It only fills the second row of the bottom grid,
        // under the separator.
        JTextPane sp = new JTextPane();
        sp.setEditable(false);
        sp.setEnabled(false);
        sp.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
        
        // Exactly two headers. They must match the two-element rows built below and the columns 0
        // and 1 that are sized later.
        Vector columnVector = new Vector();        
        columnVector.addElement(ISISUtility.getLocalString("HEADER.PROPERTY_NAME"));
        columnVector.addElement(ISISUtility.getLocalString("HEADER.PROPERTY_VALUE"));

        Vector dataVector = new Vector();
        	
		Vector row = new Vector();
		row.add(VVRCommon.resource.getText("RV_CELL_NAME"));
		row.add(rvObj.getName());
		dataVector.addElement(row);


		row = new Vector();
		row.add(VVRCommon.resource.getText("RV_CELL_DG"));
		row.add(rvObj.getDiskGroup());
		dataVector.addElement(row);


		row = new Vector();
		row.add(VVRCommon.resource.getText("RV_CELL_SIZE"));
       // The raw size is turned into a long and formatted by the wrapper into a display string
       // before it goes into the table.
       row.add(rvObj.getSizeDisplayString(rvObj.getVolumeSize().longValue()));
		dataVector.addElement(row);
      
		row = new Vector();
		row.add(VVRCommon.resource.getText("RV_CELL_LAYOUT"));
		row.add(rvObj.getVolumeLayoutString(rvObj.getVolumeLayout()));
		dataVector.addElement(row);
     
     // The group wrapper is built even for the SRL case. The primary-volume row is added only when
     // the volume is not SRL and its group is not primary, so the table has four or five rows.
     CERVGObject rvgObj =  new CERVGObject(rvObj.getRVG());
     if (!rvObj.IsSRL() && !rvgObj.IsPrimary()) {
     	row = new Vector();
     	row.add(VVRCommon.resource.getText("RV_CELL_PRI_VOL_NAME"));
     	row.add(rvObj.getPrimaryVolName());
     	dataVector.addElement(row);
     }
		
		// DefaultTableModel takes the row and header vectors as its data. Row order here is
		// display order.
		DefaultTableModel tableModel = new DefaultTableModel(dataVector, columnVector);

        // Column reordering is turned off, so column 0 always holds names. With auto-resize off,
        // the preferred widths of 200 and 220 are kept, and a narrower view scrolls instead of
        // squeezing the columns.
        property_table = new NonEditableTable(tableModel);
        property_table.setShowGrid(false);
        property_table.getTableHeader().setReorderingAllowed(false);
        property_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    
        // A single header renderer instance is shared by both columns.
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
        // GridLayout gives the title, the state and the separator equal-height rows.
        titlePane.setLayout(new GridLayout(3, 1));
        titlePane.add(title);
        titlePane.add(state);
        separatorPane = new JSeparator();
        titlePane.add(separatorPane);
        
        JPanel statePane = new JPanel();
        // The separator and the empty text pane each take half of the bottom strip.
        statePane.setLayout(new GridLayout(2, 1));
        separatorPane = new JSeparator();
        statePane.add(separatorPane);
        statePane.add(sp);
        
        // BorderLayout hands the centre all the height the north and south strips leave, so only
        // the table grows when the dialog is resized.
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
     
    /**
     * The key is chosen by the same IsSRL test used for the header icon.
     */
    public String getTitle() {
        if (rvObj.IsSRL())
        	return VVRCommon.resource.getText("RLPropertyPage_TITLE");
        else
        	return VVRCommon.resource.getText("RVPropertyPage_TITLE");
    }
        
    /**
     * @return a GUI component that represents the property page
     */
    public JComponent getComponent() {
        // The panel is itself the page component, so the host embeds this instance directly.
        return this;
    }
    
}
