/*
 * Stand-in for the widget toolkit's content panel: the body of a dialog, laid out with a
 * GridBagLayout. The panel keeps current constraints: setConstraints and the set*Constraints
 * methods change them, and add(component) with no constraints of its own places the component
 * with them (while the panel still has its own layout). The place* methods build a caption label
 * and its field in one row and return the field. warningPrompt and showWarning ask through
 * VOptionPane.
 */
package vrts.onegui.vm.widgets;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

import vrts.common.ui.VLabel;
import vrts.onegui.vm.dialogs.VDialog;
import vrts.onegui.vm.dialogs.VOptionPane;
import vrts.onegui.vm.util.VGuiGlobals;
import vrts.onegui.vm.util.VGuiUtil;

public class VContentPanel extends JPanel {

    private GridBagLayout gridBag = new GridBagLayout();
    private GridBagConstraints current = new GridBagConstraints();
    /** The first row below every component placed so far. */
    private int nextRow = 0;

    public VContentPanel() {
	super();
	setLayout(gridBag);
	clearConstraints();
    }

    /**
     * A component added without constraints takes the current ones while the panel keeps its own
     * GridBagLayout.
     */
    protected void addImpl(Component comp, Object constraints, int index) {
	if (constraints == null && getLayout() == gridBag)
	    constraints = copy(current);
	if (constraints instanceof GridBagConstraints) {
	    GridBagConstraints c = (GridBagConstraints) constraints;
	    if (c.gridy >= 0)
		nextRow = Math.max(nextRow, c.gridy + Math.max(1, c.gridheight));
	    else
		nextRow++;
	}
	super.addImpl(comp, constraints, index);
    }

    /** Back to the starting constraints: next free cell, size 1x1, no weight, west, no fill. */
    public void clearConstraints() {
	VGuiUtil.clearGridBagConstraints(current);
	current.anchor = GridBagConstraints.WEST;
    }

    public void setConstraints(int gridx, int gridy, int gridwidth, int gridheight,
	    double weightx, double weighty, int anchor, int fill, Insets insets,
	    int ipadx, int ipady) {
	current.gridx = gridx;
	current.gridy = gridy;
	current.gridwidth = gridwidth;
	current.gridheight = gridheight;
	current.weightx = weightx;
	current.weighty = weighty;
	current.anchor = anchor;
	current.fill = fill;
	current.insets = insets == null ? new Insets(0, 0, 0, 0) : (Insets) insets.clone();
	current.ipadx = ipadx;
	current.ipady = ipady;
    }

    public void setAnchorConstraints(int anchor) {
	current.anchor = anchor;
    }

    public void setFillConstraints(int fill) {
	current.fill = fill;
    }

    public void setGridConstraints(int gridx, int gridy) {
	current.gridx = gridx;
	current.gridy = gridy;
    }

    public void setSizeConstraints(int gridwidth, int gridheight) {
	current.gridwidth = gridwidth;
	current.gridheight = gridheight;
    }

    public void setWeightConstraints(double weightx, double weighty) {
	current.weightx = weightx;
	current.weighty = weighty;
    }

    public void setInsetConstraints(Insets insets) {
	current.insets = insets == null ? new Insets(0, 0, 0, 0) : (Insets) insets.clone();
    }

    public void setGridy(int gridy) {
	current.gridy = gridy;
    }

    public void setGridwidth(int gridwidth) {
	current.gridwidth = gridwidth;
    }

    /** Adds the component with the given constraints. */
    public void placeComponent(Object comp, GridBagConstraints gbc) {
	add((Component) comp, copy(gbc));
    }

    /**
     * Adds the component in the cell (x, y) spanning width x height cells, anchored west; a
     * separator fills its cells across.
     */
    public void placeComponent(Object comp, int x, int y, int width, int height) {
	GridBagConstraints c = cell(x, y, VGuiGlobals.emptyInsets);
	c.gridwidth = width;
	c.gridheight = height;
	if (comp instanceof JSeparator) {
	    c.fill = GridBagConstraints.HORIZONTAL;
	    c.weightx = 1.0;
	}
	add((Component) comp, c);
    }

    /** The caption in (x, y) and the given field beside it. */
    public void placeCaption(VLabel caption, VoTextField field, int x, int y) {
	placePair(caption, field, x, y, 1, 1, VGuiGlobals.emptyInsets);
    }

