/*
 * Menu action that, after a yes/no confirmation, sends a recover control request for the RVG it
 * was built with. The constructor sets the label and icon only when the RVG is primary. It
 * disables the action once the RVG reports that it is recovered. Recover builds an ISISOperation
 * with the RVG's id, its first interface GUID and an empty input property set. It dispatches the
 * request through the RVG and shows an error dialog for any XError.
 */
package vrts.vvr.ce.gui.actions;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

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

public class RecoverAction extends AbstractAction
{
	private vrts.ob.ci.dom.IData obj;
	public RecoverAction(IData obj)
	{
		super("");
		this.obj = obj;
		CERVGObject civg = new CERVGObject(obj);
		if(civg.IsPrimary())
		{
			super.putValue(Action.NAME, VVRCommon.resource.getText("MENU_RECOVER"));
			super.putValue(Action.SMALL_ICON, VVRImages.RVG_STOP);				
		}
		// This check is independent of the primary test above, so a non-primary RVG that is not
		// recovered stays enabled. It is evaluated only once, at construction.
		if(civg.isRecovered())
		{
			this.setEnabled(false);
		}
	}
	/**
	* Asks for confirmation, then recovers the RVG.
	* @param ae ActionEvent.
	* @see ActionEvent.
	*/
	public void actionPerformed(ActionEvent ae)
	{
		JFrame parent = (JFrame)Environment.getParentFrame();
		boolean yes=false;
		yes = JOptionPane.showConfirmDialog(parent,
											VVRCommon.resource.getText("RECOVER_CONFIRM_MSG"), 
											VVRCommon.resource.getText("RECOVER_CONFIRM_TITLE"),
											JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION; 
		if(yes)
		{		
			// The cursor is reset after Recover returns, including after an XError, because
			// Recover reports that error itself.
			parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			Recover();
			parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
	void Recover()
	{
		try
		{
			ISISOperation op = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_RVG, VVROpCode.VVR_CONTROL_MN_RVG_RECOVER);
			Bug.log(this, "After Major & Minor Code");
			op.setOperationValue("ObjectId", obj.getId());
			Bug.log(this, "Setting Object Id");
			op.setOperationValue("InterfaceId", (GUID)obj.queryInterfaces().elementAt(0));
			Bug.log(this, "Setting GUID");
			// The recover request carries no input properties; ObjectId and InterfaceId alone name
			// the target.
			PropertySet inProp = new PropertySet();
			op.setOperationValue("InputPropertySet", inProp);
			Bug.log(this, "Setting Property Set");
			OperationResponse resp = obj.callDispatch(op);
			Bug.log(this, "After Dispatch");
			if(resp.isOperationSuccess())
			{
				Bug.log(this, "Sucess in Recovering");
			}
		}catch(XError e)
		{
			ErrorUtil.displayErrorMessage(ErrorUtil.getHostName(e), e);
		}
	}
}
