/*
 * Draws a button as an icon at the top with its text wrapped below, and reacts to double-clicks
 * and a popup menu rather than ordinary presses. paintComponent picks the normal icon or, while
 * the button has focus, a tinted copy that createFocusedIcon builds once and that is then cached.
 * Behind the text it paints either a selection-coloured box fitted to the widest line or a fill of
 * the view colour. Both the double-click and the default Open menu item end in fireActionEvent,
 * which notifies action listeners with the command "Open". Colours and font come from the shared
 * PreferenceManager, and text wrapping and placement are delegated to LabelMetrics.
 */
package vrts.isis.action;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import vrts.ob.gui.core.preferences.PreferenceManager;
import vrts.ob.gui.views.icon.LabelMetrics;
import vrts.ob.gui.widgets.imagetools.ImageTools;

public class IconButton extends AbstractButton
{
  /**
   * Number of maximum-advance characters budgeted for the preferred width; DEFAULT_GAP separates
   * icon from text, TEXT_SIDE_GAP is taken off the wrapping width, and SIDE_INSETS is added to the
   * highlight box width.
   */
  protected static int DEFAULT_CHARS_PER_LINE = 15;
  protected static int DEFAULT_GAP = 3;
  protected static int TEXT_SIDE_GAP = 6;
  private static int SIDE_INSETS = 6;


  /**
   * Starts with the Open item added by the constructor; setMenuItems replaces the whole vector,
   * dropping that item unless the new vector contains it.
   */
  Vector m_menuItems = new Vector();
  ImageIcon m_icon = null;
  /**
   * Filled lazily on the first focused paint and then reused.
   */
  ImageIcon m_focusedIcon = null;
  String m_text = null;
  String m_tooltip = null;
  int m_textSideGap = TEXT_SIDE_GAP;
  /**
   * Read once from the view colour at construction, so later preference changes do not reach it.
   */
  Color m_backgroundColor;
  public IconButton(ImageIcon icon, String text, String tooltip) {
    m_icon = icon;
    m_text = text;
    m_tooltip = tooltip;
    m_backgroundColor = PreferenceManager.getPreferenceManager().getViewColor();
    JMenuItem open = new JMenuItem(Resources.getString("MENU_OPEN"));
    open.setMnemonic(Resources.getMnemonic("MENU_OPEN_MNEMONIC"));
    open.addActionListener(
                        new ActionListener(){
	    // The menu item reuses the double-click path, so both report the same "Open" action.
	    public void actionPerformed(ActionEvent e) {fireActionEvent();}
	    }
    );
    m_menuItems.add(open);
    init();
  }

  

  public void paintComponent(Graphics g) {
    super.paintComponent(g);

    ImageIcon icon = null;
    if (hasFocus()) {
      if (m_focusedIcon == null)
        m_focusedIcon = createFocusedIcon();
      icon = m_focusedIcon;
    }
    else
      icon = m_icon;

    // Drawing the icon itself
    Insets insets = getInsets();
    Point iconLoc = getIconLocation();
    icon.paintIcon(this, g, iconLoc.x, iconLoc.y);

    // drawing the background

    Rectangle textRectangle = getTextRectangle();
    if (hasFocus()) {
      FontMetrics fontMetrics = getFontMetrics(getFont());

      // Example: a 200-pixel wide component with zero side insets and the default gap of 6 wraps
      // text into 194 pixels.
      int rectWidth = getSize().width - insets.left - insets.right - m_textSideGap;
      // The width and the argument 2 here match the text-drawing pass below, so the highlight is
      // measured from the same lines that are drawn; change both together.
      Vector strings = LabelMetrics.splitString(getText(), rectWidth, fontMetrics, 2);
      Enumeration lines = strings.elements();

      int textCenterY = iconLoc.y + icon.getIconHeight() + DEFAULT_GAP;
      int fontHeight = fontMetrics.getHeight();
      // First baseline: with the icon at y 2, height 32, gap 3, font height 16 and ascent 12,
      // textCenterY is 37 and y is 37 - 16 + 12 = 33.
      int y = textCenterY - fontHeight + fontMetrics.getAscent();
      int w = 0;
      int h = strings.size()*fontHeight;

      g.setColor(PreferenceManager.getPreferenceManager().getSelectionColor());

      int tmpWidth;
      String tmp;

      while (lines.hasMoreElements()) {
        tmp = (String)lines.nextElement();
        tmpWidth = SwingUtilities.computeStringWidth(getFontMetrics(getFont()), tmp);
        if (tmpWidth > w) w = tmpWidth;
      }

      w += SIDE_INSETS;

      // The box starts DEFAULT_GAP below y and is DEFAULT_GAP taller than the lines, so 2 lines of
      // 16 pixels give a 35-pixel height; the colour is then switched for text drawn over it.
      g.fillRect(LabelMetrics.centerAndGetX(insets, getSize().width, w), y+DEFAULT_GAP, w, h+DEFAULT_GAP);
      g.setColor(PreferenceManager.getPreferenceManager().getSelectionForeground());
    }
    else {
      g.setColor(m_backgroundColor);
      // Unfocused, the whole text rectangle is wiped with the view colour, which covers any
      // highlight left from a focused paint.
      g.fillRect(textRectangle.x, textRectangle.y, textRectangle.width, textRectangle.height);
      g.setColor(PreferenceManager.getPreferenceManager().getForegroundColor());
    }

    // Wrapping and baseline are recomputed because the focused branch's locals are out of scope
    // here.
    FontMetrics fontMetrics = getFontMetrics(getFont());

    int rectWidth = getSize().width - insets.left - insets.right - m_textSideGap;
    Vector strings = LabelMetrics.splitString(getText(), rectWidth, fontMetrics, 2);
    Enumeration lines = strings.elements();

    int textCenterY = iconLoc.y + icon.getIconHeight() + DEFAULT_GAP;
    int fontHeight = fontMetrics.getHeight();
    int y = textCenterY - fontHeight + fontMetrics.getAscent();

    //Drawing the text
    while (lines.hasMoreElements()) {
      String next = (String)lines.nextElement();
      Point textLoc = LabelMetrics.getCenteredTextLocation(next, fontMetrics, y, insets,
                        getSize());
      g.drawString(next, textLoc.x, textLoc.y);
      y += fontHeight;
    }

    // Restores the foreground colour so the Graphics is not left with the selection foreground.
    g.setColor(PreferenceManager.getPreferenceManager().getForegroundColor());
  }

