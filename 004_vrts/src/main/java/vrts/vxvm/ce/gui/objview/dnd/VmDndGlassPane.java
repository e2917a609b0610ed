package vrts.vxvm.ce.gui.objview.dnd;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;

/**
 * Glass pane of the disk view frame: while a box is dragged it draws the outline of that box at
 * the mouse position.
 */
public class VmDndGlassPane extends JComponent {

    private Rectangle dragRect = null;

    /** The outline to draw, in glass pane coordinates; null ends the drag. */
    public void setDragRect(Rectangle r) {
	dragRect = r;
	setVisible(r != null);
	repaint();
    }

    public void paintComponent(Graphics g) {
	if (dragRect == null)
	    return;
	g.setColor(Color.black);
	g.drawRect(dragRect.x, dragRect.y, dragRect.width - 1, dragRect.height - 1);
	g.drawRect(dragRect.x + 1, dragRect.y + 1, dragRect.width - 3, dragRect.height - 3);
    }
}
