/*
 * Stand-in for the console framework's property-page interface (the console itself is not
 * available). A tab of the console's Properties dialog; onConfirm runs when the user confirms it.
 */
package vrts.ob.gui.widgets.property;

import javax.swing.JComponent;

public interface IPropertyPage {
    public JComponent getComponent();

    public String getTitle();

    public void onConfirm();
}
