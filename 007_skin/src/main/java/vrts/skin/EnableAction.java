package vrts.skin;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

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
                // Starts the external command without waiting for it; any launch error is ignored.
                Runtime.getRuntime().exec(new String("CallNavigator")); 
        } catch (Exception e) {}
    }
}
