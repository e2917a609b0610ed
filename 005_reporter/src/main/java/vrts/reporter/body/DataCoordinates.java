/*
 * Locates one cell in a DataSet by row and column, and translates between that cell position and
 * chart series terms.
 */
package vrts.reporter.body;

public class      DataCoordinates {
  //
  //  instance data members
  //
  // numbers
  protected int row;
  protected int column;

  protected DataSet dataSet;

  /**
   * Convenience construcotr
   */
  public 
  DataCoordinates(DataCoordinates that) {
    // Copies the row and column values but shares the same DataSet reference.
    this(that.getDataSet(), that.getRow(), that.getColumn());
  }

  public 
  DataCoordinates(DataSet set, int row, int column) {
    setRow(row);
    setColumn(column);
    setDataSet(set);
  }

  public int getColumn() {
    return column;
  }
  
  public DataSet getDataSet() {
    return dataSet;
  }

  public int getRow() {
    return row;
  }

  // based on model info
  public int getSeriesIndex() {
    // Series are offset by one row: row 3 gives series index 2, and seriesIndexToRow(2) returns 3.
    // Row 0 gives -1.
    return getRow() - 1;
  }

  // based on model info
  public int getSeriesPoint() {
    return getColumn();
  }

  public static int seriesIndexToRow(int index) {
    return index + 1;
  }

  public static int seriesPointToColumn(int point) {
    return point;
  }

  public void setColumn(int column) {
    this.column = column;
  }

  public void setDataSet(DataSet set) {
    dataSet = set;
  }

  public void setRow(int row) {
    this.row = row;
  }
}
