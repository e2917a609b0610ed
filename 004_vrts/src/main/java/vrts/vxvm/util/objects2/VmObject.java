/*
 * Wraps an IData record, reads properties from it, and relays object events to registered
 * listeners. The first addObjectListener creates a VmObjectWatcher that reports change, remove,
 * addTask and removeTask back to this object. This object then forwards each event to its
 * listeners and drops any null entries. Removing the last listener, a remove event, or
 * finalization calls cleanup, which stops the watcher. Task lookups are delegated to
 * VmObjectFactory with this object's IData, and getSeverity feeds getOverlay.
 */
package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IContainer;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.lang.dom.Uint32;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.objects.VISISObject;
import vrts.vxvm.util.event.VmObjectListener;
import vrts.vxvm.util.event.VmObjectWatcher;

public class VmObject extends VISISObject implements VmObjectListener {
    /**
     * Exists only between the first addObjectListener and the next cleanup.
     */
    protected VmObjectWatcher watcher;
    /**
     * Created empty in the constructor, so the size checks and loops never see null.
     */
    protected Vector listeners;
    
    public VmObject(IData data) {
        super(data);
        this.listeners = new Vector();
    }
    
    public IContainer getIContainer() {
        return this.data.getParentContainer();
    }
    
    /**
     * Defaults to the plain name.
     */
    public String getFullName() {
        return this.getName();
    }
    
    /**
     * Always false at this level.
     */
    public boolean hasAlert() {
        return false;
    }
    
    /**
     * All three task queries pass this object's IData to VmObjectFactory and return its Vector.
     */
    public Vector getAllTasks() {
        return VmObjectFactory.findAllTasksOnObject(this.getIData());
    }
    
    public Vector getRunningTasks() {
        return VmObjectFactory.findRunningTasksOnObject(this.getIData());
    }
    
    public Vector getSuspendedTasks() {
        return VmObjectFactory.findSuspendedTasksOnObject(this.getIData());
    }
    
    /**
     * The size test runs before the add, so a watcher is created only when the list goes from
     * empty to one entry.
     */
    public void addObjectListener(final VmObjectListener vmObjectListener) {
        if (this.listeners.size() == 0) {
            this.watcher = new VmObjectWatcher(this);
            this.watcher.addObjectListener((VmObjectListener)this);
        }
        this.listeners.add(vmObjectListener);
    }
    
    /**
     * Once the list is empty, cleanup stops the watcher; a later add builds a new one.
     */
    public void removeObjectListener(final VmObjectListener vmObjectListener) {
        this.listeners.remove(vmObjectListener);
        if (this.listeners.size() == 0) {
            this.cleanup();
        }
    }
    
    /**
     * Listeners receive this object, not the argument, as the changed object.
     */
    @Override
	public void change(final VmObject vmObject) {
        for (int i = 0; i < this.listeners.size(); ++i) {
            final VmObjectListener vmObjectListener = (VmObjectListener)this.listeners.elementAt(i);
            if (vmObjectListener != null) {
                vmObjectListener.change(this);
            }
            else {
                // Removing a null entry shifts the rest left, so stepping the index back keeps the
                // next listener from being skipped.
                this.listeners.removeElementAt(i);
                --i;
            }
        }
    }
    
    @Override
	public void remove(final VmObject vmObject) {
        for (int i = 0; i < this.listeners.size(); ++i) {
            final VmObjectListener vmObjectListener = (VmObjectListener)this.listeners.elementAt(i);
            if (vmObjectListener != null) {
                vmObjectListener.remove(this);
            }
            else {
                this.listeners.removeElementAt(i);
                --i;
            }
        }
        // After every listener hears the removal, the watcher is stopped; the listener list itself
        // is left in place.
        this.cleanup();
    }
    
    /**
     * Unlike change and remove, this passes the caller's object argument through unchanged.
     */
    @Override
	public void addTask(final VmObject vmObject, final VmProgress vmProgress) {
        for (int i = 0; i < this.listeners.size(); ++i) {
            final VmObjectListener vmObjectListener = (VmObjectListener)this.listeners.elementAt(i);
            if (vmObjectListener != null) {
                vmObjectListener.addTask(vmObject, vmProgress);
            }
            else {
                this.listeners.removeElementAt(i);
                --i;
            }
        }
    }
    
    /**
     * Forwards the object argument and task id unchanged, with the same null pruning.
     */
    @Override
	public void removeTask(final VmObject vmObject, final VxObjID id) {
        for (int i = 0; i < this.listeners.size(); ++i) {
            final VmObjectListener vmObjectListener = (VmObjectListener)this.listeners.elementAt(i);
            if (vmObjectListener != null) {
                vmObjectListener.removeTask(vmObject, id);
            }
            else {
                this.listeners.removeElementAt(i);
                --i;
            }
        }
    }
    
    @Override
	protected void finalize() throws Throwable {
        this.cleanup();
    }
    
    /**
     * Nulling the field makes repeated calls, such as removeObjectListener followed by finalize,
     * do nothing.
     */
    public void cleanup() {
        if (this.watcher != null) {
            this.watcher.cleanup();
            this.watcher = null;
        }
    }
    
    /**
     * Returns 0 when the "Severity" property is absent; otherwise the stored Uint32 as an int.
     */
    public int getSeverity() {
        int readInt = 0;
        final Property property;
        if ((property = this.data.getProperty("Severity")) != null) {
            readInt = ((Uint32)property.getValue()).intValue();
        }
        return readInt;
    }
    
    /**
     * Maps severity to an overlay number: 1 and 2 give 1, 3 gives 4, 4 gives 2, and any other
     * value, including the default 0, gives 0.
     */
    public int getOverlay() {
        int n = 0;
        final int severity = this.getSeverity();
        if (severity == 1) {
            n = 1;
        }
        else if (severity == 2) {
            n = 1;
        }
        else if (severity == 3) {
            n = 4;
        }
        else if (severity == 4) {
            n = 2;
        }
        return n;
    }
}
