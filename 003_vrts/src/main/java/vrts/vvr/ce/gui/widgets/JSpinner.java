/*
 * Supplies a spinner's up and down arrow buttons, stacked in a two-row grid, and turns clicks and
 * arrow keys into edits of a SpinModel. Up and down step the active field's value by its extent,
 * and left and right move the active field.
 */
package vrts.vvr.ce.gui.widgets;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

import vrts.vvr.ce.util.SpinModel;
import vrts.vvr.ce.util.SpinRangeModel;

public class JSpinner extends JPanel implements ActionListener, KeyListener,
		SwingConstants {
	protected Vector listeners = new Vector();
	protected BasicArrowButton north;
	protected BasicArrowButton south;

	SpinModel model;

	public JSpinner(SpinModel model) {
		this.model = model;

		setLayout(new GridLayout(2, 1));
		setPreferredSize(new Dimension(16, 16));

		north = new BasicArrowButton(NORTH);
		north.addActionListener(this);
		add(north);

		south = new BasicArrowButton(SOUTH);
		south.addActionListener(this);
		add(south);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == north)
			increment();

		if (e.getSource() == south)
			decrement();
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();

		if (key == KeyEvent.VK_UP)
			increment();

		if (key == KeyEvent.VK_DOWN)
			decrement();

		if (key == KeyEvent.VK_LEFT)
			model.setPrevField();

		if (key == KeyEvent.VK_RIGHT)
			model.setNextField();
	}

	/**
	 * Reads the range through getRange, steps it and stores it back through setRange, which lets
	 * date and time models copy the value into their Calendar. Example: month 11, maximum 11 and
	 * extent 1 give 12, which wraps to the minimum or stays at 11.
	 */
	protected void increment() {

		int field = model.getActiveField();
		SpinRangeModel r = model.getRange(field);

		r.setValueIsAdjusting(true);

		double value = r.getValue() + r.getExtent();

		if (value > r.getMaximum())
			value = (r.getWrap() ? r.getMinimum() : r.getMaximum());

		r.setValue(value);
		model.setRange(field, r);

		r.setValueIsAdjusting(false);
	}

	/**
	 * Mirrors increment: a step below the minimum jumps to the maximum when wrapping, or else
	 * stays at the minimum.
	 */
	public void decrement() {
		int field = model.getActiveField();
		SpinRangeModel r = model.getRange(field);

		r.setValueIsAdjusting(true);

		double value = r.getValue() - r.getExtent();

		if (value < r.getMinimum())
			value = (r.getWrap() ? r.getMaximum() : r.getMinimum());

		r.setValue(value);
		model.setRange(field, r);

		r.setValueIsAdjusting(false);
	}
}
