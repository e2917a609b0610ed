package vrts.reporter.body;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

import javax.swing.event.EventListenerList;

import vrts.reporter.event.ReportHyperlinkEvent;
import vrts.reporter.event.ReportHyperlinkListener;
import vrts.reporter.util.Recycler;

/**
 * Base for body renderers. It keeps the hyperlink listeners and the recycler, and subclasses
 * supply the component and the model.
 */
public abstract class AbstractBodyRenderer implements BodyRenderer {

  //
  // ----- instance data members
  //
  // listeners
  protected EventListenerList listenerList = new EventListenerList();

  // maps
  static protected Hashtable keywordSets = null;

  // miscellaneous
  protected Recycler recycler;

  // listener behavior


  public void addReportHyperlinkListener(ReportHyperlinkListener listener) {
    // The listener class is looked up once and cached in a static field. Add, fire and remove must
    // all use this same key, or removal and delivery will miss listeners.
    listenerList.add(reportHyperlinkListenerClass != null ? reportHyperlinkListenerClass : (reportHyperlinkListenerClass = classForName("vrts.reporter.event.ReportHyperlinkListener")),
                     listener);
  }
  // vrts.reporter.event.ReportHyperlinkListener

  static Class reportHyperlinkListenerClass;

  /**
   * Notifies all listeners that have registered interest for
   * notification on this event type with the given event.
   * @see EventListenerList 
   */
  protected void fireReportHyperlinkEvent(ReportHyperlinkEvent event) {
	  
      // Guaranteed to return a non-null array
      Object[] listeners = listenerList.getListenerList();
      // Process the listeners last to first, notifying
      // those that are interested in this event
      for (int i = listeners.length-2; i>=0; i-=2) {
          // The list holds class/listener pairs, with the class at even indices and the listener
          // one after it. Identity against the cached class picks out only hyperlink listeners.
          if (listeners[i]== (reportHyperlinkListenerClass != null ? reportHyperlinkListenerClass : (reportHyperlinkListenerClass = classForName("vrts.reporter.event.ReportHyperlinkListener")))) {
              ((ReportHyperlinkListener)listeners[i+1]).reportHyperlinkActivated(event);
          }          
      }

  }

  // BodyRenderer operations
  //


  abstract public Component getBodyRendererComponent();

  public abstract vrts.reporter.body.DataPick[] getDataPicks(MouseEvent event);

  public abstract vrts.reporter.body.BodyModel getModel();

  // printing


  public Component getPrintableBodyRendererComponent() {
    return getBodyRendererComponent();
  }
  //
  // Recyclable operations
  //

  public void initialize(Recycler recycler) {
    this.recycler = recycler;
  }

  public void recycle() {
    // If initialize was never given a recycler, recycle does nothing.
    if (recycler != null) {
      recycler.recycle(this);
    }
  }
  public void removeReportHyperlinkListener(ReportHyperlinkListener listener) {
    listenerList.remove(reportHyperlinkListenerClass != null ? reportHyperlinkListenerClass : (reportHyperlinkListenerClass = classForName("vrts.reporter.event.ReportHyperlinkListener")),
                        listener);
  }
  public abstract void setModel(vrts.reporter.body.BodyModel model);

  // Class functions
  // ------------------------------------------------------[nested helpers]
  static Class classForName(String klass) {
    try {
      // A missing class is rethrown as an Error, so callers need not handle a checked exception.
      return Class.forName(klass);
    } catch (ClassNotFoundException e) {
      throw (new java.lang.NoClassDefFoundError(e.getMessage()));
    }
  }
}
