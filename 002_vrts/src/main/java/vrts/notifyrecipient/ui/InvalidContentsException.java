package vrts.notifyrecipient.ui;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 *  A field of an editor holds a value that cannot be saved; the message says which.
 *
 */
class InvalidContentsException extends Exception
{
    private String _title;

    InvalidContentsException(String title, String message)
    {
        super(message);
        _title = title;
    }

    /**
     *  Tells the user what is wrong.
     */
    void showMessageDialog(Component parent)
    {
        JOptionPane.showMessageDialog(parent, getMessage(), _title, JOptionPane.WARNING_MESSAGE);
    }
}
