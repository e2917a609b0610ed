/*
 * Builds a two-list chooser whose source tree holds the disk groups, disks and volumes found under
 * one data object. The constructor stores the object and the selectionStart flag and then calls
 * update. Update fetches each object type, wraps it through the object factory, hands the three
 * vectors to a filter, and passes that filter with localized add and remove labels to the
 * inherited create.
 */
package vrts.vxvm.ce.gui.widgets;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.util.treetable.VxVmStatTreeTableFilter;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 *****************************************************************
 * VxVmStatTreeTable2ListPanel creates a TreeTable2ListPanel
 * with the disk groups, disks and volumes of an object.
 ***************************************************************** 
 */
public class VxVmStatTreeTable2ListPanel extends TreeTable2ListPanel {
    IData object;
    
    /**
     * Passed unchanged to the filter on each update, together with the object.
     */
    boolean selectionStart; 
    public VxVmStatTreeTable2ListPanel(IData object, boolean
    selectionStart) {
        super();
        this.object = object;
	this.selectionStart = selectionStart; 
        // Update must run last so that the filter sees the object and flag already assigned.
        update();
    }
    
    public void update() {
        VxVmStatTreeTableFilter filter = 
	    new VxVmStatTreeTableFilter(object, selectionStart);
  
        Vector disks = VmObjectFactory.createDisks(VxVmCommon.getObjects(object, 
							     "vrts_vxvm_disk"));
        Vector volumes = VmObjectFactory.createVolumes(VxVmCommon.getObjects(object, 
							     "vrts_vxvm_volume"));
	Vector diskgroups = 
	    VmObjectFactory.createDiskGroups(VxVmCommon.getObjects(object, "vrts_vxvm_diskgroup"));

        // Arguments are positional, so the order is disk groups, disks, volumes rather than the
        // order in which they were fetched above.
        filter.addChildren(diskgroups, disks, volumes);
	
        create(filter,
                VxVmCommon.resource.getText("ADD_BUTTON"),
                VxVmCommon.resource.getText("ADD_ALL_BUTTON"),
                VxVmCommon.resource.getText("REMOVE_BUTTON"),
                VxVmCommon.resource.getText("REMOVE_ALL_BUTTON"));
    }
}
