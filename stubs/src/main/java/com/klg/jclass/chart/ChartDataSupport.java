/* Stand-in for the JClass chart library (commercial, not served by any registry): keeps chart data listeners and fires events to them. */
package com.klg.jclass.chart;

import java.util.ArrayList;
import java.util.List;

public class ChartDataSupport {

    private Object source;
    private List listeners = new ArrayList();

    public ChartDataSupport(Object source) {
        this.source = source;
    }

    public synchronized void addChartDataListener(ChartDataListener l) {
        if (!listeners.contains(l))
            listeners.add(l);
    }

    public synchronized void removeChartDataListener(ChartDataListener l) {
        listeners.remove(l);
    }

    public void fireChartDataEvent(ChartDataEvent event) {
        Object[] copy;
        synchronized (this) {
            copy = listeners.toArray();
        }
        for (int i = 0; i < copy.length; i++)
            ((ChartDataListener) copy[i]).chartDataChange(event);
    }
}
