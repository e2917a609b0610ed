package vrts.fs.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.fs.ce.FSCommon;
import vrts.ob.ci.dom.IData;

/**
 * Menu action for the target object; its label comes from the Assign_Volume_Label_ID resource key.
 */
public class AssignVolumeLabelAction extends AbstractAction {
	private IData obj;

	public AssignVolumeLabelAction(IData obj, ImageIcon icon) {
		super(FSCommon.resource.getText("Assign_Volume_Label_ID"));
		this.obj = obj;
	}

	public AssignVolumeLabelAction(IData obj) {
		super(FSCommon.resource.getText("Assign_Volume_Label_ID"));
		this.obj = obj;
	}

	public void actionPerformed(ActionEvent e) {
	}
}
