/*
 * Menu action that removes one or more selected volumes from their RVGs after a single
 * confirmation. The constructor looks only at the first selected volume and sets the label and
 * icon when that volume is not an SRL. actionPerformed calls removeVolume for each volume in
 * selection order, with a one-second pause between requests. removeVolume sends each volume either
 * as an RDS-wide delete request or as a dissociate request on its own RVG. Both paths send the
 * volume name under DATA_VOLUME_NAMES and show an XError in a dialog, after which the loop moves
 * on to the next volume.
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
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.ce.util.ErrorUtil;
import vrts.vvr.utils.objects.CERDSObject;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.objects.CERVObject;
import vrts.vvr.utils.VVROpCode;

public class RemoveVolumeAction extends AbstractAction
{
	private IData obj;
	private Vector objects;
	/**
	 * objects must hold at least one IData volume, because element 0 is read without a size check.
	 */
	public RemoveVolumeAction(Vector objects)
	{
		super("");
		this.objects=objects;
		IData volObj = (IData)objects.elementAt(0);
		CERVObject ver = new CERVObject(volObj);
		// For an SRL no name or icon is set, so the action keeps the empty label passed to super.
		if(!ver.IsSRL())
		{
			IData rvgObj = ver.getRVG();
			CERVGObject cervg =new CERVGObject(rvgObj);
			super.putValue(Action.NAME, VVRCommon.resource.getText("MENU_REMOVE_VOLUME"));
			super.putValue(Action.SMALL_ICON, VVRImages.VOL_REMOVE);
		}
	}
	public void actionPerformed(ActionEvent ae)
	{
		JFrame parent = (JFrame)Environment.getParentFrame();
		boolean yes=false;
		yes = JOptionPane.showConfirmDialog(parent,
											VVRCommon.resource.getText("REMVOL_CONFIRM_MSG"),
											VVRCommon.resource.getText("REMVOL_CONFIRM_TITLE"), 
											JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
		
		if(yes)
		{

			parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			removeVolume((IData)objects.elementAt(0));
			parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			// Volumes after the first are sent one per second, and the sleep runs on the calling
			// thread; for example, three volumes give two one-second pauses on top of the three
			// requests.
			for(int i=1;i<objects.size();i++)
			{
				parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				try
				{
					Thread.currentThread().sleep(1000);
				}catch(Exception e){}
				removeVolume((IData)objects.elementAt(i));
				parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
			parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
	// A volume of an RVG that belongs to an RDS with a counterpart is removed through the RDS
	private void removeVolume(IData obj)
	{
		CERVObject ver= new CERVObject(obj);
		IData rvg = ver.getRVG();
		CERVGObject cervg= new CERVGObject(rvg);
		// A secondary is removed through the RDS only when it knows its primary; if getPrimary
		// returns null, it dissociates locally. A primary goes through the RDS when it has at
		// least one secondary, so a primary with zero secondaries dissociates locally.
		if(!cervg.IsPrimary())
		{
			if(cervg.getPrimary()==null)
			{
				removeVolumeLocally(obj);
			}else
			{
				removeVolumeForRDS(obj);
			}
		}else
		{
			Vector secondaries = new Vector();
			int number = cervg.getSecondaries(secondaries);
			if(number>0)
			{
				removeVolumeForRDS(obj);
			}else
			{
				removeVolumeLocally(obj);
			}

		}
	}
	void removeVolumeForRDS(IData obj)
	{
		try
		{
			Bug.log(this, "Removing Volume for RDS");
			// This request goes to the RDS reached from the volume's RVG, not to the RVG, and uses
			// the RDS delete-volume codes.
			ISISOperation op = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_RDS, VVROpCode.VVR_CONTROL_MN_RDS_DEL_VOL);
			Bug.log(this, "After Major & Minor Code");
			CERVObject ver= new CERVObject(obj);
			CERVGObject cervg =new CERVGObject(ver.getRVG());
			IData rds = cervg.getRDS();
			CERDSObject cards=new CERDSObject(rds);
			op.setOperationValue("ObjectId", rds.getId());
			Bug.log(this, "Setting Object Id");
			op.setOperationValue("InterfaceId", (GUID)rds.queryInterfaces().elementAt(0));
			Bug.log(this, "Setting GUID");
			PropertySet inProp = new PropertySet();
			Property prop =new Property();
			prop.setKey("DATA_VOLUME_NAMES");
			prop.setPropertyType(7);
			// Each request names a single volume, so several selected volumes lead to several
			// requests from actionPerformed.
			prop.setValue(new UnicodeString(ver.getName()));
			inProp.insert(prop);
			op.setOperationValue("InputPropertySet", inProp);
			Bug.log(this, "Setting Property Set");
			OperationResponse resp = rds.callDispatch(op);
			Bug.log(this, "After Dispatch");
			if(resp.isOperationSuccess())
			{
				Bug.log(this, "Sucess in Removing Volume");
			}
		}catch(XError e)
		{
			ErrorUtil.displayErrorMessage(ErrorUtil.getHostName(e), e);
		}
	}
	void removeVolumeLocally(IData obj)
	{
		try
		{
			Bug.log(this, "Removing Volume Locally");
			ISISOperation op = new ISISOperation(VVROpCode.VVR_CONTROL_MJ_RVG, VVROpCode.VVR_CONTROL_MN_RVG_VOL_DISSOC);
			Bug.log(this, "After Major & Minor Code");
			CERVObject ver= new CERVObject(obj);
			IData rvg = ver.getRVG();
			CERVGObject cervg =new CERVGObject(rvg);
			// Here the target is the volume's own RVG, addressed by its id and first interface
			// GUID, with the RVG dissociate codes.
			op.setOperationValue("ObjectId", cervg.getId());
			Bug.log(this, "Setting Object Id");
			op.setOperationValue("InterfaceId", (GUID)rvg.queryInterfaces().elementAt(0));
			Bug.log(this, "Setting GUID");
			PropertySet inProp = new PropertySet();
			Bug.log(this, ver.getName());
			Property prop =new Property();
			prop.setKey("DATA_VOLUME_NAMES");
			prop.setPropertyType(7);
			prop.setValue(new UnicodeString(ver.getName()));
			inProp.insert(prop);
			op.setOperationValue("InputPropertySet", inProp);
			Bug.log(this, "Setting Property Set");
			OperationResponse resp = rvg.callDispatch(op);
			Bug.log(this, "After Dispatch");
			if(resp.isOperationSuccess())
			{
				Bug.log(this, "Sucess in Removing Volume");
			}
		}catch(XError e)
		{
			ErrorUtil.displayErrorMessage(ErrorUtil.getHostName(e), e);
		}
	}
}
