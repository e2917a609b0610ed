package vrts.vxvm.ce.gui.widgets;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VoTaskDialog;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Base class for VM task dialogs. The dialog title is localized for the given object.
 */
public abstract class VmTaskDialog extends VoTaskDialog {

  /**
   * obj must not be null; its data is used for the title.
   */
  public VmTaskDialog(VBaseFrame parent, String baseName, VmObject obj) {
    super(parent);
    setTitle(VxVmCommon.getLocalizedDialogTitle(baseName, obj.getIData()));
  }

  public VmTaskDialog(VBaseFrame parent, boolean showApply, String baseName, VmObject obj) {
    super(parent, baseName, showApply);
    setTitle(VxVmCommon.getLocalizedDialogTitle(baseName, obj.getIData()));
  }

  /**
   * Creates a multi panel dialog.
   *
   * @param frame parent frame
   * @param baseName The name of the help topic on the help button
   * @param prebuild Prebuild scroll panel?
   * @param obj object whose data is used for the title
   */
  public VmTaskDialog(VBaseFrame frame, boolean modal, String baseName, VmObject obj, boolean prebuild) {
    // The fourth argument is always !prebuild, e.g. prebuild true passes false, true.
    super(frame, baseName, modal, !prebuild, prebuild);
    setTitle(VxVmCommon.getLocalizedDialogTitle(baseName, obj.getIData()));
  }

  /**
   * These overrides only delegate, so subclasses can override them.
   */
  protected void okAction(ActionEvent evt) {
    super.okAction(evt);
  }

  protected void cancelAction(ActionEvent evt) {
    super.cancelAction(evt);
  }

  protected void applyAction(ActionEvent evt) {
    super.applyAction(evt);
  }

  /* Shows the help document, owned by this dialog when it is modal. */
  public void showHelpDocument(String HelpId) {
    // Without an owner the help window is shown independently of this dialog.
    if (isModal()) {
      VxVmCommon.showDocument(HelpId, this);
    } else {
      VxVmCommon.showDocument(HelpId);
    }
  }

  public void dispose() {
    if (Bug.DEBUGFINALIZE) {
      Bug.finalize("Dispose: " + getClass().getName() + "[" + getName() + "]");
      Bug.finalize("\tdoes nothing");
    }
    super.dispose();
  }

  /**
   * Only logs, and only when Bug.DEBUGFINALIZE is set; window cleanup goes through dispose.
   */
  public void finalize() {
    if (Bug.DEBUGFINALIZE) {
      Bug.finalize("Finalize: " + getClass().getName() + "[" + getName() + "]");
      Bug.finalize("\tdoes nothing, see dispose");
    }
  }

}
