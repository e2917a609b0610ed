/*
 * Builds a tree-table model of volumes: a root row labeled "Volumes" with one child row per
 * volume, holding the volume object followed by any of type, state and formatted length that the
 * constructor flags enable. The flags must be set before create() runs, because create() fixes the
 * column list from them. Every appended row adds the same optional values in the same Type, State,
 * Length order, so rows line up with the columns. The nested renderers gray disabled nodes and let
 * only enabled leaves appear selected, while branch nodes never show selection.
 */
package vrts.vxvm.ce.util.treetable;

import java.awt.Color;
import java.awt.Component;
import java.util.Hashtable;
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
import vrts.vxvm.util.objects2.VmVolume;

public class VxVmVolumeTreeTableFilter implements TreeTableFilter {

    /**
     * These are shared by all instances and looked up lazily on first use.
     */
    static Class stringClass;
    static Class treeTableModelClass;
    private VISISObjectTreeTableModel treeTableModel = null;
    /**
     * Maps each enabled optional column name to its column class; only create() fills it, and its
     * size decides how many columns follow Name.
     */
    private Hashtable showTable = new Hashtable();
    /**
     * The optional-column flags are all on by default; create() reads them for the columns and
     * addChildren reads them for the row values.
     */
    private boolean bShowType = true;
    private boolean bShowState = true;
    private boolean bShowLength = true;


    /**
     * Shows all three optional columns and starts with only the root row.
     */
    public VxVmVolumeTreeTableFilter(){
	    create();
    }

