package vrts.vvr.ce.gui.views;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumn;

import vrts.common.preferences.VHashMap;
import vrts.common.ui.VScrollPane;
import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.notify.ChangeNotification;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.utils.RDSServerContainerVector;
import vrts.vvr.utils.objects.CERDSObject;
import vrts.vvr.utils.objects.CERLINKObject;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.objects.CERVObject;

/**
 * Monitoring View built using a GridBagLayout, holding the monitoring table
 * and the legend panel.
 */

public class MonPanel extends JPanel
{

    /**
     * Scroll pane holding the monitoring table
     */
    private VScrollPane m_jspTable;
    /**
     * The monitoring table
     */
    public MonTable m_monTable;
    /**
     * The model for Monitor table
     */
    public MonitorTableModel m_monModel;
    /**
     * Set which row in the monitoring view current rds is in.
     */
    private int m_rowNo;
    /**
     * Legend Panel in the Monitoring View
     */
    public static LegendPanel m_legendPanel;
    public static final int FIRST_SEC = 1;
    public static final int SECOND_ONWARDS = 2;
    /**
     * The vector of Table Columns in the Monitoring View
     */
    public Vector m_tableColumnVect;
    private VHashMap vup;

    /**
     * Constructor
     */
    public MonPanel()
    {

	// Make a LegendPanel
	m_legendPanel = new LegendPanel();

	// Set the column names and number of rows;
	String[] col =
	    { VVRCommon.resource.getText("COL_REPLICATED_DATA_SET_ID"),
	      VVRCommon.resource.getText("COL_SRL_MONITOR_ID"),
	      VVRCommon.resource.getText("COL_SEC_SYS_ID") };
	// Make a monitoring table;

	m_monTable = new MonTable(new MonitorTableModel(col, 0));

	// Get a reference to monitoring model
	m_monModel = (MonitorTableModel) m_monTable.getModel();

	// Make a table panel
	m_jspTable = new VScrollPane(m_monTable,
				     VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				     VScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

	// Get and Insert required data into table view
	initialiseTable();

	// Create a vector of table columns
	createTableColumnVector();

	// The table spans two grid rows with weighty 4.0 against the legend's 1.0, so spare height is
	// split 4 to 1. For example, 100 extra pixels give 80 to the table and 20 to the legend.
	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();
	setLayout(gbl);

	// Add Monitoring View Table Panel
	c.fill = GridBagConstraints.BOTH;
	c.weightx = 1.0;
	c.weighty = 4.0;
	// REMAINDER ends the grid row at this component, so the legend added next goes below the table
	// rather than beside it.
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.gridheight = 2;
	add(m_jspTable, c);

	// Add Monitoring View Legend Panel
	c.weightx = 1.0;
	c.weighty = 1.0;
	// The same constraints object is reused for the legend, so gridheight must go back to 1 here.
	// GridBagLayout keeps its own copy of the constraints passed to each add.
	c.gridheight = 1;
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.anchor = GridBagConstraints.WEST;
	// If table has to resize
	JScrollPane monLegendJsp = new VScrollPane(m_legendPanel);
	monLegendJsp
	    .setHorizontalScrollBarPolicy(VScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	monLegendJsp
	    .setVerticalScrollBarPolicy(VScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

	add(monLegendJsp, c);
    }

    /**
     * This method makes a vector of all table columns.
     */
    private void createTableColumnVector()
    {

	// Columns are found by header text, so the three column names must differ. Otherwise two
	// entries would resolve to the same TableColumn.
	m_tableColumnVect = new Vector();
	int colCount = m_monModel.getColumnCount();
	String colName = null;
	TableColumn tempCol = null;
	for (int i = 0; i < colCount; i++)
	{
	    colName = m_monModel.getColumnName(i);
	    tempCol = m_monTable.getColumn(colName);
	    m_tableColumnVect.add(tempCol);
	}
    }

    /**
     * This builds the table with initial values before calling the live update
     * methods
     * 
     * It should set the rds name, and then get its primary rvg info and sec rvg
     * -> rlink info and sec rvg info...
     */
    public void initialiseTable()
    {

	// Rows and legend are cleared before the RDS list is read, so a null list below leaves an
	// empty table rather than stale rows.
	m_monModel.getDataVector().removeAllElements();
	m_monTable.revalidate();
	m_monTable.repaint();
	m_legendPanel.removeAll();
	m_legendPanel.revalidate();
	m_legendPanel.repaint();

	CERDSObject ceRDSObj = null;

	// This gets all rds in the system
	Vector rdsVector = RDSServerContainerVector.getRDS();

	if (rdsVector == null)
	{
	    return;
	}
	// Get info for each rds;
	m_rowNo = 0;
	// Rows are inserted at m_rowNo, which starts at 0 here, so rows keep the order of rdsVector.
	IData rdsiData = null;
	for (int i = 0; i < rdsVector.size(); i++)
	{
	    // Create a new row
	    rdsiData = (IData) rdsVector.elementAt(i);
	    ceRDSObj = new CERDSObject(rdsiData);

	    if (ceRDSObj == null)
	    {
		Bug.log(this, "RDS Obj null");
	    }
	    else
	    {
		// Build its each row
		addRDSRow(ceRDSObj);
	    }
	}
    }

    /**
     * Adds/updates each row in monitoring view
     */
    public void addRDSRow(CERDSObject ceRDSObj)
    {

	// Every row holds an RDSCellPanel at index 0, an SRLCellPanel at index 1 and a Vector of
	// SecSys at index 2. MonitorTableModel reads cells by these positions.
	Vector rdsRow = new Vector();

	RDSCellPanel rdsCell = new RDSCellPanel();
	rdsCell.setRDSName(ceRDSObj.getName());
	rdsCell.setRDSObjId(ceRDSObj.getId());

	IData ipri = null;
	CERVGObject cePriRVG = null;
	ipri = ceRDSObj.getPrimary();
	// An RDS with no primary gets no row at all, and m_rowNo does not advance.
	if (null == ipri)
	{
	    return;
	}
	cePriRVG = new CERVGObject(ipri);
	// Set the primary parameters into the primary Column
	rdsCell.setPrimaryNameAndHost(cePriRVG.getName(), cePriRVG.getHost());
	rdsCell.setPriState(cePriRVG.getFlagState(), cePriRVG
	    .getStateIcon(cePriRVG.getFlagState()));
	// Add the primary column data to RDS Row vector
	rdsRow.add(rdsCell);

	// SRL COLUMN *****************************//

	SRLCellPanel srlCell = new SRLCellPanel();

	CERVObject ceSRLObj = null;
	IData SRL = cePriRVG.getSRL();

	if (SRL != null)
	{
	    ceSRLObj = new CERVObject(SRL);

	    // The DCM flag is shown when either DCM or autosync is active on the primary.
	    if (cePriRVG.isDCMActive() || cePriRVG.isAutoSyncActive())
	    {
		srlCell.setDCMActive(true);
	    }
	    else
	    {
		srlCell.setDCMActive(false);
	    }

	    srlCell.setSrlSize(ceSRLObj.getVolumeSize());
	    srlCell.setSrlUsed(ceSRLObj.getVolumeUsed());
	    srlCell.setSRLRvObjId(ceSRLObj.getId());
	    srlCell.setSrlExists(true);
	}
	else
	{
	    // Without an SRL the row shows zero size and usage and is marked as having no SRL; its SRL
	    // id is not set.
	    srlCell.setSrlSize(new Uint32(0));
	    srlCell.setSrlUsed(new Uint32(0));
	    srlCell.setSrlExists(false);
	}
	rdsRow.add(srlCell);

	Vector secSysyVector = new Vector();
	Vector rlinks = new Vector();
	IData irlinks = null;
	CERLINKObject ceRLINKObj = null;
	IData isechar = null;

	// Even when getRlink returns 0, the row gets an empty secondary list, so column 2 is always a
	// Vector.
	if (0 == cePriRVG.getRlink(rlinks))
	{
	    rdsRow.add(secSysyVector);
	    m_monModel.insertRow(m_rowNo, rdsRow);
	    m_rowNo++;
	    return;
	}
	for (int i = 0; i < rlinks.size(); i++)
	{
	    irlinks = (IData) rlinks.elementAt(i);
	    ceRLINKObj = new CERLINKObject(irlinks);
	    isechar = ceRLINKObj.getSecRVGforPriRlink();
	    CERVGObject ceRVGObj = null;
	    // RLINKs without a secondary RVG are skipped. Because of that, a SecSys index need not
	    // equal its RLINK's index in rlinks.
	    if (isechar != null)
	    {
		ceRVGObj = new CERVGObject(isechar);
		SecSys secSys = new SecSys();

		// Set the Secondary Participant Name, Host and State
		if (ceRVGObj != null)
		{
		    secSys.setSecondaryNameAndHost(ceRVGObj.getName(),
						   ceRVGObj.getHost());
		    secSys.setSecondaryState(ceRVGObj.getFlagState(), ceRVGObj
			.getStateIcon(ceRVGObj.getFlagState()));
		    secSys.setSecRVGObjId(ceRVGObj.getId());
		    secSys.setRVGStateWithFlags(ceRVGObj.getRVGStateWithFlags());
		}
		else
		{
		    secSys.setSecondaryNameAndHost(null, ceRLINKObj
			.getRemoteHost());
		    secSys.setSecondaryState(-1, null);
		    secSys.setSecRVGObjId(null);
		    secSys.setRVGStateWithFlags(null);
		}
		secSys.setPrimaryRLinkForSecObjId(ceRLINKObj.getId());

		// Set the Replication Mode
		int repMode = ceRLINKObj.getReplicationMode();
		secSys.setPrimaryRLinkForSecMode(repMode, ceRLINKObj
		    .getRepModeIcon(repMode));

		// Set the RLINK States
		secSys.setRLinkState(ceRLINKObj.getState(), ceRLINKObj
		    .getStateIcon(ceRLINKObj.getState()));

		secSys.setRLINKStateWithFlags(ceRLINKObj.getRLINKStateWithFlags());

		// Set the RLINK SRLPROT
		int srlProt = ceRLINKObj.getSRLProt();
		secSys.setSRLProtection(srlProt, ceRLINKObj
		    .getSrlProtIcon(srlProt));

		// Set the RLINK LATENCYPROT
		int latProt = ceRLINKObj.getLatencyProt();
		secSys.setLatencyProtection(latProt, ceRLINKObj
		    .getLatencyProtIcon(latProt));
		// Add this secsys object to secSysVector;
		secSysyVector.add(secSys);
	    }

	}
	rdsRow.add(secSysyVector);
	// The row goes in at m_rowNo and the counter then advances, so the next RDS lands below it.
	m_monModel.insertRow(m_rowNo, rdsRow);
	m_rowNo++;
    }

    /**
     * Rebuilds the table when an object is added or deleted.
     */
    public void onAddOrDeleteObject(ChangeNotification notification)
    {
	Bug.log(this, "In Object add event ");
	// Any add or delete rebuilds every row from the current RDS list instead of patching one row.
	initialiseTable();
    }

    // change the table on the screen
    public void refreshTable()
    {
	Bug.log(this, "In refreshTable() event ");
	initialiseTable();
    }

    /**
     * Updates only the cell matching the changed object. A missing parent container or object ends
     * the update with no change. Any exception from getParentContainer is caught, but only XError
     * from getObject.
     */
    public void onChange(ChangeNotification notification)
    {
	Bug.log(this, "In OnChange Of mon panel ");

	IContainer rdsCont;
	IData rds = null;

	// Get the Parent Container
	try
	{
	    rdsCont = notification.getParentContainer();
	}
	catch (Exception e)
	{
	    // The Parent Container does not exist
	    Bug.log(this, "Exception while getting parent Container");
	    return;
	}

	// Get the changed Object
	try
	{
	    rds = rdsCont.getObject(notification.getObjectId());
	}
	catch (XError ex)
	{
	    // The object does not exist
	    Bug.log(this, "RDS Object not found in the parent Container");
	    return;
	}

	if (rds == null)
	{
	    return;
	}
	// Update single Row Data...
	m_monModel.findAndUpdateCellData(rds);
    }

}
