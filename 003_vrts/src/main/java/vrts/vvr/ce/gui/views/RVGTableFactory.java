/*
 * Factory that RVGTableView hands to its ObTableView superclass; its two hooks return an RVGTable
 * and an RVGTableModel.
 */
package vrts.vvr.ce.gui.views;

import vrts.ob.gui.views.table.ObTable;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.ob.gui.views.table.ObTableObjectFactory;

class RVGTableFactory
    extends ObTableObjectFactory
{
    protected ObTable getNewObTable(ObTableModel model)
    {
	return (ObTable) new RVGTable(model);
    }

    protected ObTableModel getNewObTableModel()
    {
	return new RVGTableModel();
    }
}
