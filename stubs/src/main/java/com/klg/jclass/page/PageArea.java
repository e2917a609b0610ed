/* Stand-in for the JClass page-layout library (commercial, not served by any registry): a rectangle of a page, in points from the page's top left corner. */
package com.klg.jclass.page;

public abstract class PageArea {

    protected double x;
    protected double y;
    protected double width;
    protected double height;

    protected PageArea(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public JCUnit.Dimension getSize() {
        return new JCUnit.Dimension(JCUnit.POINTS, width, height);
    }
}
