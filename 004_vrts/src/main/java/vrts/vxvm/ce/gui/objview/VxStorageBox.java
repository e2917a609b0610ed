package vrts.vxvm.ce.gui.objview;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.utils.MenuUtility;
import vrts.ob.gui.widgets.property.PropertyAction;
import vrts.onegui.vm.widgets.VStorageBox;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Storage box of the disk view for one volume manager object. The box is registered in the view's
 * repository under the object's id; selecting it adds the object to the view's selection, and its
 * pop-up menu holds the object's own Actions items and Properties.
 */
public class VxStorageBox extends VStorageBox {

    protected VmObject props;
    private VxBoxRepository box_repository;
    private VmObjectSelection box_selection;

    public VxStorageBox(VxBoxRepository repository,
			VmObjectSelection selection,
			VmObject props) {
	super();
	this.props = props;
	this.box_repository = repository;
	this.box_selection = selection;
	setFocusable(true);
	if (repository != null && props != null)
	    repository.put(props.getId(), this);
    }

    public VmObject getProps() {
	return props;
    }

    /**
     * Unselects every box of the view and empties the selection.
     */
    public void clearSelection() {
	if (box_repository != null) {
	    Vector all = box_repository.getAllBoxes();
	    for (int i = 0; i < all.size(); i++)
		((VxStorageBox) all.elementAt(i)).setSelected(false);
	}
	if (box_selection != null)
	    box_selection.clearSelection();
    }

    public void doPopup(MouseEvent event) {
	JPopupMenu popup = getCustomizedPopupMenu(props.getIData());
	Point p = MenuUtility.getDesiredPopupMenuLocation(event, popup);
	popup.show(this, p.x, p.y);
    }

    /**
     * The menu the console shows for the object: the items of the extension's menu customizer,
     * then Properties for that object.
     */
    public JPopupMenu getCustomizedPopupMenu(IData data) {
	JPopupMenu popup = new JPopupMenu();
	if (VxVmCommon.entryPoint != null)
	    VxVmCommon.entryPoint.getMenuHandler(data).updatePopupMenu(data, popup);
	if (popup.getComponentCount() > 0)
	    popup.addSeparator();
	PropertyAction propsAction = PropertyAction.getPropertyAction();
	propsAction.setObject(data);
	propsAction.setEnabled(true);
	popup.add(propsAction);
	return popup;
    }

    /** Opens the Properties dialog of the box's object. */
    public void doPropertySheet() {
	if (Bug.DEBUGLOG)
	    Bug.log(this, "doPropertySheet " + props);
	PropertyAction propsAction = PropertyAction.getPropertyAction();
	propsAction.setObject(props.getIData());
	propsAction.actionPerformed(null);
    }

    /** Marks the box as showing a part of the selected volume. */
    void setProjected(boolean flag) {
	if (projected != flag) {
	    projected = flag;
	    repaint();
	}
    }

    public void cleanup() {
	if (box_repository != null && props != null)
	    box_repository.remove(props.getId(), this);
	super.cleanup();
	box_repository = null;
	box_selection = null;
    }
}
