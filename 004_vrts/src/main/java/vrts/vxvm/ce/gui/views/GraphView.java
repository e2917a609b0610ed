/*
 * Shows the disks behind a selected storage object in one reused VmDiskView. setSelectedObject
 * only stores the object. drawViews, which runs whenever the panel is shown, rebuilds the view
 * through buildViews, which gathers disks for a generic group, volume, disk, controller or
 * enclosure, or hands over a disk group whole. The VmObjectSelection given to the disk view
 * reports changes back here, and updateActions forwards the first selected object, or with volume
 * detail on its volume, to other components through EventHelper. The panel also listens for
 * preference changes until cleanup removes that listener.
 */
package vrts.vxvm.ce.gui.views;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

import vrts.common.preferences.event.PreferenceEvent;
import vrts.common.preferences.event.PreferenceListener;
import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.IView;
import vrts.ob.gui.core.event.EventHelper;
import vrts.onegui.vm.util.VCleanup;
import vrts.onegui.vm.util.VGuiUtil;
import vrts.util.Bug;
import vrts.util.exceptions.InvalidTypeException;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.ce.gui.objview.VmDiskRegionBox;
import vrts.vxvm.ce.gui.objview.VmDiskView;
import vrts.vxvm.ce.gui.util.VmObjectSelection;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedEvent;
import vrts.vxvm.ce.gui.util.VmObjectSelectionChangedListener;
import vrts.vxvm.util.objects2.Controller;
import vrts.vxvm.util.objects2.Enclosure;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmSubdisk;
import vrts.vxvm.util.objects2.VmVolume;
import vrts.vxvm.util.objects2.VmWinPartition;

