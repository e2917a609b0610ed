package vrts.skin;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import vrts.ob.gui.core.Environment;

/**
 * About VERITAS Software Action Listener
 *
 */
public class EnableAction extends AbstractAction {	
    
    public EnableAction() {
		super("About VERITAS Software...");
		// The icon file is resolved relative to this class's package, so it has to ship beside the
		// class.
		putValue(SMALL_ICON, new ImageIcon(getClass().getResource("3strip_20.gif")));
    }
    
    /**
     * Action to be taken when the about menu is selected.
     */    
    public void actionPerformed (ActionEvent ae) {

		try {
                // Starts the external command without waiting for it; a launch error is reported to the user.
                Runtime.getRuntime().exec(new String("CallNavigator")); 
        } catch (Exception e) {
                JOptionPane.showMessageDialog(Environment.getParentComponent(), "Unable to start the about window: " + e.getMessage(),
                        "About", JOptionPane.ERROR_MESSAGE);
        }
    }
}
