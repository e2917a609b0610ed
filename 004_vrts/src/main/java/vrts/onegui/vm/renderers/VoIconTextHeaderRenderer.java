package vrts.onegui.vm.renderers;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import vrts.onegui.vm.border.VThinBevelBorder;

/**.
 * A VoIconTextHeaderRenderer instance is used to render the headers in the tables  
 * that contain Icons and Text. The icon and the header text are shown in the 
 * the same table header. At least icon OR text needs to be shown.
 * 
 */
public class VoIconTextHeaderRenderer extends JPanel implements TableCellRenderer
{   
	Icon icon=null;
	/**
	 * One label carries both the header text and the icon, placed side by side by the label
	 * itself.
	 */
	JLabel text_label;

    /**.
     * Constructor
     */
    public VoIconTextHeaderRenderer()
    {   

        // The "*" text is only a placeholder; it is replaced on every render.
        text_label = new JLabel("*", SwingConstants.LEFT);

        setBorder(BorderFactory.createCompoundBorder(
                new VThinBevelBorder(0),
                BorderFactory.createEmptyBorder(0,1,0,1)));

        setOpaque(true);
        // The label sits in the centre and fills the panel inside the 2-pixel gaps.
        setLayout(new BorderLayout(2,2));

        add(text_label, BorderLayout.CENTER);
    }

    /**.
     * Constructor.
     * @param icon The icon of the column header will be shown
     */
    public VoIconTextHeaderRenderer(ImageIcon icon)
    {  
        // The no-argument constructor leaves the icon null, so that header shows text only until
        // setIcon is called.
        this.icon = icon;

        text_label = new JLabel("*", SwingConstants.LEFT);

        setBorder(BorderFactory.createCompoundBorder(
                new VThinBevelBorder(0),
                BorderFactory.createEmptyBorder(0,1,0,1)));

    	setOpaque(true);

    	setLayout(new BorderLayout(2,2));

        add(text_label, BorderLayout.CENTER);
    }

    // implements javax.swing.table.TableCellRenderer
    /**.
     * Returns this panel configured to render the given header cell,
     * showing the text and, if set, the icon.
     * @param table     the JTable
     * @param obj       the Object to assign to the cell at 
     * <code>[row, column]</code>
     * @param isSelected true if cell is selected
     * @param hasFocus true if cell has focus
     * @param row the row of the cell to render
     * @param column the column of the cell to render
     */
    public Component getTableCellRendererComponent(
            JTable table, Object obj,
            boolean isSelected, boolean hasFocus,
            int row, int column)
    {   
        // Unlike VThinBevelHeaderRenderer, this method does not check for a null table and throws
        // on one.
        Component theComp = table.getTableHeader();
        if (theComp != null)
        {
            text_label.setFont(theComp.getFont());

            if (isSelected)
            {
                text_label.setForeground(table.getSelectionForeground());
                super.setBackground(table.getSelectionBackground());
            }
            else
            {
                text_label.setForeground(theComp.getForeground());
                super.setBackground(theComp.getBackground());
            }
        }

        // The header value must be a String or null, or this cast throws.
        text_label.setText((String)obj);

        // A null icon clears the label's icon.
        text_label.setIcon(icon);

        return this;
    }

    /**.
     * Set the Icon of the Column Header.
     * @param icon The icon.
     */
    public void setIcon(Icon icon)
    {
        // The new icon shows up only at the next render call.
        this.icon = icon;
    }
}
