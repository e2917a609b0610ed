package vrts.vxvm.ce.gui.wizards;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.text.JTextComponent;

import vrts.common.ui.VPanel;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.lang.dom.Int32;
import vrts.ob.gui.core.Environment;
import vrts.ob.gui.widgets.wizard.DefaultWizardPage;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.onegui.vm.widgets.VBox;
import vrts.onegui.vm.widgets.VoCheckBox;
import vrts.onegui.vm.widgets.VoSeparator;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;

/**
 * Creates the panel for confirmation screen for the add disk wizard. Shows whether the
 * operation should do encapsulation only, encapsulation and reboot or initialisation of 
 * disks.
 *
 */
public class DiskAddCheckPage extends DefaultWizardPage implements ActionListener {
  /** identifier for the disk information wizard page */
  final static public String PAGE_ID="DiskAddCheckPage";
  private DiskAddWizard m_parentHandle;
    // parent handle is needed to communicate between the pages
  VPanel uiPane;
  VoCheckBox cbInit;
  VoCheckBox cbEncap;
  VoCheckBox cbEncapreboot;
  private GridBagLayout gl = new GridBagLayout();
  private GridBagConstraints gbc = new GridBagConstraints();
  private Vector disks;
  private Vector results;
  private boolean encaponly;
  private boolean encapreboot;
  private boolean init;
  private boolean bSystemuse;
  private boolean bQueryEncap;

  /** Constructs a DiskAddCheckPage */
  public DiskAddCheckPage(DiskAddWizard parent_handle, String description,
			  String page_id) {
    super(parent_handle,description,page_id);
    m_parentHandle=parent_handle;
    setSkipButtonFlags(1);
    setFinishButtonFlags(1);
    setWaterMark(VxVmImages.ADD_DISK_BANNER);
    setTitle(VxVmCommon.resource.getText("AddDiskWizard_TITLE"));
    setDescription(VxVmCommon.resource.getText("DiskAddCheckPage_DESCRIPTION"));
    uiPane = new VPanel(gl);
    setUIPanel(uiPane);
  }

  /**
   * receives the results from the error checking functions called from the Disk
   * information wizard page.
   *@param v_disknames vector of disknames for the disks to be added
   *@param results vector of Int32, the 'or' of all possible error codes
   *@param bq flag for the querying of encapsulation information
   */
  public void updateInfo(Vector v_disknames, Vector results,boolean bq,
			 boolean b_systemuse) {
    // Clears the components and choices of any earlier call, so calling this again rebuilds the
    // panel instead of adding a second set of widgets.
    cleanup();
    disks=v_disknames;
    this.results=results;
    bQueryEncap=bq;
    bSystemuse=b_systemuse;
    StringBuffer sb=new StringBuffer();
    int inuse_cntr=0;
    sb.append(VxVmCommon.resource.getText("VmAddDiskDialog_INUSE"));
    // Walks results and disks with the same index, so both vectors must be the same length and in
    // the same order; each element of results must be an Int32.
    for(int i=0; i<results.size(); i++) {
      int res = ((Int32)results.elementAt(i)).intValue();
      // bit 1: disk holds a file system, bit 4: disk is used for swap
      if ((res & 1) != 0) {
	sb.append("  ");
	sb.append((disks.elementAt(i)).toString());
	sb.append(" ");
	sb.append(VxVmCommon.resource.getText("VmAddDiskDialog_FS"));
	inuse_cntr++;
      } else if ((res & 4) != 0) {
	sb.append("  ");
	sb.append((disks.elementAt(i)).toString());
	sb.append(" ");
	sb.append(VxVmCommon.resource.getText("VmAddDiskDialog_SWAP"));
	inuse_cntr++;
      }
    }
    sb.append("\n");
    // The ready list is left out only when every disk was listed as in use; with an empty disk
    // list, 0 equals 0, so it is left out too.
    if (inuse_cntr != disks.size()) {
      sb.append(VxVmCommon.resource.getText("VmAddDiskDialog_READY"));
      for(int i=0; i<results.size(); i++) {
	int res = ((Int32)results.elementAt(i)).intValue();
	// A disk is listed as ready when its code is 0 or has bit 0x10 set; a disk with bits 1 and
	// 0x10 both set appears in both lists.
	if (res == 0) {
	  sb.append("  ");
	  sb.append((disks.elementAt(i)).toString());
	  sb.append("\n");
	} else {
	  if ((res & 0x10) != 0) {
	    sb.append("  ");
	    sb.append((disks.elementAt(i)).toString());
	    sb.append("\n");
	  }
	}
      }
    }
    StringBuffer sb2=new StringBuffer();
    // The encapsulation checkboxes exist only when bQueryEncap is set; otherwise cbEncap and
    // cbEncapreboot stay null, which is why other methods check them for null.
    if (bQueryEncap) {
      sb2.append(VxVmCommon.resource.getText("VmAddDiskDialog_ENCAP_INFO"));
      cbEncap=new VoCheckBox(VxVmCommon.resource.getText
			     ("VmAddDiskDialog_ENCAP_NOREBOOT"));
      cbEncap.addActionListener(this);
      cbEncapreboot=new VoCheckBox(VxVmCommon.resource.getText
				   ("VmAddDiskDialog_ENCAP_REBOOT"));
      cbEncapreboot.addActionListener(this);
    }
    StringBuffer sb3=new StringBuffer();
    if (bSystemuse) {
      sb3.append(VxVmCommon.resource.getText("VmAddDiskDialog_NOINIT"));
    } else {
      sb3.append(VxVmCommon.resource.getText("VmAddDiskDialog_INIT"));
    }
    cbInit=new VoCheckBox(VxVmCommon.resource.getText("VmAddDiskDialog_INITIALIZE"));
    cbInit.addActionListener(this);
    // Layout: the text box fills column 0 over rows 0 to 5 (height 6). Column 1 holds the
    // encapsulation text in row 0, its checkboxes in rows 1 and 2, the separator in row 3, the
    // initialise text in row 4 and its checkbox in row 5. Rows 1 and 2 stay empty when
    // encapsulation is not queried.
    place_textbox(sb.toString(),15,20,0,0,6);
    place_words(sb2.toString(),4,30,1,0,1);
    if (bQueryEncap) {
      place_checkbox(cbEncap,1,1);
      place_checkbox(cbEncapreboot,1,2);
    }
    place_sep(1,3,1,1);
    place_words(sb3.toString(),3,30,1,4,1);
    place_checkbox(cbInit,1,5);
    // A disk in system use can't be initialised, so its checkbox is shown but disabled.
    if (bSystemuse) {
      ((AbstractButton)cbInit).setEnabled(false);
    }
  }

