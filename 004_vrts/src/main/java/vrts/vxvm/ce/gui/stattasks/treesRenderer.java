/*
 * Renders each cell of a storage object tree with an icon chosen by the node's depth and, at depth
 * two, by the type string of the VmObject it holds. Depth 0 gets no icon, depth 1 a disk group
 * icon, depth 2 a disk or volume icon and depth 3 a subdisk icon; any other case keeps the icon
 * set by DefaultTreeCellRenderer.
 */
package vrts.vxvm.ce.gui.stattasks;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import vrts.ob.ci.dom.IData;
import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmImages;
import vrts.vxvm.util.Codes;
import vrts.vxvm.util.objects2.VmObject;

/**
 * Tree cell renderer that picks an icon by the node's depth and object type.
 */
class treesRenderer extends DefaultTreeCellRenderer {
                
    int level;
    DefaultMutableTreeNode node;//represents the current cell
    VmObject obj;
    Object ob;
    VISISObject isisobj;
    /**
     * Kept between calls, so if reading the type fails, the value from the previously rendered
     * cell is used.
     */
    String Type_of_Obj=null;

    public treesRenderer() {}   

    public Component getTreeCellRendererComponent (
        JTree tree, Object value,boolean sel, boolean expanded, boolean leaf, int
row,boolean hasFocus) {
    
        super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row,
hasFocus);
      
	if (value instanceof IData) {
	    
	}	
	// Every value is cast to DefaultMutableTreeNode, so the tree model must be built from such
	// nodes.
	node =(DefaultMutableTreeNode)value;        
        
	level = node.getLevel();
        
        if (level == 0) {
            setIcon(null);
            return this;
        }
	
	try {
	    Type_of_Obj =((VmObject)node.getUserObject()).getIData().getType();
	    Bug.log( "Type_of_Obj is:" + Type_of_Obj);
	}
	catch(Exception ex1) {
	    Bug.log("Exception is : " + ex1);
	}
        
        if (value != null) {
            if (node.isRoot()) {
                setIcon(null);
            } 
            else if (level == 1) {
		// represents a disk group
                setIcon(VxVmImages.DISK_GROUP);
            } 
	    else if (level == 2) {
		// could be a disk or a volume
		if( Type_of_Obj.equals(Codes.vrts_vxvm_disk))
		    setIcon(VxVmImages.DISK);
		else if( 
		    Type_of_Obj.equals(Codes.vrts_vxvm_volume))
		    setIcon(VxVmImages.VOLUME);
            } 
	    else if (level == 3) {
                setIcon(VxVmImages.SUBDISK);
            }
        } 
     
        return this;
    }
}
