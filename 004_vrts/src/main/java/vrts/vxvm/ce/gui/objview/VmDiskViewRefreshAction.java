package vrts.vxvm.ce.gui.objview;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

/**
 * Reads the shown disks again from the server and redraws the disk view that owns the given
 * component, which may be the disk frame or a component inside a view.
 */
public class VmDiskViewRefreshAction 
extends AbstractAction 
implements ActionListener {
    
    private Component component;

    public VmDiskViewRefreshAction(Component c, VmObjectSelection selection) {
	super(VxVmCommon.resource.getText("VmDiskViewREFRESH_VIEW_ID"));
	this.component = c;
    }

    public void actionPerformed(ActionEvent e) {
	if ( component instanceof VBaseFrame ) {
	    ((VBaseFrame)component).setWaitCursor(true);
	}
	if ( component instanceof VmDiskFrame ) {
	    ((VmDiskFrame)component).refreshView();
	} else {
	    VmDiskView vdv = VmDiskView.getVmDiskViewParent(component);
	    if ( vdv != null ) {
		vdv.refreshView();
	    }
	}
	if ( component instanceof VBaseFrame ) {
	    ((VBaseFrame)component).setWaitCursor(false);
	}
    }
}
