package vrts.vxvm.ce.gui.voldisk;

import java.awt.Component;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;

import vrts.onegui.vm.menus.VoMenu;
import vrts.onegui.vm.util.VNumUtil;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VxGuiUtil;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Grid of the volume to disk view: a row a disk (and, while the disk is expanded, a row a
 * subdisk), a column a volume. A cell shows how much of the column's volume lies on the row's
 * disk or subdisk. Clicking a row's name selects the disk or subdisk, clicking a cell selects the
 * volume; a double click on a disk expands or collapses it, and the right button shows the view's
 * Action menu for the selection.
 */
public class VoldiskGrid extends JTable {

    private VmObject root;
    private VoMenu popupMenu;
    private VmObjectSelection selection;
    private VoldiskTables tables;
    private VoldiskData data;
    private boolean statMonitoring = false;
    private Vector rowNames = new Vector();
    private Vector colNames = new Vector();
    private GridModel model = new GridModel();
    private int blksz;

    public VoldiskGrid( VmObject root, Vector selectedTypes, VoMenu popupMenu, VmObjectSelection sel ) {
	this.root = root;
	this.popupMenu = popupMenu;
	this.selection = sel;
	blksz = VxVmCommon.getBlockSize(root.getIData());
	setModel(model);
	addMouseListener(new GridMouseListener());
    }

    /** Sets the grid's look: single cell selection, the row names at the left in bold */
    public void configureMatrix() {
	setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	setCellSelectionEnabled(true);
	setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
	setRowHeight(20);
	getTableHeader().setReorderingAllowed(false);
	setDefaultRenderer(Object.class, new GridRenderer());
    }

    /**
     * Fills the grid with the disks, volumes and subdisks of the object (a disk group), or only
     * with those on the given disks.
     */
    public VoldiskTables startTables( VmObject newInfo, Vector selectedTypes, boolean statMonitoring ) {
	this.statMonitoring = statMonitoring;
	if ( tables != null )
	    tables.cleanup();
	data = null;
	rowNames.removeAllElements();
	colNames.removeAllElements();
	model.fireTableStructureChanged();
	tables = new VoldiskTables(newInfo, this, selectedTypes, statMonitoring);
	data = tables.getData();
	model.fireTableStructureChanged();
	return tables;
    }

    /** The column of the row names is kept wide enough for disk and subdisk names, the others for sizes */
    public void createDefaultColumnsFromModel() {
	super.createDefaultColumnsFromModel();
	for ( int i = 0; i < getColumnCount(); i++ )
	    getColumnModel().getColumn(i).setPreferredWidth(i == 0 ? 140 : 95);
    }

    public boolean isStatMonitoring() {
	return statMonitoring;
    }

    public Image getDefaultImage() {
	return VxVmImages.LOW_IO.getImage();
    }

    // ----------------------------------------------------------------
    // columns (volumes) and rows (disks, subdisks), by VoldiskData
    // ----------------------------------------------------------------

    public void addCol( String name, int where ) {
	colNames.insertElementAt(name, where);
	model.fireTableStructureChanged();
    }

    public void chgCol( String name, int where ) {
	colNames.setElementAt(name, where);
	model.fireTableStructureChanged();
    }

    public void deleteColumn( int where ) {
	colNames.removeElementAt(where);
	model.fireTableStructureChanged();
    }

    public void addPrimaryRow( String name, int where ) {
	rowNames.insertElementAt(name, where);
	model.fireTableRowsInserted(where, where);
    }

    /** A subdisk row, indented under its disk */
    public void addSecondaryRow( String name, int where ) {
	rowNames.insertElementAt("    " + name, where);
	model.fireTableRowsInserted(where, where);
    }

    public void chgRow1( String name, int where ) {
	rowNames.setElementAt(name, where);
	model.fireTableRowsUpdated(where, where);
    }

    public void delRow( int where ) {
	rowNames.removeElementAt(where);
	model.fireTableRowsDeleted(where, where);
    }

    /** The cell of the row and volume column changed; its value is read from the data */
    public void setContent( int kind, int row, int volindex ) {
	if ( row >= 0 && row < rowNames.size() )
	    model.fireTableCellUpdated(row, volindex + 1);
    }

