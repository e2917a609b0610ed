/*
 * A scroll pane that wraps a VoldiskGrid built from the given root object, types, popup menu and
 * selection. It passes configuration, expand-all, collapse-all and table-restart calls straight to
 * that grid.
 */
package vrts.vxvm.ce.gui.voldisk;

import java.util.Vector;

import javax.swing.JScrollPane;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.onegui.vm.menus.VoMenu;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VUpdatePreferences;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.util.objects2.VmObject;

public class VoldiskScrollableTable extends JScrollPane implements VCleanup, VUpdatePreferences {


  VoldiskGrid table; 

  public VoldiskScrollableTable( VmObject root,
				Vector selectedTypes,
				VoMenu popupMenu, 
				VmObjectSelection sel) {

		table = new VoldiskGrid(root, selectedTypes, popupMenu, sel);
		setViewportView(table);

  }  
  
  public void configureMatrix() {
      table.configureMatrix();
  }

  public void collapseAllDisks() {
    table.collapseAllDisks();
  }

  public void expandAllDisks() {
    table.expandAllDisks();
  }

  public VoldiskTables startTables( VmObject newInfo, 
                           Vector selectedTypes,
                           boolean deleteOld ) {
    return table.startTables(newInfo, selectedTypes, deleteOld);
  }

  /**
   * Preference changes are accepted to satisfy VUpdatePreferences but have no effect here.
   */
  public void updatePreferences(PreferenceEvent pe) { }

  /**
   * No other method may be called after cleanup, since each one dereferences the grid field, which
   * is now null.
   */
  public void cleanup() {
      table.cleanup();
      table = null;
  }
}
