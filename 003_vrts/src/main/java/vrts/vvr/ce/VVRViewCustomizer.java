/*
 * Customizes the table view for replication objects: update turns on multi-selection, clears every
 * column and rebuilds a type-specific column set for data sets, volume groups and volumes, then
 * registers VVRUpdateHandler so the table refreshes on matching notifications. A column is added
 * only when the object carries its guarding property, and each preferred width comes from the
 * header title measured in the shared header renderer's font. updatePopupMenu, updateMenubar and
 * updateToolbar receive the selection as a Vector, read the type from its first element and
 * delegate to VVRMenuCustomizer and VVRToolbarCustomizer.
 */
package vrts.vvr.ce;

import java.awt.FontMetrics;
import java.util.Vector;

import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.table.TableColumn;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.IToolBarArea;
import vrts.ob.gui.extension.MultiSelectCustomizerAdapter;
import vrts.ob.gui.views.table.ITableColumn;
import vrts.ob.gui.views.table.ObTableColumn;
import vrts.ob.gui.views.table.ObTableViewCustomizer;
import vrts.util.Bug;
import vrts.vvr.ce.gui.views.DataAlignmentRenderer;
import vrts.vvr.ce.gui.views.VVRTableViewHeaderRenderer;
import vrts.vvr.utils.objects.CERDSObject;
import vrts.vvr.utils.objects.CERVGObject;
import vrts.vvr.utils.objects.CERVObject;

/**
 *  It does Layout field specific customization.
 *	The user can select the fields and the the order in which the 
 *	fields are to be displayed of Table view.
 *
 *	@see ObTableViewCustomizer
 *	@see ITableColumn
 * 
 */
public class VVRViewCustomizer extends MultiSelectCustomizerAdapter {

    /**
     * One header renderer instance is shared by every column this class adds, and its font is also
     * used to size those columns.
     */
    VVRTableViewHeaderRenderer hRenderer = new VVRTableViewHeaderRenderer();

    /**
     * This function is responsible for adding the columns and removing the 
     * columns
     */
    public void update(IData data, Object customizer) {

        // The customizer must be an ObTableViewCustomizer; any other object makes this cast throw.
        ObTableViewCustomizer tc = (ObTableViewCustomizer)customizer;
        // Multi-selection is turned on for every object type, including those that fall to
        // genericCustomizer.
        tc.setMultiSelect (true);


        // The branches are exclusive: the first isA test that succeeds decides which column set is
        // built, and unmatched types keep their current columns.
        if (data.isA("vrts_vvr_replicateddataset")) {
            new CERDSObject (data);
            rdsCustomizer(data, customizer);
        } 
        else if (data.isA("vrts_vvr_replicatedvolumegroup")) {
            new CERVGObject(data);
            rvgCustomizer(data, customizer);
        } 
        else if (data.isA("vrts_vvr_replicatedvolume")) {
            new CERVObject (data);
            rvCustomizer(data,customizer);
        }
        else{
            genericCustomizer(data, customizer);
        }
        // A new VVRUpdateHandler is registered on each call, after the columns are in place.
        tc.addUpdateHandler(new VVRUpdateHandler());
   
    }

    /**
     * 
     * @param vrtsObjects
     * @param jpm
     */
    public void updatePopupMenu (Vector vrtsObjects, JPopupMenu jpm) {
        
        // Only the first selected object's type is checked, so a Vector mixing types gets the
        // menus of that first type; an empty Vector makes elementAt throw.
        IData data = (IData) vrtsObjects.elementAt(0);
        VVRMenuCustomizer vvrCust = new VVRMenuCustomizer ();
        if (data.isA("vrts_vvr_replicatedvolume")) {
            vvrCust.addMenustoVolume(jpm, false, vrtsObjects);
        }
        if (data.isA("vrts_vvr_replicateddataset")) {
                vvrCust.addMenustoRDS(jpm, false, vrtsObjects);
         }
        // Volume groups of either role are routed to the secondary RVG menu method.
        if (data.isA("vrts_vvr_replicatedvolumegroup")) {
                vvrCust.addMenustoSecondaryRVG(jpm, false, vrtsObjects);
         }
    }
    
    
    /**
     * Same dispatch as the popup, but entries go into the bar's third menu (index 2) and the flag
     * passed is true instead of false.
     */
    public void updateMenubar (Vector vrtsObjects, JMenuBar bar) {
        IData data = (IData) vrtsObjects.elementAt(0);
        VVRMenuCustomizer vvrCust = new VVRMenuCustomizer ();
        if (data.isA("vrts_vvr_replicatedvolume")) {
            vvrCust.addMenustoVolume(bar.getMenu(2), true, vrtsObjects);
        }
        if (data.isA("vrts_vvr_replicateddataset")) {
            vvrCust.addMenustoRDS(bar.getMenu(2), true, vrtsObjects);
         }
        if (data.isA("vrts_vvr_replicatedvolumegroup")) {
            vvrCust.addMenustoSecondaryRVG(bar.getMenu(2), true, vrtsObjects);
         }
    }
    
