/*
 * Builds a single-column tree table whose root row is labelled DiskGroups and whose children are
 * disk group objects, and supplies the renderers that draw it. Rows enter through the addChildren
 * overloads: the IData one fetches disk groups from VmObjectFactory and passes the vector on, and
 * each element becomes a one-item row vector appended under the model root. The tree renderer
 * draws leaves itself and hands other nodes to VISISObjectForNoLeafRenderer. A row is shown as
 * selected only when its node is enabled, and in the table also only when it is a leaf. Both
 * renderers cast every node to VoDisabledTreeTableNode.
 */
package vrts.vxvm.ce.util.treetable;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import vrts.ob.ci.dom.IData;
import vrts.onegui.vm.treetable.VoDisabledTreeTableNode;
import vrts.onegui.vm.treetable.VoTreeTableModel;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.JTreeTable;
import vrts.vxvm.ce.util.GraydIcon;
import vrts.vxvm.util.objects2.VmDiskGroup;
import vrts.vxvm.util.objects2.VmObjectFactory;

/** 
  * This class is used to display Disk Group Selection Tree Table.
  * 
  */


public class VxVmDiskGroupTreeTableFilter implements TreeTableFilter {


    /** Model holding the disk group rows */
    private VISISObjectTreeTableModel treeTableModel = null;

    /**
     * Create a disk group tree table filter with no children
     */
    public VxVmDiskGroupTreeTableFilter() {
	
	String[] s = { "Name" };
	Class[]  c = { 
		VoTreeTableModel.class,
		java.lang.String.class
		   };

	// root node
	Vector r = new Vector();
	// The root's data vector holds the label and a blank second value, while rows added later
	// carry only the disk group object.
	r.addElement("DiskGroups");
	r.addElement("");

	// a tree table model that can contain (VISIS object) instances

	this.treeTableModel = new VISISObjectTreeTableModel(s, c, r);
    }

    /**
     * Create a disk group tree table filter with the disk groups of the given data as children
     */
    public VxVmDiskGroupTreeTableFilter(IData ido) {
	
	String[] s = { "Name" };
	Class[]  c = { 
		VoTreeTableModel.class,
		java.lang.String.class
		};

	// root node
	Vector r = new Vector();
	r.addElement("DiskGroups");
	r.addElement("");

	// a tree table model that can contain (VISIS object) instances

	this.treeTableModel = new VISISObjectTreeTableModel(s, c, r);
        // The model is the same as the no-argument constructor builds, and children are added at
        // once, so it is filled when the constructor returns.
        addChildren(ido); 
    }
 
    /**
     * Adds disk group instances as children of the tree table root
     */
    public void addChildren(IData ido) {

        Vector dgs = VmObjectFactory.getDiskGroups(ido);
        // Delegates to the Vector overload, which appends one row per disk group in vector order.
        addChildren(dgs);
    }


	/** 
        * Adds a disk group as one child
	*/
	public void addChildren(VmDiskGroup dgs) {
		// The row vector's first element is the object itself, and the tree renderer later reads
		// it back with getData(0) to pick the icon and text.
		Vector children = new Vector();
		children.addElement(dgs);
		treeTableModel.appendChild(children, treeTableModel.getRoot());
	}

    
    /** 
        * Adds disk group instances as children of the tree table root
	*/

    public void addChildren(Vector dgs) {

        for (int i =0; i < dgs.size() ; i++ ) {
            Vector children = new Vector();
            // Each element is cast to VmDiskGroup, so a vector holding any other type throws
            // ClassCastException, and an empty vector leaves the model unchanged.
            children.addElement((VmDiskGroup) dgs.elementAt(i));
            treeTableModel.appendChild(children, treeTableModel.getRoot());
        }
    }


    public TreeCellRenderer getTreeRenderer() {
        // A new renderer, with its own non-leaf renderer, is built on each call.
        return new VISISObjectTreeRenderer(this);
    }
    
    public VoTreeTableModel getTreeTableModel() {
        return treeTableModel;
    }

    public String toString() {
	  return new String("DiskGroupTreeTableFilter");
    }


