package vrts.vxvm.ce.gui.widgets;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collections;
import java.util.Vector;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicListUI;

import vrts.onegui.vm.event.VListFocusListener;
import vrts.util.objects.VISISObject;
import vrts.vvr.ce.util.IDNDMain;
import vrts.vvr.ce.util.IDragSource;
import vrts.vvr.ce.util.IDropTarget;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.ce.gui.util.VmCompareNumberInString;

/**
 * DnD List drag source and drop target.
 */
public class DNDList extends JList 
  implements DNDComponentInterface, IDropTarget, IDragSource, MouseListener {
  
  /********************************************************************/

  // Constructor
  public DNDList() {
    super();
    // All methods below cast the model to DefaultListModel. Replacing the model with another type
    // would break them.
    setModel (new DefaultListModel());
    this.addMouseListener(this);
    this.addFocusListener(new VListFocusListener());
    this.setCellRenderer(new MyRenderer(this));
    setUI(new MyListUI(this));
  }
   
  /**
      Returns all selected objects without selection properties. 
      
      @return List of selected objects.
      Empty if nothing is selected. 
  */
  public Vector getSelectedObjects() {
    Vector  vec = new Vector();
    Object  obj[] = this.getSelectedValues();
    
    for (int i = 0; i < obj.length; i++) {
      vec.addElement(obj[i]);
    }
    
    return vec;
  }
  
  /**
      Returns all objects from this list without selection properties. 
      
      @return List of objects.
      Empty if nothing is in the list. 
   */
  public Vector getAllObjects() {
    Vector  vec = new Vector();
    Object  obj[] = ((DefaultListModel)this.getModel()).toArray();
    
    for (int i = 0; i < obj.length; i++) {
      vec.addElement(obj[i]);
    }
    return vec;
  }

  /** 
   * Removes objects from this list.
   * @param vec Vector Element in this vector are removed.
   */
  public void removeObjects(Vector vec) {
    
    for (int i = 0; i < vec.size(); i++) {
      ((DefaultListModel)this.getModel()).removeElement(vec.elementAt(i));
    }
  }
  
  /** 
   * Adds objects to the list which are not already in the list.
   * Duplicated elements are not added.
   * The list is sorted if sorting is enabled.
   * @param vec Vector Element in this vector are added.
   */
  public void addObjects(Vector vec) {
    // Elements are merged with equals-based contains, so duplicates are dropped. The model is then
    // cleared and refilled in the final order.
    Vector local = new Vector();
    
    for (int i = 0; i < ((DefaultListModel)this.getModel()).getSize(); i++) {
      local.addElement(((DefaultListModel)this.getModel()).getElementAt(i));
    }
    
    for (int i = 0; i < vec.size(); i++) {
      if (!local.contains(vec.elementAt(i))) 
        local.addElement(vec.elementAt(i));
    }
    
    // Sorting uses compare and is on by default. With sorting off, existing entries keep their
    // order and new ones are appended.
    if (sort)
      Collections.sort(local, compare);
    
    ((DefaultListModel)this.getModel()).clear();
    
    for (int i = 0; i < local.size(); i++) {
      ((DefaultListModel)this.getModel()).addElement(local.get(i));
    }
  }
  
  /********************************************************************/
    
   public void onDrop(IDNDMain dnd) {
    // A disabled list returns without calling dropSuccess.
    if (!isEnabled())
      return;
    
    Object  data = dnd.getTransferObject();

    if (((MouseEvent)dnd.getEvents().elementAt(0)).getSource() instanceof DNDTree
      || ((MouseEvent)dnd.getEvents().elementAt(0)).getSource() instanceof DNDJTreeTable
        || ((MouseEvent)dnd.getEvents().elementAt(0)).getSource() instanceof DNDList) {
      Vector vec = (Vector) data;
      // dragging is true only while a drag started from this list is in progress. It marks a drop
      // onto itself, so dragDropEnd must not remove the entries.
      if (dragging)
        ownComponentDrag = true;
      for (int i = 0; i < vec.size(); i++) {
        this.addElement(vec.elementAt(i));        
      }
      dnd.dropSuccess(true);               // drop was a success
    } else {
      dnd.dropSuccess(false);              // reject the drop
    }
  }
 
  /**
   * If a list entry is dragged, that is not in the selectedIndices 
   * array, then all other selected (setSelectedValue()) entries 
   * become deselected. Instead if a selected entry is picked, then between 
   * the mousePressed() and mouseReleased() there is enough time
   * to drag all selected indices to another list. On the mouseReleases()
   * event the other "selected" indices are re-selected, like normal
   * java list behaves. 
   */
  public void dragGestureRecognized(IDNDMain dnd) {
       
    Object obj = this.getSelectedValue();
    
    
    // A drag starts only with a selection. It also clears the multi-selection tracking state.
    if (obj == null) {
      return;
    }
    
    multipleSelectionArray = null;
    selectedBeforeDragging = -1;
    match = false;
    dragging = true;
    dnd.startDrag(getSelectedObjects());        // start the drag operation
  }
  
  /** 
   * After a succesful gragndropEnd the selected objects
   * are removed from this one if the objects are not dropped on
   * this list.
   * The boolean success is true if a drop of objects was succesful
   * on a target component.
   */
  public void dragDropEnd(boolean success) {
    if (success){
      // A successful drop elsewhere removes the dragged entries from this list. A drop onto this
      // same list keeps them, and the flag is reset.
      if (!ownComponentDrag)
        this.removeObjects(getSelectedObjects());
      else
        ownComponentDrag = false;
    }
    dragging = false;
  }
  
  private boolean dragging = false;
  private boolean ownComponentDrag = false;
  
  /**
   * Adds an element to this list.
   * @param obj to be added.
   */
  public void addElement(Object obj) {
    // Adding is routed through addObjects so the new element is sorted into place. An element
    // already present is ignored.
    if (!((DefaultListModel)this.getModel()).contains(obj)) {
      Vector vec = getAllObjects();
      removeObjects(vec);
      vec.addElement(obj);
      addObjects(vec);
    }
  }
  
  /**
   * Removes the selected element from this List.
   */
  public void removeElement() {
    ((DefaultListModel)this.getModel()).removeElement(this.getSelectedValue());
  }
 
  /********************************************************************/   

  // contains any indexes of the selection, that needs to be re-added
  // due to mouse pressed 
  private int[] multipleSelectionArray = null; 
  private int selectedBeforeDragging = -1;
  private boolean match = false;

  public void setEnabled(boolean enable) {
    super.setEnabled(enable);
  }

  public void mouseEntered(MouseEvent e){}
  public void mouseExited(MouseEvent e){}
  public void mouseClicked(MouseEvent e){}
  
  public void mousePressed(MouseEvent e) {
    
    // Press without modifiers on an entry of an earlier Ctrl/Shift multi-selection re-selects the
    // whole set, so a following drag carries all of them. The pressed index is remembered for the
    // release.
    if (multipleSelectionArray != null 
      && multipleSelectionArray.length > 1 
        && !e.isControlDown()
          && !e.isShiftDown()) {
            for (int i = 0; i < multipleSelectionArray.length; i++) {
              if (multipleSelectionArray[i] == locationToIndex(e.getPoint())) {
                // clear the selection and after drag re-select 
                // the multiselection otherwise
                // only this element will be selected
                
                // remember where the point was pressed
                selectedBeforeDragging = locationToIndex(e.getPoint());
                // if this is a drag, then new selection has to be
                // cloned
                setSelectedIndices(multipleSelectionArray);
                match = true;
              }
            }
            if (!match)
              multipleSelectionArray = null;
          }
    
    // A modifier press records the selection as a candidate multi-selection.
    if (e.isControlDown() || e.isShiftDown())
      multipleSelectionArray = this.getSelectedIndices();
  }
  
  public void mouseReleased(MouseEvent e) {
    // When no drag consumed the press, release falls back to selecting only the pressed entry, as
    // a plain list would.
    if (match) {
      multipleSelectionArray = null;
      match = false;
      setSelectedIndex(selectedBeforeDragging);
    }
  }
  
  /**
   * Disables or enables sorting of this list.
   * @param set if true list is sorted. Otherwise 
   * the list is not sorted
   */
  public void setSortEnabled(boolean set) {
    sort = set;
  }
  
  /**
   * Sort is enabled by default
   */
  private boolean sort = true;
  
  /********************************************************************/
  private static class MyRenderer extends DefaultListCellRenderer {
    private final DNDList list;
    
    public MyRenderer(DNDList l) {
      list = l;
    }
    
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

      // Let the parent class set up the default rendering
      super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );
      
      // VISISObject entries show their name and icon. Other values keep the default text.
      if ( value instanceof VISISObject )  {
        setText(((VISISObject)value).getName());
        // set the icon for the object.
        setIcon( VxVmCommon.vxvmIcon.getIcon((VISISObject)value));
      }

      // Here we can change the border too, to add a focus indicator
      setBorder( (cellHasFocus) ? UIManager.getBorder("List.focusCellHighlightBorder") : DefaultListCellRenderer.noFocusBorder );
      return this;
    }
  }
  
  static class MyListUI extends BasicListUI
  {
      private final DNDList list;

      MyListUI(DNDList l)
      {
          list = l;
      }

      protected MouseInputListener createMouseInputListener()
      {
          return new MyMouseInputHandler(this);
      }

      public static class MyMouseInputHandler extends BasicListUI.MouseInputHandler
      {
          private final MyListUI ui;

          public MyMouseInputHandler(MyListUI myux)
          {
              myux.super();
              ui = myux;
          }

          /**
           * Dragging is consumed so that drag motion does not change the list selection.
           */
          public void mouseDragged(MouseEvent e)
          {
            return;
          }
      }
    }

  /**
   * Comparator used for sorting the list entries.
   */
  private VmCompareNumberInString compare = new VmCompareNumberInString();
  
}
