/*
 * Mouse handler attached to one storage box. It turns clicks into changes of the shared
 * VmObjectSelection and keeps every box that the repository lists under the same object id in the
 * same selected state. A double click opens the property sheet, and the right-button popup trigger
 * selects the box if needed before showing its popup.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;

import vrts.onegui.vm.widgets.VStorageBox;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

public class VmMouseWatcher implements MouseListener {

    /**
     * The box this watcher handles; the repository maps an object id to the boxes that show that
     * object.
     */
    VxStorageBox  box 	  = null;
    VxBoxRepository repository      = null;
    VmObjectSelection selection    = null;
    
    /**
     * Creates a new MouseWatcher with the passed selection.
     */
    
    public VmMouseWatcher(VxStorageBox box, VxBoxRepository br, VmObjectSelection selection) {
	this.box	 = box;
	this.repository	 = br;
	this.selection   = selection;	
    }
    
    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}
    public void mouseClicked(MouseEvent e) {
	
	// A double click takes priority over any modifier keys.
	if (e.getClickCount() == 2) {
	    box.doPropertySheet();
	} else if (e.isControlDown()
		   && (e.getModifiers() & InputEvent.BUTTON1_MASK) == InputEvent.BUTTON1_MASK) {
		
		// If the selection already holds an object of a different class, the box's selection is
		// cleared first so that types do not mix.
		if ((selection.size() > 0) &&
		    ((selection.getPropertyAt(0)).getClass().equals(box.getProps().getClass()) == false)) {
		    box.clearSelection();
		    
		}
		
		if (((VStorageBox) box).isSelected() == true) { 
		    selection.removeSelection(box.getProps());
		} else {
		    selection.addSelection(box.getProps());
		}
		
		// Update every box that shows the same object
		Enumeration boxes = repository.get(box.getProps().getId());
		boolean state = ((VStorageBox) box).isSelected();
		while ((boxes != null) && boxes.hasMoreElements()) {
		    ((VxStorageBox) boxes.nextElement()).setSelected(!state);
		}
	} else {
	    
	    // A plain click clears the box's selection, then adds this object and flips the listed
	    // boxes from the clicked box's state.
	    box.clearSelection();
	    selection.addSelection(box.getProps());
	    
	    Enumeration boxes = repository.get(box.getProps().getId());
	    boolean state = ((VStorageBox) box).isSelected();
	    
	    while ((boxes != null) && boxes.hasMoreElements()) {
		((VxStorageBox) boxes.nextElement()).setSelected(!state);
	    }
	}

    }
    public void mousePressed(MouseEvent e) {

	// Handled on both press and release because platforms differ in which event reports
	// isPopupTrigger.
	if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {	

	    if (e.isPopupTrigger() == true) {
		// Right-clicking an unselected box makes it the sole selection before the popup opens.
		if (((VStorageBox) box).isSelected() == false) {
		    box.clearSelection();
		    selection.addSelection(box.getProps());
		    ((VStorageBox) box).setSelected(true);
		}
		
		box.doPopup(e);
	    }
	}
    }

    public void mouseReleased(MouseEvent e) {

	if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == InputEvent.BUTTON3_MASK) {	

	    if (e.isPopupTrigger() == true) {
		if (((VStorageBox) box).isSelected() == false) {
		    box.clearSelection();
		    selection.addSelection(box.getProps());
		    ((VStorageBox) box).setSelected(true);
		}
		
		box.doPopup(e);
	    }
	}

    }

    /**
     * Drops references; the watcher must not receive events afterwards.
     */
    public void cleanup() {
	repository = null;    
	selection = null;
	box = null;
	
    }
}
