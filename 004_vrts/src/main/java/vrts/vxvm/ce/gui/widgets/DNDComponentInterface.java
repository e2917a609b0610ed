package vrts.vxvm.ce.gui.widgets;

import java.util.Vector;

/**
 * A component that objects are dragged from and dropped on: a tree, a tree table or a list.
 */
public interface DNDComponentInterface {

	/** Adds a dropped object. */
	public void addElement(Object object);

	/** Removes the selected element. */
	public void removeElement();

	/** The objects selected for dragging. */
	public Vector getSelectedObjects();

	/** All the objects the component holds. */
	public Vector getAllObjects();
}
