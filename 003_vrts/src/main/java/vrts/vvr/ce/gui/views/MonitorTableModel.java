/*
 * Holds the monitoring rows in a DefaultTableModel where each row Vector has three cells: an
 * RDSCellPanel in column 0, an SRLCellPanel in column 1 and a Vector of SecSys entries in column
 * 2. findAndUpdateCellData picks a branch from the changed object's type string and finds the row
 * whose RDS cell id equals the owning RDS id. For secondary RVGs and RLINKs it also finds the
 * SecSys entry with the matching secondary RVG id. updateCell then rewrites those cell objects in
 * place and passes them back through setValueAt, so the table is notified and repaints. No cell is
 * editable.
 */
package vrts.vvr.ce.gui.views;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import vrts.ob.ci.dom.IData;
import vrts.util.Bug;
import vrts.vvr.utils.objects.CERDSObject;
import vrts.vvr.utils.objects.CERLINKObject;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.objects.CERVObject;

/**
 * MonitorTableModel is an extension of Swing's DefaultTableModel so it can be
 * used with JTable. Holds the monitoring view rows.
 */

class MonitorTableModel extends DefaultTableModel
{

    // The constructor

    public MonitorTableModel(Object[] columnNames, int numRows)
    {

	super(columnNames, numRows);

    }

    public MonitorTableModel(Object[][] vals, Object[] columnNames)
    {
	super(vals, columnNames);
    }

    // Return the cell data
    public Object getValueAt(int row, int column)
    {

	// Reads the raw row Vector directly, so row and column must lie within the stored data.
	return ((Vector) dataVector.elementAt(row)).elementAt(column);

    }

    // Set the class types

    public Class getColumnClass(int col)
    {
	// The class comes from the value in row 0, so column 2 reports Vector and columns 0 and 1
	// report the cell panel classes; at least one row must be present.
	return ((Vector) dataVector.elementAt(0)).elementAt(col).getClass();
    }

    // No cell is editable

    public boolean isCellEditable(int row, int col)
    {

	Class colClass = getColumnClass(col);

	// Every cell is read-only whatever its class.
	return false;

    }

