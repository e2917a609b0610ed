/*
 * Action behind the legend toggle. It writes the selected state of its menu check box or toolbar
 * toggle button into the diskViewShowLegend preference and shows a wait cursor on the owning frame
 * or dialog while it does so.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.widgets.VToolbarToggleButton;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

/**
 * Toggles the legend preference of the disk view.
 */

public class VmDiskViewShowLegendAction 
    extends AbstractAction 
    implements    ActionListener {

    /**
     * The wait cursor is shown only when this is a VDialog or a VBaseFrame.
     */
    private Component component;
    private VmObjectSelection selection = null;
    
    /**
     * Construct a <code>VmDiskViewShowLegendAction<code> object
     * @param	component	Component that shows the wait cursor while the action runs.
     * @param	selection	Current object selection.
     */
    public VmDiskViewShowLegendAction(Component component, VmObjectSelection selection) {
	
	super(vrts.vxvm.ce.VxVmCommon.resource.getText("VmDiskViewShowLegendAction_MENU_ITEM"));

	this.selection = selection;
	this.component = component;
	// Replaces the menu text given to super, so NAME ends up holding the toolbar label.
	putValue(Action.NAME, vrts.vxvm.ce.VxVmCommon.resource.getText("VmDiskViewShowLegendAction_TOOLBAR_BUTTON"));
	putValue(Action.SHORT_DESCRIPTION, vrts.vxvm.ce.VxVmCommon.resource.getText("VmDiskViewShowLegendAction_TOOLTIP"));
	
    }
    
    /**
     * Reads the state after the click from either supported source type, for example a checked
     * item stores true. Other sources leave the preference unchanged. The option menu has no
     * branch for this key, so its legend check box is not re-synced from here.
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
	    vrts.vxvm.ce.VxVmCommon.vup.put("diskViewShowLegend", new Boolean(check.isSelected()));
	} else if (source instanceof VToolbarToggleButton) {
	    VToolbarToggleButton check = (VToolbarToggleButton) source;
	    vrts.vxvm.ce.VxVmCommon.vup.put("diskViewShowLegend", new Boolean(check.isSelected()));
	}
	
	// Resets the cursor that was set before the preference write.
	if (component instanceof VDialog) {
	    ((VDialog) component).setWaitCursor(false);
	} else if (component instanceof VBaseFrame) {
	    ((VBaseFrame) component).setWaitCursor(false);
	}

    }

}
