/*
 * Stand-in for the console framework's customizer of an ISISTableView (the console itself is not
 * available); what an extension's view customizer receives for the console's object tables.
 */
package vrts.ob.gui.isis;

import vrts.ob.gui.views.table.ObTableViewCustomizer;

public class ISISTableViewCustomizer extends ObTableViewCustomizer {
    public ISISTableViewCustomizer(ISISTableView view) {
	super(view);
    }
}
