/*
 * Stand-in for the widget toolkit's component helpers: resetting grid-bag constraints and finding
 * the frame, root pane or VDialog a component sits in.
 */
package vrts.onegui.vm.util;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

import vrts.common.ui.VPanel;
import vrts.onegui.vm.dialogs.VDialog;

public class VGuiUtil {

    private VGuiUtil() {
    }

    /** Puts every field back to the value of a new GridBagConstraints. */
    public static void clearGridBagConstraints(GridBagConstraints gbc) {
	gbc.gridx = GridBagConstraints.RELATIVE;
	gbc.gridy = GridBagConstraints.RELATIVE;
	gbc.gridwidth = 1;
	gbc.gridheight = 1;
	gbc.weightx = 0.0;
	gbc.weighty = 0.0;
	gbc.anchor = GridBagConstraints.CENTER;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = new Insets(0, 0, 0, 0);
	gbc.ipadx = 0;
	gbc.ipady = 0;
    }

    /** The JFrame the panel sits in, or null. */
    public static JFrame getJFrameParent(JPanel panel) {
	return getJFrameParent(panel, false);
    }

    /**
     * The JFrame the component sits in, or null. With throughOwners, a component inside a dialog
     * answers the frame that owns the dialog.
     */
    public static JFrame getJFrameParent(Object component, boolean throughOwners) {
	if (!(component instanceof Component))
	    return null;
	Component c = (Component) component;
	while (c != null) {
	    if (c instanceof JFrame)
		return (JFrame) c;
	    if (c instanceof Window)
		c = throughOwners ? ((Window) c).getOwner() : null;
	    else
		c = c.getParent();
	}
	return null;
    }

    public static JRootPane getRootPaneParent(VPanel panel) {
	return SwingUtilities.getRootPane(panel);
    }

    /** The VDialog the panel sits in, or null. */
    public static VDialog getVDialogParent(VPanel panel) {
	return (VDialog) SwingUtilities.getAncestorOfClass(VDialog.class, panel);
    }
}