  public Dimension getPreferredSize() {

	Icon icon = getIcon();
    // Example: a 32x32 icon, maximum advance 10 and font height 16 give 32 + 150 = 182 wide and 32
    // + 32 + 3 = 67 high; insets are not added.
    Dimension d = new Dimension(icon.getIconWidth(), icon.getIconHeight());

    int chars = DEFAULT_CHARS_PER_LINE;

    int hlines = getFontMetrics(getFont()).getMaxAdvance() * chars;
    int vlines = getFontMetrics(getFont()).getHeight() * 2;

    d.setSize(d.getWidth() + hlines, d.getHeight() + vlines + DEFAULT_GAP);

    return d;
  }
  public int getTextSideGap() {return m_textSideGap;}

  public Point getIconLocation() {
    Point iconLoc = new Point();
    iconLoc.x = LabelMetrics.centerAndGetX(getInsets(), getSize().width, m_icon.getIconWidth());
    iconLoc.y = getInsets().top;
    return iconLoc;
  }


  public Rectangle getTextRectangle() {
    // Before the button is shown it reports an empty rectangle.
    if (!isShowing()) {
      return new Rectangle(0,0,0,0);
    }
    Point mypoint = new Point(0, 0);
    Insets insets = getInsets();
    Icon next = getIcon();
    int tx = mypoint.x + insets.left;
    // For top inset 2 and a 32-pixel icon, ty is 37; in a 67-pixel tall button with no bottom
    // inset, th is 67 - 0 - 2 - 32 + 3 = 36.
    int ty = mypoint.y + insets.top + m_icon.getIconHeight() + DEFAULT_GAP;
    int tw = getSize().width - insets.left - insets.right;
    int th = getSize().height - insets.bottom - insets.top - next.getIconHeight() + DEFAULT_GAP;
    return new Rectangle(tx, ty, tw, th);
  }


 public boolean isFocusTraversable() {
	return false;
  }

  /**
   * These accessors return the constructor's values, so setIcon and setText on the superclass do
   * not change what is painted or measured.
   */
  public Icon getIcon() {
    return m_icon;
  }

  public String getText() {
    return m_text;
  }

  protected ImageIcon createFocusedIcon() {
    Color selectionColor = PreferenceManager.getPreferenceManager().getSelectionColor();
    Image origImage = m_icon.getImage();
    // The result is wrapped in a new icon; m_icon itself is left unchanged.
    Image newImage = ImageTools.applyColorFilter(origImage, selectionColor);
    return new ImageIcon(newImage);
  }


  protected  void init() {
    setBackground(PreferenceManager.getPreferenceManager().getBackgroundColor());
    setFont(PreferenceManager.getPreferenceManager().getViewFont());
    // Two pixels of top border push the icon down, since getIconLocation uses insets.top as its y.
    setBorder(new EmptyBorder(2, 0, 0, 0));
    if (m_tooltip != null) setToolTipText(m_tooltip);
    addMouseListener(new ButtonMouseListener(this));
    addFocusListener(new FocusListener(){
      public void focusGained(FocusEvent e) {
        repaint();
      }
      public void focusLost(FocusEvent e) {
        // After the first loss of focus the background stays white instead of the preference
        // background colour.
        setBackground(Color.white);
        repaint();
      }
    });
  }

  public void setMenuItems (Vector items) {m_menuItems = items;}

  protected JPopupMenu getPopupMenu() {
    JPopupMenu menu = new JPopupMenu();
    // A fresh menu is built on each request; every element must be a JMenuItem or the cast throws,
    // and adding an item moves it from any earlier menu.
    for (int i=0; i<m_menuItems.size(); i++)
      menu.add((JMenuItem)m_menuItems.elementAt(i));
    return menu;
  }

  protected void fireActionEvent () {
    fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Open"));
  }

  protected static class ButtonMouseListener extends MouseAdapter {
    private final IconButton iconButton;

    protected ButtonMouseListener(IconButton the) { iconButton = the; }

    public void mouseClicked(MouseEvent e) {
      // Only a click count of exactly 2 with the left button fires; single clicks only focus and a
      // third click is ignored.
      if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e))
         iconButton.fireActionEvent();
    }

    public void mousePressed(MouseEvent e) {
      // Gaining focus runs the focus listener's repaint, which switches to the highlighted look.
      iconButton.requestFocus();
    }

    public void mouseReleased(MouseEvent e) {
      // The popup trigger is checked only on release; the null check lets an override of
      // getPopupMenu suppress the menu.
      if (e.isPopupTrigger()) {
        JPopupMenu menu = iconButton.getPopupMenu();
        if (menu != null) {
          Component comp = e.getComponent();
          menu.show(comp, e.getX(), e.getY());
        }
      }
    }
  }

}
