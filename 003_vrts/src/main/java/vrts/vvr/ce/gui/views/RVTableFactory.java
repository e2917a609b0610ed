/*
 * Factory whose two ObTableObjectFactory hooks create an RVTable and an RVTableModel, which ties
 * the table to RVTableModel's cell lookup.
 */
package vrts.vvr.ce.gui.views;

import vrts.ob.gui.views.table.ObTable;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.ob.gui.views.table.ObTableObjectFactory;

class RVTableFactory
    extends ObTableObjectFactory
{
    protected ObTable getNewObTable(ObTableModel model)
    {
	return (ObTable) new RVTable(model);
    }

    protected ObTableModel getNewObTableModel()
    {
	return new RVTableModel();
    }
}
