/*
 * ObTable subclass that RDSTableFactory creates; it only passes its model up.
 */
package vrts.vvr.ce.gui.views;

import vrts.ob.gui.views.table.ObTable;
import vrts.ob.gui.views.table.ObTableModel;

class RDSTable
    extends ObTable
{
    public RDSTable(ObTableModel model)
    {
	super(model);
    }
}
