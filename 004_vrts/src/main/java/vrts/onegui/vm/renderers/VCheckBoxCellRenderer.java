package vrts.onegui.vm.renderers;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**.
 * A VCheckBoxCellRenderer instance is used to render all the cells in a given column 
 * that contain checkBOxes. 
 */
public class VCheckBoxCellRenderer extends JCheckBox 
			implements TableCellRenderer 
{	
	/**
	 * A value of 0 or less turns the limit off; only a positive value can force checked cells to
	 * draw unchecked.
	 */
	public int nMaxSelRowNimber = 0;
	
	/**.
	 * Constructor
	 */
	public VCheckBoxCellRenderer() 
	{	
		setHorizontalAlignment(SwingConstants.LEFT); 
	}

    /**.
     * Returns the check box configured to render the given cell.
     * A checked cell is shown unchecked when it is selected and the number
     * of checked rows (counted in column 0) exceeds nMaxSelRowNimber.
     * @param table     the JTable
     * @param value   the value to assign to the cell at 
     * <code>[row, column]</code>
     * @param isSelected true if cell is selected
     * @param hasFocus true if cell has focus
     * @param row the row of the cell to render
     * @param column the column of the cell to render
     */	
	public Component getTableCellRendererComponent (JTable table, 
		Object value, boolean isSelected, boolean hasFocus, int row, int column) 
	{	
		// The checked rows are counted again on every paint, so the cost of rendering one cell
		// grows with the number of rows.
		int nRowCount;
		int nSelectedRowCount;
		
		nSelectedRowCount = 0;
		nRowCount = table.getRowCount();
		// The model must be a DefaultTableModel, and every value in column 0 must be a non-null
		// Boolean, or this cast or the unboxing below throws.
		DefaultTableModel theTableModel = (DefaultTableModel) table.getModel();
		for (int nCount = 0; nCount < nRowCount; nCount++)
		{	
			if ((Boolean)theTableModel.getValueAt(nCount, 0)) 
			{
				nSelectedRowCount++;					
			}
		}	
		
		if (isSelected) 
		{
			setForeground(table.getSelectionForeground());
			setBackground(table.getSelectionBackground());
		} 
		else 
		{
			setForeground(table.getForeground());
			setBackground(table.getBackground());
		}
		
		// The cell value must be a non-null Boolean.
		boolean changeState = ((Boolean)value).booleanValue();

        // Example: with a limit of 2 and 3 checked rows, 3 - 1 >= 2, so a selected, checked cell
        // is drawn unchecked. Only the drawing changes; the model value stays true.
        if (nMaxSelRowNimber > 0 && isSelected && changeState &&
        		(nSelectedRowCount - 1) >= nMaxSelRowNimber) 
		{
			setSelected(false) ;
			return this;
		}
		else
			setSelected(((Boolean)value).booleanValue());

		return this;
	}

}
