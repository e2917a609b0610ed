package vrts.vxvm.ce.gui.dgtasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.util.Bug;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupMove;

/**
 * Move Disk Group Dialog Box.
 */
public class VmMoveDiskGroupDialog extends VmTaskDialog {

  private MoveDGCP cp;
  private VmDiskGroupMove moveDiskGroupOP;
  private IAction action;
  private VmDiskGroup sdg; //The source disk group object
  private boolean cancel = false;

  // Controls whether doTask shows the task error dialog.
  private boolean showErrors = true;

  /**
   * Dialog that shows itself from inside the constructor. It is not modal: DGMoveAction keeps the
   * dialog only when the constructor returns, and reads the move operation from it on OK.
   */
  public VmMoveDiskGroupDialog(VBaseFrame parent, VmDiskGroup sdg, IAction action ) {
    super(parent, true, "MoveDiskGroupDialog_TITLE", sdg);
    this.sdg = sdg;
    this.action = action;

    // MoveDGCP is built before the cancel check, so it can call setCancel during construction. In
    // that case the dialog is disposed instead of shown.
    this.cp = new MoveDGCP(parent, this, sdg);
    this.setVContentPanel(cp);
    if (cancel) {
      this.dispose();
    } 
    else {
      center();
      setModal(false);
      setVisible(true);
    }
  }

  /**
   * Called once 'ok' button is selected.
   *
   * @param event Information about the event itself.
   */
  protected void okAction(ActionEvent event) {
    setWaitCursor(true);

    // super.okAction runs even when validation fails. doTask runs only after validateData passes.
    if (cp.validateData()) {
      doTask();

    }

    super.okAction(event);
    setWaitCursor(false);
  }

  /**
   * Called once 'apply' button is selected.
   *
   * @param event Information about the event itself.
   */
  protected void applyAction(ActionEvent event) {

    setWaitCursor(true);
    // Unlike OK, Apply reaches super.applyAction only when the data is valid.
    if (cp.validateData()) {
      doTask();
      super.applyAction(event);

    }
    setWaitCursor(false);
  }


  /**
   * Called when the reset button is pressed.
   * @param event Information about the event itself.
   */
  protected void resetAction(ActionEvent event) {
    cp.reset();
    super.resetAction(event);
  }

  /**
   * Called when the cancel button is pressed.
   * @param event Information about the event itself.
   */
  protected void cancelAction(ActionEvent event) {
    // dispose runs first and clears cp, action and the move operation through cleanup.
    this.dispose();
    super.cancelAction(event);
  }

  /**
   * Called when the help button is pressed.
   * @param event Information about the event itself.
   */
  protected void helpAction(ActionEvent event) {
    showHelpDocument("DGSplitSelectDisksScreen");
  }

  /**
   *  Enables or disables the OK and Apply buttons.
   *
   */
  protected void enableOkApply(boolean status) {
    if (this.actionPanel != null) {
      actionPanel.okEnabled(status);
      actionPanel.applyEnabled(status);
    }
  }

  /**
   * Called to perform the specified task for the selected objects.
   */

  protected boolean doTask() {

    OperationResponse response = null;

    try {
      // Only the XError path returns false. Any returned response counts as success.
      response = action.doOperation();

      return true;
    }
    catch (XError xe) {

      if (response != null) {
        PropertySet ps = response.getPropertySet();
        //showErrors decides whether the error message is shown.
        if (ps != null && showErrors)
          VxVmLibCommon.handleTaskError(this.cp.getSourceDG().getIData(), xe, ps);
      }
    }
    return false;
  }
  /**
   * Set only through setDiskGroupMoveOp and cleared to null by cleanup.
   */
  public VmDiskGroupMove getDiskGroupMoveOp() {
    return moveDiskGroupOP;
  }
  public void setDiskGroupMoveOp(VmDiskGroupMove op) {
    moveDiskGroupOP = op;
  }
  public String getID() {
    return "MoveDiskGroupDialog";
  }

  /**
  Sets whether the dialog is disposed instead of shown.
  */
  public void setCancel(boolean bFlag) {
    this.cancel = bFlag;
  }

  /**
  Unload data.
  */
  public void cleanup() {
    cp = null;
    sdg = null;
    action = null;
    moveDiskGroupOP = null;
  }

  /**
   * cp.cleanup must run before cleanup nulls cp. The null check lets dispose be called twice, e.g.
   * from cancelAction.
   */
  public void dispose() {

    if (Bug.DEBUGFINALIZE) {
      Bug.finalize("Dispose: " + this.getID());
    }
    if (cp != null)
      cp.cleanup();

    cleanup();

    super.dispose();

  }

}