    public void updateRows( int first, int last ) {
	if ( first >= 0 && last < rowNames.size() )
	    model.fireTableRowsUpdated(first, last);
    }

    public void expandAllDisks() {
	for ( int i = 0; data != null && i < data.disks_tab.size(); i++ )
	    data.expandDisk(i);
    }

    public void collapseAllDisks() {
	for ( int i = 0; data != null && i < data.disks_tab.size(); i++ )
	    data.collapseDisk(i);
    }

    /** The size of the column's volume on the row's disk or subdisk, 0 for none */
    long getShare( int row, int volindex ) {
	if ( data == null || row >= data.disks_tab.size() || volindex >= data.volumes_tab.size() )
	    return 0;
	VoldNode vol = (VoldNode) data.volumes_tab.elementAt(volindex);
	Object node = data.disks_tab.elementAt(row);
	if ( node instanceof DmNode )
	    return ((DmNode) node).getShare(vol.id);
	SdNode sn = (SdNode) node;
	return vol.id.equals(sn.volid) ? sn.size : 0;
    }

    private void select( VmObject obj ) {
	if ( obj == null )
	    return;
	selection.clearSelection();
	selection.addSelection(obj);
    }

    public void cleanup() {
	if ( tables != null )
	    tables.cleanup();
	if ( data != null )
	    data.cleanup();
	tables = null;
	data = null;
	selection = null;
	popupMenu = null;
    }

    class GridModel extends AbstractTableModel {

	public int getRowCount() {
	    return rowNames.size();
	}

	public int getColumnCount() {
	    return colNames.size() + 1;
	}

	public String getColumnName( int col ) {
	    return ( col == 0 ) ? "" : (String) colNames.elementAt(col - 1);
	}

	public Object getValueAt( int row, int col ) {
	    if ( col == 0 )
		return rowNames.elementAt(row);
	    long share = getShare(row, col - 1);
	    if ( share == 0 )
		return "";
	    return VNumUtil.sizeToGridDisplayUnits(share, VxGuiUtil.getDisplaySizeUnit(),
						   VNumUtil.SHORT_DISPLAY,
						   VxGuiUtil.getDetailedSizePrecision(), blksz);
	}
    }

    /** Row names with the row's I/O image, shares centered and shaded */
    class GridRenderer extends DefaultTableCellRenderer {

	public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected,
							boolean hasFocus, int row, int col ) {
	    JLabel l = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
	    l.setIcon(null);
	    l.setHorizontalAlignment(col == 0 ? SwingConstants.LEFT : SwingConstants.CENTER);
	    if ( col == 0 ) {
		Image img = ( data == null || row >= data.disks_tab.size() ) ? null
		    : ((VoldNode) data.disks_tab.elementAt(row)).image;
		if ( img != null && statMonitoring )
		    l.setIcon(new ImageIcon(img));
		if ( !isSelected )
		    l.setBackground(table.getTableHeader().getBackground());
	    } else if ( !isSelected ) {
		l.setBackground("".equals(value) ? table.getBackground()
				: (java.awt.Color) VxVmCommon.vup.get("concatColor"));
	    }
	    return l;
	}
    }

    class GridMouseListener extends MouseAdapter {

	public void mousePressed( MouseEvent e ) {
	    int row = rowAtPoint(e.getPoint());
	    int col = columnAtPoint(e.getPoint());
	    if ( data == null || row < 0 || col < 0 )
		return;
	    changeSelection(row, col, false, false);
	    if ( col == 0 )
		select(data.getPropsFromRow(row));
	    else
		select(data.getPropsFromColumn(col - 1));
	    if ( e.isPopupTrigger() || (e.getModifiers() & MouseEvent.BUTTON3_MASK) != 0 ) {
		if ( popupMenu != null && popupMenu.getItemCount() > 0 )
		    popupMenu.getPopupMenu().show(VoldiskGrid.this, e.getX(), e.getY());
	    } else if ( e.getClickCount() == 2 && col == 0 && data.isADisk(row) ) {
		if ( data.isDiskExpanded(row) )
		    data.collapseDisk(row);
		else
		    data.expandDisk(row);
	    }
	}
    }
}
