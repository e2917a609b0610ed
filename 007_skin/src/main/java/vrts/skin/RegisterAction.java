package vrts.skin;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import vrts.ob.gui.core.Environment;

/**
 * Register Online Action Listener
 *
 */
public class RegisterAction extends AbstractAction {	
    
    public RegisterAction() {
		super("Register Online...");
		// The icon file is resolved relative to this class's package, so it has to ship beside the
		// class.
		putValue(SMALL_ICON, new ImageIcon(getClass().getResource("onlinereg16.gif")));
    }
    
    /**
     * Action to be taken when register online menu is selected.
     */    
    public void actionPerformed (ActionEvent ae) {

		try {
                // Starts the external command without waiting for it; a launch error is reported to the user.
                Runtime.getRuntime().exec(new String("OLRSkin")); 
        } catch (Exception e) {
                JOptionPane.showMessageDialog(Environment.getParentComponent(), "Unable to start online registration: " + e.getMessage(),
                        "Register Online", JOptionPane.ERROR_MESSAGE);
        }
    }
}
