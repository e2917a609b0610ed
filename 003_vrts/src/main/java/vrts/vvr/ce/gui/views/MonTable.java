/*
 * Builds the monitoring JTable and configures its three columns. Each column is looked up by its
 * header text, so the model must use the same resource strings as column names. The RDS and SRL
 * columns get their own renderer and a width fixed to that renderer's preferred width. The
 * secondary column is given ten times its renderer's width. Row height comes from the RDS
 * renderer.
 */
package vrts.vvr.ce.gui.views;

import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import vrts.vvr.ce.VVRCommon;

class MonTable extends JTable
{

    Dimension dimPanel;

    MonTable(DefaultTableModel dtmrep)
    {

	super(dtmrep);

	setShowGrid(false);
	setShowHorizontalLines(true);

	getColumnModel().setColumnMargin(0);
	setRowMargin(2);

	TableColumn MONRDSCol = getColumn(VVRCommon.resource
	    .getText("COL_REPLICATED_DATA_SET_ID"));
	RDSCellRenderer RDSRenderer = new RDSCellRenderer();
	MONRDSCol.setCellRenderer(RDSRenderer);
	// Each renderer is cast to JPanel to read its preferred size, so it must be a JPanel subclass
	// or the cast throws ClassCastException.
	dimPanel = ((JPanel) RDSRenderer).getPreferredSize();
	MONRDSCol.setPreferredWidth(dimPanel.width);
	MONRDSCol.setMinWidth(dimPanel.width);
	// Preferred, minimum and maximum widths are all equal, so the column cannot be resized.
	MONRDSCol.setMaxWidth(dimPanel.width);
	MONRDSCol
	    .setHeaderRenderer(new MONLeftAlignedHeaderRenderer(VVRCommon.resource
		.getText("COL_REPLICATED_DATA_SET_ID")));

	TableColumn MONSRLCol = getColumn(VVRCommon.resource
	    .getText("COL_SRL_MONITOR_ID"));
	SRLCellRenderer SRLRenderer = new SRLCellRenderer();
	MONSRLCol.setCellRenderer(SRLRenderer);
	dimPanel = ((JPanel) SRLRenderer).getPreferredSize();
	MONSRLCol.setPreferredWidth(dimPanel.width);
	MONSRLCol.setMinWidth(dimPanel.width);
	MONSRLCol.setMaxWidth(dimPanel.width);
	MONSRLCol
	    .setHeaderRenderer(new MONLeftAlignedHeaderRenderer(VVRCommon.resource
		.getText("COL_SRL_MONITOR_ID")));

	TableColumn MONSecSysCol = getColumn(VVRCommon.resource
	    .getText("COL_SEC_SYS_ID"));
	SecSysRenderer secsysrenderer = new SecSysRenderer();
	MONSecSysCol.setCellRenderer(secsysrenderer);
	dimPanel = ((JPanel) secsysrenderer).getPreferredSize();
	// Only a preferred width is set here, so this column can still be resized.
	MONSecSysCol.setPreferredWidth(dimPanel.width * 10);
	// Row height follows the RDS cell
	dimPanel = ((JPanel) RDSRenderer).getPreferredSize();
	setRowHeight(dimPanel.height);
	MONSecSysCol
	    .setHeaderRenderer(new MONLeftAlignedHeaderRenderer(VVRCommon.resource
		.getText("COL_SEC_SYS_ID")));

	// With auto-resize off, columns keep their set widths and the horizontal scrollbar handles any
	// overflow.
	setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    }

}
