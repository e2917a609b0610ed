/*
 * A JList of host entries that acts as both drag source and drop target for the IDNDMain
 * drag-and-drop module. A drag sends the selected values; a drop that comes from any DNDList adds
 * them and re-sorts the list. After a successful drop, the source list removes the dragged items
 * unless it dropped them onto itself. Mouse handling keeps a multi-row selection intact when a
 * plain press lands on one of its rows, so the whole set can be dragged.
 */
package vrts.vvr.ce.gui.widgets;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicListUI;

import vrts.util.Bug;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.ce.util.IDNDMain;
import vrts.vvr.ce.util.IDragSource;
import vrts.vvr.ce.util.IDropTarget;

public class DNDList extends JList implements IDropTarget, IDragSource, MouseListener {

	/**
	 * True from the start of a drag until dragDropEnd; onDrop reads it to tell when the drop
	 * target is this same list.
	 */
	private boolean dragging = false;
	
	/**
	 * Set when a drag that started here is also dropped here, so dragDropEnd keeps the items
	 * instead of removing them.
	 */
	private boolean ownComponentDrag = false;

	public DNDList() {
		VVRListModel model = new VVRListModel();
		// The custom UI stops mouse drags from changing the selection.
		setUI(new MyListUI(this));
		addMouseListener(this);
		setModel(model);
	}
	
	public Vector getSelectedObjects() {
		Vector list = new Vector();
		Object[] selectedObjects = getSelectedValues();
		for (int i = 0; i < selectedObjects.length; i++) {
			list.addElement(selectedObjects[i]);
		}
		return list;
	}
	
	public Vector getAllObjects() {
		Vector list = new Vector();
		Object[] values = ((VVRListModel)getModel()).toArray();
		for (int i = 0; i < values.length; i++) {
			list.addElement(values[i]);
		}
		return list;
	}

	public void removeObjects(Vector objectsToRemove) {
		for (int i = 0; i < objectsToRemove.size(); i++) {
			((VVRListModel)getModel()).removeElement(objectsToRemove.elementAt(i));
		}
		sortList(((VVRListModel)getModel()));
	}
	
	public void onDrop(IDNDMain _module) {		
		Object transferObject = _module.getTransferObject();	
		// A drop is accepted only when its first recorded mouse event came from a DNDList; the
		// transfer object is then taken to be the Vector sent by dragGestureRecognized.
		if (((MouseEvent)_module.getEvents().elementAt(0)).getSource() instanceof DNDList) {
			Vector objectsToAdd = (Vector)transferObject;
			if (dragging)
				ownComponentDrag = true; 
			for (int i = 0; i < objectsToAdd.size(); i++) {
				((VVRListModel)getModel()).addElement(objectsToAdd.elementAt(i));
			}
			sortList(((VVRListModel)getModel()));
			_module.dropSuccess(true);
		} else {
			Bug.test("rejected");
			_module.dropSuccess(false);
		}
	}
	
	public void dragGestureRecognized(IDNDMain _module) {		
		if (getSelectedValue() != null) {
			multipleSelectionArray = null;
			selectedBeforeDragging = -1;
			dragging = true;
			_module.startDrag(getSelectedObjects());
		}
	}
	
	public void dragDropEnd(boolean _success) {
		if (_success) {
			if (!ownComponentDrag)
				removeObjects(getSelectedObjects());
			else {
				ownComponentDrag = false;
			}
		}
		dragging = false;
	}
	
	public void removeElement() {
		((VVRListModel)getModel()).removeElement(getSelectedValue());
	}
	
	public void mouseClicked(MouseEvent e) {
	}	
	
	public void mouseEntered(MouseEvent e) {
	}
	
	public void mouseExited(MouseEvent e) {
	}
	
	public void mousePressed(MouseEvent e) {
		// A plain press on a row of a saved multi-row selection restores that whole selection and
		// records the pressed row, so a drag that starts there carries every selected row.
		if (multipleSelectionArray != null && multipleSelectionArray.length > 1 && (!(e.isControlDown() || e.isShiftDown()))) {
			for (int i = 0; i < multipleSelectionArray.length; i++) {	
				if (multipleSelectionArray[i] == locationToIndex(e.getPoint())) {
					selectedBeforeDragging = locationToIndex(e.getPoint());
					setSelectedIndices(multipleSelectionArray);
					match = true;
				}
			}
			if (!match) {
				multipleSelectionArray = null;
			}
		}
		// A press with Ctrl or Shift saves the indices selected at this point, for the check above
		// on the next plain press.
		if (e.isControlDown() || e.isShiftDown()) {
			multipleSelectionArray = getSelectedIndices();
		}
	}

	public void mouseReleased(MouseEvent e) {
		// After a press that restored a multi-row selection, the release narrows the selection to
		// the pressed row.
		if (match) {
			multipleSelectionArray = null;
			match = false;
			setSelectedIndex(selectedBeforeDragging);	
		}
	}

	/**
	 * Entries are sorted by the name from VVRListModel.getName using StringComparator, and each
	 * one is rebuilt as a host icon and name pair.
	 */
	public static void sortList(VVRListModel model) {
		int size = model.size();
		Object[] hostNames = new Object[size];
		
		for (int i = 0; i < size; i++) {
			hostNames[i] = model.getName(model.elementAt(i));
		}
		
		Arrays.sort(hostNames, new StringComparator());
		model.clear();
		
		for (int i = 0; i < size; i++) {
			model.addElement(new Object[] { VVRImages.HOST, (String)hostNames[i]});
		}
	}

	private int[] multipleSelectionArray = null;
	
	private int selectedBeforeDragging = -1;
	
	private boolean match = false;

	static class MyListUI extends BasicListUI {

		private final DNDList dndList;

		MyListUI(DNDList dndList) {
			this.dndList = dndList;
		}
		
		protected MouseInputListener createMouseInputListener() {
			return new MyMouseInputHandler(this);
		}

		public static class MyMouseInputHandler extends MouseInputHandler {

			private final MyListUI listUI;
			
			public MyMouseInputHandler(MyListUI listUI) {
				// This is a qualified super call: MouseInputHandler is an inner class of
				// BasicListUI and needs that UI as its enclosing instance.
				listUI.super();
				this.listUI = listUI;
			}
		
			// dragging is handled by the drag and drop support, not by selection changes
			public void mouseDragged(MouseEvent mouseevent) {
			}
		}
	}
}
