/*
 * Stand-in for the widget toolkit's separator line.
 */
package vrts.onegui.vm.widgets;

import javax.swing.JSeparator;

public class VoSeparator extends JSeparator {

    public VoSeparator() {
	super();
    }
}
