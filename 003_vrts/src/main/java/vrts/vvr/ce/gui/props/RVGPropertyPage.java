/*
 * Builds a read-only property page for a replicated volume group: a header whose icon shows
 * whether it is primary or secondary, a state label, a name/value table and an empty, disabled
 * text pane. Seven table rows are built for every group; a secondary gets two more, RLINK state
 * and replication mode. These come from the primary-side rlink if one is found, else from the
 * secondary's first own rlink, else they stay empty. The wrapped object is kept in a field so
 * getTitle can pick the primary or secondary title later.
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
import vrts.vvr.utils.objects.CERLINKObject;
import vrts.vvr.utils.objects.CERVGObject;

public class RVGPropertyPage extends JPanel
				implements IPropertyPage 
{
	/**
	 * Kept after construction because getTitle queries IsPrimary again.
	 */
	CERVGObject rvgObj;

	public RVGPropertyPage ( IData rvgobj ) 
	{
		rvgObj = new CERVGObject ( rvgobj );
				
		setBorder(BorderFactory.createEmptyBorder(30, 5, 30, 5));
		setLayout(new BorderLayout());
        ImageIcon Icon = null;
		// The same IsPrimary test later decides whether the rlink rows are added.
		if(rvgObj.IsPrimary())
		{
			Icon = VVRImages.VVR_PRIRVG32;
		}
		else
		{
			Icon = VVRImages.VVR_SECRVG32;
		}            
		JLabel rvglabel = new JLabel(rvgObj.getName(), 
				Icon, 
				SwingConstants.LEFT);
		rvglabel.setIconTextGap(25);
		rvglabel.setVerticalAlignment(SwingConstants.CENTER);
		rvglabel.setBorder(BorderFactory.createEmptyBorder(0,0,10,0));
		
		ImageIcon vIcon = ImageLoader.getImageIcon(this.getClass(), "VIP_transparent_16.gif");
		// The header state and the state row both use getRVGStateWithFlags, so they show the same
		// text.
		JLabel statelabel = new JLabel (ISISUtility.getLocalString("LABEL.STATE") +": " + rvgObj.getRVGStateWithFlags(),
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
		propname.add(VVRCommon.resource.getText("RVG_CELL_NAME"));
		propname.add(rvgObj.getName());
		data.addElement(propname);

		// RDS name
		Vector rdsname = new Vector();
		rdsname.add(VVRCommon.resource.getText("RVG_CELL_RDS_NAME"));
		rdsname.add(new CERDSObject(rvgObj.getRDS()).getName());
		data.addElement(rdsname);
	
		
		//host name
		Vector host = new Vector();
		host.add(VVRCommon.resource.getText("RVG_CELL_HOST_NAME"));
		host.add(rvgObj.getHost());
		data.addElement(host);
		
		//RVG State
		Vector rvgState = new Vector();
		rvgState.add(VVRCommon.resource.getText("RVG_CELL_STATE"));
		rvgState.add(rvgObj.getRVGStateWithFlags());
		data.addElement(rvgState);
		
		//No of DataVolumes
		Vector dataVolCount = new Vector();
		dataVolCount.add(VVRCommon.resource.getText("RVG_CELL_DATAVOL_COUNT"));
		Vector volList = new Vector();
		// getVolumes fills the list and returns the count; only the count is shown.
		dataVolCount.add(Integer.toString(rvgObj.getVolumes(volList)));
		data.addElement(dataVolCount);
		
		//SRL Name
		Vector srlName = new Vector();
		srlName.add(VVRCommon.resource.getText("RVG_CELL_SRLNAME"));
		srlName.add(rvgObj.getSRLName());
		data.addElement(srlName);
		
		//RVG Chekcpoint
		Vector rvgCheckPt = new Vector();
		rvgCheckPt.add(VVRCommon.resource.getText("RVG_CELL_CHECKPOINT"));
		rvgCheckPt.add(rvgObj.getRVGCheckPoint());
		data.addElement(rvgCheckPt);

		// The following need to be added only to the Secondary RVG's

		if(!rvgObj.IsPrimary())
		{
			// Empty defaults keep both rows present when no rlink is found.
			String rlinkState = "";
			String repMode = "";
			// Add RLINK object if one exists 	
			IData primary_rlink_obj = rvgObj.getPrimaryRlinkforSecRVG();
			Vector rlinkList = new Vector();
			if( primary_rlink_obj != null )
			{
				CERLINKObject rlinkObj = new CERLINKObject(primary_rlink_obj);		
				rlinkState = rlinkObj.getRLINKStateWithFlags();
				// getRepModeString turns the numeric mode from getReplicationMode into display
				// text.
				repMode = rlinkObj.getRepModeString(rlinkObj.getReplicationMode());
			}
			else
			{
				// fall back to the secondary's own rlink
				if((rvgObj.getRlink(rlinkList))>0)
				{
					// Only the first rlink in the list is used, even if there are several.
					IData rlink_obj = (IData) rlinkList.elementAt(0);
					CERLINKObject rlinkObj = new CERLINKObject(rlink_obj);		
					rlinkState = rlinkObj.getRLINKStateWithFlags();
					repMode = rlinkObj.getRepModeString(rlinkObj.getReplicationMode());
				}
			}

			//RLINK state
			Vector rlinkstate = new Vector();
			rlinkstate.add(VVRCommon.resource.getText("RVG_CELL_RLINK_STATE"));
			rlinkstate.add(rlinkState);
			data.addElement(rlinkstate);	

			// Replication mode
			Vector replicationmode = new Vector();
			replicationmode.add(VVRCommon.resource.getText("RVG_CELL_RLINK_MODE"));
			replicationmode.add(repMode);
			data.addElement(replicationmode);	
		}

		
		// Rows are two-element Vectors matching the column names: seven for a primary, nine for a
		// secondary.
		DefaultTableModel dm = new DefaultTableModel(data, columnNames);
		JTable table = new NonEditableTable(dm);
		table.setShowGrid(false);
        table.getTableHeader().setReorderingAllowed(false);
		// Auto-resize is off, so the preferred widths of 200 and 220 pixels set below are kept.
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
		northpanel.add(rvglabel);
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
		// Evaluated on each call, so the title follows the object's current primary or secondary
		// role rather than the one seen at construction.
		if(rvgObj.IsPrimary())
		   return(VVRCommon.resource.getText("PRVGPropertyPage_TITLE"));
		else
		   return(VVRCommon.resource.getText("SRVGPropertyPage_TITLE"));

	}
	
	public JComponent getComponent() { return this; }
}
