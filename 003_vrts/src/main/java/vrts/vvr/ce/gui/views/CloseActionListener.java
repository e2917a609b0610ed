package vrts.vvr.ce.gui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
    * Listen for the user's request to close the mainFrame
    */
class CloseActionListener implements ActionListener { 
        MainFrame m_parentFrame;
        public CloseActionListener(MainFrame frame) {
            m_parentFrame = frame;
        }

        /**
         * Disposes the frame given at construction.
         */
        public void actionPerformed(ActionEvent ae) {
            m_parentFrame.dispose();
        }
}
