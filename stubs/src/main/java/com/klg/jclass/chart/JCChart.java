/* Stand-in for the JClass chart library (commercial, not served by any registry): a chart component. It draws its data views plainly (lines, symbols, bars, areas, pie slices, high-low bars) on a plot with value, time or point-label axes and a legend, and finds the point under the mouse. */
package com.klg.jclass.chart;

import com.klg.jclass.util.legend.JCLegend;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Arc2D;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;

public class JCChart extends JComponent {

    static final Color[] PALETTE = { new Color(0x3366cc), new Color(0xdc3912), new Color(0xff9900), new Color(0x109618),
        new Color(0x990099), new Color(0x0099c6), new Color(0xdd4477), new Color(0x66aa00) };

    protected JCLegend legend;
    protected List triggers = new ArrayList();

    private JCChartArea chartArea;
    private List dataViews = new ArrayList();
    private boolean batched;
    private int fillColorIndex;
    private int lineColorIndex;
    private int symbolColorIndex;

    public JCChart() {
        setLayout(null);
        setBackground(Color.white);
        chartArea = new JCChartArea();
    }

    public JCChartArea getChartArea() { return chartArea; }
    public List getDataView() { return dataViews; }
    public JCLegend getLegend() { return legend; }
    public boolean isBatched() { return batched; }

    public void setBatched(boolean batched) {
        this.batched = batched;
        if (!batched)
            repaint();
    }

    public void setChartArea(JCChartArea area) {
        chartArea = area;
        repaint();
    }

    /** Puts the view at the index, or after the last view when the index is past the end. */
    public void setDataView(int index, ChartDataView view) {
        view.setParent(this);
        if (index < dataViews.size())
            dataViews.set(index, view);
        else
            dataViews.add(view);
        repaint();
    }

    /** Replaces the views by a copy of the list. */
    public void setDataView(List views) {
        dataViews = new ArrayList(views);
        for (int i = 0; i < dataViews.size(); i++)
            ((ChartDataView) dataViews.get(i)).setParent(this);
        repaint();
    }

    public void setFillColorIndex(int index) { fillColorIndex = index; }
    public void setLineColorIndex(int index) { lineColorIndex = index; }
    public void setSymbolColorIndex(int index) { symbolColorIndex = index; }

    public void setLegend(JCLegend newLegend) {
        if (legend != null)
            remove(legend);
        legend = newLegend;
        if (legend != null)
            add(legend);
        revalidate();
        repaint();
    }

    /**
     * This stub only stores the trigger and never acts on mouse input, unlike JClass, where a
     * trigger maps a mouse modifier combination to a chart action.
     */
    public void setTrigger(int index, EventTrigger trigger) {
        if (index < triggers.size())
            triggers.set(index, trigger);
        else
            triggers.add(trigger);
    }

    Color nextColor() {
        Color c = PALETTE[fillColorIndex % PALETTE.length];
        fillColorIndex++;
        lineColorIndex++;
        symbolColorIndex++;
        return c;
    }

    public Dimension getPreferredSize() {
        return isPreferredSizeSet() ? super.getPreferredSize() : new Dimension(400, 300);
    }

    // ----------------------------------------------------------------- layout

    /** Fills the legend from the series labels and colours, then places it by its anchor (16 north, 32 south, 1 east, 2 west). */
    public void doLayout() {
        if (legend == null)
            return;
        List labels = new ArrayList();
        List colors = new ArrayList();
        for (int v = 0; v < dataViews.size(); v++) {
            ChartDataView view = (ChartDataView) dataViews.get(v);
            ChartDataModel model = view.getModel();
            String[] names = model instanceof LabelledChartDataModel ? ((LabelledChartDataModel) model).getSeriesLabels() : null;
            for (int s = 0; s < view.getNumSeries(); s++) {
                labels.add(names != null && s < names.length ? names[s] : "Series " + s);
                colors.add(view.getChartStyle(s).getFillColor());
            }
        }
        legend.setItems(labels, colors);
        Dimension d = legend.getPreferredSize();
        int a = legend.getAnchor();
        int x = (getWidth() - d.width) / 2;
        int y = (getHeight() - d.height) / 2;
        if ((a & 16) != 0)
            y = 2;
        else if ((a & 32) != 0)
            y = getHeight() - d.height - 2;
        if ((a & 1) != 0)
            x = getWidth() - d.width - 2;
        else if ((a & 2) != 0)
            x = 2;
        legend.setBounds(x, y, d.width, d.height);
    }

