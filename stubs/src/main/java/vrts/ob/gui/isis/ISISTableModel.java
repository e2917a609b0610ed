/*
 * Stand-in for the console framework's object table model (the console itself is not available).
 */
package vrts.ob.gui.isis;

import vrts.ob.gui.views.table.ObTableModel;

public class ISISTableModel extends ObTableModel {
    public ISISTableModel() {
	super();
    }
}
