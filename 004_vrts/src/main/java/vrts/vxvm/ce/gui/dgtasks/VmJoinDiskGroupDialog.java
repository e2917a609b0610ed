/*
 * Lets the user choose a source disk group and a disk group to join it with, then builds a
 * VmDiskGroupJoin and runs it through the supplied action. The constructor fills three combos from
 * the factory's disk group list, skipping primary and LDM groups. onlineDGCombo keeps every
 * eligible target, and joinDGCombo is rebuilt from it, minus the current source, whenever the
 * source changes. If no usable source or target exists, the constructor warns, disposes the dialog
 * and sets bNoOp. OK and Apply call doTask, which refreshes the group list, sets the parameters
 * and hands off to checkOpenVolumes, which checks for open volumes before calling
 * action.doOperation.
 */
package vrts.vxvm.ce.gui.dgtasks;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import vrts.common.ui.VLabel;
import vrts.common.ui.VTextArea;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.util.Bug;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupJoin;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Join Disk Group Dialog Box.
 */
public class VmJoinDiskGroupDialog extends VmTaskDialog implements ActionListener {
  private String dgName;
  private VBaseFrame parent;
  private VoComboBox sourceDGCombo;
  private VoComboBox joinDGCombo;
  private VoComboBox onlineDGCombo;
  private VmDiskGroup diskGroup = null;
  private VLabel lblSource;
  private VLabel lblJoin;
  private IAction action;
  /**
   * Overwritten for each group in the constructor loop and again in doTask; checkOpenVolumes reads
   * whatever value doTask last set.
   */
  int OSType = 0;
  /**
   * True when the constructor has already disposed the dialog because no join is possible, so
   * callers can read it right after construction.
   */
  public boolean bNoOp = false;
  /**
   * Stays null until doTask gets past its empty-target check.
   */
  private VmDiskGroupJoin joinDiskGroupOp = null;

