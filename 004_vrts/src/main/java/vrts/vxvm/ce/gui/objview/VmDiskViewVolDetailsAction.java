/*
 * Action behind the volume details toggle. It writes the state of its menu check box or toolbar
 * toggle button into the diskViewVolumeDetail preference and shows a wait cursor on the owning
 * frame or dialog meanwhile. The option menu reacts to this key by re-checking its item and
 * enabling or disabling the full-volume item.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VToolbarToggleButton;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

/**
 * Toggles the volume details preference of the disk view.
 */

public class VmDiskViewVolDetailsAction 
    extends AbstractAction
    implements    ActionListener {
    
    /**
     * Only a VDialog or a VBaseFrame gets the wait cursor.
     */
    private Component component;
    
    /**
     * Construct a <code>VmDiskViewVolDetailsAction<code> object
     * @param	component	Component that shows the wait cursor while the action runs.
     */
    public VmDiskViewVolDetailsAction(Component component, VmObjectSelection selection) {
	
	super(vrts.vxvm.ce.VxVmCommon.resource.getText("VmDiskViewVolDetailsAction_MENU_ITEM"));

	this.component = component;
	// The toolbar label overwrites the menu label that was set by super.
	putValue(Action.NAME, vrts.vxvm.ce.VxVmCommon.resource.getText("VmDiskViewVolDetailsAction_TOOLBAR_BUTTON"));
	putValue(Action.SHORT_DESCRIPTION, vrts.vxvm.ce.VxVmCommon.resource.getText("VmDiskViewVolDetailsAction_TOOLTIP"));

	// Attaches the details icon as SMALL_ICON, with a text description that accessibility tools
	// can read.
	ImageIcon icon = vrts.vxvm.ce.VxVmImages.SHOW_VOLUME_DETAILS;
	icon.setDescription("Show volume details in subdisks");
	putValue(Action.SMALL_ICON, icon);


    }

    /**
     * Example: unchecking the menu item stores false, and through the option menu's listener this
     * also disables the full-volume item.
     */
    public void actionPerformed(ActionEvent evt) {
	Object source = evt.getSource();
	    
	if (component instanceof VDialog) {
	    ((VDialog) component).setWaitCursor(true);
	} else if (component instanceof VBaseFrame) {
	    ((VBaseFrame) component).setWaitCursor(true);
	}
	
	if (source instanceof JCheckBoxMenuItem) {
	    JCheckBoxMenuItem check = (JCheckBoxMenuItem) source;
	    // getState on a JCheckBoxMenuItem returns the same value as isSelected.
	    vrts.vxvm.ce.VxVmCommon.vup.put("diskViewVolumeDetail", new Boolean(check.getState()));
	} else if (source instanceof VToolbarToggleButton) {
	    VToolbarToggleButton check = (VToolbarToggleButton) source;
	    vrts.vxvm.ce.VxVmCommon.vup.put("diskViewVolumeDetail", new Boolean(check.isSelected()));
	} 
	
	// Clears the wait cursor after the write; other source types skip the write but still reach
	// this point.
	if (component instanceof VDialog) {
	    ((VDialog) component).setWaitCursor(false);
	} else if (component instanceof VBaseFrame) {
	    ((VBaseFrame) component).setWaitCursor(false);
	}


    }
    
}
