/*
 * Adds type-specific entries to the menu bar and to popup menus for the selected storage object.
 * Both methods read the object's type string. For a system group they build actions directly. For
 * each other recognized type they wrap the object through WinExtObjectFactory and let the
 * resulting disk, volume, partition or disk-group object add its own items. The type strings are
 * distinct, so at most one branch runs per call, and both methods overwrite the same two static
 * item fields.
 */
package vrts.winext.ce;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.MenuCustomizerAdapter;
import vrts.winext.ce.gui.actions.DiskConfigurationRestoreAction;
import vrts.winext.ce.gui.actions.ViewAllPathsAction;
import vrts.winext.util.objects.WinExtDisk;
import vrts.winext.util.objects.WinExtObjectFactory;
import vrts.winext.util.objects.WinExtVolume;

public class WinExtMenuCustomizer extends MenuCustomizerAdapter {

   /**
    * These items are shared by all instances, and each menu-bar or popup call for a system group
    * replaces them.
    */
   private static JMenuItem viewAllPaths;
   private static JMenuItem confignRestore;
   
   public void update(IData obj, JMenuBar bar) {
      String type = obj.getType();

      if (type.equals("VRTS_SystemGroup")) {
         ViewAllPathsAction viewAll = new ViewAllPathsAction(obj, WinExtImages.DISK);

         // Uses the menu at index 2, the third in the bar, so the bar needs at least three menus
         // before this call.
         JMenu actionsMenu = bar.getMenu(2);
         viewAllPaths = actionsMenu.add(viewAll);
         // Mnemonics come from resource keys, and only this menu-bar path sets them.
         viewAllPaths.setMnemonic(WinExtCommon.resource.getMnemonic("VIEW_ALL_PATH_ID"));
         
         confignRestore = actionsMenu.add(new DiskConfigurationRestoreAction(obj, WinExtImages.DISK));
         confignRestore.setMnemonic(WinExtCommon.resource.getMnemonic("RESTORE_DISK_CFG_ID"));
      }

      if (type.equals("vrts_vxvm_gap")) {
         try {
             // A free-space object only leads to its disk, and when it has none, no items are
             // added.
             WinExtDisk disk = WinExtObjectFactory.createFreeSpace(obj).getDisk();
             if (disk!=null) disk.addGapMenuItems(bar);
         } catch (vrts.util.exceptions.InvalidTypeException et) {
         }
      }

      // Disks and CD-ROM drives take the same path: both are wrapped as WinExtDisk, and an
      // InvalidTypeException is swallowed, ending the branch without any message.
      if (type.equals("vrts_vxvm_disk")) {
         try {
            WinExtDisk disk = WinExtObjectFactory.createDisk(obj);
            disk.addMenuItems(bar);
         } catch (vrts.util.exceptions.InvalidTypeException et) {
         }
      }
      
      if (type.equals("vrts_vxvm_cdrom")) {
         try {
            WinExtDisk disk = WinExtObjectFactory.createDisk(obj);
            disk.addMenuItems(bar);
         } catch (vrts.util.exceptions.InvalidTypeException et) {
         }
      }      

      // Plain and container volumes share the WinExtVolume wrapper.
      if (type.equals("vrts_vxvm_volume") || type.equals("vrts_vxvm_containervolume")) {
         try{
            WinExtVolume vol = WinExtObjectFactory.createVolume(obj);
            vol.addMenuItems(bar);
         } catch (vrts.util.exceptions.InvalidTypeException et) {
         }
      }

      if (type.equals("vrts_vxvm_partition")) {
         try{
            WinExtObjectFactory.createPartition(obj).addMenuItems(bar);
         } catch (vrts.util.exceptions.InvalidTypeException et) {
         }
      }

      if (type.equals("vrts_vxvm_diskgroup")) {
         try{
            WinExtObjectFactory.createDiskGroup(obj).addMenuItems(bar);
         } catch (vrts.util.exceptions.InvalidTypeException et) {
         }
      } 
   }

   /**
    * Handles the context menu the same way, but system-group items get no mnemonics and a
    * separator follows them.
    */
   public void updatePopupMenu(IData obj, JPopupMenu popup) {

      String type = obj.getType();

      if (type.equals("VRTS_SystemGroup")) {
         viewAllPaths = popup.add(new ViewAllPathsAction(obj, WinExtImages.DISK));
         confignRestore = popup.add(new DiskConfigurationRestoreAction(obj,WinExtImages.DISK));
	 // The separator comes after the two system-group entries, so it divides them from whatever
	 // the popup receives next.
	 popup.addSeparator();
      }

      if (type.equals("vrts_vxvm_gap")) {
         try {
             WinExtDisk disk = WinExtObjectFactory.createFreeSpace(obj).getDisk();
             if (disk!=null) disk.addGapPopupMenuItems(popup);
         } catch (vrts.util.exceptions.InvalidTypeException et) {
         }
      }
      
      if (type.equals("vrts_vxvm_disk")) {
         try {
            WinExtDisk disk = WinExtObjectFactory.createDisk(obj);
            disk.addPopupMenuItems(popup);
         } catch (vrts.util.exceptions.InvalidTypeException et) {
         }
      }

      if (type.equals("vrts_vxvm_cdrom")) {
         try {
            WinExtDisk disk = WinExtObjectFactory.createDisk(obj);
            disk.addPopupMenuItems(popup);
         } catch (vrts.util.exceptions.InvalidTypeException et) {
         }
      }

      if (obj.getType().equals("vrts_vxvm_containervolume") || obj.getType().equals("vrts_vxvm_volume")) {
         try {
            WinExtVolume vol = WinExtObjectFactory.createVolume(obj);
            vol.addPopupMenuItems(popup);
         } catch (vrts.util.exceptions.InvalidTypeException et) { 
         }
      }

      if (type.equals("vrts_vxvm_diskgroup")) {
         try {
            WinExtObjectFactory.createDiskGroup(obj).addPopupMenuItems(popup);
         } catch (vrts.util.exceptions.InvalidTypeException et) {
         }
      }        
   }
}