 public TableCellRenderer getTableObjectRenderer() {
   TableCellRenderer tcr = new DefaultTableCellRenderer() {

     public Component getTableCellRendererComponent(JTable table,
                                            Object value,
                                            boolean isSelected,
                                            boolean hasFocus,
                                            int row,int column) {



        TreePath                   tmpPath;
                        // The table row is mapped back to its tree path so the renderer can
                        // inspect the node behind the cell.
                        tmpPath = ((JTreeTable)table).getTree().getPathForRow(row);
	

        // only enabled leaf rows are shown as selected
        super.getTableCellRendererComponent(table, value,
                                            isSelected && ((VoDisabledTreeTableNode)tmpPath.getLastPathComponent()).isEnabled() && ((JTreeTable)table).getTree().getModel().isLeaf(tmpPath.getLastPathComponent()), 
										   hasFocus, row, column);
        // Returns the renderer itself, as configured by the super call.
        return this;
     }

  };
  return tcr;

 }




  /** Resolves a class by its name */
  static Class class$(String className) {
	// A missing class surfaces as NoClassDefFoundError, an unchecked error, so callers need not
	// catch ClassNotFoundException.
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
  }


  /**
   * Draws non-leaf nodes, such as the root, never as selected, because the selected flag is forced
   * to false before the super call.
   */
  public static class VISISObjectForNoLeafRenderer extends DefaultTreeCellRenderer {

    
        private final VxVmDiskGroupTreeTableFilter filter;
        
        public VISISObjectForNoLeafRenderer(VxVmDiskGroupTreeTableFilter filter) {

            this.filter = filter;
            
        }
        
        public Component getTreeCellRendererComponent(
        JTree tree, 
	Object value, 
	boolean selected, 
	boolean expanded, 
	boolean leaf,
	int row, 
	boolean hasFocus) {

    
            super.getTreeCellRendererComponent(tree, value, false, expanded, leaf, row, hasFocus);  

            setBackgroundNonSelectionColor(tree.getBackground()); 



            // Only nodes whose first data item is a VISISObject get an object icon and
            // enabled-state colours here; other nodes keep the look set by the super call.
            if ((((VoDisabledTreeTableNode)value).getData(0)) instanceof VISISObject) {
                if(!((VoDisabledTreeTableNode)value).isEnabled()) {
				    setIcon(new GraydIcon(VxVmCommon.vxvmIcon.getIcon(((VISISObject)
                                      (((VoDisabledTreeTableNode)value).getData(0))))));
                    setForeground(Color.gray);
                }
				else {
                    setForeground(tree.getForeground());
				    setIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0)));
				} 
            }

            return this;
        }

}



  /**
   * TreeCellRenderer used with this filter
   */
  public static class VISISObjectTreeRenderer extends DefaultTreeCellRenderer {

    VISISObjectForNoLeafRenderer fnlr;
    private final VxVmDiskGroupTreeTableFilter filter;

    public VISISObjectTreeRenderer(VxVmDiskGroupTreeTableFilter filter) {
      super();   
      this.filter = filter;

      fnlr = new VISISObjectForNoLeafRenderer(filter);

    }

    /**
     * Leaves are drawn here and every other node goes to fnlr. A disabled leaf ignores selection
     * and gets gray text and a grayed icon, while an enabled selected leaf takes the tree's
     * background colour as its text colour so it stands out on the selection highlight.
     */
    public Component getTreeCellRendererComponent(
                        JTree tree, Object value,
                        boolean selected, boolean expanded,
                        boolean leaf, int row,
                        boolean hasFocus) {
  
     
        super.getTreeCellRendererComponent(tree, value, selected && ((VoDisabledTreeTableNode)value).isEnabled(), expanded, leaf, row,
                                                  hasFocus);
        if (leaf) {
	          this.setBackgroundNonSelectionColor(tree.getBackground());



	
	if ((((VoDisabledTreeTableNode)value).getData(0)) instanceof VISISObject) {
          if(!((VoDisabledTreeTableNode)value).isEnabled()) {
		   setForeground(Color.gray);
		   setIcon(new GraydIcon(VxVmCommon.vxvmIcon.getIcon(((VISISObject)
                                      (((VoDisabledTreeTableNode)value).getData(0))))));
	  }
	  else {

	    if (selected && ((VoDisabledTreeTableNode)value).isEnabled())
            setForeground(tree.getBackground());
            else
		    setForeground(tree.getForeground());
	    setIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0)));
	    } 

	    
	    // The label comes from the object's getName rather than from the node's default string.
	    this.setText(((VISISObject)((VoDisabledTreeTableNode)value).getData(0)).getName());
        }

        return this;
        }

     else {
               return fnlr.getTreeCellRendererComponent(tree,value,selected,expanded,leaf,row,hasFocus);
     }

	}

    }
}
