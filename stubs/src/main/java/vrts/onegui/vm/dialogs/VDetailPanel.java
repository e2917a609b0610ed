/*
 * Stand-in for the widget toolkit's detail panel: the optional part of a dialog that the
 * "Show Options >>" button opens (VDialog.setDetailPanel). built: whether the subclass has made
 * its components.
 */
package vrts.onegui.vm.dialogs;

import vrts.onegui.vm.widgets.VContentPanel;

public class VDetailPanel extends VContentPanel {

    protected boolean built = false;

    public VDetailPanel() {
	super();
    }
}
