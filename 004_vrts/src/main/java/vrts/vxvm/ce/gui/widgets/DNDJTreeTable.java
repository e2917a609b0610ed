package vrts.vxvm.ce.gui.widgets;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import vrts.onegui.vm.treetable.VoDisabledTreeTableNode;
import vrts.onegui.vm.treetable.VoTreeTableModelAdapter;
import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.vvr.ce.util.IDNDMain;
import vrts.vvr.ce.util.IDragSource;
import vrts.vvr.ce.util.IDropTarget;
import vrts.vxvm.ce.util.treetable.TreeTableFilter;

/**
 * DnD JTreeTable drag source and drop target.
 */
public class DNDJTreeTable extends JTreeTable 
  implements DNDComponentInterface, IDragSource, IDropTarget  {
  
  /********************************************************************/

  // Constructor
  public DNDJTreeTable(TreeTableFilter filter) {
    super(filter.getTreeTableModel());
    // The custom UI replaces the table's mouse handling so that drags start DnD instead of
    // changing the selection.
    setUI(new MyTreeTableUI(this));   
    this.getTree().setCellRenderer(filter.getTreeRenderer()); 
    // The default renderer for Object cells comes from the filter. The Class is looked up on first
    // use and cached in the static objectClass.
    this.setDefaultRenderer(objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass, filter.getTableObjectRenderer());
    // Turning cell selection off leaves whole-row selection, which the row-index logic below
    // depends on.
    setCellSelectionEnabled(false);
    this.getSelectionModel(); 
    this.getTree().getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
  }

  /********************************************************************/
  
  // Public methods.
  
  /**
   * Sets the single selection mode for the tree part.
   * Default mode is discontiguous.
   */
  public void setSingleSelectionMode() {
    this.getTree().getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
  }
  
  /**
   * Expands all nodes in the tree.
   */
  public void expandAll() {
    // This walks the rows from first to last. Expanding row k only inserts rows after k, and the
    // row count is read again on each pass, so children revealed by an expansion are expanded too.
    int expanded = 0;
    while (expanded < this.getTree().getRowCount()) {
      this.getTree().expandPath(getTree().getPathForRow(expanded));
      expanded++;
    }
  }
  
  /**
   * Returns selected enabled leaf nodes.
   * @return selected leaf nodes.
   */
  public Vector getSelectedObjects() {
    Vector selectedObjects = new Vector();

    TreePath treePaths[] = this.getTree().getSelectionPaths();
    
    if (treePaths == null) {
      return selectedObjects;
    } else {
      // treePaths and the selected table rows are read in parallel by index i. Non-leaf rows and
      // disabled leaves are skipped.
      for (int i = 0; i < this.getSelectedRows().length; i++) {
        if (this.getTree().getModel().isLeaf(treePaths[i].getLastPathComponent())) {
          if (((VoDisabledTreeTableNode)treePaths[i].getLastPathComponent()).isEnabled()) 
            // return the object of the first column of the selected row
            selectedObjects.addElement(((VoTreeTableModelAdapter)this.getModel()).getValueAt(this.getSelectedRows()[i], 0));
        }
      }
      
      return selectedObjects;
    }
  }
  
  /**
   * Returns all leaf nodes.
   * @return all leaf nodes.
   */
  public Vector getAllObjects() {
    return getAllObjects(new Vector(), (VoDisabledTreeTableNode) this.getTree().getModel().getRoot());
  }

  /**
   * Gets all leaf nodes and data below the given node.
   * @param objects vector where leaf nodes are added to.
   * @param node root of the subtree.
   * @return all leaf nodes.
   */
  private Vector getAllObjects(Vector objects, VoDisabledTreeTableNode node) {
    
    
    // The search is depth-first, so leaves come out in tree order. Disabled leaves are included. A
    // root that is a leaf yields one element.
    if (this.getTree().getModel().isLeaf(node)){
      objects.addElement(node.getData(0));
      return objects;
    } else {
      for (int i = 0; i < this.getTree().getModel().getChildCount(node); i++) {
        // do a recursive call here to handle subtrees
        getAllObjects(objects, (VoDisabledTreeTableNode) this.getTree().getModel().getChild(node, i));
      }
      return objects;
    }
  }

  /**
   * Disables selected objects.
   * The references to objects are taken directly from the 
   * JTree on which the objects lie in tree.
   */
  public void disableObjects() {
    TreePath treePaths[] = this.getTree().getSelectionPaths();
    
    if (treePaths != null) {
      for (int i = 0; i < treePaths.length; i++) {
        // Only selected leaves whose column-0 data is a VISISObject are disabled. Other selected
        // rows are left as they are.
        if (this.getTree().getModel().isLeaf(treePaths[i].getPathComponent(treePaths[i].getPathCount() -1))) {
          if (((VoDisabledTreeTableNode)treePaths[i].getPathComponent(treePaths[i].getPathCount() -1)).getData(0) instanceof VISISObject)
            ((VoDisabledTreeTableNode)treePaths[i].getPathComponent(treePaths[i].getPathCount() -1)).setEnabled(false);
        }
      }
    }
    
    this.repaint();
  }
  
  /**
   * Disables objects. 
   * @param objects Vector one VISISObject objects in this vector is
   * disabled.
   */
  public void disableObjects(Vector objects) {
    
    VoDisabledTreeTableNode node = (VoDisabledTreeTableNode) this.getTree().getModel().getRoot();
    
    // Elements that are not VISISObject are ignored. Each one triggers a full walk from the root.
    for (int i = 0; i < objects.size(); i++) {
      if (objects.elementAt(i) instanceof VISISObject) {
        disableObjects(node, (VISISObject) objects.elementAt(i)); 
      }
    }
  }
  
  /**
   * Disables a VISISObject from a tree.
   * @param node tree
   * @param object to be disabled.
   */
  private void disableObjects(VoDisabledTreeTableNode node, VISISObject object) {
    
    if (!this.getTree().getModel().isLeaf(node)){
      for (int i = 0; i < this.getTree().getModel().getChildCount(node); i++) {
        Bug.log(this, "****Enter 5");
        // do a recursive call here to handle subtrees
        VoDisabledTreeTableNode n = (VoDisabledTreeTableNode) this.getTree().getModel().getChild(node, i);
        Bug.log(this, "****Enter 6");
        disableObjects(n, object);
      }
    } else {
      // Leaves are matched by getId equality, so every leaf with that id is disabled. Every leaf
      // must hold a VISISObject in column 0, or this cast throws ClassCastException.
      if (((VISISObject) node.getData(0)).getId().equals(object.getId()))
        node.setEnabled(false);
    }  
    
    this.repaint();
  }
  
  /**
   * Enables objects. 
   * @param objects Vector one VISISObject objects in this vector is
   * enabled.
   */
  public void enableObjects(Vector objects) {
    
    VoDisabledTreeTableNode node = (VoDisabledTreeTableNode) this.getTree().getModel().getRoot();
    
    for (int i = 0; i < objects.size(); i++) {
      if (objects.elementAt(i) instanceof VISISObject) {
        enableObjects(node, (VISISObject) objects.elementAt(i)); 
      }
    }
  }
  
  /**
   * Enables a VISISObject from a tree.
   * @param node tree
   * @param object to be enabled.
   */
  private void enableObjects(VoDisabledTreeTableNode node, VISISObject object) {
    
    if (!this.getTree().getModel().isLeaf(node)){
      for (int i = 0; i < this.getTree().getModel().getChildCount(node); i++) {
        // do a recursive call here to handle subtrees
        enableObjects((VoDisabledTreeTableNode) this.getTree().getModel().getChild(node, i), object);
      }
    } else {
      // Every leaf with a matching id is enabled again. The same cast rule as in the disable walk
      // applies.
      if (((VISISObject) node.getData(0)).getId().equals(object.getId()))
        node.setEnabled(true);
    }  
    
    this.repaint();
  }
  
  /********************************************************************/
    
  /**
   * This method is invoked when a dragged over the tree is dropped.
   * Objects are dragged back.
   * @param dnd DnDMain contains all information. 
   */
  public void onDrop(IDNDMain dnd) {
    Object  data = dnd.getTransferObject();

    // Only a drop whose first event came from a DNDList is accepted, and then the transfer object
    // must be a Vector. The objects dragged back are re-enabled here.
    if (((MouseEvent)dnd.getEvents().elementAt(0)).getSource() instanceof DNDList) {
     
      // objects dragged back from a list are enabled again
      enableObjects((Vector) data);
      dnd.dropSuccess(true);               // drop was a success
    } else {
      Bug.test("rejected");
      dnd.dropSuccess(false);              // reject the drop
    }

    
  }
  
  /**
   * Updates the selection for the row under the pointer and
   * starts dragging the selected objects.
   */
  public void dragGestureRecognized(IDNDMain dnd) {
    
    if (!isEnabled())
      return;
        
    MouseEvent evt = (MouseEvent) dnd.getEvents().elementAt(0);
    
    // If the row under the pointer is already selected, the current selection is kept, so a
    // multi-row selection can be dragged as a whole.
    if (!getSelectionModel().isSelectedIndex(rowAtPoint(evt.getPoint()))) {
      
      if (evt.isControlDown() || evt.isShiftDown()) {
        if (evt.isControlDown()) {
          // add to current selected items.
          getSelectionModel().addSelectionInterval(rowAtPoint(evt.getPoint()), 
                                            rowAtPoint(evt.getPoint()));
        } else { // add to current selected and all in between
          // Shift selects every row from the lowest selected index to the pointer row, in either
          // direction. With nothing selected, the minimum index is -1.
          int firstSelected = getSelectionModel().getMinSelectionIndex();
          
          getSelectionModel().clearSelection();
          if ( firstSelected < rowAtPoint(evt.getPoint()))
            for (int i = firstSelected; i <= rowAtPoint(evt.getPoint()); i++) {
              getSelectionModel().addSelectionInterval(i, i);
            }
              
          else
            for (int i = firstSelected; i >= rowAtPoint(evt.getPoint()); i--) {
              getSelectionModel().addSelectionInterval(i, i);
            }
        }
      } else {
        getSelectionModel().clearSelection();
      }
      // The pointer row always ends up selected, whatever branch was taken.
      getSelectionModel().addSelectionInterval(rowAtPoint(evt.getPoint()), 
                                               rowAtPoint(evt.getPoint()));
    }
    
    // The drag starts only if at least one enabled leaf is selected.
    if (getSelectedObjects().size() == 0 || !isEnabled()) {
      Bug.test("nothing was selected");
      return;
    }
        
    dnd.startDrag(getSelectedObjects());        // start the drag operation
  }
  
  /** 
   * If drag and drop was succesfull, the selected objects are disabled.
   * @param success true if drag and drop was succesfull.
   */
  public void dragDropEnd(boolean success) {
    // This disables the current tree selection, so the selection must not change between drag
    // start and drop end. No success means nothing changes.
    if (success)
      disableObjects();
  }

  /**
   * Does nothing.
   */
  public void addElement(Object object) {
  }
  
  /**
   * Does nothing.
   */
  public void removeElement() {
  }
  
  /****************************************************************/
  static class MyTreeTableUI extends BasicTableUI {
    private final DNDJTreeTable table;

    MyTreeTableUI(DNDJTreeTable tab) {
      table = tab;
    }   
    
    protected MouseInputListener createMouseInputListener()
    {
        return new MyMouseInputHandler(this);
    }

    public static class MyMouseInputHandler extends BasicTableUI.MouseInputHandler
    {
        private final MyTreeTableUI ui;

        public MyMouseInputHandler(MyTreeTableUI myux)
        {
            myux.super();
            ui = myux;
        }

        /**
         * Dragging is consumed here so that a drag never extends the table selection.
         */
        public void mouseDragged(MouseEvent e)
        {
          return;
        }
        
        public void setValueIsAdjusting(boolean v)
        {
        }
        
        public void mousePressed(MouseEvent e) {
          
          if (!ui.table.isEnabled()) 
            return;
         
          // The equality holds only when the first button's mask alone is set, so a press with
          // Ctrl or Shift takes the else branch. The x offset of the
          // pointer's column converts table coordinates into the tree's own coordinates.
          if (e.getModifiers() == InputEvent.BUTTON1_MASK && 
              !ui.table.getTree().getModel().isLeaf(ui.table.getTree().getClosestPathForLocation(e.getX() - ui.table.getCellRect(0,ui.table.columnAtPoint(e.getPoint()), true).x , e.getY()).getLastPathComponent())) {
            // A press on a non-leaf node is forwarded to the tree, which handles expanding and
            // collapsing.
            ui.table.getTree().dispatchEvent(new MouseEvent(ui.table.getTree(), 
                                                        e.getID(), 
                                                        e.getWhen(), 
                                                        e.getModifiers(), 
                                                        e.getX() - ui.table.getCellRect(0, ui.table.columnAtPoint(e.getPoint()), true).x,
                                                        e.getY(), 
                                                        e.getClickCount(), 
                                                        e.isPopupTrigger()));
          } else {
            super.mouseReleased(e);
          }
          
        }
        
        public void mouseReleased(MouseEvent e)
        {
          
          if (!ui.table.isEnabled()) 
            return; 
            
            if (e.getModifiers() == InputEvent.BUTTON1_MASK && 
                !ui.table.getTree().getModel().isLeaf(ui.table.getTree().getClosestPathForLocation(e.getX() - ui.table.getCellRect(0,ui.table.columnAtPoint(e.getPoint()), true).x , e.getY()).getLastPathComponent())) {
              boolean test = e.getY() > ui.table.getTree().getY() + ui.table.getTree().getHeight(); 
              if (Bug.DEBUGTEST)
                Bug.test("Out of area? " + test);
              ui.table.getTree().dispatchEvent(new MouseEvent(ui.table.getTree(), 
                                                          e.getID(), 
                                                          e.getWhen(), 
                                                          e.getModifiers(), 
                                                          e.getX() - ui.table.getCellRect(0, ui.table.columnAtPoint(e.getPoint()), true).x,
                                                          e.getY()> ui.table.getTree().getY() + ui.table.getTree().getHeight()? 0: e.getY(), 
                                                          e.getClickCount(), 
                                                          e.isPopupTrigger()));
            } else {
              try {
                super.mousePressed(e);
              } catch (Exception exc) {
                Bug.log(exc);
              }
              
            }
            
          
        }
      }
  }
  
  /********************************************************************/
  /** 
   * Mathod for dynamic loading of classes.
   * @param className name of a class to be loaded.
   * @return class.
   */
  static Class loadClass(String className) {
    try {
      // A missing class is rethrown as NoClassDefFoundError, so callers need no checked exception.
      return Class.forName(className);
    } catch (java.lang.ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  // For dynamic class loading.
  static Class objectClass;
  
  
}
