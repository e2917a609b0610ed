/*
 * An action labelled with a fixed, untranslated string that starts an external command when
 * triggered.
 */
package vrts.winext.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.util.Bug;

public class EnableAction extends AbstractAction {
	private IData object;
	public EnableAction(IData object,ImageIcon icon) {
	      	super("E-Enable...");
		this.object = object;
	}


	public EnableAction(IData object) {
      	super("E-Enable...");
		this.object = object;
	}

	public void actionPerformed(ActionEvent ae) {
	try {
	    // Runtime.exec runs the command CallNavigator, and if it cannot start, the error is only
	    // logged and the user sees nothing.
	    Runtime.getRuntime().exec(new String("CallNavigator"));
	    }
	catch (Exception ex) {
	    Bug.log(this, "Failed to launch SupportNOw");
	    Bug.log(ex);
	    }
	}
}
