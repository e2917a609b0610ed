/*
 * Named vertical alignments stored as SwingConstants values and registered by lowercased name for
 * case-insensitive decode. translateAlignmentTo converts the value for TitledBorder, passes it
 * through for SwingConstants and returns Integer.MAX_VALUE for any other class, loading each
 * target class once by name and keeping it for identity comparison.
 */
package vrts.reporter.util;

import java.util.Hashtable;

import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class VerticalAlignment
{

    /**
     * Declared before the constants so their constructors can register in it.
     */
    private static Hashtable table = new Hashtable(4);
    int alignment;
    String string;
    public static VerticalAlignment TOP = new VerticalAlignment("Top", SwingConstants.TOP);
    public static VerticalAlignment BOTTOM = new VerticalAlignment("Bottom", SwingConstants.BOTTOM);
    public static VerticalAlignment CENTER = new VerticalAlignment("Center", SwingConstants.CENTER);
    static Class titledBorderClass;
    static Class swingConstantsClass;

    /**
     * Creates a separate instance with TOP's name and value.
     */
    public VerticalAlignment()
    {
        this(TOP.toString(), TOP.getAlignment());
    }

    protected VerticalAlignment(String string, int alignment)
    {
        this.alignment = alignment;
        this.string = string;
        table.put(string.toLowerCase(), this);
    }

    static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch(ClassNotFoundException e)
        {
            // ClassNotFoundException becomes an unchecked NoClassDefFoundError.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static VerticalAlignment decode(String s)
    {
        return (VerticalAlignment)table.get(s.toLowerCase());
    }

    public int getAlignment()
    {
        return alignment;
    }

    public VerticalAlignment getCanonical()
    {
        return this;
    }

    public String toString()
    {
        return string;
    }

    public int translateAlignmentTo(Class c)
    {
        int i = Integer.MAX_VALUE;
        if(c == (titledBorderClass != null ? titledBorderClass : (titledBorderClass = loadClass("javax.swing.border.TitledBorder"))))
        {
            // For example, BOTTOM.translateAlignmentTo(TitledBorder.class) gives
            // TitledBorder.BOTTOM.
            switch(alignment)
            {
            // TitledBorder has no centre position, so centre is shown at the top.
            case SwingConstants.BOTTOM:
                i = TitledBorder.BOTTOM;
                break;

            case SwingConstants.TOP:
                i = TitledBorder.TOP;
                break;

            case SwingConstants.CENTER:
                i = TitledBorder.TOP;
                break;
            }
        } else
        if(c == (swingConstantsClass != null ? swingConstantsClass : (swingConstantsClass = loadClass("javax.swing.SwingConstants"))))
        {
            // Stored values already are SwingConstants values, so they are returned unchanged.
            return alignment;
        }
        return i;
    }

}
