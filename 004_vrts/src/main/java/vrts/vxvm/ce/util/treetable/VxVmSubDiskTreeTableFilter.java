/*
 * Builds a tree-table model of subdisks for a JTreeTable: a root row labeled "Subdisks" with one
 * child row per subdisk, holding the subdisk object followed by its formatted size, its offset and
 * the name of its plex. The constructor sets up the columns and the empty model, and the
 * addChildren or addPlexs calls then append rows directly under the root. The nested renderers
 * draw those rows. Enabled leaves show the object's icon and name and can appear selected,
 * disabled nodes are grayed, and branch nodes go to a second renderer that never shows selection.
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
import vrts.util.objects.VISISObject;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.widgets.JTreeTable;
import vrts.vxvm.ce.util.GraydIcon;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmPlex;
import vrts.vxvm.util.objects2.VmSubdisk;

public class VxVmSubDiskTreeTableFilter implements TreeTableFilter {

    /**
     * These Class objects are shared by all instances and filled lazily by the ternaries below, so
     * later constructions reuse the first lookup.
     */
    static Class stringClass;
    static Class treeTableModelClass;
    private VISISObjectTreeTableModel treeTableModel = null;


   public VxVmSubDiskTreeTableFilter(){
      create();
    }


    public void create(){
	
        String colNames[] = {
	    "Name", 
	    "Size", 
	    "Offset", 
	    "Plex"
	};

	// The first column is typed as the tree-table model class and the rest as String, matching
	// colNames position by position.
	Class colClass[] = {
            treeTableModelClass == null ? (treeTableModelClass = classForName("vrts.onegui.vm.treetable.VoTreeTableModel")) : treeTableModelClass, 
            stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, 
            stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, 
            stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass,  
        };

	// This is the root row: its first cell is the root label, and one empty string fills each
	// remaining column so the row is as wide as colNames.
	Vector emptyrow = new Vector();
	emptyrow.addElement("Subdisks");
	emptyrow.addElement("");
	emptyrow.addElement("");
	emptyrow.addElement("");
        treeTableModel =  new VISISObjectTreeTableModel(colNames, colClass,emptyrow);

    }

    /**
     * Builds a three-column layout (Name, Size, Offset) on its own instead of calling create(), so
     * the root row also has three cells.
     */
    public VxVmSubDiskTreeTableFilter(boolean mirror){

	String colNames[] = {
	    "Name", 
	    "Size", 
	    "Offset"
	};

	Class colClass[] = {
            treeTableModelClass == null ? (treeTableModelClass = classForName("vrts.onegui.vm.treetable.VoTreeTableModel")) : treeTableModelClass, 
            stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, 
            stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, 
        }; 


	Vector emptyrow = new Vector();
	emptyrow.addElement("Subdisks");
	emptyrow.addElement("");
	emptyrow.addElement("");
	treeTableModel  = new VISISObjectTreeTableModel(colNames, colClass, emptyrow);
    }

   /**
    * Gets the subdisks on the given disk from the factory and appends them through the Vector
    * overload.
    */
   public void addChildren(IData disk){
      addChildren(VmObjectFactory.getSubdisksOnDisk(disk));
  }
   /**
    * Appends one subdisk row under the root; the cell order (object, size, offset, plex name) must
    * stay aligned with colNames in create().
    */
   public void addChildren(VmSubdisk subd){

       Vector row = new Vector();
       row.addElement(subd);
       // The block size comes from the subdisk's own IData and is handed to the formatter, so size
       // and offset are converted using that disk's block size.
       int blocksize = VxVmCommon.getBlockSize(subd.getIData());
       row.addElement(VNumUtil.sizeToGridDisplayUnits(subd.getSize(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3, blocksize));
       row.addElement(VNumUtil.sizeToGridDisplayUnits(subd.getOffset(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3, blocksize));
       // getPlex() is dereferenced directly, so the subdisk must belong to a plex or a
       // NullPointerException is thrown here.
       row.addElement(subd.getPlex().getName());
       treeTableModel.appendChild(row, treeTableModel.getRoot());

   }


   /**
    * For each VmPlex in mpls, appends one row per subdisk of that plex directly under the root, so
    * the subdisks of all the plexes end up as flat siblings rather than nested under their plex.
    */
   public void addPlexs(Vector mpls, String mirror){

       for (int i = 0; i < mpls.size(); i++){
	   Vector row = new Vector();
	   VmPlex mpl = (VmPlex)(mpls.elementAt(i));
       // The block size is read once per plex and reused for every subdisk of that plex.
       int blocksize = VxVmCommon.getBlockSize(mpl.getIData());

	   row.addElement((VmPlex)(mpls.elementAt(i)));
	   Vector subdisks = mpl.getSubdisks();

	   // A plex with no subdisks adds no rows.
	   for (int j = 0 ; j < subdisks.size(); j++){
	       row = new Vector();
	       row.addElement((VmSubdisk)(subdisks.elementAt(j)));
	       row.addElement(VNumUtil.sizeToGridDisplayUnits(((VmSubdisk)(subdisks.elementAt(j))).getSize(),(byte) 5,VNumUtil.SHORT_DISPLAY,3, blocksize));
	       row.addElement(VNumUtil.sizeToGridDisplayUnits(((VmSubdisk)(subdisks.elementAt(j))).getOffset(),(byte) 5,VNumUtil.SHORT_DISPLAY,3, blocksize));
	       row.addElement(((VmSubdisk)(subdisks.elementAt(j))).getPlex().getName());
	       treeTableModel.appendChild(row, treeTableModel.getRoot());
	   }
       }
   }

     /**
      * Appends one row per element in Vector order; each element must be a VmSubdisk or the cast
      * throws ClassCastException, and an empty Vector leaves only the root row.
      */
     public void addChildren(Vector subdisks) {
       for(int i = 0; i < subdisks.size(); i++){
	   Vector row = new Vector();
	   row.addElement((VmSubdisk)(subdisks.elementAt(i)));
       int blocksize = VxVmCommon.getBlockSize(((VmSubdisk)(subdisks.elementAt(i))).getIData());
	   row.addElement(VNumUtil.sizeToGridDisplayUnits(((VmSubdisk)(subdisks.elementAt(i))).getSize(),(byte) 5,VNumUtil.SHORT_DISPLAY,3, blocksize));
	   row.addElement(VNumUtil.sizeToGridDisplayUnits(((VmSubdisk)(subdisks.elementAt(i))).getOffset(),(byte) 5,VNumUtil.SHORT_DISPLAY,3, blocksize));
	   row.addElement(((VmSubdisk)(subdisks.elementAt(i))).getPlex().getName());
	   treeTableModel.appendChild(row, treeTableModel.getRoot());
       }
   }
  /**
   * Each call builds a fresh renderer with its own branch-node delegate.
   */
  public TreeCellRenderer getTreeRenderer(){
	  return (new VISISObjectTreeRenderer(this));
	  
  }
  public VoTreeTableModel getTreeTableModel(){
	  return treeTableModel;
  }
  public String toString(){
	  return (new String("SubdiskTreeTableFilter"));
  }

  public TableCellRenderer getTableObjectRenderer() {
      return (new OBJECT_RENDERER());
    }

    /**
     * Turns a ClassNotFoundException into NoClassDefFoundError, an unchecked error, so the lazy
     * ternaries in the constructors need no try/catch.
     */
    private static Class classForName(String s) {
       try {
           return Class.forName(s);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    // Cells are drawn selected only for enabled leaf rows
    private class OBJECT_RENDERER extends DefaultTableCellRenderer {
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col){
	    // Maps the table row back to its tree node through the tree's path for the same row; the
	    // table must be a JTreeTable, and a row with no tree path gives null here.
	    TreePath p = (((JTreeTable)table).getTree()).getPathForRow(row);
	    Object leaf = p.getLastPathComponent();
	    // For example, a selected row is drawn unselected if it is the root branch or a disabled
	    // leaf; only an enabled leaf keeps the highlight.
	    super.getTableCellRendererComponent(table,value,(isSelected && ((VoDisabledTreeTableNode)leaf).isEnabled() && ((JTreeTable)table).getTree().getModel().isLeaf(leaf)),hasFocus,row,col);
	    return this;
        }
    }
    static public class VISISObjectTreeRenderer extends DefaultTreeCellRenderer {
       VISISObjectForNoLeafRenderer fnlr;
       private final VxVmSubDiskTreeTableFilter filter;

       public VISISObjectTreeRenderer(VxVmSubDiskTreeTableFilter filter){
          this.filter = filter;
         fnlr = new VISISObjectForNoLeafRenderer(filter);
       }
       public Component getTreeCellRendererComponent(
	 JTree tree,
	 Object value,
	 boolean sel,
	 boolean expanded,
	 boolean leaf,
	 int row,
	 boolean hasFocus) {
          // Selection is passed on only for an enabled node, so a disabled node looks unselected
          // even when selected; value must be a VoDisabledTreeTableNode.
          super.getTreeCellRendererComponent(tree, value,
          (sel && ((VoDisabledTreeTableNode)value).isEnabled()), expanded, leaf, row, hasFocus);
	  // Leaf rows are styled in this block and return early; all other rows fall through to the
	  // delegate below.
	  if (leaf){
	      setBackgroundNonSelectionColor(tree.getBackground());
	      // Only a node whose first cell holds a VISISObject gets an object icon and name; any
	      // other leaf keeps what super rendered.
	      if (((VoDisabledTreeTableNode)value).getData(0) instanceof VISISObject) {
		  if (!((VoDisabledTreeTableNode)value).isEnabled()) {
		      setIcon(new GraydIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0))));
		      setForeground(Color.gray);
		  }
		  else {
                      // A selected leaf draws its text in the tree's background color, and an
                      // unselected one in the tree's foreground color.
                      if (sel && ((VoDisabledTreeTableNode)value).isEnabled()) {
                          setForeground(tree.getBackground());
                      }
                      else {
                          setForeground(tree.getForeground());
                      }
		      setIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0)));
		  }
		  // This replaces the text that super derived from value with the object's own name.
		  setText(((VISISObject)((VoDisabledTreeTableNode)value).getData(0)).getName());
	      }
	      return this;
	  }
	  // Branch nodes, such as a root that has children, go to the delegate, which ignores sel.
	  return fnlr.getTreeCellRendererComponent(tree,value,sel,expanded,leaf,row,hasFocus);
       }
    }
    /**
     * Renders branch nodes: always unselected, with a grayed icon and gray text when disabled, and
     * the plain icon and tree foreground otherwise.
     */
    static public class VISISObjectForNoLeafRenderer extends DefaultTreeCellRenderer {
       private final VxVmSubDiskTreeTableFilter filter;

       public VISISObjectForNoLeafRenderer(VxVmSubDiskTreeTableFilter filter){
          this.filter = filter;
       }
       public Component getTreeCellRendererComponent(
	 JTree tree,
	 Object value,
	 boolean sel,
	 boolean expanded,
	 boolean leaf,
	 int row,
	 boolean hasFocus) {
	  // sel is replaced with false, so branch rows never show a selection highlight.
	  super.getTreeCellRendererComponent(tree, value,
	    false, expanded, leaf, row, hasFocus);
	  // Unlike the leaf path, no setText follows, so the label stays whatever super derived from
	  // value.
	  setBackgroundNonSelectionColor(tree.getBackground());
	  if (((VoDisabledTreeTableNode)value).getData(0) instanceof VISISObject) {
	      if (!((VoDisabledTreeTableNode)value).isEnabled()){
		  setIcon(new GraydIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0))));
		  setForeground(Color.gray);
	      }
	      else
		  {
		      setForeground(tree.getForeground());
		      setIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0)));
		  }
	  }
	  return this;
       }
    }
}
