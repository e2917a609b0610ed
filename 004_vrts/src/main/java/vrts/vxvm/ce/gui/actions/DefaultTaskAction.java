package vrts.vxvm.ce.gui.actions;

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
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.event.VmTaskListener;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmProgress;

/**
 * Base for actions that run a VmOperation and follow its progress task through VmTaskListener
 * events. Subclasses override doOperation.
 */
public class DefaultTaskAction extends AbstractAction implements IAction, VmTaskListener {

	// Wizard to do the operation graphically, if the operation is
	// supported by a wizard.
	protected Wizard wizard;
	protected VmObject dispatchObject = null;
	protected String iinterface = "";
	protected PropertySet extraParams = null;
	private VmProgress task;
	private String completionMessage;
	private boolean showCompletionMessage;
	private boolean taskCompleted;

	public DefaultTaskAction(String name, ImageIcon icon) {
		super(name, icon);
	}

	public DefaultTaskAction(String name) {
		this(name, null);
	}

	public DefaultTaskAction() {
		this(null, null);
	}

	public void actionPerformed(ActionEvent ae) {
		;
	}

	/**
	 * Default operation does nothing and returns null. This method should
	 * be overridden by the subclasses.
	 */
	public OperationResponse doOperation() throws XError {
		return null;
	}

	// VmTaskListener methods
	public void removed(VxObjID task, PropertySet ps) {
		if (Bug.DEBUGLOG) {
			Bug.log(this, "Got task removed event. removed: " + task);
		}
		// Detaches before dropping the reference, because setTask only detaches when task is
		// non-null.
		this.task.removeTaskListener(this);
		this.task = null;
	}

	public void remove(VmObject parent) {
		;
	}

	public void change(VmObject task) {
		VmProgress progress = (VmProgress) task;

		// state 2: task completed
		if ( (progress.getState() == 2) &&
		    !taskCompleted) {
			if (!VxVmLibCommon.handleTaskError(progress.getIData(), 
					progress.getIData().getProperties()) &&
			    showCompletionMessage) 
				showCompletionMessage();
			taskCompleted = true;
		}

		if (Bug.DEBUGLOG) {
			Bug.log(this, "Constructor");
			Bug.log(this, "Got task change event.");
			Bug.log(this, "Task: " + progress.toString());
			Bug.log(this, "Vxvmstate: " + progress.getVxvmstate());
			Bug.log(this, "Vxvmtaskop: " + progress.getVxvmtaskop());
			Bug.log(this, "Vxvmthrottle" + progress.getVxvmthrottle());
			Bug.log(this, "Percent Complete: " + progress.getPercentcomplete());
		}
	}

	public void addTask(VmObject parent, VmProgress task) {
		;
	}

	public void removeTask(VmObject parent, VxObjID task) {
		;
	}


	/**
	 * Replacing an earlier task detaches from it; taskCompleted is cleared so the new task can
	 * complete. value must be non-null, since a listener is added to it.
	 */
	protected void setTask(VmProgress value) {
		if (task != null) {
			task.removeTaskListener(this);
		}
		taskCompleted = false;
		task = value;
		task.addTaskListener(this);
	}

	protected VmProgress getTask() {
		return task;
	}

	/**
	 * Once set, showing is enabled for good. Nothing in this class turns it off.
	 */
	protected void setCompletionMessage(String value) {
		completionMessage = value;
		showCompletionMessage = true;
	}

	private void showCompletionMessage() {
		VOptionPane.showInfoDialog((VBaseFrame) Environment.getParentFrame(),
		"", completionMessage, true);
	}

	public void setInterface(String i) {
		iinterface = i;
	}

	public void setDispatchObject(VmObject disobj) {
		dispatchObject = disobj;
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


	/**
	 * An empty interface, a null dispatch object or null extra params leaves that setting
	 * untouched. An XError while setting ExtraParams is logged.
	 */
	public void configureOperation(VmOperation op) {
		if (iinterface.length() > 0) {
			op.setInterface(iinterface);
		}

		if (dispatchObject != null)
		{
			op.setDispatchObject(dispatchObject.getIData());
		}

		if (extraParams != null) {
			try {
				op.setParameter("ExtraParams", extraParams);
			} catch (XError e) {
				Bug.log(this, "Could not set ExtraParams on operation: " + e);
			}
		}

	}
}
