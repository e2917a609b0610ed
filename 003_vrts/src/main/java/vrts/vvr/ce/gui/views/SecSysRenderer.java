/*
 * Renders a table cell as a row of secondary-system panels laid side by side after a rounded end
 * piece, and maps mouse positions back to those panels for tooltips. The layout is left-aligned
 * with zero gaps. That lets getToolTipText walk the children in order, shifting the point left by
 * each child's width, until it reaches the panel under the mouse.
 */
package vrts.vvr.ce.gui.views;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

class SecSysRenderer extends JPanel implements TableCellRenderer {
	public FlowLayout flowLayout;
	private RoundedPanel roundedPanel;
    private RoundedLinePanel roundedLinePanel;
	private Vector secSysVect;
	int i;
    
	public SecSysRenderer() {
		roundedPanel = new RoundedPanel();
        roundedLinePanel = new RoundedLinePanel();
		setBackground(MonViewColors.SRL_PANEL_COLOR);
		flowLayout = new FlowLayout(FlowLayout.LEFT);
		flowLayout.setHgap(0);
		flowLayout.setVgap(0);
		setLayout(flowLayout);
		// Sized like a single SecSys panel.
		setPreferredSize(new SecSys().getPreferredSize());
	} // end constructor

	public String getToolTipText(MouseEvent e) {
		Point p = e.getPoint();
		SecSysRenderer table = (SecSysRenderer) e.getComponent();
		int numberOfComp = table.getComponents().length;
		for (int i = 0; i < numberOfComp; i++) {
			Component comp = table.getComponent(i);
			if (comp.contains(p) && comp instanceof SecSys) {
				SecSys secSys = (SecSys) comp;
				int componentsCount = secSys.getComponents().length;
				JPanel statesPanel = null;
				JTextArea nameAndHostTextArea = null;
				for (int j = 0; j < componentsCount; j++) {
					// check for state panel
					if (secSys.getComponent(j) instanceof JPanel)
						statesPanel = (JPanel) secSys.getComponent(j);
					else if (secSys.getComponent(j) instanceof JTextArea)
						nameAndHostTextArea = (JTextArea)secSys.getComponent(j);
				}

				// The point is now in the SecSys panel's coordinates; the name text area yields
				// name and host, otherwise the states panel is checked.
				if (nameAndHostTextArea.getBounds().contains(p))
					return secSys.getSecondaryNameAndHost();
				else if (statesPanel.getBounds().contains(p)) {
					// Converts the point into the states panel's coordinates so it can be tested
					// against the label bounds.
					p.x -= statesPanel.getX();
					p.y -= statesPanel.getY();
					// Labels are checked in a fixed order and the first containing the point wins;
					// three of them return their icon's description.
					if (secSys.m_labelSecState.getBounds().contains(p))
						return secSys.getRVGStateWithFlags();
					if (secSys.m_labelPriRLinkForSecMode.getBounds().contains(p))
						return secSys.m_icoPriRLinkForSecMode.getDescription();
					if (secSys.m_labelRlinkState.getBounds().contains(p))
						return secSys.getRLINKStateWithFlags();
					if (secSys.m_labelSrlProt.getBounds().contains(p))
						return secSys.m_icoSrlProt.getDescription();
					if (secSys.m_labelLatProt.getBounds().contains(p))
						return secSys.m_icoLatProt.getDescription();
				}

			}
			// With a 20-pixel rounded piece and 150-pixel panels, a point at x 170 becomes 150
			// after the rounded piece. It misses the first panel, which spans 0 to 149, becomes 0
			// and lands in the second panel.
			p.x -= comp.getWidth();
		}// end for(int i = 0;i < numberOfComp;i++)

		return null;
	} // end getToolTipText(MouseEvent e)

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int i, int j) {

		removeAll();
		secSysVect = (Vector) value;
		// An empty vector shows only the outline panel; otherwise the filled rounded panel comes
		// first, followed by every element of the vector, each of which must be a JPanel.
		if (secSysVect.size() <= 0) {
            add(roundedLinePanel);
			return this;
		}

		if (secSysVect.size() > 0)
			add(roundedPanel);

		for (this.i = 0; this.i < secSysVect.size(); this.i++) {
			add((JPanel) secSysVect.elementAt(this.i));
		}
		return this;
	} // end getTableCellRendererComponent
} // end class
