/*
 * Holds the rendering properties of a report body in a restricted property set. These are a
 * required display type (TABLE by default), an optional background colour, and nested property
 * sets for the table, the chart, the grid and the two sidebars. setRestrictions declares the
 * allowed class and flags for each key. The typed getters cast what getProperty or
 * getIndexedProperty returns to that class.
 */
package vrts.reporter.body;

import java.awt.Color;

import vrts.reporter.ReportColor;
import vrts.reporter.body.chart.ChartProperties;
import vrts.reporter.body.grid.GridProperties;
import vrts.reporter.body.table.TableProperties;
import vrts.reporter.property.DefaultPropertySet;
import vrts.reporter.property.RestrictedPropertySet;

/**
 * Graph and Table properties. Defines the type of graph, table, or grid containted in the 
 * body and all of the possible properties.
 */

public 
class      BodyProperties
extends    RestrictedPropertySet {

  //
  // constants
  //

  public static final String DISPLAY_TYPE            = "displayType";
  public static final String TABLE                   = "table";
  public static final String CHART                   = "chart";
  public static final String GRID                    = "grid";
  public static final String BACKGROUND              = "background";
  public static final String SIDEBAR_LEFT            = "sidebarLeft";
  public static final String SIDEBAR_RIGHT           = "sidebarRight";

  // ----------------------------------------------------------[constructors]

  public 
  BodyProperties() {
    // Every new instance starts as a table display, so the REQUIRED display type has a value from
    // construction on.
    setProperty(DISPLAY_TYPE, DisplayType.TABLE);    
  }

  // Accessors
  // --------------------------------------------------------[member functions]

  public Color getBackground() {
    // Returns null when no background was set; otherwise it converts the stored ReportColor to an
    // AWT Color.
    Color c = null;
    ReportColor rc = (ReportColor)getProperty(BACKGROUND);
    if (rc != null) {
      c = rc.toColor();
    }
    
    return c;
  }
  
  public vrts.reporter.body.chart.ChartProperties getChartProperties() {
    return (ChartProperties) getProperty(CHART);
  }

  public DisplayType getDisplayType() {
    return (DisplayType) getProperty(DISPLAY_TYPE);
  }

  public vrts.reporter.body.grid.GridProperties getGridProperties(int key) {
    return (GridProperties) getIndexedProperty(GRID, key);
  }

  public vrts.reporter.body.SidebarProperties getSidbarLeftProperties() {
    return (SidebarProperties) getProperty(SIDEBAR_LEFT);
  }

  public vrts.reporter.body.SidebarProperties getSidbarRightProperties() {
    return (SidebarProperties) getProperty(SIDEBAR_RIGHT);
  }

  /**
   * Table properties are looked up by key through the indexed accessor, which matches the INDEXED
   * flag given to TABLE below.
   */
  public vrts.reporter.body.table.TableProperties getTableProperties(int key) {
    return (TableProperties) getIndexedProperty(TABLE, key);
  }
  
  /**
   * Overrides the base factory method so that instances the base class creates are BodyProperties.
   */
  protected DefaultPropertySet newInstance() {
    return new BodyProperties();
  }

  public
  void setRestrictions() {
    setRestrictions(DISPLAY_TYPE, DisplayType.class, REQUIRED);
    setRestrictions(BACKGROUND, ReportColor.class);
    // TABLE is the only key here marked INDEXED; the two sidebar keys share the SidebarProperties
    // class but are stored under separate keys.
    setRestrictions(TABLE, TableProperties.class, REQUIRED | INDEXED | AUTOCREATE);
    setRestrictions(CHART, ChartProperties.class, REQUIRED | AUTOCREATE);
    setRestrictions(GRID, GridProperties.class, REQUIRED | AUTOCREATE);
    setRestrictions(SIDEBAR_LEFT, SidebarProperties.class, REQUIRED | AUTOCREATE);
    setRestrictions(SIDEBAR_RIGHT, SidebarProperties.class, REQUIRED | AUTOCREATE);
  }
}
