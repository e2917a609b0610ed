package vrts.vxvm.ce.gui.widgets;

import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.text.Document;

import vrts.util.Bug;
import vrts.util.objects.VISISObject;
import vrts.vvr.ce.util.IDNDMain;
import vrts.vvr.ce.util.IDropTarget;

/**
 * DnD TextField drop target for object names.
 */
public class DNDTextField extends JTextField 
  implements IDropTarget {
  
  /********************************************************************/

  // Constructor
  public DNDTextField() {
    super();
  } 
  
  public DNDTextField(Document doc, String txt, int columns) {
    super(doc, txt, columns);
  }
  
  public DNDTextField(int cols) {
    super(cols);
  }
  
  public DNDTextField(String txt){
    super(txt);
  } 
    
  public DNDTextField(String txt, int cols) {
    super(txt, cols);
  }

  /** 
   * Sets the DnD to only drop one object.
   * If this is set, only 1 object can be 
   * dropped in this text field. If another
   * object was already dropped on this text
   * field, the previous text is changed to 
   * the new object.
   */
  public void setSingleDrop(boolean set){
    single = set;
  }
  
  /**
   * @return single 
   */
  public boolean isSingleDrop(){
    return single;
  }
  
  /**
   * Returns the ISIS objects that were dropped on this
   * text field. If no objects were dropped, then the returned
   * vector has no elements.
   * If the DnD is set to {@link #setSingleDrop} true, for each
   * dropped ISIS object the vector is cleared, so it only
   * contains the last dropped ISIS object.
   * @return vector dropped IsisObjects.
   */
  public Vector getISISObjects() {
    // The internal vector is returned itself, so changes show in both directions.
    return isisObjects;
  }
  
  /**
   *  Collection of ISIS objects that were dropped.
   *  In single drop mode this vector is cleared if a new element is added.
   */
  private Vector isisObjects = new Vector();
  
  /** 
   * This method is invoked when objects dragged from a tree
   * are dropped on this text field.
   * @param dnd DnDMain contains all information. 
   */
  public void onDrop(IDNDMain dnd) {
    Object  data = dnd.getTransferObject();

    if (((MouseEvent)dnd.getEvents().elementAt(0)).getSource() instanceof DNDTree
      || ((MouseEvent)dnd.getEvents().elementAt(0)).getSource() instanceof DNDJTreeTable) {
     
      Vector vec = (Vector) data;
      for (int i = 0; i < vec.size(); i++) {
        this.addElement(vec.elementAt(i));        
      }
      // An accepted drop still reports false, so the source treats it as unsuccessful. A
      // DNDJTreeTable source therefore leaves its objects enabled.
      dnd.dropSuccess(false);
    } else {
      Bug.test("rejected");
      dnd.dropSuccess(false);              // reject the drop
    }

    
  }
  
  /**
   * Sets text
   */
  public void addElement(Object obj){
    
    // In single mode a VISISObject replaces the text and the stored objects. Any other value
    // replaces only the text.
    if (single) {
      if (obj instanceof VISISObject){
        setText(((VISISObject)obj).getName());
        isisObjects.removeAllElements();
        isisObjects.addElement(obj);
      } else {
        setText(obj.toString());
      }
    } else {
      if (obj instanceof VISISObject){
        // Names are appended after a space, so the first drop into an empty field leaves a leading
        // space.
        setText(getText() + " " + ((VISISObject)obj).getName());
        isisObjects.addElement(obj);
      } else {
        setText(getText() + " " + obj.toString());
      }
    }
  }
  
  /**
   * If set true, then single dnd drops are enabled
   */
  private boolean single = false;
}
