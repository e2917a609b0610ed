/*
 * Drives a mouse-based drag and drop between one IDragSource and one IDropTarget by listening to
 * both. A press on the source resets the state, and the third drag event calls the source's
 * dragGestureRecognized. startDrag then arms the drag with a transfer object and a cursor.
 * Releasing on the source calls the target's onDrop only when the drag is armed, has gone far
 * enough and is over the target. dropSuccess then restores the cursor and informs the source.
 */
package vrts.vvr.ce.util;

import java.awt.Cursor;
import java.awt.dnd.DragSource;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

public class IDNDMain implements MouseMotionListener,MouseListener{
	private int dragged = 0;
	private IDragSource source;
	private IDropTarget target;
	private Vector eventList = new Vector();
	private Object transfer;
	private boolean dragFinished = true;
	private boolean overTarget = false;

	public IDNDMain(IDragSource source, IDropTarget target){
		source.addMouseListener(this);
		source.addMouseMotionListener(this);
		target.addMouseListener(this);
		this.source = source;
		this.target = target;
		source.setCursor(DragSource.DefaultCopyDrop);
		source.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	public void mouseMoved(MouseEvent evt){
	}

	public void mouseDragged(MouseEvent evt) {
		if (evt.getSource().equals(source)){
			dragged++;
			// The pressed event plus drags one and two fill the list to three, so the gesture
			// fires at drag three. Without a preceding press the list holds only two and no
			// gesture fires.
			if ((dragged < 3)){
			 eventList.addElement(evt);
			}
			if ((dragged == 3) && (eventList.size() == 3)){
			source.dragGestureRecognized(this);
			}
		}
	}

	public void mouseClicked(MouseEvent evt){
	}

	public void mouseEntered(MouseEvent evt){
		if (evt.getSource().equals(target)){
			overTarget = true;
		}
	}

	public void mouseExited(MouseEvent evt){
		if (evt.getSource().equals(target)){
			overTarget = false;
		}
	}

	public void mousePressed(MouseEvent evt){
 		if (evt.getSource().equals(source)){
			dragged = 0;
			overTarget = false;
			eventList.removeAllElements();
			eventList.addElement(evt);
		}
	}

	public void mouseReleased(MouseEvent evt){
		if (evt.getSource().equals(source)){
			// Both branches end the drag. If startDrag was never called, dragFinished stays true
			// and no drop happens.
			if ((dragged >= 3) && (dragFinished == false) && (overTarget == true)){
				target.onDrop(this);
				dragFinished = true;
			}else{
				source.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				dragFinished=true;
			}
		}
	}

	public void startDrag(Object trans){
		startDrag(trans, DragSource.DefaultCopyDrop);
	}

	public void startDrag(Object trans, Cursor c){
		dragFinished = false;
		transfer = trans;
		source.setCursor(c);
	}

	public void dropSuccess(boolean success){
		dragFinished = true;
		source.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		source.dragDropEnd(success);
	}

	public Vector getEvents(){
		return eventList;
	}

 	public Object getTransferObject(){
		return transfer;
	}
}
