/*
 * Swing menu action that keeps the first selected object and, when fired, builds an add-volume
 * wizard for it with a localized title and shows it.
 */
package vrts.vvr.ce.gui.actions;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;

import vrts.ob.ci.dom.IData;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.ce.gui.wizard.AddVolWizard;

/**
 * AddVolumeAction adds the volume to RVG
 * 
 */

public class AddVolumeAction extends AbstractAction
{
	private IData obj = null;
	public AddVolumeAction(Vector objs)
	{
		super("");
		// Only the first selected object is used, and an empty Vector makes elementAt(0) throw
		// here.
		obj = (IData)objs.elementAt(0);
		putValue(Action.NAME, VVRCommon.resource.getText("MENU_ADD_VOLUME"));
		putValue(Action.SMALL_ICON, VVRImages.ADD_VOLUME);
	}

	public void actionPerformed(ActionEvent e)
	{
		Component dlg = new AddVolWizard(VVRCommon.resource.getText("ADDVOL_WIZ_TITLE"), true, obj);
		dlg.setVisible(true);
	}
}
