/* Stand-in for the JClass chart library (commercial, not served by any registry): how one series is drawn: fill and line colour, line width and pattern, symbol shape, colour and size. */
package com.klg.jclass.chart;

import java.awt.Color;

public class JCChartStyle {

    private Color fillColor;
    private Color lineColor;
    private int lineWidth = 1;
    private int linePattern = 1;
    private int symbolShape = 1;
    private Color symbolColor;
    private int symbolSize = 6;

    public JCChartStyle(Color color) {
        fillColor = color;
        lineColor = color;
        symbolColor = color;
    }

    public Color getFillColor() { return fillColor; }
    public Color getLineColor() { return lineColor; }
    public int getLinePattern() { return linePattern; }
    public int getLineWidth() { return lineWidth; }
    public Color getSymbolColor() { return symbolColor; }
    public int getSymbolShape() { return symbolShape; }
    public int getSymbolSize() { return symbolSize; }

    public void setFillColor(Color c) { fillColor = c; }
    public void setLineColor(Color c) { lineColor = c; }
    /** 0 none, 1 solid, 2 and above dashed. */
    public void setLinePattern(int p) { linePattern = p; }
    public void setLineWidth(int w) { lineWidth = w; }
    public void setSymbolColor(Color c) { symbolColor = c; }
    /** 0 none; other shapes are drawn as squares or dots. */
    public void setSymbolShape(int s) { symbolShape = s; }
    public void setSymbolSize(int s) { symbolSize = s; }
}
