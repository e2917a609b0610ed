package vrts.skin;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import vrts.ob.gui.core.Environment;

/**
 * Get Support Now Action Listener
 *
 */
public class SupportNowAction extends AbstractAction {	
    
    public SupportNowAction() {
		super("Get Support...");
		// The icon file is resolved relative to this class's package, so it has to ship beside the
		// class.
		putValue(SMALL_ICON, new ImageIcon(getClass().getResource("supportnow.gif")));
    }
    
    /**
     * Action to be taken when support now menu is selected.
     */    
    public void actionPerformed (ActionEvent ae) {

		try {
                // Starts the external command without waiting for it; a launch error is reported to the user.
                Runtime.getRuntime().exec(new String("CallSupportNow")); 
        } catch (Exception e) {
                JOptionPane.showMessageDialog(Environment.getParentComponent(), "Unable to start support: " + e.getMessage(),
                        "Get Support", JOptionPane.ERROR_MESSAGE);
        }
    }
}
