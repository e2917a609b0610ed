/*
 * Shows objects in a JList backed by a DefaultListModel. updateList copies the given Vector, sorts
 * the copy with VmCompareNumberInString when sorting is on, and refills the model. The renderer
 * draws each VISISObject with its name and icon, graying the icon while the list is disabled.
 */
package vrts.vxvm.ce.gui.widgets;

import java.awt.Component;
import java.util.Collections;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;

import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.util.GraydIcon;

/**
 * A list of objects (VISISObjects) shown with their icons and names, sorted by name when sorting
 * is on. A disabled list shows its objects grayed.
 */
public class ImageList extends JList {

	private boolean sort = false;
	private VmCompareNumberInString compare = new VmCompareNumberInString();

	public ImageList() {
		super(new DefaultListModel());
		setCellRenderer(new ImageListRenderer());
	}

	/** Replaces the objects of the list. */
	public void updateList(Vector objects) {
		// The copy is sorted, so the caller's Vector keeps its own order.
		Vector v = new Vector(objects);
		if (sort) {
			Collections.sort(v, compare);
		}
		DefaultListModel model = (DefaultListModel) getModel();
		model.clear();
		for (int i = 0; i < v.size(); i++) {
			model.addElement(v.elementAt(i));
		}
	}

	/** The selected objects, empty when none is. */
	public Vector getSelectedObjects() {
		Vector v = new Vector();
		Object[] sel = getSelectedValues();
		for (int i = 0; i < sel.length; i++) {
			v.addElement(sel[i]);
		}
		return v;
	}

	public void setListEnabled(boolean enabled) {
		setEnabled(enabled);
		repaint();
	}

	/**
	 * Only later updateList calls are affected. The current contents are not resorted.
	 */
	public void setSortEnabled(boolean sort) {
		this.sort = sort;
	}

	private static class ImageListRenderer extends DefaultListCellRenderer {
		public Component getListCellRendererComponent(JList list, Object value, int index,
							      boolean isSelected, boolean cellHasFocus) {
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			if (value instanceof VISISObject) {
				VISISObject obj = (VISISObject) value;
				setText(obj.getName());
				// Without the shared icon set, an object shows only its name.
				if (VxVmCommon.vxvmIcon != null) {
					setIcon(list.isEnabled() ? VxVmCommon.vxvmIcon.getIcon(obj)
						: new GraydIcon(VxVmCommon.vxvmIcon.getIcon(obj)));
				}
			}
			// Items that are not VISISObjects keep the default renderer's text, but are still
			// drawn enabled or disabled with the list.
			setEnabled(list.isEnabled());
			return this;
		}
	}
}
