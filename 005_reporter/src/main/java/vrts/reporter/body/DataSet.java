package vrts.reporter.body;

import java.util.Calendar;
import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * An abstract representation of the data set we use to pass data to the head.
 * Any head that wants to display data this way must use a model that implements
 * this interface. The interface is basically a row and column based tuple array.
 * It also provides read and write access.
 *
 */
public interface DataSet
    extends TableModel {
  /////////////////////////
  // basic read/write operations
  /////////////////////////
  /** append a tuple to every x and y axis */
  public abstract void append(Vector values);

  /** set true if you batch the writes and read not often */
  public void setBatchUpdate(boolean bRunInBatch);
  /**
   * Reports the flag set by setBatchUpdate.
   */
  public boolean getBatchUpdate();
  public Calendar getBaseDate();
  /**
   * With DataCoordinates, series i is found in row i + 1.
   */
  public int getNumSeries();

  /////////////////////////
  // data setup
  /////////////////////////
  /** clear all y axis's */
  public abstract void clear();

  public abstract void setBaseDate(Calendar baseDate);


  /////////////////////////
  // data get/set
  //
  // alternative. use:
  //    public void setValueAt(Object,row,col), getValueAt(row,col), setColName(...)...
  /////////////////////////
  /** get the entire x axis */
  public abstract Vector getXSeries();
  /** get one entire y axis */
  public abstract Vector getYSeries(int seriesIndex);

  /**
   * These Vector forms parallel the series, column and row methods of BodyModel.
   */
  public abstract void setXSeries(Vector xSeries);
  public abstract void setYSeries(int seriesIndex, Vector seriesInfo);
  public abstract void addYSeries(Vector seriesInfo);
  public abstract void addColumn(Vector newCol);
  public abstract void addRow(Vector seriesInfo);

  /////////////////////////
  // setting to fix things
  /////////////////////////
  /** Allow named point on the y axis */
  public abstract Vector getPointLabels();
  /**
   * Sets the same labels that getPointLabels returns.
   */
  public abstract void setPointLabels(Vector newLabels);

  public abstract int getXOriginIndex();
  public abstract void setXOriginIndex(int xOriginIndex);
  /**
   * Shifts the X origin by n, while setXOriginIndex sets it directly.
   */
  public abstract void rollXOriginIndex(int n);

  /** how to represent a null value on the chart */
  public abstract double getHoleValue();
  /**
   * Pick a hole value that cannot occur in real data, or real points will be drawn as nulls.
   */
  public abstract void setHoleValue(double dblHoleValue);
}
