package vrts.winext.ce.gui.widgets;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;

import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.vxvm.ce.gui.widgets.CheckableItem;

/**
 * One check box is reused to paint every cell, so each call must reset every property it sets.
 */
@SuppressWarnings("serial")
class CheckListRenderer
    extends
    VoCheckBox
    implements
        ListCellRenderer
    {
    public CheckListRenderer()
    {
        setBackground(UIManager.getColor("List.textBackground"));
        setForeground(UIManager.getColor("List.textForeground"));
    }
    /* This is the only method defined by ListCellRenderer.  We just
     * reconfigure the check box each time we're called.
     */
    public Component getListCellRendererComponent(
        JList list,
        Object value,   // value to display
        int index,      // cell index
        boolean isSelected, // is the cell selected
        boolean cellHasFocus) // the list and the cell have the focus
    {
        setEnabled(list.isEnabled());
        // Every list value must be a CheckableItem, or the cast throws ClassCastException.
        setSelected(((CheckableItem)value).isSelected());
        if ( isSelected )
        {
          setBackground(list.getSelectionBackground());
          setForeground(list.getSelectionForeground());
        }
        else 
        {
          setBackground(list.getBackground());
          setForeground(list.getForeground());
        }
        // Disabled items show gray text on the plain list background, even when selected.
        if (!( (CheckableItem)value).isEnabled())
        {
          setBackground(list.getBackground());
          setForeground(UIManager.getColor("List.disabledForeground"));
          setForeground(Color.gray);
        }
        setFont(list.getFont());
        setText(value.toString());
        return this;
    }
}
