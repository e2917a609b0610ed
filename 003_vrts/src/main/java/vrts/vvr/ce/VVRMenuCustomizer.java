/*
 * Adds replication actions to the application's menus for one selected object, choosing the items
 * from the object's type string. update appends to the third menu of the menu bar and always puts
 * a monitor-view item there first. updatePopupMenu appends to a context menu and adds no
 * monitor-view item. Both hand off to one builder per object kind and pass a flag that tells the
 * builder whether to cast its target to JMenu or JPopupMenu. Wrapper objects built from the data
 * split replicated volume groups into primary and secondary, and replicated volumes into SRL and
 * ordinary volumes.
 */
package vrts.vvr.ce;

import java.util.Vector;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.MenuCustomizerAdapter;
import vrts.vvr.ce.gui.actions.AddSecondaryAction;
import vrts.vvr.ce.gui.actions.AddVolumeAction;
import vrts.vvr.ce.gui.actions.AssocandDissocDCMAction;
import vrts.vvr.ce.gui.actions.AssociateSRLAction;
import vrts.vvr.ce.gui.actions.AttachandDetachAction;
import vrts.vvr.ce.gui.actions.ChangeRepSettingsAction;
import vrts.vvr.ce.gui.actions.CheckStartandEndAction;
import vrts.vvr.ce.gui.actions.DeletePrimaryAction;
import vrts.vvr.ce.gui.actions.DeleteRDSAction;
import vrts.vvr.ce.gui.actions.DeleteSecondaryAction;
import vrts.vvr.ce.gui.actions.DissociateSRLAction;
import vrts.vvr.ce.gui.actions.MigrateAction;
import vrts.vvr.ce.gui.actions.MonitorViewAction;
import vrts.vvr.ce.gui.actions.PrimaryInitPauseAction;
import vrts.vvr.ce.gui.actions.PrimaryInitResumeAction;
import vrts.vvr.ce.gui.actions.RDSCreateAction;
import vrts.vvr.ce.gui.actions.ReSyncRVGAction;
import vrts.vvr.ce.gui.actions.RecoverAction;
import vrts.vvr.ce.gui.actions.RemoveVolumeAction;
import vrts.vvr.ce.gui.actions.RestoreAction;
import vrts.vvr.ce.gui.actions.SecInitPauseResumeAction;
import vrts.vvr.ce.gui.actions.StartandStopAction;
import vrts.vvr.ce.gui.actions.TakeOverAction;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.objects.CERVObject;

