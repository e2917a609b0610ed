/*
 * Builds the panel where a user picks a disk group's activation mode and applies it. The choices
 * are off, read-write and read-only, plus exclusive-write, shared-write and shared-read when the
 * group is shared. For an existing group, a combo lists the groups from the owning dialog, the
 * current mode is read with VmDiskGroupGetfields, and doTask runs VmDiskGroupSetactivation. For a
 * new group only its name is shown, a default mode is chosen by OS type, and doTask just passes
 * the mode to the dialog. The mode field follows the selected box through actionPerformed and
 * setActivationMode, and checkMode rejects a non-off mode that doesn't match the group's shared
 * flag.
 */
package vrts.vxvm.ce.gui.disktasks;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import vrts.common.ui.VCheckBox;
import vrts.common.ui.VLabel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.widgets.VBox;
import vrts.onegui.vm.widgets.VButtonGroup;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoComboBox;
import vrts.util.Bug;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmDiskGroupGetfields;
import vrts.vxvm.util.objects2.VmDiskGroupSetactivation;

class ActivateDGCP extends VContentPanel
  implements ActionListener
{
  private VBaseFrame   parent;
  private ActivateDGDialog    dialog;
  /**
   * Short mode code, one of the six values below. It stays null until a box is clicked, a default
   * is set or doGetfields returns.
   */
  private String       mode = null;
  /**
   * For an existing group, build and a combo change overwrite this with the group's own shared
   * flag; for a new group the constructor value stands. Its value during build decides whether the
   * three shared boxes are created.
   */
  private boolean      isShared;
  private boolean      newDG = false;
  private boolean      showErrors = true;
  private String       newDGName;
  private VmDiskGroup  currentDG;

  private VButtonGroup activateGroup;
  private VCheckBox    off;
  private VCheckBox    readwrite;
  private VCheckBox    readonly;
  private VCheckBox    exclusivewrite;
  private VCheckBox    sharedwrite;
  private VCheckBox    sharedread;
  private VoComboBox   dgCombo;
  private VLabel       dgName_l;
  private VLabel       dgName;
  private Vector       allDG;

  /**
   * Codes written into mode; setActivationMode maps each of them to one box.
   */
  private String       modeoff   = "off";
  private String       moderw    = "rw";
  private String       modero    = "ro";
  private String       modeew    = "ew";
  private String       modesw    = "sw";
  private String       modesr    = "sr";

  public ActivateDGCP (VBaseFrame parent, ActivateDGDialog dialog,
                       VmDiskGroup dg, boolean shared, boolean newDG, String newDGName) {
    this.parent        = parent;
    this.dialog        = dialog;
    this.currentDG     = dg;
    this.isShared      = shared;
    this.newDG         = newDG;
    this.newDGName     = newDGName;
    // build runs inside the constructor, so every field it reads must be assigned above this call.
    build ();
  }

  public void build() {
    GridBagLayout       layout = new GridBagLayout ();
    GridBagConstraints  gbc    = new GridBagConstraints ();
    setLayout (layout);
    dgName_l = new VLabel(VxVmCommon.resource.getText(
        "AddDiskWizard_DGNAME"));

    if (!newDG) {
      dgCombo = new VoComboBox(10);
      int defaultIndex = 0;

      allDG = dialog.getDGList();
      isShared = currentDG.getShared();
      int size = allDG.size();
      for (int i=0; i<size; i++) {
        VmDiskGroup tmpdg = (VmDiskGroup)allDG.elementAt(i);
        dgCombo.addItem(tmpdg);
        // Groups are matched by name; if no name matches, the default index stays 0.
        if (currentDG.getName().equals(tmpdg.getName())) { // set default
          defaultIndex = i;
        }
      }
      dgCombo.setSelectedIndex(defaultIndex);
      dgCombo.addActionListener(this);
      placeComboBoxCaption(dgName_l, dgCombo, 0,0, VGuiGlobals.emptyInsets);
    } else {
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.anchor = GridBagConstraints.EAST;
      add(dgName_l, gbc);
      dgName = new VLabel(newDGName);
      gbc.gridx = 1;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0,5,0,0);
      add(dgName, gbc);
    }

    VContentPanel leftPanel = new VContentPanel ();
    VBox activateMode_Box =
      new VBox (leftPanel,
                VxVmCommon.resource.getText("ActivateDGDialog_BOX_TITLE"));

    // checkboxSelected and setShowShared query this group to find the selected box.
    activateGroup  = new VButtonGroup();

    // off radio button

    off = new VCheckBox(VxVmCommon.resource.getText(
        "ActivateDGDialog_OFF"), true);
    activateGroup.add(off);
    off.addActionListener(this);

    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 0;
    gbc.insets = new Insets(10, 5, 0, 0);
    gbc.anchor = GridBagConstraints.WEST;
    leftPanel.add(off, gbc);

    // read-write radio button

    readwrite = new VCheckBox(VxVmCommon.resource.getText(
        "ActivateDGDialog_READ_WRITE"), false);
    activateGroup.add(readwrite);
    readwrite.addActionListener(this);

    gbc.gridy = 1;
    gbc.insets = new Insets(5, 5, 0, 0);
    leftPanel.add(readwrite, gbc);

    // read-only radio button

    readonly = new VCheckBox(VxVmCommon.resource.getText(
        "ActivateDGDialog_READ_ONLY"), false);
    activateGroup.add(readonly);
    readonly.addActionListener(this);

    gbc.gridy = 2;
    gbc.insets = new Insets(5, 5, 0, 0);
    leftPanel.add(readonly, gbc);

    // When the group isn't shared these three boxes are never created and stay null; setShowShared
    // tests sharedread for that case.
    if (isShared) { // Shared buttons should only be made available if the dg
                    // is shared

      // exclusive-write radio button

      exclusivewrite = new VCheckBox(VxVmCommon.resource.getText(
          "ActivateDGDialog_EXCLUSIVE_WRITE"), false);
      activateGroup.add(exclusivewrite);
      exclusivewrite.addActionListener(this);

      gbc.gridy = 3;
      gbc.insets = new Insets(5, 5, 0, 0);
      leftPanel.add(exclusivewrite, gbc);
      exclusivewrite.setEnabled(isShared);

      // shared-write radio button

      sharedwrite = new VCheckBox(VxVmCommon.resource.getText(
          "ActivateDGDialog_SHARED_WRITE"), false);
      activateGroup.add(sharedwrite);
      sharedwrite.addActionListener(this);

      gbc.gridy = 4;
      gbc.insets = new Insets(5, 5, 0, 0);
      leftPanel.add(sharedwrite, gbc);
      sharedwrite.setEnabled(isShared);

      // shared-read radio button

      sharedread = new VCheckBox(VxVmCommon.resource.getText(
          "ActivateDGDialog_SHARED_READ"), false);
      activateGroup.add(sharedread);
      sharedread.addActionListener(this);

      gbc.gridy = 5;
      gbc.insets = new Insets(5, 5, 0, 0);
      leftPanel.add(sharedread, gbc);
      sharedread.setEnabled(isShared);
    }


    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.gridwidth = 4;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.insets = new Insets(10, 0, 0, 0);
    add (activateMode_Box, gbc);

    if (newDG) { // set up default mode
      // HP-UX defaults to off and Solaris to shared-write; any other OS type leaves mode unset.
      int ostype = VxVmCommon.getOSType (currentDG.getIData());
      if (ostype == ISISSystem.HPUX) {
        setActivationMode (modeoff);
      } else if (ostype == ISISSystem.SOLARIS) {
        setActivationMode (modesw);
      }
    } else {
      // An existing group starts from the mode that the group itself reports.
      doGetfields ();
    }
    // Runs after the mode is set, so it can override it: a non-shared group always ends on
    // read-write, and a shared group whose selected box is disabled falls back to off.
    setShowShared(isShared);

    // Set mnemonics

    if (!newDG) {
      ((JLabel)dgName_l).setLabelFor(dgCombo);
      ((JLabel)dgName_l).setDisplayedMnemonic(VxVmCommon.resource.getMnemonic(
        "AddDiskWizard_DGNAME"));
    }
    off.setMnemonic(VxVmCommon.resource.getMnemonic("ActivateDGDialog_OFF"));
    readwrite.setMnemonic(VxVmCommon.resource.getMnemonic(
        "ActivateDGDialog_READ_WRITE"));
    readonly.setMnemonic(VxVmCommon.resource.getMnemonic(
        "ActivateDGDialog_READ_ONLY"));
    if (isShared) {
      exclusivewrite.setMnemonic(VxVmCommon.resource.getMnemonic(
        "ActivateDGDialog_EXCLUSIVE_WRITE"));
      sharedwrite.setMnemonic(VxVmCommon.resource.getMnemonic(
        "ActivateDGDialog_SHARED_WRITE"));
      sharedread.setMnemonic(VxVmCommon.resource.getMnemonic(
        "ActivateDGDialog_SHARED_READ"));
    }
  }

  /**
   * Off always passes. Example: a shared group with mode rw gives modeIsShared false, so the
   * warning is shown and false is returned. mode must be non-null here.
   */
  boolean checkMode () {
    boolean modeIsShared = modeIsShared ();
    if (!mode.equals(modeoff) &&
        ((!isShared && modeIsShared) || (isShared && !modeIsShared))) {
      Object msgArgs[] = new Object[1];
      msgArgs[0] = currentDG.getName();
      String msg = MessageFormat.format(VxVmCommon.resource.getText(
          "ActivateDGDialog_MODEWARNING"), msgArgs);
      JOptionPane.showMessageDialog(dialog, msg,
          VxVmCommon.resource.getText("ERROR_ID"), JOptionPane.WARNING_MESSAGE);
      return false;
    }
    return true;
  }

  /**
   * Only rw, off and codes outside the six return false.
   */
  private boolean modeIsShared (){ // is the mode selected a shared one
    if (mode.equals(modero))
      return true;
    else if (mode.equals(modeew))
      return true;
    else if (mode.equals(modesw))
      return true;
    else if (mode.equals(modesr))
      return true;
    return false;
  }
  /**
   * Shared groups disable read-write, and non-shared groups get read-write selected. If the box
   * left selected is disabled, off is selected instead. The mode field is updated to match these
   * selections.
   */
  public void setShowShared (boolean value) {
    isShared = value;
    if (sharedread != null) { // shared buttons exist only if
                              // sharedread was created
      sharedread.setEnabled(isShared);
      sharedwrite.setEnabled(isShared);
      exclusivewrite.setEnabled(isShared);
      readwrite.setEnabled(!isShared);
    }
    if (!isShared) {
      readwrite.setSelected(true);
      mode = moderw;
    }

    VCheckBox checkbox = checkboxSelected();

    // Example: switching to a shared group while rw is selected leaves readwrite selected but
    // disabled, so off is selected and mode becomes off.
    if (!checkbox.isEnabled()) {
      activateGroup.setSelected(off.getModel(), true); // set to off if
                                                       // button disabled
      mode = modeoff;
    }
  }

  /**
   * Tests the boxes in the order off, read-only, read-write, exclusive-write, shared-write; if
   * none of those five is selected, it returns sharedread.
   */
  public VCheckBox checkboxSelected () {
    if (activateGroup.isSelected(off.getModel()))
      return off;
    if (activateGroup.isSelected(readonly.getModel()))
      return readonly;
    if (activateGroup.isSelected(readwrite.getModel()))
      return readwrite;
    if (activateGroup.isSelected(exclusivewrite.getModel()))
      return exclusivewrite;
    if (activateGroup.isSelected(sharedwrite.getModel()))
      return sharedwrite;
    return sharedread;
  }

  public boolean doTask() {
    // Runs first, so a mismatched mode shows the warning and nothing is applied or passed on.
    if (!checkMode())
      return false;
    if (newDG) {
      // A new group has no object to operate on yet, so the mode is only handed to the dialog.
      dialog.setActivationMode (mode);
      return true;
    }

    OperationResponse resp = null;

    try {
      VmDiskGroupSetactivation dgAct = new VmDiskGroupSetactivation (currentDG);
      dgAct.setMode (mode);
      // Runs synchronously; any XError makes doTask return false.
      resp = dgAct.doOperation();
    } catch (XError e) {
      if (resp != null) {
        PropertySet list = resp.getPropertySet();
        if (list != null && showErrors)
          VxVmLibCommon.handleTaskError (currentDG.getIData(), e, list);
      }
      return false;
    }
    return true;
  }

  public void actionPerformed (ActionEvent e) {
    // Any event, even reselecting the box or group already chosen, enables OK and Apply.
    dialog.enableOkApply(true);
    if (e.getSource().equals(off)) {
      // The literal equals modeoff.
      mode = "off";
    } else if (e.getSource().equals(readwrite)) {
      mode = moderw;
    } else if (e.getSource().equals(readonly)) {
      mode = modero;
    } else if (e.getSource().equals(exclusivewrite)) {
      mode = modeew;
    } else if (e.getSource().equals(sharedwrite)) {
      mode = modesw;
    } else if (e.getSource().equals(sharedread)) {
      mode = modesr;
    } else if (e.getSource().equals(dgCombo)) {
      // Changing the group first reads its mode back, then updates box enablement for its shared
      // flag; the set of boxes stays the one created in build.
      currentDG = (VmDiskGroup) dgCombo.getSelectedItem();
      doGetfields ();
      isShared = currentDG.getShared();
      setShowShared (isShared);
    }
  }

  public String getActivationMode () {
    return this.mode;
  }

  public void setActivationMode (String mode) {
    // Stores the code and then selects the matching box; a code that matches none of the six still
    // sets mode but changes no selection.
    this.mode = mode;
    if (this.mode.equals(modeoff))
      off.setSelected(true);
    else if (this.mode.equals(modero))
      readonly.setSelected(true);
    else if (this.mode.equals(moderw))
      readwrite.setSelected(true);
    else if (this.mode.equals(modeew))
      exclusivewrite.setSelected(true);
    else if (this.mode.equals(modesw))
      sharedwrite.setSelected(true);
    else if (this.mode.equals(modesr))
      sharedread.setSelected(true);
  }

  protected boolean doGetfields () {
    // This local variable shadows the field. On XError the failure is logged and false is
    // returned, with the field and the selection left as they were.
    String mode = new String();
    try {
      VmDiskGroupGetfields dg = new VmDiskGroupGetfields (currentDG);
      dg.doOperation();
      mode = dg.getActivation_mode();
    } catch (XError e) {
      Bug.log (e);
      return false;
    }
    this.setActivationMode (mode);
    return true;
  }
}
