/*
 * Menu action that asks the user to confirm and then sends a resync control request for the RVG it
 * was built with. The constructor disables the action unless DCM is active, the RVG has at least
 * one secondary, and no resync has started yet. On confirmation, actionPerformed shows a wait
 * cursor around SyncRVG. SyncRVG builds an ISISOperation addressed to the RVG's id and first
 * interface GUID, dispatches it through the RVG, and shows any XError in an error dialog.
 */
package vrts.vvr.ce.gui.actions;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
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

public class ReSyncRVGAction extends AbstractAction
{
	private vrts.ob.ci.dom.IData obj;
	public ReSyncRVGAction(IData obj)
	{
		super("");
		this.obj = obj;
		CERVGObject civg = new CERVGObject(obj);
		super.putValue(Action.NAME, VVRCommon.resource.getText("MENU_RESYNC"));
		super.putValue(Action.SMALL_ICON, VVRImages.RVG_RESYNC);
		// The state is read only here, so a later change in the RVG does not enable or disable
		// this instance again. The vector passed to getSecondaries is thrown away; only the
		// returned count is used.
		if(!civg.isDCMActive() ||
		   civg.getSecondaries(new Vector()) == 0 ||
		   civg.isResyncStarted())
		{
			this.setEnabled(false);
		}
	}
	/**
	* Asks for confirmation, then starts the resynchronization.
	* @param ae ActionEvent.
	* @see ActionEvent.
	*/
	public void actionPerformed(ActionEvent ae)
	{
		JFrame parent = (JFrame)Environment.getParentFrame();
		CERVGObject obj = new CERVGObject(this.obj);
		boolean yes=false;
		yes = JOptionPane.showConfirmDialog(parent,
											VVRCommon.resource.getText("SYNCRVG_CONFIRM_MSG"),
											VVRCommon.resource.getText("SYNCRVG_CONFIRM_TITLE"),
											JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
		if(yes)
		{
			// SyncRVG handles XError itself, so the default cursor is still restored after an
			// XError.
			parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			SyncRVG();
			parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
	void SyncRVG()
	{
		try
		{
			ISISOperation op = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_RVG, VVROpCode.VVR_CONTROL_MN_RVG_RESYNC);
			Bug.log(this, "After Major & Minor Code");
			op.setOperationValue("ObjectId", obj.getId());
			Bug.log(this, "Setting Object Id");
			// The request is addressed by the object's id and the first GUID from queryInterfaces,
			// so the object must report at least one interface.
			op.setOperationValue("InterfaceId", (GUID)obj.queryInterfaces().elementAt(0));
			Bug.log(this, "Setting GUID");
			PropertySet inProp = new PropertySet();
			op.setOperationValue("InputPropertySet", inProp);
			Bug.log(this, "Setting Property Set");
			OperationResponse resp = obj.callDispatch(op);
			Bug.log(this, "After Dispatch");
			// Only success is logged; a response that is not a success produces no message for the
			// user.
			if(resp.isOperationSuccess())
			{
				Bug.log(this, "ReSych Started");
			}
		}catch(XError e)
		{
			ErrorUtil.displayErrorMessage(ErrorUtil.getHostName(e), e);
		}
	}
	
}
