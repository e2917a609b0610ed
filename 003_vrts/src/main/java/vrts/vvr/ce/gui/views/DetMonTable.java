/*
 * Shows a detail table whose column widths persist in user preferences under the key "<column
 * name>.width". The constructor applies stored widths and picks each column's header and cell
 * renderer by comparing its name with resource strings. saveWidthPreferences writes the current
 * widths back and saves them.
 */
package vrts.vvr.ce.gui.views;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import vrts.common.preferences.VHashMap;
import vrts.common.preferences.VPreferences;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.gui.widgets.SortingHeaderRenderer;

class DetMonTable extends JTable {

	/**
	 * One header renderer is used only for the COL_RDS_ID column. The SRL and data renderers below
	 * are also shared by every column that uses them.
	 */
	SortingHeaderRenderer hRenderer = new SortingHeaderRenderer(VVRCommon.resource.getText("COL_RDS_ID"));
	SRLPercentUsedCellRenderer srlUsedRenderer = new SRLPercentUsedCellRenderer();
	DataAlignmentRenderer dataAlignmentrenderer = new DataAlignmentRenderer();

	DetMonTable(DefaultTableModel dtm) {
		super(dtm);

		setRowSelectionAllowed(false);
		setCellSelectionEnabled(false);// block table cell selection
		setShowGrid(false);
		setShowHorizontalLines(true);
		getColumnModel().setColumnMargin(0);
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Rows are as tall as one line of the table font.
		setRowHeight(getFontMetrics(getFont()).getHeight());

		// A setup failure is printed, not rethrown, so the table is still built, but columns after
		// the failing one keep default widths and renderers.
		try {
		    setInitialColumnSizes();
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}
	/* Called by the constructor.
	 * Set the sizes, width and the renderers of every column
	 */
	public void setInitialColumnSizes() {
		TableColumn col = null;
		/* Set up each column (or a row in the details view)
		 * Set the headers and the cell rendereres 
		 */
		int columncount = this.getModel().getColumnCount();
		// Each column needs an Integer stored under "<name>.width". A missing entry throws when it
		// is unboxed, and the constructor's catch then stops setup for the remaining columns.
		VHashMap vup = VPreferences.getUserPreferences(VVRCommon.appname,VVRCommon.componentname);
		for(int i=0;i< columncount;i++){
				String tablecolumnname = this.getModel().getColumnName(i);
				try{
					// getColumn throws when no column has this identifier. That column is then
					// skipped.
					col = getColumn(tablecolumnname);
				}catch(Exception e){
					e.printStackTrace();
					col = null;
				}
				if(null != col){
					// Setting both the width and the preferred width makes the stored width apply
					// at once, since auto-resize is off.
					Integer k = (Integer)vup.get(tablecolumnname + ".width");
					col.setWidth(k.intValue());
					col.setPreferredWidth(k.intValue());
					TableCellRenderer tcr_left = new DETMONLeftAlignedHeaderRenderer(tablecolumnname);
					// Only the COL_RDS_ID column gets the sorting header. Every other column gets
					// a new left-aligned header renderer.
					if(tablecolumnname.equals(VVRCommon.resource.getText("COL_RDS_ID"))){
						col.setHeaderRenderer(hRenderer);
					}else{
						col.setHeaderRenderer(tcr_left);
					}
					// COL_MODE_ID cells are expected to hold Vectors carrying an icon,
					// COL_SRLOG_ID uses the SRL renderer, and everything else is aligned by type.
					if(tablecolumnname.equals(VVRCommon.resource.getText("COL_MODE_ID"))){
					    col.setCellRenderer(new CellImageWithToolTip());
					}else if (tablecolumnname.equals(VVRCommon.resource.getText("COL_SRLOG_ID"))){
					    col.setCellRenderer(srlUsedRenderer);
					}else {
					    col.setCellRenderer(dataAlignmentrenderer);
					}
				}
			
			}
	}
	/**
	 * Uses the same "<name>.width" key the constructor reads, so widths the user drags are
	 * restored the next time the table is built.
	 */
	public void saveWidthPreferences(){
		TableColumn col = null;
		int columncount = this.getModel().getColumnCount();
		VHashMap vup = VPreferences.getUserPreferences(VVRCommon.appname,VVRCommon.componentname);
		// Without a preference map, nothing is stored and the call just logs and returns.
		if(vup == null){
			Bug.log(this," VUP is null");
			return;
		}
		
		for(int i=0;i< columncount;i++){
				String tablecolumnname = this.getModel().getColumnName(i);
				try{
					col = getColumn(tablecolumnname);
				}catch(Exception e){
					e.printStackTrace();
					col = null;
				}
				if(null != col)
					vup.put(tablecolumnname+"."+"width", new Integer(col.getWidth()));			
		}
		
		// A failed save is only printed. The new widths stay in the in-memory map.
		try{
			vup.save();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
