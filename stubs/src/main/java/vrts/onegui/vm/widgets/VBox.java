/*
 * Stand-in for the widget toolkit's box: a component framed by an etched border, with a title
 * when one is given and space inside the frame.
 */
package vrts.onegui.vm.widgets;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class VBox extends JPanel {

    private static final Insets DEFAULT_INSETS = new Insets(5, 5, 5, 5);

    public VBox(JComponent content) {
	this(content, null, DEFAULT_INSETS);
    }

    public VBox(JComponent content, String title) {
	this(content, title, DEFAULT_INSETS);
    }

    public VBox(JComponent content, String title, Insets insets) {
	super(new BorderLayout());
	Border frame = title == null
	    ? BorderFactory.createEtchedBorder()
	    : BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), title);
	if (insets == null)
	    insets = DEFAULT_INSETS;
	setBorder(BorderFactory.createCompoundBorder(frame,
	    BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right)));
	add(content, BorderLayout.CENTER);
    }
}
