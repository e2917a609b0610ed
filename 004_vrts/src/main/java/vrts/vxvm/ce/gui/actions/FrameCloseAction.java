package vrts.vxvm.ce.gui.actions;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;

import vrts.vxvm.ce.VxVmCommon;

/**
 * The Close item of a window's File menu: closes the window the same way as its close box, so
 * the window's own closing handler runs.
 */
public class FrameCloseAction extends AbstractAction {

	private Window window;

	public FrameCloseAction(Window window) {
		super(VxVmCommon.resource.getText("CLOSE"));
		this.window = window;
	}

	public void actionPerformed(ActionEvent ae) {
		window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
	}
}
