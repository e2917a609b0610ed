/*
 * Supplies the Component that draws one field's value for a JSpinnerField, given focus and a
 * Format.
 */
package vrts.vvr.ce.util;

import java.awt.Component;
import java.text.Format;

import vrts.vvr.ce.gui.widgets.JSpinnerField;

public interface SpinRenderer {
	public Component
			getSpinCellRendererComponent(
					JSpinnerField spinner,
					Object value, boolean hasFocus,
					Format format, int field);
}
