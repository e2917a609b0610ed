/*
 * Swing menu action for an RVG checkpoint. The constructor offers end or start depending on
 * isCheckStarted() and enables the action only when getState() returns 24. When fired, it checks
 * isCheckStarted() again: if a checkpoint is running, a confirmed choice sends an end-checkpoint
 * operation to the RVG; otherwise it opens the start-checkpoint dialog.
 */
package vrts.vvr.ce.gui.actions;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.ce.gui.dialogs.CheckStartDialog;
import vrts.vvr.ce.util.ErrorUtil;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.VVROpCode;

/**
 * Initiates and ends the checkpoint
 * 
 */

public class CheckStartandEndAction extends AbstractAction
{
    private IData obj = null;

    public CheckStartandEndAction(IData objms)
    {
        super("");
        obj = objms;
		
		CERVGObject vvgObj = new CERVGObject(obj);
		
		// Any state other than 24 shows the start label and disables the action. In state 24 the
		// label follows isCheckStarted().
		if (vvgObj.getState() == 24)
		{
	        if (vvgObj.isCheckStarted())
			{
		        putValue(Action.NAME, VVRCommon.resource.getText("MENU_CHECKSEND"));
		        putValue(Action.SMALL_ICON, VVRImages.RVG_CHECKEND);
			}
			else
            {
				putValue(Action.NAME, VVRCommon.resource.getText("MENU_CHECKSTART"));
				putValue(Action.SMALL_ICON, VVRImages.RVG_CHECKSTART);
            }
		}
		else
		{
			putValue(Action.NAME, VVRCommon.resource.getText("MENU_CHECKSTART"));
            putValue(Action.SMALL_ICON, VVRImages.RVG_CHECKSTART);
			setEnabled(false);
		}
	} 

	public void actionPerformed(ActionEvent e)
	{
		JFrame frameObj = (JFrame)(Environment.getParentFrame());
        
		// The checkpoint status is read again when the action is clicked rather than taken from
		// the label chosen in the constructor.
		CERVGObject vvgObj = new CERVGObject(obj);
		if (vvgObj.isCheckStarted())
		{
            int retVal = JOptionPane.showConfirmDialog
							(
                				frameObj, 
                				VVRCommon.resource.getText("ENDCHKPT_CONFIRM_MSG"), 
                				VVRCommon.resource.getText("ENDCHKPT_CONFIRM_TITLE"),
                				JOptionPane.YES_NO_OPTION
            				);

            if (retVal == JOptionPane.YES_OPTION)	// yes
            {
                frameObj.setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));
		
				EndCheckPoint();

                frameObj.setCursor(Cursor.getPredefinedCursor(Frame.DEFAULT_CURSOR));
            }
		}
		else
		{
			CheckStartDialog dialog = new CheckStartDialog(frameObj, obj);
			dialog.setLocationRelativeTo(null);
			dialog.setVisible(true);
		}
	}

   	/**
   	 * Dispatches the checkpoint-end operation on the RVG itself, using its first interface and an
   	 * empty property set. Only a success is logged, and an XError is shown with the host name
   	 * taken from the error.
   	 */
   	void EndCheckPoint()
	{
		try	 
		{
      		ISISOperation isisop = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_RVG, VVROpCode.VVR_CONTROL_MN_RVG_CHECKEND);
			Bug.log(this, "After Major & Minor Code");
	 
			isisop.setOperationValue("ObjectId", obj.getId());
			Bug.log(this, "Setting Object Id");

			isisop.setOperationValue("InterfaceId", (GUID)obj.queryInterfaces().elementAt(0));
			Bug.log(this, "Setting GUID");

			vrts.ob.ci.dom.PropertySet allprop = new vrts.ob.ci.dom.PropertySet();
			isisop.setOperationValue("InputPropertySet",allprop);
			Bug.log(this, "Setting Property Set");

	  		OperationResponse opresp = obj.callDispatch (isisop);
			Bug.log(this, "After Dispatch");

	  		if (opresp.isOperationSuccess())
			{
				Bug.log(this, "Sucess in Ending Check Point");
	  		}
		}
		catch(XError err)
		{	
	    	ErrorUtil.displayErrorMessage(ErrorUtil.getHostName(err), err);
		}
    }
}