    /**
     * Buttons go to the last toolbar of the area, whereas VVRToolbarCustomizer.update uses the
     * first; a fresh VVRToolbarCustomizer is created only to call its add methods.
     */
    public void updateToolbar (Vector vrtsObjects, IToolBarArea bar) {
        IData data = (IData) vrtsObjects.elementAt(0);
        VVRToolbarCustomizer vvrCust = new VVRToolbarCustomizer ();
        if (data.isA("vrts_vvr_replicatedvolume")) {
            vvrCust.addToolbarForVolume(
                (JToolBar)bar.getToolBars().lastElement(), vrtsObjects);
        }
        if (data.isA("vrts_vvr_replicateddataset")) {
          vvrCust.addToolbarForRDS(
              (JToolBar)bar.getToolBars().lastElement(), vrtsObjects);
         }
        // Any volume group selection, primary included, gets the secondary RVG buttons here, with
        // the extra ones only when exactly one group is selected.
        if (data.isA("vrts_vvr_replicatedvolumegroup")) {
            vvrCust.addToolbarForSecondaryRVG(
                (JToolBar)bar.getToolBars().lastElement(), vrtsObjects);
        }
    }
    
    void removeColumnInTable(String columnName,
                             Object customizer           ) {
        int index;
        ObTableViewCustomizer tc = (ObTableViewCustomizer)customizer;
        index = tc.getColumnIndex (columnName);


        // An index of -1 means the table has no such column, and nothing is removed.
        if (index != -1) {
            ITableColumn nameColumn = tc.getTableColumn (index);
            // An index that yields no column is logged through Bug.log instead of being removed.
            if (nameColumn != null)
                tc.removeColumn (nameColumn);
            else
                Bug.log (
                    this, "null col");
        }
    }


    /**
     * To remove all added columns
     * @param totalCol
     * @param data
     * @param customizer
     */
    private void removeAllAddedColumns (int totalCol,
                                        IData data,
                                        Object customizer) {

        ObTableViewCustomizer tc = (ObTableViewCustomizer)customizer;

        // Columns are removed from the last index downwards so lower indices stay valid as the
        // count shrinks; with size 3 and totalCol 0 the loop removes indices 2, 1 and then 0,
        // leaving an empty table. Columns below index totalCol are kept.
        int size = tc.getColumnCount();

        for (int i = size; i > totalCol; i--) {
            ITableColumn nc = tc.getTableColumn (i-1);
            if (nc != null)
                tc.removeColumn (nc);
        }

    }


    /**
     * Checks for the give property name key is present or not
     * @param data
     * @param propertyName
     * @return true if a property of data has the given key
     */
     private boolean isPropertyExist(IData data, String propertyName) {

        // Matches on each property's key rather than on the listed name, scanning linearly; an
        // object with no properties returns false.
        Vector propVector = data.getProperties().getPropertyNames ();
        for(int i = 0; i< propVector.size(); i++)
            if (data.getProperty((String)propVector.elementAt(i)).getKey()
                .equals (propertyName))
                return true;
        return false;
    }
    
