/*
 * An action whose label is supplied by the caller; when triggered, it opens a partition-creation
 * wizard for its object.
 */
package vrts.winext.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.winext.ce.gui.wizards.CreatePartitionWizard;

public class CreatePartitionAction extends AbstractAction {
	private IData obj;
	public CreatePartitionAction(IData obj,ImageIcon icon, String title) {
	      	super(title);
		this.obj = obj;
	}
	public CreatePartitionAction(IData obj, String title) {
	      	super(title);
		this.obj = obj;
	}

	public void actionPerformed(ActionEvent ae) {
		// A new wizard instance is built on every trigger.
		CreatePartitionWizard cpw = new CreatePartitionWizard(obj);
		cpw.setVisible(true);
	}

	

}
