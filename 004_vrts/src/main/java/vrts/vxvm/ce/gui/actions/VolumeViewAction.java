package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voldisk.VoldiskView;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmVolume;

/**
 * Shows the volumes of the selection in the volume by disk grid: one view per disk group. Disk
 * groups show all their disks; volumes and disks show only the disks they lie on.
 */
public class VolumeViewAction extends AbstractAction {

    /**
     * The view types of the two-argument constructor. Anything else is read from the type of the
     * first element, as the one-argument constructor does.
     */
    public static int ALL_VOLUMES = 0;
    public static int DISKGROUPS = 1;

    private Vector objects = new Vector();
    private VBaseFrame parent = null;
    private int viewType = -1;

    public VolumeViewAction(Vector objs) {
	super(VxVmCommon.resource.getText("VOLUME_VIEW_ID"));
	objects = objs;
    }

    public VolumeViewAction(Vector objs, int volview_type) {
	this(objs);
	viewType = volview_type;
    }

    public void actionPerformed(ActionEvent e) {
	if (parent == null)
	    parent = (VBaseFrame)Environment.getParentFrame();

	// Disk group name -> disk group, and -> the disks to show (null for all).
	Vector dgs = new Vector();
	Hashtable disks = new Hashtable();
	for (int i = 0; i < objects.size(); i++) {
	    Object o = objects.elementAt(i);
	    VmDiskGroup dg;
	    Vector objdisks = null;
	    if (o instanceof VmDiskGroup) {
		dg = (VmDiskGroup)o;
	    } else if (o instanceof VmVolume) {
		dg = ((VmVolume)o).getDiskGroup();
		objdisks = ((VmVolume)o).getDisksForVolume();
	    } else {
		dg = ((VmDisk)o).getDiskGroup();
		objdisks = new Vector();
		objdisks.add(o);
	    }
	    if (viewType == ALL_VOLUMES || viewType == DISKGROUPS)
		objdisks = null;
	    if (dg == null)
		continue;
	    String name = dg.getName();
	    if (!disks.containsKey(name)) {
		dgs.add(dg);
		disks.put(name, objdisks == null ? (Object)Boolean.TRUE : new Vector());
	    }
	    Object shown = disks.get(name);
	    if (objdisks == null) {
		disks.put(name, Boolean.TRUE);
	    } else if (shown instanceof Vector) {
		for (int j = 0; j < objdisks.size(); j++)
		    if (!((Vector)shown).contains(objdisks.elementAt(j)))
			((Vector)shown).add(objdisks.elementAt(j));
	    }
	}

	for (int i = 0; i < dgs.size(); i++) {
	    VmDiskGroup dg = (VmDiskGroup)dgs.elementAt(i);
	    Object shown = disks.get(dg.getName());
	    VoldiskView vdv = new VoldiskView(dg,
		shown instanceof Vector ? (Vector)shown : null, parent);
	    vdv.setVisible(true);
	}
    }
}
