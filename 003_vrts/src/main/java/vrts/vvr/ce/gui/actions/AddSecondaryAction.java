/*
 * Swing menu action that keeps the first selected object and, when fired, builds an add-secondary
 * wizard for it with a title from the resource bundle and shows it.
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
import vrts.vvr.ce.gui.wizard.AddSecWizard;

/**
 * AddSecondaryAction adds the secondary 
 * 
 */

public class AddSecondaryAction extends AbstractAction
{
	private IData obj = null;
	
	public AddSecondaryAction(Vector objs)
	{
		super("");
		// The Vector must hold at least one element, because elementAt(0) throws on an empty one;
		// any further selected objects are ignored.
		obj = (IData)objs.elementAt(0);
		putValue(Action.NAME, VVRCommon.resource.getText("MENU_ADD_SECONDARY"));
		putValue(Action.SMALL_ICON, VVRImages.ADD_SECONDARY);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		Component dlg = new AddSecWizard(VVRCommon.resource.getText("ADDSEC_WIZ_TITLE"), true, obj);
		dlg.setVisible(true);

	}
}
