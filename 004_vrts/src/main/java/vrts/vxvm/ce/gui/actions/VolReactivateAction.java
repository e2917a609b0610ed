/*
 * Starts a single volume again with a VmVolumeStart operation once the user answers yes to a
 * warning dialog. The class extends AbstractAction directly and runs the operation without
 * configuring it first. An XError is only logged.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmOperation;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeStart;

public class VolReactivateAction extends AbstractAction {

    private VmVolume volume;
    
    public VolReactivateAction(VmVolume vol) {
	super(VxVmCommon.resource.getText("REACTIVATE_ID"));
	volume = vol;
    }

    public void actionPerformed(ActionEvent e) {

        // Any answer other than YES_ANSWER leaves the volume untouched.
        if ( VOptionPane.showConfirmationDialog((JFrame)Environment.getParentFrame(), 
            VxVmCommon.resource.getText("CONFIRM_ID"), 
            VxVmCommon.resource.getText("REACTIVATE_WARNING_ID"),
            false, false) == VOptionPane.YES_ANSWER ) { 

	    try {
		VmOperation volOp = new VmVolumeStart(volume);
		volOp.doOperation();
	    } catch (XError excep) {
		Bug.log(this, excep);
	    }
	}
    }
}
