package vrts.vvr.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.core.Environment;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.ce.gui.dialogs.ChangeRepSetDialog;
import vrts.vvr.utils.objects.CERVGObject;

/** 
 * ChangeRepSettingsAction opens the dialog to change
 * the replication settings of an RVG
 *
 */

public class ChangeRepSettingsAction extends AbstractAction
{
	private IData obj;
	IData	primRLink = null;
	IData	secRLink = null;

	/**
	 * An empty Vector returns before the name and icon are set, and the action stays enabled. An
	 * RVG with no RLINKs is disabled.
	 */
	public ChangeRepSettingsAction(Vector objs)
	{
		super("");

		if (objs.size() <= 0)
		{
			return;
		}
		obj = (IData)objs.elementAt(0);

		CERVGObject vvgObj = new CERVGObject(obj);
		primRLink = vvgObj.getPrimaryRlinkforSecRVG();
		Vector rlinks = new Vector();
		int num = vvgObj.getRlink(rlinks);
		if (num > 0)
		{
			secRLink = (IData)rlinks.elementAt(0);
		}
		else
		{
       		setEnabled(false);
		}
		putValue(Action.NAME, VVRCommon.resource.getText("MENU_CHG_REPSET"));
		putValue(Action.SMALL_ICON, VVRImages.RLINK_REPSET);
		// Only the primary RLINK may be null when it reaches the dialog.
		if (primRLink == null && secRLink == null)
		{
			setEnabled(false);
		}
	}

	public void actionPerformed(ActionEvent e)
  	{
		JFrame frameObj = (JFrame)Environment.getParentFrame();
	
		ChangeRepSetDialog dlg = new ChangeRepSetDialog(frameObj, primRLink, secRLink);
		dlg.setLocationRelativeTo(null);
		dlg.setVisible(true);
	}
}