    private Rectangle plotArea() {
        Rectangle r = new Rectangle(55, 15, getWidth() - 75, getHeight() - 55);
        if (chartArea.getYAxes().size() > 1)
            r.width -= 50;
        if (legend != null && legend.isVisible()) {
            Rectangle l = legend.getBounds();
            int a = legend.getAnchor();
            if ((a & 1) != 0)
                r.width -= l.width + 5;
            else if ((a & 2) != 0) {
                r.x += l.width + 5;
                r.width -= l.width + 5;
            } else if ((a & 16) != 0) {
                r.y += l.height + 5;
                r.height -= l.height + 5;
            } else if ((a & 32) != 0)
                r.height -= l.height + 5;
        }
        r.width = Math.max(r.width, 10);
        r.height = Math.max(r.height, 10);
        return r;
    }

    // ----------------------------------------------------------------- ranges

    private static boolean stacked(int type) { return type == 10 || type == 12; }
    private static boolean barLike(int type) { return type == 9 || type == 10; }

    /** The axis bounds and step: fixed bounds win, others come from the data, widened to the step. */
    private double[] range(JCAxis axis) {
        double lo = Double.MAX_VALUE, hi = -Double.MAX_VALUE;
        boolean bars = false;
        for (int v = 0; v < dataViews.size(); v++) {
            ChartDataView view = (ChartDataView) dataViews.get(v);
            boolean isX = view.getXAxis() == axis;
            if (!isX && view.getYAxis() != axis || view.getModel() == null || view.getChartType() == 11)
                continue;
            bars |= barLike(view.getChartType());
            double[][] d = data(view);
            for (int p = 0; p < d[0].length; p++) {
                if (isX) {
                    double x = d[0][p];
                    if (x != view.getHoleValue()) { lo = Math.min(lo, x); hi = Math.max(hi, x); }
                    continue;
                }
                double sum = 0;
                for (int s = 0; s < view.getNumSeries(); s++) {
                    double y = yValue(view, d, s, p);
                    if (y == view.getHoleValue())
                        continue;
                    sum = stacked(view.getChartType()) ? sum + y : y;
                    lo = Math.min(lo, sum);
                    hi = Math.max(hi, sum);
                }
            }
        }
        if (lo > hi) { lo = 0; hi = 1; }
        if (bars && axis.isVertical()) { lo = Math.min(lo, 0); hi = Math.max(hi, 0); }
        if (bars && !axis.isVertical()) { lo -= 0.5; hi += 0.5; }
        if (!axis.isMinDefault()) lo = axis.getMin();
        if (!axis.isMaxDefault()) hi = axis.getMax();
        if (hi <= lo) hi = lo + 1;
        double step = axis.isNumSpacingDefault() ? niceStep((hi - lo) / 5) : axis.getNumSpacing();
        if (axis.isMinDefault() && !(bars && !axis.isVertical())) lo = Math.floor(lo / step) * step;
        if (axis.isMaxDefault() && !(bars && !axis.isVertical())) hi = Math.ceil(hi / step) * step;
        if (hi <= lo) hi = lo + step;
        return new double[] { lo, hi, step };
    }

    private static double niceStep(double raw) {
        double mag = Math.pow(10, Math.floor(Math.log10(raw)));
        double f = raw / mag;
        return (f <= 1 ? 1 : f <= 2 ? 2 : f <= 5 ? 5 : 10) * mag;
    }

    /** The x values, then the y values of each series, read once. */
    private static double[][] data(ChartDataView view) {
        double[][] d = new double[view.getNumSeries() + 1][];
        d[0] = view.getModel().getXSeries(0);
        if (d[0] == null)
            d[0] = new double[0];
        for (int s = 0; s < view.getNumSeries(); s++)
            d[s + 1] = view.getModel().getYSeries(s);
        return d;
    }

    private static double yValue(ChartDataView view, double[][] d, int s, int p) {
        double[] ys = d[s + 1];
        return ys == null || p >= ys.length ? view.getHoleValue() : ys[p];
    }

