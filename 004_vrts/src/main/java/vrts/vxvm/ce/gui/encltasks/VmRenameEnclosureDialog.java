/*
 * A dialog that renames one enclosure. It shows two captioned text fields: one filled with the
 * current name and one, empty, for the new name. okAction and applyAction both call doTask, which
 * reads the new-name field, runs an EnclosureRename on the stored enclosure, and counts a result
 * code of 0 as success. An XError is logged and reported as failure. okAction passes control to
 * the superclass only when doTask succeeds, while applyAction always does. Both show the wait
 * cursor while the task runs.
 */
package vrts.vxvm.ce.gui.encltasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.Enclosure;
import vrts.vxvm.util.objects2.EnclosureRename;

/**
 * Dialog that renames an enclosure.
 * Only one enclosure name can be changed at a
 * time
 */

public class VmRenameEnclosureDialog extends VmTaskDialog {

    /**
     * The enclosure that doTask renames; the same object is also handed to the superclass
     * constructor.
     */
    private Enclosure encl = null;
    private VoTextField mnewName;
    private VoTextField moldName;

    /**
     * Holds the text that doTask last read from the new-name field; it stays null until doTask
     * first runs.
     */
    private String enclName = null;
    private String oldName;

    private VLabel lblOldName = new VLabel(
			VxVmCommon.resource.getText("VmRenameEnclosureDialog_NAME_ID")
					   );

    private VLabel lblNewName = new VLabel(
			VxVmCommon.resource.getText("VmRenameEnclosureDialog_NEWNAME")
					   );


    /**
     * Constructor
     */
    public VmRenameEnclosureDialog(VBaseFrame frame, String oldName, Enclosure encl)
    {
		super(frame,
			  false,
			  "VmRenameEnclosureDialog_TITLE",
			  encl);

		this.encl = encl;
		this.oldName = oldName;

		VContentPanel vcp = new VContentPanel();
		
		// The two placeCaption calls differ only in label, row argument (0 and 1) and initial
		// text: the old-name field gets oldName, the new-name field gets null.
		moldName = vcp.placeCaption(
									lblOldName,
									0, 0,
									1, 0,
									25,
									oldName,
									VGuiGlobals.insets_5_0_0_0);

		mnewName = vcp.placeCaption(
									lblNewName,
									0, 1,
									1, 0,
									25,
									null,
									VGuiGlobals.insets_5_0_0_0);

		// Each label is linked to its field, and its mnemonic comes from the same resource key as
		// the label text.
		lblOldName.setLabelFor(moldName);
		lblOldName.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic(
									"VmRenameEnclosureDialog_NAME_ID"));

		lblNewName.setLabelFor(mnewName);
		lblNewName.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic(
									"VmRenameEnclosureDialog_NEWNAME"));

		setVContentPanel(vcp);
		pack();
    }

    /**
     * Shows the help document for this dialog
     */
    public void helpAction(ActionEvent e) {
		showHelpDocument("StatSelectDialogScreen");
    }
    
    /**
     * Perform the appropriate task associated with this dialog
     */
    protected void okAction(ActionEvent evt) {
		setWaitCursor(true);
		// When doTask fails the superclass okAction is skipped, so the dialog stays as it is and
		// the user can change the name and retry.
		if (doTask() == true) {
			super.okAction(evt);
		}
		setWaitCursor(false);
    }

    /**
     * Perform the appropriate task associated with this dialog
     * applyAction is used as "go"
     */
    protected void applyAction(ActionEvent evt) {
		setWaitCursor(true);
		// The result of doTask is ignored here, so super.applyAction runs even when the rename
		// failed.
		doTask();
		super.applyAction(evt);
		setWaitCursor(false);
    }
    

    /**
     * Renames the enclosure to the entered name
     */
    public boolean doTask() {

		// The field text goes to the rename unchecked; an empty string is not rejected at this
		// point.
		enclName = mnewName.getText();
		boolean ret_status = false;
		
		try {
			
			EnclosureRename op = new EnclosureRename(encl);
			op.setNewname(enclName);
			// Only a result code of exactly 0 means success; any other code makes doTask return
			// false without logging anything.
			if (op.doOperation().getResult() == 0L) {
				ret_status = true;
			}
			
		} catch (XError xe) {
			Bug.log (xe);
			ret_status = false;
		}

		return ret_status;

    }

}
