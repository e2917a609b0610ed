package vrts.vxvm.ce.gui.objview.actions;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;

import vrts.common.ui.frame.VBaseFrame;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

/**
 * Toggles the volume display mode of the disk view: with volume details on, a region shows the
 * volume's full information (sizes and status) or only its name and type.
 */
public class VmDVVolumeDisplayModeAction 
    extends AbstractAction
    implements    ActionListener {
    
    private Component component;
    
    public VmDVVolumeDisplayModeAction(Component component, VmObjectSelection selection) {
	super(VxVmCommon.resource.getText("VmDVVolumeDisplayModeAction_MENU_ITEM"));
	this.component = component;
    }

    /**
     * Stores the checked state under "diskViewShowFullVolumeInfo"; the disk view redraws its
     * regions when the preference changes.
     */
    public void actionPerformed(ActionEvent evt) {
	Object source = evt.getSource();

	if (component instanceof VBaseFrame) {
	    ((VBaseFrame) component).setWaitCursor(true);
	}
	if (source instanceof JCheckBoxMenuItem) {
	    JCheckBoxMenuItem check = (JCheckBoxMenuItem) source;
	    VxVmCommon.vup.put("diskViewShowFullVolumeInfo", new Boolean(check.isSelected()));
	}
	if (component instanceof VBaseFrame) {
	    ((VBaseFrame) component).setWaitCursor(false);
	}
    }
}
