/*
 * Builds the disk view's Options menu: refresh, expand and collapse items, plus four check boxes
 * whose initial states come from the shared preference store vup. Each check box's action writes
 * its own preference back to vup. The menu registers itself as a vup listener so that changes to
 * those keys, made here or elsewhere, re-sync the check marks. The full-volume item is enabled
 * only while volume details are on. cleanup must be called to unregister from vup and detach the
 * actions.
 */
package vrts.vxvm.ce.gui.objview;

import javax.swing.JMenuItem;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.onegui.vm.menus.VCheckBoxMenuItem;
import vrts.onegui.vm.menus.VoMenu;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.actions.VmDVVolumeDisplayModeAction;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

public class VmDiskViewOptionMenu extends VoMenu
    implements PreferenceListener {
    
    boolean debug = true;
    
     // Local 
    JMenuItem collapse;
    JMenuItem expand;
    JMenuItem refresh;
    VCheckBoxMenuItem full_volume;
    VCheckBoxMenuItem volume_details;
    VCheckBoxMenuItem projection;
    VCheckBoxMenuItem show_legend;

    VmDiskFrame frameParent;
    
    // Local actions to distribute
    VmDiskViewRefreshAction refresh_action;
    VmDiskViewExpandAction expand_action;
    VmDiskViewCollapseAction collapse_action;
    VmDiskViewVolDetailsAction volume_details_action;
    VmDVVolumeDisplayModeAction full_volume_action;
    VmDiskViewSDToVolumeAction projection_action;
    VmDiskViewShowLegendAction show_legend_action;
    
    /**
     * Each item gets its action as a listener and a mnemonic from the resource bundle. Every
     * preference read here must hold a Boolean: a null value throws NullPointerException and any
     * other type throws ClassCastException, which aborts construction.
     */
    public VmDiskViewOptionMenu(VmDiskFrame frameParent, VmObjectSelection selection) {
	
	super(VxVmCommon.resource.getText("VmDiskViewOptionMenu_OPTIONS"));
    
	this.frameParent = frameParent;

	refresh_action = new VmDiskViewRefreshAction(frameParent, selection);
	refresh = add(refresh_action);
	refresh.addActionListener(refresh_action);
	refresh.setMnemonic(VxVmCommon.resource.getMnemonic("VmDiskViewREFRESH_VIEW_ID"));
	
	
	expand_action = new VmDiskViewExpandAction(frameParent, selection);
	expand = add(expand_action);
	expand.addActionListener(expand_action);
	expand.setMnemonic(VxVmCommon.resource.getMnemonic("VmDiskViewExpandAction_MENU_ITEM"));

	collapse_action = new VmDiskViewCollapseAction(frameParent, selection);
	collapse = add(collapse_action);
	collapse.addActionListener(collapse_action);
	collapse.setMnemonic(VxVmCommon.resource.getMnemonic("VmDiskViewCollapseAction_MENU_ITEM"));
	

	volume_details_action = new VmDiskViewVolDetailsAction(frameParent, selection);

	// state1 is read before the full-volume item is built because it also sets that item's enabled
	// state. With volume details off, the full-volume choice cannot be toggled.
	boolean state1 = 
	      ((Boolean) vrts.vxvm.ce.VxVmCommon.vup.get("diskViewVolumeDetail")).booleanValue();
	volume_details = addCheckBox(volume_details_action);
	volume_details.addActionListener(volume_details_action);
	volume_details.setState(state1);
	volume_details.setMnemonic(VxVmCommon.resource.getMnemonic("VmDiskViewVolDetailsAction_MENU_ITEM"));

	full_volume_action = new VmDVVolumeDisplayModeAction(frameParent, selection);
	
	boolean state3 = 
	      ((Boolean) vrts.vxvm.ce.VxVmCommon.vup.get("diskViewShowFullVolumeInfo")).booleanValue();
	full_volume = addCheckBox(full_volume_action);
	full_volume.addActionListener(full_volume_action);
	full_volume.setState(state3);
	full_volume.setEnabled(state1);
	full_volume.setMnemonic(VxVmCommon.resource.getMnemonic("VmDVVolumeDisplayModeAction_MENU_ITEM"));
		       

	projection_action = new VmDiskViewSDToVolumeAction(frameParent, selection);
	
	boolean state2 = 
	      ((Boolean) vrts.vxvm.ce.VxVmCommon.vup.get("diskViewSdVolumeMap")).booleanValue();
	projection = addCheckBox(projection_action);
	projection.addActionListener(projection_action);
	projection.setState(state2);
	projection.setMnemonic(VxVmCommon.resource.getMnemonic("VmDiskViewSDToVolumeAction_MENU_ITEM"));
	
	show_legend_action = new VmDiskViewShowLegendAction(frameParent, selection);
	show_legend = addCheckBox(show_legend_action);
	show_legend.addActionListener(show_legend_action);
	show_legend.setState(((Boolean) vrts.vxvm.ce.VxVmCommon.vup.get("diskViewShowLegend")).booleanValue());
	show_legend.setMnemonic(VxVmCommon.resource.getMnemonic("VmDiskViewShowLegendAction_MENU_ITEM"));


	// Registered last, after every item exists, because preferenceChanged dereferences projection,
	// volume_details and full_volume.
	vrts.vxvm.ce.VxVmCommon.vup.addPreferenceListener(this);
    }
   
    /**
     * Re-syncs check marks when a watched preference changes, for example from a toolbar toggle.
     * setSelected changes the check without firing an ActionEvent, so the actions do not run again
     * and do not write the value back. Example: diskViewVolumeDetail set to false unchecks
     * volume_details and disables full_volume. diskViewShowLegend has no branch here, so
     * show_legend keeps its current check.
     */
    public void preferenceChanged(PreferenceEvent evt) {
        if ("diskViewSdVolumeMap".equals(evt.getPreferenceName())) {
	    projection.setSelected(
			 ((Boolean) vrts.vxvm.ce.VxVmCommon.vup.get("diskViewSdVolumeMap")).booleanValue());
	} else 	if ("diskViewVolumeDetail".equals(evt.getPreferenceName())) {
	    boolean state1 = ((Boolean) vrts.vxvm.ce.VxVmCommon.vup.get("diskViewVolumeDetail")).booleanValue();
	    volume_details.setSelected(state1);	    
	    full_volume.setEnabled(state1);
	} else 	if ("diskViewShowFullVolumeInfo".equals(evt.getPreferenceName())) {
	    boolean state3 = ((Boolean) vrts.vxvm.ce.VxVmCommon.vup.get("diskViewShowFullVolumeInfo")).booleanValue();
	    full_volume.setSelected(state3);	    
	}

    }
    

    /**
     * Undoes the constructor's wiring. Unregistering from vup comes first so that no
     * preferenceChanged call reaches items that are being detached. The menu is not usable
     * afterwards because frameParent and the action fields are null.
     */
    public void cleanup() {
	
	vrts.vxvm.ce.VxVmCommon.vup.removePreferenceListener(this);
	frameParent = null;

	full_volume.removeActionListener(full_volume_action);
	projection.removeActionListener(projection_action);
	show_legend.removeActionListener(show_legend_action);
	volume_details.removeActionListener(volume_details_action);
	collapse.removeActionListener(collapse_action);
	refresh.removeActionListener(refresh_action);

	refresh_action = null;

	expand.removeActionListener(expand_action);
	expand_action = null;
	collapse_action = null;
	volume_details_action = null;
	full_volume_action = null;
	projection_action = null;

	// Drops the menu items themselves once their listeners are gone.
	removeAll();
    }
}
