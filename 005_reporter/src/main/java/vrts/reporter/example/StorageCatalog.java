/*
 * Defines the example catalog and the report properties its two entries share. loadCatalog adds a
 * "Storage" folder and two entries, "usage" and "$.volume". Each entry is built by
 * createProperties with its own pair of title rows; the volume title holds %name%, which
 * HyperlinkTest sees shown as "Volume vol02". createProperties sets the report class, a 2 by 2
 * body layout and a header. It then adds three bodies: a bar chart, a bordered grid with a right
 * sidebar, and a table with four headed columns.
 */
package vrts.reporter.example;

import vrts.reporter.AbstractReportCatalog;
import vrts.reporter.GridGeometry;
import vrts.reporter.HeaderFooterProperties;
import vrts.reporter.ReportColor;
import vrts.reporter.ReportProperties;
import vrts.reporter.body.BodyProperties;
import vrts.reporter.body.DisplayType;
import vrts.reporter.body.SidebarProperties;
import vrts.reporter.body.chart.AreaProperties;
import vrts.reporter.body.chart.AxisAnnotationMethod;
import vrts.reporter.body.chart.ChartProperties;
import vrts.reporter.body.chart.ChartType;
import vrts.reporter.body.chart.DataViewProperties;
import vrts.reporter.body.grid.GridProperties;
import vrts.reporter.body.table.ColumnProperties;
import vrts.reporter.body.table.TableProperties;

/**
 * Example catalog: a "Storage" folder with the usage report, and the volume
 * detail report "$.volume", which only links reach.
 */
public class StorageCatalog extends AbstractReportCatalog
{
  protected void loadCatalog()
  {
    add( "Storage", 1 );
    add( createProperties( "Storage usage", "%timeFrame%" ), "Storage usage", "usage", 1 );
    add( createProperties( "Volume %name%", "Used and free space" ), "Volume detail", "$.volume", 1 );
  }

  /**
   * Properties of a StorageReport with the given title rows.
   */
  public static ReportProperties createProperties( String title, String subtitle )
  {
    ReportProperties props = new ReportProperties();
    props.setProperty( ReportProperties.CLASSNAME, StorageReport.class.getName() );
    props.setProperty( ReportProperties.TIMESPAN, new Integer( 7 ) );
    props.getTitleProperties().setProperty( "text", title );
    // "text1" is the second title row. ClipboardTest clears it to check that only the title rows
    // left are copied.
    props.getTitleProperties().setProperty( "text1", subtitle );
    // A two by two grid for the three bodies below. DisplayManagerTest overrides it with
    // GridGeometry(0, 3) and (3, 0).
    props.setProperty( ReportProperties.BODY_LAYOUT, new GridGeometry( 2, 2 ) );
    HeaderFooterProperties header = new HeaderFooterProperties();
    header.setLeft( "Example storage reports" );
    props.setHeader( 0, header );

    // Body 0 comes from getBodyProperties, while bodies 1 and 2 are created here and stored under
    // the keys "body1" and "body2".
    BodyProperties chart = props.getBodyProperties( 0 );
    chart.setProperty( BodyProperties.DISPLAY_TYPE, DisplayType.CHART );
    ChartProperties chartProps = chart.getChartProperties();
    DataViewProperties view = chartProps.getDataViewProperties( 0 );
    view.setProperty( DataViewProperties.CHART_TYPE, ChartType.BAR_CHART );
    // The two labels follow the order of the two Y series StorageReport adds: used, then free.
    view.setProperty( "seriesLabel", "Used MB" );
    view.setProperty( "seriesLabel1", "Free MB" );
    ( ( AreaProperties ) chartProps.getProperty( ChartProperties.AREA ) ).getXAxisProperties( 0 )
      .setProperty( "annotationMethod", AxisAnnotationMethod.POINT_LABELS );

    BodyProperties grid = new BodyProperties();
    grid.setProperty( BodyProperties.DISPLAY_TYPE, DisplayType.GRID );
    grid.getGridProperties( 0 ).setProperty( GridProperties.BORDER_SIZE, new Integer( 1 ) );
    SidebarProperties sidebar = new SidebarProperties();
    sidebar.setProperty( "text", "Click a volume for its details." );
    // The sidebar text refers to the link cells StorageReport puts in the grid's first column.
    grid.setProperty( BodyProperties.SIDEBAR_RIGHT, sidebar );
    props.setProperty( "body1", grid );

    BodyProperties table = new BodyProperties();
    table.setProperty( BodyProperties.BACKGROUND, ReportColor.white );
    TableProperties tableProps = table.getTableProperties( 0 );
    tableProps.setProperty( TableProperties.INVERT, Boolean.TRUE );
    String[] headings = { "Volume", "Used MB", "Capacity MB", "Used %" };
    for ( int i = 0; i < headings.length; i++ ) {
      ColumnProperties column = new ColumnProperties();
      column.setProperty( ColumnProperties.HEADING, headings[i] );
      // The first column's key is COLUMN with no suffix, and later ones are COLUMN plus the index.
      // For i = 3 the key is COLUMN + 3, holding "Used %"; DisplayManagerTest reads "Capacity MB"
      // as column 2.
      tableProps.setProperty( i == 0 ? TableProperties.COLUMN : TableProperties.COLUMN + i, column );
    }
    props.setProperty( "body2", table );
    return props;
  }
}