    /**
     * RDS - Update only RDS Cell of the row depending on the type, VG -
     * Primary..  Or VG - Secondary
     */
    public void findAndUpdateCellData(IData objChanged)
    {

	Vector monVector = getDataVector();

	if (objChanged.getType().equals("vrts_vvr_replicateddataset"))
	{
	    // Update RDS Col
	    int col = 0;
	    CERDSObject ceRDSObj = new CERDSObject(objChanged);
	    for (int i = 0; i < monVector.size(); i++)
	    {
		RDSCellPanel rdsCell = (RDSCellPanel) ((Vector) dataVector
		    .elementAt(i)).elementAt(col);

		// A null id on either side ends the whole search, not just this row, so rows after it are
		// never checked.
		if (rdsCell.getRDSObjId() == null || ceRDSObj.getId() == null)
		{
		    return;
		}

		if (!(rdsCell.getRDSObjId().equals(ceRDSObj.getId())))
		{
		    continue;
		}

		// Passing -1 makes updateCell build the RDS wrapper from objChanged itself rather than
		// from a primary RVG.
		updateCell(objChanged, "vrts_vvr_replicateddataset", i, col, -1);
		return;
	    }
	    // else it is the srl object
	}
	else if (objChanged.getType().equals("vrts_vvr_replicatedvolume"))
	{
	    // Update SRL Col
	    CERVObject ceSRLObj = null;
	    // SRL cells live in column 1 of each row.
	    int col = 1;
	    ceSRLObj = new CERVObject(objChanged);
	    // Only volumes that are an SRL are matched; any other replicated volume change is ignored.
	    if (ceSRLObj.IsSRL())
	    {
		for (int i = 0; i < monVector.size(); i++)
		{
		    SRLCellPanel srlCell = (SRLCellPanel) ((Vector) dataVector
			.elementAt(i)).elementAt(col);

		    Object id = srlCell.getSRLRvObjId();

		    // The first row whose SRL cell id equals the changed volume's id is updated, and the
		    // search stops there.
		    if (id.equals(ceSRLObj.getId()))
		    {
			updateCell(objChanged, "vrts_vvr_replicatedvolume", i,
				   col, -1);
			return;
		    }
		}
	    }
	}
	else if (objChanged.getType().equals("vrts_vvr_replicatedvolumegroup"))
	{
	    // Update Both Primary / Sec Columns
	    CERVGObject ceRVGObj = new CERVGObject(objChanged);
	    // A primary RVG is shown inside the RDS cell, so its row is found through its owning RDS
	    // and refreshed by the RDS path.
	    if (ceRVGObj.IsPrimary())
	    {
		int col = 0;

		IData inRDS = ceRVGObj.getRDS();
		if (inRDS == null)
		{
		    return;
		}
		CERDSObject ceRDSObj = new CERDSObject(inRDS);

		for (int i = 0; i < monVector.size(); i++)
		{
		    RDSCellPanel rdsCell = (RDSCellPanel) ((Vector) dataVector
			.elementAt(i)).elementAt(col);
		    if (rdsCell.getRDSObjId() == null || ceRDSObj.getId() == null)
		    {
			return;
		    }

		    if (!(rdsCell.getRDSObjId().equals(ceRDSObj.getId())))
		    {
			continue;
		    }
		    // The matching row's primary changed, so pass 0 to updatecell
		    updateCell(objChanged, "vrts_vvr_replicateddataset", i,
			       col, 0);
		    return;
		}
	    }
	    else if (!ceRVGObj.IsPrimary())
	    {
		// A secondary RVG is shown as a SecSys entry, so the row is found through its RDS and the
		// entry through its own id.
		IData inRDS = ceRVGObj.getRDS();
		if (inRDS == null)
		{
		    return;
		}
		CERDSObject ceRDSObj = new CERDSObject(inRDS);
		int col = 0;
		for (int i = 0; i < monVector.size(); i++)
		{
		    RDSCellPanel rdsCell = (RDSCellPanel) ((Vector) dataVector
			.elementAt(i)).elementAt(col);
		    if (rdsCell.getRDSObjId() == null || ceRDSObj.getId() == null)
		    {
			return;
		    }

		    if (!(rdsCell.getRDSObjId().equals(ceRDSObj.getId())))
		    {
			continue;
		    }
		    // Once the row is found, the lookup switches to the secondary vector in column 2.
		    col = 2;
		    Vector secSysVector = (Vector) ((Vector) dataVector
			.elementAt(i)).elementAt(col);
		    SecSys secVal = null;

		    for (int j = 0; j < secSysVector.size(); j++)
		    {
			secVal = (SecSys) secSysVector.elementAt(j);
			// A SecSys entry without a secondary RVG id ends the lookup without any update.
			if (secVal.getSecRVGObjId() == null
			    || ceRVGObj.getId() == null)
			{
			    return;
			}
			if (!(secVal.getSecRVGObjId().equals(ceRVGObj.getId())))
			{
			    continue;
			}
			updateCell(objChanged, "vrts_vvr_replicatedvolumegroup",
				   i, col, j);
			return;
		    }
		    // Only the first row matching the RDS is searched; if no entry there matches, nothing
		    // is updated.
		    return;
		}
	    }
	}
	else if (objChanged.getType().equals("vrts_vvr_replicalink"))
	{
	    // Find the secondary RVG this primary RLINK goes to
	    CERLINKObject ceRLINKObj = new CERLINKObject(objChanged);
	    // An RLINK is located through the secondary RVG it leads to. That RVG's RDS picks the row
	    // and its id picks the SecSys entry, just as for a secondary RVG change.
	    IData inRVG = ceRLINKObj.getSecRVGforPriRlink();
	    if (inRVG == null)
	    {
		return;
	    }
	    CERVGObject ceRVGObj = new CERVGObject(inRVG);
	    IData inRDS = ceRVGObj.getRDS();
	    if (inRDS == null)
	    {
		return;
	    }

	    CERDSObject ceRDSObj = new CERDSObject(inRDS);
	    int col = 0;
	    for (int i = 0; i < monVector.size(); i++)
	    {
		RDSCellPanel rdsCell = (RDSCellPanel) ((Vector) dataVector
		    .elementAt(i)).elementAt(col);
		if (rdsCell.getRDSObjId() == null || ceRDSObj.getId() == null)
		{
		    return;
		}

		if (!(rdsCell.getRDSObjId().equals(ceRDSObj.getId())))
		{
		    continue;
		}
		col = 2;
		Vector secSysVector = (Vector) ((Vector) dataVector
		    .elementAt(i)).elementAt(col);
		SecSys secVal = null;

		for (int j = 0; j < secSysVector.size(); j++)
		{
		    secVal = (SecSys) secSysVector.elementAt(j);
		    if (secVal.getSecRVGObjId() == null || ceRVGObj.getId() == null)
		    {
			return;
		    }
		    if (!(secVal.getSecRVGObjId().equals(ceRVGObj.getId())))
		    {
			continue;
		    }
		    updateCell(objChanged, "vrts_vvr_replicalink", i, col, j);
		    return;
		}
		return;
	    }
	}
	// Types other than the four handled above fall through without any change.
	return;
    }