    /**
     * The caption in (x, y) and a new text field beside it: width cells wide, stretched across
     * when weight is above 0, columns characters long, holding text (when not null). Returns the
     * field.
     */
    public VoTextField placeCaption(VLabel caption, int x, int y, int width, int weight,
	    int columns, Object text, Object insets) {
	VoTextField field = new VoTextField(columns);
	if (text != null)
	    field.setText(text.toString());
	placePair(caption, field, x, y, width, weight, (Insets) insets);
	return field;
    }

    /** As placeCaption, with a VIntegerTextField. */
    public VIntegerTextField placeIntegerCaption(VLabel caption, int x, int y, int width,
	    int weight, int columns, Object value, Insets insets) {
	VIntegerTextField field = new VIntegerTextField(value, columns);
	placePair(caption, field, x, y, width, weight, insets);
	return field;
    }

    /** The caption in (x, y) and the combo box beside it; returns the combo box. */
    public VoComboBox placeComboBoxCaption(VLabel caption, VoComboBox combo, int x, int y,
	    Insets insets) {
	placePair(caption, combo, x, y, 1, 0, insets);
	return combo;
    }

    /** As the seven-argument form, with no insets. */
    public void placeComponentCaption(VLabel caption, VLabel comp, int x, int y, int width,
	    int weight) {
	placePair(caption, comp, x, y, width, weight, VGuiGlobals.emptyInsets);
    }

    /**
     * The caption (a label, or text made into a label) in (x, y) and the component beside it,
     * width cells wide and stretched across when weight is above 0.
     */
    public void placeComponentCaption(Object caption, Object comp, int x, int y, int width,
	    int weight, Insets insets) {
	JLabel label = caption instanceof JLabel ? (JLabel) caption
	    : new VLabel(caption == null ? "" : caption.toString());
	placePair(label, (Component) comp, x, y, width, weight, insets);
    }

    /** A separator across the whole panel, in the row below everything placed so far. */
    public void placeSeparator() {
	placeSeparator(5, 5);
    }

    /** As placeSeparator(), with top and bottom space. */
    public void placeSeparator(int top, int bottom) {
	GridBagConstraints c = cell(0, nextRow, new Insets(top, 0, bottom, 0));
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.fill = GridBagConstraints.HORIZONTAL;
	c.weightx = 1.0;
	add(new VoSeparator(), c);
    }

    /**
     * Asks a Yes/No question in front of the dialog holding this panel; true for Yes. The third
     * argument is not used.
     */
    public boolean warningPrompt(Object title, String message, boolean unused) {
	return VOptionPane.showConfirmationDialog(owner(), title, message, false, false)
	    == VOptionPane.YES_ANSWER;
    }

    /** Shows a warning in front of the dialog holding this panel. */
    public void showWarning(Object title, Object message) {
	VOptionPane.showWarningDialog(owner(), title, message, true);
    }

    /**
     * Tells the dialog holding this panel that its data changed: when the toolkit preference
     * "disableActionOnApply" is on, the dialog's OK and Apply are enabled again.
     */
    public void setChangedNotify() {
	if (!Boolean.TRUE.equals(VGuiGlobals.vup.get("disableActionOnApply")))
	    return;
	VDialog vd = (VDialog) SwingUtilities.getAncestorOfClass(VDialog.class, this);
	if (vd != null)
	    vd.enableDoAction(true);
    }

    /** Releases what the panel holds; subclasses add their own. */
    public void cleanup() {
    }

    private void placePair(JLabel caption, Component field, int x, int y, int width,
	    int weight, Insets insets) {
	if (insets == null)
	    insets = VGuiGlobals.emptyInsets;
	add(caption, cell(x, y, insets));
	GridBagConstraints c = cell(x + 1, y, new Insets(insets.top, insets.left + 5,
	    insets.bottom, insets.right));
	c.gridwidth = width;
	if (weight > 0) {
	    c.weightx = weight;
	    c.fill = GridBagConstraints.HORIZONTAL;
	}
	add(field, c);
	if (caption.getLabelFor() == null && field instanceof JComponent)
	    caption.setLabelFor(field);
    }

    private GridBagConstraints cell(int x, int y, Insets insets) {
	GridBagConstraints c = new GridBagConstraints();
	c.gridx = x;
	c.gridy = y;
	c.anchor = GridBagConstraints.WEST;
	c.insets = (Insets) insets.clone();
	return c;
    }

    private Component owner() {
	Component w = SwingUtilities.getWindowAncestor(this);
	return w != null ? w : this;
    }

    private static GridBagConstraints copy(GridBagConstraints c) {
	GridBagConstraints n = (GridBagConstraints) c.clone();
	if (c.insets != null)
	    n.insets = (Insets) c.insets.clone();
	return n;
    }
}
