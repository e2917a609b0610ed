/*
 * Adjusts how tree nodes are sorted and which children they show. This only happens when the
 * customize hook comes from a tree view. A generic group node gets the volume-name comparator if
 * it is the volume group, and the numeric-aware name comparator otherwise. A disk node gains its
 * first container-volume child, and volume, CD-ROM, disk-group and container-volume nodes lose
 * every IData child.
 */
package vrts.winext.ce;

import java.util.Vector;

import vrts.ob.ci.dom.IData;
import vrts.ob.gui.extension.ICustomize;
import vrts.ob.gui.views.tree.ITreeNode;
import vrts.ob.gui.views.tree.ITreeViewCustomizer;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;
import vrts.vxvm.ce.gui.util.VmCompareVolumeName;

public class WinExtTreeCustomizer implements ICustomize {
   private Object CustObj = null;
   VmCompareNumberInString nameComparator = new VmCompareNumberInString();
   VmCompareVolumeName volumeNameComparator = new VmCompareVolumeName();
   
   public WinExtTreeCustomizer() {
   }
   
   public void update(IData dataObj, Object customInterface) {
      CustObj = customInterface;

      // Any other customize interface is stored in CustObj and nothing else is done with it.
      if (customInterface instanceof ITreeViewCustomizer) {
	 ITreeViewCustomizer treeCust = (ITreeViewCustomizer)customInterface;
         ITreeNode currentNode = treeCust.getCurrentNode();
         int type = -1;
   	 if (WinExtCommon.isGenericGroup (currentNode.getDataObject()) ) {
            type = WinExtCommon.getTypeOfGenericGroup( currentNode.getDataObject());
            if (type == WinExtCommon.VOLUME_GROUP_NODE)    			
	       currentNode.setComparator(volumeNameComparator);
            else	
	       currentNode.setComparator(nameComparator);
   	 }

	 if (dataObj.isA("vrts_vxvm_disk")) {
	    // Only the first container volume is added, even if the vector holds more.
	    Vector v = WinExtCommon.getChildren(currentNode.getDataObject(),"vrts_vxvm_containervolume");
	    if (v != null && v.size() > 0) {
    		treeCust.addChild((IData)v.elementAt(0));
	    }
	 }

	 if (dataObj.isA("vrts_vxvm_volume") || dataObj.isA("vrts_vxvm_cdrom")
		|| dataObj.isA("vrts_vxvm_diskgroup") || dataObj.isA("vrts_vxvm_containervolume")) {
	    // Each child returned here is passed to removeChild, one at a time.
	    Vector v = currentNode.getIDataChildren();

	    if (v != null && v.size()>0) {
    		for (int i=0;i<v.size();i++) {
	    	    treeCust.removeChild((IData)v.elementAt(i));
		}
	    }
         }
     }
   }
}
