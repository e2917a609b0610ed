/*
 * Stand-in for the widget toolkit's button group.
 */
package vrts.onegui.vm.widgets;

import javax.swing.ButtonGroup;

public class VButtonGroup extends ButtonGroup {

    public VButtonGroup() {
	super();
    }
}
