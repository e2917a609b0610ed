/*
 * Stand-in for the console framework's view interface: a tab in the console's view area.
 */
package vrts.ob.gui.core;

import java.awt.Image;

import javax.swing.JComponent;

public interface IView {

    public String getID();

    public String getTitle();

    public Image getIcon();

    public JComponent getViewComponent();
}
