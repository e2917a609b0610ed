package vrts.winext.ce.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import vrts.ob.ci.dom.IData;
import vrts.util.Bug;

/**
 * This class implements the support now action
 */
public class SupportNowAction extends AbstractAction {
    private IData object;
    /**
     * Constructor for the support now action.
     */
    public SupportNowAction(IData object, ImageIcon icon) {
        super("Get Support...");
        this.object = object;
    }

    /**
     * Constructor for the support now action.
     */
    public SupportNowAction(IData object) {
        super("Get Support...");
        this.object = object;
    }

    /**
     * Implementation of support now action function.
     */
    public void actionPerformed(ActionEvent e) {
        try {
            // Starts CallSupportNow as a separate process and returns without waiting for it.
            Runtime.getRuntime().exec(new String("CallSupportNow"));
        } catch(Exception ex) {
            // A launch failure is only logged, so the user sees no error.
            Bug.log(this, "Failed to launch SupportNOw");
            Bug.log(ex);
        } 
    }
}
