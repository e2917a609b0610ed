/*
 * A Help menu with a single About item; choosing it opens the disk view help document while the
 * owning frame shows a wait cursor. cleanup drops the frame and item references and empties the
 * menu.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;

import vrts.common.ui.VMenu;
import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.menus.VMenuItem;
import vrts.onegui.vm.menus.VoMenu;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;

public class VmDiskHelpMenu 
extends VoMenu
implements ActionListener {

  private VLocalizedResource resource = VxVmCommon.resource;

  VMenuItem about;

  Color bg_color = (Color)VxVmCommon.vup.get("background");
  Color fg_color = (Color)VxVmCommon.vup.get("foreground");

  VBaseFrame frameParent;

  public VmDiskHelpMenu(VBaseFrame actor, String label) {
    super(label);
    frameParent = actor;

    String label0 = resource.getText("VmDiskHelpMenu_ABOUT");
    about = new VMenuItem(label0);
    about.addActionListener(this);
    about.setMnemonic(VxVmCommon.resource.getMnemonic("VmDiskHelpMenu_ABOUT"));
    this.add(about);
  }

  /**
   * The wait cursor is set before the source check and cleared after it, whatever item fired the
   * event.
   */
  public void actionPerformed(ActionEvent event) {
    frameParent.setWaitCursor(true);

    if (event.getSource() == about) {
      VxVmCommon.showDocument("DiskViewHelp");
    }

    frameParent.setWaitCursor(false);
  }
  
  public void cleanup() {
    frameParent = null;
    about = null;
    this.removeAll();
  }

}
