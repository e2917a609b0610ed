/*
 * A panel that wraps an InternalDiskView, built from either a disk group or a disk list, and
 * forwards expand, refresh, print, repository dump and data changes to it. It adds a volume legend
 * below the disk view when the diskViewShowLegend preference is true. It also listens to
 * preferences, so changing that setting shows or hides the legend while the view is open. cleanup
 * removes that listener before it releases the legend.
 */
package vrts.vxvm.ce.gui.objview;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.ob.ci.dom.IData;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.dnd.VmDndImplementer;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.widgets.VolumeLegendPanel;
import vrts.vxvm.util.objects2.VmDiskGroup;

public class VmDiskView 
extends JPanel
implements PreferenceListener,
Printable,
VmDndImplementer
{
  InternalDiskView dv;
  VolumeLegendPanel legend;
  
  public VmDiskView(JFrame parent,
  VmObjectSelection selection,
  VmDiskGroup dgprops) {
    dv = new InternalDiskView(parent,
    selection,
    dgprops);
    buildDiskView();
  }

  public VmDiskView(JFrame parent,
  VmObjectSelection selection,
  Vector disks) {
    dv = new InternalDiskView(parent, 
    selection, disks);
    buildDiskView();
  }

  public void buildDiskView() {
    // The legend is built for the OS type reported by the inner view and must exist before
    // showLegend runs below.
    legend = new VolumeLegendPanel(dv.getOSType());
    setLayout(new BorderLayout());
    add(dv, BorderLayout.CENTER);
    vrts.vxvm.ce.VxVmCommon.vup.addPreferenceListener(this);
    showLegend(((Boolean)(vrts.vxvm.ce.VxVmCommon.vup.get("diskViewShowLegend"))).booleanValue());
    dv.updateUI();
  }

  public void setObserveObject(IData observeObject) 
  {
    dv.setObserveObject(observeObject);
  }

  public void setDiskGroup(VmDiskGroup dgprop) {
    dv.setDiskGroup(dgprop);
  }

  public void setDisks(Vector d) {
    dv.setDisks(d);
  }
  
  /**
   * Adding the legend again only re-parents it, and removing it when it is absent does nothing, so
   * repeating a call with the same flag has no effect; layout is redone in both cases.
   */
  public void showLegend(boolean showLegend) {
    if( showLegend == true ) 
      add(legend, BorderLayout.SOUTH);
    else  
      remove(legend);
    doLayout();
    updateUI();
  }

  public void setDiskExpanded(boolean val) {
    dv.setDiskExpanded(val);
  }

  public void refreshView() {
    dv.refreshView();
  }
  
  /** Finds the disk view that encloses the given component */
  public static VmDiskView getVmDiskViewParent(Component parent) {
    return InternalDiskView.getVmDiskViewParent(parent);
  }

  /**
   * The listener is removed first, so no later preference event can call showLegend with the
   * nulled legend.
   */
  public void cleanup() {
    vrts.vxvm.ce.VxVmCommon.vup.removePreferenceListener(this);
    this.legend = null;
    this.dv.cleanup();
  }

  public void validation() {
    dv.validation();
  }

  public String dumpRepository() {
    return dv.dumpRepository();
  }

  public void clearMessage() { 
    if( Bug.DEBUGCJT )
    Bug.cjt("VmDiskView:: Clear message ");
  }

  /**
   * Makes the panel a focus cycle root, so keyboard focus traversal cycles within the view.
   */
  public boolean isFocusCycleRoot() {
    return true;
  }
  
  public int print(Graphics g, PageFormat pf, int index) {
    return dv.print(g, pf, index);
  }

  public void preferenceChanged(PreferenceEvent e) {
    if ("diskViewShowLegend".equals(e.getPreferenceName())){
    boolean val = ((Boolean)VxVmCommon.vup.get("diskViewShowLegend")).booleanValue();
      showLegend(val);
    }
  }
}
