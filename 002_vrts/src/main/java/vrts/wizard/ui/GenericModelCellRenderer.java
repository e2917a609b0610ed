package vrts.wizard.ui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicLabelUI;

import vrts.wizard.uimodel.GenericModel;

/**
 * Renderer which displays the string representation of a GenericModel, and
 * paints disabled text like enabled text.
 */
public class GenericModelCellRenderer extends DefaultListCellRenderer
{
   /**
    * Paints disabled text through the enabled path, so a disabled list keeps its normal text
    * colors.
    */
   private static class innerGenericModelCellRendererUI extends BasicLabelUI
   {
      private final GenericModelCellRenderer cellRenderer;

      private innerGenericModelCellRendererUI(GenericModelCellRenderer cellRenderer)
      {
         this.cellRenderer = cellRenderer;
      }

      protected void paintDisabledText(JLabel label,Graphics g,String s,int textX,int textY)
      {
         super.paintEnabledText(label,g,s,textX,textY) ;
      }
   }

   public GenericModelCellRenderer()
   {
      innerGenericModelCellRendererUI ui = new innerGenericModelCellRendererUI(this);
      setUI(ui) ;
   }

   /**
    * Return a component that has been configured to display the specified
    * value.
    *
    * @param   list the JList we're painting
    * @param   value the value returned by list.getModel().getElementAt(index)
    * @param   index the cells index
    * @param   isSelected is the cell selected
    * @param   cellHasFocus the list and the cell have the focus
    * @return  the set up component
    */
   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
   {
      setComponentOrientation(list.getComponentOrientation());
      setEnabled(list.isEnabled());

      if (isSelected)
      {
         setBackground(list.getSelectionBackground());
         setForeground(list.getSelectionForeground());
      }
      else
      {
         setBackground(list.getBackground());
         setForeground(list.getForeground());
      }

      if (value instanceof Icon)
      {
         setIcon((Icon) value);
         setText("");
      }
      else
      {
         setIcon(null);
         // Any non-null value that is not an Icon must be a GenericModel, or the cast throws
         // ClassCastException; null shows as empty text.
         String string = null != value ? ((GenericModel)value).getStringRepresentation() : "";
         setText(string);
      }

      setFont(list.getFont());

      setBorder( (cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : noFocusBorder);

      // The same renderer instance is returned for every cell, so each property must be set again
      // on every call.
      return this;
   }
}
