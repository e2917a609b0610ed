/*
 * Stand-in for the console framework's multi-select view: handed to the extensions'
 * getViewCustomizerHandler when several objects are selected. It has no component; the
 * console asks the customizer it gets back for the menus and tool bar of the selection.
 */
package vrts.ob.gui.core;

import java.awt.Image;

import javax.swing.JComponent;

public class MultiSelectView implements IView {

    public String getID() {
	return "MultiSelectView";
    }

    public String getTitle() {
	return "";
    }

    public Image getIcon() {
	return null;
    }

    public JComponent getViewComponent() {
	return null;
    }
}
