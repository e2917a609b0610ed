/*
 * Opens VoldiskView windows that relate volumes to disks. The constructors decide which disk
 * groups to show, an optional disk list dk and a window title. actionPerformed then opens one view
 * for each disk group in dgvector, or a single view for dg when dg is set. Every title comes from
 * a resource pattern with the host name of the first object as its only argument.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.event.ActionEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.AbstractAction;

import vrts.common.ui.frame.VBaseFrame;
import vrts.ob.gui.core.Environment;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.voldisk.VoldiskView;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmVolume;

public class VolDiskViewAction extends AbstractAction {

    private Vector volumes = new Vector();
    private VmDiskGroup dg = null;
    private Vector dk = null;
    private Vector dgvector = new Vector();
    private String basestr = null;
    private String title = null;
    private int volview_type = 1;
    private VBaseFrame parent=null;

    public VolDiskViewAction(Vector vt) {
	super(VxVmCommon.resource.getText("VolDiskView_ID"));

	// The first element decides whether the whole vector is handled as disk groups or as volumes,
	// and later elements are cast to that type, so all elements must be of the same kind.
	Object o = vt.elementAt(0);

        String hostname = VxVmCommon.getHostName(((VmObject)o).getIData());
        Object args[] = {hostname };
        dgvector = vt;
        if (o instanceof VmDiskGroup) {
            int sz = vt.size();
            // With several disk groups, dg stays null, so actionPerformed opens one view per
            // group, and each group's volumes are gathered into volumes. With exactly one, dg is
            // set and a single view is opened.
            if (sz > 1) {
                for (int i=0; i<sz; i++) {
                    VmDiskGroup v = (VmDiskGroup)vt.elementAt(i);
                    basestr = VxVmCommon.resource.getText("VmVolumeFrame_VOLUMES_TITLE");
                    Vector vl = v.getVolumes();
                    int svl = vl.size();
                    for (int j=0; j<svl; j++) { 
                        volumes.addElement(vl.elementAt(j));
                    }
                }
            } else {
                basestr = VxVmCommon.resource.getText("VmVolumeFrame_DG_TITLE");
                dg = (VmDiskGroup)o;
            }
        } else {
            // Volumes get one view of their disk group, over the disks they lie on.
            volumes = vt;
            dk = new Vector();
            for (int i=0; i<volumes.size(); i++) {
                Vector vd = ((VmVolume)volumes.elementAt(i)).getDisksForVolume();
                for (int j=0; j<vd.size(); j++) {
                    // The contains check keeps each disk once even when it holds several of the
                    // given volumes. For example, volumes on disks {a,b} and {b,c} give dk =
                    // {a,b,c}.
                    if (!dk.contains(vd.elementAt(j)))
                        dk.addElement(vd.elementAt(j));
                }
            }
            dgvector = new Vector();
            // Only the first volume's disk group is kept, so actionPerformed opens one view, for
            // that group.
            dgvector.addElement(((VmVolume)o).getDiskGroup());
            if (basestr == null) {
                basestr = VxVmCommon.resource.getText("VmVolumeFrame_VOLUMES_TITLE");
            }
        }

        // args holds only the host name, so it fills {0} in whichever pattern was chosen above.
        title = MessageFormat.format(basestr, args);

    }

    public VolDiskViewAction(VmDiskGroup v) {
	super(VxVmCommon.resource.getText("VolDiskView_ID"));

        // Here dg is set and dk stays null, so actionPerformed opens a single view of this group
        // with no disk list.
        basestr = VxVmCommon.resource.getText("VmVolumeFrame_VOLUMES_DISKS_TITLE");
        dg = v;
        String hostname = VxVmCommon.getHostName(v.getIData());
        Object args[] = {hostname};
        title = MessageFormat.format(basestr, args);

    }

    public void actionPerformed(ActionEvent e) {
	// The parent frame is looked up on first use and reused for later invocations.
	if (parent == null) {
	    parent = (VBaseFrame)Environment.getParentFrame();
	}
	// dk holds the disks of the given volumes, and is null for disk groups.
	if (dg == null) {
	    int sz = dgvector.size();
            for (int i=0; i<sz; i++) {
                VmDiskGroup vd = (VmDiskGroup)dgvector.elementAt(i);
                VoldiskView vdv ;
                vdv = new VoldiskView(vd, dk, parent);
                vdv.setVisible(true);
            }
	} else {
            VoldiskView vdv ;
            vdv = new VoldiskView(dg, dk, parent);
            vdv.setVisible(true);
	}
    }
}
