package vrts.wizard.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * A button painted as an underlined blue link, which is highlighted on rollover
 * and shows a hand cursor while the mouse is over it.
 */
public class LinkButton extends JButton
{
   private String m_label = null;
   private Graphics m_currentGraphics = null;

   /**
    * Fixed insets returned by getInsets() whatever the border; getPreferredSize adds them to the
    * text size.
    */
   private Insets insets = new Insets(0,1,2,1);
   /**
    * Created during field initialization, before the constructor body runs; setUI installs it
    * after the text is set.
    */
   private LinkButtonUI m_lbui = new LinkButtonUI(this);

   /**
    * Paints the button as underlined link text
    */
   static class LinkButtonUI extends BasicButtonUI
   {
      private final LinkButton linkButton;

      LinkButtonUI(LinkButton linkButton)
      {
         super();
         this.linkButton = linkButton;
      }

      /**
       * When the content area is filled, a press fills the button with the foreground color,
       * inverting the link.
       */
      protected void paintButtonPressed(Graphics g, AbstractButton b )
      {
         FontMetrics fm = g.getFontMetrics();

         if ( b.isContentAreaFilled() )
         {
            Color color = g.getColor();

            Dimension size = b.getSize();

            g.setColor(b.getForeground());
            g.fillRect( 0,0, size.width-1,size.height-1);

            g.setColor(b.getBackground());
         }
      }

      protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text)
      {
         Dimension size = c.getSize();
         AbstractButton aButton = (AbstractButton)c;
         ButtonModel model = aButton.getModel();
        FontMetrics fm = g.getFontMetrics();

        // On rollover the button is filled with the foreground color and the text drawn in the
        // background color, giving an inverted highlight.
        if(model.isRollover())
        {
            g.setColor(aButton.getForeground());
            g.fillRect(0,0,size.width-1,size.height-1);
            g.setColor(aButton.getBackground());
        }

        if(model.isPressed() && model.isRollover())
        {
            g.setColor(aButton.getBackground());
            g.draw3DRect(0,0,size.width-1,size.height-1,true);
        }
        else if(false == model.isRollover())
        {
            g.setColor(c.getForeground());
        }

        // The text sits 1 pixel below the normal baseline; the underline follows at the bottom
        // edge of the text rectangle.
        BasicGraphicsUtils.drawString(g, text,
                                      model.getMnemonic(),
                                      textRect.x,
                                      textRect.y + fm.getAscent() + 1);

        g.drawLine(textRect.x, textRect.y + textRect.height, textRect.x + textRect.width, textRect.y + textRect.height);
      }
   }

   /**
    * Switches the cursor to a hand while the mouse is over the button
    */
   static class LinkButtonMouseAdapter extends MouseAdapter
   {
      LinkButton m_parent = null;
      Cursor m_previousCursor = null;

      private final LinkButton linkButton;

      /**
       * Creates the mouse listener which changes the cursor of the given button
       *
       * @param parent the button whose cursor is changed
       */
       private LinkButtonMouseAdapter(LinkButton linkButton, LinkButton parent)
       {
          super();
          this.linkButton = linkButton;
          m_previousCursor = null;
          m_parent = parent;
       }

        /*
         Sets the cursor to a hand when the mouse is over the label.
         */
        public void mouseEntered(MouseEvent e)
        {
           Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);

           // Saved on each entry and restored on exit; if nothing was saved, the cursor is left as
           // it is.
           m_previousCursor = m_parent.getCursor();

           m_parent.setCursor(handCursor);
         }

         /*
          * Restore the previous cursor when mouse leaves the label.
          */
        public void mouseExited(MouseEvent e)
        {
           if(m_previousCursor != null)
              m_parent.setCursor(m_previousCursor);
        }
   }

   /**
    * Creates a LinkButton showing the given text
    *
    * @param text Text for the button
    */
   public LinkButton(String text)
   {
      super();

      m_label = text;

      setBorderPainted(false);
      // Must stay true: paintButtonPressed paints only when the content area is filled.
      setContentAreaFilled(true);
      setRolloverEnabled(true);

      setText(text);

      setForeground(Color.blue);

      this.getPreferredSize();
      setFocusPainted(false);
      setUI(m_lbui);

      this.addMouseListener(new LinkButtonMouseAdapter(this, this));
   }

   /**
    *
    */
   public Insets getInsets()
   {
      return insets;
   }

   /**
    * Get the preferredSize we expect to display at
    *
    * @return Dimension Preferred size to display label on button
    */
   public Dimension getPreferredSize()
   {
      Font f = getFont();
      FontMetrics fm = getFontMetrics(f);

      Rectangle iconR = new Rectangle();
      Rectangle textR = new Rectangle();
      // A view as large as Short.MAX_VALUE lets the layout measure the full text without clipping
      // it.
      Rectangle viewR = new Rectangle(Short.MAX_VALUE, Short.MAX_VALUE);

      SwingUtilities.layoutCompoundLabel(this,
                                         fm,
                                         getText(),
                                         getIcon(),
                                         getVerticalAlignment(),
                                         getHorizontalAlignment(),
                                         getVerticalTextPosition(),
                                         getHorizontalTextPosition(),
                                         viewR,
                                         iconR,
                                         textR,
                                         (null == getText()) ? 0 : 2);

      // Example: a 60x16 text area plus insets gives 62x18; with an ascent of 12 the height
      // becomes 6, and the odd rule turns 62x6 into 63x7.
      Rectangle allRect = iconR.union (textR);
      allRect.width += getInsets().left + getInsets().right;
      allRect.height += getInsets().top + getInsets().bottom;

      // shrink the height by the ascent so it looks like a link
      //
      allRect.height -= fm.getAscent();

      // keep both dimensions odd
      if ( 0 == allRect.width % 2 )
          ++allRect.width;

      if ( 0 == allRect.height % 2 )
          ++allRect.height;

      return allRect.getSize();
   }
} //end LinkButton class
