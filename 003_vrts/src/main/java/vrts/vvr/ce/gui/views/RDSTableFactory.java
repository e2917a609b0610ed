/*
 * Factory that RDSTableView hands to its ObTableView superclass; its two hooks return an RDSTable
 * and an RDSTableModel.
 */
package vrts.vvr.ce.gui.views;

import vrts.ob.gui.views.table.ObTable;
import vrts.ob.gui.views.table.ObTableModel;
import vrts.ob.gui.views.table.ObTableObjectFactory;

class RDSTableFactory
    extends ObTableObjectFactory
{
    protected ObTable getNewObTable(ObTableModel model)
    {
	return (ObTable) new RDSTable(model);
    }

    protected ObTableModel getNewObTableModel()
    {
	return new RDSTableModel();
    }
}
