/*
 * Wraps ActivateDGCP in a task dialog for one disk and passes the chosen activation mode on to an
 * ActivateDGImplementer. OK stores the mode and closes only when the panel's check passes; Cancel
 * reports an empty mode.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VBaseDialog;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.ActivateDGImplementer;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDisk;

public class CreateDGActivateDialog
	extends VmTaskDialog {
	
	private ActivateDGImplementer dialog;
	private ActivateDGCP cp;
	private VBaseFrame parent;
	private VmDisk disk;
	private boolean isShared;
	
	private String activationMode = null;
	
	public CreateDGActivateDialog(VBaseFrame parent,
		ActivateDGImplementer dialog, VmDisk disk, boolean showShared) {
		
		super(parent, false, "VmAddDiskDialog_ACTIVATE_DG", disk, true);
		
		this.parent = parent;
		this.dialog = dialog;
		this.disk = disk;
		this.isShared = showShared;
		// The panel's constructor asks this dialog for its disk, so disk must be assigned before
		// this line.
		cp = new ActivateDGCP(this.parent, this, isShared);
		setVContentPanel(cp);
	}
	
	public VmDisk getDisk() {
		return disk;
	}
	
	public String getActivationMode() {
		return activationMode;
	}
	
	public void setActivationMode(String activationMode) {
		this.activationMode = activationMode;
		// Keeps a copy here and also forwards the code to the implementer, which receives every
		// saved or cancelled mode.
		dialog.setActivationMode(this.activationMode);
	}
	
	public boolean checkMode() {
		return cp.checkMode();
	}
	
	public void setShowShared(boolean cd) {
		cp.setShowShared(cd);
	}
	
	protected void enableOkApply(boolean enableIt) {
		getVActionPanel().okEnabled(enableIt);
		getVActionPanel().applyEnabled(enableIt);
    }

    protected void okAction(ActionEvent e) {
	setWaitCursor(true);
	// When saveActMode fails the dialog stays open after its warning, and the wait cursor is still
	// cleared below.
	if (cp.saveActMode()) {
	    super.okAction(e);
	}
	setWaitCursor(false);
    }
    
    protected void cancelAction(ActionEvent e) {
	// Report an empty activation mode on cancel.
	setActivationMode("");
	// The empty code is forwarded before the dialog closes.
	super.cancelAction(e);
    }

    protected void helpAction(ActionEvent e) {
        VxVmCommon.showDocument("CreateDGActivateDialog");
    }
	
}
