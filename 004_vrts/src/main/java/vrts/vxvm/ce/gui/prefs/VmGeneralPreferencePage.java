/*
 * A preference page that shows six check boxes for user options. The constructor builds the boxes
 * and seeds each one from the VxVmCommon.vup store, keeping a copy of each value in a boolean
 * field. onOk copies the box states into those fields and writes them back to the store; the
 * task-dialog-modal and subdisk drag options are written only when Bug.DEBUGFUTURE is set. onReset
 * puts the boxes back to the cached fields, which hold the values from the last load or the last
 * OK. getComponent rechecks two system properties to show or hide the wizard-mode and
 * readable-disk boxes each time the page is fetched.
 */
package vrts.vxvm.ce.gui.prefs;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ConcurrentModificationException;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;

import vrts.common.ui.VPanel;
import vrts.ob.gui.core.preferences.DefaultPreferencePage;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmEntryPoint;

public class VmGeneralPreferencePage extends DefaultPreferencePage 
{

  // options
  private boolean			wizardMode;
  /**
   * Store keys for the options; each boolean beside them caches the last loaded or committed
   * value, which onReset restores to its box.
   */
  private String			wizardModeID = "wizardMode";
  private boolean			showDiskViewInTab;
  private String			showDiskViewInTabID=
  	"showDiskViewInTab";
  private boolean			showDialogInfoPanel;
  private String			showDialogInfoPanelID =
    "showDialogInfoPanel";
  private boolean			taskDialogsModal;
  private String    			showDiskOptinID = 
	"readableDiskOption";
  private boolean 			showDiskMode;	
  private boolean			subdiskMoveDnd;
  private VPanel			prefPage;

  private VoCheckBox			chkWizardMode;
  private VoCheckBox			chkDiskViewTab;
  private VoCheckBox			chkShowDialogInfoPanel;
  private VoCheckBox			chkTaskDialogsModal;
  private VoCheckBox			chkReadableDiskMode;
  private VoCheckBox			chkSubdiskMoveDnd;
	private boolean 					showWizardModeOption = true;
	private boolean 					showDiskReadOption = false;


  public VmGeneralPreferencePage()
  {
    super();
    buildUI();
  }

  private void buildUI()
  {
    // Empty border of 20 pixels on top and 10 pixels on the other sides.
    setBorder( BorderFactory.createEmptyBorder( 20, 10, 10, 10 ) );

    prefPage = new VPanel();

    // Set up the layout and constraints.
    GridBagConstraints gc;
    int	xpos;
    int ypos;
    xpos = 0;
    ypos = 0;
    // Single-column grid: gridx stays 0 and ypos is post-incremented per box, so the rows run
    // wizard mode 0, disk view tab 1, info panel 2, modal 3, subdisk drag 4, readable disk 5.
    prefPage.setLayout( new GridBagLayout() );
    gc = new GridBagConstraints();
    gc.gridx = xpos;

    // WizardMode toggle
    gc.gridy = ypos++;
    // Fill and anchor are set once and reused for every row, so each box keeps its preferred size
    // and sits at the left edge.
    gc.fill = GridBagConstraints.NONE;
    gc.anchor = GridBagConstraints.WEST;
    chkWizardMode = 
      new VoCheckBox( VxVmCommon.resource.getText
        ( "VmGeneralPreferencePage_WIZARD_MODE" ) );
    // A little high level initialization...
    // read in the option and select accordingly
    wizardMode = 
      ( (Boolean) VxVmCommon.vup.get( wizardModeID ) ).booleanValue();
    // The cast and booleanValue above require a Boolean under the key; if the store returns null,
    // booleanValue throws a NullPointerException and the page is not built.
    chkWizardMode.setSelected( wizardMode );
    prefPage.add( chkWizardMode, gc );

    // Show disk views in tab
    gc.gridy =  ypos++;
    chkDiskViewTab =
      new VoCheckBox( VxVmCommon.resource.getText
        ( "VmGeneralPreferencePage_DISK_VIEW_TAB" ) );
    // A little high level initialization...
    // read in the option and select accordingly
    showDiskViewInTab =
      ( (Boolean) VxVmCommon.vup.get( showDiskViewInTabID )).booleanValue();
    chkDiskViewTab.setSelected( showDiskViewInTab );
    prefPage.add( chkDiskViewTab, gc );

    // Show the info panel for task dialogs
    gc.gridy = ypos++;
    chkShowDialogInfoPanel =
      new VoCheckBox( VxVmCommon.resource.getText
        ( "VmGeneralPreferencePage_DLG_INFOPANEL" ) );
    //A little high level initialization...
    showDialogInfoPanel =
      ( (Boolean)VxVmCommon.vup.get( showDialogInfoPanelID ) ).booleanValue();
    chkShowDialogInfoPanel.setSelected( showDialogInfoPanel );
    prefPage.add( chkShowDialogInfoPanel, gc );

    // Show task dialog as modal
    gc.gridy = ypos++;
    taskDialogsModal =
      ((Boolean)VxVmCommon.vup.get( "taskDialogsModal" )).booleanValue();
    chkTaskDialogsModal =
      new VoCheckBox(VxVmCommon.resource.getText
        ("VmGeneralPreferencePage_TASK_DIALOGS_MODAL"));
    chkTaskDialogsModal.setSelected( taskDialogsModal );
    prefPage.add( chkTaskDialogsModal, gc );

    gc.gridy = ypos++;
    subdiskMoveDnd =
      ((Boolean)VxVmCommon.vup.get( "enableSubdiskMoveDnd" ) ).booleanValue();
    chkSubdiskMoveDnd =
      new VoCheckBox(VxVmCommon.resource.getText
        ("VmGeneralPreferencePage_SUBDISK_MOVE_DND"));
    chkSubdiskMoveDnd.setSelected( subdiskMoveDnd );
    prefPage.add( chkSubdiskMoveDnd, gc );

    // For the purpose of Disk Read option
    // Add the toggle
    gc.gridy = ypos++;
    chkReadableDiskMode = new VoCheckBox(VxVmCommon.resource.getText
	("VmGeneralPreferencePage_READABLE_DISK_OPTION"));
    showDiskMode = ((Boolean) VxVmCommon.vup.get(showDiskOptinID)).booleanValue();
    chkReadableDiskMode.setSelected(showDiskMode);
    prefPage.add( chkReadableDiskMode, gc );


    // Mnemonics come from the same resource keys as the labels, so text and shortcut stay paired.
    chkWizardMode.setMnemonic( VxVmCommon.resource.getMnemonic
      ( "VmGeneralPreferencePage_WIZARD_MODE" ) );
    chkDiskViewTab.setMnemonic( VxVmCommon.resource.getMnemonic
      ( "VmGeneralPreferencePage_DISK_VIEW_TAB" ) );
    chkShowDialogInfoPanel.setMnemonic( VxVmCommon.resource.getMnemonic
      ( "VmGeneralPreferencePage_DLG_INFOPANEL" ) );
    chkTaskDialogsModal.setMnemonic( VxVmCommon.resource.getMnemonic
      ( "VmGeneralPreferencePage_TASK_DIALOGS_MODAL" ) );
    chkReadableDiskMode.setMnemonic( VxVmCommon.resource.getMnemonic
      ( "VmGeneralPreferencePage_READABLE_DISK_OPTION" ) );
    chkSubdiskMoveDnd.setMnemonic( VxVmCommon.resource.getMnemonic
      ( "VmGeneralPreferencePage_SUBDISK_MOVE_DND" ) );
    add(prefPage);
  }

