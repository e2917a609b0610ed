/*
 * The component side of an IDNDMain drag: it registers listeners and takes cursor changes. It gets
 * dragGestureRecognized at the third drag and dragDropEnd from dropSuccess.
 */
package vrts.vvr.ce.util;

import java.awt.Cursor;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

public interface IDragSource{
	public Vector getSelectedObjects();
	public void dragGestureRecognized(IDNDMain evt);
	public void addMouseListener(MouseListener l);
	public void addMouseMotionListener(MouseMotionListener l);
	public void setCursor(Cursor c);
	public void dragDropEnd(boolean getSuccess);
}
