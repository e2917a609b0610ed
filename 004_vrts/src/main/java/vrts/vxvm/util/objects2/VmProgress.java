package vrts.vxvm.util.objects2;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.event.VmTaskListener;
import vrts.vxvm.util.event.VmTaskWatcher;

/**
 * A server task (VRTS_Task) that follows a long operation. state 2 means done; the volume
 * manager's own vxvmstate is 1 running, 2 paused, 3 aborted. Task listeners share one
 * VmTaskWatcher, which exists while any is registered.
 */
public class VmProgress extends VmObject implements VmTaskListener {
    protected VmTaskWatcher taskwatcher;
    protected Vector tasklisteners = new Vector();

    public VmProgress(IData data) throws InvalidTypeException {
        super(data);
        if (data == null || !data.isA("VRTS_Task"))
            throw new InvalidTypeException();
    }

    public String toString() {
        return getName();
    }

    public String getName() {
        Property p = data.getProperty("Name");
        if (p != null)
            return p.getValue().toString();
        return "";
    }

    private int getInt(String name) {
        Property p = data.getProperty(name);
        if (p != null && p.getValue() != null)
            return Integer.parseInt(p.getValue().toString());
        return 0;
    }

    /**
     * The task's state; 2 when done.
     */
    public int getState() {
        return getInt("State");
    }

    public int getVxvmstate() {
        return getInt("vxvmstate");
    }

    public int getVxvmtaskop() {
        return getInt("vxvmtaskop");
    }

    public int getVxvmthrottle() {
        return getInt("vxvmthrottle");
    }

    public int getPercentcomplete() {
        return getInt("percentcomplete");
    }

    /**
     * A task of the volume manager (it carries a vxvm task operation) rather than of another
     * provider.
     */
    public boolean isVxVmTask() {
        return data.getProperty("vxvmtaskop") != null;
    }

    public boolean handleTaskError(PropertySet ps) {
        return VxVmLibCommon.handleTaskError(data, ps);
    }

    // ---------------------------------------------------------------
    // operations on the task

    public VmProgressThrottle throttleOp() {
        return new VmProgressThrottle(this);
    }

    public VmOperation abortOp() {
        VmOperation op = new VmOperation(0, 7002);
        op.setObject(this);
        return op;
    }

    public VmOperation pauseOp() {
        VmOperation op = new VmOperation(0, 7003);
        op.setObject(this);
        return op;
    }

    public VmOperation resumeOp() {
        VmOperation op = new VmOperation(0, 7004);
        op.setObject(this);
        return op;
    }

    // ---------------------------------------------------------------
    // listeners

    /**
     * The first listener starts the watcher; the watcher reports change, removal and the end of
     * the task to this object, which tells every listener.
     */
    public void addTaskListener(VmTaskListener l) {
        if (tasklisteners.size() == 0) {
            taskwatcher = new VmTaskWatcher(this);
            taskwatcher.addTaskListener(this);
        }
        tasklisteners.add(l);
        listeners.add(l);
    }

    public void removeTaskListener(VmTaskListener l) {
        tasklisteners.remove(l);
        listeners.remove(l);
        if (tasklisteners.size() == 0)
            cleanup();
    }

    /**
     * A listener may remove itself while told, so the listeners are told from a copy.
     */
    public void removed(VxObjID id, PropertySet ps) {
        Vector copy = (Vector) tasklisteners.clone();
        for (int i = 0; i < copy.size(); i++) {
            VmTaskListener l = (VmTaskListener) copy.elementAt(i);
            if (l != null)
                l.removed(id, ps);
        }
    }

    public void cleanup() {
        if (taskwatcher != null) {
            taskwatcher.cleanup();
            taskwatcher = null;
        }
        super.cleanup();
    }
}
