/*
 * A menu action that asks for a yes/no confirmation and then calls breakFTmirror on the volume it
 * was built for.
 */
package vrts.winext.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFrame;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.exceptions.InvalidTypeException;
import vrts.winext.ce.WinExtCommon;
import vrts.winext.util.objects.WinExtObjectFactory;
import vrts.winext.util.objects.WinExtVolume;

public class BreakFtMirrorAction extends AbstractAction {
	private IData object;
	public BreakFtMirrorAction(IData object,ImageIcon icon) {
	      	super(WinExtCommon.resource.getText("REMOVE_MIRROR_ID"));
		this.object = object;
	}
	public BreakFtMirrorAction(IData object) {
	      	super(WinExtCommon.resource.getText("REMOVE_MIRROR_ID"));
		this.object = object;
	}

	public void actionPerformed(ActionEvent ae) {
		// The parent frame must be a JFrame, or this cast throws ClassCastException.
		JFrame parentFrame = (JFrame)Environment.getParentFrame();
		
		int answer = VOptionPane.showConfirmationDialog(parentFrame,WinExtCommon.resource.getText("CONFIRM_ID"),WinExtCommon.resource.getText("REMOVE_MIRROR_MSG_ID"),false, false);
		// Any answer other than YES_ANSWER ends the action with no change.
		if(answer ==VOptionPane.YES_ANSWER) {
			try
			{
				// Both a wrapping failure and an XError from the break are swallowed, so no error
				// is reported here.
				WinExtVolume vol = WinExtObjectFactory.createVolume(object);
				vol.breakFTmirror();
			}catch (InvalidTypeException e) {
			}catch(XError xe){}
		}

	}

	

}
