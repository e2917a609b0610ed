package vrts.vxvm.ce;

import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JToolBar;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.IToolBarArea;
import vrts.ob.gui.extension.ToolBarCustomizerAdapter;
import vrts.util.Bug;
import vrts.vxvm.ce.gui.actions.CreateDiskGroupAction;
import vrts.vxvm.ce.gui.actions.DGCreateVolAction;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

/**
 * This is the toolbar customizer for VxVm
 *
 */

// This class is used to add the Toolbar buttons for various options
// and buttons. 
public class VxVmToolbarCustomizer extends ToolBarCustomizerAdapter {

    
    public void update(IData data, IToolBarArea area) {
        Bug.log(this,"update");
        if (data == null){
            return;
        }
        if (area == null || area.getToolBars() == null){
            return;
        }
        // Only the first toolbar gets the buttons. An empty toolbar list throws here.
        JToolBar tb = (JToolBar) area.getToolBars().elementAt(0);

	Vector v1 = new Vector();
	VmDiskGroup vdg = null;

	// A selected disk group comes before the host's others, so the create-volume action binds it.
	v1.add(data);
	v1.addAll(VxVmCommon.getObjects(data, Codes.vrts_vxvm_diskgroup));
	v1 = VmObjectFactory.createDiskGroups(v1);
	// When several disk groups are selected, the create-volume action uses only the first.
	if (v1.size() > 0 )  vdg = (VmDiskGroup)v1.elementAt(0);
	
	AbstractButton tbbCreateVolume = tb.add(new DGCreateVolAction(vdg, VxVmImages.CREATE_VOLUME));
	// Without a disk group the action holds null and the button is disabled.
	if (v1.size() == 0) {
		tbbCreateVolume.setEnabled(false);
	}
        VxVmCommon.getObjects(data, Codes.vrts_vxvm_disk);
	v1 = VmObjectFactory.getUninitializedDisks(data);
	// Candidates for a new disk group are uninitialized disks followed by free disks. If both
	// lists are empty, the button is disabled.
	v1.addAll(VmObjectFactory.getFreeDisks(data));
	AbstractButton tbbCreateDiskGroup = tb.add(new CreateDiskGroupAction(v1, VxVmImages.CREATE_DISKGROUP, false));
	if (v1.size() == 0) {
		tbbCreateDiskGroup.setEnabled(false);
	}
    }
    
}
