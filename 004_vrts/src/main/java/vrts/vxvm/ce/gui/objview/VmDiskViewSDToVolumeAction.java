/*
 * Action behind the subdisk-to-volume projection toggle, used from a check box menu item or a
 * toolbar toggle button. It copies the source's selected state into the diskViewSdVolumeMap
 * preference and shows a wait cursor on its component meanwhile. VmDiskViewOptionMenu listens for
 * that key and updates its own check box to match.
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
 * Toggles the subdisk-to-volume mapping preference of the disk view.
 */

public class VmDiskViewSDToVolumeAction 
    extends AbstractAction
    implements    ActionListener {
    
    /**
     * Receives the wait cursor only if it is a VDialog or a VBaseFrame; any other component type
     * gets none.
     */
    private Component component;
    
    /**
     * Construct a <code>VmDiskViewSDToVolumeAction<code> object
     * @param	component	Component that shows the wait cursor while the action runs.
     */
    public VmDiskViewSDToVolumeAction(Component component, VmObjectSelection selection) {
	super(vrts.vxvm.ce.VxVmCommon.resource.getText("VmDiskViewSDToVolumeAction_MENU_ITEM"));

	this.component = component;
	
	// Action.NAME now holds the toolbar text, overwriting the menu text that was passed to super.
	putValue(Action.NAME, vrts.vxvm.ce.VxVmCommon.resource.getText("VmDiskViewSDToVolumeAction_TOOLBAR_BUTTON"));
	putValue(Action.SHORT_DESCRIPTION, vrts.vxvm.ce.VxVmCommon.resource.getText("VmDiskViewSDToVolumeAction_TOOLTIP"));

	ImageIcon icon = vrts.vxvm.ce.VxVmImages.DISK_PROJECTION;
	icon.setDescription("Show volume details in subdisks");
	putValue(Action.SMALL_ICON, icon);
	
    }

    /**
     * The value written is the source's state after the click, so unchecking the item stores
     * false. A source of any other type writes nothing, although the cursor is still set and then
     * reset.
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
	    vrts.vxvm.ce.VxVmCommon.vup.put("diskViewSdVolumeMap", new Boolean(check.isSelected()));
	} else if (source instanceof VToolbarToggleButton) {
	    VToolbarToggleButton check = (VToolbarToggleButton) source;
	    vrts.vxvm.ce.VxVmCommon.vup.put("diskViewSdVolumeMap", new Boolean(check.isSelected()));
	}
	
	// Restores the normal cursor in the same order of type checks used to set the wait cursor.
	if (component instanceof VDialog) {
	    ((VDialog) component).setWaitCursor(false);
	} else if (component instanceof VBaseFrame) {
	    ((VBaseFrame) component).setWaitCursor(false);
	}

    }
    
}
