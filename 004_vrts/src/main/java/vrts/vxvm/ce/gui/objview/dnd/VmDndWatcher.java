package vrts.vxvm.ce.gui.objview.dnd;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.VxBoxRepository;
import vrts.vxvm.ce.gui.objview.VxStorageBox;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.util.objects2.VmSubdisk;

/**
 * Drags a subdisk box of the disk view with the mouse. While the "enableSubdiskMoveDnd" preference
 * is set, dragging a subdisk puts it in the VmClipContainer and shows its outline on the frame's
 * glass pane; releasing the mouse over another box that is a VmDndTarget drops it there.
 */
public class VmDndWatcher implements MouseListener, MouseMotionListener {

    private VxStorageBox box;
    private VxBoxRepository repository;
    private VmObjectSelection selection;
    private Point start = null;
    private boolean dragging = false;

    public VmDndWatcher(VxStorageBox box, VxBoxRepository repository, VmObjectSelection selection) {
	this.box = box;
	this.repository = repository;
	this.selection = selection;
    }

    public void mousePressed(MouseEvent e) {
	start = SwingUtilities.isLeftMouseButton(e) ? e.getPoint() : null;
	dragging = false;
    }

    public void mouseDragged(MouseEvent e) {
	if (start == null || box == null)
	    return;
	if (!dragging) {
	    // A few pixels of movement start the drag; only subdisks are dragged.
	    if (Math.abs(e.getX() - start.x) + Math.abs(e.getY() - start.y) < 4)
		return;
	    Object enabled = VxVmCommon.vup.get("enableSubdiskMoveDnd");
	    if (!Boolean.TRUE.equals(enabled) || !(box.getProps() instanceof VmSubdisk))
		return;
	    dragging = true;
	    VmClipContainer.setContents(box.getProps());
	}
	VmDndGlassPane glass = getGlassPane();
	if (glass != null) {
	    Point p = SwingUtilities.convertPoint(box, e.getPoint(), glass);
	    glass.setDragRect(new Rectangle(p.x - start.x, p.y - start.y,
					    box.getWidth(), box.getHeight()));
	}
    }

    public void mouseReleased(MouseEvent e) {
	if (!dragging) {
	    start = null;
	    return;
	}
	dragging = false;
	start = null;
	VmDndGlassPane glass = getGlassPane();
	if (glass != null)
	    glass.setDragRect(null);
	VmDndTarget target = findTarget(e);
	if (Bug.DEBUGLOG)
	    Bug.log(this, "drop " + VmClipContainer.getContents() + " on " + target);
	if (target != null && target != box)
	    target.processDrop();
	VmClipContainer.clear();
	Component c = box;
	while (c != null && !(c instanceof VmDndImplementer))
	    c = c.getParent();
	if (c != null)
	    ((VmDndImplementer) c).clearMessage();
    }

    /** The drop target under the mouse: the deepest component there or one of its parents. */
    private VmDndTarget findTarget(MouseEvent e) {
	JRootPane root = SwingUtilities.getRootPane(box);
	if (root == null)
	    return null;
	Container content = root.getContentPane();
	Point p = SwingUtilities.convertPoint(box, e.getPoint(), content);
	Component c = SwingUtilities.getDeepestComponentAt(content, p.x, p.y);
	while (c != null && !(c instanceof VmDndTarget))
	    c = c.getParent();
	return (VmDndTarget) c;
    }

    private VmDndGlassPane getGlassPane() {
	JRootPane root = SwingUtilities.getRootPane(box);
	if (root != null && root.getGlassPane() instanceof VmDndGlassPane)
	    return (VmDndGlassPane) root.getGlassPane();
	return null;
    }

    public void mouseClicked(MouseEvent e) {}
    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}
    public void mouseMoved(MouseEvent e) {}

    public void cleanup() {
	box = null;
	repository = null;
	selection = null;
    }
}
