/*
 * Swing menu action that either adds or removes a DCM log on the volumes behind the selected
 * objects. The constructor counts how many selected objects already have a DCM and uses that count
 * to pick the label and icon and to decide whether the action is enabled. actionPerformed compares
 * the same count with the selection size to choose the branch, asks for confirmation, and then
 * sends one add or remove operation per volume. Each operation is built with a major and minor VM
 * code, an object id, an interface id and an input property set, and is dispatched on the volume
 * object.
 */
package vrts.vvr.ce.gui.actions;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Window;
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
import vrts.vvr.ce.util.ErrorUtil;
import vrts.vvr.utils.objects.CERLINKObject;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.objects.CERVObject;
import vrts.vvr.utils.objects.VmVolume;
import vrts.vvr.utils.VMOpCode;

/**
 * Associates/dissociates DCM
 */

public class   AssocandDissocDCMAction extends AbstractAction
{
	/**
	 * Holds the whole selection, not just its first element, because every selected volume is
	 * processed.
	 */
	private	Vector obj = null;
	/**
	 * Number of selected objects whose IsDCM() is true; a value equal to the selection size means
	 * dissociate, and any other value means associate.
	 */
	private int dcmflag = 0;

	public AssocandDissocDCMAction(Vector objs)
	{
		super("");
		obj = objs;
		IData vObj = null;
		for (int i = 0; i < obj.size(); i++)
		{
			vObj = (IData)obj.elementAt(i);
			CERVObject vvObj = new CERVObject(vObj);
			if (vvObj.IsDCM())
					dcmflag++;
		}
		// All DCM gives dissociate, none gives associate, and a mix is disabled. For example, 3
		// selected with 2 DCMs gives dcmflag 2, which matches neither 3 nor 0, so the action is
		// disabled.
		if (dcmflag == objs.size())
		{
			putValue(Action.NAME, VVRCommon.resource.getText("MENU_DISSOC_DCM"));
			putValue(Action.SMALL_ICON, VVRImages.DCM_DISSOC);
	   	}
		else if (dcmflag == 0)
		{
			putValue(Action.NAME, VVRCommon.resource.getText("MENU_ASSOC_DCM"));
			putValue(Action.SMALL_ICON, VVRImages.DCM_ASSOC);
		}
		else 
		{
			putValue(Action.NAME, VVRCommon.resource.getText("MENU_DISSOC_DCM"));
			putValue(Action.SMALL_ICON, VVRImages.DCM_DISSOC);
			setEnabled(false);
		}

		// Any object without a VM volume disables the action and returns, which skips the SRL
		// check below.
		for (int i = 0; i < obj.size(); i++)
		{
			vObj = (IData)obj.elementAt(i);

			CERVObject vvObj = new CERVObject(vObj);
			IData volobj = vvObj.getVMVolume();
			if (volobj == null)
			{
				setEnabled(false);
				return;
			}
		}

		// This applies only to dissociate. If the first object's RVG is not primary, the action
		// stays enabled; otherwise an SRL protection state of 7 on any object's RVG disables it.
		if (dcmflag == objs.size())
		{
			IData	rvgdata = null;
			vObj = (IData)obj.elementAt(0);
			CERVObject vvObj = new CERVObject(vObj);
			CERVGObject vvgObj = null;

			rvgdata = vvObj.getRVG();
			vvgObj = new CERVGObject(rvgdata);
			if(!vvgObj.IsPrimary())
			{
				return;
			}
			for (int i = 0; i < obj.size(); i++)
			{
				vObj = (IData)obj.elementAt(i);
				if(isSRLProtDCM(vObj))
				{
					setEnabled(false);
					return;
				}
			}
		}
		return;
  	}

