/*
 * A base action for operations that run as server tasks; here actionPerformed and doOperation do
 * nothing. After a task starts, setTask registers this action as the task's listener, and a
 * completion message may be set. When the task is removed, removed() lets the task report errors,
 * shows the message if none was reported, and detaches. configureOperation copies the stored
 * interface, dispatch object and extra parameters onto an operation.
 */
package vrts.fs.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.wizard.Wizard;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.event.VmTaskListener;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmProgress;

public class DefaultTaskAction extends AbstractAction implements IAction, VmTaskListener {
    protected Wizard wizard;
    protected VmObject dispatchObject = null; //object
    protected String iinterface = ""; //interface
    protected PropertySet extraParams = null; //iproperty set
    private VmProgress task;
    private String completionMessage;
    /**
     * Becomes true only through setCompletionMessage; otherwise no dialog appears when a task
     * ends.
     */
    private boolean showCompletionMessage;

    public DefaultTaskAction(String name, ImageIcon icon) {
	super(name, icon);
    }

    public DefaultTaskAction(String name) {
	this(name, null);
    }

    public DefaultTaskAction() {
	this(null, null);
    }

    public void actionPerformed(ActionEvent e) {
    }

    public OperationResponse doOperation() throws XError {
	return null;
    }

    public void removed(VxObjID id, PropertySet ps) {
	if (Bug.DEBUGLOG) {
	    Bug.log(this, "Got task removed event. removed: " + id );
	}

	// The completion message appears only when the task's handleTaskError returns false and a
	// message was set.
	if (!task.handleTaskError(ps))
	    if (showCompletionMessage)
		showCompletionMessage();
	// Detaching and clearing the field ends tracking of this task.
	task.removeTaskListener(this);
	task = null;
    }

    public void remove(VmObject object) {
    }

    public void change(VmObject object) {
	VmProgress task = (VmProgress) object;
    }

    public void addTask(VmObject parent, VmProgress task) {
    }

    public void removeTask(VmObject parent, VxObjID taskId) {
    }

    protected void setTask(VmProgress t) {
	// Detaching from any previous task first means this action listens to at most one task at a
	// time. t must be non-null, because addTaskListener is called on it.
	if (task != null)
	    task.removeTaskListener(this);
	task = t;
	task.addTaskListener(this);
    }

    protected VmProgress getTask() {
	return task;
    }

    protected void setCompletionMessage(String s) {
	completionMessage = s;
	showCompletionMessage = true;
    }

    private void showCompletionMessage() {
	VOptionPane.showWarningDialog((VBaseFrame)Environment.getParentFrame(), VxVmCommon.resource.getText("WARNING_ID"),
				  completionMessage, true);
    }

    public void setInterface(String ii) {
	iinterface = ii;
    }

    public void setDispatchObject(VmObject obj) {
	dispatchObject = obj;
    }

    public void setExtraParams(PropertySet ps) {
	extraParams = ps;
    }

    public String getInterface() {
	return iinterface;
    }

    public VmObject getDispatchObject() {
	return dispatchObject;
    }

    public PropertySet getExtraParams() {
	return extraParams;
    }

    //configureOperation. We set every attribute on the operation
    //if it has been set.
    public void configureOperation(VmOperation op) {
	// iinterface starts as "", so by default no interface is copied and the operation keeps its
	// own.
	if (iinterface.length() > 0)
	    op.setInterface(iinterface);
	if (dispatchObject != null)
	    op.setDispatchObject(dispatchObject.getIData());
	if (extraParams != null) {
	    try {
		op.setParameter("ExtraParams", extraParams);
	    } catch (XError re) {
		// A failure here is logged only; the interface and dispatch object already set stay on the
		// operation.
		Bug.log(this, "Could not set ExtraParams on operation: " + re);
	    }
	}
    }

}
