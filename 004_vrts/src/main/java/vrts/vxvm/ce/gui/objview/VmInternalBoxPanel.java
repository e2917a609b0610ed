/*
 * Abstract Swing panel that counts its child boxes and calls the subclass's measure after each add
 * or remove. Every change is made while holding the tree lock and then VUpdateLock, the same order
 * VmKeyWatcher uses. The panel listens to its own resize and show events so that it re-lays out
 * and repaints. Subclasses supply measure and cleanup.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.Component;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JPanel;

import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VUpdateLock;

public abstract class VmInternalBoxPanel extends JPanel 
	implements ComponentListener,
		   VCleanup {
    
    /**
     * Updated only by add, addAt, remove and removeAll; components added through other Container
     * methods are not counted.
     */
    protected int children_count		= 0;
    
    public VmInternalBoxPanel(){
	super();
	addComponentListener(this);
    }
    /**
     *  Return the number of children boxes 
     */
    public int getChildrenCount(){
	return children_count;
    }
    /**
     * n is the container index handed to addImpl with no constraints, and -1 appends.
     */
    public void addAt(Component comp, int n) {
	synchronized (this.getTreeLock()) {
	    //LOCK

	    synchronized (VUpdateLock.getVUpdateLock()) {
		//LOCK

		addImpl(comp, null, n);
		children_count++;
		// measure runs while both locks are held, so the subclass sees a stable child list.
		measure();
		invalidate();
	    }
	}
    }
    
    public Component add(Component comp){
	synchronized (this.getTreeLock()) {
	    //LOCK

	    synchronized (VUpdateLock.getVUpdateLock()) {
		//LOCK

		super.add(comp);
		children_count++;
		measure();
		invalidate();
		return comp;
	    }
	}
    }

    public void remove(Component comp){
	synchronized (this.getTreeLock()) {
	    //LOCK

	    synchronized (VUpdateLock.getVUpdateLock()) {
		//LOCK

		if (comp == null)
		    return;
		// A null argument returns earlier with the count unchanged. Here doLayout lays the panel
		// out at once, not just marks it invalid.
		super.remove(comp);
		children_count--;
		measure();
		invalidate();
		doLayout();
	    }
	}

    }
    public abstract void	measure(); 

    /**
     *  Remove all children properly 
     */
    public void	removeAll() { 
	// Resets the count without calling measure.
	super.removeAll();
	children_count = 0;
    }

    /**
     * Invalidating and repainting on resize lets the layout follow the new size.
     */
    public void	componentResized(ComponentEvent e){
	invalidate();
	repaint();
    }
    public void	componentMoved(ComponentEvent e){} 
    public void	componentShown(ComponentEvent e){
	invalidate();
	repaint();
    } 
    public void	componentHidden(ComponentEvent e){}

    /**
     *  Your clean after yourself 
     */
    public abstract void cleanup();
}
