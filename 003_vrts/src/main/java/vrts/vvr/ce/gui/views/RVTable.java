/*
 * ObTable subclass that RVTableFactory creates; it only passes its model up.
 */
package vrts.vvr.ce.gui.views;

import vrts.ob.gui.views.table.ObTable;
import vrts.ob.gui.views.table.ObTableModel;

class RVTable
    extends ObTable
{
    public RVTable(ObTableModel model)
    {
	super(model);
    }
}
