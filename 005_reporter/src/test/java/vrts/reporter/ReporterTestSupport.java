package vrts.reporter;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import vrts.reporter.example.ReportWindow;

/**
 * Opens the example window on the event thread and finds components in it.
 */
public class ReporterTestSupport {

	static {
		// load MouseEvent before any window shows: its class set-up takes the toolkit's lock, and
		// done on the event thread while the toolkit thread delivers the first mouse event, the
		// two wait on each other
		new java.awt.event.MouseEvent(new JLabel(), 0, 0L, 0, 0, 0, 0, false);
	}

	public static ReportWindow openWindow() throws Exception {
		final ReportWindow[] window = new ReportWindow[1];
		onEdt(new Runnable() {
			public void run() {
				window[0] = new ReportWindow();
				window[0].setVisible(true);
			}
		});
		return window[0];
	}

	public static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** The components of the class under the container, depth first. */
	public static List find(Component c, Class type) {
		List found = new ArrayList();
		if (type.isInstance(c))
			found.add(c);
		if (c instanceof Container) {
			Component[] children = ((Container) c).getComponents();
			for (int i = 0; i < children.length; i++)
				found.addAll(find(children[i], type));
		}
		return found;
	}

	/** The texts of the labels and buttons under the container. */
	public static List texts(Component c) {
		List texts = new ArrayList();
		List labels = find(c, JLabel.class);
		for (int i = 0; i < labels.size(); i++)
			texts.add(((JLabel) labels.get(i)).getText());
		List buttons = find(c, AbstractButton.class);
		for (int i = 0; i < buttons.size(); i++)
			texts.add(((AbstractButton) buttons.get(i)).getText());
		return texts;
	}
}
