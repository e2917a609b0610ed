/*
 * Swing menu action that attaches or detaches the RLINKs of the selected RVGs. The constructor
 * counts attached RLINKs, using each RVG's primary RLINK or else its first RLINK, and records
 * whether any RVG lacked a primary RLINK. actionPerformed reuses that count: if every RVG is
 * attached it confirms, then detaches each one, through the RDS when primary RLINKs exist or
 * directly on the local RLINK otherwise. If not, it opens an attach dialog for the first RVG.
 */
package vrts.vvr.ce.gui.actions;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Vector;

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
import vrts.vvr.ce.gui.dialogs.AttachDialog;
import vrts.vvr.ce.util.ErrorUtil;
import vrts.vvr.utils.objects.CERLINKObject;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.VVROpCode;

/**
 * Attaches/detaches RLINK from RVG
 * 
 */

public class AttachandDetachAction extends AbstractAction
{
	private	Vector objects;
	/**
	 * Overwritten on each loop pass and used only inside the constructor.
	 */
	private IData primRLink ;
	private CERLINKObject rlinkobj;
        /**
         * Count of selected RVGs whose chosen RLINK reports isAttached().
         */
        private int attachedflag = 0;
	/**
	 * Set to false as soon as any selected RVG has no primary RLINK, which switches every detach
	 * in actionPerformed to localDetach.
	 */
	private boolean primaryRlinkAlive=true;

	public  AttachandDetachAction(Vector objs)
	{
		super("");
		objects = objs;
		IData obj,rlinkdata;

		// Prefers the primary RLINK of a secondary RVG; when there is none, it falls back to the
		// first entry that getRlink fills in, if any.
		for (int i = 0; i < objects.size(); i++)
		{
			obj = (IData)objects.elementAt(i);
			CERVGObject vvgObj = new CERVGObject(obj);
			primRLink = vvgObj.getPrimaryRlinkforSecRVG();

			if ( primRLink  != null)
			{
				rlinkobj = new CERLINKObject(primRLink);
				if(rlinkobj.isAttached())
					attachedflag++;
			}
			else 
			{
				primaryRlinkAlive = false;

				Vector rlinks = new Vector();
				int num = vvgObj.getRlink(rlinks);
				if (num > 0)
				{
					rlinkdata = (IData)rlinks.elementAt(0);
					if (rlinkdata != null)
					{
						rlinkobj = new CERLINKObject(rlinkdata);
						if(rlinkobj.isAttached())
							attachedflag++;
					}
				}
			}
		}

		// An RVG without any RLINK never counts as attached, so it forces the Attach label.
		if (attachedflag == objects.size())	
		{
			putValue(Action.NAME, VVRCommon.resource.getText("MENU_DETACH"));
			putValue(Action.SMALL_ICON, VVRImages.RLINK_DET);
		}
		else
		{
			putValue(Action.NAME, VVRCommon.resource.getText("MENU_ATTACH"));
			putValue(Action.SMALL_ICON, VVRImages.RLINK_ATT);
		}
	
		// A single unattached RVG is disabled if it or its primary is pass-through, or if it has
		// no RLINKs. Each check only disables and never re-enables.
		if (objects.size() == 1 && attachedflag == 0)
		{
			obj = (IData)objects.elementAt(0);
			CERVGObject vvgObj = new CERVGObject(obj);

			if (vvgObj.isPassThru())
			 	setEnabled(false);

			IData primObj = vvgObj.getPrimary();
			if (primObj != null)  
			{
				CERVGObject pvvgObj = new CERVGObject(primObj);
				if (pvvgObj.isPassThru())
					setEnabled(false);
			} 

			Vector rlinks = new Vector();
			int num = vvgObj.getRlink(rlinks);
			if (num == 0)
			{
				setEnabled(false);
			} 
		}      

		// Attach works on one RVG only. For example, 2 selected with 1 attached gives 1 ≠ 2 with
		// size > 1, so the action is disabled.
		if (attachedflag != objects.size() && objects.size() > 1)
			setEnabled(false);
	}

