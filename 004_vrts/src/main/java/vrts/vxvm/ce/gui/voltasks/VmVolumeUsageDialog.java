/*
 * Lets the user set a volume's read policy to layout-based, round-robin or a preferred plex, and
 * runs that change through the supplied action. The constructor reads the current policy from the
 * first volume with VmVolumeGetfields, builds one radio button per policy plus a plex list, and
 * turns the list on only while the preferred option is chosen. OK and Apply both call
 * performOperation, which fills in a new VmVolumeSetrdpol from the controls before calling
 * action.doOperation(). A failure keeps the dialog open and shows the error text in the info line.
 */
package vrts.vxvm.ce.gui.voltasks;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import vrts.common.ui.VScrollPane;
import vrts.common.ui.border.VBorderFactory;
import vrts.common.ui.border.VEmptyBorder;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.dom.OperationResponse;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.ob.ci.utils.XError;
import vrts.onegui.vm.widgets.VContentPanel;
import vrts.onegui.vm.widgets.VoRadioButton;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.util.system.ISISSystem;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.actions.IAction;
import vrts.vxvm.ce.gui.widgets.ImageList;
import vrts.vxvm.ce.gui.widgets.VmTaskDialog;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmVolumeGetfields;
import vrts.vxvm.util.objects2.VmVolumeSetrdpol;

/**
 * Dialog for changing the read policy of a volume. Only the first volume in the vector is read and
 * changed. The layout choice is offered only for a non-Windows OS type, and the preferred-plex
 * choice only for volumes that are not layered.
 */
public class VmVolumeUsageDialog extends VmTaskDialog{
  
  private Vector volumes;
  private VmVolume volume;
  private VmPlex preferPlex;
  private IAction action;
  private Vector volumeUsageOps = new Vector();
  /**
   * Replaced on every performOperation call, so getVolumeSetrdpolOp returns the operation built
   * for the most recent OK or Apply, or null before the first one.
   */
  VmVolumeSetrdpol volumeSetrdpol;
  /**
   * Places plexPanel in the outer panel, filling both directions from the top-left cell.
   */
  private GridBagConstraints gbc;

