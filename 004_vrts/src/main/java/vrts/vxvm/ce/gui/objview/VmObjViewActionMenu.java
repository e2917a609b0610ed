/*
 * Menu titled from the ACTION_ID resource text, created with no items.
 */
package vrts.vxvm.ce.gui.objview;

import vrts.common.ui.frame.VBaseFrame;
import vrts.onegui.vm.menus.VoMenu;
import vrts.vxvm.ce.gui.util.VmObjectSelection;

public class VmObjViewActionMenu extends VoMenu {	
	
    public VmObjViewActionMenu(VBaseFrame frameParent, VmObjectSelection selection) {
	
	super(vrts.vxvm.ce.VxVmCommon.resource.getText("ACTION_ID"));

    }
  
    /**
     * Removes any items added later.
     */
    public void cleanup() {

	removeAll();
    }
}
