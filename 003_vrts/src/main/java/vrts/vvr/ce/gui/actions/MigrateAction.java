/*
 * Opens the migrate dialog for the RDS that owns the given RVG; the action starts disabled when
 * that RVG reports no secondaries.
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
import vrts.vvr.ce.gui.dialogs.MigrateDialog;
import vrts.vvr.utils.objects.CERVGObject;

public class MigrateAction extends AbstractAction {
    private IData obj;

    public MigrateAction(IData obj) {
	super("");
	CERVGObject cervg = new CERVGObject(obj);
	// The field keeps the RDS rather than the RVG passed in, so the dialog receives the RDS.
	this.obj = cervg.getRDS(); // Send the RDS object
        
	putValue(Action.NAME, VVRCommon.resource.getText("MENU_MIGRATE")); //menu and button text
	putValue(Action.SMALL_ICON, VVRImages.RVG_MIGRATE);

	// Make this menu item enable only when there is atleast one secondary
	Vector sec = new Vector();
	int numOfSec = cervg.getSecondaries(sec);
	// The enabled state is set once here and is not checked again when the action fires.
	if(numOfSec == 0)
	    this.setEnabled(false);
    }

    public void actionPerformed(ActionEvent evt) {
	JFrame parentFrame =  (JFrame)Environment.getParentFrame();
	MigrateDialog dlg = new MigrateDialog(parentFrame, obj);
	// A null argument centres the dialog on the screen.
	dlg.setLocationRelativeTo(null);
	dlg.setVisible(true);
    }
}