  /**
   * place information using textbox.
   *@param txt: information to be placed.
   *@param l: number of lines
   *@param w: width(number of characters).
   *@param x: x-grid.
   *@param y: y-grid.
   *@param ht: grid height.
   */
  private void place_textbox(String txt,int l,int w,int x,int y,int ht) {
    JTextComponent tmp=new JTextArea(txt,l,w);
    tmp.setEditable(false);
    VBox tmpbox = new VBox(tmp);
    VGuiUtil.clearGridBagConstraints(gbc);
    gbc.gridx=x;
    gbc.gridy=y;
    gbc.gridheight=ht;
    gbc.anchor=gbc.WEST;
    gbc.fill= GridBagConstraints.BOTH;
    uiPane.add(tmpbox ,gbc);
  }

  /**
   * place information using textbox.
   *@param txt: information to be placed.
   *@param l: number of lines
   *@param w: width(number of characters).
   *@param x: x-grid.
   *@param y: y-grid.
   *@param ht: grid height.
   */
  private void place_words(String txt,int l,int w,int x,int y,int ht) {
    JTextComponent tmp=new JTextArea(txt,l,w);
    tmp.setEditable(false);
    VGuiUtil.clearGridBagConstraints(gbc);
    gbc.gridx=x;
    gbc.gridy=y;
    gbc.gridheight=ht;
    gbc.insets = new Insets(0,10,0,0);
    gbc.anchor=gbc.WEST;
    gbc.fill= GridBagConstraints.BOTH;
    uiPane.add(tmp ,gbc);
  }

  /**
   * place checkbox on panel.
   *@param cb: checkbox to be placed
   *@param x: x-grid.
   *@param y: y-grid.
   */
  private void place_checkbox(VoCheckBox cb,int x,int y) {
    VGuiUtil.clearGridBagConstraints(gbc);
    gbc.gridx=x;
    gbc.gridy=y;
    gbc.anchor=gbc.CENTER;
    gbc.insets = new Insets(5,5,5,5);
    uiPane.add(cb,gbc);
  }

