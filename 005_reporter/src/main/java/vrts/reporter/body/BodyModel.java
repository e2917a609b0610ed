/*
 * Declares the data model behind a report body. It holds an ordered collection of DataSets with a
 * current-set index, the BodyProperties that steer rendering, and a base date. It takes series,
 * row and column additions in both Vector and array forms. It also manages model listeners and
 * offers views of the data as chartable, grid and tabular models.
 */
package vrts.reporter.body;

import java.util.Calendar;
import java.util.Vector;

import vrts.reporter.body.chart.ChartableModel;
import vrts.reporter.body.grid.GridModel;
import vrts.reporter.body.table.TabularModel;
import vrts.reporter.event.BodyModelListener;

/**
 * 
 *
 * @stereotype-property Chart
 * @stereotype-property GridChart
 */
public interface BodyModel {

  public abstract void addDataSet(DataSet set);
  public abstract void addDataSet();
  public abstract int getDataSetIndex();
  public abstract int getNumDataSets();
  public abstract void setDataSet(int number, DataSet data);
  public abstract void setDataSetIndex(int dataSetNumber);
  public abstract DataSet getDataSet(int index);

  // rendering hints
  public abstract vrts.reporter.body.BodyProperties getProperties();
  public abstract void setProperties(BodyProperties props);

  // attributes

  public abstract void setBaseDate(Calendar date);
  public abstract Calendar getBaseDate();

  // points

  public abstract void setXSeries(Vector series);
  /**
   * The Vector setters and adders here are repeated below with Object[] parameters and the same
   * series index arguments.
   */
  public abstract void setYSeries(int index, Vector series);
  public abstract void addYSeries(Vector series);
  public abstract void addColumn(Vector column);
  public abstract void addRow(Vector row);

  // array versions
  public abstract void setXSeries(Object[] series);
  public abstract void setYSeries(int index, Object[] series);
  public abstract void addYSeries(Object[] series);
  public abstract void addColumn(Object[] column);
  public abstract void addRow(Object[] row);

  // model-level methods
  public abstract void addBodyModelListener(BodyModelListener listener);
  public abstract void removeBodyModelListner(BodyModelListener listener);

  public abstract void clear();


  public void setBatchUpdate(boolean bRunInBatch);


  public Vector getPointLabels();
  public void setPointLabels(Vector labels);
  public ChartableModel getChartableModel();
  /**
   * Grid and tabular views are requested by an int index, while the chartable view takes none.
   */
  public GridModel getGridModel(int i);
  public void setHoleValue(double dbl);
  public TabularModel getTablularModel(int i);

}