  private VContentPanel plexPanel = new VContentPanel();
  private VoRadioButton layoutOption = 
      new VoRadioButton(VxVmCommon.resource.getText("VmVolumeUsageDialog_LAYOUT_ID"));
  private VoRadioButton roundOption = 
      new VoRadioButton(VxVmCommon.resource.getText("VmVolumeUsageDialog_ROUND_ROBIN"));
  private VoRadioButton readOption = 
      new VoRadioButton(VxVmCommon.resource.getText("VmVolumeUsageDialog_PREFERRED"),true);
  private ButtonGroup bgRead = new ButtonGroup();
  /**
   * Starting policy read from the volume; they stay false if reading the fields throws XError.
   */
  private boolean preferredOrig = false;
  private boolean roundOrig = false;
  private boolean layoutOrig = false;
  private ImageList plexList = new ImageList();
  /**
   * Static, so it is shared by every instance of this dialog. It holds the plex index chosen at
   * the last OK, and the next dialog opened selects that index again when its volume has no
   * preferred plex.
   */
  private static int plexIndex = 0;

  
  public VmVolumeUsageDialog(VBaseFrame frame, Vector volumes, 
                             IAction action) {
     super(frame,true, "VmVolumeUsageDialog_TITLE", 
           (VmObject)volumes.elementAt(0));
    VContentPanel panel = new VContentPanel();
    gbc = new GridBagConstraints();
    this.volumes = volumes;
    this.action = action;
    this.volume = (VmVolume) volumes.elementAt(0);
    // Read here because the Windows case drops the layout option and changes the default.
    int osType = VxVmCommon.getOSType(volume.getIData());
    VmVolumeGetfields volumeGetfields = new VmVolumeGetfields(volume);
    try {
      volumeGetfields.doOperation();
      preferredOrig = volumeGetfields.getPrefer();
      roundOrig = volumeGetfields.getRound();
      //the layout-based policy is only offered for a non-Windows OS type
      if (osType != ISISSystem.WINDOWS_NT) {
        layoutOrig = volumeGetfields.getSelect();
      }else if (preferredOrig == false && roundOrig == false) {
            roundOrig = true;
            //neither prefer nor round-robin is set, so default to round-robin
      }
      // Turns the reported plex id into a VmPlex so the list can select it below; if the id gives
      // no IData, preferPlex stays null and the saved plexIndex is used instead.
      if (preferredOrig == true) {
        try {
          VxObjID id = (VxObjID)volumeGetfields.getPlex();
          IData iData = VmObjectFactory.getIDataFromId(volume.getIData(), id);
          if (iData != null) {
            preferPlex = VmObjectFactory.createPlex(iData);
          }
        } catch (InvalidTypeException ie) {
          if (Bug.DEBUGWARN) {
            Bug.stackTrace(ie);
          }
        }
      }
    } catch (XError xo) {
      Bug.warn("VmVolumeUsageDialog Xerror");
    }

    plexList.setSortEnabled(true);
    plexList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    plexList.setBorder(new EmptyBorder(0, 4, 0, 0));
    // The list is filled before the radio buttons are set up, so the disabling below acts on a
    // filled list.
    updatePlexList();
    plexList.setListEnabled(true);
    VScrollPane listHolder = new VScrollPane(plexList);
    VContentPanel scrollPanel = new VContentPanel();
    // yPos counts the rows taken by radio buttons, so the plex list is placed in the row after the
    // last button shown.
    int xPos = 0, yPos = 0;

    scrollPanel.setGridConstraints(xPos, yPos);
    scrollPanel.setWeightConstraints(0.0,0.0);
    scrollPanel.setAnchorConstraints(GridBagConstraints.WEST);
    scrollPanel.setFillConstraints(GridBagConstraints.NONE);
    scrollPanel.setGridwidth(1);

    if (osType != ISISSystem.WINDOWS_NT) {
      bgRead.add(layoutOption);
      layoutOption.setSelected(layoutOrig);
      // The plex list only matters for the preferred policy, so it starts disabled when layout or
      // round-robin is already chosen.
      if(layoutOrig) {
        plexList.setListEnabled(false);
      }
      scrollPanel.add(layoutOption);
      yPos ++;
    }
    bgRead.add(roundOption);
    if(roundOrig) {
      plexList.setListEnabled(false);
    } 
    roundOption.setSelected(roundOrig);

    scrollPanel.setGridy(yPos);
    scrollPanel.add(roundOption);
    yPos ++;
    bgRead.add(readOption);
    readOption.setSelected(preferredOrig);

    scrollPanel.setGridy(yPos);
    // A layered volume gets no preferred option and no plex list on screen, though readOption
    // stays in the button group.
    if (!volume.isLayered()) {
      scrollPanel.add(readOption);
      yPos ++;
    }
    // Each listener switches the plex list on or off to match the chosen policy and refreshes the
    // info text; only readOption switches it on.
    layoutOption.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        plexList.setListEnabled(false);
        plexPanel.updateUI();
        updateInfoMessage();
      }
    });
    roundOption.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          plexList.setListEnabled(false);
          plexPanel.updateUI();
          updateInfoMessage();
        }
      });
    readOption.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          plexList.setListEnabled(true);
          plexPanel.updateUI();
          updateInfoMessage();
        }
      });
    
    scrollPanel.setGridConstraints(xPos, yPos);
    scrollPanel.setWeightConstraints(1.0,1.0);
    scrollPanel.setFillConstraints(GridBagConstraints.BOTH);
    scrollPanel.setInsetConstraints(new Insets(0, 15, 0,0));
    if (!volume.isLayered()) {
      scrollPanel.add(listHolder);
    }
    plexPanel.setLayout(new BorderLayout());
    plexPanel.setBorder(new CompoundBorder(
                              VBorderFactory.createTitledEtchedBorder
                              (VxVmCommon.resource.getText("VmVolumeUsageDialog_READ_POLICY_ID")),
                              new VEmptyBorder(0, 8, 8, 8)));	
    plexPanel.add(scrollPanel,BorderLayout.CENTER);
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.gridheight = 1;
    gbc.gridwidth = 1;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    updateInfoMessage();
    panel.add(plexPanel,gbc);    
    // Example: after an OK with the second plex chosen, plexIndex is 1, and the next dialog for a
    // volume with no preferred plex selects index 1.
    if (preferPlex != null)
      plexList.setSelectedValue(preferPlex, true);
    else
      plexList.setSelectedIndex(plexIndex);
    setVContentPanel(panel);

    layoutOption.setMnemonic(VxVmCommon.resource.getMnemonic
                             ("VmVolumeUsageDialog_LAYOUT_ID"));
    roundOption.setMnemonic(VxVmCommon.resource.getMnemonic
                             ("VmVolumeUsageDialog_ROUND_ROBIN"));
    readOption.setMnemonic(VxVmCommon.resource.getMnemonic
                             ("VmVolumeUsageDialog_PREFERRED"));
  }

  
  /**
   * Later checks override earlier ones; with no button selected the info text is the empty string.
   */
  private void updateInfoMessage() {
   
    String sInfo = "";
    if (layoutOption.isSelected()) {
      sInfo = VxVmCommon.resource.getText("VmVolumeUsageDialog_LAYOUT_INFO");
    }
    if (roundOption.isSelected()) {
      sInfo = VxVmCommon.resource.getText("VmVolumeUsageDialog_ROUNDROBIN_INFO");
    }
    if (readOption.isSelected()) {
      sInfo = VxVmCommon.resource.getText("VmVolumeUsageDialog_PREFERRED_INFO");
    }
    setInfoMessage(sInfo);    
  }

  public void updatePlexList() {
    Vector plexes = new Vector();
    // Replaces the list contents with the volume's data plexes.
    plexes = volume.getDataPlexes();
    plexList.updateList(plexes);
  }

  // Override for VBaseDialog wrappers

  protected void okAction(ActionEvent ev) {
    // On failure the dialog stays open with the error shown, and super.okAction is skipped.
    setWaitCursor(true);
    try {
      performOperation();
    } catch (Exception e) {
      e.printStackTrace();
      setInfoMessage(e.toString());
      setWaitCursor(false);
      return;
    }
    super.okAction(ev);
    setWaitCursor(false);
    // Saved only after a successful OK, not on Apply, and shared through the static field by the
    // next dialog.
    plexIndex = plexList.getSelectedIndex();
    Bug.log("plexIndex is"+plexIndex);
  }

  protected void cancelAction(ActionEvent ev) {
    super.cancelAction(ev);
  }
  
  public void helpAction(ActionEvent ev){
    showHelpDocument("SetVolumeUsageDialog");
  }

  public IAction getAction() {
    return action;
  }

  /**
   * Same as okAction but leaves plexIndex unchanged.
   */
  protected void applyAction(ActionEvent ev) {
    setWaitCursor(true);
    try {
      performOperation();
    } catch (Exception e) {
      e.printStackTrace();
      setInfoMessage(e.toString());
      setWaitCursor(false);
      return;
    }
    super.applyAction(ev);
    setWaitCursor(false);    
  }

  public VmVolumeSetrdpol getVolumeSetrdpolOp() {
    return volumeSetrdpol;
  }

  /**
   * Builds a fresh VmVolumeSetrdpol on each call, which getVolumeSetrdpolOp exposes, and then runs
   * the action. XError is logged here and passed on; all exceptions reach okAction or applyAction.
   */
  private void performOperation() throws Exception {
    try {
      // A fresh operation on each call, so flags from an earlier Apply are not carried over.
      volumeSetrdpol = new VmVolumeSetrdpol(volume);
      if (Bug.DEBUGLOG) {
        Bug.log(this, "$$ VmVolumeSetrdpol = " + volumeSetrdpol);
      }
      
      if (layoutOption.isSelected()) {
        volumeSetrdpol.setSelect(true);
      }
      if (roundOption.isSelected()) {
        volumeSetrdpol.setRound(true);
      }
      
      VmPlex selectedPlex = null;
      
      // Single selection mode means at most the first selected plex is used.
      final Vector plexes = plexList.getSelectedObjects();
      if (plexes != null && plexes.size()>0) {
        selectedPlex = (VmPlex) plexes.elementAt(0);
      }
      // Prefer is only set when a plex is actually chosen; preferred with an empty selection sends
      // no policy flag.
      if (readOption.isSelected() && selectedPlex!=null) {
        volumeSetrdpol.setPrefer(true);
      }
      
      // The plex id is sent whenever a plex is selected, even with layout or round-robin chosen.
      if (selectedPlex != null) {
        volumeSetrdpol.setPlexid(selectedPlex);      
      }
      
      OperationResponse theResponse = null;
      Bug.log("$$ action.doOperation ");
      // The response is only logged; a failure reaches the caller as an exception.
      theResponse = action.doOperation();
      if (Bug.DEBUGLOG) {
        Bug.log("$$ OperationResponse = " + theResponse);
      }
      
    } catch (XError e) { 
      Bug.log(this, e);
      throw e;
    }
  }
		
}
