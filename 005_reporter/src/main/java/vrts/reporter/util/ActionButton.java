/*
 * Compact button, with no margin or focus painting, that shows an Action's small icon, tooltip and
 * enabled state and fires the action when clicked; a property listener on the action reapplies
 * these on any change.
 */
package vrts.reporter.util;

import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class ActionButton extends JButton
{

    private Action action;

    public ActionButton(Action action)
    {
        setFocusPainted(false);
        setRequestFocusEnabled(false);
        setMargin(new Insets(0, 0, 0, 0));
        setAlignmentY(0.5F);
        addActionListener(action);
        setAction(action);
        action.addPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent event)
            {
                setAction((Action)event.getSource());
            }

        });
    }

    public Action getAction()
    {
        return action;
    }

    /**
     * Overrides JButton.setAction and copies only these three properties, adding no action
     * listener, which is why the constructor adds one.
     */
    public void setAction(Action action)
    {
        this.action = action;
        setIcon((Icon)this.action.getValue("SmallIcon"));
        setToolTipText((String)this.action.getValue("ShortDescription"));
        setEnabled(this.action.isEnabled());
    }
}
