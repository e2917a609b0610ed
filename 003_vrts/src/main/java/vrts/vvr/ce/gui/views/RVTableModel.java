/*
 * Supplies the cells of a table of volumes. Each row header is wrapped as a CERVObject, and
 * getValueAt returns the icon, name, size, layout, DCM flag or primary volume name by comparing
 * the column's display name with resource texts. Any other column is logged and passed to
 * ObTableModel.
 */
package vrts.vvr.ce.gui.views;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.utils.objects.CERVObject;

class RVTableModel
    extends ObTableModel
{

    public RVTableModel()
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
        
	CERVObject volObj = new CERVObject(obj);       

	// The icon column gives the same VVR_RV image for every row.
	if (col_name.equals(VVRCommon.resource.getText("COL_PRIRVG_RVICON")))
	{
	    return VVRImages.VVR_RV;
	}
	else if (col_name.equals(VVRCommon.resource.getText("COL_PRIRVG_VOLUMES")))
	{
	    return volObj.getName();
	}
	else if (col_name.equals(VVRCommon.resource.getText("COL_PRIRVG_VOLSIZE")))
	{
	    // The size is read as a long from getVolumeSize and formatted by getSizeDisplayString.
	    return volObj.getSizeDisplayString(volObj.getVolumeSize().longValue());
	}
	else if (col_name.equals(VVRCommon.resource.getText("COL_PRIRVG_VOLLAYOUT"))) 
	{
	   return volObj.getVolumeLayoutString(volObj.getVolumeLayout());
	}
	else if (col_name.equals(VVRCommon.resource.getText("COL_PRIRVG_DCM")))
	{
	    // The DCM column shows the localized DCM_YES_ID or DCM_NO_ID text, not a boolean.
	    if ( volObj.IsDCM() ) {
		return new String(VVRCommon.resource.getText("DCM_YES_ID"));
	    } else {
		return new String(VVRCommon.resource.getText("DCM_NO_ID"));
	    }
	}
	else if (col_name.equals(VVRCommon.resource.getText("COL_PRI_VOL_FOR_SEC"))) 
	{
	   return volObj.getPrimaryVolName();
	}
	
	Bug.log(this, "rowIndex = " + row + " columnIndex = " + col);

	// Default object returned
	return super.getValueAt(row, col);
    }    
}
