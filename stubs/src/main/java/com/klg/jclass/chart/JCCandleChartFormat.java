/* Stand-in for the JClass chart library (commercial, not served by any registry): the styles of a candle chart; the stand-in draws candles with the series styles and keeps these. */
package com.klg.jclass.chart;

import java.awt.Color;

public class JCCandleChartFormat {

    private boolean complex;
    private JCChartStyle outline = new JCChartStyle(Color.black);
    private JCChartStyle hilo = new JCChartStyle(Color.black);
    private JCChartStyle rising = new JCChartStyle(Color.white);
    private JCChartStyle falling = new JCChartStyle(Color.black);

    public void setComplex(boolean complex) { this.complex = complex; }
    public JCChartStyle getCandleOutlineStyle(int series) { return outline; }
    public JCChartStyle getHiloStyle(int series) { return hilo; }
    public JCChartStyle getRisingCandleStyle(int series) { return rising; }
    public JCChartStyle getFallingCandleStyle(int series) { return falling; }
}