  /**
   * Fields are updated before writing, so a later onReset restores these committed values rather
   * than the ones first loaded.
   */
  public void onOk()
  {
    wizardMode = chkWizardMode.isSelected();
    showDiskViewInTab = chkDiskViewTab.isSelected();
    showDialogInfoPanel = chkShowDialogInfoPanel.isSelected();
    showDiskMode = chkReadableDiskMode.isSelected();
    // Outside DEBUGFUTURE the modal and drag boxes are not saved; their fields keep the loaded
    // values and any change to those boxes is dropped.
    if (Bug.DEBUGFUTURE) {
      taskDialogsModal = chkTaskDialogsModal.isSelected();
      VxVmCommon.vup.put( "taskDialogsModal", new Boolean( taskDialogsModal ) );
      subdiskMoveDnd = chkSubdiskMoveDnd.isSelected();
      VxVmCommon.vup.put( "enableSubdiskMoveDnd", new Boolean( subdiskMoveDnd ) );
    }

    // Each put has its own try, so a ConcurrentModificationException from one key is swallowed and
    // the remaining keys are still written.
    try { VxVmCommon.vup.put( wizardModeID, new Boolean( wizardMode ) ); }
    catch( ConcurrentModificationException x ) { }
    try { VxVmCommon.vup.put( showDiskViewInTabID, 
      new Boolean( showDiskViewInTab ) ); }
    catch( ConcurrentModificationException x ) { }
    try { VxVmCommon.vup.put( showDialogInfoPanelID, 
      new Boolean( showDialogInfoPanel ) ); }
    catch( ConcurrentModificationException x ) { }
    try { VxVmCommon.vup.put( showDiskOptinID, 
      new Boolean( showDiskMode) ); }
    catch( ConcurrentModificationException x ) { }
  }

  /**
   * The modal and drag boxes are restored only under Bug.DEBUGCJT; otherwise they keep whatever
   * state the user left.
   */
  public void onReset()
  {
    // reinitialize to original state
    chkWizardMode.setSelected( wizardMode );
    chkDiskViewTab.setSelected( showDiskViewInTab );
    chkShowDialogInfoPanel.setSelected( showDialogInfoPanel );
    chkReadableDiskMode.setSelected( showDiskMode );
    if (Bug.DEBUGCJT) {
      chkTaskDialogsModal.setSelected( taskDialogsModal );
      chkSubdiskMoveDnd.setSelected( subdiskMoveDnd);
    }
  }

  public String getTitle()
  {
    return VxVmCommon.resource.getText( "VmGeneralPreferencePage_GENERAL" );
  }

  public String getTooltip()
  {
    return VxVmCommon.resource.getText( "VmGeneralPreferencePage_GENERAL" );
  }

  public Icon getIcon()
  {
    // No icon is supplied for this page.
    return null;
  }

  public JComponent getComponent()
  {
	  // Visibility is refreshed on every fetch, so system properties set after construction take
	  // effect the next time the page is shown.
	  updateWizardMode();
    return this;
  }

  /**
   * Only the presence of each system property decides visibility: any value shows the box, and an
   * unset property hides it. The null checks skip a box that has not been built yet.
   */
  public void updateWizardMode() 
  {
		if(chkWizardMode != null) {
			if( System.getProperty( VxVmEntryPoint.showWizardModeOptionKey ) != null ) {
				chkWizardMode.setVisible(true);
			}
			else {
				chkWizardMode.setVisible(false);
			}
		}
		if(chkReadableDiskMode != null) {
			if( System.getProperty( VxVmEntryPoint.showDiskReadOptionKey ) != null ) {
				chkReadableDiskMode.setVisible(true);
			}
			else {
				chkReadableDiskMode.setVisible(false);
			}
		}
		
  }
}