  /**
   * Constructor.
   *
   * @param parent Parent frame.
   * @param object Disk group to preselect as source.
   * @param action Action that performs the join.
   */
  public VmJoinDiskGroupDialog(VBaseFrame parent, VmDiskGroup object, IAction action) {
    super(parent, false, "DGJoinDialog_TITLE", object);

    lblSource = new VLabel(VxVmCommon.resource.getText("DGJoinDialog_SourceName"));
    lblJoin = new VLabel(VxVmCommon.resource.getText("DGJoinDialog_JoinName"));

    this.diskGroup = object;
    this.action = action;
    this.parent = parent;
    sourceDGCombo = new VoComboBox(20);
    joinDGCombo = new VoComboBox(20);
    onlineDGCombo = new VoComboBox(20);
    // The result may be null, which leaves all combos empty, and the check below then ends the
    // dialog.
    Vector allDGs = VmObjectFactory.getDiskGroups(object.getIData());

    if (allDGs != null) {
      for (int i = 0; i < allDGs.size(); i++) {
        VmDiskGroup dg = (VmDiskGroup)allDGs.elementAt(i);
        OSType = VxVmCommon.getOSType(dg.getIData());

        // Primary and LDM groups never appear in any combo.
        if (dg.isPrimaryGroup() || dg.isLDMDiskGroup() ) {
          continue;
        }

        // MSCS resource groups can still be join targets but are never offered as a source.
        if (dg.isMSCSResource() == false) {
          sourceDGCombo.addItem(dg);
        }

        // On Windows NT every remaining group is a target; elsewhere only imported groups are.
        if (OSType == ISISSystem.WINDOWS_NT) {
          joinDGCombo.addItem(dg);
          onlineDGCombo.addItem(dg);
        } 
        else {
          if (dg.getImported()) {
            joinDGCombo.addItem(dg);
            onlineDGCombo.addItem(dg);
          }
        }

        // Preselects the passed-in group by an exact, case-sensitive name match, unlike the
        // case-insensitive compares used elsewhere.
        if (diskGroup != null && dg.getName().compareTo(diskGroup.getName()) == 0) {
          sourceDGCombo.setSelectedItem(dg);
        }
      }
    }

    // Attached after filling; actionPerformed only reacts to sourceDGCombo.
    sourceDGCombo.addActionListener(this);
    joinDGCombo.addActionListener(this);

    //Check for more than one DG
    if (sourceDGCombo.getItemCount() == 0 || onlineDGCombo.getItemCount() == 0) {
      JTextArea messageTA;
      messageTA = new VTextArea(VxVmCommon.resource.getText("DGJoinDialog_Join_ERROR"), 3, 40);

      messageTA.setWrapStyleWord(true);
      messageTA.setLineWrap(true);
      JOptionPane.showMessageDialog(this, messageTA, VxVmCommon.resource.getText("DGJoinDialog_TITLE"), JOptionPane.WARNING_MESSAGE);
      setVisible(false);
      dispose();
      // Returns before any content panel is set, so the disposed dialog has no layout.
      bNoOp = true;
      return;
    }
    else {
      excludeSelectedDG();
    }

    // Catches a target list that is empty only after exclusion. For example, if dg1 is the only
    // target and also the source, joinDGCombo ends up with no items.
    if (joinDGCombo.getItemCount() == 0) {
      JTextArea messageTA;
      messageTA = new VTextArea(VxVmCommon.resource.getText("DGJoinDialog_Join_ERROR"), 3, 40);

      messageTA.setWrapStyleWord(true);
      messageTA.setLineWrap(true);
      JOptionPane.showMessageDialog(this, messageTA, VxVmCommon.resource.getText("DGJoinDialog_TITLE"), JOptionPane.WARNING_MESSAGE);
      setVisible(false);
      dispose();
      bNoOp = true;
      return;
    }

    GridBagConstraints gbc = new GridBagConstraints();
    VContentPanel vcp = new VContentPanel();
    Insets src = new Insets(20, 70, 0, 70);
    Insets join = new Insets(10, 70, 20, 70);
    // The fields are reassigned to the combos returned here, so later reads of the selection use
    // those instances.
    sourceDGCombo = vcp.placeComboBoxCaption(lblSource, sourceDGCombo, 0, 0, src);
    joinDGCombo = vcp.placeComboBoxCaption(lblJoin, joinDGCombo, 0, 1, join);
    lblSource.setLabelFor(sourceDGCombo);
    lblSource.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("DGJoinDialog_SourceName"));
    lblJoin.setLabelFor(joinDGCombo);
    lblJoin.setDisplayedMnemonic(VxVmCommon.resource.getMnemonic("DGJoinDialog_JoinName"));
    setVContentPanel(vcp);
    pack();
  }

  /**
   * Called once 'ok' button is selected.
   *
   * @param event Information about the event itself.
   **/
  protected void okAction(ActionEvent event) {
    //Set cursor as wait cursor
    setWaitCursor(true);
    // super.okAction runs only when doTask returns true; otherwise the dialog stays open.
    if (!doTask()) {
      // Reached only when doTask fails; the cursor is reset and the dialog stays open.
      setWaitCursor(false);
      return;
    }

    super.okAction(event);

    setWaitCursor(false);
  }

  /**
   * Called once 'apply' button is selected.
   *
   * @param event Information about the event itself.
   **/
  protected void applyAction(ActionEvent event) {
    setWaitCursor(true);
    // The result is ignored, so super.applyAction runs even when the join fails.
    doTask();
    super.applyAction(event);
    setWaitCursor(false);
  }

  public void helpAction(ActionEvent event) {
    showHelpDocument("DiskGroupJoinDialog");
  }

  // Fills the join combo with all online disk groups except the selected source.
  private void excludeSelectedDG() {
    // Needs a selected source; the constructor calls this only after checking that sourceDGCombo
    // is non-empty. Names are compared case-insensitively by toString, so source "DataDG" also
    // drops "datadg".
    String sgroup = sourceDGCombo.getSelectedItem().toString();
    joinDGCombo.removeAllItems();

    for (int i = 0; i < onlineDGCombo.getItemCount(); i++) {
      if (!onlineDGCombo.getItemAt(i).toString().equalsIgnoreCase(sgroup))
        joinDGCombo.addItem(onlineDGCombo.getItemAt(i));
    }
  }

  public boolean doTask() {
    String sgroup;

    if (joinDGCombo.getItemCount() == 0) {
      JTextArea messageTA;
      messageTA = new VTextArea(VxVmCommon.resource.getText("DiskGroupJoinWizard_NO_DG_TO_JOIN"), 3, 40);

      messageTA.setWrapStyleWord(true);
      messageTA.setLineWrap(true);
      JOptionPane.showMessageDialog(parent, messageTA, VxVmCommon.resource.getText("CreateDiskGroupWizard_TITLE_ERROR"), JOptionPane.WARNING_MESSAGE);
      return false;
    }

    OSType = VxVmCommon.getOSType(diskGroup.getIData());

    VmDiskGroup selectedDG = null;

    // On Windows NT the name and volume-checked group come from the source combo; elsewhere they
    // come from the join combo.
    if (OSType == ISISSystem.WINDOWS_NT) {
      sgroup = sourceDGCombo.getSelectedItem().toString();
      selectedDG = (VmDiskGroup) sourceDGCombo.getSelectedItem();
    } 
    else {
      sgroup = joinDGCombo.getSelectedItem().toString();
      selectedDG = (VmDiskGroup) joinDGCombo.getSelectedItem();
    }

    //get the dg selected
    Vector allDGsAfterRefresh = VmObjectFactory.getDiskGroups(diskGroup.getIData());

    for (int i = 0; i < allDGsAfterRefresh.size(); i++) {
      VmDiskGroup dg = (VmDiskGroup)allDGsAfterRefresh.elementAt(i);
      if (sgroup.equalsIgnoreCase(dg.getName())) {
        diskGroup = dg;
        break;
      }
    }

    // An XError while building the operation is logged and returns false.
    try {
      // Built on the refreshed diskGroup, whose choice depends on the platform branch above.
      joinDiskGroupOp = new VmDiskGroupJoin(diskGroup);
      if (OSType == ISISSystem.WINDOWS_NT) {
        String jgroup = joinDGCombo.getSelectedItem().toString();
        joinDiskGroupOp.setParameter("targetdgname", jgroup);
      }
      else {
        // Passes the source disk group object instead of its name.
        joinDiskGroupOp.setDgid((VmDiskGroup) sourceDGCombo.getSelectedItem());
      }
      // Set on both platforms after the platform-specific target setting.
      joinDiskGroupOp.setParameter("dgname", sgroup);

      // Returns true even when the join is skipped for open volumes, so OK then closes the dialog.
      return checkOpenVolumes(selectedDG, joinDiskGroupOp);
    }
    catch (XError e) {
      Bug.log(e);
      return false;
    }
  }

  /**
   * Checks for open volumes in the disk group before running the join.
   **/
  public boolean checkOpenVolumes(VmDiskGroup dg, VmDiskGroupJoin op) {
    // Open volume names are comma-joined; for example, open vol1 and vol3 give "vol1,vol3".
    Vector vect = dg.getVolumes();
    VmVolume vol;
    String volList = "";
    int noOfOpenVolumes = 0;

    for (int i = 0; i < vect.size(); i++) {
      vol = (VmVolume) vect.elementAt(i);
      if (vol.isVolumeOpened()) {
        if (noOfOpenVolumes == 0)
          volList = vol.getName();
        else
          volList += "," + vol.getName();

        noOfOpenVolumes++;
      }
    }

    try {
      // Only Windows NT offers forcing. Answering No, or the warning shown on other platforms,
      // skips the operation without a failure result.
      if (noOfOpenVolumes > 0) {
        Object[] arguments = { volList };
        String message = "";

        if (OSType == ISISSystem.WINDOWS_NT) {
          message = MessageFormat.format(VxVmCommon.resource.getText("DG_FORCE_OPERATION_ID"), arguments);
          String dialogTitle = VxVmCommon.getLocalizedDialogTitle("DGJoinDialog_TITLE", dg.getIData());
          int choice = JOptionPane.showConfirmDialog(
                         parent,
                         message,
                         dialogTitle,
                         JOptionPane.YES_NO_OPTION,
                         JOptionPane.QUESTION_MESSAGE );
          if (choice == JOptionPane.YES_OPTION) {
            // The force flag goes on the op passed in before the action runs.
            op.setParameter("FORCE OPERATION", true);
            action.doOperation();
          }
        } 
        else {
          message = MessageFormat.format(VxVmCommon.resource.getText("VOLUME_INUSE_ID"), arguments);
          String dialogTitle = VxVmCommon.getLocalizedDialogTitle("DEPORT_DISK_GROUP_ID", dg.getIData());
          VOptionPane.showWarningDialog(parent, message, dialogTitle);
        }
      }
      else {
        // With no open volumes, the operation runs without any prompt.
        action.doOperation();
      }
    }
    catch (XError xe) {
      // A failing operation is logged and reported as false, which keeps the dialog open on OK.
      Bug.log(xe);
      return false;
    }

    return true;
  }

  // Action callback for combobox.
  public void actionPerformed(ActionEvent e) {
    // Only a source change rebuilds the target list; picking a target does nothing here.
    if (e.getSource().equals(sourceDGCombo)) {
      excludeSelectedDG();
    }
  }
  public VmDiskGroupJoin getDiskGroupJoinOp() {
    return joinDiskGroupOp;
  }
}
