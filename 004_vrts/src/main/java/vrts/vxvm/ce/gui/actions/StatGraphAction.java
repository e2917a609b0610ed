/*
 * Fetches historical read and write counts for one object with a synchronous statistics request.
 * It then opens a non-modal dialog whose GraphPanel plots both series. A request error is logged
 * and no dialog opens.
 */
package vrts.vxvm.ce.gui.actions;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JPanel;

import vrts.ob.ci.dom.IData;
import vrts.ob.ci.utils.XError;
import vrts.ob.gui.core.Environment;
import vrts.util.Bug;
import vrts.vxvm.ce.VxVmCommon;
import vrts.vxvm.util.objects2.VmObject;
import vrts.vxvm.util.objects2.VmObjectFactory;
import vrts.vxvm.util.objects2.VmStat;
import vrts.vxvm.util.objects2.VmStatReqHistData;

/**
 * Shows the historical statistics the server has collected for one object as a graph of its
 * read and write operations per sample.
 */
public class StatGraphAction extends AbstractAction {

	/** How many samples, from the first one kept, are asked for. */
	private static final int SAMPLES = 100;

	private IData object;

	public StatGraphAction(IData obj) {
		super(VxVmCommon.resource.getText("STAT_GRAPH_HIST_ID"));
		object = obj;
	}

	public void actionPerformed(ActionEvent ae) {
		Vector reads = null;
		Vector writes = null;
		try {
			VmStat stat = VmObjectFactory.getStatObject(object);
			VmStatReqHistData op = new VmStatReqHistData(stat);
			op.setObjectID(new VmObject(object));
			// The request starts at index 0 and asks for SAMPLES entries.
			op.setIndex(0);
			op.setCount(SAMPLES);
			op.setType(0);
			// Synchronous, so the result vectors are present when doOperation returns.
			op.setAsynchronous(false);
			op.doOperation();
			// Either vector may come back null. GraphPanel swaps a null for an empty vector, which
			// draws no line.
			reads = op.getParameterVector("read_ops");
			writes = op.getParameterVector("write_ops");
		} catch (XError e) {
			Bug.log(this, e);
			return;
		}

		// The last argument makes the dialog non-modal, and its title comes from the object's
		// IData.
		JDialog dialog = new JDialog(Environment.getParentFrame(),
			VxVmCommon.getLocalizedDialogTitle("STAT_GRAPH_HIST_ID", object), false);
		dialog.getContentPane().add(new GraphPanel(reads, writes), BorderLayout.CENTER);
		dialog.pack();
		dialog.setLocationRelativeTo(Environment.getParentFrame());
		dialog.setVisible(true);
	}

	/**
	 * Draws each series as a line over the samples, scaled to the largest value of both: reads in
	 * blue, writes in red.
	 */
	static class GraphPanel extends JPanel {
		Vector reads, writes;

		GraphPanel(Vector reads, Vector writes) {
			this.reads = reads == null ? new Vector() : reads;
			this.writes = writes == null ? new Vector() : writes;
			setBackground(Color.white);
			setPreferredSize(new Dimension(500, 300));
		}

		private static long value(Vector v, int i) {
			// Entries are parsed from their string form, so each must be a whole number. Any other
			// text throws NumberFormatException while painting.
			return Long.parseLong(v.elementAt(i).toString().trim());
		}

		protected void paintComponent(Graphics g) {
			super.paintComponent(g);
			// max starts at 1 so the scaling below never divides by zero, even when every value is
			// zero or both series are empty.
			long max = 1;
			for (int i = 0; i < reads.size(); i++)
				max = Math.max(max, value(reads, i));
			for (int i = 0; i < writes.size(); i++)
				max = Math.max(max, value(writes, i));
			// n is at least 2 so the x step w / (n - 1) never divides by zero. Both series share
			// n, so a shorter series stops partway across the box instead of being stretched.
			int n = Math.max(2, Math.max(reads.size(), writes.size()));
			// This leaves a 10-pixel margin on each side: the plot box runs from x 10 to 10 + w
			// and from y 10 to 10 + h.
			int w = getWidth() - 20, h = getHeight() - 20;
			g.setColor(Color.gray);
			g.drawRect(10, 10, w, h);
			// The top left corner of the box is labelled with the scale's maximum.
			g.drawString(String.valueOf(max), 12, 22);
			draw(g, reads, Color.blue, max, n, w, h);
			draw(g, writes, Color.red, max, n, w, h);
		}

		private void draw(Graphics g, Vector v, Color c, long max, int n, int w, int h) {
			g.setColor(c);
			for (int i = 1; i < v.size(); i++) {
				// Sample i sits at x = 10 + i * w / (n - 1) and y = 10 + h - value * h / max. With
				// w = 480, h = 280, n = 100 and max = 50, sample 3 with value 25 lands at x = 10 +
				// 1440 / 99 = 24 and y = 10 + 280 - 140 = 150.
				g.drawLine(10 + (i - 1) * w / (n - 1), 10 + h - (int) (value(v, i - 1) * h / max),
					10 + i * w / (n - 1), 10 + h - (int) (value(v, i) * h / max));
			}
		}
	}
}
