/*
 * Builds a tree table of disk objects in one of two layouts and supplies its renderers. The flat
 * layout, set by create(boolean, boolean), has a Name column plus optional Type and Size columns,
 * and every disk hangs straight under a root labelled Disks. The grouped layout, set by create(),
 * has Name, Device and Free Space columns and puts disks under a grouping node. The addChildren
 * overloads read the layout flags, so a create method must run before rows are added. Leaves are
 * drawn by VISISObjectTreeRenderer and other nodes by VISISObjectForNoLeafRenderer, and only
 * enabled leaves show as selected.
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
import vrts.onegui.vm.util.VNumUtil;
import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.JTreeTable;
import vrts.vxvm.ce.util.GraydIcon;
import vrts.vxvm.util.objects2.VmDisk;
import vrts.vxvm.util.objects2.VmObjectFactory;

/** 
 *
 * This class is used to display Disks.
 */


public class VxVmDiskTreeTableFilter implements TreeTableFilter {


    /** Model holding the disk rows */
    private VISISObjectTreeTableModel treeTableModel = null;
    /**
     * Flags for the flat layout, overwritten by create(boolean, boolean), that decide which extra
     * values each row carries.
     */
    private boolean bShowSize = true;
    private boolean bShowType = true;
	/**
	 * True only after create(); it switches addChildren to the grouped layout with Device and Free
	 * Space values.
	 */
	private boolean bShowDmname = false;
	/** Grouping node that the grouped layout last added, or null. */
	private DisabledVISISObjectTreeTableNode disksNode = null;

    
    /**
     * Create a disk tree table filter with no children
     */
    public VxVmDiskTreeTableFilter(boolean bShowSize, boolean bShowType) {

	Bug.DEBUGELENAG = true;
	Bug.elenag("******* 1*****",true);

        // The columns depend only on the two flags, and bShowDmname keeps its false default, so
        // rows use the flat layout.
        this.create(bShowSize, bShowType);
    }
 
    /**
     * Create a disk tree table filter with children
     */
    public VxVmDiskTreeTableFilter(IData ido, boolean bShowSize, boolean bShowType) {

        this.create(bShowSize, bShowType);
        // create sets the flags before addChildren reads them, so this order matters.
        this.addChildren(ido); 
    }

	public VxVmDiskTreeTableFilter(Vector disks) {
		// Uses the grouped layout, so the Vector overload adds a grouping node and puts every disk
		// under it.
		this.create();
		this.addChildren(disks);
	}


    /**
     * If both flags are false, the model holds only the Name column.
     */
    public void create(boolean bShowSize, boolean bShowType) {
          // Set the Columns
	this.bShowSize = bShowSize;
	this.bShowType = bShowType;

	String[] s1 = { "Name", "Type", "Size"};
	String[] s2 = { "Name", "Size"};
	String[] s3 = { "Name", "Type"};
	String[] s4 = { "Name"};
	Class[]  c3 = { VoTreeTableModel.class };
	Class[]  c1 = { 
		VoTreeTableModel.class,
		java.lang.String.class,
		java.lang.String.class,
	       };
	Class[]  c2 = { 
		VoTreeTableModel.class,
		java.lang.String.class
	       };

	// root node
	Vector r = new Vector();
	r.addElement("Disks");

        //
	// a tree table model that can contain (VISIS object) instances
	//
	if (!bShowSize && !bShowType) {
		this.treeTableModel = new VISISObjectTreeTableModel(s4, c3, r);
	}
	// Exactly one model is built, because the tests above and below cover disjoint flag
	// combinations. For example, bShowSize true and bShowType false picks s2 (Name, Size) with c2,
	// and the root gets one blank after Disks so it has a value per column.
	if (bShowSize && bShowType) {
		r.addElement("");
		r.addElement("");
		this.treeTableModel = new VISISObjectTreeTableModel(s1, c1, r);
	}
	else if (bShowSize) {
		r.addElement("");
		this.treeTableModel = new VISISObjectTreeTableModel(s2, c2, r);
	}        
	else if (bShowType) {
		r.addElement("");
		this.treeTableModel = new VISISObjectTreeTableModel(s3, c2, r);
        }        
    }

