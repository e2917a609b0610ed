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
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupRename;

public class VmRenameDiskGroupDialog extends VmTaskDialog {
  private String dgName;
  private VoTextField m_oldDGName;
  private VoTextField m_newDGName;
  private VLabel lblOldDG = new VLabel(VxVmCommon.resource.getText("DISK_GROUP_ID"));
  private VLabel lblNewDG = new VLabel(VxVmCommon.resource.getText("VmRenameDiskGroupDialog_NEWNAME"));
  private VmDiskGroup object;

  /**
   * dgName fills the read-only current-name field. The rename acts on object.
   */
  public VmRenameDiskGroupDialog(VBaseFrame parent, String dgName, VmDiskGroup object) {
    super(parent, false, "VmRenameDiskGroupDialog_TITLE", object);
    this.dgName = dgName;
    this.object = object;

    VContentPanel vcp = new VContentPanel();
    m_oldDGName = vcp.placeCaption( lblOldDG, 0, 0, 1, 0, 25, dgName, VGuiGlobals.insets_5_0_0_0);
    m_oldDGName.setEditable(false);
    m_newDGName = vcp.placeCaption( lblNewDG, 0, 1, 1, 0, 25, null, VGuiGlobals.insets_5_0_0_0);
    lblOldDG.setLabelFor(m_oldDGName);
    lblOldDG.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("DISK_GROUP_ID"));
    lblNewDG.setLabelFor(m_newDGName);
    lblNewDG.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("VmRenameDiskGroupDialog_NEWNAME"));
    setVContentPanel(vcp);
    pack();
  }

  /**
   * Action callback for OK button.
   * @param event Information about the event itself.
   */
  protected void okAction(ActionEvent event) {
    // An invalid new name returns before the wait cursor is set, so the dialog stays open for
    // correction.
    if (!VxVmCommon.isDiskgroupNameValid(VxVmCommon.resource.getText("VmRenameDiskGroupDialog_TITLE"), m_newDGName.getText(), object.getIData(), true)) {
      return;
    }

    setWaitCursor(true);
    // The dialog proceeds with OK only when the rename succeeds; otherwise it stays open.
    if (!doTask()) {
      setWaitCursor(false);
      return;
    }
    super.okAction(event);
    setWaitCursor(false);
  }

  /**
   * Action callback for Apply button.
   * @param event Information about the event itself.
   */
  protected void applyAction(ActionEvent event) {
    // Apply uses the same validation as OK and returns early on an invalid name.
    if (!VxVmCommon.isDiskgroupNameValid(VxVmCommon.resource.getText("VmRenameDiskGroupDialog_TITLE"), m_newDGName.getText(), object.getIData(), true)) {
      return;
    }

    setWaitCursor(true);
    doTask();
    super.applyAction(event);
    setWaitCursor(false);
  }

  /**
   * Called when the help button is pressed 
   * @param event Information about the event itself.
   */
  public void helpAction(ActionEvent event) {
    showHelpDocument("RenameDGDialog");
  }

  /**
   * Rename DG task.
   * @return true if the rename succeeded.
   */
  public boolean doTask() {
    boolean success = false;
    // dgName takes the new name before the rename runs and keeps it even if the rename fails.
    dgName = m_newDGName.getText();

    try {
      VmDiskGroupRename op = new VmDiskGroupRename(object);
      op.setNewname(dgName);

      OperationResponse or = op.doOperation();

      // A result of 0 means success. Any other result, or an XError, returns false, and only the
      // XError is logged.
      if (or.getResult() == 0) {
        success = true;
      }
    }
    catch (XError xe) {
      Bug.log(xe);
    }

    return success;
  }
}
