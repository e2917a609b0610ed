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
import vrts.vvr.ce.gui.dialogs.RenameDlg;

/**
* This is the action class refrenced when we have select the the Rename option on the RVG Object.
*/
public class RenameAction extends AbstractAction
{
	private vrts.ob.ci.dom.IData obj;
	/**
	* Constructor
	* @param objects Vector.
	* @see java.util.Vector.
	*/
	public RenameAction(Vector objects)
	{
		super("");
		this.obj=(IData)objects.elementAt(0);
		// Name and icon are set only for a single selection; with several objects selected the
		// item keeps an empty name.
		if(objects.size()==1)
		{
			super.putValue(Action.NAME, VVRCommon.resource.getText("MENU_RENAME"));
			super.putValue(Action.SMALL_ICON,VVRImages.RENAME);
		}
		// The constructor always disables the action, whatever the selection. actionPerformed
		// renames only the first selected object.
		this.setEnabled(false);
	}
	/**
	* Opens the rename dialog.
	* @param ae ActionEvent.
	* @see ActionEvent.
	*/
	public void actionPerformed(ActionEvent ae)
	{
		
		JFrame parent = (JFrame)Environment.getParentFrame();
		RenameDlg renDlg = new RenameDlg(parent, obj);
		renDlg.setVisible(true);
	}  
}
