/*
 * Creates a file system in two steps. actionPerformed opens CreateFileSystemDialog and passes this
 * action to it. doOperation then dispatches the operation the dialog built, so actionPerformed
 * must have set dlg first. On success the returned task id is resolved and passed to setTask, so
 * the removal of that task is reported through DefaultTaskAction.
 */
package vrts.fs.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.dialogs.CreateFileSystemDialog;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmProgress;

public class CreateFSAction extends DefaultTaskAction {
	private IData obj;
	CreateFileSystemDialog dlg;

	public CreateFSAction(IData obj, ImageIcon icon) {
		super(FSCommon.resource.getText("New_File_System_ID"));
		this.obj = obj;
	}

	public CreateFSAction(IData obj) {
		super(FSCommon.resource.getText("New_File_System_ID"));
		this.obj = obj;
	}

	public void actionPerformed(ActionEvent e) {
		VBaseFrame vframe = (VBaseFrame) Environment.getParentFrame();
		dlg = new CreateFileSystemDialog(vframe, obj, this);
		((VDialog) dlg).setVisible(true);
	}

	public OperationResponse doOperation() throws XError {
		ISISOperation op = dlg.getOperation();
		OperationResponse or = null;

		// A null operation from the dialog dispatches nothing and returns null.
		if (op != null) {
			try {
				or = obj.callDispatch(op);

				//setTask if necessary
				VmProgress task = null;
				IData iData = VmObjectFactory.getIDataFromId(obj, or
						.getTaskId());
				try {
					task = new VmProgress(iData);
				} catch (InvalidTypeException re) {
				}
				if (task != null)
					setTask(task);
			} catch (XError re) {
				Vector ev = re.getErrorParameters();
				// An error with no parameters is rethrown unchanged. When the first parameter is
				// null, the method returns null. Otherwise handleTaskError reports from the
				// response's property set, and then the error is rethrown.
				if (ev == null || ev.size() <= 0)
					throw re;

				OperationResponse oor = (OperationResponse) ev
						.elementAt(0);
				if (oor == null)
					return null;

				PropertySet ps = oor.getPropertySet();
				if (ps == null)
					throw re;

				VxVmLibCommon.handleTaskError(obj, re, ps);
				throw re;
			}
		}

		return or;
	}
}
