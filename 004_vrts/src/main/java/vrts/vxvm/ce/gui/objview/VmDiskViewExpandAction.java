/*
 * The expand counterpart of the collapse action: it marks the disks in the target's disk view as
 * expanded, where the target is a view, a disk frame or a component inside a view. The toolbar
 * label replaces the menu label as the action's NAME. The target shows a wait cursor during the
 * call when it is a dialog or a frame.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

public class VmDiskViewExpandAction 
extends AbstractAction 
implements ActionListener {
    
    private Component component;

    public VmDiskViewExpandAction(Component c, VmObjectSelection selection) {
	super(VxVmCommon.resource.getText("VmDiskViewExpandAction_MENU_ITEM"));
 	this.component = c;
        putValue(AbstractAction.NAME,
		 VxVmCommon.resource.getText("VmDiskViewExpandAction_TOOLBAR_BUTTON"));
	putValue(AbstractAction.SHORT_DESCRIPTION,
		 VxVmCommon.resource.getText("VmDiskViewExpandAction_TOOLTIP"));
    
	ImageIcon icon = VxVmImages.EXPAND_DISK;
        icon.setDescription("Expand all disks");
	putValue(AbstractAction.SMALL_ICON, icon);
    }

    public void actionPerformed(ActionEvent e) {
	if ( component instanceof VDialog ) {
	    ((VDialog)component).setWaitCursor(true);
	}
	else if ( component instanceof VBaseFrame ) {
	    ((VBaseFrame)component).setWaitCursor(true);
	}
	if ( component instanceof VmDiskView ) {
	    ((VmDiskView)component).setDiskExpanded(true); 
	}
	// A frame forwards to its panel; any other component is resolved to its enclosing VmDiskView,
	// and nothing happens if it has none.
	if (component instanceof VmDiskFrame ) {
	    ((VmDiskFrame)component).setDiskExpanded(true); 
	} else {
	    VmDiskView vdv = null;	    
	    vdv = vrts.vxvm.ce.gui.objview.VmDiskView.getVmDiskViewParent(component);
	    // the parent is a vmdiskview so we can expand the disks 
	    if ( vdv != null ) {
		vdv.setDiskExpanded(true); 
	    }
	}

	if ( component instanceof VDialog) {
	    ((VDialog)component).setWaitCursor(false);
	}
	else if ( component instanceof VBaseFrame ) {
	    ((VBaseFrame)component).setWaitCursor(false);
	}
    }
}