public class GraphView extends JPanel
	implements IView, ComponentListener, VmObjectSelectionChangedListener, VCleanup, PreferenceListener
{

    /**
     * Created on the first successful build and reused afterwards; later builds only hand it new
     * disks or a disk group, and cleanup is forwarded to it.
     */
    VmDiskView vmDiskView = null;
    /**
     * Passed to the disk view when it is created; this panel listens to its changes to recompute
     * the action target.
     */
    VmObjectSelection selection = new VmObjectSelection();
    JFrame frame  = null;
    /**
     * Starts as an empty vector with capacity 100; the volume, controller and enclosure branches
     * of buildViews replace it with the vector those objects return.
     */
    Vector disks;
    /**
     * Stored by setSelectedObject and drawn only when drawViews runs, as it does each time the
     * panel is shown.
     */
    IData selectedObject = null;

/**
 * Registers as component, selection and preference listener; the preference registration goes
 * through the global VxVmCommon.vup, and cleanup is what removes it.
 */
public GraphView() {
    super();
    setLayout(new BorderLayout());
    this.addComponentListener(this);
    disks = new Vector(100);
    selection.addVmObjectSelectionChangedListener( this);
  VxVmCommon.vup.addPreferenceListener(this);
}
public String getID() {
    return "VxVmGraphView";
}
public String getTitle() {
    return VxVmCommon.resource.getText("Tab_DISKVIEW");
}
public Image getIcon() {
    return VxVmImages.DISK.getImage();
}
public JComponent getViewComponent() {
    return this;
}
public boolean isPersistent() {
    return true;
}
public int getLocationPreference() {
    return 1;
}
public void setSelectedObject(IData data) {
    selectedObject = data;
}
/**
 * Does nothing until an object has been set, so showing the panel before that leaves it empty.
 */
public void drawViews() {
	if( selectedObject != null){
	  buildViews( selectedObject);
	  updateUI();
	}
}
/**
 * Rebuilds the panel contents for data: all children are removed, the selection is cleared, then
 * one branch per object type gathers disks or a disk group and adds the single reused disk view.
 * If no branch matches, or a branch's type conversion fails, the panel stays empty.
 */
public void buildViews( IData data) {

    removeAll();

    // The parent frame is looked up once, on the first build, and passed to the disk view when it
    // is created.
    if (frame == null) {
        frame = VGuiUtil.getJFrameParent( this);
    }

		// Clearing drops picks from the previously shown object before the new disks are shown.
		selection.clearSelection();

    if( VxVmCommon.isGenericGroup(data) )
    {
        try {

            Vector vector = null;

            // A failed lookup leaves vector null, so the generic group branch adds nothing to the
            // panel.
            try {
                vector = data.getParentContainer().getObjects(vrts.vxvm.util.Codes.vrts_vxvm_disk);
            } catch (XError err) {
            }
            if (vector != null) {
                // Cleared and refilled in place, one VmDisk per disk object of the parent
                // container; a conversion failure stops the loop and leaves the disks converted so
                // far.
                disks.removeAllElements();
                for (int i = 0, size = vector.size(); i < size; i++)
                {
        disks.add(VmObjectFactory.createDisk((IData)vector.elementAt(i)));
                }

                if (vmDiskView == null) {
                   vmDiskView = new VmDiskView(frame, selection, disks);
            		   // validation runs only when the view is first created; on reuse only its
            		   // disks or disk group are swapped.
            		   vmDiskView.validation();
                }
                else {
                    vmDiskView.setDisks(disks);
                }

                add(vmDiskView);
            }
        }
        catch (InvalidTypeException ite)
        {
            // Only the generic group branch logs a conversion failure, and only when debug logging
            // is on.
            if (Bug.DEBUGLOG) {
                Bug.log(getID(), ite);
            }
        }

    }
    else if( data.isA( vrts.vxvm.util.Codes.vrts_vxvm_volume) )
    {
        try {
        	VmVolume volume = VmObjectFactory.createVolume(data);
           // Replaces the field with the volume's own disk vector.
           disks = volume.getDisksForVolume();
          	if (vmDiskView == null) {
            	vmDiskView = new VmDiskView(frame, selection, disks);
            	vmDiskView.validation();
          	}
          	else {
              	vmDiskView.setDisks(disks);
          	}
          	add(vmDiskView);
        }
        catch (InvalidTypeException ite){
        }
    }
    else if( data.isA( vrts.vxvm.util.Codes.vrts_vxvm_disk) )
    {
        try {
        	VmDisk disk = VmObjectFactory.createDisk(data);
            // A single disk is shown as a one-element list.
            disks.removeAllElements();
            disks.add(disk);
          	if (vmDiskView == null) {
            	vmDiskView = new VmDiskView(frame, selection, disks);
            	vmDiskView.validation();
          	}
          	else {
              	vmDiskView.setDisks(disks);
          	}
          	add(vmDiskView);
        }
        catch (InvalidTypeException ite){
        }
    }
    else if( data.isA("vrts_dmp_controller") )
    {
        try {
            // Controllers and enclosures are wrapped by their own constructors rather than through
            // VmObjectFactory.
            Controller controller = new Controller(data);
            disks = controller.getDisks();

            if (vmDiskView == null) {
				vmDiskView = new VmDiskView(frame, selection, disks);
				vmDiskView.validation();
        	}
			else {
            	vmDiskView.setDisks(disks);
			}
           add(vmDiskView);
        }
        catch ( InvalidTypeException e) {
        }
    }
    else if( data.isA("vrts_dmp_enclosure") )
    {
        try {
        	Enclosure enc = new Enclosure(data);
            disks = enc.getDisks();

            if (vmDiskView == null) {
				vmDiskView = new VmDiskView(frame, selection, disks);
				vmDiskView.validation();
        	}
			else  {
            	vmDiskView.setDisks(disks);
			}
			add(vmDiskView);
        }
        catch ( InvalidTypeException e) {
        }
    }
    else if( data.isA(vrts.vxvm.util.Codes.vrts_vxvm_diskgroup) )
    {
        try {
        	VmDiskGroup diskGroup = VmObjectFactory.createDiskGroup(data);
            if (vmDiskView == null) {
                // A disk group is handed over whole, with setDiskGroup instead of setDisks when
                // the view is reused.
                vmDiskView = new VmDiskView(frame, selection, diskGroup);
            	vmDiskView.validation();
        	}
          	else {
                vmDiskView.setDiskGroup(diskGroup);
          	}
           add(vmDiskView);
        }
        catch ( InvalidTypeException e) {
        }
    }

    // Runs after every branch, so an existing view observes data even when the branch above failed
    // and nothing was added.
    if (vmDiskView != null) {
    	vmDiskView.setObserveObject(data);
    }
}


////////////////////////////////////////////////////
// ComponentListener implementation

public void componentHidden(ComponentEvent _ev) {
}

public void componentMoved(ComponentEvent _ev) {
}

public void componentResized(ComponentEvent _ev) {
}

/**
 * The disk view is drawn for the object set last when the tab is shown.
 */
public void componentShown(ComponentEvent _ev) {
    drawViews();
}


 /**
  * Every selection change recomputes the target object for other components.
  */
 public void selectionChanged( VmObjectSelectionChangedEvent ev) {
     updateActions();
 }

 /**
  * Picks the object other components act on from the first selected item. With
  * diskViewVolumeDetail on, a subdisk or Windows partition is mapped to the first volume built
  * from the selection, and target stays null when there is none; otherwise the first item's data
  * is used. With an empty selection nothing is sent.
  */
 private void updateActions() {

    IData target = null;

    boolean populate = false;
    if( selection.size() > 0 )
    {
        // The preference value must be a Boolean for this cast to succeed.
        if( ((Boolean)VxVmCommon.vup.get("diskViewVolumeDetail")).booleanValue() )
        {
             VmObject o = selection.getPropertyAt(0);
             if( o instanceof VmWinPartition )
                 populate = true;

             if( o instanceof VmSubdisk || o instanceof VmWinPartition)
             {
                Vector volumes = VmDiskRegionBox.createVolumeSelectionFromSubdisk(selection);

                if (volumes != null && volumes.size() > 0 )
                {
                target = ((VmObject)volumes.elementAt(0)).getIData();
                }
             }
             else
            target = selection.getDataAt(0);
        }
        else
           target = selection.getDataAt(0);


        EventHelper.updateComponents(this, target, 2);
    }
 }

/**
 * A changed preference re-sends the target, so the volume-detail setting applies without a new
 * pick.
 */
public void preferenceChanged(PreferenceEvent arg) {
    updateActions();
}
public void preferenceAdded(PreferenceEvent arg) {
}
public void preferenceRemoved(PreferenceEvent arg) {
}
/**
 * Removes the global preference registration and cleans up the disk view if one was built.
 */
public void cleanup()
{
  VxVmCommon.vup.removePreferenceListener(this);
  if (vmDiskView != null)
    vmDiskView.cleanup();
}

public void finalization()
{
    cleanup();
}
}