	public void actionPerformed(ActionEvent e)
  	{
		Window frameObj = (JFrame)Environment.getParentFrame();
		// This must match the constructor's test so that the confirmed operation agrees with the
		// label shown.
		if (dcmflag == obj.size())
		{
			int retVal = JOptionPane.showConfirmDialog(
                frameObj,
                VVRCommon.resource.getText("DISSOC_CONFIRM_MSG"),
                VVRCommon.resource.getText("DISSOC_CONFIRM_TITLE"),
                JOptionPane.YES_NO_OPTION
            );
           	if (retVal == JOptionPane.YES_OPTION)    // yes
            {
				
				// The wait cursor is set and reset around each volume, not around the whole loop.
				for (int i = 0; i < obj.size(); i++)
				{
					IData vObj = (IData)obj.elementAt(i);
			    	CERVObject vvObj = new CERVObject(vObj);
					IData volobj = vvObj.getVMVolume();
					if (volobj != null)
					{
						frameObj.setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));
						new VmVolume(volobj);
						removeDCMLog(volobj);
						frameObj.setCursor(Cursor.getPredefinedCursor(Frame.DEFAULT_CURSOR));
					}
				}
			}
		}
		else
		{
			// This branch is reached both for the no-DCM case and for a mixed selection; the mixed
			// case is disabled in the constructor.
			int retVal1 = JOptionPane.showConfirmDialog(
            	frameObj,
            	VVRCommon.resource.getText("ASSOC_CONFIRM_MSG"),
                VVRCommon.resource.getText("ASSOC_CONFIRM_TITLE"),
                JOptionPane.YES_NO_OPTION
            );
            if (retVal1 == JOptionPane.YES_OPTION)    // yes
            {
				for (int i = 0; i < obj.size(); i++)
				{
					IData vObj = (IData)obj.elementAt(i);
					CERVObject vvObj = new CERVObject(vObj);
					IData volobj = vvObj.getVMVolume();
					if (volobj != null)
					{
						frameObj.setCursor(Cursor.getPredefinedCursor(Frame.WAIT_CURSOR));
						addDCMLog(volobj);
						frameObj.setCursor(Cursor.getPredefinedCursor(Frame.DEFAULT_CURSOR));
					}	
				}
			}
		}
	}

	/**
	 * getRlink fills the Vector and returns its count. Null entries are skipped, and the method
	 * returns true at the first RLINK whose getSRLProt() equals 7.
	 */
	private boolean isSRLProtDCM(IData vObj)
	{
		java.util.Vector rlinks = new java.util.Vector();
		int i = 0;
		IData ob = null;

		CERVObject vvObj = new CERVObject(vObj);
		CERVGObject vgObj = new CERVGObject(vvObj.getRVG());
		int num = vgObj.getRlink(rlinks);
		for (i = 0; i < num; i++) 
		{
			ob = (IData)rlinks.elementAt(i);
			if (ob == null)
				continue;
			CERLINKObject rlinkObj = new CERLINKObject(ob);
			int state = rlinkObj.getSRLProt();
			if(state == 7)

				return true;
		}

		return false;
	}

	/**
	 * Sends the add-DCM operation with a single "logtype" property of Uint32 value 3 and property
	 * type 3. The response only decides which log line is written, and an XError is shown with an
	 * empty host string.
	 */
	void addDCMLog(IData obj)
	{
		try
		{
			ISISOperation isisop = new ISISOperation (VMOpCode.VM_CONTROL_MJ_VMOBJECT, VMOpCode.VM_CONTROL_MN_VOL_ADDDCM);
	     
			isisop.setOperationValue("ObjectId", obj.getId());
			obj.queryInterfaces();

			GUID tempguid = null;
			// A failure to build the GUID is only logged, so InterfaceId is then set to null.
			try
			{
				tempguid = new GUID (VMOpCode.VXVM_VOLUME_INTERFACE);
			}
			catch (Exception ef)
			{
				Bug.log(this, "Exception in getting interface ID" + ef.toString());
			} 

			isisop.setOperationValue("InterfaceId", tempguid);

			vrts.ob.ci.dom.PropertySet allprop = new vrts.ob.ci.dom.PropertySet();

			vrts.ob.ci.dom.Property prop = new vrts.ob.ci.dom.Property();
			prop.setKey("logtype");
			vrts.ob.ci.lang.dom.Uint32 val = new vrts.ob.ci.lang.dom.Uint32
			(3);
			prop.setPropertyType(3);
			prop.setValue(val);
			allprop.insert(prop);

			isisop.setOperationValue("InputPropertySet",allprop);

			OperationResponse opresp = obj.callDispatch (isisop);
			if (opresp.isOperationSuccess())
			{
				Bug.log(this,"Sucess in Adding DCM");
			}
			else
			{
				Bug.log(this,"failed in Adding DCM");
			} 
		}
	 catch (XError err)
		{
			ErrorUtil.displayErrorMessage(new String(), err);
        }
	}

	/**
	 * Same sequence as addDCMLog but with the remove code and an empty property set; only a
	 * success is logged.
	 */
	void removeDCMLog(IData obj)
	{
		try
		{
			ISISOperation isisop = new ISISOperation (VMOpCode.VM_CONTROL_MJ_VMOBJECT, VMOpCode.VM_CONTROL_MN_VOL_REMOVEDCM);
	     
			isisop.setOperationValue("ObjectId", obj.getId());
			obj.queryInterfaces();

			GUID tempguid = null;
			try 
			{
				tempguid = new GUID (VMOpCode.VXVM_VOLUME_INTERFACE);
			}	
			catch (Exception ef)
			{
				Bug.log(this, "Exception in getting interface ID" + ef.toString());
			} 

			isisop.setOperationValue("InterfaceId", tempguid);

			vrts.ob.ci.dom.PropertySet allprop = new vrts.ob.ci.dom.PropertySet();

			isisop.setOperationValue("InputPropertySet",allprop);

			OperationResponse opresp = obj.callDispatch (isisop);
			if (opresp.isOperationSuccess())
			{	      
				Bug.log(this,"Sucess in Removing DCM");
			}      
		}      
		catch (XError err)
		{      
			ErrorUtil.displayErrorMessage(new String(""), err);
        }      
	}
}
