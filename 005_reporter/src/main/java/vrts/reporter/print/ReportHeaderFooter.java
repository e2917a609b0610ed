/*
 * Prints a one-line report header or footer with left, center and right text, each in its own text
 * style, into a page frame. The text and font for each slot come from the HeaderFooterProperties.
 * The getters build each style and text object on first use and cache them in the fields. print
 * then writes the three slots in order on one line, separated by tabs.
 */
package vrts.reporter.print;

import com.klg.jclass.page.EndOfFrameException;
import com.klg.jclass.page.JCFrame;
import com.klg.jclass.page.JCTab;
import com.klg.jclass.page.JCTextStyle;
import com.klg.jclass.page.JCUnit;
import com.klg.jclass.page.PageArea;

import java.awt.Font;

import vrts.reporter.HeaderFooterProperties;
import vrts.reporter.property.PropertySet;
import vrts.reporter.title.DynamicString;

class ReportHeaderFooter {
    HeaderFooterProperties properties;
    PropertySet substitutionProperties;
    /**
     * Each slot holds either the empty string or a DynamicString built with
     * substitutionProperties. The slot stays null until its getter first runs.
     */
    Object left;
    Object center;
    Object right;

    JCTextStyle leftStyle;
    JCTextStyle centerStyle;
    JCTextStyle rightStyle;

    ReportHeaderFooter(HeaderFooterProperties properties, PropertySet substitutionProperties) {
        this.properties = properties;
        this.substitutionProperties = substitutionProperties;
    }

    /**
     * Clones HEADING7 so that setting the font and alignment leaves the shared constant unchanged.
     * A null font keeps the font of HEADING7.
     */
    public JCTextStyle createStyle(Font font, int alignment) {
        JCTextStyle rv = (JCTextStyle) JCTextStyle.HEADING7.clone();
        if (font != null) {
            rv.setFont(font);
        }
        rv.setAlignment(alignment);

        return rv.getImmutable();
    }

    public JCTextStyle getCenterStyle() {
        if (centerStyle == null) {
            centerStyle = createStyle(properties.getCenterFont(), 4);
        }
        return centerStyle;
    }

    /**
     * A null center property is cached as "", so later calls do not check the property again.
     * toString is taken from the cached object on every call.
     */
    public String getCenterText() {
        if (center == null) {
            if (properties.getCenter() == null) center = "";
            else center = new DynamicString(properties.getCenter(), substitutionProperties);
        }
        return center.toString();
    }

    public JCTextStyle getLeftStyle() {
        if (leftStyle == null) {
            leftStyle = createStyle(properties.getLeftFont(), 2);
        }
        return leftStyle;
    }

    public String getLeftText() {
        if (left == null) {
            if (properties.getLeft() == null) left = "";
            else left = new DynamicString(properties.getLeft(), substitutionProperties);
        }
        return left.toString();
    }

    public JCTextStyle getRightStyle() {
        if (rightStyle == null) {
            rightStyle = createStyle(properties.getRightFont(), 3);
        }
        return rightStyle;
    }

    public String getRightText() {
        if (right == null) {
            if (properties.getRight() == null) right = "";
            else right = new DynamicString(properties.getRight(), substitutionProperties);
        }
        return right.toString();
    }

    public void print(JCFrame frame) {
        // The tab style is rebuilt on every call from the current frame width. The frame must be a
        // PageArea, or the cast throws ClassCastException.
        JCTextStyle tabbing = (JCTextStyle) JCTextStyle.NORMAL.clone();
        JCUnit.Measure frameWidth = ((PageArea) frame).getSize().getWidth();
        // Cloning first keeps frameWidth whole for the second tab stop while midWidth is halved.
        JCUnit.Measure midWidth = (JCUnit.Measure) frameWidth.clone();
        midWidth.divide(2d);

        // one tab stop at the middle of the frame, one at its right edge
        tabbing.addTab(new JCTab(midWidth, 3));
        tabbing.addTab(new JCTab(frameWidth, 2));

        // If the frame fills up, the rest of the line is skipped without an error.
        try {
            frame.print(getLeftStyle(), getLeftText());
            frame.tab(tabbing);
            frame.print(getCenterStyle(), getCenterText());
            frame.tab(tabbing);
            frame.print(getRightStyle(), getRightText());
            frame.newLine(JCTextStyle.NORMAL);
        } catch (EndOfFrameException eofe) {
            return;
        }
    }
}
