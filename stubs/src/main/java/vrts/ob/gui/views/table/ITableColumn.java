/*
 * Stand-in for the console framework's table-column interface (the console itself is not available).
 * A column of an ObTableView as the view customizers hand it around.
 */
package vrts.ob.gui.views.table;

public interface ITableColumn {
}
