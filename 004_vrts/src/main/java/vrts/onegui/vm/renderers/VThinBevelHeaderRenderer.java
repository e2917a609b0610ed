package vrts.onegui.vm.renderers;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import vrts.onegui.vm.border.VThinBevelBorder;

/**.
 * A VThinBevelHeaderRenderer instance is used to render the header
 */
public class VThinBevelHeaderRenderer extends DefaultTableCellRenderer {

    /**
     * When null, the header shows the cell value as text; otherwise it shows only this icon.
     */
    Icon icon=null;

    /**.
     * A constructor
     */
    public VThinBevelHeaderRenderer()
    {
        super();

        // The bevel is drawn outside, with 1 pixel of padding on the left and right inside it.
        setBorder(BorderFactory.createCompoundBorder(
                new VThinBevelBorder(0),
                BorderFactory.createEmptyBorder(0,1,0,1)));

    	// The renderer must be opaque, or the header and selection backgrounds set below are not
    	// painted.
    	setOpaque(true);
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    /**.
     * A constructor
     * @param icon The icon will be shown instead of text.
     */
    public VThinBevelHeaderRenderer(ImageIcon icon)
    {
        super();
        this.icon = icon;

        setBorder(BorderFactory.createCompoundBorder(
                new VThinBevelBorder(0),
                BorderFactory.createEmptyBorder(0,1,0,1)));

    	setOpaque(true);
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    // implements javax.swing.table.TableCellRenderer
    /**.
     * Get the Component which will render the table header.
     * @param table     the JTable
     * @param value   the Object to assign to the cell at 
     * <code>[row, column]</code>
     * @param isSelected true if cell is selected
     * @param hasFocus true if cell has focus
     * @param row the row of the cell to render
     * @param column the column of the cell to render
     */
    public Component getTableCellRendererComponent(
            JTable table, Object value,
            boolean isSelected, boolean hasFocus,
            int row, int column)
    {
        // Set the font to be used when drawing the header cell
        // value.

        if (table != null)
        {
            // With no table or no header, the font and colours are not set and keep whatever this
            // shared renderer used last.
            Component theComp = table.getTableHeader();
            if (theComp != null)
            {
                setFont(theComp.getFont());

                if (isSelected)
                {
                    super.setForeground(table.getSelectionForeground());
                    super.setBackground(table.getSelectionBackground());
                }
                else
                {
                    super.setForeground(theComp.getForeground());
                    super.setBackground(theComp.getBackground());
                }
            }
            
        }

        // The icon can only be given in the constructor, so an icon header never has its text set
        // by this method.
        if (icon == null)
        	setValue(value);
        else
        	setIcon(icon);

        return this;
    }
}
