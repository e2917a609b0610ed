package vrts.vxvm.ce.gui.objview;

import java.awt.BorderLayout;

import javax.swing.SwingConstants;

import vrts.common.util.VOrientation;
import vrts.onegui.vm.widgets.VForm;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

/**
 * Form of the disk view frame: the disk view's tool bar at the top; the frame puts the disk view
 * itself in the center.
 */
public class DiskForm extends VForm {

    private VmDiskToolbar toolbar;

    public DiskForm(VmDiskFrame frame, VmDiskView view, VmObjectSelection selection) {
	super();
	toolbar = new VmDiskToolbar(frame, selection, new VOrientation(SwingConstants.HORIZONTAL));
	add(toolbar, BorderLayout.NORTH);
    }

    public void cleanup() {
	if (toolbar != null) {
	    toolbar.cleanup();
	    toolbar = null;
	}
	super.cleanup();
    }
}
