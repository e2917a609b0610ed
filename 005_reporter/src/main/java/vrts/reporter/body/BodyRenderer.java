/*
 * Contract for anything that draws a report body. A renderer exposes an on-screen and a printable
 * component, maps mouse events to DataPicks, holds a BodyModel and manages hyperlink listeners. As
 * a Recyclable, it can be handed back to a recycler for reuse.
 */
package vrts.reporter.body;

import java.awt.Component;
import java.awt.event.MouseEvent;

import vrts.reporter.event.ReportHyperlinkListener;
import vrts.reporter.util.Recyclable;

public interface BodyRenderer extends Recyclable {

  //
  // listener management
  //
  public abstract void addReportHyperlinkListener(ReportHyperlinkListener listener);
  public abstract void removeReportHyperlinkListener(ReportHyperlinkListener listener);

  // access to component
  public abstract Component getBodyRendererComponent();
  public abstract Component getPrintableBodyRendererComponent();

  public abstract vrts.reporter.body.DataPick[] getDataPicks(MouseEvent event);

  public abstract vrts.reporter.body.BodyModel getModel();
  public abstract void setModel(vrts.reporter.body.BodyModel model);
  
}
