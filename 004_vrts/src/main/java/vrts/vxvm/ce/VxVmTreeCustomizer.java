package vrts.vxvm.ce;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.tree.ITreeNode;
import vrts.ob.gui.views.tree.ITreeViewCustomizer;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.util.VmCompareVolumeName;

/**
 * Customizes the console's object tree for volume-manager objects: the objects of a generic
 * group are sorted by name (volumes by their volume name), and volumes, CD-ROMs and disk groups
 * are shown without child nodes.
 */
public class VxVmTreeCustomizer implements ICustomize {

    VmCompareNumberInString nameComparator = new VmCompareNumberInString();
    VmCompareVolumeName volumeNameComparator = new VmCompareVolumeName();

    public VxVmTreeCustomizer() {
    }

    /**
     * Acts only when the interface is an ITreeViewCustomizer.
     */
    public void update(IData dataObj, Object customInterface) {
	if (!(customInterface instanceof ITreeViewCustomizer)) {
	    return;
	}
	ITreeViewCustomizer treeCust = (ITreeViewCustomizer) customInterface;
	ITreeNode currentNode = treeCust.getCurrentNode();

	if (VxVmCommon.isGenericGroup(currentNode.getDataObject())) {
	    if (VxVmCommon.getTypeOfGenericGroup(currentNode.getDataObject()) == VxVmCommon.VOLUME_GROUP_NODE)
		currentNode.setComparator(volumeNameComparator);
	    else
		currentNode.setComparator(nameComparator);
	}

	if (dataObj.isA("vrts_vxvm_volume") || dataObj.isA("vrts_vxvm_cdrom")
	    || dataObj.isA("vrts_vxvm_diskgroup")) {
	    Vector v = currentNode.getIDataChildren();
	    for (int i = 0; v != null && i < v.size(); i++) {
		treeCust.removeChild((IData) v.elementAt(i));
	    }
	}
    }
}
