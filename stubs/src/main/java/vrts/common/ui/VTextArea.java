/*
 * Stand-in for the console toolkit's VTextArea: a plain JTextArea.
 */
package vrts.common.ui;

import javax.swing.JTextArea;

public class VTextArea extends JTextArea {

    public VTextArea(int rows, int columns) {
	super(rows, columns);
    }

    public VTextArea(String text, int rows, int columns) {
	super(text, rows, columns);
    }
}
