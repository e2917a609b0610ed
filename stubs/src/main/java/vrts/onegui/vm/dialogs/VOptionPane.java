/*
 * Stand-in for the widget toolkit's message and question dialogs, built on JOptionPane: errors,
 * warnings and information, and Yes / Yes To All / No / Cancel questions that answer the
 * *_ANSWER codes.
 *
 * Stand-in only: setAnswerer(Answerer) installs a hook that is asked instead of showing any dialog
 * (for tests and other runs without a person). With a hook set, every dialog of this class calls
 * answer(kind, title, message) with kind one of "confirmation", "error", "warning" or "info";
 * a confirmation returns what the hook returns, the others ignore it. setAnswerer(null) shows
 * dialogs again.
 */
package vrts.onegui.vm.dialogs;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import vrts.common.util.VListResourceBundle;
import vrts.onegui.vm.util.VoConstants;

public class VOptionPane {

    public static final int YES_ANSWER = 0;
    public static final int NO_ANSWER = 1;
    public static final int CANCEL_ANSWER = 2;
    public static final int YESTOALL_ANSWER = 3;

    /** Stand-in only: answers in place of a person. */
    public interface Answerer {
	public int answer(String kind, String title, String message);
    }

    private static Answerer answerer = null;

    private VOptionPane() {
    }

    /** Stand-in only: installs the hook asked instead of showing dialogs; null removes it. */
    public static void setAnswerer(Answerer a) {
	answerer = a;
    }

    /**
     * Asks a question with Yes and No buttons, Yes To All after Yes when yesToAll is true, and
     * Cancel last when cancel is true. Closing the dialog answers Cancel when Cancel is offered,
     * else No.
     */
    public static int showConfirmationDialog(Object parent, Object title, Object message,
	    boolean cancel, boolean yesToAll) {
	if (answerer != null)
	    return answerer.answer("confirmation", text(title), text(message));
	VListResourceBundle res = VoConstants.guiLocalizedResource;
	int n = 2 + (cancel ? 1 : 0) + (yesToAll ? 1 : 0);
	String[] labels = new String[n];
	int[] answers = new int[n];
	int i = 0;
	labels[i] = res.getText("YES_BUTTON");
	answers[i++] = YES_ANSWER;
	if (yesToAll) {
	    labels[i] = res.getText("YESTOALL_BUTTON");
	    answers[i++] = YESTOALL_ANSWER;
	}
	labels[i] = res.getText("NO_BUTTON");
	answers[i++] = NO_ANSWER;
	if (cancel) {
	    labels[i] = res.getText("CANCEL_BUTTON");
	    answers[i++] = CANCEL_ANSWER;
	}
	int choice = JOptionPane.showOptionDialog(component(parent), text(message), text(title),
	    JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, labels, labels[0]);
	if (choice < 0)
	    return cancel ? CANCEL_ANSWER : NO_ANSWER;
	return answers[choice];
    }

    public static void showErrorDialog(Object parent, Object message) {
	showErrorDialog(parent, VoConstants.guiLocalizedResource.getText("ERROR"), message, true);
    }

    public static void showErrorDialog(Object parent, Object title, Object message, boolean modal) {
	show("error", parent, title, message, modal, JOptionPane.ERROR_MESSAGE);
    }

    /** The message comes before the title here. */
    public static void showWarningDialog(Object parent, String message, Object title) {
	showWarningDialog(parent, title, message, true);
    }

    public static void showWarningDialog(Object parent, Object title, Object message, boolean modal) {
	show("warning", parent, title, message, modal, JOptionPane.WARNING_MESSAGE);
    }

    public static void showInfoDialog(Object parent, Object title, Object message, boolean modal) {
	show("info", parent, title, message, modal, JOptionPane.INFORMATION_MESSAGE);
    }

    /** A modal dialog returns once closed; a modeless one is shown and returns at once. */
    private static void show(String kind, Object parent, Object title, Object message,
	    boolean modal, int type) {
	if (answerer != null) {
	    answerer.answer(kind, text(title), text(message));
	    return;
	}
	JOptionPane pane = new JOptionPane(text(message), type);
	JDialog dialog = pane.createDialog(component(parent), text(title));
	dialog.setModal(modal);
	if (!modal)
	    dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	dialog.setVisible(true);
	if (modal)
	    dialog.dispose();
    }

    private static Component component(Object parent) {
	return parent instanceof Component ? (Component) parent : null;
    }

    private static String text(Object o) {
	return o == null ? "" : o.toString();
    }
}