  /**
   * place seperator on panel.
   *@param x: x-grid.
   *@param y: y-grid.
   *@param w: grid width.
   *@param h: grid height.
   */
  private void place_sep(int x,int y,int w,int h) {
    VoSeparator sep=new VoSeparator();
    VGuiUtil.clearGridBagConstraints(gbc);
    gbc.gridx=x;
    gbc.gridy=y;
    gbc.gridwidth=w;
    gbc.gridheight=h;
    gbc.insets = new Insets(0,10,0,0);
    gbc.anchor=gbc.CENTER;
    // A separator one row high is stretched across; a taller one is stretched down.
    gbc.fill=(h==1)?gbc.HORIZONTAL:gbc.VERTICAL;
    uiPane.add(sep,gbc);
  }

  /** 
   * listens to selected ops of the checkboxes.
   *@param e: event arising from the check boxes
   */
  public void actionPerformed(ActionEvent e) {
    // Keeps the three options mutually exclusive: selecting one clears the others. Clearing a box
    // never triggers anything.
    if (e.getSource().equals(cbEncap)) {
      if (((AbstractButton)cbEncap).isSelected()) {
	if (cbEncapreboot!=null) {
	  ((AbstractButton)cbEncapreboot).setSelected(false);
	}
	((AbstractButton)cbInit).setSelected(false);
      }
    } else if (e.getSource().equals(cbEncapreboot)) {
      if (((AbstractButton)cbEncapreboot).isSelected()) {
	if (cbEncap!=null) {
	  ((AbstractButton)cbEncap).setSelected(false);
	}
	((AbstractButton)cbInit).setSelected(false);
      }
    } else if (e.getSource().equals(cbInit)) {
      if (((AbstractButton)cbInit).isSelected()) {
	// cbEncap and cbEncapreboot are always created together, so testing one for null covers both.
	if (cbEncap!=null) {
	  ((AbstractButton)cbEncap).setSelected(false);
	  ((AbstractButton)cbEncapreboot).setSelected(false);
	}
      }
    }
  }

  /**
   * saves the selected ops & returns the next page to be shown.
   *@return the next page to be visited by the user.
   */
  public String actOnNext() {
    // Resets the choices on every call, so a page left by an earlier refusal carries no stale
    // flags.
    encaponly=false;
    encapreboot=false;
    init=false;
    VBaseFrame oFrame =
      (VBaseFrame) Environment.getParentFrame();
    if (cbEncap!=null && ((AbstractButton)cbEncap).isSelected()) {
      encaponly=true;
    } else if (cbEncapreboot!=null && ((AbstractButton)cbEncapreboot).isSelected()) {
      int response=
	VOptionPane.showConfirmationDialog
	  (oFrame,
	   VxVmCommon.resource.getText("CONFIRM_ID"),
	   VxVmCommon.resource.getText("AddDiskChecks_REBOOT"),
	   false, false);
      // Refusing the confirmation returns this page's own id, so the wizard stays here and records
      // no choice.
      if (response==VOptionPane.NO_ANSWER) {
	return PAGE_ID;
      }
      encapreboot=true;
    }
    if (((AbstractButton)cbInit).isSelected()) {
      int response=
	VOptionPane.showConfirmationDialog
	  (oFrame,
	   VxVmCommon.resource.getText("CONFIRM_ID"),
	   VxVmCommon.resource.getText("AddDiskChecks_INITIALIZE"),
	   false, false);
      if (response==VOptionPane.NO_ANSWER) {
	return PAGE_ID;
      }
      init=true;
    }
    // At least one option must be chosen and confirmed before the wizard moves on.
    if (!encaponly && !encapreboot && !init) {
      JOptionPane.showMessageDialog(oFrame,
	VxVmCommon.resource.getText("DiskAddCheckPage_NOOPTION_MESSAGE_ERROR"),
	VxVmCommon.resource.getText("ERROR_ID") ,
	JOptionPane.WARNING_MESSAGE);
      return PAGE_ID;
    }
    m_parentHandle.setEncap(encaponly);
    m_parentHandle.setEncapReboot(encapreboot);
    m_parentHandle.setInit(init);
    // The three flags must be passed to the wizard before setSpecification is called.
    m_parentHandle.setSpecification();
    return super.m_nextPage;
  }

  /**
   * Help on the wizard panel is invoked here.
   */
  public void actOnHelp() {
    VxVmCommon.showDocument("AddDiskConfirmScreen");
  }

  /**
   * for removing the panels when changing from add to new panels
   */
  public void cleanup() {
    // uiPane is set in the constructor, so after construction this branch always runs.
    if (uiPane!=null) {
      uiPane.removeAll();
      cbInit=null;
      cbEncap=null;
      cbEncapreboot=null;
      encaponly=false;
      encapreboot=false;
      init=false;
    }
  }
}
