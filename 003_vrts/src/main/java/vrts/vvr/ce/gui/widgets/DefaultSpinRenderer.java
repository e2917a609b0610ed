/*
 * Shows a spinner as a read-only text field holding the formatted value, with the active field's
 * text selected as its highlight.
 */
package vrts.vvr.ce.gui.widgets;

import java.awt.Color;
import java.awt.Component;
import java.text.FieldPosition;
import java.text.Format;

import javax.swing.JTextField;

import vrts.vvr.ce.util.SpinRenderer;

public class DefaultSpinRenderer extends JTextField implements SpinRenderer {
	private static Color focusColor = new Color(0, 0, 128);

	public DefaultSpinRenderer() {
		setOpaque(true);
		setEditable(false);
	}

	public DefaultSpinRenderer(int columns) {
		super(columns);

		setOpaque(true);
		setEditable(false);
	}

	public Component getSpinCellRendererComponent(JSpinnerField spinner,
			Object value, boolean isActive, Format formatter, int fieldID) {
		String text = formatter.format(value);

		setText(text);

		FieldPosition pos = LocaleUtil
				.getFieldPosition(formatter, value, fieldID);

		// A field absent from the pattern yields an empty span, so the whole text is selected
		// instead.
		if (pos.getBeginIndex() == pos.getEndIndex()) {
			pos.setBeginIndex(0);
			pos.setEndIndex(text.length());
		}

		if (isActive)
			select(pos.getBeginIndex(), pos.getEndIndex());
		else
			select(0, 0);

		// One instance serves every call, so each call replaces the text and selection left by the
		// previous one.
		return this;
	}
}
