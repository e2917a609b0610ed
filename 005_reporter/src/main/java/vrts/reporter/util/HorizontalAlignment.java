/*
 * Named horizontal alignments stored as StyleConstants values and registered by lowercased name
 * for case-insensitive decode. translateAlignmentTo converts the stored value into the matching
 * constant of StyleConstants, TitledBorder or SwingConstants, loading each target class once by
 * name and keeping it in a static field for identity comparison.
 */
package vrts.reporter.util;

import java.util.Hashtable;

import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.text.StyleConstants;

public class HorizontalAlignment
{

    /**
     * Declared before the constants so their constructors can register in it during static
     * initialization.
     */
    private static Hashtable table = new Hashtable(4);
    int alignment;
    String string;
    public static HorizontalAlignment LEFT = new HorizontalAlignment("Left", StyleConstants.ALIGN_LEFT);
    public static HorizontalAlignment RIGHT = new HorizontalAlignment("Right", StyleConstants.ALIGN_RIGHT);
    public static HorizontalAlignment CENTER = new HorizontalAlignment("Center", StyleConstants.ALIGN_CENTER);
    public static HorizontalAlignment JUSTIFIED = new HorizontalAlignment("Justified", StyleConstants.ALIGN_JUSTIFIED);
    /**
     * Class references filled lazily by translateAlignmentTo and null until first needed.
     */
    static Class styleConstantsClass;
    static Class titledBorderClass;
    static Class swingConstantsClass;

    /**
     * Builds a separate instance carrying LEFT's name and StyleConstants value.
     */
    public HorizontalAlignment()
    {
        this(LEFT.toString(), LEFT.getAlignment());
    }

    protected HorizontalAlignment(String string, int alignment)
    {
        this.alignment = alignment;
        this.string = string;
        table.put(string.toLowerCase(), this);
    }

    /**
     * A missing class becomes NoClassDefFoundError, an Error, so callers need no checked-exception
     * handling.
     */
    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static HorizontalAlignment decode(String s)
    {
        return (HorizontalAlignment)table.get(s.toLowerCase());
    }

    public int getAlignment()
    {
        return alignment;
    }

    public HorizontalAlignment getCanonical()
    {
        return this;
    }

    public String toString()
    {
        return string;
    }

    public int translateAlignmentTo(Class c)
    {
        // Stays Integer.MAX_VALUE when the target class is none of the three handled below.
        int i = Integer.MAX_VALUE;
        if(c == (styleConstantsClass != null ? styleConstantsClass : (styleConstantsClass = loadClass("javax.swing.text.StyleConstants"))))
        {
            // StyleConstants is the stored form, so the value passes through unchanged.
            i = alignment;
        } else
        if(c == (titledBorderClass != null ? titledBorderClass : (titledBorderClass = loadClass("javax.swing.border.TitledBorder"))))
        {
            // For example, RIGHT.translateAlignmentTo(TitledBorder.class) returns
            // TitledBorder.RIGHT, and JUSTIFIED, like CENTER, maps to TitledBorder.CENTER.
            switch(alignment)
            {
            case StyleConstants.ALIGN_RIGHT:
                i = TitledBorder.RIGHT;
                break;

            case StyleConstants.ALIGN_JUSTIFIED:
                i = TitledBorder.CENTER;
                break;

            case StyleConstants.ALIGN_LEFT:
                i = TitledBorder.LEFT;
                break;

            case StyleConstants.ALIGN_CENTER:
                i = TitledBorder.CENTER;
                break;
            }
        } else
        if(c == (swingConstantsClass != null ? swingConstantsClass : (swingConstantsClass = loadClass("javax.swing.SwingConstants"))))
        {
            switch(alignment)
            {
            // SwingConstants has no justified value; justified becomes CENTER.
            case StyleConstants.ALIGN_JUSTIFIED:
                i = SwingConstants.CENTER;
                break;

            case StyleConstants.ALIGN_RIGHT:
                i = SwingConstants.RIGHT;
                break;

            case StyleConstants.ALIGN_CENTER:
                i = SwingConstants.CENTER;
                break;

            case StyleConstants.ALIGN_LEFT:
                i = SwingConstants.LEFT;
                break;
            }
        }
        return i;
    }

}
