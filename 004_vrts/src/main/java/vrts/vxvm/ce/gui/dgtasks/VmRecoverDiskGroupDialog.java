package vrts.vxvm.ce.gui.dgtasks;

import java.awt.event.ActionEvent;

import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupRecover;
import vrts.vxvm.util.objects2.VmOperation;

/**
 * Recover Disk Group Dialog Box.
 */
public class VmRecoverDiskGroupDialog extends VmTaskDialog {

  private VoTextField diskName;
  private VoTextField disk;
  private VmDiskGroup object;
  private String dName;
  private IAction action;
  private VLabel lblDG = new VLabel(VxVmCommon.resource.getText("VmRecoverDiskGroup_NAME"));

  /**
   * dName is only displayed, read-only. The recover operation works on object alone.
   */
  public VmRecoverDiskGroupDialog(VBaseFrame parent, String dName, VmDiskGroup object, IAction action) {
    super(parent, false, "VmRecoverDiskGroup_TITLE", object);
    this.object = object;
    this.action = action;
    this.dName = dName;

    VContentPanel vcp = new VContentPanel();
    diskName = vcp.placeCaption( lblDG, 0, 0, 1, 0, 25, dName, VGuiGlobals.insets_5_0_0_0);

    diskName.setEditable(false);
    lblDG.setLabelFor(diskName);
    lblDG.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("VmRecoverDiskGroup_NAME"));
    setVContentPanel(vcp);
    pack();
  }

  /**
   * Called when the help button is pressed 
   * @param event Information about the event itself.
   */
  public void helpAction(ActionEvent event) {

    showHelpDocument("RecoverDGDialog");
  }

  /**
   * Called once 'ok' button is selected.
   *
   * @param event Information about the event itself.
   */
  protected void okAction(ActionEvent event) {
    setWaitCursor(true);

    // OK closes the dialog only when recovery succeeds, while Apply calls super.applyAction
    // regardless of the result.
    if (doTask()) {
      super.okAction(event);
    }

    setWaitCursor(false);
  }

  /**
   * Called once 'apply' button is selected.
   *
   * @param event Information about the event itself.
   */
  protected void applyAction(ActionEvent event) {
    setWaitCursor(true);
    doTask();
    super.applyAction(event);
    setWaitCursor(false);
  }

  /*
   * Called to perform the specified task for the selected objects.
   */
  public boolean doTask() {
    boolean success = false;

    try {
      // configureOperation must run before doOperation so the action can set its parameters.
      VmOperation op = new VmDiskGroupRecover(object);
      action.configureOperation(op);
      OperationResponse or = op.doOperation();
      // Only a result of 0 counts as success. A nonzero result returns false without logging.
      if (or.getResult() == 0) {
        success = true;
      }
    }
    catch (XError xe) {
      // An XError is only logged, so the caller just sees false.
      Bug.log(xe);
    }

    return success;
  }
}
