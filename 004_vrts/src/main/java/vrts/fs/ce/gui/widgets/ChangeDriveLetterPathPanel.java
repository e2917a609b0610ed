package vrts.fs.ce.gui.widgets;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.ui.frame.VBaseFrame;
import vrts.fs.ce.FSCommon;
import vrts.fs.ce.gui.dialogs.DirBrowseDialog;
import vrts.ob.ci.compat30.dom.ISISOperation;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.dom.Property;
import vrts.ob.ci.dom.PropertySet;
import vrts.ob.ci.lang.dom.Bool;
import vrts.ob.ci.lang.dom.GUID;
import vrts.ob.ci.lang.dom.UnicodeString;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.onegui.vm.widgets.VoTextField;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.util.VxVmLibCommon;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * This class is the panel for the change drive letter/mount point wizard.
 *
 */

public class ChangeDriveLetterPathPanel extends JPanel {
  //radio button for drive letter
  private VoRadioButton assignRB;
  //radio button for do not assingn a drive letter
  private VoRadioButton notassignRB;
  //Combo box for drive letter
  private JComboBox driveLetterCB = new JComboBox();
  //mount point specified by user
  private VoTextField txtVolume = new VoTextField(15);
  //radio button for mount point
  private VoRadioButton mountRB;
  //browse button
  private JButton browseButton;
  //data object
  private IData object;
  //creation mode
  private int nCreationMode = 0;
  //default drive letter
  public String strDL;
  //default mount point
  public String strPath;
  //drive letter assignment flag
  private boolean bNoDLToAssign=true;
  //property set to be returned
  public PropertySet pDLPropSet;

  /**
   * Builds the whole layout at once, so the object must already be set: fillDriveLetter queries
   * it. Mode 0 is change, 1 is create and 2 is info.
   */
  public ChangeDriveLetterPathPanel(IData object,int nMode) {
    super();

    this.object = object;
    nCreationMode = nMode;

    layoutPanel();
  }