    public VxVmVolumeTreeTableFilter(IData d){
	    create();
	    addChildren(d);
    }
    /**
     * The flags are assigned before create() so the column set reflects them, and create() runs
     * before addChildren because addChildren appends to the model that create() builds.
     */
    public VxVmVolumeTreeTableFilter(IData d, boolean bType, boolean bState, boolean bLength){
	    bShowType = bType;
	    bShowState = bState;
	    bShowLength = bLength;
	    create();
	    addChildren(d);
    }
    /**
     * This uses the same ordering as the IData constructor, but appends an already fetched list of
     * volumes.
     */
    public VxVmVolumeTreeTableFilter(Vector volumes, boolean bType, boolean bState, boolean bLength){
        bShowType = bType;
        bShowState = bState;
        bShowLength = bLength;
        create();
        addChildren(volumes);
    }
    public void create(){
	    if(bShowType)
		    showTable.put("Type",stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
	    if(bShowState)
            showTable.put("State",stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
	    if(bShowLength)
            showTable.put("Length",stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
	    // There is one slot for Name plus one per enabled column; for example, bType true, bState
	    // false and bLength true give a table of size 2 and four-slot arrays minus one, that is
	    // Name, Type, Length.
	    String colNames[] = new String[showTable.size()+1];
	    Class colClass[] = new Class[showTable.size()+1];
	    colNames[0] = "Name";
	    colClass[0] = treeTableModelClass == null ? (treeTableModelClass = classForName("vrts.onegui.vm.treetable.VoTreeTableModel")) : treeTableModelClass;
	    // Columns after Name come in Type, State, Length order, matching the order of row values.
	    String order[] = {"Type", "State", "Length"};
	    // i is the next free column slot; it advances only for enabled columns, so disabled ones
	    // leave no gaps in the arrays.
	    int i = 1;
	    for (int k = 0; k < order.length; k++) {
		    if (!showTable.containsKey(order[k]))
			    continue;
		    colNames[i] = order[k];
		    colClass[i]= (Class)showTable.get(colNames[i]);
		    i++;
	    }

	    Vector  emptyrow = new Vector();
	    emptyrow.addElement("Volumes");
	    // This adds one empty cell per column after Name; for the Name, Type, Length example the
	    // root row is "Volumes", "", "".
	    for (int j = 1 ; j < colNames.length; j++){
	     	emptyrow.addElement("");
	    }
	    treeTableModel =  new VISISObjectTreeTableModel(colNames,colClass,emptyrow);

    }

    /**
     * Gets the volumes of the given IData from the factory and appends them through the Vector
     * overload.
     */
    public void addChildren(IData diskset){
        addChildren( VmObjectFactory.getVolumes(diskset));
    }

    public void addChildren(VmVolume vol) {
        Vector row = new Vector();
        row.addElement(vol);
	// The block size comes from the volume's own IData and is used only to format the Length cell.
	int blocksize = VxVmCommon.getBlockSize(vol.getIData());
	// These checks must mirror create(): each enabled flag adds exactly one cell, in Type, State,
	// Length order, or the cells shift under the wrong headers.
	if(bShowType)
	    row.addElement(vol.getTypeString());
	if(bShowState)
	    row.addElement(vol.getVxvmstateString());
	if(bShowLength)
	    row.addElement(VNumUtil.sizeToGridDisplayUnits(vol.getSize(), (byte) 5, VNumUtil.SHORT_DISPLAY, 3, blocksize));
        treeTableModel.appendChild(row,treeTableModel.getRoot());
    }
    /**
     * Elements must be VmVolume or the cast throws ClassCastException; an empty Vector appends
     * nothing, and this method does not check for volumes already in the model.
     */
    public void addChildren(Vector v) {
	for(int i = 0; i<v.size(); i++){
	    Vector row = new Vector();
	    row.addElement((VmVolume)(v.elementAt(i)));
	    int blocksize = VxVmCommon.getBlockSize(((VmVolume)(v.elementAt(i))).getIData());
	    if(bShowType)
		row.addElement(((VmVolume)(v.elementAt(i))).getTypeString());
	    if(bShowState)
            row.addElement(((VmVolume)(v.elementAt(i))).getVxvmstateString());
	    if(bShowLength)
            row.addElement(VNumUtil.sizeToGridDisplayUnits(((VmVolume)(v.elementAt(i))).getSize(),(byte) 5, VNumUtil.SHORT_DISPLAY, 3, blocksize));
	    treeTableModel.appendChild(row,treeTableModel.getRoot());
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
	    return (new String("VolumeTreeTableFilter"));
    }
    public TableCellRenderer getTableObjectRenderer() {
	    return (new OBJECT_RENDERER());
    }

    public class Combo {
	public String NAME;
	public boolean VIEW;
	public Class CLASS;

	public Combo(String name, boolean view, Class clazz) {
	    NAME = name;
	    VIEW = view;
	    CLASS = clazz;
	}
    }

    /**
     * Converts a missing class into NoClassDefFoundError, so callers of this method handle no
     * checked exception.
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
          // Finds the tree node shown in this table row; the table must be a JTreeTable whose tree
          // has a path for the row.
          TreePath p = (((JTreeTable)table).getTree()).getPathForRow(row);
          Object leaf = p.getLastPathComponent();
          // The highlight survives only when the row's node is both enabled and a leaf, so the
          // root and disabled volumes never look selected.
          super.getTableCellRendererComponent(table,value,(isSelected && ((VoDisabledTreeTableNode)leaf).isEnabled() && ((JTreeTable)table).getTree().getModel().isLeaf(leaf)),hasFocus,row,col);
          return this;
       }
    }
    static public class VISISObjectTreeRenderer extends DefaultTreeCellRenderer {
       VISISObjectForNoLeafRenderer fnlr;
       private final VxVmVolumeTreeTableFilter filter;

       public VISISObjectTreeRenderer(VxVmVolumeTreeTableFilter filter){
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
          // Selection is forwarded only for an enabled node; value must be a
          // VoDisabledTreeTableNode.
          super.getTreeCellRendererComponent(tree, value,
          (sel && ((VoDisabledTreeTableNode)value).isEnabled()), expanded, leaf, row, hasFocus);
	  if (leaf){
	      setBackgroundNonSelectionColor(tree.getBackground());
	      if (((VoDisabledTreeTableNode)value).getData(0) instanceof VISISObject) {
		  if (!((VoDisabledTreeTableNode)value).isEnabled()) {
		      setIcon(new GraydIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0))));
		      setForeground(Color.gray);
		  }
		  else {
                      // A selected enabled leaf draws its text in the tree background color, and
                      // an unselected one in the tree foreground color.
                      if (sel && ((VoDisabledTreeTableNode)value).isEnabled()) {
                          setForeground(tree.getBackground());
                      }
                      else {
                          setForeground(tree.getForeground());
                      }
		      setIcon(VxVmCommon.vxvmIcon.getIcon((VISISObject)((VoDisabledTreeTableNode)value).getData(0)));
		  }
		  // This overrides the text set by super with the volume object's name.
		  setText(((VISISObject)((VoDisabledTreeTableNode)value).getData(0)).getName());
	      }
	      return this;
	  }
	  // Branch rows are delegated to the renderer below, which never shows them as selected.
	  return fnlr.getTreeCellRendererComponent(tree,value,sel,expanded,leaf,row,hasFocus);
       }
    }
    /**
     * Renders branch nodes with selection forced off, graying them when disabled.
     */
    static public class VISISObjectForNoLeafRenderer extends DefaultTreeCellRenderer {
       private final VxVmVolumeTreeTableFilter filter;

       public VISISObjectForNoLeafRenderer(VxVmVolumeTreeTableFilter filter){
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
	  // Passing false for sel keeps branch rows unhighlighted whatever the user selects.
	  super.getTreeCellRendererComponent(tree, value,
	    false, expanded, leaf, row, hasFocus);
	  setBackgroundNonSelectionColor(tree.getBackground());
	  if (((VoDisabledTreeTableNode)value).getData(0) instanceof VISISObject) {
	      // A disabled node gets a grayed copy of its object icon and gray text; no text is set
	      // here, so the label is what super produced.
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
