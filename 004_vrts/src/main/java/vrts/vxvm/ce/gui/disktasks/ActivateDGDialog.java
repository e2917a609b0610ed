/*
 * Shows a task dialog that chooses an activation mode for a disk group, using an ActivateDGCP
 * content panel. The chosen mode is passed back to the ActivateDGImplementer given to the
 * constructor. For a new disk group, the name comes from that implementer. Otherwise, the shared
 * flag is read from the disk group itself and the disk group list is fetched from the implementer.
 * OK and Apply both run the panel's doTask.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.event.ActionEvent;
import java.util.Vector;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VBaseDialog;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.ActivateDGImplementer;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;

/**
 * Dialog for choosing the activation mode of a disk group
 */
public class ActivateDGDialog extends VmTaskDialog 
{
    private ActivateDGImplementer dialog = null;
    private ActivateDGCP cp = null;
    private VBaseFrame parent = null;
    private boolean isShared = false;
    private boolean isNewDG = false;
    private String newDGName;
    private VmDiskGroup diskGroup = null;
    private String activationMode = null;
    private Vector dgList = new Vector();

    public ActivateDGDialog(VBaseFrame parent, ActivateDGImplementer dialog, 
			    VmDiskGroup dg,
			    boolean isShared, boolean isNewDG) 
    {
	super(parent, false, "VmAddDiskDialog_ACTIVATE_DG", dg);
	this.parent = parent;
	this.dialog = dialog;
	this.diskGroup = dg;
	this.isShared = isShared;
	this.isNewDG = isNewDG;

	// For a new disk group the caller's isShared is kept. Otherwise it is replaced by
	// diskGroup.getShared(), so dg must be non-null on that path.
	if (isNewDG) {
	    this.newDGName = dialog.getNewDGName();
	} else {
	    newDGName = "";
	    this.isShared = diskGroup.getShared();
	    this.dgList = dialog.getDGList();
	}
	// The panel is built after the branch above, so it sees the final shared flag and name; for an
	// existing group the name is "".
	cp = new ActivateDGCP(this.parent, this, diskGroup, this.isShared, isNewDG, newDGName);
	setVContentPanel(cp);
    }


    public Vector getDGList() 
    {
	return dgList;
    }

    public String getActivationMode()
    {
	return activationMode;
    }

    /**
     * Keeps the mode locally and forwards it at once to the implementer.
     */
    public void setActivationMode(String activationMode) {
	this.activationMode = activationMode;
	dialog.setActivationMode(this.activationMode);
    }

    public boolean checkMode() {
        return cp.checkMode();
    }

    public void setShowShared(boolean showShared) {
        cp.setShowShared(showShared);
    }

    protected void enableOkApply(boolean enable) 
    {
	getVActionPanel().okEnabled(enable);
	getVActionPanel().applyEnabled(enable);
    }

    protected void okAction(ActionEvent e) 
    {
	setWaitCursor(true);
	// The dialog closes only when doTask reports success; on failure it stays open so the user can
	// change the choice.
	if (cp.doTask()) {
	    super.okAction(e);
	}
	setWaitCursor(false);
    }

    protected void applyAction(ActionEvent e) 
    {
	setWaitCursor(true);
	// Apply proceeds to super.applyAction whatever doTask returns.
	cp.doTask();
	super.applyAction(e);
	setWaitCursor(false);
    }

    protected void helpAction(ActionEvent event) 
    {
	VxVmCommon.showDocument("ActivateDGDialog");
    }
}