public class VVRMenuCustomizer
    extends MenuCustomizerAdapter
{
  /**
   * Builds the menu-bar entries for one selected object. The menu at index 2 of the bar is used as
   * the target, so the bar must have at least three menus and that one must be a JMenu. The type
   * checks are separate ifs, but the type strings all differ, so at most one branch runs. A type
   * that matches none leaves only the monitor-view item between its two separators.
   */
  public void update(
      IData data,
      JMenuBar menuBar)
  {
    //-------------------------------------------------------------------------
    // Get the type of this data object.
    //-------------------------------------------------------------------------
    String type=data.getType();

    //-------------------------------------------------------------------------
    // Get the Action menu.
    //-------------------------------------------------------------------------
    JMenu _menu=menuBar.getMenu(2);

    //-------------------------------------------------------------------------
    // Add the monitor view item between two separator bars.
    //-------------------------------------------------------------------------
    _menu.addSeparator();
    // The monitor-view item is added for every object type, and before the type-specific items, so
    // it always comes ahead of them in the appended block.
    Action _monitorviewaction = new MonitorViewAction(data);
    JMenuItem _menuitem = _menu.add(_monitorviewaction);
    _menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_MONITOR_VIEW"));
    _menu.addSeparator();

    if(type.equals("vrts_vvr_replicationnetwork"))
    {
      addMenustoRepNet(_menu, true, data);
    }

    if(type.equals("vrts_vvr_replicateddataset"))
    {
      // The RDS, secondary-group and volume builders take a Vector, so the single selection is
      // wrapped in a one-element list. With size 1 those builders add their single-object items
      // and skip the leading separator they use for multi-selection.
      Vector Vec = new Vector();
      Vec.add(data);
      addMenustoRDS(_menu, true, Vec);
    }

    if(type.equals("vrts_vvr_replicatedvolumegroup"))
    {
      CERVGObject comobj = new CERVGObject(data);
      // CERVGObject decides primary versus secondary. Any group it does not report as primary gets
      // the secondary menu.
      if(comobj.IsPrimary())
      {
        addMenustoPrimaryRVG(_menu, true, data);
      }
      else
      {
        Vector Vec = new Vector();
        Vec.add(data);
        addMenustoSecondaryRVG(_menu, true, Vec);
      }
    }

    if(type.equals("vrts_vvr_replicatedvolume"))
    {
      CERVObject comobj = new CERVObject(data);
      // A volume the wrapper reports as an SRL gets only the dissociate item. Every other volume
      // gets the DCM and remove items.
      if(comobj.IsSRL())
      {
        addMenustoSRL(_menu, true, data);
      }
      else
      {
        Vector Vec = new Vector();
        Vec.add(data);
        addMenustoVolume(_menu, true, Vec);
      }
    }
  }

  /**
   * Uses the same type dispatch as update, but targets a popup menu with onMenuBar false. No
   * monitor-view item or separators are added before the type-specific items.
   */
  public void updatePopupMenu(
      IData data,
      JPopupMenu menu)
  {
    //-------------------------------------------------------------------------
    // Get the type of this data object.
    //-------------------------------------------------------------------------
    String type=data.getType();

    if(type.equals("vrts_vvr_replicationnetwork"))
    {
      addMenustoRepNet(menu, false, data);
    }

    if(type.equals("vrts_vvr_replicateddataset"))
    {
      Vector Vec = new Vector();
      Vec.add(data);
      addMenustoRDS(menu, false, Vec);
    }

    if(type.equals("vrts_vvr_replicatedvolumegroup"))
    {
      CERVGObject comobj = new CERVGObject(data);
      if(comobj.IsPrimary())
      {
        addMenustoPrimaryRVG(menu, false, data);
      }
      else
      {
        Vector Vec = new Vector();
        Vec.add(data);
        addMenustoSecondaryRVG(menu, false, Vec);
      }
    }

    if(type.equals("vrts_vvr_replicatedvolume"))
    {
      CERVObject comobj = new CERVObject(data);
      if(comobj.IsSRL())
      {
        addMenustoSRL(menu, false, data);
      }
      else
      {
        Vector Vec = new Vector();
        Vec.add(data);
        addMenustoVolume(menu, false, Vec);
      }
    }

  }

  /**
   * Both branches add the same create-RDS item and differ only in the cast. Passing a JPopupMenu
   * with onMenuBar true, or a JMenu with it false, throws ClassCastException.
   */
  public void addMenustoRepNet(
      JComponent menu,
      boolean onMenuBar,
      IData data)
  {
    Action action;
    JMenuItem menuitem;
    if(onMenuBar)
    {
      action = new RDSCreateAction(data);
      menuitem = ((JMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_CREATE_RDS"));
    }
    else
    {
      action = new RDSCreateAction(data);
      menuitem = ((JPopupMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_CREATE_RDS"));
    }
  }

  /**
   * Vec holds the selected RDS objects. Example on the menu bar with one object: Add Secondary,
   * Add Volume, separator, Delete RDS. With three objects: separator, Delete RDS. Delete RDS is
   * added for every size, including an empty Vec, where no separator comes first.
   */
  public void addMenustoRDS(JComponent menu,
      boolean onMenuBar,
      Vector Vec)
  {
    Action action;
    JMenuItem menuitem;

    if(onMenuBar)
    {
      // This leading separator appears only for a multi-selection on the menu bar. The popup
      // branch has no counterpart.
      if(Vec.size() > 1)
      {
        ((JMenu)menu).addSeparator();
      }

      if(Vec.size() == 1)
      {
        action = new AddSecondaryAction(Vec);
        menuitem = ((JMenu)menu).add(action);
        menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_ADD_SECONDARY"));

        action = new AddVolumeAction(Vec);
        menuitem = ((JMenu)menu).add(action);
        menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_ADD_VOLUME"));

        ((JMenu)menu).addSeparator();
      }

      // Delete receives the whole Vec, so it is the only RDS action offered when several objects
      // are selected.
      action = new DeleteRDSAction(Vec);
      menuitem = ((JMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_DELETE_RDS"));
    }
    else
    {
      if(Vec.size() == 1)
      {
        action = new AddSecondaryAction(Vec);
        menuitem = ((JPopupMenu)menu).add(action);
        menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_ADD_SECONDARY"));

        action = new AddVolumeAction(Vec);
        menuitem = ((JPopupMenu)menu).add(action);
        menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_ADD_VOLUME"));

        ((JPopupMenu)menu).addSeparator();
      }

      action = new DeleteRDSAction(Vec);
      menuitem = ((JPopupMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_DELETE_RDS"));
    }
  }

  /**
   * Builds the primary group's items in five groups divided by separators: start/stop with pause,
   * resume and check-start/end; SRL association; recover; migrate and resync; and delete primary.
   * Both branches add the same items in the same order and differ only in the cast.
   */
  public void addMenustoPrimaryRVG(
      JComponent menu,
      boolean onMenuBar,
      IData data)
  {
    Action action;
    JMenuItem menuitem;
    // StartandStopAction and AssociateSRLAction take a Vector, so the single primary is wrapped
    // once here and shared by both. The other actions receive the data directly.
    Vector Vec = new Vector();
    Vec.add(data);

    if(onMenuBar)
    {
      action = new StartandStopAction(Vec);
      menuitem = ((JMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_STOP"));

      action = new PrimaryInitPauseAction(data);
      menuitem = ((JMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_PRI_PAUSE"));

      action = new PrimaryInitResumeAction(data);
      menuitem = ((JMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_PRI_RESUME"));

      action = new CheckStartandEndAction(data);
      menuitem = ((JMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_CHECKSEND"));

      ((JMenu)menu).addSeparator();

      action = new AssociateSRLAction(Vec);
      menuitem = ((JMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_ASSOC_SRL"));

      ((JMenu)menu).addSeparator();

      action = new RecoverAction(data);
      menuitem = ((JMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_RECOVER"));

      ((JMenu)menu).addSeparator();

      action = new MigrateAction(data);
      menuitem = ((JMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_MIGRATE"));

      action = new ReSyncRVGAction(data);
      menuitem = ((JMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_RESYNC"));

      ((JMenu)menu).addSeparator();

      action = new DeletePrimaryAction(data);
      menuitem = ((JMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_DELETE_PRIMARY"));
    }
    else
    {
      action = new StartandStopAction(Vec);
      menuitem = ((JPopupMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_STOP"));

      action = new PrimaryInitPauseAction(data);
      menuitem = ((JPopupMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_PRI_PAUSE"));

      action = new PrimaryInitResumeAction(data);
      menuitem = ((JPopupMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_PRI_RESUME"));

      action = new CheckStartandEndAction(data);
      menuitem = ((JPopupMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_CHECKSEND"));

      ((JPopupMenu)menu).addSeparator();

      action = new AssociateSRLAction(Vec);
      menuitem = ((JPopupMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_ASSOC_SRL"));

      ((JPopupMenu)menu).addSeparator();

      action = new RecoverAction(data);
      menuitem = ((JPopupMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_RECOVER"));

      ((JPopupMenu)menu).addSeparator();

      action = new MigrateAction(data);
      menuitem = ((JPopupMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_MIGRATE"));

      action = new ReSyncRVGAction(data);
      menuitem = ((JPopupMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_RESYNC"));

      ((JPopupMenu)menu).addSeparator();

      action = new DeletePrimaryAction(data);
      menuitem = ((JPopupMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_DELETE_PRIMARY"));
    }
  }

  /**
   * Vec holds the selected secondary groups. Attach/detach, start/stop and pause/resume take the
   * whole Vec and appear for any size. SRL association, replication settings, restore and takeover
   * appear only when exactly one group is selected. Delete always comes last. Example on the menu
   * bar with two groups: separator, Attach/Detach, Start/Stop, Pause/Resume, separator, Delete
   * Secondary.
   */
  public void addMenustoSecondaryRVG(
      JComponent menu,
      boolean onMenuBar,
      Vector Vec)
  {
    Action action;
    JMenuItem menuitem;

    if(onMenuBar)
    {
      // This is the same multi-selection-only leading separator as in addMenustoRDS, again added
      // only on the menu bar.
      if(Vec.size() > 1)
        ((JMenu)menu).addSeparator();

      action = new AttachandDetachAction(Vec);
      menuitem = ((JMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_DETACH"));

      action = new StartandStopAction(Vec);
      menuitem = ((JMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_STOP"));

      action = new SecInitPauseResumeAction(Vec);
      menuitem = ((JMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_SEC_RESUME"));

      ((JMenu)menu).addSeparator();

      // This block ends with its own separator so Delete Secondary stays apart from Take Over.
      // With more than one group the block is skipped, and Delete directly follows the separator
      // added just above.
      if(Vec.size() == 1)
      {
        action = new AssociateSRLAction(Vec);
        menuitem = ((JMenu)menu).add(action);
        menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_ASSOC_SRL"));

        action = new ChangeRepSettingsAction(Vec);
        menuitem = ((JMenu)menu).add(action);
        menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_CHG_REPSET"));

        action = new RestoreAction(Vec);
        menuitem = ((JMenu)menu).add(action);
        menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_RESTORE"));

        ((JMenu)menu).addSeparator();

        action = new TakeOverAction(Vec);
        menuitem = ((JMenu)menu).add(action);
        menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_TAKEOVER"));

        ((JMenu)menu).addSeparator();
      }

      action = new DeleteSecondaryAction(Vec);
      menuitem = ((JMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_DELETE_SECONDARY"));
    }
    else
    {
      action = new AttachandDetachAction(Vec);
      menuitem = ((JPopupMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_DETACH"));

      action = new StartandStopAction(Vec);
      menuitem = ((JPopupMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_STOP"));

      action = new SecInitPauseResumeAction(Vec);
      menuitem = ((JPopupMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_SEC_RESUME"));

      ((JPopupMenu)menu).addSeparator();

      // The popup branch repeats the menu-bar layout without the leading multi-selection
      // separator.
      if(Vec.size() == 1)
      {
        action = new AssociateSRLAction(Vec);
        menuitem = ((JPopupMenu)menu).add(action);
        menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_ASSOC_SRL"));

        action = new ChangeRepSettingsAction(Vec);
        menuitem = ((JPopupMenu)menu).add(action);
        menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_CHG_REPSET"));

        action = new RestoreAction(Vec);
        menuitem = ((JPopupMenu)menu).add(action);
        menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_RESTORE"));

        ((JPopupMenu)menu).addSeparator();

        action = new TakeOverAction(Vec);
        menuitem = ((JPopupMenu)menu).add(action);
        menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_TAKEOVER"));

        ((JPopupMenu)menu).addSeparator();
      }

      action = new DeleteSecondaryAction(Vec);
      menuitem = ((JPopupMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_DELETE_SECONDARY"));
    }
  }

  /**
   * Adds only the dissociate-SRL item. The SRL data is passed directly rather than as a Vector, so
   * this item always works on one object.
   */
  public void addMenustoSRL(
      JComponent menu,
      boolean onMenuBar,
      IData data)
  {
    Action action;
    JMenuItem menuitem;

    if(onMenuBar)
    {
      action = new DissociateSRLAction(data);
      menuitem = ((JMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_DISSOC_SRL"));
    }
    else
    {
      action = new DissociateSRLAction(data);
      menuitem = ((JPopupMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_DISSOC_SRL"));
    }
  }

  /**
   * Vec holds the selected ordinary volumes. Both items take the whole Vec for any size and are
   * split by a separator. On the menu bar, a leading separator is added only when more than one
   * volume is selected.
   */
  public void addMenustoVolume(JComponent menu,
      boolean onMenuBar,
      Vector Vec)
  {
    Action action;
    JMenuItem menuitem;

    if(onMenuBar)
    {
      if(Vec.size() > 1)
        ((JMenu)menu).addSeparator();

      action = new AssocandDissocDCMAction(Vec);
      menuitem = ((JMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_DISSOC_DCM"));

      ((JMenu)menu).addSeparator();

      action = new RemoveVolumeAction(Vec);
      menuitem = ((JMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_REMOVE_VOLUME"));
    }
    else
    {
      action = new AssocandDissocDCMAction(Vec);
      menuitem = ((JPopupMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_DISSOC_DCM"));

      ((JPopupMenu)menu).addSeparator();

      action = new RemoveVolumeAction(Vec);
      menuitem = ((JPopupMenu)menu).add(action);
      menuitem.setMnemonic(VVRCommon.resource.getMnemonic("MENU_REMOVE_VOLUME"));
    }
  }
}
