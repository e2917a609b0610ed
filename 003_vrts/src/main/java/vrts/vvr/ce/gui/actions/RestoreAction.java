/*
 * Menu action that opens the restore dialog for the first RLINK of the first selected RVG. The
 * constructor stores that RLINK. The action stays enabled only when the RVG has an RLINK, that
 * RLINK is non-null, and its state equals 2048; in every other case it is disabled.
 * actionPerformed passes the stored RLINK, not the RVG, to RestoreDialog, which is centred on the
 * screen.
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
import vrts.vvr.ce.gui.dialogs.RestoreDialog;
import vrts.vvr.utils.objects.CERLINKObject;
import vrts.vvr.utils.objects.CERVGObject;

public class RestoreAction extends AbstractAction
{
	private vrts.ob.ci.dom.IData obj;
	private IData rlink;
	public RestoreAction(Vector objects)
	{
		super("");
		this.obj=(IData)objects.elementAt(0);
		super.putValue(Action.NAME, VVRCommon.resource.getText("MENU_RESTORE"));
		super.putValue(Action.SMALL_ICON,VVRImages.RVG_STOP);
		CERVGObject cervg = new CERVGObject(obj);
		Vector rlinks=new Vector();
		int numRlinks = cervg.getRlink(rlinks);
		if(numRlinks > 0)
		{
			rlink = (IData)rlinks.elementAt(0);
			if(rlink != null)
			{
				CERLINKObject rlnk = new CERLINKObject(rlink);
				if(rlnk.getState() != 2048)
					this.setEnabled(false);
			}else
			{
				this.setEnabled(false);
			}
		}
		else
		{
			this.setEnabled(false);
		}
	}
	public void actionPerformed(ActionEvent ae)
	{
			JFrame parent = (JFrame)Environment.getParentFrame();
			RestoreDialog restoreDlg = new RestoreDialog(parent, rlink);
            restoreDlg.setLocationRelativeTo(null);
			restoreDlg.setVisible(true);
		
	}  
}
