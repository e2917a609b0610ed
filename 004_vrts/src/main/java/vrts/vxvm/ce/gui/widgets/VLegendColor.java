package vrts.vxvm.ce.gui.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JColorChooser;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;

import vrts.common.preferences.VHashMap;
import vrts.common.preferences.VPreferences;
import vrts.ob.gui.core.preferences.PreferenceManager;
import vrts.ob.gui.utils.I18NUtility;
import vrts.onegui.util.GraphicsUtil;
import vrts.vxvm.ce.VxVmCommon;

/**
 * Legend entry: a framed color box followed by a label. Right-click opens a menu to pick a new
 * color, which setColor stores in user preferences.
 */
public class VLegendColor extends JPanel implements MouseListener {

	private static final VHashMap vup = VPreferences.getUserPreferences(VxVmCommon.appname);

	private int m_xMargin = 3;
	private int m_yMargin = 3; /* xMargin and yMargin refer to the space
									between the component border and the
									beginning of the rect (for color) */
	private int gap = 7; /* the gap before the text is diplayed on the right
							hand side of the coloured box. */
	private int fontAdjustment = -2;
	private int boxAdjustment = 4; /* the size of the colored box will be not
								equal to font size.
								If the font size is 12, then the size of the
								colored box will be 8 pixels */
	private String m_name = "";
	private Color m_textcolor = Color.black;
	private Color m_color = Color.black;
	private Shape m_shape;
	private Dimension pref_dim;
	private String m_key;

	private boolean mouseEntered = false;
	private JPopupMenu m_popup;
	private JMenuItem m_menuItem;

	/**
	 * No preference key is set here, so m_key stays null and setColor does not store a chosen color.
	 */
	public VLegendColor(Color color, String name) {
		super();
		m_name = name;
		m_color = color;
		init();
	}

	/**
	 * The color is read from user preferences under key, and setColor writes changes back under
	 * the same key.
	 */
	public VLegendColor(String key, String name) {
		super();
		Color color = (Color) vup.get(key);
		m_name = name;
		m_color = color;
		m_key = key;
		init();
	}

	public void init() {
		addMouseListener(this);
		m_popup = new JPopupMenu();
		m_popup.add(m_menuItem = new JMenuItem("Select Color"));
		m_menuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Color color = JColorChooser.showDialog(VLegendColor.this,
						I18NUtility.getLocalString("DLG.SELECT_COLOR"), m_color);
				// showDialog returns null on cancel, and setColor ignores null, so the old color
				// stays.
				VLegendColor.this.setColor(color);
				m_popup.setVisible(false);
			}
		});
	}

	public void paintComponent(Graphics g) {
		Font font = GraphicsUtil.adjustFontSize((Font) (vup.get("systemFont")), this.fontAdjustment);

		Graphics2D g2 = (Graphics2D) g;
		g2.setFont(font);

		PreferenceManager pm = PreferenceManager.getPreferenceManager();
		int fontHeight = g2.getFontMetrics().getHeight();
		// For example, a font height of 12 gives an 8 pixel box.
		int boxSize = fontHeight - this.boxAdjustment; // the colored box is boxAdjustment pixels smaller than the font height
		pm.getBackgroundColor();

		int topMargin = m_yMargin;
		int topRightMargin = m_xMargin + boxSize;
		int bottomRightMargin = m_yMargin + boxSize;
		int bottomMargin = topMargin + 1;

		int bottomLeftMargin = m_xMargin;
		topMargin = m_yMargin + 1;
		// m_shape is built once, by whichever of paintComponent or getPreferredSize runs first.
		// Its width fixes where the label starts.
		if (m_shape == null) {
			m_shape = new Rectangle(m_xMargin, m_yMargin, boxSize, boxSize);
		}
		// Inset by one pixel so the fill stays inside the frame drawn below.
		Shape shape2 = new Rectangle(m_xMargin + 1, m_yMargin + 1, boxSize - 1, boxSize - 1);

		/* fill shape2 to give it the legend color */
		g2.setColor(m_color);
		g2.fill(shape2);

		/* drawing the frame around the shape */

		g2.setColor(UIManager.getColor("Tree.textForeground"));
		g2.drawRect(m_xMargin, m_yMargin, boxSize, boxSize);

		m_textcolor = pm.getForegroundColor();
		g2.setColor(m_textcolor);
		// Label x is box width plus gap, e.g. 8 + 7 = 15. For the baseline, m_yMargin / 2 is
		// integer division, so 3 gives 1.
		g2.drawString(m_name, this.m_shape.getBounds().width + this.gap, (fontHeight + (this.m_yMargin / 2))
				- g2.getFontMetrics().getDescent());
	}

	public Dimension getPreferredSize() {
		// getGraphics is null until the component is displayable; the fallback size is not cached.
		Graphics g = getGraphics();
		if (g == null) {
			return super.getPreferredSize();
		}

		if (m_shape == null) {
			Font font = GraphicsUtil.adjustFontSize((Font) (vup.get("systemFont")), this.fontAdjustment);
			g.setFont(font);
			int fontHeight = g.getFontMetrics().getHeight();
			int halfAdj = boxAdjustment / 2;
			m_shape = new Rectangle(m_xMargin, m_yMargin + halfAdj, fontHeight - this.boxAdjustment, fontHeight
					- this.boxAdjustment);
		}

		// Cached after the first computation, so later name or font changes do not resize it.
		// Example: 6 + 8 + 7 + 40 text = 61 wide.
		if (pref_dim == null) {
			pref_dim = new Dimension((2 * m_xMargin) + m_shape.getBounds().width + gap
					+ g.getFontMetrics().stringWidth(m_name), (2 * m_yMargin) + g.getFontMetrics().getHeight());
		}
		g.dispose();
		return pref_dim;
	}

	public void setPreferredSize(Dimension dim) {
		super.setPreferredSize(dim);
		// Keeps the cache in step, so getPreferredSize returns the explicit size.
		pref_dim = dim;
	}

	/**
	 *The color of the legend is changed
	 */
	public synchronized void setColor(Color color) {
		// A null color is ignored: no repaint, no preference write.
		if (color != null) {
			m_color = color;
			repaint();
			if (m_key != null) {
				vup.put(m_key, color);
			}
		}
	}

	public Color getColor() {
		return m_color;
	}

	/**
	 * These methods represent MouseEvent
	 */
	public void mouseClicked(MouseEvent ev) {
	}

	/**
	 * These methods represent MouseEvent
	 */

	public void mousePressed(MouseEvent e) {
		// Needs both button 3 and the platform popup trigger. Checking press and release covers
		// platforms that trigger on either.
		if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) == MouseEvent.BUTTON3_MASK && e.isPopupTrigger()) {
			m_popup.show(this, e.getX(), e.getY());
		}
	}

	/**
	 * These methods represent MouseEvent
	 */

	public void mouseReleased(MouseEvent e) {
		if ((e.getModifiers() & MouseEvent.BUTTON3_MASK) == MouseEvent.BUTTON3_MASK && e.isPopupTrigger()) {
			m_popup.show(this, e.getX(), e.getY());
		}
	}

	public void mouseEntered(MouseEvent ev) {
		mouseEntered = true;
	}

	public void mouseExited(MouseEvent ev) {
		mouseEntered = false;
	}
}
