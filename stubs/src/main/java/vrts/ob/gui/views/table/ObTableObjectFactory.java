/*
 * Stand-in for the console framework's table factory (the console itself is not available).
 * An ObTableView asks its factory for its model and its table; project views supply their own.
 */
package vrts.ob.gui.views.table;

public class ObTableObjectFactory {
    protected ObTable getNewObTable(ObTableModel model) {
	return new ObTable(model);
    }

    protected ObTableModel getNewObTableModel() {
	return new ObTableModel();
    }
}
