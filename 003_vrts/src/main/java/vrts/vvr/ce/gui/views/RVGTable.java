/*
 * ObTable subclass that RVGTableFactory creates; it only passes its model up.
 */
package vrts.vvr.ce.gui.views;

import vrts.ob.gui.views.table.ObTable;
import vrts.ob.gui.views.table.ObTableModel;

class RVGTable
    extends ObTable
{
    public RVGTable(ObTableModel model)
    {
	super(model);
    }
}
