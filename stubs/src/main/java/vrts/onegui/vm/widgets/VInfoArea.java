/*
 * Stand-in for the widget toolkit's information area: a separator over a line of message text,
 * at the bottom of a dialog.
 */
package vrts.onegui.vm.widgets;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class VInfoArea extends JPanel {

    private VoSeparator separator = new VoSeparator();
    private JLabel message = new JLabel();

    public VInfoArea(String text) {
	super(new BorderLayout());
	message.setBorder(BorderFactory.createEmptyBorder(4, 5, 4, 5));
	add(separator, BorderLayout.NORTH);
	add(message, BorderLayout.CENTER);
	setInfoMessage(text);
    }

    public void setInfoMessage(String text) {
	// A blank keeps the line's height when there is no message.
	message.setText(text == null || text.length() == 0 ? " " : text);
    }

    public void clearMessage() {
	setInfoMessage("");
    }

    public void hideSeparator() {
	separator.setVisible(false);
    }
}
