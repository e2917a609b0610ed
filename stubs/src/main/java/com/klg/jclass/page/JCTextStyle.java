/* Stand-in for the JClass page-layout library (commercial, not served by any registry): a text style: font, colour, alignment (1 start, 2 left, 3 right, 4 centre) and tab stops; the named styles are immutable. */
package com.klg.jclass.page;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Keeps a static table of immutable preset styles that stringToStyle looks up by lower-cased name,
 * falling back to NORMAL. Other instances stay mutable until makeImmutable; after that every
 * setter and addTab throws IllegalStateException. clone gives a mutable copy with its own tab
 * list, and getImmutable freezes such a copy.
 */
public class JCTextStyle implements Cloneable {

    private static Hashtable named = new Hashtable();

    public static final JCTextStyle NORMAL = named("normal", new Font("Serif", Font.PLAIN, 10));
    public static final JCTextStyle DEFAULT_TEXT = named("default text", new Font("Serif", Font.PLAIN, 10));
    public static final JCTextStyle HEADING = named("heading", new Font("SansSerif", Font.BOLD, 10));
    public static final JCTextStyle HEADING3 = named("heading3", new Font("SansSerif", Font.BOLD, 14));
    public static final JCTextStyle HEADING4 = named("heading4", new Font("SansSerif", Font.BOLD, 12));
    public static final JCTextStyle HEADING7 = named("heading7", new Font("SansSerif", Font.PLAIN, 9));

    private Font font = new Font("Serif", Font.PLAIN, 10);
    private Color color = Color.black;
    private int alignment = 2;
    private List tabs = new ArrayList();
    private boolean immutable;

    public JCTextStyle() {
    }

    private static JCTextStyle named(String name, Font font) {
        JCTextStyle style = new JCTextStyle();
        style.font = font;
        style.immutable = true;
        named.put(name, style);
        return style;
    }

    /** The named style, or NORMAL for an unknown name. */
    public static JCTextStyle stringToStyle(String name) {
        JCTextStyle style = (JCTextStyle) named.get(name.toLowerCase());
        return style != null ? style : NORMAL;
    }

    public void addTab(JCTab tab) {
        check();
        tabs.add(tab);
    }

    private void check() {
        if (immutable)
            throw new IllegalStateException("the text style is immutable");
    }

    /** A mutable copy. */
    public Object clone() {
        JCTextStyle copy = new JCTextStyle();
        copy.font = font;
        copy.color = color;
        copy.alignment = alignment;
        copy.tabs = new ArrayList(tabs);
        return copy;
    }

    public int getAlignment() {
        return alignment;
    }

    Color getColor() {
        return color;
    }

    public Font getFont() {
        return font;
    }

    /** This style if it is immutable, else an immutable copy. */
    public JCTextStyle getImmutable() {
        if (immutable)
            return this;
        JCTextStyle copy = (JCTextStyle) clone();
        copy.makeImmutable();
        return copy;
    }

    List getTabs() {
        return tabs;
    }

    public void makeImmutable() {
        immutable = true;
    }

    public void setAlignment(int alignment) {
        check();
        this.alignment = alignment;
    }

    public void setColor(Color color) {
        check();
        this.color = color;
    }

    public void setFont(Font font) {
        check();
        this.font = font;
    }
}
