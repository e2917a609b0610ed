package vrts.vxvm.ce.gui.widgets.renderers;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.gui.views.table.ObTableCellRenderer;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.ob.gui.widgets.imagetools.ImageTools;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.Codes;

/**
 * This class represents a cell in a table, and is responsible for displaying
 * the dataObject name next to the icon in a <code>JLabel</code>.
 */
public class NameCellRenderer extends ObTableCellRenderer {

    /**
     * Create a new <code>NameCellRenderer</code>
     */
    public NameCellRenderer() {
	super();
    }

    /**
     * Required implementation for TableCellRenderer interface
     */
    public Component getTableCellRendererComponent(JTable table, Object value,
						   boolean isSelected, 
						   boolean hasFocus, 
						   int row, int column) {
        // The base renderer runs first; the text and icon set below replace what it set.
        super.getTableCellRendererComponent(
            table,value,isSelected,hasFocus,row,column);
	ObTableModel tableModel = (ObTableModel)table.getModel();
        IData dataObject = null;
        dataObject = (IData) tableModel.getRowHeader().elementAt(row);
        // dataObject can be null because the rowHeader vector can contain null entries
        if (dataObject == null) {
            // A null row returns the renderer as the base class left it, with no name or icon set
            // here.
            return this;
        }
        Property prop;
        String name = VxVmCommon.entryPoint.getCommonHandler().getName(dataObject);
        // Falls back to the "Name" property; if both are missing, the text is set to null.
        if (name == null) {
            prop = dataObject.getProperty("Name");
            if (prop != null) {
                name = prop.getValue().toString();
            }
	}
        // Gap objects always show the GAP_ID text, even when a name was found above.
        if (dataObject.isA(Codes.vrts_vxvm_gap)) {
            name=VxVmCommon.resource.getText("GAP_ID");
        }
 	VISISObject vmObject=new VISISObject(dataObject);
        ImageIcon icon=VxVmCommon.vxvmIcon.getIcon(vmObject);
        int ss=VxVmCommon.vxvmIcon.getOverlay(vmObject);
        setText(name);
        // The overlay code from getOverlay is drawn onto the icon; with no icon, setIcon is not
        // called.
        if (icon != null) {
            setIcon(new ImageIcon(ImageTools.overlayIcon(icon.getImage(),ss)));
        }
        return this;
    }

}