    /**
     * Updates the cell at row i, column col for the changed object of the
     * given type (RDS / RVG / RLINK).
     * 
     * For the RDS type, secNum is 0 if objChanged is the primary RVG and -1 if
     * it is the RDS itself; otherwise secNum is the index in the secondary
     * vector.
     */
    public void updateCell(IData objChanged, String type, int i, int col,
	int secNum)
    {

	if (objChanged == null)
	{
	    return;
	}
	if (type.equals("vrts_vvr_replicateddataset"))
	{
	    IData inrds = null;
	    CERDSObject ceRDSObj = null;

	    // secNum 0 means objChanged is a primary RVG, so its RDS is looked up. -1 means objChanged
	    // is the RDS. Any other value leaves ceRDSObj null.
	    if (secNum == 0)
	    {
		CERVGObject ceRVGObj = new CERVGObject(objChanged);
		inrds = ceRVGObj.getRDS();
		if (inrds == null)
		{
		    return;
		}
		ceRDSObj = new CERDSObject(inrds);
	    }
	    else if (secNum == -1)
	    {
		ceRDSObj = new CERDSObject(objChanged);
	    }

	    // The cell objects held in the model are changed in place; setValueAt below stores the
	    // same objects again to fire the update.
	    RDSCellPanel rdsCell = (RDSCellPanel) ((Vector) getDataVector()
		.elementAt(i)).elementAt(col);

	    rdsCell.setRDSName(ceRDSObj.getName());
	    rdsCell.setRDSObjId(ceRDSObj.getId());

	    IData ipri = ceRDSObj.getPrimary();
	    if (ipri == null)
	    {
		return;
	    }
	    CERVGObject cePriRVG = new CERVGObject(ipri);
	    rdsCell.setPrimaryNameAndHost(cePriRVG.getName(), cePriRVG.getHost());
	    rdsCell.setPriState(cePriRVG.getFlagState(), cePriRVG
		.getStateIcon(cePriRVG.getFlagState()));

	    // The SRL cell is read at col + 1, so this branch relies on col being 0.
	    SRLCellPanel srlCell = (SRLCellPanel) ((Vector) getDataVector()
		.elementAt(i)).elementAt(col + 1);

	    // The SRL cell shows DCM as active when either DCM or auto sync is active on the primary.
	    if (cePriRVG.isDCMActive() || cePriRVG.isAutoSyncActive())
	    {
		srlCell.setDCMActive(true);
	    }
	    else
	    {
		srlCell.setDCMActive(false);
	    }

	    IData inSRL = cePriRVG.getSRL();
	    // Without an SRL the DCM flag is already changed and SRL usage is skipped, but both table
	    // events still fire.
	    if (inSRL == null)
	    {
		setValueAt(srlCell, i, col + 1);
		setValueAt(rdsCell, i, col);
		return;
	    }
	    CERVObject ceSRLObj = new CERVObject(inSRL);
	    // Only the used amount is refreshed here; SRL size and id are refreshed only when the
	    // volume itself changes.
	    srlCell.setSrlUsed(ceSRLObj.getVolumeUsed());
	    Bug.log(new StringBuffer().append("srl used")
		.append(ceSRLObj.getVolumeUsed()).toString());
	    setValueAt(srlCell, i, col + 1);
	    setValueAt(rdsCell, i, col);
	}
	else if (type.equals("vrts_vvr_replicatedvolume"))
	{
	    // On a volume change, used, size and id are all copied into the existing SRL cell.
	    SRLCellPanel srlCell = (SRLCellPanel) ((Vector) getDataVector()
		.elementAt(i)).elementAt(col);
	    CERVObject ceSRLObj = new CERVObject(objChanged);
	    srlCell.setSrlUsed(ceSRLObj.getVolumeUsed());
	    srlCell.setSrlSize(ceSRLObj.getVolumeSize());
	    srlCell.setSRLRvObjId(ceSRLObj.getId());
	    setValueAt(srlCell, i, col);
	}
	else if (type.equals("vrts_vvr_replicatedvolumegroup"))
	{
	    Vector secSysVector = (Vector) ((Vector) getDataVector()
		.elementAt(i)).elementAt(col);
	    // secNum is the index found by findAndUpdateCellData in this row's secondary vector.
	    SecSys secVal = (SecSys) secSysVector.elementAt(secNum);

	    CERVGObject ceRVGObj = new CERVGObject(objChanged);

	    // Common RVG Info
	    secVal.setSecondaryNameAndHost(ceRVGObj.getName(), ceRVGObj.getHost());
	    secVal.setSecondaryState(ceRVGObj.getFlagState(), ceRVGObj
		.getStateIcon(ceRVGObj.getFlagState()));
	    // The secondary RVG id is left as it was, so later lookups by id still find this entry.
	    secVal.setRVGStateWithFlags(ceRVGObj.getRVGStateWithFlags());

	    // Replace the entry in the vector
	    secSysVector.removeElementAt(secNum);
	    secSysVector.insertElementAt(secVal, secNum);
	    // Removing and reinserting the same object at secNum keeps the vector's order; setValueAt
	    // then fires the cell-updated event for column 2.
	    setValueAt(secSysVector, i, col);

	}
	else if (type.equals("vrts_vvr_replicalink"))
	{
	    Vector secSysVector = (Vector) ((Vector) getDataVector()
		.elementAt(i)).elementAt(col);
	    SecSys secVal = (SecSys) secSysVector.elementAt(secNum);

	    CERVGObject ceRVGObj;
	    CERLINKObject ceRLINKObj = new CERLINKObject(objChanged);

	    IData inRVG = ceRLINKObj.getParentRVG();
	    if (inRVG == null)
	    {
		return;
	    }
	    ceRVGObj = new CERVGObject(inRVG);
	    // When the changed RLINK belongs to a secondary RVG, the primary RLINK for that secondary
	    // is used instead, so the entry shows the primary side. If none is found, the secondary's
	    // own RLINK values are shown.
	    if (!ceRVGObj.IsPrimary())
	    {
		// Incase of change in the rlink which is on the secondary 
		inRVG = ceRVGObj.getPrimaryRlinkforSecRVG();
		if (inRVG != null)
		{
		    ceRLINKObj = new CERLINKObject(inRVG);
		}
	    }

	    // Primary RLINK that goes to this Sec!
	    int state, repmode, srlprot, latencyprot;
	    // State, replication mode, SRL protection and latency protection each set both a value and
	    // its icon on the SecSys entry.
	    state = ceRLINKObj.getState();
	    repmode = ceRLINKObj.getReplicationMode();
	    srlprot = ceRLINKObj.getSRLProt();
	    latencyprot = ceRLINKObj.getLatencyProt();
	    secVal.setRLinkState(state, ceRLINKObj.getStateIcon(state));
	    secVal.setPrimaryRLinkForSecMode(repmode, ceRLINKObj
		.getRepModeIcon(repmode));
	    secVal.setSRLProtection(srlprot, ceRLINKObj
		.getSrlProtIcon(srlprot));
	    secVal.setLatencyProtection(latencyprot, ceRLINKObj
		.getLatencyProtIcon(latencyprot));
	    secVal.setRLINKStateWithFlags(ceRLINKObj.getRLINKStateWithFlags());

	    // Replace the entry in the vector
	    secSysVector.removeElementAt(secNum);
	    secSysVector.insertElementAt(secVal, secNum);

	    setValueAt(secSysVector, i, col);
	}
    }
}