    // ----------------------------------------------------------------- painting and picking

    protected void paintComponent(Graphics graphics) {
        Graphics2D g = (Graphics2D) graphics.create();
        if (isOpaque()) {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
        Rectangle p = plotArea();
        drawAxes(g, p);
        for (int v = 0; v < dataViews.size(); v++)
            walk((ChartDataView) dataViews.get(v), p, g, null, -1);
        g.dispose();
    }

    /** The nearest drawn point of the view to (x, y). */
    JCDataIndex pick(ChartDataView view, int x, int y, int series) {
        Pick pick = new Pick(x, y);
        walk(view, plotArea(), null, pick, series);
        return pick.best;
    }

    private static class Pick {
        int x, y;
        JCDataIndex best;
        Pick(int x, int y) { this.x = x; this.y = y; }
        void point(double px, double py, int s, int p) {
            offer((int) Math.round(Math.hypot(px - x, py - y)), s, p);
        }
        void shape(Shape shape, int s, int p) {
            Rectangle2D b = shape.getBounds2D();
            if (shape.contains(x, y))
                offer(0, s, p);
            else if (!(shape instanceof Arc2D))
                offer((int) Math.round(Math.hypot(Math.max(0, Math.max(b.getMinX() - x, x - b.getMaxX())),
                                                  Math.max(0, Math.max(b.getMinY() - y, y - b.getMaxY())))), s, p);
        }
        void offer(int d, int s, int p) {
            if (best == null || d < best.getDistance())
                best = new JCDataIndex(p, s, d);
        }
    }

    /** Draws the view on g, or offers its points to pick when g is null. */
    private void walk(ChartDataView view, Rectangle p, Graphics2D g, Pick pick, int only) {
        if (view.getModel() == null)
            return;
        int type = view.getChartType();
        double[][] d = data(view);
        int n = d[0].length;
        int ns = view.getNumSeries();
        if (type == 11) {
            walkPie(view, d, p, g, pick, ns, n);
            return;
        }
        double[] xr = range(view.getXAxis());
        double[] yr = range(view.getYAxis());
        double[] base = new double[n];
        double slot = p.width / Math.max(1.0, (xr[1] - xr[0]) / (n > 1 ? Math.abs(d[0][1] - d[0][0]) : 1));
        for (int s = 0; s < ns; s++) {
            JCChartStyle style = view.getChartStyle(s);
            int lastX = 0, lastY = 0;
            boolean hasLast = false;
            int[] polyX = new int[n * 2 + 2], polyY = new int[n * 2 + 2];
            int count = 0;
            for (int i = 0; i < n; i++) {
                double xv = d[0][i], yv = yValue(view, d, s, i);
                if (xv == view.getHoleValue() || yv == view.getHoleValue()) { hasLast = false; continue; }
                double from = stacked(type) ? base[i] : Math.max(yr[0], Math.min(0, yr[1]));
                double to = stacked(type) ? base[i] + yv : yv;
                if (stacked(type)) base[i] = to;
                int px = (int) Math.round(p.x + (xv - xr[0]) / (xr[1] - xr[0]) * p.width);
                int py = (int) Math.round(p.y + p.height - (to - yr[0]) / (yr[1] - yr[0]) * p.height);
                int py0 = (int) Math.round(p.y + p.height - (from - yr[0]) / (yr[1] - yr[0]) * p.height);
                if (only >= 0 && only != s)
                    continue;
                if (barLike(type)) {
                    double w = slot * 0.8 / (type == 9 ? ns : 1);
                    double left = px - slot * 0.4 + (type == 9 ? s * w : 0);
                    Rectangle2D bar = new Rectangle2D.Double(left, Math.min(py, py0), w, Math.abs(py0 - py));
                    if (g != null) {
                        g.setColor(style.getFillColor());
                        g.fill(bar);
                    } else
                        pick.shape(bar, s, i);
                } else if (type >= 5 && type <= 7) {
                    if (s > 0)
                        continue;
                    walkHiLo(view, d, p, yr, g, pick, i, px, style);
                } else {
                    if (g != null) {
                        if ((type == 0 || type == 8 || type == 12) && hasLast && style.getLinePattern() != 0) {
                            g.setColor(style.getLineColor());
                            g.setStroke(stroke(style));
                            g.drawLine(lastX, lastY, px, py);
                        }
                        if ((type == 0 || type == 1) && style.getSymbolShape() != 0) {
                            int size = style.getSymbolSize();
                            g.setColor(style.getSymbolColor());
                            g.fillRect(px - size / 2, py - size / 2, size, size);
                        }
                    } else
                        pick.point(px, py, s, i);
                    if (count == 0) { polyX[count] = px; polyY[count++] = py0; }
                    polyX[count] = px;
                    polyY[count++] = py;
                    lastX = px;
                    lastY = py;
                    hasLast = true;
                }
            }
            if (g != null && (type == 8 || type == 12) && count > 1) {
                polyX[count] = lastX;
                polyY[count++] = (int) Math.round(p.y + p.height - (Math.max(yr[0], Math.min(0, yr[1])) - yr[0]) / (yr[1] - yr[0]) * p.height);
                Color c = style.getFillColor();
                g.setColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), 128));
                g.fillPolygon(polyX, polyY, count);
            }
        }
    }

    /** Series 0 and 1 are the high and low values; 2 and 3 the open and close, drawn as ticks (6) or a box (7). */
    private void walkHiLo(ChartDataView view, double[][] d, Rectangle p, double[] yr, Graphics2D g, Pick pick, int i, int px, JCChartStyle style) {
        int[] ys = new int[4];
        int ns = Math.min(4, view.getNumSeries());
        for (int s = 0; s < ns; s++)
            ys[s] = (int) Math.round(p.y + p.height - (yValue(view, d, s, i) - yr[0]) / (yr[1] - yr[0]) * p.height);
        Rectangle2D bar = new Rectangle2D.Double(px - 4, Math.min(ys[0], ns > 1 ? ys[1] : ys[0]), 8, Math.abs(ys[0] - (ns > 1 ? ys[1] : ys[0])));
        if (g == null) {
            pick.shape(bar, 0, i);
            return;
        }
        // This stub draws candles and high-low bars with the series style and never reads the
        // view's JCCandleChartFormat styles, unlike JClass, which uses those styles for candle
        // charts.
        g.setColor(style.getLineColor());
        g.setStroke(stroke(style));
        g.drawLine(px, (int) bar.getMinY(), px, (int) bar.getMaxY());
        if (ns == 4 && view.getChartType() == 6) {
            g.drawLine(px - 4, ys[2], px, ys[2]);
            g.drawLine(px, ys[3], px + 4, ys[3]);
        } else if (ns == 4) {
            g.setColor(ys[3] <= ys[2] ? Color.white : style.getFillColor());
            g.fillRect(px - 4, Math.min(ys[2], ys[3]), 8, Math.abs(ys[2] - ys[3]));
            g.setColor(style.getLineColor());
            g.drawRect(px - 4, Math.min(ys[2], ys[3]), 8, Math.abs(ys[2] - ys[3]));
        }
    }

    /** One slice per series, sized by the sum of its values. */
    private void walkPie(ChartDataView view, double[][] d, Rectangle p, Graphics2D g, Pick pick, int ns, int n) {
        double[] sums = new double[ns];
        double total = 0;
        for (int s = 0; s < ns; s++) {
            for (int i = 0; i < n; i++) {
                double y = yValue(view, d, s, i);
                if (y != view.getHoleValue() && y > 0)
                    sums[s] += y;
            }
            total += sums[s];
        }
        int size = Math.min(p.width, p.height);
        double start = 90;
        for (int s = 0; s < ns && total > 0; s++) {
            double extent = 360 * sums[s] / total;
            Arc2D slice = new Arc2D.Double(p.x + (p.width - size) / 2, p.y + (p.height - size) / 2, size, size, start, extent, Arc2D.PIE);
            if (g != null) {
                g.setColor(view.getChartStyle(s).getFillColor());
                g.fill(slice);
            } else
                pick.shape(slice, s, 0);
            start += extent;
        }
    }

    private static Stroke stroke(JCChartStyle style) {
        if (style.getLinePattern() > 1)
            return new BasicStroke(style.getLineWidth(), BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND, 1, new float[] { 6, 4 }, 0);
        return new BasicStroke(style.getLineWidth());
    }

    private void drawAxes(Graphics2D g, Rectangle p) {
        boolean pie = true;
        for (int v = 0; v < dataViews.size(); v++)
            pie &= ((ChartDataView) dataViews.get(v)).getChartType() == 11;
        if (pie && dataViews.size() > 0)
            return;
        g.setColor(Color.black);
        g.drawRect(p.x, p.y, p.width, p.height);
        FontMetrics fm = g.getFontMetrics();
        JCAxis x = chartArea.getXAxis(0);
        double[] xr = range(x);
        String[] pointLabels = null;
        ChartDataView first = dataViews.isEmpty() ? null : (ChartDataView) dataViews.get(0);
        if (x.getAnnotationMethod() == 3 && first != null && first.getModel() instanceof LabelledChartDataModel) {
            pointLabels = ((LabelledChartDataModel) first.getModel()).getPointLabels();
            double[] xs = data(first)[0];
            for (int i = 0; pointLabels != null && i < pointLabels.length && i < xs.length; i++)
                tick(g, fm, p, x, xr, xs[i], pointLabels[i]);
        }
        if (pointLabels == null)
            for (double v = xr[0]; v <= xr[1] + xr[2] / 1000; v += xr[2])
                tick(g, fm, p, x, xr, v, label(x, v));
        title(g, fm, x.getTitle(), p.x + p.width / 2, getHeight() - 4, false);
        for (int a = 0; a < chartArea.getYAxes().size() && a < 2; a++) {
            JCAxis y = chartArea.getYAxis(a);
            double[] yr = range(y);
            int at = a == 0 ? p.x : p.x + p.width;
            for (double v = yr[0]; v <= yr[1] + yr[2] / 1000; v += yr[2]) {
                int py = (int) Math.round(p.y + p.height - (v - yr[0]) / (yr[1] - yr[0]) * p.height);
                String s = label(y, v);
                g.setColor(Color.lightGray);
                if (y.isGridVisible())
                    g.drawLine(p.x, py, p.x + p.width, py);
                g.setColor(Color.black);
                g.drawLine(at - 3, py, at + 3, py);
                g.drawString(s, a == 0 ? at - 5 - fm.stringWidth(s) : at + 5, py + fm.getAscent() / 2);
            }
            title(g, fm, y.getTitle(), a == 0 ? fm.getAscent() : getWidth() - 4, p.y + p.height / 2, true);
        }
    }

    private void tick(Graphics2D g, FontMetrics fm, Rectangle p, JCAxis x, double[] xr, double v, String s) {
        int px = (int) Math.round(p.x + (v - xr[0]) / (xr[1] - xr[0]) * p.width);
        if (px < p.x - 1 || px > p.x + p.width + 1)
            return;
        if (x.isGridVisible()) {
            g.setColor(Color.lightGray);
            g.drawLine(px, p.y, px, p.y + p.height);
            g.setColor(Color.black);
        }
        g.drawLine(px, p.y + p.height - 3, px, p.y + p.height + 3);
        g.drawString(s, px - fm.stringWidth(s) / 2, p.y + p.height + 5 + fm.getAscent());
    }

    private static String label(JCAxis axis, double v) {
        if (axis.getAnnotationMethod() == 2) {
            String f = axis.getTimeFormat();
            Date d = new Date(axis.getTimeBase().getTime() + Math.round(v * axis.getTimeUnit()));
            return new SimpleDateFormat(f != null && f.length() > 0 ? f : "MMM d").format(d);
        }
        return NumberFormat.getInstance().format(Math.abs(v) < 1e-9 ? 0 : v);
    }

    private static void title(Graphics2D g, FontMetrics fm, JCAxisTitle t, int x, int y, boolean vertical) {
        if (t == null || !t.isVisible() || t.getText() == null)
            return;
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setColor(Color.black);
        g2.translate(x, y);
        if (vertical && t.getRotation() != 0)
            g2.rotate(-Math.PI / 2);
        g2.drawString(t.getText(), -fm.stringWidth(t.getText()) / 2, 0);
        g2.dispose();
    }
}
