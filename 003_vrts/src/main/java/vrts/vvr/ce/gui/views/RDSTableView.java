/*
 * Lists every known RDS as a row when a replication-network node is shown. makeRowVector loads the
 * rows and keeps the first one in the object field. applyClientExtensionCustomization reads that
 * field: with a row it lets ObTableView set up columns from that RDS, and with no rows it builds
 * four fixed columns whose header texts RDSTableModel matches.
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
import vrts.vvr.utils.RDSServerContainerVector;

public class RDSTableView
    extends ObTableView
{  
    /**
     * First RDS of the last row vector built, or null when that vector was empty or the node was
     * not a replication network.
     */
    IData object;

    public RDSTableView()
    {
	super(new RDSTableFactory());
    }

    protected Vector makeRowVector(IData node)
    {
        Vector rdsVect = new Vector();
        
        // If this object is of type REPNET then, get all RDS names   
        object = null;
        // Any other node type gets an empty vector and leaves object null.
        if(node.isA("vrts_vvr_replicationnetwork"))
        {
            // Rows come from RDSServerContainerVector, not from the children of node.
            rdsVect   = getIDataVector();
            if(rdsVect.size() == 0)
            {
	        return rdsVect;
            }  
            if (rdsVect.size() > 0)
            {
                object = (IData)rdsVect.elementAt(0);
            }
        }
        
	return rdsVect;
    }
    
    private Vector getIDataVector()
    {
        Vector rdsVect = null;
	rdsVect = RDSServerContainerVector.getRDS();
	// A null list is replaced by an empty one so the size() checks in makeRowVector work on it.
	if(rdsVect == null)
	{
	    rdsVect = new Vector();
	}
	return rdsVect;
    }
    
    protected void applyClientExtensionCustomization(IData node)
    {
        // When rows exist, ObTableView sets up columns from the first RDS instead of from the
        // given node.
        if(object != null)
            super.applyClientExtensionCustomization(object);
        else
        {
            VVRTableViewHeaderRenderer hr = new VVRTableViewHeaderRenderer();

            JTable jTable = getTable();
            ObTableModel model = (ObTableModel) jTable.getModel();
    	    // Each preferred width is the header text's pixel width in the header font plus 25; an
    	    // 80-pixel header gets 105.
    	    FontMetrics fm = (((Component)hr).getFontMetrics(((Component)hr).getFont()));
    	    
    	    int colLen;
    	    
            // These four header texts must equal the ones RDSTableModel.getValueAt compares, or
            // those cells fall through to ObTableModel.
            ObTableColumn column1 = new ObTableColumn("Name", VVRCommon.resource.getText("COL_REPNET_RDSNAME"), new DataAlignmentRenderer(), null);
            column1.setHeaderRenderer(hr);
            colLen = fm.stringWidth(VVRCommon.resource.getText("COL_REPNET_RDSNAME")) + 25 ;
            column1.setPreferredWidth(colLen);
            model.addColumn(column1);

            ObTableColumn column2 = new ObTableColumn("Name", VVRCommon.resource.getText("COL_REPNET_HOST"), new DataAlignmentRenderer(), null);
            column2.setHeaderRenderer(hr);
            colLen = fm.stringWidth(VVRCommon.resource.getText("COL_REPNET_HOST")) + 25 ;
            column2.setPreferredWidth(colLen);
            model.addColumn(column2);

            ObTableColumn column3 = new ObTableColumn("Name", VVRCommon.resource.getText("COL_REPNET_NOOFSEC"), new DataAlignmentRenderer(), null);
            column3.setHeaderRenderer(hr);
            colLen = fm.stringWidth(VVRCommon.resource.getText("COL_REPNET_NOOFSEC")) + 25 ;
            column3.setPreferredWidth(colLen);
            model.addColumn(column3);

            ObTableColumn column4 = new ObTableColumn("Name", VVRCommon.resource.getText("COL_REPNET_NOOFDATAVOL"), new DataAlignmentRenderer(), null);
            column4.setHeaderRenderer(hr);
            colLen = fm.stringWidth(VVRCommon.resource.getText("COL_REPNET_NOOFDATAVOL")) + 25 ;
            column4.setPreferredWidth(colLen);
            model.addColumn(column4);
                    
        }
            
    }

    public String getID()
    {
	return "RDSTableView";
    }
}
