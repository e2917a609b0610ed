/*
 * Prepares and opens a disk view window. The constructors decide either which disks to show or a
 * single group to show, and build a localized title formatted with the host name of the first
 * object. actionPerformed opens a VmDiskFrame for dg when it is set, otherwise for the disk vector
 * with that title.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.objview.VmDiskFrame;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmVolume;

public class DiskDiskViewAction extends AbstractAction {

    private Vector disks = new Vector() ;
    private VmDiskGroup dg = null ;
    private String basestr = null ;
    private String title = null ;

    /**
     * These public, non-final codes only choose the title resource in the two-argument
     * constructor.
     */
    public static int ALL_DISKS = 0 ;
    public static int SELECTED_DISKS = 1 ;
    public static int VOLUME_DISKS = 2 ;
    public static int DISKGROUPS = 3 ;
    private int diskview_type = DiskDiskViewAction.SELECTED_DISKS ;
    private VBaseFrame parent = null ;

    /**
     * Runs the one-argument constructor first, which collects the disks or dg, then replaces
     * basestr and title according to the type. For example, DISKGROUPS with two groups gets the
     * DISKS title and with one group the DG title; an unknown code falls back to the DISKS title.
     * The parameter hides the field, so the diskview_type field stays SELECTED_DISKS.
     */
    public DiskDiskViewAction(Vector obj, int diskview_type) {
	this(obj) ;
	Object[] arg = new Object[1] ;
	Object firstobj = obj.elementAt(0) ;
	arg[0] = VxVmCommon.getHostName(((VmObject)firstobj).getIData()) ;
	if(diskview_type == DiskDiskViewAction.ALL_DISKS)
	    basestr = VxVmCommon.resource.getText(
		"VmDiskFrame_ALL_DISKS_TITLE") ;
	else if (diskview_type == DiskDiskViewAction.SELECTED_DISKS)
	    basestr = VxVmCommon.resource.getText(
		"VmDiskFrame_DISKS_TITLE") ;
	else if (diskview_type == DiskDiskViewAction.VOLUME_DISKS)
	    basestr = VxVmCommon.resource.getText(
		"VmDiskFrame_DISKS_VOLUMES_TITLE") ;
	else if (diskview_type == DiskDiskViewAction.DISKGROUPS) {
	    if(obj.size() > 1)
		basestr = VxVmCommon.resource.getText(
		    "VmDiskFrame_DISKS_TITLE");
	    else
		basestr = VxVmCommon.resource.getText("VmDiskFrame_DG_TITLE");
	} else
	    basestr = VxVmCommon.resource.getText(
		"VmDiskFrame_DISKS_TITLE") ;
	title = MessageFormat.format(basestr, arg);
    }

    /**
     * Branches on the class of the first element, so the vector should not mix kinds. Volumes
     * yield the combined disks of every volume, with duplicates kept. Several groups yield all
     * their disks. One group sets dg and leaves disks empty. Anything else is used directly as the
     * disk list.
     */
    public DiskDiskViewAction(Vector dgs) {
	super(VxVmCommon.resource.getText("DISK_VIEW_ID"));
	Object firstobj = dgs.elementAt(0) ;
	Object[] arg = new Object[1] ;
	arg[0] = VxVmCommon.getHostName(((VmObject)firstobj).getIData()) ;
	if(firstobj instanceof VmVolume) {
	    int cnt = dgs.size() ;
	    for(int i = 0; i < cnt; i++) {
		basestr = VxVmCommon.resource.getText(
		    "VmDiskFrame_DISKS_VOLUMES_TITLE") ;
		Vector voldisks = ((VmVolume)dgs.elementAt(i)).
		    getDisksForVolume() ;
		// A volume that returns a null disk list adds nothing.
		if(voldisks != null) {
		    int size = voldisks.size() ;
		    for(int j = 0; j < size; j++)
			disks.addElement(voldisks.elementAt(j)) ;
		}
	    }
	} else if (firstobj instanceof VmDiskGroup) {
	    int cnt = dgs.size() ;
	    if(cnt > 1) {
		for(int i = 0; i < cnt; i++) {
		    VmDiskGroup nextdg = (VmDiskGroup)dgs.elementAt(i) ;
		    basestr = VxVmCommon.resource.getText("VmDiskFrame_DISKS_TITLE");
		    Vector alldisks = nextdg.getDisks() ;
		    int size = alldisks.size() ;
		    for(int j = 0; j < size; j++)
			disks.addElement(alldisks.elementAt(j)) ;
		}
	    } else {
		basestr = VxVmCommon.resource.getText("VmDiskFrame_DG_TITLE");
		dg = (VmDiskGroup)firstobj ;
	    }
	} else {
	    disks = dgs ;
	    if (basestr == null)
		basestr = VxVmCommon.resource.getText("VmDiskFrame_DISKS_TITLE") ;
	}
	title = MessageFormat.format(basestr, arg);
    }

    public DiskDiskViewAction(VmVolume vol) {
	super(VxVmCommon.resource.getText("DISK_VIEW_ID"));
	basestr = VxVmCommon.resource.getText("VmDiskFrame_DISKS_VOLUMES_TITLE") ;
	disks = vol.getDisksForVolume() ;
	Object[] arg = new Object[1] ;
	arg[0] = VxVmCommon.getHostName(vol.getIData()) ;
	title = MessageFormat.format(basestr, arg);
    }

    public DiskDiskViewAction(VmDiskGroup diskGroup) {
	super(VxVmCommon.resource.getText("DISK_VIEW_ID"));
	Object[] arg = new Object[1] ;
	arg[0] = VxVmCommon.getHostName(diskGroup.getIData()) ;
	basestr = VxVmCommon.resource.getText("VmDiskFrame_DG_TITLE") ;
	title = MessageFormat.format(basestr, arg);
	dg = diskGroup ;
    }

    public void actionPerformed(ActionEvent ae) {
	// The parent frame is looked up once and reused on later calls.
	if(parent == null)
	    parent = (VBaseFrame)Environment.getParentFrame() ;
	if(dg != null) {
	    VmDiskFrame vmdiskframe = new VmDiskFrame(parent, dg);
	    vmdiskframe.setVisible(true) ;
	} else {
	    // The title is used only on this path; the dg frame is built without it.
	    VmDiskFrame vmdiskframe = new VmDiskFrame(parent, disks, title);
	    vmdiskframe.setVisible(true) ;
	}
    }
}
