/*
 * Shows the volumes of a replicated volume group as table rows. makeRowVector fetches the volumes
 * through CERVGObject and keeps the first one in the object field.
 * applyClientExtensionCustomization reads that field to choose between two paths: the superclass
 * customization applied to that volume, or four fixed columns built here. The field carries state
 * from the latest makeRowVector call into the customization step.
 */
package vrts.vvr.ce.gui.views;

import java.awt.Component;
import java.awt.FontMetrics;
import java.util.Vector;

import javax.swing.table.TableColumn;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.ob.gui.views.table.ObTableView;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.utils.objects.CERVGObject;

/**
 * Table view listing the volumes of a replicated volume group.
 *
 */
public class RVTableView extends ObTableView {
    /**
     * First volume of the RVG; when set, it drives the column customization,
     * otherwise default columns are added
     */
    IData object;
    
    public RVTableView() {
        super(new RVTableFactory());

    }
    
    protected Vector makeRowVector(
            IData iData) {
        
        // Cleared on every call so that input which is not a replicated volume group, or a group
        // with no volumes, keeps no volume from an earlier call and falls back to the default
        // columns.
        object = null;
        Vector vectorRV = new Vector(); 
        
        iData.getType();
        // Only a replicated volume group yields rows; any other type returns the empty vector.
        if (iData.isA("vrts_vvr_replicatedvolumegroup")) {
            CERVGObject rvg = new CERVGObject(iData);
            rvg.getVolumes(vectorRV);
            
            // An empty volume list keeps object null; otherwise the first volume becomes the
            // template for column customization.
            if (vectorRV.size() == 0) {
             // do nothing
            } else if (vectorRV.size() > 0) {
                object = (IData) vectorRV.elementAt(0);
            }
            
        }
        return vectorRV;
    }
    /**
     * The data argument is never used here; the choice rests on the volume remembered by
     * makeRowVector.
     */
    protected void applyClientExtensionCustomization(IData data) {
        if (object != null)
            super.applyClientExtensionCustomization(object);
        else {
            
            VVRTableViewHeaderRenderer VVRtablerenderer = new VVRTableViewHeaderRenderer();
            ObTableModel obTableModel;
            obTableModel = (ObTableModel)this.getTable().getModel();
            
            // Column widths are measured with the header renderer's own font, so each header label
            // fits the width it is given.
            FontMetrics fontmetrics = ((Component)VVRtablerenderer).getFontMetrics(((Component)VVRtablerenderer).getFont());
            
            TableColumn col = new ObTableColumn("Name",
                    VVRCommon.resource.getText("COL_PRIRVG_VOLUMES"),
                    new DataAlignmentRenderer(),
                    null);
            
            col.setHeaderRenderer(VVRtablerenderer);
            // Each width is the header text's pixel width plus 25, so a header measuring 60 pixels
            // gives an 85-pixel column; all four columns follow the same rule.
            col.setPreferredWidth(
                    25 + fontmetrics.stringWidth(
                            VVRCommon.resource.getText("COL_PRIRVG_VOLUMES")));
            obTableModel.addColumn(col);
           
            
            col = new ObTableColumn("RV_SIZE",
                    VVRCommon.resource.getText("COL_PRIRVG_VOLSIZE"),
                    new DataAlignmentRenderer(),
                    null);
            col.setHeaderRenderer(VVRtablerenderer);
            col.setPreferredWidth(
                    25 + fontmetrics.stringWidth(
                            VVRCommon.resource.getText("COL_PRIRVG_VOLSIZE") ));
            obTableModel.addColumn(col);
            
                       
            col = new ObTableColumn("RV_FLAG",
                    VVRCommon.resource.getText("COL_PRIRVG_VOLLAYOUT"),
                    new DataAlignmentRenderer(),
                    null);
            col.setHeaderRenderer(VVRtablerenderer);
            col.setPreferredWidth(
                    25 + fontmetrics.stringWidth(
                            VVRCommon.resource.getText("COL_PRIRVG_VOLLAYOUT") ));
            obTableModel.addColumn(col);
                        
            
            col = new ObTableColumn("RV_FLAG",
                    VVRCommon.resource.getText("COL_PRIRVG_DCM"),
                    new DataAlignmentRenderer(),
                    null);
            col.setHeaderRenderer(VVRtablerenderer);
            col.setPreferredWidth(
                    25 + fontmetrics.stringWidth(
                            VVRCommon.resource.getText("COL_PRIRVG_DCM") ));
            obTableModel.addColumn(col);
           
            
        }
        
    }
    //identifier of this view
    public String getID() {
        return "RVTableView";
    }
    
}