 /**
  * layouts the panel
  */
  private void layoutPanel() {
    assignRB = new VoRadioButton(FSCommon.resource.getText("ASSIGN_DL_ID"));
    notassignRB = new VoRadioButton(FSCommon.resource.getText("NO_ASSIGN_DRIVE_LETTER_ID"));
    mountRB = new VoRadioButton(FSCommon.resource.getText("MOUNT_POINT_VOLUME_ID"));
    browseButton = new JButton(FSCommon.resource.getText("BROWSE_BTN_ID"));

    GridBagConstraints c = new GridBagConstraints();
    ButtonGroup bg = new ButtonGroup();

    // Change mode puts only two choices in the group; notassignRB is not placed on the panel.
    if (nCreationMode==0) {//change mode
      bg.add(assignRB);
      bg.add(mountRB);

      setLayout(new GridBagLayout());

      //panel left assign drive letter aligned
      JPanel p02 = new JPanel(new FlowLayout(FlowLayout.LEFT));
      p02.add(assignRB);
      p02.add(driveLetterCB);

      //panel regular aligned
      JPanel p01 = new JPanel(new GridBagLayout());
      p01.add(p02,new GridBagConstraints(0, 0, 0, 1, 1.0,1.0
                                       ,GridBagConstraints.WEST
                                       ,GridBagConstraints.NONE,
                                       new Insets(0,0,0,0), 0, 0));

      p01.add(mountRB,new GridBagConstraints(0, 1, 1, 1, 0.2,0.0
                                       ,GridBagConstraints.WEST
                                       ,GridBagConstraints.NONE,
                                       new Insets(0,5,0,0), 0, 0));

      p01.add(txtVolume,new GridBagConstraints(1, 1, 1, 1, 0.2,0.0
                                       ,GridBagConstraints.WEST
                                       ,GridBagConstraints.NONE,
                                       new Insets(0,0,0,0), 0, 0));

      p01.add(browseButton,new GridBagConstraints(2, 1, 1, 1, 0.2,0.0
                                       ,GridBagConstraints.WEST
                                       ,GridBagConstraints.NONE,
                                       new Insets(0,0,0,0), 0, 0));

      add(p01,new GridBagConstraints(0, 0, 1, 1, 0.2,0.0
                                       ,GridBagConstraints.WEST
                                       ,GridBagConstraints.NONE,
                                       new Insets(0,0,0,0), 0, 0));


      // The listeners are attached further down, so this click runs none of them. The lines after
      // it set the initial enabled state by hand.
      assignRB.doClick();
      browseButton.setEnabled(false);
      txtVolume.setEnabled(false);
    }
    else { //create or info mode
      bg.add(assignRB);
      bg.add(notassignRB);
      bg.add(mountRB);

      setLayout(new GridBagLayout());

      //panel left assign drive letter aligned
      JPanel p02 = new JPanel(new FlowLayout(FlowLayout.LEFT));
      p02.add(assignRB);
      p02.add(driveLetterCB);

      //panel regular aligned
      JPanel p01 = new JPanel(new GridBagLayout());
      p01.add(p02,new GridBagConstraints(0, 0, 0, 1, 1.0,1.0
                                       ,GridBagConstraints.WEST
                                       ,GridBagConstraints.NONE,
                                       new Insets(0,0,0,0), 0, 0));

      p01.add(notassignRB,new GridBagConstraints(0, 1, 0, 1, 1.0,1.0
                                       ,GridBagConstraints.WEST
                                       ,GridBagConstraints.NONE,
                                       new Insets(0,5,0,0), 0, 0));

      p01.add(mountRB,new GridBagConstraints(0, 2, 1, 1, 0.2,0.0
                                       ,GridBagConstraints.WEST
                                       ,GridBagConstraints.NONE,
                                       new Insets(5,5,0,0), 0, 0));

      p01.add(txtVolume,new GridBagConstraints(1, 2, 1, 1, 0.2,0.0
                                       ,GridBagConstraints.WEST
                                       ,GridBagConstraints.NONE,
                                       new Insets(5,0,0,0), 0, 0));

      p01.add(browseButton,new GridBagConstraints(2, 2, 1, 1, 0.2,0.0
                                       ,GridBagConstraints.WEST
                                       ,GridBagConstraints.NONE,
                                       new Insets(5,0,0,0), 0, 0));

      add(p01,new GridBagConstraints(0, 0, 1, 1, 0.2,0.0
                                       ,GridBagConstraints.EAST
                                       ,GridBagConstraints.NONE,
                                       new Insets(0,0,0,0), 0, 0));

      assignRB.doClick();
      browseButton.setEnabled(false);
      txtVolume.setEnabled(false);

      // The mount point text only becomes editable through the mountRB listener or updateView.
      txtVolume.setEditable(false);

      // Info mode leaves only the drive letter choices visible.
      if (nCreationMode == 2) { //getInfo, no modification can be done
        mountRB.setVisible(false);
        browseButton.setVisible(false);
        txtVolume.setVisible(false);
      }
    }

    // This must run after the layout and before the check below, because it clears bNoDLToAssign
    // once it adds any letter.
    fillDriveLetter();

    // Still true when no letter is free or no drive letter object was found. This click also runs
    // before any listener exists, so the assign controls are disabled explicitly.
    if (bNoDLToAssign) {
      notassignRB.doClick();
      assignRB.setEnabled(false);
      driveLetterCB.setEnabled(false);
    }

    // Add listener of action performed on browse button
    browseButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
         VBaseFrame parentFrame = (VBaseFrame)(Environment.getParentFrame());
         DirBrowseDialog dirBrowseDialog =
                             new DirBrowseDialog(parentFrame,object);

         // The dialog writes the chosen folder into this field.
         dirBrowseDialog.m_parentPath = txtVolume ;

         dirBrowseDialog.setVisible(true);
      }
    });

    // Add listener of action performed on Assign DL radio button
    assignRB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        browseButton.setEnabled(false);
        txtVolume.setEditable(false);
        txtVolume.setEnabled(false);
        driveLetterCB.setEnabled(true);
      }
    });

    // Add listener of action performed on Don't DL radio button
    notassignRB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        browseButton.setEnabled(false);
        txtVolume.setEditable(false);
        txtVolume.setEnabled(false);
        driveLetterCB.setEnabled(false);
      }
    });

    // Add listener of action performed on mount vol to DL radio button
    mountRB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        // Browsing is only offered for the local host; for other hosts the path has to be typed.
        if (FSCommon.IsLocalHost(object))
          browseButton.setEnabled(true);
        txtVolume.setEnabled(true);
        txtVolume.setEditable(true);
        driveLetterCB.setEnabled(false);
      }
    });

    assignRB.setMnemonic(
      FSCommon.resource.getMnemonic("ASSIGN_DL_ID"));
    notassignRB.setMnemonic(
      FSCommon.resource.getMnemonic("NO_ASSIGN_DRIVE_LETTER_ID"));
    mountRB.setMnemonic(
      FSCommon.resource.getMnemonic("MOUNT_POINT_VOLUME_ID"));
    browseButton.setMnemonic(
      FSCommon.resource.getMnemonic("BROWSE_BTN_ID"));
  }

 /**
  * updates the view
  *
  * @param flag state flag
  */
  public void updateView(int flag) {
    // setSelected fires no action listeners, so each branch sets every control's state itself.
    // Flag 0 disables both choices, 1 forces drive letter, 2 forces mount point and 3 enables both
    // with drive letter selected. With no letter to assign, flag 3 gives the mount point view.
    if(flag == 3 && bNoDLToAssign)
        flag = 2;
    if(flag == 0) { //no drive letter
        mountRB.setEnabled(false);
        txtVolume.setEditable(false);
        txtVolume.setEnabled(false);
        browseButton.setEnabled(false);

        assignRB.setEnabled(false);
        driveLetterCB.setEnabled(false);
    }
    else if(flag == 1) { //disable mount point
        mountRB.setSelected(false);
        mountRB.setEnabled(false);
        txtVolume.setEditable(false);
        txtVolume.setEnabled(false);
        browseButton.setEnabled(false);

        assignRB.setEnabled(true);
        assignRB.setSelected(true);
        driveLetterCB.setEnabled(true);
    }
    else if(flag == 2) { //disable assign drive letter
        mountRB.setEnabled(true);
        mountRB.setSelected(true);
        txtVolume.setEnabled(true);
        txtVolume.setEditable(true);

        if (FSCommon.IsLocalHost(object))
              browseButton.setEnabled(true);

        assignRB.setSelected(false);
        assignRB.setEnabled(false);
        driveLetterCB.setEnabled(false);
    }
    else if(flag == 3) {
        mountRB.setEnabled(true);
        mountRB.setSelected(false);
        txtVolume.setEnabled(false);
        txtVolume.setEditable(false);
        browseButton.setEnabled(false);

        assignRB.setEnabled(true);
        assignRB.setSelected(true);
        driveLetterCB.setEnabled(true);
    }
  }

 /**
  * sets the volume object the panel works on
  *
  * @param object the data object
  */
  public void setParentVolume(IData object) {
    this.object = object;
  }

 /**
  * construct property set with options by user
  */
  public void constructDLPropset() {
    // Rebuilt on every call from the current radio state. With neither assign nor mount selected
    // the set stays empty.
    pDLPropSet = new PropertySet();
    Property pSet1 = new Property();
    if(assignRB.isSelected()) {
      pSet1.setKey("DRIVE LETTER");
      pSet1.setPropertyType(7);
      // Needs a selected item in the combo box.
      pSet1.setValue(new UnicodeString (driveLetterCB.getSelectedItem().toString()));
    }
    Property pSet2 = new Property();
    if(mountRB.isSelected()) {
      pSet2.setKey("MOUNT POINT");
      pSet2.setPropertyType(7);
      pSet2.setValue(new UnicodeString (txtVolume.getText()));
    }

    // If an insert fails, that entry is missing from the set and no error is reported.
    try {
        if(assignRB.isSelected())
            pDLPropSet.insert(pSet1);
        if(mountRB.isSelected())
            pDLPropSet.insert(pSet2);

    }
    catch (XError e) { }
  }

  /**
  * sets set drive letter information
  */
  public void actOnOk() {
    ValidateInput();

    Vector interfaces = object.queryInterfaces();
    int i;
    // The operation is sent only if the object exposes this interface; otherwise OK does nothing.
    String strInterface =
            new String("{2F0EAFCD-7B86-4F9B-BD98-D61CE4211F8F}");

    JFrame jf=((JFrame) Environment.getParentFrame());
    String strWarning = null;

    // Only the first matching interface is used (see the break below).
    for(i = 0; i < interfaces.size(); i++) {
      GUID guid = (GUID) interfaces.elementAt(i);
      if(guid.toString().equalsIgnoreCase(strInterface)) {
        constructDLPropset();
        try {
          ISISOperation oper = new ISISOperation(0, 8001);
          oper.setOperationValue("ObjectId", object.getId());
          oper.setOperationValue("InterfaceId", guid);

          // The open-volume check and force flag apply only in change mode.
          if(nCreationMode == 0) {
              try {
                  VmVolume  volume = new VmVolume(object);
                  // A volume with a CD-ROM gets the force flag without asking.
                  if(volume.getCdromForVolume() !=null) {
                      Property pSet = new Property();
                      pSet.setKey("FORCE OPERATION");
                      pSet.setPropertyType(1);
                      pSet.setValue(new Bool(true));
                      pDLPropSet.insert(pSet);//if cdrom exists, no warning, just do it

                  }
                  else {// if cdrom doesn't exist, do the usual warning
                      boolean bNeedWarning = false;
                     // Basic volumes use their own open test.
                     if (volume.isBasicVolume()) {
                        bNeedWarning = volume.isBasicVolumeOpened();
                     }
                     else {
                          bNeedWarning = volume.isVolumeOpened();

                     }
                     if (bNeedWarning) {
                        Object[] args = { volume.getName()};
                        // OK_OPTION and YES_OPTION share the value 0, so answering Yes proceeds.
                        // Answering No or closing the dialog returns before anything is
                        // dispatched.
                        if(JOptionPane.showConfirmDialog(jf,
                           MessageFormat.format(FSCommon.resource.getText("FORCE_OPERATION_ID"),args), FSCommon.getLocalizedDialogTitle("DRIVE_LETTER_PATH_TITLE_ID", object),
                               JOptionPane.YES_NO_OPTION,
                               JOptionPane.QUESTION_MESSAGE) != JOptionPane.OK_OPTION) {
                           return;//give up the operation
                        }
                        else {
                           Property pSet = new Property();
                           pSet.setKey("FORCE OPERATION");
                           pSet.setPropertyType(1);
                           pSet.setValue(new Bool(true));
                           pDLPropSet.insert(pSet);
                        }
                     }
                  }
              }
              catch (InvalidTypeException b) {
                  //we caught the exception here and ignored it
              }
          }

          // Must come after the force flag is inserted, so the flag is part of the dispatched set.
          oper.setOperationValue("InputPropertySet", pDLPropSet);

            try {
                object.callDispatch(oper);
            }
            catch (XError oError) {
                // The first error parameter is expected to be an OperationResponse. Without a
                // response property set, the error message is shown directly.
                Vector errParms  = oError.getErrorParameters();
                if ((errParms != null) && (errParms.size() > 0)) {
                    OperationResponse  error = (OperationResponse) (errParms.elementAt(0));
                    PropertySet pSet = (error == null) ? null : error.getPropertySet();
                    if (pSet != null) {
                        VxVmLibCommon.handleTaskError(object, oError, pSet );
                        throw oError;
                    }
                }
                JOptionPane.showMessageDialog(jf, oError.getMessage(),
                    FSCommon.getLocalizedDialogTitle("DRIVE_LETTER_PATH_TITLE_ID", object),
                    JOptionPane.ERROR_MESSAGE);
                // Rethrown only to reach the outer catch, so callers of actOnOk never see the
                // error.
                throw oError;
            }
        }
        catch (XError e) {
          // nothing to do: exception handled already.
        }
        // Stops after the first matching interface, so the operation is dispatched at most once.
        break;
      }
    } // end of for
  }

  /**
  * Returns the drive letter/mount point property set
  *
  * @return PropertySet    pset
  */
  public PropertySet getDLPropset(){
      return pDLPropSet;
  }

  /**
  * Wizard cancel operator not implemented
  */
  public void actOnCancel() {
      //no cancel
  }

  /**
  * Wizard previous operator not implemented
  */
  public void actOnPrevious() {
      //no previous
  }

  /**
  * Wizard next operator, validates the input
  */
  public void actOnNext() {
      ValidateInput();
  }

  /**
  * Wizard finish operator, applies the settings
  */
  public void actOnFinish() {
    actOnOk();
  }

 /**
  * Validates inputs
  */
  private void ValidateInput() {
  }

 /**
  * Disables mount point radio button
  *
  */
  private void disableMount() {
      mountRB.setEnabled(false);
      browseButton.setEnabled(false);
      txtVolume.setEnabled(false);
      txtVolume.setEditable(false);
  }

 //disable drive letter
  private void disableDriveLetter() {
  }

 /**
  * fill the combobox with unused drive letters
  */
  private void fillDriveLetter() {
     String strTemp = new String();
     Vector vDLetters= new Vector();
     Vector vDGroups = new Vector();

     // A single object is expected to hold every drive letter in use; if none is found, the combo
     // stays empty.
     vDGroups = FSCommon.getObjects(object,
            "vrts_vxvm_driveletters");//only one object

     if(vDGroups.size() > 0) {
       IData frameData = (IData) vDGroups.elementAt(0);

       String sDLetter = new String();

       Property pros = frameData.getProperty("DRIVE LETTERS IN USE");

       if(pros != null)
            sDLetter = pros.getValue().toString();

       String sDLetter2 = "";
       if(nCreationMode == 0) {
           pros = object.getProperty("DRIVE LETTER");
           if(pros != null)
               sDLetter2 = pros.getValue().toString();

       }

       // Walks A to Z inclusive. The flag stops the loop at Z instead of incrementing past it.
       boolean bCaught=true;
       char ch = 'A';
       do {
           if(nCreationMode == 0) {//change mode- add all letters assigned to current volume plus unassigned ones
              // Example: in-use "CDE" and current "E" give A:, B:, E:, F: through Z:, with E:
              // selected.
              if(sDLetter.lastIndexOf(ch)==-1 || sDLetter2.lastIndexOf(ch)>=0) {
                 strTemp = new String(ch+":");
                 driveLetterCB.addItem(strTemp);
                 bNoDLToAssign = false;
                 if(sDLetter2.lastIndexOf(ch)>=0)
                     driveLetterCB.setSelectedItem(strTemp);
              }
          }
          else {//create mode - add unassigned ones
              // Example: in-use "CDE" gives A:, B:, F: through Z:.
              if(sDLetter.lastIndexOf(ch)==-1) {
                  strTemp = new String(ch+":");
                  driveLetterCB.addItem(strTemp);
                  bNoDLToAssign = false;
              }
          }

         if (ch=='Z')
            bCaught = false;
         else
            ch++;
       } while (bCaught);

       // In create mode the first free letter becomes the default, for example A: above.
       if(nCreationMode == 1)//create new, set default
           if(driveLetterCB.getModel().getSize()>0) //has letter to select
               driveLetterCB.setSelectedIndex(0);
     }
  }

  /**
  * get current selected the radio button
  *
  * @return int nOption selected option
  */
  public int getAssignOption() {
     // Returns 1 for drive letter, 2 for mount point and 0 for "do not assign" or no selection.
     if(assignRB.isSelected())
           return 1;
     if(mountRB.isSelected())
           return 2;

    return 0;
  }

  /**
  * get current selected drive letter
  *
  * @return String driver letter
  */
  public String getDriveLetter() {
    return driveLetterCB.getSelectedItem().toString();
  }

  /**
  * get current mount point or volume name
  *
  * @return String mount point/volume name
  */
  public String getMountPoint() {
      return txtVolume.getText();
  }
}
