package vrts.chainedexception;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Stand-in for the console framework's exception dialog: shows the
 * exception's report in an error message box over the given window.
 */
public class ExceptionDialog {

    public static void showDialog(Object exception) {
        showDialog(null, exception, null);
    }

    public static void showDialog(Object parent, ChainedException exception) {
        showDialog(parent, exception, null);
    }

    public static void showDialog(JDialog parent, ChainedException exception, String title) {
        showDialog((Object)parent, exception, title);
    }

    private static void showDialog(Object parent, Object exception, String title) {
        String text = (exception instanceof ChainedException)
            ? ((ChainedException)exception).getReport() : String.valueOf(exception);
        JOptionPane.showMessageDialog(parent instanceof Component ? (Component)parent : null,
                                      text, title == null ? "Error" : title,
                                      JOptionPane.ERROR_MESSAGE);
    }
}
