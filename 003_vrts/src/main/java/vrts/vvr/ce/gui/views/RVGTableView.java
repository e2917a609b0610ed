/*
 * Lists the secondary RVGs of an RDS node as rows. makeRowVector fills the rows from
 * CERDSObject.getSecondaries and keeps the first secondary in the object field.
 * applyClientExtensionCustomization reads that field: with a secondary it lets ObTableView set up
 * columns from it, and with none it builds five fixed columns itself.
 */
package vrts.vvr.ce.gui.views;

import java.awt.Component;
import java.awt.FontMetrics;
import java.util.Vector;

import javax.swing.JTable;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.ob.gui.views.table.ObTableView;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.utils.objects.CERDSObject;

public class RVGTableView
    extends ObTableView
{  
    /**
     * First secondary from the last makeRowVector call, or null when there was none; it decides
     * which column-setup path runs.
     */
    IData object;

    public RVGTableView()
    {
	super(new RVGTableFactory());
    }

    protected Vector makeRowVector(IData node)
    {
        Vector rvgVect = new Vector();
        node.getType();

        // Reset first, so a node that is not an RDS gets an empty vector and also leaves object
        // null.
        object = null;
        
        // If this object is of type RDS then,
        // get all its secondary RVGs.
        if(node.isA("vrts_vvr_replicateddataset"))
        {
	    CERDSObject linkObj;

            linkObj = new CERDSObject(node);
            // getSecondaries fills the row vector that is passed in, so these secondaries are the
            // rows returned.
            linkObj.getSecondaries(rvgVect);

            if(rvgVect.size() == 0)
            {
	        return rvgVect;
            }	    
            if (rvgVect.size() > 0)
            {
                // Only the first secondary is kept; ObTableView later customizes columns from it
                // rather than from the RDS node.
                object = (IData)rvgVect.elementAt(0);
            }
            else
            {
                object = null;
            }
        }        
        
	return rvgVect;
    }
    
    protected void applyClientExtensionCustomization(IData node)
    {
        if(object != null)
            super.applyClientExtensionCustomization(object);
        else
        {
            VVRTableViewHeaderRenderer hr = new VVRTableViewHeaderRenderer();
                
            JTable jTable = getTable();
            ObTableModel model = (ObTableModel) jTable.getModel();
    	    // Each width is the header text's pixel width in the header renderer's font plus 25; a
    	    // 60-pixel header gets 85.
    	    FontMetrics fm = (((Component)hr).getFontMetrics(((Component)hr).getFont()));
    	    
    	    int colLen;
    	    
    	    // COL_SECRVG_SECONDARY is not among the texts RVGTableModel tests, so this column's
    	    // cells come from ObTableModel.getValueAt.
    	    ObTableColumn column1 = new ObTableColumn("Name", VVRCommon.resource.getText("COL_SECRVG_SECONDARY"), new DataAlignmentRenderer(), null);
            column1.setHeaderRenderer(hr);
            colLen = fm.stringWidth(VVRCommon.resource.getText("COL_SECRVG_SECONDARY")) + 25 ;
            column1.setPreferredWidth(colLen);
            model.addColumn(column1);
            
            // The host, state, replication mode and log size headers match the model's branches
            // exactly; renaming a key on only one side sends that cell to the default value.
            ObTableColumn column2 = new ObTableColumn("HOST_NAME", VVRCommon.resource.getText("COL_SECRVG_HOST"), new DataAlignmentRenderer(), null);
            column2.setHeaderRenderer(hr);
            colLen = fm.stringWidth(VVRCommon.resource.getText("COL_SECRVG_HOST")) + 25 ;
            column2.setPreferredWidth(colLen);
            model.addColumn(column2);

            ObTableColumn column3 = new ObTableColumn("RVG_STATE", VVRCommon.resource.getText("COL_SECRVG_STATE"), new DataAlignmentRenderer(), null);
            column3.setHeaderRenderer(hr);
            colLen = fm.stringWidth(VVRCommon.resource.getText("COL_SECRVG_STATE")) + 25 ;
            column3.setPreferredWidth(colLen);
            model.addColumn(column3);

            ObTableColumn column4 = new ObTableColumn("Name", VVRCommon.resource.getText("COL_SECRVG_REPMODE"), new DataAlignmentRenderer(), null);
            column4.setHeaderRenderer(hr);
            colLen = fm.stringWidth(VVRCommon.resource.getText("COL_SECRVG_REPMODE")) + 25 ;
            column4.setPreferredWidth(colLen);
            model.addColumn(column4);

            ObTableColumn column5 = new ObTableColumn("Name", VVRCommon.resource.getText("COL_SECRVG_REPLOGSIZE"), new DataAlignmentRenderer(), null);
            column5.setHeaderRenderer(hr);
            colLen = fm.stringWidth(VVRCommon.resource.getText("COL_SECRVG_REPLOGSIZE")) + 25 ;
            column5.setPreferredWidth(colLen);
            model.addColumn(column5);
            
        }
            
    }

    public String getID()
    {
	return "RVGTableView";
    }
}
