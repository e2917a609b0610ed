package taldadex;

import taldadex.actions.ArraySettingAction;
import taldadex.actions.DeviceSettingAction;
import taldadex.actions.PathDisableAction;
import taldadex.actions.PathEnableAction;
import taldadex.actions.PathPreferredAction;
import taldadex.actions.PurgeDisksAction;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.IMenuCustomizer;

/**
 * Adds the DMP path actions to the menu bar and the popup menu.
 */
public class DMPMenuCustomizer implements IMenuCustomizer {

    public DMPMenuCustomizer() {}

    /**
     * Tagged variant of the menu bar update; adds nothing.
     * @param mo IData object
     * @param menu a JMenuBar to which new menu can be added
     * @param tags When a menu has to be added into one's own  position of the menu bar, 
     *             a suitable tag for identifying the place for placing the menu can be 
     *             provided in this parameter.
     */
    public void update(IData mo, JMenuBar menu, Vector tags) {}

    /**
     * This is for adding or updating the menu.
     * @param mo IData object
     * @param menu a JMenuBar to which new menu can be added
     */
    public void update(IData mo, JMenuBar menu) {
        try {  


            // The Path menu is added before any check, so it appears even when none of the actions
            // below is supported.
            JMenu jmenu = menu.add(new JMenu("Path"));
            jmenu.setMnemonic('p');
            
            //firing array settings menu if the applicable object is selected.
            if( ArraySettingAction.isSupported(mo))
            {
            ArraySettingAction ar_setact =  new ArraySettingAction(mo);
	        jmenu.add(ar_setact); 
	        }
            //firing device settings menu if the applicable object is selected.
            if( DeviceSettingAction.isSupported(mo)) 
	        {
              DeviceSettingAction ds_setact = new DeviceSettingAction(mo);
	          jmenu.add(ds_setact);
	        }
            //firing Disable Action menu if the applicable object is selected.
            if( PathDisableAction.isSupported(mo)) 
	        {
		      PathDisableAction pathDiableAct = new PathDisableAction(mo);
		      jmenu.add(pathDiableAct);
            }
            //firing Enable Action menu if the applicable object is selected.
            if( PathEnableAction.isSupported(mo)) 
	        {
              PathEnableAction pathEnableAct = new PathEnableAction(mo);
	          jmenu.add(pathEnableAct);
	        }
            //firing Preferred Action menu if the applicable object is selected.
            if( PathPreferredAction.isSupported(mo)) 
	        {
		      PathPreferredAction pathPrefAct = new PathPreferredAction(mo);
	          jmenu.add(pathPrefAct);
            }
            //firing Purge disks menu if the applicable object is selected.
            if( PurgeDisksAction.isSupported(mo)) 
	        {
		      PurgeDisksAction purgeAct = new PurgeDisksAction(mo);
		        jmenu.add(purgeAct);
            }
        } catch (Exception ex) {

            // Any exception ends the build; items already added stay in the menu and the rest are
            // left out.
            System.out.println("Exception building menus");
            ex.printStackTrace();
        }
    }

    /**
     * The tagged popup variant adds nothing; only the two-argument form below fills the popup.
     */
    public void updatePopupMenu(IData mo, JPopupMenu menu, Vector tags) {
        
    }

    /**
     * Offers the same actions in the same order as the menu bar, but added straight to the popup
     * with no Path submenu; keep the two lists in step.
     */
    public void updatePopupMenu(IData mo, JPopupMenu menu) {
        try {
            
            //firing array settings menu if the applicable object is selected.
            if( ArraySettingAction.isSupported(mo))
            {
            ArraySettingAction ar_setact =  new ArraySettingAction(mo);
	        menu.add(ar_setact); 
	        }
	        //firing device settings menu if the applicable object is selected.
            if( DeviceSettingAction.isSupported(mo)) 
	        {
              DeviceSettingAction ds_setact = new DeviceSettingAction(mo);
	          menu.add(ds_setact);
	        }
            //firing Disable Action menu if the applicable object is selected.
            if( PathDisableAction.isSupported(mo)) 
	        {
		      PathDisableAction pathDiableAct = new PathDisableAction(mo);
		      menu.add(pathDiableAct);
            }
            //firing Enable Action menu if the applicable object is selected.
            if( PathEnableAction.isSupported(mo)) 
	        {
    	      PathEnableAction pathEnableAct = new PathEnableAction(mo);
	          menu.add(pathEnableAct);
            }
            //firing Preferred Action menu if the applicable object is selected.
            if( PathPreferredAction.isSupported(mo)) 
	        {
              PathPreferredAction pathPrefAct = new PathPreferredAction(mo);
	          menu.add(pathPrefAct);
            }
            //firing Purge disks menu if the applicable object is selected.
            if( PurgeDisksAction.isSupported(mo)) 
	        {
		      PurgeDisksAction purgeAct = new PurgeDisksAction(mo);
		      menu.add(purgeAct);
            }
        } catch (Exception ex) {

            // As for the menu bar, items added before an exception stay in the popup.
            System.out.println("Exception building popup menus");
            ex.printStackTrace();
        }
    }
}
