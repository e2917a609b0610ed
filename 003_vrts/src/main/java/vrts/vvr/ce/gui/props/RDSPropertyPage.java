/*
 * Builds a read-only property page for a replicated data set passed as IData: a header with its
 * name and state, a two-column name/value table, and an empty, disabled text pane at the bottom.
 * All content is read once in the constructor, so later changes to the object are not shown.
 * getTitle and getComponent expose the page to its property-page host, and onConfirm does nothing.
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
import javax.swing.SwingConstants;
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
import vrts.vvr.utils.objects.CERDSObject;
import vrts.vvr.utils.objects.CERVGObject;

public class RDSPropertyPage extends JPanel
				implements IPropertyPage 
{

	public RDSPropertyPage ( IData rdsobj ) 
	{
		// Wrapper used to read the name, primary, primary host and secondary count for the table.
		CERDSObject rdsobject = new CERDSObject(rdsobj);
				
		setBorder(BorderFactory.createEmptyBorder(30, 5, 30, 5));
		setLayout(new BorderLayout());
            
		JLabel rdslabel = new JLabel(rdsobject.getName(), 
				VVRImages.VVR_MONVIEW_RDS, 
				SwingConstants.LEFT);
		rdslabel.setIconTextGap(25);
		rdslabel.setVerticalAlignment(SwingConstants.CENTER);
		rdslabel.setBorder(BorderFactory.createEmptyBorder(0,0,10,0));
		
		// The icon is loaded relative to this class's location.
		ImageIcon vIcon = ImageLoader.getImageIcon(this.getClass(), "VIP_transparent_16.gif");
		JLabel statelabel = new JLabel (ISISUtility.getLocalString("LABEL.STATE") +": " + ISISUtility.getState(rdsobj),
										vIcon, SwingConstants.LEFT);
		statelabel.setIconTextGap(25);
		statelabel.setVerticalAlignment(SwingConstants.CENTER);
		statelabel.setBorder(BorderFactory.createEmptyBorder(0,0,10,0));

		JTextPane descTxt = new JTextPane();
		descTxt.setEditable(false);
		descTxt.setEnabled(false);
		descTxt.setBorder(BorderFactory.createEmptyBorder(0,0,10,0));

		// define the table

		Vector columnNames = new Vector();
		columnNames.addElement( ISISUtility.getLocalString("HEADER.PROPERTY_NAME") );
		columnNames.addElement( ISISUtility.getLocalString("HEADER.PROPERTY_VALUE") );
		
		//define the table rows
		Vector data = new Vector();

		// property name
		Vector propname = new Vector();
		propname.add(VVRCommon.resource.getText("RDS_CELL_NAME"));
		propname.add(rdsobject.getName());
		data.addElement(propname);

		// RVG name
		Vector rvgname = new Vector();
		rvgname.add(VVRCommon.resource.getText("RDS_CELL_PRIMARY_RVG"));
		// With no primary, the cell shows an empty string instead of wrapping a null object.
		if(rdsobject.getPrimary() != null)
		{
		 rvgname.add(new CERVGObject(rdsobject.getPrimary()).getName());
		}else{
			rvgname.add(new String(""));
		}
		data.addElement(rvgname);
	
		
		//primary hostname
		Vector primary_host = new Vector();
		primary_host.add(VVRCommon.resource.getText("RDS_CELL_PRI_HOST_NAME"));
		primary_host.add(rdsobject.getPrimaryHost());
		data.addElement(primary_host);
		
		//No of secondaries
		Vector secCount = new Vector();
		secCount.add(VVRCommon.resource.getText("RDS_CELL_NOOFSEC"));
		Vector sec_rvgList = new Vector();
		// getSecondaries fills the list and returns the count; only the count is shown and the
		// list is discarded.
		secCount.add(Integer.toString(rdsobject.getSecondaries(sec_rvgList)));
		data.addElement(secCount);
		
		
		// Each row is a two-element Vector matching the two column names, so the table has four
		// rows.
		DefaultTableModel dm = new DefaultTableModel(data, columnNames);
		JTable table = new NonEditableTable(dm);
		table.setShowGrid(false);
        table.getTableHeader().setReorderingAllowed(false);
		// With auto-resize off, the preferred widths of 200 and 220 pixels set below stay as they
		// are instead of being stretched to the viewport.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        ObHeaderRenderer headerRenderer = new ObHeaderRenderer();
        TableColumn tablecolumn = table.getColumnModel().getColumn(0);
        tablecolumn.setPreferredWidth(200); 
		tablecolumn.setHeaderRenderer(headerRenderer);
		tablecolumn = table.getColumnModel().getColumn(1);
        tablecolumn.setPreferredWidth(220);
		tablecolumn.setHeaderRenderer(headerRenderer);
		
		
		JScrollPane scrollPane = TableViewUtility.getViewScrollPane(table);
		JPanel tablePanel = new JPanel (new BorderLayout());
		tablePanel.add(scrollPane);
		JPanel northpanel = new JPanel();
		// GridLayout gives the name label, state label and separator equal heights.
		northpanel.setLayout(new GridLayout(3, 1));
		northpanel.add(rdslabel);
		northpanel.add(statelabel);
		northpanel.add(new JSeparator());

		JPanel southpanel = new JPanel();
		southpanel.setLayout(new GridLayout(2, 1));
		southpanel.add(new JSeparator());		
		southpanel.add(descTxt);

		add(northpanel, BorderLayout.NORTH);
		add(tablePanel, BorderLayout.CENTER);
		add(southpanel, BorderLayout.SOUTH);
	}
	
	/**
	 * Nothing to save; the page is display-only.
	 */
	public void onConfirm() {}

	public String getTitle()
	{
		return(VVRCommon.resource.getText("RDSPropertyPage_TITLE"));

	}
	
	public JComponent getComponent() { return this; }
}
