/*
 * Swing menu action that opens the associate-SRL dialog for the first selected RVG. The
 * constructor disables it when the RVG already names an SRL or when no disk-group data is found
 * for the RVG's host.
 */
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
import vrts.vvr.ce.gui.dialogs.AssociateSRLDialog;
import vrts.vvr.utils.objects.CERVGObject;

/**
 * AssociateSRLAction associates the SRL (volume) with RVG
 * 
 */

public class AssociateSRLAction extends AbstractAction
{
	private IData obj = null;
	
	public AssociateSRLAction(Vector objs)
	{
		super("");
		obj = (IData)objs.elementAt(0);
		CERVGObject vvgObj = new CERVGObject(obj);
		putValue(Action.NAME, VVRCommon.resource.getText("MENU_ASSOC_SRL"));
		putValue(Action.SMALL_ICON,	VVRImages.SRL_ASSOC);
		// A non-empty SRL name means an SRL is already associated, so there is nothing to
		// associate.
		if (vvgObj.getSRLName().length() > 0)
		{
			setEnabled(false);
			return;
		}
		String h = vvgObj.getHost();
		// Disk-group data is looked up by the RVG's own host; a null result disables the action.
		IData dgobj = vvgObj.getDGData(h);
		if (dgobj == null)
		{
				setEnabled(false);
				return;
		}
	}
	
	public void actionPerformed(ActionEvent e)
	{
		JFrame frameObj = (JFrame)Environment.getParentFrame();
		
		AssociateSRLDialog dlg = new AssociateSRLDialog(frameObj, obj);
		dlg.setLocationRelativeTo(null);
		dlg.setVisible(true);
	}
}