    /**
     * To make the user changes on the displayed columns in the table on seleting
     * any node
     * 
     * @param data
     * @param customizer
     */
    private void rdsCustomizer (IData data, Object customizer){

         ObTableViewCustomizer tc = (ObTableViewCustomizer)customizer;
         // Every column is removed first, so the columns shown afterwards are exactly those added
         // below, in the order they are added.
         removeAllAddedColumns (0, data, customizer);
         // The header font measures each title, and the width is the title width plus 25 pixels; a
         // title measured at 90 pixels gives a preferred width of 115.
         FontMetrics fm = hRenderer.getFontMetrics(hRenderer.getFont());
         ObTableColumn newColumn;
         
         // All four data set columns are guarded by and bound to the Name property; they differ
         // only in header title and renderer, and only the first uses NameCellRenderer.
         if (isPropertyExist(data,"Name")) {
                     newColumn = new
             ObTableColumn("Name",VVRCommon.resource.getText ("COL_REPNET_RDSNAME")
                           ,new NameCellRenderer(),null);
             ((TableColumn)(newColumn)).setHeaderRenderer(hRenderer);
             ((TableColumn)(newColumn)).setPreferredWidth (fm.stringWidth (
                 VVRCommon.resource.getText ("COL_REPNET_RDSNAME")) + 25 );
             tc.addColumn(newColumn);
         }

         if (isPropertyExist(data,"Name")) {
              newColumn = new
             ObTableColumn("Name", VVRCommon.resource.getText ("COL_REPNET_HOST")
                           ,new DataAlignmentRenderer(),null);
              ((TableColumn)(newColumn)).setHeaderRenderer(hRenderer);
              ((TableColumn)(newColumn)).setPreferredWidth (fm.stringWidth (
                  VVRCommon.resource.getText ("COL_REPNET_HOST")) + 25);
             tc.addColumn(newColumn);
         }

         if (isPropertyExist(data,"Name")) {
              newColumn = new
             ObTableColumn("Name",VVRCommon.resource.getText ("COL_REPNET_NOOFSEC")
                                            ,new DataAlignmentRenderer(),null);
              ((TableColumn)(newColumn)).setHeaderRenderer(hRenderer);
              ((TableColumn)(newColumn)).setPreferredWidth (fm.stringWidth (
                  VVRCommon.resource.getText ("COL_REPNET_NOOFSEC"))+ 25);
             tc.addColumn(newColumn);
         }

         if (isPropertyExist(data,"Name")) {
              newColumn = new
             ObTableColumn("Name", VVRCommon.resource.getText ("COL_REPNET_NOOFDATAVOL")
                           ,new DataAlignmentRenderer(),null);
              ((TableColumn)(newColumn)).setHeaderRenderer(hRenderer);
              ((TableColumn)(newColumn)).setPreferredWidth (fm.stringWidth (
                  VVRCommon.resource.getText ("COL_REPNET_NOOFDATAVOL"))+ 25);
            tc.addColumn(newColumn);
         }

    }

    
    /**
     * To make the user changes on the displayed columns in the table on seleting
     * any node
     * 
     * @param data
     * @param customizer
     */
    private void rvCustomizer (IData data, Object customizer){

         ObTableViewCustomizer tc = (ObTableViewCustomizer)customizer;
         // As for data sets, the table is emptied first so the column order is exactly the order
         // of the adds below.
         removeAllAddedColumns (0, data, customizer);
         FontMetrics fm = hRenderer.getFontMetrics(hRenderer.getFont());
         ObTableColumn newColumn;

         // Volume columns in order: name, size, then two columns both bound to RV_FLAG with layout
         // and DCM titles.
         if (isPropertyExist(data, "Name")) {
                     newColumn = new
             ObTableColumn("Name",VVRCommon.resource.getText ("COL_PRIRVG_VOLUMES")
                           ,new NameCellRenderer(),null);
             ((TableColumn)(newColumn)).setHeaderRenderer(hRenderer);
             ((TableColumn)(newColumn)).setPreferredWidth (fm.stringWidth (
                 VVRCommon.resource.getText ("COL_PRIRVG_VOLUMES")) + 25);
             tc.addColumn(newColumn);
         }

         // A volume without RV_SIZE drops just this column, and the later columns move left by
         // one.
         if (isPropertyExist(data, "RV_SIZE")) {
              newColumn = new
             ObTableColumn("RV_SIZE",
                           VVRCommon.resource.getText ("COL_PRIRVG_VOLSIZE")
                           ,new DataAlignmentRenderer(),null);

              ((TableColumn)(newColumn)).setHeaderRenderer(hRenderer);
              ((TableColumn)(newColumn)).setPreferredWidth (fm.stringWidth (
                  VVRCommon.resource.getText ("COL_PRIRVG_VOLSIZE")) + 25 );
             tc.addColumn(newColumn);
         }

         if (isPropertyExist(data, "RV_FLAG")) {
              newColumn = new
             ObTableColumn("RV_FLAG",
                           VVRCommon.resource.getText ("COL_PRIRVG_VOLLAYOUT")
                                            ,new DataAlignmentRenderer(),null);
              ((TableColumn)(newColumn)).setHeaderRenderer(hRenderer);
              ((TableColumn)(newColumn)).setPreferredWidth (fm.stringWidth (
                  VVRCommon.resource.getText ("COL_PRIRVG_VOLLAYOUT")) + 25);
             tc.addColumn(newColumn);
         }

         if (isPropertyExist(data, "RV_FLAG")) {
              newColumn = new
             ObTableColumn("RV_FLAG",
                           VVRCommon.resource.getText ("COL_PRIRVG_DCM")
                                            ,new DataAlignmentRenderer(),null);
              ((TableColumn)(newColumn)).setHeaderRenderer(hRenderer);
              ((TableColumn)(newColumn)).setPreferredWidth (fm.stringWidth (
                  VVRCommon.resource.getText ("COL_PRIRVG_DCM")) + 25);

             tc.addColumn(newColumn);
         }

         // The primary volume name column is added only for a volume whose RVG is known and is not
         // primary, and only if the volume has RV_PRI_VOL_NAME.
         CERVObject cerVol = new CERVObject (data);
         if(cerVol.getRVG () != null) {
             CERVGObject rvg = new CERVGObject(cerVol.getRVG ());
             if(!rvg.IsPrimary ()){    
            if (isPropertyExist(data, "RV_PRI_VOL_NAME")) {
             newColumn = new
            ObTableColumn("RV_PRI_VOL_NAME",
                          VVRCommon.resource.getText ("COL_PRI_VOL_FOR_SEC")
                                           ,new DataAlignmentRenderer(),null);
             ((TableColumn)(newColumn)).setHeaderRenderer(hRenderer);
             ((TableColumn)(newColumn)).setPreferredWidth (fm.stringWidth (
                 VVRCommon.resource.getText ("COL_PRI_VOL_FOR_SEC")) + 25 );
            tc.addColumn(newColumn);
        }
          }
       }
       
    }


