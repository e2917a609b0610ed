/*
 * Builds a window that draws a set of disks, either the disks of one disk group or a
 * caller-supplied list, and ties its menus to a shared selection. Each constructor fills the data
 * fields and then calls buildFrame, which creates the menu bar, the VmDiskView panel inside a
 * DiskForm, and the menus, in that order. Selection changes rebuild the action menu from the first
 * selected object, and printing and repository dumps go to the panel. Closing saves the window
 * size to preferences, and dispose releases the menus, panel and data before the superclass
 * dispose.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.VDimensionEvent;
import vrts.common.ui.VMenu;
import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.ci.lang.dom.VxObjID;
import vrts.onegui.vm.menus.VMenuBar;
import vrts.onegui.vm.menus.VoMenu;
import vrts.onegui.vm.widgets.VForm;
import vrts.onegui.vm.widgets.VGuiFrame;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.menus.DiskMenuFactory;
import vrts.vxvm.ce.gui.menus.SubdiskMenuFactory;
import vrts.vxvm.ce.gui.menus.VolumeMenuFactory;
import vrts.vxvm.ce.gui.objview.dnd.VmDndGlassPane;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmGap;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmSubdisk;

public class VmDiskFrame
extends VGuiFrame
implements ComponentListener,
VmObjectSelectionChangedListener,
Printable
{
  /**
   * Created by doSelectedMenuWork before any menu exists; addMenu and addHelpMenu both add into
   * it.
   */
  private JMenuBar menubar;
  private static final VLocalizedResource resource = VxVmCommon.resource;
  private VxObjID dgid;
  private VmDiskGroup dgprops;
  /**
   * Disks for a panel built from a list; in the group constructor it holds the group's disks, but
   * the panel is built from the group itself.
   */
  private Vector disktable = null;
  /**
   * Default title for instances; the list constructor's parameter of the same name shadows it, so
   * that constructor uses the caller's title instead.
   */
  private final static String framename = resource.getText("VmDiskFrame_DEFAULT_TITLE");
  private VmDiskConsoleMenu console_menu;
  private VmDiskHelpMenu help_menu;
  private VmDiskViewOptionMenu view_menu;
  private VmObjViewActionMenu action_menu;
  private VmDiskView panel;
  private VmObjectSelection selection;
  /**
   * Static, so one page format is shared by every disk frame in the process.
   */
  private static PageFormat defaultPageFormat = null;
  private VmDndGlassPane glass;

  /**
     Constructor used to construct view for disks in a disk group
  */
  public VmDiskFrame(VBaseFrame parent, VmDiskGroup dgp) {
    super(framename, parent, true);
    selection = new VmObjectSelection();
    glass = new VmDndGlassPane();
    // Replaces the default title with one that fills in the group's name and the host name taken
    // from the group's data.
    this.setTitle(MessageFormat.format(resource.getText("VmDiskFrame_DG_TITLE"), new Object[] {
      dgp.getName(), VxVmCommon.getHostName(dgp.getIData())}));
    dgprops = dgp;
    dgid = dgp.getId();
    disktable = dgp.getDisks();
    // Must run after dgprops is set, because buildFrame picks the group-based panel only when
    // dgprops is non-null.
    buildFrame();
  }

  /**
     Constructor used to construct view for disks in general
  */
  public VmDiskFrame(VBaseFrame parent, Vector alist, String framename) {
    super(framename, parent, true);
    this.selection = new VmObjectSelection();
    this.glass = new VmDndGlassPane();
    // Copies the list, so the caller's vector is not affected by later changes here, such as the
    // removeAllElements in cleanup.
    disktable = new Vector(alist);
    buildFrame();
  }

  VForm innerpanel = null;

  private void buildFrame() {
    selection.addVmObjectSelectionChangedListener(this);
    // The menu bar must exist before initMenus adds menus to it.
    doSelectedMenuWork();
    this.setBackground((Color) VxVmCommon.vup.get("background"));
    this.getContentPane().setLayout(new BorderLayout());
    // A null group means the list constructor was used, so the panel is built from the disk
    // vector.
    if (dgprops == null) {
      panel = new VmDiskView(this, selection, disktable);
    }
    else {
      panel = new VmDiskView(this, selection,dgprops);
    } 
    // The form is given the panel, so the panel has to be created first.
    innerpanel = new DiskForm(this, panel, selection);
    this.getContentPane().add(innerpanel, BorderLayout.CENTER);
    innerpanel.add(panel, BorderLayout.CENTER);
    initMenus();
    this.setGlassPane(glass);
    // Size comes from the diskViewSize preference, or 500x500 if reading it throws.
    this.setSize(getCurrentSize());
  }

  public void setDiskExpanded(boolean flag) {
    panel.setDiskExpanded(flag);
  }

  public void refreshView() {
    panel.refreshView();
  }

  private void doSelectedMenuWork() {
    menubar = new VMenuBar();
  }

  private void addMenu(VoMenu menu) {
    menubar.add(menu);
  }

  private void addHelpMenu(VoMenu menu) {
    menubar.add(menu);
    this.setJMenuBar(menubar);
  }

  public void setMenubar() {
    this.setJMenuBar(menubar);
  }
  
  /**
   * The order of the add calls sets the left-to-right order of the menus; the help menu goes last
   * because addHelpMenu also installs the bar on the frame.
   */
  private void initMenus() {
    console_menu = new VmDiskConsoleMenu(this, selection, resource.getText("VmDiskFrame_FILE"));
    console_menu.setMnemonic(VxVmCommon.resource.getMnemonic("VmDiskFrame_FILE"));
    addMenu(console_menu);
    view_menu = new VmDiskViewOptionMenu(this, selection);
    view_menu.setMnemonic(VxVmCommon.resource.getMnemonic("VmDiskViewOptionMenu_OPTIONS"));
    addMenu(view_menu);
    action_menu = new VmObjViewActionMenu(this, selection);
    action_menu.setMnemonic(VxVmCommon.resource.getMnemonic("ACTION_ID"));
    addMenu(action_menu);
    // Stays disabled until a selection event other than a clear arrives.
    action_menu.setEnabled(false);
    help_menu = new VmDiskHelpMenu(this, resource.getText("VmDiskFrame_HELP"));
    help_menu.setMnemonic(VxVmCommon.resource.getMnemonic("VmDiskFrame_HELP"));
    addHelpMenu(help_menu); 
  }

  /**
   * Hides the window first, then stores its size so the next disk frame opens at that size through
   * getCurrentSize, then disposes, which also runs cleanup.
   */
  public void windowClosing(WindowEvent we) {
    this.setVisible(false);
    VxVmCommon.vup.put("diskViewSize", this.getSize());
    this.dispose();
  }

  /**
     public method for dumping rep table
  */
  public String dumpRepository() {
    return panel.dumpRepository();
  }
  
  public int print(Graphics g, PageFormat pf, int index) {
    return panel.print(g, pf, index);
  }

  public static void setDefaultPageFormat(PageFormat pf) {
    defaultPageFormat = pf;
  }

  public static PageFormat getDefaultPageFormat() {
    return defaultPageFormat;
  }
  
  /**
   * Rebuilds the action menu from scratch on each event: a cleared selection disables and empties
   * it; otherwise the items depend on the type of the first selected object.
   */
  public void selectionChanged(VmObjectSelectionChangedEvent event) {
    if(event.getType() == VmObjectSelectionChangedEvent.SELECTION_CLEARED) {
      action_menu.setEnabled(false);
      action_menu.removeAll();
      return;
    }
    action_menu.setEnabled(true);
    action_menu.removeAll();
    // This local shadows the selection field; the field is still reached below as this.selection.
    Vector selection = event.getSelection().getSelectionPropertiesVector();
    VmObject selected_object = (VmObject) selection.elementAt(0);
    if (selected_object instanceof VmDisk) {
      DiskMenuFactory.addMenuItems(action_menu, selection);
    }
    else if (selected_object instanceof VmSubdisk) {
       // With the volume detail preference on, a selected subdisk is turned into a selection of
       // its volumes, so the volume menu appears instead of the subdisk menu.
       if((Boolean)VxVmCommon.vup.get("diskViewVolumeDetail")){
	Vector v = VmDiskRegionBox.createVolumeSelectionFromSubdisk(this.selection);
	VolumeMenuFactory.addMenuItems(action_menu, v);
       }
       else {
        SubdiskMenuFactory.addMenuItems(action_menu, selection);
      }
    }
    else if (selected_object instanceof VmGap) {
    }
  }
  
  public void componentHidden(ComponentEvent e) {}
  public void componentMoved(ComponentEvent e) {}
  public void componentResized(ComponentEvent e) {}
  public void componentShown(ComponentEvent e) {
    buildFrame();
  }
  
  /**
   * Reacts only to a dimension change of diskViewSize, such as the size saved when another disk
   * frame closed, and then resizes and lays out this frame again.
   */
  public void preferenceChanged(PreferenceEvent e) { 
    super.preferenceChanged(e);
    if ((e instanceof VDimensionEvent) && 
        "diskViewSize".equals(e.getPreferenceName())) {
      this.setSize(getCurrentSize());
      this.invalidate();
      this.validate();
    }
  }
  
  public void preferenceAdded(PreferenceEvent e) {}
  public void preferenceRemoved(PreferenceEvent e) {}

  /**
   * Reads the stored size; if the read or the cast throws, it falls back to 500x500.
   */
  private Dimension getCurrentSize() {
    Dimension d = null;
    try {
      d = (Dimension) VxVmCommon.vup.get("diskViewSize");
    }
    catch (Exception e) {
      d = new Dimension(500, 500);
    }
    return d;
  }

  /**
   * The preferred size follows the stored preference instead of the content's layout.
   */
  public Dimension getPreferredSize() {
    return getCurrentSize();
  }

  /**
   * Unregisters from the selection first so no later event reaches the menus being nulled here;
   * each part is cleaned up and released, then the superclass cleanup runs.
   */
  public void cleanup() {
    if (selection != null) {
      selection.removeVmObjectSelectionChangedListener(this);
    }
    selection = null;
    dgprops = null;
    dgid = null;
    if (menubar != null) {
      menubar.removeAll();
      menubar = null;
    }
    if (console_menu != null) {
      console_menu.cleanup();
      console_menu = null;
    }
    if (help_menu != null) {
      help_menu.cleanup();
      help_menu = null;
    }
    if (view_menu != null) {
      view_menu.cleanup();
      view_menu = null;
    } 
    if (action_menu != null) {
      action_menu.removeAll();
      action_menu = null;
    }
    if (panel != null) {
      panel.cleanup();
      panel = null;
    }
    if (disktable != null) {
      disktable.removeAllElements();
      disktable = null;
    }
    if (innerpanel != null) {
      innerpanel.cleanup();
    }
    innerpanel = null;
    glass = null;
    super.cleanup();
  }
  
  /**
   * Cleanup runs before the superclass dispose, so both windowClosing and a direct dispose release
   * the frame's parts.
   */
  public void dispose() {
    cleanup();
    super.dispose();
  }
}