    public void create() {

		bShowDmname = true;
		// Clearing disksNode makes single-disk rows go under the root until the Vector overload
		// adds a grouping node.
		disksNode = null;

		String[] s1 = {    VxVmCommon.resource.getText("VxVmStorageTreeTableFilter_Name"), 
						   VxVmCommon.resource.getText("VxVmStorageTreeTableFilter_Device"),
                           VxVmCommon.resource.getText("VxVmStorageTreeTableFilter_Free_Space")  };
		Class[]  c1 = { 
			VoTreeTableModel.class,
			java.lang.String.class,
			java.lang.String.class,
			java.lang.String.class,
		   };

		// empty-string-labeled root node
		Vector r = new Vector();
		r.addElement("");

		this.treeTableModel = new VISISObjectTreeTableModel(s1, c1, r);
	
	}


    /** Add Disks as children. */
    public void addChildren(IData ido) {
        Vector disks = VmObjectFactory.getDisks(ido);
        this.addChildren(disks);
    }

	/** Add Individual Disk as children. */
	public void addChildren(VmDisk disk) {
		Vector children = new Vector();
		
		children.addElement(disk);
        // The public length is formatted with VNumUtil, using the block size taken from the disk's
        // own IData.
        String s_publen = VNumUtil.sizeToGridDisplayUnits(disk.getPublen(),(byte)5,VNumUtil.SHORT_DISPLAY,3,VxVmCommon.getBlockSize(disk.getIData()));
		String s_state = "" + disk.getVxvmstateString();

		// In the grouped layout the row goes under the grouping node, if any, with Device and Free
		// Space.
		if (bShowDmname) {
			disk.setDmNameAsDefaultName(true);
			children.addElement(disk.getDaname());
			children.addElement(VNumUtil.sizeToGridDisplayUnits(disk.getUnallocated(),(byte)5,VNumUtil.SHORT_DISPLAY,3,VxVmCommon.getBlockSize(disk.getIData())));
			// With no grouping node yet, the row falls back to the root, and the early return
			// keeps the flat-layout values out of this row.
			this.treeTableModel.appendChild(children, disksNode != null ? disksNode : treeTableModel.getRoot());
			return;
		}
		// Type comes before Size to match the column order "Name", "Type", "Size".
		if (bShowSize && bShowType) {
			children.addElement(s_state);
			children.addElement(s_publen);
		} else if (bShowSize) {
			children.addElement(s_publen);
		} else if (bShowType) {
			children.addElement(s_state);
		}	

		// With both flags false the row holds only the disk, which matches the single Name column.
		this.treeTableModel.appendChild(children, treeTableModel.getRoot());
	}
        


    public void addChildren(Vector disks) {
    	// The flat branch appends each disk directly under the root, while the grouped branch
    	// first adds a new grouping node.
    	if (!bShowDmname) {
    	
        	for (int i =0; i < disks.size() ; i++ ) {
            		Vector children = new Vector();
            
					// Each element must be a VmDisk or the cast throws ClassCastException.
					long publen = ((VmDisk) disks.elementAt(i)).getPublen();
					int blocksize = VxVmCommon.getBlockSize(((VmDisk) disks.elementAt(i)).getIData());
            		String s_publen = VNumUtil.sizeToGridDisplayUnits(publen,(byte)5,VNumUtil.SHORT_DISPLAY,3,blocksize);
					String s_state = "" +  ((VmDisk) disks.elementAt(i)).getVxvmstateString();
            
					children.addElement((VmDisk) disks.elementAt(i));
            
					// Values follow the column order; for example, with both flags set a row is
					// disk, state, size.
					if ( bShowSize && bShowType) {
						children.addElement(s_state);
						children.addElement(s_publen);
					} else if (bShowType) {
						children.addElement(s_state);
					} else if (bShowSize) {
						children.addElement(s_publen);
					}
            
					this.treeTableModel.appendChild(children, treeTableModel.getRoot());
        	}
   	} 
	else {
        	Vector disksLabel = new Vector();
        	disksLabel.addElement(VxVmCommon.resource.getText("VxVmStorageTreeTableFilter_Disks"));
        	
	   		// Each call adds another grouping node labelled from the resource bundle. disksNode
	   		// then points to the newest one, so later single-disk rows join it.
	   		DisabledVISISObjectTreeTableNode diskNode = new DisabledVISISObjectTreeTableNode(disksLabel);
            treeTableModel.appendNodeInto(diskNode,(DisabledVISISObjectTreeTableNode)treeTableModel.getRoot());
            disksNode = diskNode;

    		for (int i =0; i < disks.size() ; i++ ) {
            	Vector children = new Vector();
				VmDisk theDisk = (VmDisk) disks.elementAt(i);
				// The flag is set on each disk before its row is built, as addChildren(VmDisk)
				// does in the grouped layout.
				theDisk.setDmNameAsDefaultName(true);
				long unalloc = theDisk.getUnallocated();
				int blocksize = VxVmCommon.getBlockSize(theDisk.getIData());
	    		String s_unalloc = VNumUtil.sizeToGridDisplayUnits(unalloc,(byte)5,VNumUtil.SHORT_DISPLAY,3,blocksize);
	    		String dmName = theDisk.getDaname();
	    	
	    		children.addElement(theDisk);
	    		// The Device value is getDaname, and Free Space is the unallocated size, formatted
	    		// the same way as the flat layout's size.
	    		children.addElement(dmName);
	    		children.addElement(s_unalloc);
				this.treeTableModel.appendChild(children,diskNode);
	    	}
		}

   }


