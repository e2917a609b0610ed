package vrts.vxvm.ce.gui.widgets;

import java.awt.event.ActionEvent;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.dialogs.VoTaskDialog;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmObject;

/**
 * The common place for VM dialogs to have configuration wizard specific
 * behavior. The dialog title is localized for the given object.
 */
public abstract class VmConfigDialog extends VoTaskDialog {

  /**
   * obj must not be null; its data is used for the title.
   */
  public VmConfigDialog(VBaseFrame parentFrame, String baseName, VmObject obj) {
    super(parentFrame);
    setTitle(VxVmCommon.getLocalizedDialogTitle(baseName, obj.getIData()));
  }

  public VmConfigDialog(VBaseFrame parentFrame, boolean showScrollPanel, String baseName, VmObject obj) {
    super(parentFrame, baseName, showScrollPanel);
    setTitle(VxVmCommon.getLocalizedDialogTitle(baseName, obj.getIData()));
  }

  /**
   * Creates a multi panel dialog.
   *
   * @param frame parent frame
   * @param baseName The name of the help topic on the help button
   * @param preBuild Prebuild scroll panel?
   * @param obj object whose data is used for the title
   */
  public VmConfigDialog(VBaseFrame frame, boolean modeless, boolean preBuild, String baseName, VmObject obj) {
    // The argument order differs from this constructor's: modeless and preBuild follow baseName.
    super(frame, baseName, modeless, preBuild);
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
