/*
 * A Swing action that calls setDiskExpanded(true) on a VoldiskView when it fires. Its name and
 * tooltip both come from one resource key. The component passed in decides what happens: it gets a
 * wait cursor during the call if it is a VDialog or VBaseFrame. The stored VmObject is never read
 * by actionPerformed.
 */
package vrts.vxvm.ce.gui.voldisk;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.objects2.VmObject;

public class VmVoldiskViewExpandAction extends AbstractAction implements ActionListener {

    private VmObject selection;
    private Component component;
    
    public VmVoldiskViewExpandAction( Component component, VmObject object ) {

	super( VxVmCommon.resource.getText( "VoldiskViewExpandAction_MENU_ITEM" ) );

	selection = object;

	this.component = component;

        putValue(Action.NAME, VxVmCommon.resource.getText( "VoldiskViewExpandAction_MENU_ITEM" )); 
        putValue(Action.SHORT_DESCRIPTION, VxVmCommon.resource.getText( "VoldiskViewExpandAction_MENU_ITEM" )); 
        ImageIcon icon = VxVmImages.EXPAND_DISK;
	icon.setDescription("Expand all disks");
        putValue(Action.SMALL_ICON, icon);

    }

    public void actionPerformed(ActionEvent ae) {
	if ( component instanceof VDialog )
	    ((VDialog)component).setWaitCursor(true);
	else if ( component instanceof VBaseFrame )
	    ((VBaseFrame)component).setWaitCursor(true);

	if ( component instanceof VoldiskView )
	    ((VoldiskView)component).setDiskExpanded(true);

	// The cursor is reset only after setDiskExpanded returns, because actionPerformed runs on the
	// Swing event thread and the wait cursor must cover the whole expansion.
	if ( component instanceof VDialog )
	    ((VDialog)component).setWaitCursor(false);
	else if ( component instanceof VBaseFrame )
	    ((VBaseFrame)component).setWaitCursor(false);
    }
}