	public void actionPerformed(ActionEvent e)
	{
		JFrame frameObj = (JFrame)Environment.getParentFrame();
		if (attachedflag == objects.size())
		{
			int retVal = JOptionPane.showConfirmDialog
							(
                				frameObj, 
                				VVRCommon.resource.getText("DETTACH_CONFIRM_MSG"), 
                				VVRCommon.resource.getText("DETTACH_CONFIRM_TITLE"),
                				JOptionPane.YES_NO_OPTION
            				);

			if (retVal == JOptionPane.YES_OPTION)	// yes
			{
            	IData obj = (IData)objects.elementAt(0);
            	frameObj.setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));
			
				// The first RVG is detached before the loop, which is why the loop starts at index
				// 1.
				if(false == primaryRlinkAlive)
				{
					localDetach(obj);
				}
				else
				{
					Detach(obj);
				}

				frameObj.setCursor(Cursor.getPredefinedCursor(Frame.DEFAULT_CURSOR));
				for (int i = 1; i < objects.size(); i++)
            	{
               	 	frameObj.setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));
               	 	obj = (IData)objects.elementAt(i);
                	try
                	{
                    	// Pauses the thread that called actionPerformed for 1000 ms before each
                    	// further detach.
                    	Thread me = Thread.currentThread();
                    	me.sleep(1000);
                	}
                	catch (Exception ee)
                	{
                    	Bug.log("Exception in AttachandDetachAction" + ee.toString());
                	}
					if(false == primaryRlinkAlive)
					{
                   		localDetach(obj);
					}
					else
					{
						Detach(obj);
					}
                	frameObj.setCursor(Cursor.getPredefinedCursor(Frame.DEFAULT_CURSOR));
            	}
            	frameObj.setCursor(Cursor.getPredefinedCursor(Frame.DEFAULT_CURSOR));
			}
		}
		else
		{
			// Only the first RVG is passed to the attach dialog.
			IData obj = (IData)objects.elementAt(0);
			AttachDialog dialog = new AttachDialog(frameObj, obj);
			dialog.setLocationRelativeTo(null);
			dialog.setVisible(true);
		} 
	}

    /**
     * Stops replication by dispatching on the RVG's RDS. The interface is the first one returned
     * by queryInterfaces, and an RDS_SEC_HOST string property, of property type 7, carries this
     * RVG's host. An XError is shown with the host name taken from the error.
     */
    void Detach(IData obj)
	{
		try
		{
      		ISISOperation isisop = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_RDS, VVROpCode.VVR_CONTROL_MN_RDS_STOPREP);
			Bug.log(this, "After Major & Minor Code");
	 
			CERVGObject vvgObj = new CERVGObject(obj);
			IData rds = vvgObj.getRDS();

			isisop.setOperationValue("ObjectId", rds.getId());
			Bug.log(this, "Setting Object Id");

			isisop.setOperationValue("InterfaceId", (GUID)rds.queryInterfaces().elementAt(0));
			Bug.log(this, "Setting GUID");
	
			vrts.ob.ci.dom.PropertySet allprop = new vrts.ob.ci.dom.PropertySet();

			// RDS_SEC_HOST - Secondary node name where the RDS will be dettached.

			vrts.ob.ci.dom.Property prop = new vrts.ob.ci.dom.Property();
			prop.setKey("RDS_SEC_HOST");
			vrts.ob.ci.lang.dom.UnicodeString val = new vrts.ob.ci.lang.dom.UnicodeString
			(vvgObj.getHost());
			prop.setPropertyType(7);
			prop.setValue(val);
			allprop.insert(prop);
			
			isisop.setOperationValue("InputPropertySet",allprop);
			Bug.log(this, "Setting Property Set");

	  		OperationResponse opresp = rds.callDispatch (isisop);
			Bug.log(this, "After Dispatch");

	  		if (opresp.isOperationSuccess())
			{
				Bug.log(this, "Sucess in Dettaching Secondary");
	  		}
		}
		catch(XError err) 
		{
	    	ErrorUtil.displayErrorMessage(ErrorUtil.getHostName(err), err);
		}
    }

    /**
     * Sends the detach operation straight to the RVG's first RLINK with an empty property set. The
     * RVG must have at least one RLINK, or elementAt(0) throws.
     */
    void localDetach(IData obj)
	{
		try
                {
		   	ISISOperation isisop = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_REP, VVROpCode.VVR_CONTROL_MN_REP_DETACH);
			Bug.log(this, "After Major & Minor Code");

			CERVGObject vvgObj = new CERVGObject(obj);
			Vector rlinks = new Vector();
			vvgObj.getRlink(rlinks);
			IData rlinkObj = (IData)rlinks.elementAt(0);

			isisop.setOperationValue("ObjectId", rlinkObj.getId());
			Bug.log(this, "Setting Object Id");

			isisop.setOperationValue("InterfaceId", (GUID)rlinkObj.queryInterfaces().elementAt(0));

			Bug.log(this, "Setting GUID");

			vrts.ob.ci.dom.PropertySet allprop = new vrts.ob.ci.dom.PropertySet();
			isisop.setOperationValue("InputPropertySet",allprop);
			Bug.log(this, "Setting Property Set");
	
  			OperationResponse opresp = rlinkObj.callDispatch (isisop);
			Bug.log(this, "After Dispatch");

			if (opresp.isOperationSuccess())
			{	   
				Bug.log(this, "Sucess in Dettaching Secondary");
			}
		}       
		catch (XError err)
		{
			ErrorUtil.displayErrorMessage(ErrorUtil.getHostName(err), err);
		}
    }
}
