package vrts.reporter.body;

import com.klg.jclass.chart.ChartDataListener;
import com.klg.jclass.chart.ChartDataManager;

import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import vrts.reporter.property.PropertySet;

/**
 * A class to track and remove Listeners added to properties of the Body and Sidebar. 
 */
public class ListenerManager {


/**
 * Base class for determining if Listeners are Removable.
 */
protected abstract class Removeable {
  /**
   * Implementations detach the wrapped listener from its source and null out their own slot in the
   * tracking Vector.
   */
  public abstract void remove();
}


/**
 * PropertyChangeListeners added to properties of the Body and Sidebar.
 */
protected Vector pcls;


/**
 * TableModelListeners added to table model's of the body.
 */
protected Vector tmls;


/**
 * ChartDataListeners added to the ChartDataManager of the body.
 */
protected Vector cmls;


/**
 * Adds the given <code>listener</code> to the list of listeners on the given  <code>ChartDataManager</code>.
 *
 * @param model    The <code>ChartDataMananger</code> to be listened to.
 * @param listener The <code>ChartDataListener</code> that is listening.
 *
 */
public void addChartDataListener(ChartDataManager model, ChartDataListener listener) {
  // The wrapper constructor registers the listener and records itself, so the new object need not
  // be kept.
  new CML(model,listener);
}


/**
 * Adds the given <code>pcl</code> to the list of listeners on the given property. This may add multiple 
 * instances of a single Listener.
 *
 * @param ps  The <code>PropertySet</code> that is producing property change events.
 * @param pcl The <code>PropertyChangeListener</code> that is listening.
 */
public void addPropertyChangeListener(PropertySet ps, PropertyChangeListener pcl) {
  // Each call makes a separate wrapper, so adding the same listener twice tracks and later removes
  // two registrations.
  new PCL(ps,pcl);
}


/**
 * Adds the given <code>pcl</code> to the list of listeners on the given property. This may add multiple 
 * instances of a single Listener.
 *
 * @param ps  The <code>PropertySet</code> that is producing property change events.
 * @param property The String name of the property to be listened to.
 * @param pcl The <code>PropertyChangeListener</code> that is listening.
 */
public void addPropertyChangeListener(PropertySet ps, String property, PropertyChangeListener pcl) {
  new PCL(ps,property, pcl);
}


/**
 * Adds the given <code>listener</code> to the list of listeners on the given  <code>TableModel</code>.
 *
 * @param model    The <code>TableModel</code> to be listened to.
 * @param listener The <code>TableModelListener</code> that is listening.
 *
 */
public void addTableModelListener(TableModel model, TableModelListener listener) {
  new TML(model,listener);
}


/**
 * Completely punts everything in this manager. A convenience method for calling:<br>
 * <BR><blockquote><pre>
 * <BR>  removeAllPropertyChangeListeners();
 * <BR>  removeAllTableModelListeners();
 * <BR>  removeAllChartDataListeners();
 * </blockquote></pre>
 *
 */
public void removeAllListeners() {
  removeAllPropertyChangeListeners();
  removeAllTableModelListeners();
  removeAllChartDataListeners();
}


/**
 * Takes a vector of Removeable objects and removes all Listeners...
 */
protected void remove(Vector v) { 
  if (v == null) {
    return;
  }
  // Each remove() nulls its own slot but never shrinks the Vector, so indexes stay valid during
  // this loop.
  for (int i=0; i<v.size(); i++) {
    Removeable r = (Removeable)v.elementAt(i);
    // Null slots are wrappers already removed individually; skipping them avoids detaching a
    // listener twice.
    if (r != null) r.remove();
  }
  // Clearing to size zero keeps the index rule intact: the next wrapper gets index 0 again.
  v.setSize(0);
}


/**
 * Removes all <code>ChartDataListeners</code> on all <code>ChartDataManagers</code> referenced by this
 * instance.
 */
public void removeAllChartDataListeners() {
  remove(cmls);
}


/**
 * Removes all <code>PropertyChangeListeners</code> on all <code>PropertySets</code> referenced by this 
 * instance.
 */
public void removeAllPropertyChangeListeners() {
  remove(pcls);
}


/**
 * Removes all <code>TableModelListeners</code> on all <code>TableModels</code> referenced by this 
 * instance.
 */
public void removeAllTableModelListeners() {
  remove(tmls);
}


/**
 * Wrapper class for a PropertyChangeListener
 */
protected class PCL extends Removeable {


  /**
   * Position of this wrapper in pcls; stays correct only because pcls is either appended to or
   * emptied completely.
   */
  int index;
  String  property;
  PropertyChangeListener pcl;
  PropertySet ps;


  public PCL(PropertySet ps, PropertyChangeListener pcl) {
    this(ps,null,pcl);
  }


  public PCL(PropertySet ps, String property, PropertyChangeListener pcl) {
    // A null property means the listener hears every property of the set; remove() must use the
    // same form.
    if (property == null) ps.addPropertyChangeListener(pcl);
    else ps.addPropertyChangeListener(property, pcl);

    this.ps = ps;
    this.property = property;
    this.pcl = pcl;

    // Vectors are created lazily, so a manager that never tracked a listener kind leaves it null,
    // which remove(Vector) accepts.
    if (pcls == null) pcls = new Vector();
    this.index = pcls.size();
    pcls.addElement(this);
  }


  public void remove() {
    if (property == null) ps.removePropertyChangeListener(pcl);
    else ps.removePropertyChangeListener(property, pcl);
    // Setting null rather than removing the element keeps the stored index of every later wrapper
    // valid.
    pcls.setElementAt(null,index);
  }
}


/**
 * Wrapper class for a TableModelListener
 */
protected class TML extends Removeable {


  protected TableModel model;
  protected TableModelListener listener; 
  int index;


  /** 
   * Registers the listener on the table model and tracks it.
   * @param tm  the table model to listen to
   * @param tml the listener to register
   */
  public TML(TableModel tm, TableModelListener tml) {
    // The listener is registered before it is tracked, so a failing add leaves nothing recorded.
    tm.addTableModelListener(tml);
    this.model = tm;
    this.listener = tml;

    if (tmls == null) tmls = new Vector();
    this.index = tmls.size();
    tmls.addElement(this);
  }


  public void remove() {
    model.removeTableModelListener(listener);
    tmls.setElementAt(null,index);
  }
}


/**
 * Wrapper class for a ChartDataListener
 */
protected class CML extends Removeable {


  protected ChartDataManager model;
  protected ChartDataListener listener;
  int index;


  public CML(ChartDataManager cm, ChartDataListener cdl) {
    cm.addChartDataListener(cdl);
    this.model = cm;
    this.listener = cdl;

    if (cmls == null) cmls = new Vector();
    this.index = cmls.size();
    cmls.addElement(this);
  }


  public void remove() {
    model.removeChartDataListener(listener);
    cmls.setElementAt(null,index);
  }
}
}
