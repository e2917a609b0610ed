/*
 * Menu action that opens the RDS creation wizard for the object it was built with. The label and
 * icon are set once at construction, and the action is never disabled.
 */
package vrts.vvr.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import vrts.ob.ci.dom.IData;
import vrts.vvr.ce.VVRCommon;
import vrts.vvr.ce.VVRImages;
import vrts.vvr.ce.gui.wizard.RDSCreateWizard;

public class RDSCreateAction extends AbstractAction
{
	private vrts.ob.ci.dom.IData obj;
	public RDSCreateAction(IData obj)
	{
		super("");
		this.obj = obj;
		super.putValue(Action.NAME, VVRCommon.resource.getText("MENU_CREATE_RDS"));
		super.putValue(Action.SMALL_ICON, VVRImages.RDS_CREATION);
	}
	
	/**
	* Opens the RDS creation wizard.
	* @param ae ActionEvent.
	* @see ActionEvent.
	*/
	public void actionPerformed(ActionEvent ae)
	{
		// A new wizard is created on every invocation rather than kept in a field, and obj is
		// passed through as its context object.
		RDSCreateWizard wiz = new RDSCreateWizard(VVRCommon.resource.getText("RDSCREATE_WIZ_TITLE"), true, obj);
		wiz.setVisible(true);
	}
}
