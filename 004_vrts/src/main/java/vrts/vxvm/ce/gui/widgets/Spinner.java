package vrts.vxvm.ce.gui.widgets;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * An up and a down arrow button, stacked, that sit beside a number field. The owner listens to
 * the two buttons and changes its own value.
 */
public class Spinner extends JPanel {

	private JButton increment = new BasicArrowButton(SwingConstants.NORTH);
	private JButton decrement = new BasicArrowButton(SwingConstants.SOUTH);

	public Spinner() {
		super(new GridLayout(2, 1));
		add(increment);
		add(decrement);
		setPreferredSize(new Dimension(16, 22));
	}

	public JButton getIncrementButton() {
		return increment;
	}

	public JButton getDecrementButton() {
		return decrement;
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		increment.setEnabled(enabled);
		decrement.setEnabled(enabled);
	}
}
