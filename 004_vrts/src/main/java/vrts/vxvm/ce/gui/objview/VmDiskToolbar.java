/*
 * A toolbar for the disk frame that holds collapse and expand buttons, toggle buttons for volume
 * details and for the subdisk-to-volume map, and a print button. The toggles start from the
 * diskViewVolumeDetail and diskViewSdVolumeMap preferences and listen for preference changes, so a
 * change made elsewhere shows up on the buttons. cleanup must be called to remove the preference
 * listener added in the constructor.
 */
package vrts.vxvm.ce.gui.objview;

import javax.swing.JToolBar;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.common.util.VOrientation;
import vrts.onegui.vm.widgets.VToolbar;
import vrts.onegui.vm.widgets.VToolbarButton;
import vrts.onegui.vm.widgets.VToolbarToggleButton;
import vrts.util.resource.VLocalizedResource;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.actions.VmDVPrintDisplayAction;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;

public class VmDiskToolbar  
extends VToolbar
implements VmObjectSelectionChangedListener,
PreferenceListener 
{
  private VToolbarButton printobject;
  private VToolbarButton propsheet;
  private VToolbarButton print;
  private VLocalizedResource resource = VxVmCommon.resource;
  private VmObjectSelection selection;
  private VToolbarToggleButton projection, volume_details;

  public VmDiskToolbar(VmDiskFrame parent, 
  	VmObjectSelection selection, 
  	VOrientation toolbar_position) {
    super("Object View Toolbar", toolbar_position);
    this.selection = selection;
    VmDiskViewCollapseAction vdvca = new VmDiskViewCollapseAction(parent, this.selection);
    this.addButton(vdvca);
    VmDiskViewExpandAction vdvea = new VmDiskViewExpandAction(parent, this.selection);
    this.addButton(vdvea);
    VmDiskViewSDToVolumeAction vdvsv = new VmDiskViewSDToVolumeAction(parent, this.selection);
    VmDiskViewVolDetailsAction vdvvd = new VmDiskViewVolDetailsAction(parent,this.selection);
    Boolean show_det = (Boolean)VxVmCommon.vup.get("diskViewVolumeDetail");
    // Buttons appear in the order added: collapse, expand, volume details, projection, and then
    // print after a separator.
    volume_details = addToggleButton(vdvvd);
    volume_details.addActionListener(vdvvd);
    volume_details.setSelected(show_det.booleanValue());
    projection= addToggleButton(vdvsv);
    projection.addActionListener(vdvsv);
    Boolean show_projection = (Boolean) VxVmCommon.vup.get("diskViewSdVolumeMap");
    projection.setSelected(show_projection.booleanValue());
    addSeparator();
    VmDVPrintDisplayAction pua = new VmDVPrintDisplayAction(parent, parent);
    addButton(pua);
    VxVmCommon.vup.addPreferenceListener(this);

  }
  
  /**
   * Only the two toggle preferences are handled; any other preference name is ignored.
   */
  public void preferenceChanged(PreferenceEvent e) {
    if ("diskViewSdVolumeMap".equals(e.getPreferenceName())){
     projection.setSelected(((Boolean)VxVmCommon.vup.get("diskViewSdVolumeMap")).booleanValue());
     }
     else if("diskViewVolumeDetail".equals(e.getPreferenceName())) {
      volume_details.setSelected(((Boolean)VxVmCommon.vup.get("diskViewVolumeDetail")).booleanValue());
      }
  }
  
  /**
   * Only reads the event's selection; the buttons do not change with the selection.
   */
  public void selectionChanged(VmObjectSelectionChangedEvent event) { 
    event.getSelection();
  }

  public void cleanup() {
    VxVmCommon.vup.removePreferenceListener(this);
    this.selection = null;
    super.cleanup();
  }
}