    /**
     * To make the user changes on the displayed columns in the table on seleting
     * any node
     * 
     * @param data
     * @param customizer
     */
    private void rvgCustomizer (IData data, Object customizer){
        
         ObTableViewCustomizer tc = (ObTableViewCustomizer)customizer;
         // Emptying the table first makes the group columns replace whatever the previously
         // selected node showed.
         removeAllAddedColumns (0, data, customizer);
         FontMetrics fm = hRenderer.getFontMetrics(hRenderer.getFont());
         ObTableColumn newColumn = null;
            // Group columns in order: secondary name, host, state, then replication mode and log
            // size, with the last two bound to the Name property.
            if(isPropertyExist(data,"Name")) {
            newColumn = new
           ObTableColumn("Name",
                         VVRCommon.resource.getText ("COL_SECRVG_SECONDARY"),
                         new NameCellRenderer(),null );
             ((TableColumn)(newColumn)).setHeaderRenderer(hRenderer);
             ((TableColumn)(newColumn)).setPreferredWidth (fm.stringWidth (
                 VVRCommon.resource.getText ("COL_SECRVG_SECONDARY")) + 25);
            tc.addColumn(newColumn);
        }
           // The host and state columns are each skipped on their own when their property is
           // absent, without affecting the columns around them.
           if(isPropertyExist(data,"HOST_NAME")) {
            newColumn = new
           ObTableColumn("HOST_NAME",
                         VVRCommon.resource.getText ("COL_SECRVG_HOST")
                                           ,new DataAlignmentRenderer(),null);
             ((TableColumn)(newColumn)).setHeaderRenderer(hRenderer);
             ((TableColumn)(newColumn)).setPreferredWidth (fm.stringWidth (
                 VVRCommon.resource.getText ("COL_SECRVG_HOST")) + 25);

            tc.addColumn(newColumn);
        
           }

            if(isPropertyExist(data, "RVG_STATE")) {
            newColumn = new
           ObTableColumn("RVG_STATE",
                         VVRCommon.resource.getText ("COL_SECRVG_STATE")
                                           ,new DataAlignmentRenderer(),null);
             ((TableColumn)(newColumn)).setHeaderRenderer(hRenderer);
             ((TableColumn)(newColumn)).setPreferredWidth (fm.stringWidth (
                 VVRCommon.resource.getText ("COL_SECRVG_STATE")) + 25);
            tc.addColumn(newColumn);
        
            }
            
            if(isPropertyExist(data,"Name")) {
            newColumn = new
           ObTableColumn("Name",
                         VVRCommon.resource.getText ("COL_SECRVG_REPMODE")
                                           ,new DataAlignmentRenderer(),null);
             ((TableColumn)(newColumn)).setHeaderRenderer(hRenderer);
             ((TableColumn)(newColumn)).setPreferredWidth (fm.stringWidth (
                 VVRCommon.resource.getText ("COL_SECRVG_REPMODE")) + 25);
            tc.addColumn(newColumn);
        
            }
            if(isPropertyExist(data,"Name")) {
            newColumn = new
           ObTableColumn("Name",
                         VVRCommon.resource.getText ("COL_SECRVG_REPLOGSIZE")
                                           ,new DataAlignmentRenderer(),null);
             ((TableColumn)(newColumn)).setHeaderRenderer(hRenderer);
             ((TableColumn)(newColumn)).setPreferredWidth (fm.stringWidth (
                 VVRCommon.resource.getText ("COL_SECRVG_REPLOGSIZE")) + 25);

            tc.addColumn(newColumn);
            }
    }

    /**
     * Columns of other objects are left unchanged
     * 
     * @param data
     * @param customizer
     */
    private void genericCustomizer (IData data, Object customizer){
    }



}
