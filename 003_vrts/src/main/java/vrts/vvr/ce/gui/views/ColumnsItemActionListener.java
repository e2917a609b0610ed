/*
 * Opens the Columns dialog over the parent frame each time the action fires.
 */
package vrts.vvr.ce.gui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
    * Listen for the user's request to open the Columns dialog
    */
class ColumnsItemActionListener implements ActionListener { 
        private JFrame m_parentFrame;
        private ColumnsDialog m_dialog;
        public ColumnsItemActionListener(JFrame frame) {
            m_parentFrame = frame;
        }

        public void actionPerformed(ActionEvent ae) {
            
            // A fresh dialog is created on every action, and the field then points at the newest
            // one.
            m_dialog = new ColumnsDialog(m_parentFrame);
            m_dialog.setLocationRelativeTo(m_parentFrame);

            m_dialog.show();
        }
}
