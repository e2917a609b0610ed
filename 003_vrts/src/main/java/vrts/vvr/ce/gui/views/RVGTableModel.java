/*
 * Supplies the cells of the secondary RVG table. Each row header is wrapped as a CERVGObject, and
 * getValueAt picks the value by comparing the column's display name with COL_SECRVG_* resource
 * texts. Any column not matched is logged and passed to ObTableModel.
 */
package vrts.vvr.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.utils.objects.CERLINKObject;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.objects.CERVObject;

class RVGTableModel
    extends ObTableModel
{

    public RVGTableModel()
    {
	super();
    }

    public Object getValueAt(int row, int col)
    {
        Vector _rowHeader = getRowHeader();

        if (_rowHeader.size() <= 0) return null;

        IData obj = (IData)_rowHeader.elementAt(row);
        if (obj == null) return null;

	/* get the column name */
	String col_name = getColumnName(col);        
        
	CERVGObject secondaryObj = new CERVGObject(obj);
        
	// The icon column gives the same VVR_SECRVG image for every row.
	if (col_name.equals(VVRCommon.resource.getText("COL_SECRVG_ICON")))
	{
	    return VVRImages.VVR_SECRVG;
	}
	else if (col_name.equals(VVRCommon.resource.getText("COL_SECRVG_HOST")))
	{
	    return secondaryObj.getHost();
	}
	else if (col_name.equals(VVRCommon.resource.getText("COL_SECRVG_STATE")))
	{
	    return secondaryObj.getRVGStateWithFlags();
	}
	else if (col_name.equals(VVRCommon.resource.getText("COL_SECRVG_REPMODE")))
	{
	    // Replication mode is read from the primary rlink for this secondary; when there is none
	    // the cell is null.
	    IData primaryRlink = secondaryObj.getPrimaryRlinkforSecRVG();      
	    CERLINKObject linkObj = new CERLINKObject(primaryRlink);
	    if (primaryRlink != null)
	    	return linkObj.getRepModeString(linkObj.getReplicationMode());
	    else
		return null;
	}
	else if (col_name.equals(VVRCommon.resource.getText("COL_SECRVG_REPLOGSIZE")))
	{
	    // The log size column shows the size of the secondary's SRL volume, formatted as a display
	    // string.
	    CERVObject volObj = new CERVObject(secondaryObj.getSRL());
	    return volObj.getSizeDisplayString(volObj.getVolumeSize().longValue());
	}
	
	Bug.log(this, "rowIndex = " + row + " columnIndex = " + col);

	// Default object returned
	return super.getValueAt(row, col);
    }    
}
