/*
 * Supplies the cells of the RDS table. Each row header is an RDS IData, and getValueAt picks the
 * value by matching the column's display name against COL_REPNET_* resource texts. Name, host,
 * secondary count and data-volume count come from the RDS and its primary. When the primary is
 * null, host and volume count fall back to the first secondary. Any other column is logged and
 * passed to ObTableModel.
 */
package vrts.vvr.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.utils.objects.CERDSObject;
import vrts.vvr.utils.objects.CERLINKObject;
import vrts.vvr.utils.objects.CERVGObject;

class RDSTableModel
    extends ObTableModel
{

    public RDSTableModel()
    {
	super();
    }

    public Object getValueAt(int row, int col)
    {
        Vector _rowHeader = getRowHeader();

        // An empty row header gives null for every cell before any row index is used.
        if (_rowHeader.size() <= 0) return null;

        IData obj = (IData)_rowHeader.elementAt(row);
        if (obj == null) return null;

	/* get the column name */
	String col_name = getColumnName(col);        
        
	CERDSObject linkObj = new CERDSObject(obj);
        IData primary = linkObj.getPrimary();
        // primaryObj may wrap a null primary; the host and volume branches test primary before
        // they use it.
        CERVGObject primaryObj = new CERVGObject(primary);
	
            
	// Columns are recognized by their localized header text, so these keys must match the ones
	// RDSTableView puts on its columns.
	if (col_name.equals(VVRCommon.resource.getText("COL_REPNET_RDSNAME"))) 
	{
	    return linkObj.getName();
	} 
	else if (col_name.equals(VVRCommon.resource.getText("COL_REPNET_HOST")))
	{
	    // can be either primary host or the remote host of the secondary
	    if(primary != null)
	    {
	        return primaryObj.getHost();
	    }
	    else
	    {
	        // primary is null, so the remote host of the first
	        // secondary's rlink is displayed here
	        Vector secondaries = new Vector();
	        // Without a primary, the host is the remote host of the first rlink of the first
	        // secondary; for example, secondaries [S1, S2] where S1 has rlinks [L1] gives L1's
	        // remote host.
	        int sz = linkObj.getSecondaries(secondaries);
	        if(sz > 0)
	        {
	            IData secondary = (IData)secondaries.elementAt(0);
	            CERVGObject secondaryObj = new CERVGObject(secondary);
	            Vector rlinks = new Vector();
	            if(secondaryObj.getRlink(rlinks) > 0)
	            {
	                IData rlink = (IData)rlinks.elementAt(0);
	                CERLINKObject rlinkObj = new CERLINKObject(rlink);
	                return rlinkObj.getRemoteHost();
	            }
	            else
	            {
	                // A missing rlink or a missing secondary shows an empty string, not null.
	                return new String("");
	            }
	            
	        }
	        else
	        {
	            return new String("");
	        }
	        
	    }
	} 
	else if (col_name.equals(VVRCommon.resource.getText("COL_REPNET_NOOFSEC")))
	{
	    Vector secondaries = new Vector();
	    int numberOfSec = linkObj.getSecondaries(secondaries);
	    return new Integer(numberOfSec);
	} else if (col_name.equals(VVRCommon.resource.getText("COL_REPNET_NOOFDATAVOL")))
	{
	    Vector volumes = new Vector();
	    if(primary != null)    
	    {
	        int numberOfVols = primaryObj.getVolumes(volumes);
	        return new Integer(numberOfVols);
	    }
	    else
	    {
	        // Without a primary, the volume count is the first secondary's; with no secondaries it
	        // is 0.
	        Vector secondaries = new Vector();
	        int sz = linkObj.getSecondaries(secondaries);
	        if(sz > 0)
	        {
	            IData secondary = (IData)secondaries.elementAt(0);
	            CERVGObject secondaryObj = new CERVGObject(secondary);
	            int numberOfVols = secondaryObj.getVolumes(volumes);
	            return new Integer(numberOfVols);
	        }
	        else
	        {
	            return new Integer(0);
	        }
	          
	    }
	    
	}
	
	Bug.log(this, "rowIndex = " + row + " columnIndex = " + col);

	// Default object returned
	return super.getValueAt(row, col);
    }    
}
