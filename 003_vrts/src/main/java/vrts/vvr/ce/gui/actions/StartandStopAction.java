/*
 * Offers one menu action that either starts or stops replication on a selection of RVG objects.
 * Its label, icon and enabled state are fixed once at construction from the objects' states: the
 * constructor counts objects in state 24 and objects in states 23, 47 or 46, and actionPerformed
 * reuses those counts to decide which operation to confirm and run. Each object is then sent a
 * start or stop operation through its own dispatch, one at a time with a pause between them.
 * Dispatch errors are shown to the user rather than thrown.
 */
package vrts.vvr.ce.gui.actions;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.ce.util.ErrorUtil;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.VVROpCode;

public class StartandStopAction extends AbstractAction {
	/**
	 * The caller's vector is kept by reference, and both counters are later compared with its
	 * size, so it should not change size after construction.
	 */
	private Vector objects;
	/**
	 * Number of objects in state 24; when it equals the selection size, the action stops
	 * replication.
	 */
	private int startflag;
	/**
	 * Number of objects in state 23, 47 or 46; when it equals the selection size, the action
	 * starts replication.
	 */
	private int stopflag;

	public StartandStopAction() {
		super();
	}

	public StartandStopAction(Vector data) {
		super("");
		this.objects = data;
		CERVGObject obj = null;
		IData IObj = null;
		startflag = 0;
		stopflag = 0;
		int count = 0;
		while (count < objects.size()) {
			IObj = (IData) objects.elementAt(count);
			obj = new CERVGObject(IObj);
			// state in which replication can be stopped
			if (obj.getState() == 24) {
				startflag++;
			}
			// states in which replication can be started
			int state = obj.getState();
			if (state == 23) {
				stopflag++;
			} else if (state == 47) {
				stopflag++;
			} else if (state == 46) {
				stopflag++;
			}
			count++;
		}
		// Stop is offered only when every object is in state 24. Otherwise the label is Start, and
		// it stays enabled only if every object is in one of the start states; for example, two
		// objects in states 23 and 24 give startflag 1 and stopflag 1, so Start is shown but
		// disabled.
		if (startflag == objects.size()) {
			putValue(NAME, VVRCommon.resource.getText("MENU_STOP"));
			putValue(SMALL_ICON, VVRImages.RVG_STOP);
		} else {
			putValue(NAME, VVRCommon.resource.getText("MENU_START"));
			putValue(SMALL_ICON, VVRImages.RVG_START);
			if (stopflag != objects.size()) {
				setEnabled(false);
			}
		}
	}

	/**
	 * Decides from the counts taken at construction, not from fresh states. An object's state adds
	 * to at most one counter, so for a non-empty selection at most one of the two branches below
	 * runs.
	 */
	public void actionPerformed(ActionEvent e) {
		JFrame frame = (JFrame) Environment.getParentFrame();
		if (startflag == objects.size()) {
			int option = JOptionPane.showConfirmDialog(frame, VVRCommon.resource.getText("STOP_CONFIRM_MSG"),
					VVRCommon.resource.getText("STOP_CONFIRM_TITLE"), JOptionPane.YES_NO_OPTION);
			if (option == JOptionPane.YES_OPTION) {
				frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				// The first object is handled at once; each later one waits one second on the
				// calling thread before its operation, with the wait cursor shown through the
				// pause and the call.
				StopReplication((IData) objects.elementAt(0));
				frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				int i = 1;
				while (i < objects.size()) {
					frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					IData RDS = (IData) objects.elementAt(i);
					try {
						Thread.currentThread().sleep(1000);
					} catch (Exception ex) {
					}
					StopReplication(RDS);
					frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					i++;
				}
			}
		}
		if (stopflag == objects.size()) {
			int option = JOptionPane.showConfirmDialog(frame, VVRCommon.resource.getText("START_CONFIRM_MSG"),
					VVRCommon.resource.getText("START_CONFIRM_TITLE"), JOptionPane.YES_NO_OPTION);
			if (option == JOptionPane.YES_OPTION) {
				frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				StartReplication((IData) objects.elementAt(0));
				frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				int i = 1;
				while (i < objects.size()) {
					frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					IData RDS = (IData) objects.elementAt(i);
					try {
						Thread.currentThread().sleep(1000);
					} catch (Exception ex) {
					}
					StartReplication(RDS);
					frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					i++;
				}
			}
		}
		// Restores the default cursor even when the user answers No or neither branch applies.
		frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Sends the start operation to the given object and waits for the response. A response
	 * reporting failure without throwing produces no message; an XError is shown in an error
	 * dialog naming the host taken from the error.
	 */
	public void StartReplication(IData rvgobj) {
		try {
			// replication service, start operation
			ISISOperation isisOper = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_RVG, VVROpCode.VVR_CONTROL_MN_RVG_START);
			Bug.log(this, "After Major & Minor Code");
			isisOper.setOperationValue("ObjectId", rvgobj.getId());
			Bug.log(this, "Setting Object Id");
			// The interface id sent is the first entry of the object's interface list.
			isisOper.setOperationValue("InterfaceId", ((GUID) (rvgobj.queryInterfaces()).elementAt(0)));
			Bug.log(this, "Setting GUID");
			PropertySet PS = new PropertySet();
			isisOper.setOperationValue("InputPropertySet", PS);
			Bug.log(this, "Setting Property Set");
			OperationResponse response = rvgobj.callDispatch(isisOper);
			Bug.log(this, "After Dispatch");
			if (response.isOperationSuccess()) {
				Bug.log(this, "Sucess in Starting Replication");
			}
		} catch (XError xerr) {
			ErrorUtil.displayErrorMessage(ErrorUtil.getHostName(xerr), xerr);
		}
	}

	/**
	 * Follows the same sequence as StartReplication, but with the stop minor code.
	 */
	void StopReplication(IData rvgobj) {
		try {
			// replication service, stop operation
			ISISOperation isisOper = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_RVG, VVROpCode.VVR_CONTROL_MN_RVG_STOP);
			Bug.log(this, "After Major & Minor Code");
			isisOper.setOperationValue("ObjectId", rvgobj.getId());
			Bug.log(this, "Setting Object Id");
			isisOper.setOperationValue("InterfaceId", (GUID) rvgobj.queryInterfaces().elementAt(0));
			Bug.log(this, "Setting GUID");
			PropertySet PS = new PropertySet();
			isisOper.setOperationValue("InputPropertySet", PS);
			Bug.log(this, "Setting Property Set");
			OperationResponse response = rvgobj.callDispatch(isisOper);
			Bug.log(this, "After Dispatch");
			if (response.isOperationSuccess()) {
				Bug.log(this, "Sucess in Stopping Replication");
			}
		} catch (XError xerr) {
			ErrorUtil.displayErrorMessage(ErrorUtil.getHostName(xerr), xerr);
		}
	}
}
