package vrts.reporter.example;

import java.util.Vector;

import vrts.reporter.Report;
import vrts.reporter.ReporterURL;
import vrts.reporter.body.BodyModel;
import vrts.reporter.body.grid.Caption;
import vrts.reporter.cell.NumericCell;
import vrts.reporter.cell.PercentageCell;
import vrts.reporter.cell.TextCell;
import vrts.reporter.event.ReportHyperlinkEvent;

/**
 * Example report: the space of a few volumes. Body 0 is a chart of the used and
 * free space, body 1 a grid and body 2 a table of the volumes. Every volume
 * name, chart point and the grid caption link to the detail report of the
 * catalog. With the property "name" set, only that volume is shown.
 */
public class StorageReport extends Report
{
  /** The rows: volume name, used MB, capacity MB. */
  static final Object[][] ROWS = {
    { "vol01", new Integer( 120 ), new Integer( 400 ) },
    { "vol02", new Integer( 300 ), new Integer( 500 ) },
    { "vol03", new Integer( 50 ), new Integer( 250 ) },
  };

  public StorageReport()
  {
  }

  private ReportHyperlinkEvent link( String name )
  {
    return new ReportHyperlinkEvent( this, new ReporterURL( "report://catalog/$.volume?name=" + name ),
                                     "Details of " + name, null );
  }

  /**
   * Fills the chart, grid and table bodies from the rows.
   */
  public boolean loadData()
  {
    String only = ( String ) getProperty( "name" );
    Vector names = new Vector();
    Vector used = new Vector();
    Vector free = new Vector();
    Vector capacity = new Vector();
    Vector percent = new Vector();
    Vector links = new Vector();
    for ( int i = 0; i < ROWS.length; i++ ) {
      String name = ( String ) ROWS[i][0];
      if ( only != null && !only.equals( name ) )
        continue;
      int u = ( ( Integer ) ROWS[i][1] ).intValue();
      int c = ( ( Integer ) ROWS[i][2] ).intValue();
      names.addElement( name );
      links.addElement( new TextCell( name, link( name ) ) );
      used.addElement( new NumericCell( u, link( name ) ) );
      free.addElement( new NumericCell( c - u ) );
      capacity.addElement( new NumericCell( c ) );
      percent.addElement( new PercentageCell( u, c ) );
    }

    BodyModel chart = getBodyModel( 0 );
    chart.clear();
    chart.addYSeries( used );
    chart.addYSeries( free );
    chart.setPointLabels( names );

    BodyModel grid = getBodyModel( 1 );
    grid.clear();
    for ( int i = 0; i < names.size(); i++ ) {
      grid.addRow( new Object[] { links.elementAt( i ), used.elementAt( i ), percent.elementAt( i ) } );
    }
    grid.getGridModel( 0 ).setCaption( new Caption( "Volumes", new ReportHyperlinkEvent(
      this, new ReporterURL( "report://catalog/usage" ), "All volumes", null ) ) );

    BodyModel table = getBodyModel( 2 );
    table.clear();
    table.setXSeries( links );
    table.addYSeries( used );
    table.addYSeries( capacity );
    table.addYSeries( percent );
    return names.size() > 0;
  }
}
