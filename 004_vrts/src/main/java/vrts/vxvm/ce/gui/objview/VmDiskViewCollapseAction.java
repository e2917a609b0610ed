/*
 * An action that collapses the disks in a disk view. Its target is given at construction and may
 * be the view, the disk frame, or any component inside a view. The menu label passed to super is
 * then replaced as NAME by the toolbar label. While the action runs, the target shows a wait
 * cursor if it is a dialog or a frame.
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

public class VmDiskViewCollapseAction 
extends AbstractAction 
implements ActionListener {
    private Component component;

    public VmDiskViewCollapseAction(Component c, VmObjectSelection selection) {
	super(VxVmCommon.resource.getText("VmDiskViewCollapseAction_MENU_ITEM"));
 	this.component = c;
 
	putValue(AbstractAction.NAME,
		 VxVmCommon.resource.getText("VmDiskViewCollapseAction_TOOLBAR_BUTTON"));
	putValue(AbstractAction.SHORT_DESCRIPTION,
		 VxVmCommon.resource.getText("VmDiskViewCollapseAction_TOOLTIP"));
	ImageIcon icon = VxVmImages.COLLAPSE_DISK;
        icon.setDescription("Collapse all disks");
	putValue(AbstractAction.SMALL_ICON, icon);
    }

    public void actionPerformed(ActionEvent e) {
	if ( component instanceof VDialog ) {
	    ((VDialog)component).setWaitCursor(true);
        } else if ( component instanceof VBaseFrame )
        {
	    ((VBaseFrame)component).setWaitCursor(true);
        } 
        
        // Direct targets are handled first; any other component is resolved to its enclosing
        // VmDiskView, and nothing happens if there is none.
        if ( component instanceof VmDiskView ) {
	    ((VmDiskView)component).setDiskExpanded(false); 
	} else if (component instanceof VmDiskFrame ) {
	    ((VmDiskFrame)component).setDiskExpanded(false); 
	} else
        {
	    VmDiskView vdv = null;	    
	    vdv = VmDiskView.getVmDiskViewParent(component);
	    // the parent is a vmdiskview so we can collapse the disks 
	    if ( vdv != null ) {
		vdv.setDiskExpanded(false);
	    }
	}

	
 
	if ( component instanceof VDialog ) {
	    ((VDialog)component).setWaitCursor(false);
	} else if ( component instanceof VBaseFrame )
        {
	    ((VBaseFrame)component).setWaitCursor(false);
	}
    }
}
