/*
 * Watches left-button mouse events on a JTable and treats any DataCell value whose isLink() is
 * true as a hyperlink. On press it lays a red copy of the cell's rendered component over the cell;
 * on release it removes that overlay and recycles the renderer. On click it passes the cell's
 * ReportHyperlinkEvent to every registered ReportHyperlinkListener. The renderer, component and
 * firingCell fields carry the overlay from press to release.
 */
package vrts.reporter.cell;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.event.EventListenerList;
import javax.swing.table.TableCellRenderer;

import vrts.reporter.CellRendererFactory;
import vrts.reporter.event.ReportHyperlinkEvent;
import vrts.reporter.event.ReportHyperlinkListener;

public class DefaultHyperlinkActivator {

    JTable table;
    private boolean isFiring = false;
    private TableCellRenderer renderer = null;
    private Component component = null;
    DataCell firingCell = null;
    protected EventListenerList listenerList = new EventListenerList();
	
    public DefaultHyperlinkActivator(JTable t) {
	table = t;
	table.addMouseListener(new MouseAdapter() {

	  public void mouseClicked(MouseEvent mev) {
	      if ((mev.getModifiers() & InputEvent.BUTTON1_MASK) != 0) {
		  // process only left-button events
		  int r = table.rowAtPoint(mev.getPoint());
		  int c = table.columnAtPoint(mev.getPoint());
		  // rowAtPoint and columnAtPoint return -1 outside the table, so clicks below the last row
		  // or past the last column are ignored.
		  if (r > -1 && c > -1) {
		      Object o  = table.getValueAt(r, c);
		      if (o != null && o instanceof DataCell &&
			  ((DataCell) o).isLink()) {
			  fireReportHyperlinkEvent(((DataCell) o).getReportHyperlinkEvent());
		      }
		  }
	      }
	  }
					
	  public void mousePressed(MouseEvent mev) {
	      if ((mev.getModifiers() & InputEvent.BUTTON1_MASK) != 0) {
		  // process only left-button events
		  int r = table.rowAtPoint(mev.getPoint());
		  int c = table.columnAtPoint(mev.getPoint());

		  if (r > -1 && c > -1) {
		      Object o  = table.getValueAt(r, c);
		      if (o != null && o instanceof DataCell &&
			  ((DataCell) o).isLink()) {
			  startFire((DataCell) o, r, c);
		      }
		  }
	      }
	  }
					
	  public void mouseReleased(MouseEvent mev) {
	      // firingCell is non-null only after startFire found a renderer, so a release with no
	      // link pressed, or with no renderer, does nothing.
	      if (firingCell != null) {
		  finishFire();
	      }
	  }
      });
}
		
      public void addReportHyperlinkListener(ReportHyperlinkListener l) {
	  // add the listener 
	  listenerList.add(reportHyperlinkListenerClass == null ? 
			   (reportHyperlinkListenerClass = classForName("vrts.reporter.event.ReportHyperlinkListener")) : reportHyperlinkListenerClass, l);
      }

      /**
       * The key Class object is looked up lazily and cached, so add, remove and fire all use the
       * same key and fire matches what add stored.
       */
      static Class reportHyperlinkListenerClass;

      static Class classForName(String className) {
	  try {
	      return Class.forName(className);
	  }
	  catch (ClassNotFoundException e) {
	      // A missing listener class is turned into an Error instead of a checked exception.
	      throw new NoClassDefFoundError(e.getMessage());
	  }
      }

    final void finishFire() {
	// remove the cell renderer component from the table
	table.remove(component);
	// The component is still set here, so its bounds can be read to repaint the area the overlay
	// covered.
	table.repaint(component.getBounds());
	firingCell = null;
	component = null;
	if (renderer != null) {
	    CellRendererFactory.recycle(renderer);
	    renderer = null;
	}
    }

      public void fireReportHyperlinkEvent(ReportHyperlinkEvent e) {

	  // notify the listeners
	  Object[] listeners = listenerList.getListenerList();
	  // Process the listeners last to first, notifying
	  // those that are interested in this event
	  for (int i = listeners.length - 2; i >= 0; i -= 2) {
	      // The list holds pairs of class and listener, so i steps by two from the end. With two
	      // listeners the length is 4, and i visits 2 and then 0.
	      if (listeners[i] == (reportHyperlinkListenerClass == null ? 
				    (reportHyperlinkListenerClass = classForName("vrts.reporter.event.ReportHyperlinkListener")) : reportHyperlinkListenerClass)) {
		  ((ReportHyperlinkListener)listeners[i+1]).reportHyperlinkActivated(e);
	      }
	  }

      }

      public void removeReportHyperlinkListener(ReportHyperlinkListener l) {
	  // remove the listener 
	  listenerList.remove(reportHyperlinkListenerClass == null ? 
			      (reportHyperlinkListenerClass = classForName("vrts.reporter.event.ReportHyperlinkListener")) : reportHyperlinkListenerClass, l);
      }

    final void startFire(DataCell o, int r, int c) {
	// get the cell renderer
	renderer = CellRendererFactory.
	    getUnsharedInstance(table.getCellRenderer(r, c));

	// With no renderer no overlay is made, and firingCell stays null, so the matching release
	// skips finishFire.
	if (renderer == null) {
	    return;
	}

	firingCell = o;
	// create the component
	component = renderer.
	    getTableCellRendererComponent(table, o, false, 
					  false, r, c);

	// set the position and add it to the table
	component.setBounds(table.getCellRect(r, c, false));
	// As a child of the table, the component paints over the cell until finishFire removes it.
	table.add(component);
	component.setForeground(Color.red);
	component.invalidate();
	component.repaint();
    }
}
