/*
 * Stand-in for the widget toolkit's event of a two-list panel: the right-hand list became empty
 * or not empty.
 */
package vrts.onegui.vm.event;

import java.util.EventObject;

import javax.swing.JPanel;

public class Tree2ListEvent extends EventObject {

    public static final int LIST_EMPTY = 0;
    public static final int LIST_NOT_EMPTY = 1;

    private int type;

    public Tree2ListEvent(JPanel source, int type) {
	super(source);
	this.type = type;
    }

    public int getType() {
	return type;
    }
}
