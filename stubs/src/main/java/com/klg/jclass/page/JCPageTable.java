/* Stand-in for the JClass page-layout library (commercial, not served by any registry): a table printed into a flow: cells are frames of the column widths; rows that do not fit go to the next page under a repeated header row. */
package com.klg.jclass.page;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class JCPageTable {

    /** One cell: the frame its content is printed into. */
    public static class Cell {
        private JCFrame frame;

        Cell(double width) {
            frame = new JCFrame("cell", 0, 0, width - 4, Double.MAX_VALUE);
        }

        public JCFrame getFrame() {
            return frame;
        }
    }

    private JCDocument document;
    private Vector columns;
    private List rows = new ArrayList();
    private JCPageTable headers;
    private int alignment = 2;
    private Color background;

    public JCPageTable(JCDocument document, Vector columnWidths) {
        this.document = document;
        this.columns = columnWidths;
    }

    public JCPageTable createHeaders() {
        headers = new JCPageTable(document, columns);
        headers.background = new Color(0xdddddd);
        return headers;
    }

    private double columnWidth(int column) {
        return ((JCUnit.Measure) columns.get(column)).getAs(JCUnit.POINTS);
    }

    void flow(JCFlow flow) {
        Row header = headers != null && !headers.rows.isEmpty() ? headers.new Row((Cell[]) headers.rows.get(0)) : null;
        if (header != null)
            flow.add(header);
        for (int i = 0; i < rows.size(); i++) {
            Row row = new Row((Cell[]) rows.get(i));
            try {
                flow.getCurrentFrame().add(row);
            } catch (EndOfFrameException e) {
                flow.nextPage();
                if (header != null)
                    flow.add(header);
                flow.add(row);
            }
        }
    }

    /** The cell, made with the rows before it when needed. */
    public Cell getCell(int row, int column) {
        while (rows.size() <= row)
            rows.add(new Cell[columns.size()]);
        Cell[] cells = (Cell[]) rows.get(row);
        if (cells[column] == null)
            cells[column] = new Cell(columnWidth(column));
        return cells[column];
    }

    public JCPageTable getHeaders() {
        return headers;
    }

    /** 2 left, 3 right, 4 centred in the frame. */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setBackgroundColor(Color color) {
        background = color;
    }

    private class Row extends JCFrame.Block {
        Cell[] cells;

        Row(Cell[] cells) {
            this.cells = cells;
        }

        double height() {
            double h = 0;
            for (int i = 0; i < cells.length; i++)
                if (cells[i] != null)
                    h = Math.max(h, cells[i].frame.contentHeight());
            return h + 4;
        }

        void paint(Graphics2D g, double x, double y, double width) {
            double total = 0;
            for (int i = 0; i < cells.length; i++)
                total += columnWidth(i);
            double left = x + (alignment == 4 ? (width - total) / 2 : alignment == 3 ? width - total : 0);
            double h = height();
            for (int i = 0; i < cells.length; i++) {
                double w = columnWidth(i);
                if (background != null) {
                    g.setColor(background);
                    g.fillRect((int) left, (int) y, (int) w, (int) h);
                }
                if (cells[i] != null)
                    cells[i].frame.paint(g, left + 2, y + 2);
                g.setColor(Color.gray);
                g.drawRect((int) left, (int) y, (int) w, (int) h);
                left += w;
            }
        }

        String text() {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < cells.length; i++)
                sb.append(i > 0 ? "\t" : "").append(cells[i] != null ? cells[i].frame.toString().trim() : "");
            return sb.toString();
        }
    }
}