    public TreeCellRenderer getTreeRenderer() {
        return new VISISObjectTreeRenderer(this);
    }
    
    public VoTreeTableModel getTreeTableModel() {
        return treeTableModel;
    }

    public String toString() {
	  return new String("DiskTreeTableFilter");
    }

    public TableCellRenderer getTableObjectRenderer() 
    {
        TableCellRenderer tcr = new DefaultTableCellRenderer() {
           
           public Component getTableCellRendererComponent(JTable table,
                                                  Object value,
                                                  boolean isSelected,
                                                  boolean hasFocus,
                                                  int row,int column) {


            TreePath                   tmpPath;
                            // The row is mapped back to its tree node, so root and grouping rows
                            // never look selected because they are not leaves.
                            tmpPath = ((JTreeTable)table).getTree().getPathForRow(row);

            // only enabled leaf rows are shown as selected
            super.getTableCellRendererComponent(table, value,
                                   isSelected && ((VoDisabledTreeTableNode)tmpPath.getLastPathComponent()).isEnabled() && ((JTreeTable)table).getTree().getModel().isLeaf(tmpPath.getLastPathComponent()), 
                           hasFocus, row, column);
			// The focus border is removed, so the focused cell gets no outline.
			setBorder(DefaultTableCellRenderer.noFocusBorder);
            return this;
        }
    };

    return tcr;
    }



  /** Resolves a class by its name */
  static Class class$(String className) {
	// A missing class surfaces as NoClassDefFoundError rather than a checked exception.
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
  }


 /**
  * Renders non-leaf nodes, which here include the root and any grouping node, with selection
  * always turned off.
  */
 public static class VISISObjectForNoLeafRenderer extends DefaultTreeCellRenderer {

    
        private final VxVmDiskTreeTableFilter filter;
        
        public VISISObjectForNoLeafRenderer(VxVmDiskTreeTableFilter filter) {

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
            // enabled-state colours here.
            if ((((VoDisabledTreeTableNode)value).getData(0)) instanceof VISISObject) {
                if(!((VoDisabledTreeTableNode)value).isEnabled()) {
				    setIcon(new GraydIcon(VxVmCommon.vxvmIcon.getIcon(((VISISObject)
                                      (((VoDisabledTreeTableNode)value).getData(0))))));
                    setForeground(Color.gray);
                }
				else {
				    setIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0)));
                    setForeground(tree.getForeground());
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
    private final VxVmDiskTreeTableFilter filter;

    public VISISObjectTreeRenderer(VxVmDiskTreeTableFilter filter) {
      super();   
      this.filter = filter;

      fnlr = new VISISObjectForNoLeafRenderer(filter);

    }

    /**
     * Leaves are drawn here and other nodes go to fnlr. A disabled leaf gets gray text and a
     * grayed icon and never looks selected, while an enabled selected leaf uses the tree's
     * background colour for its text.
     */
    public Component getTreeCellRendererComponent(
                        JTree tree, Object value,
                        boolean selected, boolean expanded,
                        boolean leaf, int row,
                        boolean hasFocus) {
  
     
        super.getTreeCellRendererComponent(tree, value, selected && ((VoDisabledTreeTableNode)value).isEnabled(), expanded, leaf, row, hasFocus);  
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
	    // The label is the object's getName, not the node's string form.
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
