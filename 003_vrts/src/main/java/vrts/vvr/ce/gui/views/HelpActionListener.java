/*
 * Opens the help document with topic identifier "600" whenever the action fires.
 */
package vrts.vvr.ce.gui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vrts.ob.gui.help.VRTSHelp;

class HelpActionListener implements ActionListener {
    public void actionPerformed(ActionEvent ae) {
        VRTSHelp.showDocument("600");
    }
}
