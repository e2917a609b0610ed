package vrts.vxvm.ce.gui.objview;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import vrts.onegui.vm.util.VUpdateLock;
import vrts.onegui.vm.widgets.VScrollPane;
import vrts.onegui.vm.widgets.VStorageBox;
import vrts.util.Bug;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

/**
 *  The KeyWatcher is to be attached to VStorageBox.   It listens for
 *  keyboard input, (i.e. VScrollPane selector and key listeners) and
 *  bases the pane's scroll and selected box.
 */

public class VmKeyWatcher implements KeyListener {
    
    private VmObjectSelection selection   = null;
    private VxStorageBox      box	  = null;
    private VScrollPane	      scroller   	  = null;

    
    /**
     * Creates a new KeyWatcher with an empty selection.
     */
    public VmKeyWatcher(VxStorageBox box, VxBoxRepository br) {
	this.box	 = box;
	this.selection   = new VmObjectSelection();
    }

    /**
     * Creates a new KeyWatcher with the passed selection
     *
     * @param	selection Selection object to add VProperty to
     */
    public VmKeyWatcher(VxStorageBox box, VxBoxRepository br, VmObjectSelection selection) {
	this.box	 = box;
	this.selection   = selection;
    }

    
    public void keyReleased(KeyEvent e) {}
    public void keyTyped(KeyEvent e) {}
    
    public void keyPressed(KeyEvent e) 
    {
	 
	//LOCK

	synchronized (((Component) box).getTreeLock()) {
	    //LOCK

	    synchronized (VUpdateLock.getVUpdateLock()) {

		// Try and locate the scroller
		if (scroller == null) {
		    // The scroll pane is looked up on the first key press and then cached. The search
		    // walks up the parents to the nearest VScrollPane.
		    Component t_comp = (Component) box;
		    while (t_comp != null && !(t_comp instanceof VScrollPane)) {
			t_comp = t_comp.getParent();
		    }

		    // If we could not locate a scroller, we can't implement
		    // any function here
		    if (t_comp instanceof VScrollPane) {
			scroller = (VScrollPane) t_comp;
		    }
		}

		// With no enclosing scroll pane, every key is ignored, including Space and Enter.
		if (scroller == null)
		    return;
		
		int code = e.getKeyCode();
		
		if (code == KeyEvent.VK_DOWN) {
		    scroller.scrollDown();
		} else if (code == KeyEvent.VK_UP) {
		    scroller.scrollUp();
		} else if (code == KeyEvent.VK_LEFT) {
		    scroller.scrollLeft();
		} else if (code == KeyEvent.VK_RIGHT) {
		    scroller.scrollRight();
		} else if (code == KeyEvent.VK_SPACE) {
		    // Ctrl+Space toggles this box in the selection.
		    if (e.isControlDown()) {
			if (Bug.DEBUGCJT) 
			    Bug.cjt("KeyWatcher: control is down, set selection");
			    
			// box.clearSelection() is called first when the first selected property is of a
			// different class than this box's property.
			if ((selection.size() > 0) &&
			    ((selection.getPropertyAt(0)).getClass().equals(box.getProps().getClass()) == false)) {
			    box.clearSelection();
			}
			if (((VStorageBox) box).isSelected() == true) {
			    selection.removeSelection(box.getProps());
			    ((VStorageBox) box).setSelected(false);
			} else {
			    selection.addSelection(box.getProps());
			    ((VStorageBox) box).setSelected(true);
			}
		    } else {
			// Plain Space makes this box the only selected one.
			box.clearSelection();
			selection.clearSelection();
			selection.addSelection(box.getProps());
			((VStorageBox) box).setSelected(true);
			
		    }
		} else if (code == KeyEvent.VK_ENTER) {
		    // Enter opens the property sheet.
		    box.doPropertySheet();
		}
	    }
	}
    }
    public void cleanup() {
	selection = null;
	box = null;
	scroller = null;
    }
    
}
