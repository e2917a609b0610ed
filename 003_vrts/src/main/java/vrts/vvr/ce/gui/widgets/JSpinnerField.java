package vrts.vvr.ce.gui.widgets;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.Format;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.vvr.ce.util.SpinModel;
import vrts.vvr.ce.util.SpinRenderer;

/**
 * A formatted value drawn by a SpinRenderer, with up/down arrows (JSpinner) that step the model's
 * active field. Clicking a field of the text makes it active; the arrow keys step and move
 * between fields. Subclasses push the model's value into spinField in refreshSpinView.
 */
public class JSpinnerField extends JPanel implements ChangeListener {
	protected SpinModel model;
	protected SpinRenderer renderer;
	protected Format formatter;
	protected SpinField spinField;
	protected JSpinner spinner;

	/**
	 * @param arrows
	 *            show the up/down arrow buttons beside the value
	 */
	public JSpinnerField(SpinModel model, SpinRenderer renderer,
			Format formatter, boolean arrows) {
		this.model = model;
		this.renderer = renderer;
		this.formatter = formatter;

		setLayout(new BorderLayout());
		spinField = new SpinField();
		add(spinField, BorderLayout.CENTER);

		spinner = new JSpinner(model);
		if (arrows)
			add(spinner, BorderLayout.EAST);
		spinField.addKeyListener(spinner);

		model.addChangeListener(this);
	}

	public SpinModel getModel() {
		return model;
	}

	public void stateChanged(ChangeEvent e) {
		refreshSpinView();
	}

	/**
	 * Reorders the model's fields to the order they appear in the formatted text.
	 */
	protected void updateFieldOrder() {
		if (spinField.getValue() == null)
			return;

		int[] fields = model.getFieldIDs();
		LocaleUtil.sortFieldOrder(formatter, spinField.getValue(), fields);
		model.setFieldIDs(fields);

		refreshSpinView();
	}

	protected void refreshSpinView() {
		spinField.repaint();
	}

	/**
	 * Shows one value through the renderer, the active field marked.
	 */
	protected class SpinField extends JComponent {
		private Object value;
		private CellRendererPane pane = new CellRendererPane();

		SpinField() {
			add(pane);
			setFocusable(true);
			addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
					requestFocus();
					if (value == null)
						return;
					Component c = getRendererComponent();
					model.setActiveField(LocaleUtil.findMouseInField(c
							.getFontMetrics(c.getFont()), e.getX(), formatter,
							value, model.getFieldIDs()));
				}
			});
		}

		public void setValue(Object value) {
			this.value = value;
			repaint();
		}

		public Object getValue() {
			return value;
		}

		private Component getRendererComponent() {
			return renderer.getSpinCellRendererComponent(JSpinnerField.this,
					value, true, formatter, model.getActiveField());
		}

		public Dimension getPreferredSize() {
			return ((Component) renderer).getPreferredSize();
		}

		protected void paintComponent(Graphics g) {
			if (value == null)
				return;
			pane.paintComponent(g, getRendererComponent(), this, 0, 0,
					getWidth(), getHeight(), true);
		}
	}
}
